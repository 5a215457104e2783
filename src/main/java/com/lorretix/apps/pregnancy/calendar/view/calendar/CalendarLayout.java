/*
 * Hosts a month grid (first child) above a list (second child) and lets a vertical drag or fling
 * slide both upward until the list sits one row below the top, where a week pager stands in for
 * the hidden grid. onInterceptTouchEvent decides whether a vertical move scrolls the list or
 * slides the panels. moveBy clamps and applies each step, and animateTo with computeScroll replays
 * a scroller through the same moveBy. Listeners keep the month and week pagers on the same
 * selected day, using the shared fields changeSource and changeType to mark which side started a
 * change so its echo does not reselect.
 */
package com.lorretix.apps.pregnancy.calendar.view.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ScrollerCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lorretix.apps.pregnancy.calendar.widget.adapter.MonthPagerAdapter;
import com.lorretix.apps.pregnancy.calendar.widget.adapter.WeekPagerAdapter;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.list.CalendarListManager;
import com.lorretix.apps.pregnancy.calendar.list.adapter.CalendarAdapter;
import com.lorretix.apps.pregnancy.calendar.item.ExplainCell;
import com.lorretix.apps.pregnancy.date.DateUtil;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.baf.util.display.DensityUtil;
import com.lorretix.common.res.ResourceIds;

import java.util.Calendar;
import java.util.Locale;

/**
 * 月历
 */
public class CalendarLayout extends FrameLayout {

	/**
	 * Shared across instances. It starts at 378 px, is recomputed from screen width in
	 * onFinishInflate, and is overwritten with each month page's height when the month adapter
	 * reports a page ready, so it can hold 4, 5 or 6 rows.
	 */
	public static int calendarHeight;
	static {
		calendarHeight = 378;
	}
	
	private final static String TAG = "CalendarLayout";

