/*
 * Builds a vertical column of 4 to 6 WeekView rows from a day grid, sizing each row from screen
 * width. It keeps the rows and their DayViews for CalendarLayout to query. The day-change listener
 * may be set before or after the data and reaches each row either way.
 */
package com.lorretix.apps.pregnancy.calendar.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.baf.util.display.DensityUtil;

public class MonthView extends LinearLayout {

	private final static String TAG = "MonthView";
	
    private int viewWidth;
    private int dayWidth;
    private int dayHeight;
    private WeekView[] weekViews;
    private DayView.OnDayChangeListener dayChangeListener;
    private DayView[][] monthDayViews;
	/**
     * 每一周仅4行（0-3），5行（0-4），6行（0-5）
     */
    private int weekCount;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        // Each cell is a seventh of the row width and 45/51 as tall as wide; a 1044 px row gives
        // cells of 149 by 131.
        viewWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 12);
        dayWidth = viewWidth / 7;
        dayHeight = dayWidth * 45/51;

    }

    public void setData(CalendarDay[][] data){
    	setData(data, false);
    }
    /**
     * 设置当月数据
     * @param dpInfos 每一天属性信息集合
     */
    public void setData(CalendarDay[][] dpInfos, boolean isDebug) {
    	// Null input or a row count outside 4 to 6 is ignored, and the earlier rows stay in place.
    	if(dpInfos == null)
    	{
    		return;
    	}
        final int rows = dpInfos.length;
        if (rows < 4 || rows > 6) {
            return;
        }
        
        dayInfos = dpInfos;
        this.weekCount = rows;
        this.weekViews = new WeekView[this.weekCount];
        this.monthDayViews = new DayView[rows][7];
        // Every row is rebuilt, and the stored listener is attached to each new one.
        removeAllViews();
        for (int row = 0; row < weekCount; row++) {
            WeekView tempWeekView = new WeekView(getContext());
            tempWeekView.setData(dpInfos[row]);
            tempWeekView.setOnDayChangeListener(dayChangeListener);
            addView(tempWeekView, new LinearLayout.LayoutParams(viewWidth, dayHeight));
            monthDayViews[row] = tempWeekView.getDayViews();
            this.weekViews[row] = tempWeekView;
        }
        
        // Its own height matches getMonthViewHeight; 5 rows of 131 px plus 1 dp at 3x density
        // gives 658.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getMonthViewHeight()));
    }


    private CalendarDay[][] dayInfos;
    public int getMonthViewHeight() {
        return (this.dayHeight * this.weekCount + DensityUtil.dpToPx(getContext(), 1.0F));
    }

    public WeekView[] getWeekViews() {
        return this.weekViews;
    }
    public DayView[][] getMonthDayView(){
    	return this.monthDayViews;
    }


    public void setOnDayChangeListener(DayView.OnDayChangeListener dayChangeListener) {
        this.dayChangeListener = dayChangeListener;
        // Rows already built get the new listener too; before setData there are none.
        if(dayInfos != null){
        	for (int i = 0; i < dayInfos.length; i++) {
        		 weekViews[i].setOnDayChangeListener(this.dayChangeListener);
        	}
        }
    }


}
