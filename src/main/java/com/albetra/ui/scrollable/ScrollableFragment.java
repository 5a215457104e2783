package com.albetra.ui.scrollable;

import android.support.v4.app.Fragment;

/**
 * A Fragment page of a ScrollableLayout.
 */
public abstract class ScrollableFragment extends Fragment implements ScrollableContainer {
}