	public CalendarLayout(Context context) {
		super(context);
		init();
	}

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Quintic ease-out, f(t) = (t-1)^5 + 1, so f(0)=0, f(1)=1 and f(0.5)=0.96875: almost all of
	 * the slide happens in the first half of the duration.
	 */
	private static final Interpolator scrollInterpolator = new Interpolator() {
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1;
		}
	};

	private Context context;
	private View headerView;
	private ViewGroup listContainer;
	private View explainView;
	/**
	 * expandedTop is the list's top when fully open (equal to calendarHeight), and
	 * collapsedDistance is how far the list travels to reach the collapsed top of one row height.
	 * Both are refreshed on every measure.
	 */
	private int expandedTop;
	private int collapsedDistance;
	private int itemHeight;
	private int activePointerId;
	/**
	 * List offset reapplied in onLayout. onMeasure sets it from week pager visibility, and
	 * computeScroll sets it to the live list top.
	 */
	private int currentTop;
	private float minFlingVelocity;
	private float maxFlingVelocity;
	public ListView listView;
	private ScrollerCompat scroller;

	public static final int STATE_EXPANDED = 0;
	public static final int STATE_COLLAPSED = 1;

	/**
	 * Re-derived on every ACTION_DOWN from the list's position, so it reflects where the last drag
	 * or animation left the panels.
	 */
	public int expandState = STATE_EXPANDED;
	/**
	 * True while the scroller runs. It makes onInterceptTouchEvent claim every event and makes
	 * onTouchEvent ignore moves and releases.
	 */
	private boolean animating = false;

	/**
	 * Written by both onInterceptTouchEvent and onTouchEvent, so deltas carry on across the
	 * hand-off between them.
	 */
	float lastTouchY;
	float lastTouchX;
	private VelocityTracker velocityTracker;

	public CalendarAdapter listAdapter;
	public CalendarListManager listManager;
	public ViewPager dateViewPager;
	public ViewPager weekViewPager;
	public Calendar currentCalendar;
	/**
	 * 当前选择的日期
	 */
	public DayView currentDayView;
	/**
	 * Index of the week page shown, -1 until the week pager reports a page or a month-day
	 * selection sets it.
	 */
	private int weekPosition = -1;
	private CalendarDay currentDayInfo;
	private OnMonthChangeListener monthChangeListener;
	private OnTodayChangeListener todayListener;

	public void setIsTodayListener(OnTodayChangeListener todayListener)
	{
		this.todayListener = todayListener;
	}
	public void setOnMonthChangeListener(OnMonthChangeListener monthChangeListener) {
		this.monthChangeListener = monthChangeListener;
	}

	public DayView currentWeekDay;

	/**
	 * Binds children by position: the first is the sliding header, and the second must be a
	 * ListView because it is cast to one.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		int index = 0;
		headerView = getChildAt(index++);
		listContainer = (ViewGroup) getChildAt(index++);
		weekViewPager = findViewById(ResourceIds.id.week_calendar);
		dateViewPager = findViewById(ResourceIds.id.date_vp);
		explainView = findViewById(ResourceIds.id.ll_explain_ca);

		this.listView = (ListView) listContainer;
		Context context = getContext();
		// Mirrors MonthView's six-row height, with integer division at each step. For a 1080 px
		// wide screen at 3x density: (1080-36)/7=149, 149*45/51=131, 131*6=786, plus 3 gives 789.
		calendarHeight = (DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 12)) / 7 * 45 / 51 * 6
				+ DensityUtil.dpToPx(context, 1.0F);
	}

	/**
	 * The list is measured exactly one row shorter than the layout, so at the collapsed top (one
	 * row down) its bottom meets the layout's bottom.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		itemHeight = getItemHeight();
		expandedTop = calendarHeight;
		collapsedDistance = expandedTop - itemHeight;

		// A visible week pager means the panels are collapsed, so layout places the list at the
		// collapsed top.
		if (weekViewPager.getVisibility() == View.VISIBLE) {
			currentTop = itemHeight;
		} else {
			currentTop = expandedTop;
		}
		int listHeight = MeasureSpec.getSize(heightMeasureSpec) - getItemHeight();
		listContainer.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(listHeight,
				MeasureSpec.EXACTLY));
	}

	/**
	 * FrameLayout puts each child at the top, so the list is pushed down by currentTop. When
	 * collapsed, the header is also pulled up by its last row's top to sit behind the week pager.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (listContainer != null) {
			 listContainer.offsetTopAndBottom(currentTop);
		}

		if (weekViewPager.getVisibility() == View.VISIBLE) {
			 headerView.offsetTopAndBottom(-getMoveHeight());
		}

	}

	private void init() {
		context = getContext();
		ViewConfiguration config = ViewConfiguration.get(context);
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		scroller = ScrollerCompat.create(context, scrollInterpolator);
	}

	/**
	 * Moves that lean horizontal, moves of 5 px or less, and moves begun on a list that can still
	 * scroll itself are passed on. Otherwise the layout intercepts, and onTouchEvent slides the
	 * panels.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getY();
			lastTouchX = ev.getX();
			//是否在列表内点击
			clickInside = isTouchInside(listContainer,ev);
			// Drops any tracker left from an earlier gesture, so the fling velocity reflects only
			// this one.
			recycleVelocityTracker();
			activePointerId = ev.getPointerId(0);
			// Any list top above expandedTop counts as collapsed, including partway positions.
			if (listContainer.getTop() < expandedTop) {
				expandState = STATE_COLLAPSED;
			} else {
				expandState = STATE_EXPANDED;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final float y = ev.getY();
			final float x = ev.getX();
			float xDiff = x - lastTouchX;
			float yDiff = y - lastTouchY;
			if (Math.abs(yDiff) > 5 && Math.abs(yDiff) > Math.abs(xDiff)) {
				isIntercept = true;
			}
			if(isIntercept){
				if (clickInside) {
					isIntercept = true;
					View view = listContainer.getChildAt(0);
					boolean listScrolled = false;
					// listScrolled is false only when the first visible item is adapter position 0
					// with its top at 0, that is, the list is at its start.
					if (view != null && listContainer instanceof ListView) {
						ListView list = (ListView) this.listContainer;
						listScrolled = list.getChildAt(0).getTop() == 0
								&& list.getPositionForView(view) == 0 ? false : true;
					}
					// The list keeps a downward drag when the panels are expanded, or collapsed
					// with the list scrolled. It keeps an upward drag when collapsed, or expanded
					// with the list scrolled. Every other case slides the panels.
					if (yDiff > 0) {
						if (expandState == STATE_EXPANDED) {
							return super.onInterceptTouchEvent(ev);
						} else {
							if (listScrolled) {
								return super.onInterceptTouchEvent(ev);
							}
						}
					} else {
						if (expandState == STATE_COLLAPSED) {
							return super.onInterceptTouchEvent(ev);
						} else {
							if (listScrolled) {
								return super.onInterceptTouchEvent(ev);
							}
						}
					}
				}
			}
			// Skipped on the early returns above, so the next move still measures from the earlier
			// reference point.
			lastTouchX = x;
			lastTouchY = y;
			break;
		}
		// While animating, every event is intercepted so touches cannot fight the scroller.
		return animating || isIntercept || super.onInterceptTouchEvent(ev);
	}

	/**
	 * Set on each ACTION_DOWN. Only touches that start inside the list's hit rect get the
	 * list-scroll checks.
	 */
	boolean clickInside = false;

	private boolean isTouchInside(View view, MotionEvent event) {
		Rect rect = new Rect();
		view.getHitRect(rect);
		return rect.contains((int) event.getX(), (int) event.getY());
	}

	/**
	 * The header follows the list through moveBy, clamped to its own range.
	 */
	private void expand() {
		int start = listContainer.getTop();
		int end = expandedTop;
		animateTo(start, end);
	}

	/**
	 * expandedTop - collapsedDistance equals itemHeight, one row below the top.
	 */
	private void collapse() {
		int start = listContainer.getTop();
		int end = expandedTop - collapsedDistance;
		animateTo(start, end);
	}

	/**
	 * Number of rows in the selected day's month. Both day listeners replace it, which changes the
	 * row height and which row getMoveHeight and getCalendarRect read.
	 */
	public int rowCount = 6;
	/**
	 * 周视图的高度
	 *
	 */
	private int getItemHeight() {
		// Integer division, e.g. 789/6 gives 131.
		return calendarHeight / rowCount;
	}

	/**
	 * Clamps a step so currentPos + result stays within [limit, 0]. For example, currentPos -100,
	 * dp -50, limit -120 gives -20, and currentPos -10, dp 30 gives 10.
	 */
	private static int computeDelta(int currentPos, int dp, int limit) {
		int finalPos = currentPos + dp;
		if (finalPos < limit) {
			return limit - currentPos;
		} else if (finalPos > 0) {
			return 0 - currentPos;
		}
		return dp;
	}

	/**
	 * Row of the selected day, set by both day listeners. getSelectRect uses it to tell when that
	 * row has moved out of view.
	 */
	private int selectedLine;

	/**
	 * Returns left, top, right and bottom of the selected row inside the month view. If
	 * currentMonthView is null or the row index is out of range, the caught exception leaves all
	 * four at 0.
	 */
	private int[] getSelectRect() {
		Rect rect = new Rect();
		try {
			WeekView selectView = currentMonthView.getWeekViews()[selectedLine];
			selectView.getHitRect(rect);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new int[] { rect.left, rect.top, rect.right, rect.bottom };
	}

	/**
	 * Same as getSelectRect but for the last row, whose top decides when the explain view appears.
	 */
	private int[] getCalendarRect() {
		Rect rect = new Rect();
		try {
			WeekView selectView = currentMonthView.getWeekViews()[rowCount - 1];
			selectView.getHitRect(rect);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new int[] { rect.left, rect.top, rect.right, rect.bottom };
	}

	/**
	 * Top of the last row, the farthest the header may move up. It is 0 when the month view or row
	 * is missing.
	 */
	private int getMoveHeight() {
		Rect rect = new Rect();
		int top = 0;
		try {
			WeekView selectView = currentMonthView.getWeekViews()[rowCount - 1];
			selectView.getHitRect(rect);
			top = rect.top;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return top;
	}

	

	/**
	 * Applies one vertical step, where positive means down, to both panels, each clamped by
	 * computeDelta. The header stays between 0 and minus the last row's top, and the list between
	 * expandedTop and itemHeight. It then shows or hides the week pager and explain view by how
	 * far the header has risen.
	 */
	private void moveBy(int deltaY) {
		int itemHeight = getItemHeight();
		final int headerDelta = computeDelta(headerView.getTop(), deltaY, -getMoveHeight());

		// Converted to an offset from expandedTop, so computeDelta's upper bound of 0 means fully
		// expanded.
		final int newListViewTop = listContainer.getTop() - expandedTop;
		final int listDelta = computeDelta(newListViewTop, deltaY, -(expandedTop - itemHeight));
		if (headerDelta != 0) {
			View child = listContainer.getChildAt(0);
			// While collapsed, with the list's first visible child not at top 0, the whole step is
			// dropped, list offset included.
			if (weekViewPager.getVisibility() == View.VISIBLE && (child != null && child.getTop() != 0)) {
				return;
			}
			ViewCompat.offsetTopAndBottom(headerView, headerDelta);
		}
		int[] selectRect = getSelectRect();
		int[] calendarRect = getCalendarRect();
		// The week pager appears once the header has risen at least to the selected row's top.
		if (Math.abs(headerView.getTop()) >= selectRect[1]) {
			weekViewPager.setVisibility(View.VISIBLE);
		} else {
			weekViewPager.setVisibility(View.INVISIBLE);
		}

		// With the first row selected its top is 0, which would pass the check above at rest, so
		// the pager stays hidden while the header has not moved.
		if ((Math.abs(headerView.getTop()) == 0) && (selectRect[1] == 0)) {
			weekViewPager.setVisibility(View.INVISIBLE);
		}

		// Shown only once the header reaches the last row's top, which is the collapsed limit.
		if (Math.abs(headerView.getTop()) >= calendarRect[1]) {
			explainView.setVisibility(View.VISIBLE);
		} else {
			explainView.setVisibility(View.INVISIBLE);
		}

		if (listDelta != 0) {
			ViewCompat.offsetTopAndBottom(listContainer, listDelta);
		}
	}

	/**
	 * The scroller runs from 0 to deltaY, and computeScroll feeds the increments to moveBy, so
	 * start only sets the distance.
	 */
	private void animateTo(int start, int end) {
		final int deltaY = end - start;
		// A full collapsedDistance takes 600 ms and shorter travel takes proportionally less; half
		// the distance gives 300 ms. Math.abs drops the sign.
		final float duration = ((float) deltaY / (float) collapsedDistance) * 600;
		scroller.startScroll(0, 0, 0, deltaY, (int) Math.abs(duration));
		postInvalidate();
	}

	/**
	 * Scroller position already applied, so moveBy gets only the increment since the last frame.
	 * It resets to 0 when the scroll ends.
	 */
	int lastScrollY = 0;

	public void computeScroll() {
		super.computeScroll();
		// Keeps the live list top so a layout pass without a new measure leaves the list where
		// moveBy put it.
		currentTop = listContainer.getTop();
		if (scroller.computeScrollOffset()) {
			animating = true;
			int currentScrollY = scroller.getCurrY();
			int deltaY = currentScrollY - lastScrollY;
			moveBy(deltaY);
			lastScrollY = currentScrollY;
			postInvalidate();
		} else {
			lastScrollY = 0;
			this.animating = false;
		}

	}

	/**
	 * Slides the panels for gestures intercepted above and always consumes the event. Moves follow
	 * the finger one to one, and on release the panels fling or snap to the nearer end.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
            if (this.animating) {
                return true;
            }
            float y = ev.getY();
            // A delta that truncates to 0 keeps the old reference point, so small moves add up.
            int deltaY = (int) (y - lastTouchY);
            if (deltaY != 0) {
                lastTouchY = y;
                moveBy(deltaY);
            }
            break;

		case MotionEvent.ACTION_UP:
			if (this.animating) {
				recycleVelocityTracker();
                return true;
            }
            final VelocityTracker velocityTracker = this.velocityTracker;
            velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
            float yvel = VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
            // Faster than 2000 px/s, a downward fling opens and an upward one closes, whatever the
            // position.
            if (Math.abs(yvel) > 2000) {
                if (yvel > 0) {
                    expand();
                } else {
                    collapse();
                }
                recycleVelocityTracker();
                return true;
            }

            // Within half of collapsedDistance from expandedTop the panels open, otherwise they
            // close. With expandedTop 789, collapsedDistance 658 and list top 500, |-289| < 329,
            // so they expand.
            int distance = listContainer.getTop() - expandedTop;
            if (Math.abs(distance) < collapsedDistance / 2) {
                expand();
            } else {
                collapse();
            }
            recycleVelocityTracker();
            break;

		case MotionEvent.ACTION_CANCEL:
			recycleVelocityTracker();
			break;

		}
		return true;
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * setLeftMonth and setCurrentDate update this before flipping the pager. onPageSelected
	 * compares the new page against it to get the direction.
	 */
	public int monthPosition = -1;
	/**
	 * 日期选择
	 * 
	 * @param calendar
	 */
	public void setCurrentDate(Calendar calendar){
		// If the date's month is already shown, the day is marked in the current grid with code 3.
		// Otherwise the month pager flips and currentCalendar stays set, so
		// monthPageChangeListener picks the day from it. Row comes from WEEK_OF_MONTH and column
		// from DAY_OF_WEEK with Sunday as 0, so a Wednesday in the third week gives row 2, column
		// 3.
		currentCalendar = calendar;
		if(dateViewPager != null){
			int curr = MenstrualCalendar.getMonthPosition(currentCalendar.get(Calendar.YEAR),currentCalendar.get(Calendar.MONTH) + 1);
			if(monthPosition == curr){
				selectedLine = currentCalendar.get(Calendar.WEEK_OF_MONTH) - 1;
				int weekDay = currentCalendar.get(Calendar.DAY_OF_WEEK) - 1;
				// Cleared so a later month page change does not reuse this date.
				currentCalendar = null;
				if(null != currentMonthView){
					if(currentMonthView.getMonthDayView() != null){
						currentMonthView.getMonthDayView()[selectedLine][weekDay].setChooseDay(3);
					}
				}
				
			}else{
				monthPosition = curr;
				dateViewPager.setCurrentItem(monthPosition,false);
			}
		}
	}
	/**
	 * Re-applies the current selection to both adapters with code 5 and redraws. Any exception is
	 * printed and swallowed.
	 */
	public final void refreshViews(){
		try {
			if (monthAdapter != null && weekAdapter != null && currentDayInfo != null) {
				weekAdapter.setSelection(currentDayInfo.weekDay, 5);
				monthAdapter.setSelection(currentDayInfo.line, currentDayInfo.weekDay, 5);
				monthAdapter.notifyDataSetChanged();
				weekAdapter.notifyDataSetChanged();
				currentDayView.setCurrentDayViewState();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Calendar getCurrentCalendar(){
		// CalendarDay's month is 1-based, and its label must parse as the day number. The time of
		// day stays at the moment of the call.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		if(currentDayInfo != null){
			calendar.set(currentDayInfo.year, currentDayInfo.month - 1, Integer.parseInt(currentDayInfo.label));
		}else{
			calendar.setTimeInMillis(System.currentTimeMillis());
		}
		return calendar;
	}
	
	public String getChooseDay(){
		if(currentDayInfo != null){
			return currentDayInfo.label;
		}
		return "1";
	}
	// **日期选择结束**//
	/**
	 * 向前一个月
	 */
	public void setLeftMonth(){
		// Updating monthPosition first makes onPageSelected see an equal position, which it treats
		// as direction -1.
		if (monthPosition > 0)
        {
            monthPosition = monthPosition - 1;
            dateViewPager.setCurrentItem(monthPosition, false);
        }
	}
	/**
	 * 向后一个月
	 */
	public void setRightMonth(){
		if (MenstrualCalendar.monthCache != null) {
			if (monthPosition < MenstrualCalendar.monthCache.size() - 1) {
				// onPageSelected moves monthPosition, and reads the old one for the direction.
				dateViewPager.setCurrentItem(monthPosition + 1, false);
			}
		}
	}
	
	/**
	 * 月视图 viewpager 翻页监听
	 */
	public ViewPager.OnPageChangeListener monthPageChangeListener = new ViewPager.OnPageChangeListener() {

		
		@Override
		public void onPageSelected(int position) {
			// Equal positions, as produced by setLeftMonth and setCurrentDate, also count as -1.
			int direction = 0;
			if(position > monthPosition){
				direction = 1;
			}else{
				direction = -1;
			}
			
			monthPosition = position;
			CalendarDay[][] monthDayData = MenstrualCalendar.monthCache.get(position);

			int line = 0;
			int weekOfDay = 0;
			// Picks the day to select in one of three ways: the pending date from setCurrentDate,
			// the same row and column as the week-view selection, or the current day moved one
			// month in the page direction.
			if (currentCalendar != null) {
				line = currentCalendar.get(Calendar.WEEK_OF_MONTH) - 1;
				weekOfDay = currentCalendar.get(Calendar.DAY_OF_WEEK) - 1;
				currentCalendar = null;
				changeSource = 3;
			} else {
				if (changeSource == 4) {// 假如改變的源頭是週視圖
					line = currentDayInfo.line;
					weekOfDay = currentDayInfo.weekDay;
				} else {
					// Calendar.add keeps the day of month when the target month has it and clamps
					// it otherwise. If DateUtil still rejects the result, day 1 is used, and hour
					// and minute are reset to 0.
					Calendar tempCalendar = Calendar.getInstance(Locale.CHINA);
					tempCalendar.setTime(CalendarDateUtil.parseDate(currentDayInfo.date));
					tempCalendar.add(Calendar.MONTH, direction);
					int year = tempCalendar.get(Calendar.YEAR);
					int month = tempCalendar.get(Calendar.MONTH);
					int day = tempCalendar.get(Calendar.DATE);
					if (DateUtil.isValidDate(year + "-" + (month + 1) + "-" + day)) {
						tempCalendar.set(year, month, day,0,0);
					} else {
						tempCalendar.set(year, month, 1,0,0);
					}
					line = tempCalendar.get(Calendar.WEEK_OF_MONTH) - 1;
					weekOfDay = tempCalendar.get(Calendar.DAY_OF_WEEK) - 1;
				}
			}
			// monthAdapter and monthChangeListener must be set before any page change.
			// changeSource then returns to 2 for the next change.
			monthAdapter.setSelection(line, weekOfDay, changeSource);

			monthChangeListener.onMonthChanged(monthDayData);
			changeSource = 2;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	
	/**
	 * 周视图 viewpager 翻页监听
	 */
	public ViewPager.OnPageChangeListener weekPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Selects the first day with a label or, after a month-grid tap (changeType 5), the
			// tapped weekday. changeType is then reset to 2.
			weekPosition = position;
			CalendarDay[] weekDayData = MenstrualCalendar.weekCache.get(position);
			int selectedDay = 0;
			if (changeType != 5) {// 非月视图点击引起的翻页，选中本周第一个有效日期
				for (int i = 0; i < 7; i++) {
					// Days with an empty label are skipped. If all seven are empty, index 0 stays
					// selected.
					if (!TextUtils.isEmpty(weekDayData[i].label)) {
						selectedDay = i;
						break;
					}
				}
			}else{
				selectedDay = currentDayInfo.weekDay;
			}
			weekAdapter.setSelection(selectedDay,changeType);
			changeType = 2;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	};
	
	private int changeType;
	public MonthPagerAdapter monthAdapter;
	public WeekPagerAdapter weekAdapter;

	/**
	 * 当月视图日期改变监听
	 */
	public DayView.OnDayChangeListener monthDayListener = new DayView.OnDayChangeListener() {

		// Updates the selection fields and clears the previous day. Unless the week view started
		// the change (code 4), it loads the day's panels and moves the week view to the same day.
		@Override
		public void onDayChange(DayView dayView, int changeType) {
			CalendarDay dpInfo = dayView.getDPInfo();
			selectedLine = dpInfo.line;
			rowCount = dpInfo.lineCount;
			if (currentDayView != null) {
				currentDayView.setNotChooseDay();
			}
			currentDayView = dayView;

			int year = dpInfo.year;
			int month = dpInfo.month;
			int line = dpInfo.line;
			currentDayInfo = dpInfo;
			if (changeType != 4) {//如果不是周的切换造成的改变，则显示周
				fillPanelView(dpInfo);
				int position = MenstrualCalendar.getWeekPosition(year, month, line);
				// If the week page is already shown, the day is marked there directly. Otherwise
				// changeType 5 tells the week listener to keep this weekday when the page settles.
				if(position == weekPosition)
				{
					WeekView weekView = currentWeekView;
					DayView chosenDay = weekView.getDayViews()[dpInfo.weekDay];
					chosenDay.setChooseDay(5);
				}else{
					weekPosition = position;
					CalendarLayout.this.changeType = 5;
					weekViewPager.setCurrentItem(weekPosition, false);
				}
			}
		}
	};

	/**
	 * 当周视图日期改变监听
	 */
	public DayView.OnDayChangeListener weekDayListener = new DayView.OnDayChangeListener() {

		// Mirror of monthDayListener for the week strip. Unless the month grid started the change
		// (code 5) or no month view exists, it loads the panels and marks the same day in the
		// month grid, flipping the month pager with changeSource 4 when the month differs.
		@Override
		public void onDayChange(DayView dayView, int changeType) {
			CalendarDay dpInfo = dayView.getDPInfo();

			if (currentWeekDay != null) {
				currentWeekDay.setNotChooseDay();
			}

			selectedLine = dpInfo.line;
			rowCount = dpInfo.lineCount;
			currentWeekDay = dayView;
			currentDayInfo = dpInfo;
			int year = dpInfo.year;
			int month = dpInfo.month;

			if (changeType != 5 && currentMonthView != null) {

				fillPanelView(dpInfo);
				int position = MenstrualCalendar.getMonthPosition(year, month);
				
				if (position == monthPosition) {
					currentMonthView.getMonthDayView()[dpInfo.line][dpInfo.weekDay].setChooseDay(4);
				} else {
					CalendarLayout.this.changeSource = 4;
					monthPosition = position;
					// This flip is animated, and monthPageChangeListener reuses currentDayInfo's
					// row and column because changeSource is 4.
					dateViewPager.setCurrentItem(monthPosition);
				}
			}
		}
	};

	/**
	 * 设置月视图pageradapter 页面填充监听
	 */
	public MonthPagerAdapter.OnMonthDayReadyListener monthPageListener = new MonthPagerAdapter.OnMonthDayReadyListener() {

		// Records the page as the current month view and takes its height, which the next measure
		// uses as expandedTop.
		@Override
		public void onMonthDayReady(DayView dayView, MonthView monthView,int changeType) {
			currentMonthView = monthView;
			dayView.setChooseDay(changeType);
			calendarHeight = monthView.getMonthViewHeight();

		}

	};

	/**
	 * 设置周视图pageradapter 页面填充监听
	 */
	public WeekPagerAdapter.OnWeekDayReadyListener weekPageListener = new WeekPagerAdapter.OnWeekDayReadyListener() {

		// Recorded so monthDayListener can mark a day on this page directly.
		@Override
		public void onWeekDayReady(DayView dayView,WeekView weekView,int changeType) {
			currentWeekView = weekView;
			dayView.setChooseDay(changeType);
		}

	};

	private WeekView currentWeekView;
	private MonthView currentMonthView;
	private int changeSource;

	public interface OnTodayChangeListener {
		public void onTodayChanged(boolean intoday);
	}

	/**
	 * Refreshes what depends on the selected day: the today flag, the list's items and the explain
	 * view. listManager must be set before the first selection.
	 */
	public final void fillPanelView(CalendarDay dpInfo) {
		OnTodayChangeListener listener = todayListener;
		if(listener != null)
		{
			listener.onTodayChanged(MenstrualCalendar.isToday(dpInfo));
		}
		listManager.loadItems(dpInfo);
		ExplainCell.setupExplain(context, explainView,dpInfo.date);
	}

	public interface OnMonthChangeListener {

		public void onMonthChanged(CalendarDay[][] monthDayData);
	}
}
