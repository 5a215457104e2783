/*
 * Footer view for a paged list that shows a load-more hint, a spinner with "loading" text, or a
 * no-more-data message. The constructor inflates the layout, finds the divider, container, label
 * and progress bar, reads the three label strings, then applies STATE_DEFAULT. setState has to run
 * after those lookups because it touches each child view. Each state maps to one fixed set of
 * visibilities for the container, label and spinner, and the last state applied is kept so callers
 * can read it back.
 */
package com.albetra.ui.recyclerview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.albetra.ui.R;

public class RecyclerMoreLayout extends LinearLayout {

    /**
     * Last value passed to setState; if it is null or unmatched, setState's fallback branch hides
     * everything.
     */
    private State state;
    private View mDivider;
    private View mLoadingView;
    private TextView mTextView;
    private ProgressBar mProgressBar;

    /**
     * Label texts read from resources in initStrings; loadNoData can be replaced later through
     * setLoadNoData.
     */
    private String loadMore;
    private String loadingMore;
    private String loadNoData;

    public RecyclerMoreLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.baf_ui_recycler_layout_load_more, this);
        mDivider = findViewById(R.id.baf_ui_recycler_divider);
        mLoadingView = findViewById(R.id.baf_ui_recycler_loading_view);
        mTextView = findViewById(R.id.baf_ui_recycler_text);
        mProgressBar = findViewById(R.id.baf_ui_recycler_progress);
        // Strings must be loaded before setState, since the non-default states write them into the
        // label.
        initStrings();
        setState(State.STATE_DEFAULT);
    }

    private void initStrings() {
        loadMore = getContext().getString(R.string.baf_ui_recycler_load_more);
        loadingMore = getContext().getString(R.string.baf_ui_recycler_loading_more);
        loadNoData = getContext().getString(R.string.baf_ui_recycler_load_more_no_data);
    }

    public State getState() {
        return state;
    }

    /**
     * DEFAULT and any unmatched value, including null, hide the container, label and spinner.
     * LOAD_MORE and NO_DATA show the container and label without the spinner, and LOADING shows
     * all three. Hidden views use GONE, so in DEFAULT the content takes no space.
     */
    public void setState(State state) {
        this.state = state;
        if (State.STATE_DEFAULT == state) {
            mLoadingView.setVisibility(GONE);
            mTextView.setVisibility(GONE);
            mProgressBar.setVisibility(GONE);
        } else if (State.STATE_LOAD_MORE ==state) {
            mLoadingView.setVisibility(VISIBLE);
            mTextView.setText(loadMore);
            mTextView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
        } else if (State.STATE_LOADING == state) {
            mLoadingView.setVisibility(VISIBLE);
            mTextView.setText(loadingMore);
            mTextView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
        } else if (State.STATE_NO_DATA == state) {
            mLoadingView.setVisibility(VISIBLE);
            mTextView.setText(loadNoData);
            mTextView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
        } else {
            mLoadingView.setVisibility(GONE);
            mTextView.setVisibility(GONE);
            mProgressBar.setVisibility(GONE);
        }
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets only the divider's background; whether it shows is decided separately by showDivider.
     */
    public void setDivider(int resid) {
        mDivider.setBackgroundResource(resid);
    }

    /**
     * Only the stored text changes; the label shows it the next time setState(STATE_NO_DATA) runs.
     */
    public void setLoadNoData(String loadNoData) {
        this.loadNoData = loadNoData;
    }

    /**
     * Sends the background to the inner loading container, so the outer layout and the divider
     * keep their own backgrounds.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        mLoadingView.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mLoadingView.setBackgroundColor(color);
    }

    public void setTextColor(@ColorInt int color) {
        mTextView.setTextColor(color);
    }

    public enum State {
        /**
         * 加载更多
         */
        STATE_LOAD_MORE,
        /**
         * 正在加载
         */
        STATE_LOADING,
        /**
         * 没有更多数据
         */
        STATE_NO_DATA,
        /**
         * Hides all footer content.
         */
        STATE_DEFAULT,
    }
}
