/*
 * Holds one symptom row: its view type (0 title, 1 symptom, 2 note), its text, and its "0"/"1"
 * flag.
 */
package com.lorretix.apps.pregnancy.symptom;

public final class SymptomItem {
    public int viewType;
    public String text;
    public String flag;
}
