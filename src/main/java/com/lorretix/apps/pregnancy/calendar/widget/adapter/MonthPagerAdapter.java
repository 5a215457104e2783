/*
 * Serves one MonthView page per month grid in the static MenstrualCalendar month cache to a
 * ViewPager. After setSelection, the next time the pager sets a primary page, the adapter reports
 * that page's day view at the stored row and column, once, with the stored change type. In
 * fixed-width mode it also sizes the pager's container to the screen width less 12 dp.
 */
package com.lorretix.apps.pregnancy.calendar.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.view.calendar.DayView;
import com.lorretix.apps.pregnancy.calendar.view.calendar.MonthView;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.baf.util.display.DensityUtil;

public class MonthPagerAdapter extends PagerAdapter {
    private static final String TAG = "a";

    protected Context context;
    /**
     * 日期时间选择
     */
    private DayView.OnDayChangeListener dayChangeListener;
    /**
     * Zero means the next setPrimaryItem call still has to report; it starts at zero, so the first
     * primary page reports row 0, column 0 and change type 0 even before any setSelection.
     */
    protected int monthNum;
    private int row;
    private int column;
    private int changeType;
    protected boolean fixedWidth;
    private MonthView currentMonthView;
    public OnMonthDayReadyListener listener;

    public interface OnMonthDayReadyListener {
        void onMonthDayReady(DayView dayview, MonthView monthview, int changeType);
    }

    public MonthPagerAdapter(Context context, DayView.OnDayChangeListener dayChangeListener) {
        this.context = context;
        this.dayChangeListener = dayChangeListener;
    }

    /**
     * The page count follows the cache size at call time and is 0 before the cache is built.
     */
    @Override
    public int getCount() {
        if (null != MenstrualCalendar.monthCache) {
            return MenstrualCalendar.monthCache.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView monthView = new MonthView(context);
        CalendarDay[][] days = MenstrualCalendar.monthCache.get(position);
        monthView.setData(days, fixedWidth);
        monthView.setOnDayChangeListener(dayChangeListener);
        container.addView(monthView, 0);
        return monthView;
    }

    /**
     * Stores the cell to report and rearms the one-shot report by resetting monthNum.
     */
    public final void setSelection(int row, int column, int changeType) {
        this.row = row;
        this.column = column;
        monthNum = 0;
        this.changeType = changeType;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        new StringBuilder("Month").append(" setPrimaryItem position:").append(position).append(",mNum:").append(monthNum);
        currentMonthView = (MonthView) object;
        if (null == currentMonthView) {
            return;
        }
        // Width is the screen width minus 12 dp, with 6 dp margins on each side; on a 1080-pixel
        // screen at density 3 that is 1044 pixels with 18-pixel margins, and the height is the
        // month view's own.
        if (fixedWidth) {
            int width = DensityUtil.getScreenWidth(context);
            LinearLayout.LayoutParams monthParams = new LinearLayout.LayoutParams(width - DensityUtil.dpToPx(context, 12), currentMonthView.getMonthViewHeight());
            monthParams.leftMargin = DensityUtil.dpToPx(context, 6);
            monthParams.rightMargin = DensityUtil.dpToPx(context, 6);
            container.setLayoutParams(monthParams);
        }
        if (0 == monthNum) {
            if (null != listener) {
                // A row or column outside the page's grid throws here; the exception is swallowed
                // and monthNum still advances, so that report is lost until the next setSelection.
                try {
                    listener.onMonthDayReady(currentMonthView.getMonthDayView()[row][column], currentMonthView, changeType);
                } catch (Exception e) {
                    new StringBuilder("Exception:").append(e.getMessage());
                }
            }
            ++monthNum;
            new StringBuilder("Month").append(" setPrimaryItem mNum :").append(monthNum);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so each refresh
     * rebuilds all month views from the cache.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
