package com.lorretix.library.resource;

/**
 * Resource ids of the calendar screens that import this holder, taken from the generated R.
 */
public final class ResourceIds {
    public static final class styleable {
        public static final int[] PopAnimCheckBox = com.albetra.baby.R.styleable.PopAnimCheckBox;
        public static final int PopAnimCheckBox_animtype = com.albetra.baby.R.styleable.PopAnimCheckBox_animtype;
    }
}
