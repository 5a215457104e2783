/*
 * Re-exports the PopAnimCheckBox styleable array and its animtype index from R.
 */
package com.lorretix.library.resource;

import com.albetra.baby.R;

/** Resource ids of the calendar pages, taken from the generated R. */
public final class ResourceIds {
    public static final class styleable {
        public static final int[] PopAnimCheckBox = R.styleable.PopAnimCheckBox;
        /**
         * An index into the TypedArray that obtainStyledAttributes returns for PopAnimCheckBox,
         * not an attribute id.
         */
        public static final int PopAnimCheckBox_animtype = R.styleable.PopAnimCheckBox_animtype;
    }
}
