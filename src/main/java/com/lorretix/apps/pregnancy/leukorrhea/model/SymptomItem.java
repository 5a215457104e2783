/*
 * Mutable row model that the adapter's taps and the save step share.
 */
package com.lorretix.apps.pregnancy.leukorrhea.model;

public final class SymptomItem {
    public String name;
    public String description;
    public boolean selected = false;
}
