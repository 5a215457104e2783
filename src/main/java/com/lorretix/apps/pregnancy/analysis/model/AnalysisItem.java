/*
 * Holds one analysis entry's title and content, both empty by default.
 */
package com.lorretix.apps.pregnancy.analysis.model;

public final class AnalysisItem {
  public String title = "";
  public String content = "";
}
