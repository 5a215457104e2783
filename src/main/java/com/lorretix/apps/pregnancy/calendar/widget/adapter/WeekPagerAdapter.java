/*
 * Serves one WeekView page per entry of the static MenstrualCalendar week cache to a ViewPager.
 * After setSelection, it reports the day view at the chosen weekday index of the next primary
 * page, once, with the stored change type.
 */
package com.lorretix.apps.pregnancy.calendar.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.view.calendar.DayView;
import com.lorretix.apps.pregnancy.calendar.view.calendar.WeekView;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;

public class WeekPagerAdapter extends PagerAdapter {
    private static final String TAG = "b";

    private Context context;
    /**
     * 日期时间选择
     */
    private DayView.OnDayChangeListener dayChangeListener;
    private WeekView currentWeekView;
    /**
     * Zero arms the one-shot report; it starts armed, so the first primary page reports index 0
     * and change type 0.
     */
    private int numSetCount;
    private int chooseWeekDay;
    private int changeType;
    public OnWeekDayReadyListener listener;

    public interface OnWeekDayReadyListener {
        void onWeekDayReady(DayView currentDay, WeekView currentWeek, int changeType);
    }

    public WeekPagerAdapter(Context context, DayView.OnDayChangeListener dayChangeListener) {
        this.context = context;
        this.dayChangeListener = dayChangeListener;
    }

    /**
     * The page count tracks the cache size and is 0 while the cache is null.
     */
    @Override
    public int getCount() {
        if (null != MenstrualCalendar.weekCache) {
            return MenstrualCalendar.weekCache.size();
        } else {
            return 0;
        }
    }

    /**
     * Pages are added at index 0 of the container; ViewPager finds them again through
     * isViewFromObject, which compares the page view itself.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekView weekView = new WeekView(context);
        CalendarDay[] weekInfo = MenstrualCalendar.weekCache.get(position);
        weekView.setData(weekInfo);
        weekView.setOnDayChangeListener(dayChangeListener);
        container.addView(weekView, 0);

        new StringBuilder("instantiateItem position:").append(position).append(",mWeekInfos.get(position):").append(MenstrualCalendar.weekCache.get(position)[0]);

        return weekView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Stores the weekday index and change type, and rearms the report.
     */
    public final void setSelection(int chooseWeek, int changeType) {
        this.chooseWeekDay = chooseWeek;
        this.numSetCount = 0;
        this.changeType = changeType;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentWeekView = (WeekView) object;
        new StringBuilder("setPrimaryItem").append(" position:").append(position).append(",object").append(object);
        if (null == currentWeekView) {
            return;
        }
        // Unlike the month adapter there is no catch here: an index outside the page's day views
        // throws out of setPrimaryItem.
        if (0 == numSetCount) {
            if (null != listener) {
                listener.onWeekDayReady(currentWeekView.getDayViews()[chooseWeekDay], currentWeekView, changeType);
            }
            ++numSetCount;
            new StringBuilder("setPrimaryItem").append(" mNum:").append(numSetCount);
        }
        new StringBuilder("setPrimaryItem").append(" position:").append(position).append(",mNum").append(numSetCount).append(",mChooseWeekDay:").append(chooseWeekDay);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes each notifyDataSetChanged rebuild all week pages from the cache.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
