/*
 * Draws days as markers on a 330-degree ring, with a white disc and arrow in the middle that turn
 * to point at the selected day, and maps taps on the ring back to a day. setData gives every item
 * a cumulative angle. It stores each item's screen position and hit-test sweep in a PeriodSlot,
 * then selects the today item without animation. onDraw paints the ring, the unselected markers by
 * state, a highlight for selectedIndex, and finally the pointer rotated by currentAngle.
 * selectPosition either sets currentAngle at once or runs SelectAnimation to tween it, and both
 * paths report to the listener. All geometry is fixed in the constructor from the shorter screen
 * side.
 */
package com.lorretix.apps.pregnancy.period;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 大姨妈圆圈
 * </p>
 */
public class CirclePeriodView extends View implements PeriodColors
{

    private static final String TAG = "CirclePeriodView";

    // [item列表]
    private List<PeriodSlot> slots;

    // [夹角角度List]
    private List<Float> itemAngles;

    // [item大小比例]
    private float itemScale = 1f;

    // [选中监听]
    private PeriodSelectListener selectListener;

    // [总角度]
    private float totalAngle;

    // [大姨妈开始点角度]
    private float periodStartAngle;

    // [圆点角度偏差]
    private float angleOffset;

    // [当前item弧度]
    private float itemSweep;

    // [动画进度]
    private float animProgress = 1f;

    // [点击的索引]
    private int selectedIndex = -1;

    // [屏幕宽高的最小值]
    private int screenSize;

    // [当前指针所在的角度]
    private float currentAngle;

    // [今天的索引]
    private int todayIndex;

    /**
     * Display density used to turn dp values into pixels for stroke, blur, arrow, text and
     * offsets.
     */
    private float density;

    // [圆环的宽度]
    private float strokeWidth;

    /**
     * Touch-down coordinates. The hit test on ACTION_UP uses these rather than the up position, so
     * a drag selects where it started.
     */
    private float touchDownY;

    private float touchDownX;

    /**
     * Glow width of the ring in pixels; it is also subtracted from the radius so the glow fits
     * inside the square.
     */
    private float blurRadius;

    private float dotBlurRadius;

    /**
     * Shared by the state-3 dots and the white pointer, so its color is set again before each use.
     */
    private Paint dotPaint;

    /**
     * Color and size are set per label in drawLabel.
     */
    private Paint textPaint;

    private Paint arcPaint;

    private Paint arcBlurPaint;

    /**
     * Selected-day arc with the default butt cap; its color is set per state right before each
     * draw.
     */
    private Paint highlightPaint;

    private Paint dotGlowPaint;

    /**
     * Set to the ring's circle at the start of each onDraw pass; the highlight arcs drawn later in
     * the same pass reuse it, so it must be set first.
     */
    private RectF arcBounds;

    private float arrowHeight;

    private float arrowWidth;

    /**
     * Center is half the screen side, not half the measured size; the two match only because
     * onMeasure forces that square.
     */
    private int centerX;

    private int centerY;

    private float radius;

    /**
     * Radius of the central disc; the arrow's base sits 10 px inside its edge.
     */
    private float pointerRadius;

    /**
     * Rebuilt every frame pointing along 0 degrees; the canvas rotation turns it toward
     * currentAngle.
     */
    private Path arrowPath;

    private Rect textBounds;

    /**
     * Tweens currentAngle from its value when created to the chosen slot's angle, going the
     * shorter way round. selectedIndex changes immediately, so the highlight moves before the
     * pointer arrives.
     */
    final class SelectAnimation extends Animation
    {
        /**
         * [目标角度]
         */
        float startAngle;

        /**
         * [角度差]
         */
        float angleDelta;

