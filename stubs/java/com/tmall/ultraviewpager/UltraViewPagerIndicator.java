// Stand-in for the dot indicator of UltraViewPager (com.tmall.ultraviewpager), which no registry serves.
package com.tmall.ultraviewpager;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** One dot per page in a row, the current page's dot in the focus colour. */
public class UltraViewPagerIndicator extends View {

    private final UltraViewPager mParent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mFocusColor = 0xFFFFFFFF;
    private int mNormalColor = 0x80FFFFFF;
    private int mRadius;
    private int mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    UltraViewPagerIndicator(UltraViewPager parent) {
        super(parent.getContext());
        mParent = parent;
        mRadius = (int) (4 * getResources().getDisplayMetrics().density);
        parent.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /** The dots always run in a row here. */
    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        // The orientation argument is ignored and the dots always lie in a row, whereas
        // UltraViewPager's own indicator can also lay them out vertically.
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int focusColor) {
        mFocusColor = focusColor;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        mRadius = radius;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** Shows the dots over the pager where the gravity puts them, a dot's width from the edge. */
    public void build() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, mGravity);
        params.setMargins(2 * mRadius, 2 * mRadius, 2 * mRadius, 2 * mRadius);
        if (getParent() == null) {
            mParent.addView(this, params);
        } else {
            setLayoutParams(params);
        }
    }

    private int pageCount() {
        ViewPager pager = mParent.getViewPager();
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Dots are one radius apart.
        int width = count == 0 ? 0 : count * 2 * mRadius + (count - 1) * mRadius;
        setMeasuredDimension(width, count == 0 ? 0 : 2 * mRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        int current = mParent.getViewPager().getCurrentItem();
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? mFocusColor : mNormalColor);
            canvas.drawCircle(mRadius + i * 3 * mRadius, mRadius, mRadius, mPaint);
        }
    }
}
