/*
 * Integer codes that tell a RecyclerExposureListener which trigger started or ended an exposure,
 * from child attach and detach to lifecycle, tab visibility and parent scroll.
 */
package com.albetra.ui.recyclerview.exposure;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecyclerExposureStyle {

    public static final int STYLE_VIEW_ATTACHED_DETACHED = 1;
    public static final int STYLE_PAGE_RESUME_PAUSE = 2;
    public static final int STYLE_ON_HIDDEN_CHANGE = 3;
    public static final int STYLE_USER_VISIBLE_HINT = 4;
    public static final int STYLE_PARENT_SCROLL = 5;
    public static final int STYLE_OTHER = 6;

    /**
     * Source-retention IntDef: lint checks that annotated parameters take one of these six values;
     * nothing of it survives at runtime.
     */
    @IntDef({STYLE_VIEW_ATTACHED_DETACHED,
        STYLE_PAGE_RESUME_PAUSE,
        STYLE_ON_HIDDEN_CHANGE,
        STYLE_USER_VISIBLE_HINT,
        STYLE_PARENT_SCROLL,
        STYLE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style{
    }

}