        SelectAnimation(int selectPosition)
        {
            startAngle = getAngleAt(selectPosition);
            // Slot angles run from -70 up to under 260, so this raw difference can approach ±330.
            angleDelta = startAngle - currentAngle;
            selectedIndex = selectPosition;
            animProgress = 1f;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t)
        {
            super.applyTransformation(interpolatedTime, t);
            // [补间动画进度]
            animProgress = interpolatedTime;

            // [角度补间动画-角度变化不大的情况]
            if (angleDelta <= 180f && angleDelta >= -180f)
            {
                // Linear in (1 - t): at t=0 this gives the old angle, at t=1 the target.
                currentAngle = startAngle - angleDelta * (1 - interpolatedTime);
            }
            // [角度变化超过180]
            else if (angleDelta > 180f)
            {
                // Example: current -60, target 250 gives delta 310. The angle starts at 300 (the
                // same direction as -60) and falls to 250, turning 50 degrees instead of 310.
                currentAngle = startAngle + (360f - angleDelta) * (1 - interpolatedTime);
            }
            // [角度变化超过-180]
            else if (angleDelta < -180f)
            {
                // Mirror case: current 250, target -60 gives delta -310. The angle starts at -110
                // (the same as 250) and rises to -60.
                currentAngle = startAngle + (-360f - angleDelta) * (1 - interpolatedTime);
            }
            postInvalidate();
        }
    }

    public CirclePeriodView(Context context)
    {
        this(context, null);
    }

    public CirclePeriodView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CirclePeriodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The two paints below use BlurMaskFilter, which needs software rendering to show.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // [计算圆圈的参数]
        // [初始化屏幕尺寸和density]
        screenSize = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        density = getResources().getDisplayMetrics().density;

        // Sizes are truncated to whole pixels. Example: density 3 gives a 135 px stroke and 24 px
        // blurs.
        strokeWidth = (int) (45 * density);
        blurRadius = (int) (8 * density);
        dotBlurRadius = (int) (8 * density);

        // [箭头的高度]
        arrowHeight = (int) (22 * density);
        // Depth of the arrow tip is height × sin 45°; a 66 px high arrow is about 46.7 px deep.
        arrowWidth = (float) (arrowHeight * Math.sin((float) (Math.PI / 4)));

        // [圆心位置]
        centerX = screenSize / 2;
        // The ring radius below subtracts half the stroke, the blur and 18 dp from this center.
        // Example at 1080 px and density 3: 540 − 67.5 − 24 − 54 = 394.5 px, and the disc is 394.5
        // − 67.5 − 60 = 267 px.
        centerY = screenSize / 2;

        // [小球以及路径的半径]
        radius = Math.min(centerX, centerY) - strokeWidth / 2 - blurRadius - 18 * density;
        // [箭头半径]
        pointerRadius = radius - strokeWidth / 2 - 20 * density;

        // [初始化基础布局]
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        // White ring with round caps, drawn over the blurred copy so only the halo shows around
        // it.
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setDither(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);

        arcBlurPaint = new Paint();
        arcBlurPaint.setAntiAlias(true);
        // Same stroke as the ring, but a SOLID blur spreads a soft translucent pink halo outside
        // it.
        arcBlurPaint.setStrokeWidth(strokeWidth);
        arcBlurPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBlurPaint.setAlpha(20);
        arcBlurPaint.setStyle(Paint.Style.STROKE);
        arcBlurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        arcBlurPaint.setColor(translucentPinkColor);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(strokeWidth);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setDither(true);
        highlightPaint.setColor(Color.WHITE);

        dotGlowPaint = new Paint();
        dotGlowPaint.setAntiAlias(true);
        // Glow drawn under the pointer disc and arrow.
        dotGlowPaint.setStrokeWidth(dotBlurRadius);
        dotGlowPaint.setAlpha(20);
        dotGlowPaint.setStyle(Paint.Style.FILL);
        dotGlowPaint.setMaskFilter(new BlurMaskFilter(dotBlurRadius, BlurMaskFilter.Blur.SOLID));
        dotGlowPaint.setColor(translucentGrayColor);

        arcBounds = new RectF();
        arrowPath = new Path();
        textBounds = new Rect();

