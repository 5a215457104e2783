// Stand-in for LinePagerIndicator of the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Collections;
import java.util.List;

/**
 * A line along the bottom under the current tab, moving with the pager. Mode 0 spans the whole
 * tab, mode 1 only the tab's text; the view's left and right padding narrow it.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The library also has MODE_EXACTLY, a fixed line width, which this stub lacks.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> mTitleViews = Collections.emptyList();
    private int mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private int[] mColors = {0xFF000000};
    private int mIndex;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public int getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** The line under tab i takes colors[i % colors.length]. */
    public void setColors(int... colors) {
        if (colors.length > 0) {
            mColors = colors;
            invalidate();
        }
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
        mIndex = index;
        mOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndex < 0 || mIndex >= mTitleViews.size()) {
            return;
        }
        View from = mTitleViews.get(mIndex);
        View to = mTitleViews.get(Math.min(mIndex + 1, mTitleViews.size() - 1));
        float left = lineLeft(from) + (lineLeft(to) - lineLeft(from)) * mOffset;
        float right = lineRight(from) + (lineRight(to) - lineRight(from)) * mOffset;
        // The colour here switches at once when the index changes; the library blends toward the
        // next tab's colour as the offset grows.
        mPaint.setColor(mColors[mIndex % mColors.length]);
        canvas.drawRect(left + getPaddingLeft(), getHeight() - mLineHeight, right - getPaddingRight(), getHeight(), mPaint);
    }

    private float lineLeft(View title) {
        return (title.getLeft() + title.getRight() - lineWidth(title)) / 2F;
    }

    private float lineRight(View title) {
        return (title.getLeft() + title.getRight() + lineWidth(title)) / 2F;
    }

    private float lineWidth(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            return Math.min(textWidth, title.getWidth() - title.getPaddingLeft() - title.getPaddingRight());
        }
        return title.getWidth();
    }
}