        // Created empty so onDraw, onTouchEvent and selectToday can bail out via isEmpty before
        // any data arrives.
        slots = new ArrayList<PeriodSlot>();
        itemAngles = new ArrayList<Float>();
    }

    /**
     * [设置选中监听器]
     */
    public void setSelectListener(PeriodSelectListener listener)
    {
        selectListener = listener;
    }

    /**
     * [设置数据]
     */
    public void setData(List<PeriodItem> items, int statePeriodLength, int
            stateOvulationLength)
    {
        // Invalid input returns early and leaves the previous slots and selection as they were.
        if (null == items || items.isEmpty() || statePeriodLength <= 0 || stateOvulationLength < 0)
        {
            return;
        }

        // [一个item占的角度]
        float normalItemAngle = 330f / items.size();

        // [关键item占的角度]
        float keyItemAngle = 330f / items.size();

        // [高亮扇形所占的角度]
        itemSweep = 330f / 28f;

        // [清空原有的数据]
        slots.clear();
        // todayIndex falls back to 0 when no item is flagged today. selectedIndex is reset to -1
        // so that selectPosition at the end isn't skipped by its same-index check.
        todayIndex = 0;
        totalAngle = 0f;
        selectedIndex = -1;

        // [计算item的size比例]
        itemScale = normalItemAngle >= 7.5f ? 1f : normalItemAngle / 7.5f;

        // [item布置到圆圈]
        itemAngles.clear();
        // Each item's angle is the sum of the steps before it. Every branch below yields 330/n, so
        // item i sits at 330·i/n; with 28 items that is 0, 11.79, 23.57 … 318.21. A null item or
        // neighbour, or a state outside 1–3, adds 0.
        for (int i = 0; i < items.size(); i++)
        {
            PeriodItem item = items.get(i);
            // The last item has no next item, so its step is 0; this only affects totalAngle.
            PeriodItem nextItem = i < items.size() - 1 ? items.get(i + 1) : null;
            itemAngles.add(totalAngle);

            float itemStepAngle = 0f;

            if (null != item && null != nextItem)
            {
                // [之前是大姨妈，则相邻的两个为间隔]
                if (1 == item.periodState)
                {
                    itemStepAngle = nextItem.periodState == 3 ? (keyItemAngle + normalItemAngle) / 2 : normalItemAngle;
                }
                // [之前是排卵，则相邻的两个为间隔]
                else if (2 == item.periodState)
                {
                    itemStepAngle = nextItem.periodState == 3 ? (keyItemAngle + normalItemAngle) / 2 : normalItemAngle;
                }
                else if (3 == item.periodState)
                {
                    // [间隔]
                    itemStepAngle = nextItem.periodState == 3 ? normalItemAngle : (keyItemAngle + normalItemAngle) / 2;
                }
            }

            // [计算要叠加的总角度x]
            totalAngle += itemStepAngle;
        }

        // The ring is drawn from -75 degrees while items shift by -70, so the first marker sits 5
        // degrees inside the ring's start.
        periodStartAngle = 75f;
        angleOffset = 70f;

        new StringBuilder("setData mPeriodItemFriction=[").append(itemScale).append("];mPeriodStartAngle=[")
                .append(periodStartAngle).append("];mPeriodAllAngle=[").append(totalAngle).append("];");

        // [给item计算所在的位置坐标（以当前角度为基准点）]
        for (int i = 0; i < items.size(); i++)
        {
            PeriodItem item = items.get(i);
            // [以圆心方向，求出item所在的坐标]
            // [itemAngles记录的是夹角角度]
            float itemAngle = itemAngles.get(i);

            // [以左上点取的原点计算]
            float startX = centerX + (float) (radius * Math.cos((itemAngle - angleOffset) * (float) (Math.PI / 180)));
            // Canvas angles grow clockwise from 3 o'clock because y points down. Item 0 lands at
            // -70 degrees: with center 540 and radius 394.5 that is about (674.9, 169.3), up and
            // to the right.
            float startY = centerY + (float) (radius * Math.sin((itemAngle - angleOffset) * (float) (Math.PI / 180)));
            float endX = startX;
            float endY = startY - 16 * density;
            float offset = 0f;
            float sweep = 0f;
            // A null item counts as state 0.
            int state = null != item ? item.periodState : 0;

            if (1 == state)
            {
                offset = chordLength(normalItemAngle);
            }
            else if (2 == state)
            {
                offset = chordLength(normalItemAngle);
            }
            else if (3 == state)
            {
                offset = chordLength(normalItemAngle);
            }

            // Null items and items in any other state keep a sweep of 0, so the touch hit test can
            // never match them.
            if (1 == state || 2 == state || 3 == state)
            {
                sweep = normalItemAngle;
            }

            // The stored ring angle serves both to rotate the pointer and to hit-test taps.
            PeriodSlot periodSlot = new PeriodSlot(startX, startY, endX, endY, offset,
                    itemAngle - angleOffset, sweep, item);
            slots.add(periodSlot);
            // If several items are flagged today, the last one wins.
            if (null != item && item.today)
            {
                todayIndex = i;
            }
        }

        // [定位到今天]
        selectPosition(todayIndex, false, false);

        new StringBuilder("setData statePeriodLength=[").append(statePeriodLength).append("];stateOvulationLength=[")
                .append(stateOvulationLength).append("];circleLength=[").append(items.size())
                .append("];normalItemAngle=[").append(normalItemAngle).append("];keyItemAngle=[")
                .append(keyItemAngle).append("];");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's specs and always takes a square the size of the shorter screen
        // side, which the center and radius were computed for.
        setMeasuredDimension(screenSize, screenSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (slots.isEmpty()) { return; }

        try
        {
            // [1.绘制大圆路径]
            float angle = -periodStartAngle;
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Blurred copy first, then the white ring on top. It spans -75 to 255 degrees, leaving
            // a 30-degree gap centred on 12 o'clock.
            canvas.drawArc(arcBounds, angle, 330f, false, arcBlurPaint);
            canvas.drawArc(arcBounds, angle, 330f, false, arcPaint);

            // [2.绘制普通圆]
            for (int i = 0; i < slots.size(); i++)
            {
                PeriodSlot slot = slots.get(i);
                // The selected index is skipped here and drawn later over its highlight, with a
                // larger label.
                if (null != slot && null != slot.item && selectedIndex != i)
                {
                    PeriodItem item = slot.item;
                    if (1 == item.periodState)
                    {
                        drawLabel(canvas, slot, item, pinkColor, false);
                    }
                    else if (2 == item.periodState)
                    {
                        drawLabel(canvas, slot, item, tealColor, false);
                    }
                    else if (3 == item.periodState)
                    {
                        dotPaint.setColor(lavenderColor);
                        // Other days get a dot of 3 dp scaled by itemScale instead of a date
                        // label.
                        canvas.drawCircle(slot.x, slot.y, density * 3 * itemScale, dotPaint);
                    }
                }
            }

            // [3.绘制高亮]
            int itemPosition = selectedIndex;
            // An index past the end yields no highlight.
            PeriodSlot resultSlot = !slots.isEmpty() && itemPosition < slots.size() ? slots.get(itemPosition) : null;
            if (null != resultSlot)
            {
                resultSlot.index = itemPosition;
                resultSlot.total = slots.size();
            }

            if (null != resultSlot && null != resultSlot.item)
            {
                PeriodItem item = resultSlot.item;
                if (1 == resultSlot.item.periodState)
                {
                    // Highlight arc first, then the label in a darker shade on top of it.
                    drawArcWithColor(canvas, resultSlot, roseColor);
                    drawLabel(canvas, resultSlot, item, wineColor, true);
                }
                else if (2 == item.periodState)
                {
                    drawArcWithColor(canvas, resultSlot, lightTealColor);
                    drawLabel(canvas, resultSlot, item, darkTealColor, true);
                }
                else if (3 == item.periodState)
                {
                    highlightPaint.setColor(paleLavenderColor);
                    // The highlight is a fixed 330/28 ≈ 11.79 degrees centred on the slot,
                    // whatever the item count.
                    float startAngle = resultSlot.angle - itemSweep / 2;
                    float sweep = itemSweep;
                    canvas.drawArc(arcBounds, startAngle, sweep, false, highlightPaint);
                    drawLabel(canvas, resultSlot, item, purpleColor, true);
                }
            }

            // [4.绘制箭头以及圆心]
            dotPaint.setColor(Color.WHITE);
            arrowPath.reset();
            // Arrow base 10 px inside the disc edge. Example: pointerRadius 267 puts the base at
            // center + 257 and the tip about 46.7 px further out.
            arrowPath.moveTo(centerX + pointerRadius - 10, centerY - arrowHeight / 2);
            arrowPath.lineTo(centerX + pointerRadius - 10, centerY + arrowHeight / 2);
            arrowPath.lineTo(centerX + pointerRadius - 10 + arrowWidth, centerY);
            
            // save/restore keeps the rotation confined to the pointer.
            canvas.save();
            canvas.rotate(currentAngle, centerX, centerY);
            // [绘制圆点阴影]
            canvas.drawPath(arrowPath, dotGlowPaint);
            canvas.drawCircle(centerX, centerY, pointerRadius, dotGlowPaint);
            // [绘制圆]
            canvas.drawPath(arrowPath, dotPaint);
            canvas.drawCircle(centerX, centerY, pointerRadius, dotPaint);
            canvas.restore();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * [选择到今天位置]
     */
    public final void selectToday()
    {
        if (slots.isEmpty()) { return; }
        // Animates back to the index found by setData and reports it as not from touch.
        selectPosition(todayIndex, true, false);
    }

    /**
     * [选择到某个位置]
     */
    public final void selectPosition(int index, boolean animation, boolean isFromTouch)
    {
        // Selecting the current index again does nothing, including no listener call.
        if (slots.isEmpty() || selectedIndex == index)
        {
            return;
        }
        try
        {
            if (animation)
            {
                // [补间旋转到选中的角度]
                SelectAnimation selectAnimation = new SelectAnimation(index);
                selectAnimation.setInterpolator(new AccelerateInterpolator());
                selectAnimation.setDuration(200);
                // Runs 200 ms with an accelerating curve; SelectAnimation's constructor has
                // already set selectedIndex.
                startAnimation(selectAnimation);
            }
            else
            {
                selectedIndex = index;
                animProgress = 1f;
                currentAngle = getAngleAt(index);
                invalidate();
            }

            // [回调选中]
            if (null != selectListener)
            {
                // Fires at once, before any animation ends. An index past the end reports a null
                // item.
                selectListener.onPeriodSelected(index, getItemAt(index), isFromTouch);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param itemIndex 序列
     * @return [当前点击所在的角度]
     */
    private float getAngleAt(int itemIndex)
    {
        // An index past the end gives 0 degrees.
        return !slots.isEmpty() && itemIndex < slots.size() ? slots.get(itemIndex).angle : 0f;
    }

    /**
     * @param itemIndex 序列
     * @return [当前所在的item]
     */
    private PeriodItem getItemAt(int itemIndex)
    {
        return !slots.isEmpty() && itemIndex < slots.size() ? slots.get(itemIndex).item : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Before data arrives, touches fall through to default handling.
        if (slots.isEmpty()) { return super.onTouchEvent(event); }
        try
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                touchDownX = event.getX();
                touchDownY = event.getY();
            }
            else if (MotionEvent.ACTION_UP == event.getAction())
            {
                // [计算x，y]
                float x = centerX;
                float y = centerY;
                float px = touchDownX;
                float py = touchDownY;

                float xAbs = Math.abs(px - x);
                float yAbs = Math.abs(py - y);
                // Distance of the touch-down point from the center.
                float result = (float) Math.sqrt((xAbs * xAbs) + (yAbs * yAbs));
                float low = radius - strokeWidth / 2;
                float high = radius + strokeWidth / 2;

                // [触点落在范围内]
                if (result < high && result > low)
                {
                    float angle = 0f;
                    // The division is skipped when the touch shares the center's x or y, and the
                    // angle then stays 0.
                    if (!(x == px || y == py))
                    {
                        double tan = (double) (py - y) / (px - x);
                        // [反正切函数（x范围（-π，π）]
                        angle = (float) (px - x < 0 ? Math.atan(tan) + Math.PI : Math.atan(tan));
                    }

                    // [转角度值（以圆心为基准点的角度值（0-PI2）]
                    // [以点击的坐标计算夹角]
                    angle = angle / (float) (Math.PI / 180);
                    for (int i = 0; i < slots.size(); i++)
                    {
                        PeriodSlot slot = slots.get(i);
                        // [夹角]
                        float maxAngle = slot.angle + slot.sweep / 2;
                        float minAngle = slot.angle - slot.sweep / 2;

                        // Strict bounds, so a tap exactly between markers matches neither, and
                        // zero-sweep slots never match. Continuing the example: with 28 items,
                        // slot 17 at 130.36 ± 5.89 contains 135, so index 17 is selected.
                        if (angle < maxAngle && angle > minAngle)
                        {
                            selectPosition(i, true, true);
                            break;
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        // Always consumes the event, which keeps the ACTION_UP coming after ACTION_DOWN.
        return true;
    }

    /**
     * [绘制扇形]
     */
    private void drawArcWithColor(Canvas canvas, PeriodSlot slot, @ColorInt int color)
    {
        highlightPaint.setColor(color);
        // itemSweep is the fixed 11.79 degrees, so the arc runs from angle − 5.89 to angle + 5.89.
        float angle = slot.angle - itemSweep / 2;
        float sweep = itemSweep;
        canvas.drawArc(arcBounds, angle, sweep, false, highlightPaint);
    }

    /**
     * [绘制日期文字]
     */
    private void drawLabel(Canvas canvas, PeriodSlot slot, PeriodItem item,
                           @ColorInt int color, boolean selected)
    {
        // Items missing either weekDay or day get no label.
        if (TextUtils.isEmpty(item.weekDay) || TextUtils.isEmpty(item.day))
        {
            return;
        }

        // The selected today item shows the single-character literal in place of its day number.
        String text = selected && item.today ? "今" : item.day;

        // [绘制文字]
        textPaint.setColor(color);
        // Selected labels are 18 dp. Others are 14 dp × itemScale, which stays 1 up to 44 items
        // (330/44 = 7.5 degrees); 66 items give 5/7.5 ≈ 0.67, about 9.3 dp.
        textPaint.setTextSize(selected ? density * 18 : density * 14 * itemScale);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Centres the text on the slot point: x minus half the bounds width, baseline plus half
        // the bounds height.
        canvas.drawText(text, slot.x - textBounds.width() / 2, slot.y + textBounds.height() / 2, textPaint);
    }

    /**
     * [根据起始点与偏移角度求弦长]
     */
    private float chordLength(float oAngle)
    {
        // Returns radius × sin(θ/2). Example: 394.5 × sin 5.89° ≈ 40.5 for an 11.79-degree item.
        return (float) (radius * Math.sin(oAngle / 2 * (float) (Math.PI / 180)));
    }

    /**
     * [圆圈上item的位置信息]
     */
    static final class PeriodSlot
    {
        /**
         * [索引]
         */
        int index;

        /**
         * [总数]
         */
        int total;

        /**
         * [坐标x]
         */
        float x;
        /**
         * [坐标y]
         */
        float y;

        /**
         * [扇形绘制的终点x]
         */
        float endX;

        /**
         * [扇形绘制的终点y]
         */
        float endY;

        /**
         * [弦长偏移]
         */
        float offset;

        /**
         * [角度]
         */
        float angle;

        /**
         * [扇形占的弧度]
         */
        float sweep;

        /**
         * [item]
         */
        PeriodItem item;

        PeriodSlot(float x, float y, float endX, float endY, float offset, float angle,
                   float sweep, PeriodItem item)
        {
            this.x = x;
            this.y = y;
            this.endX = endX;
            this.endY = endY;
            this.offset = offset;
            this.angle = angle;
            this.sweep = sweep;
            this.item = item;
        }
    }
}
