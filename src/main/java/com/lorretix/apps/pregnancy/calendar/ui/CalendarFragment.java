/*
 * Shows a menstrual calendar screen: a title with the shown year and month, a button back to
 * today, a year-month picker, and a month/week pager layout inflated from a ViewStub. The layout
 * is built only after a background InitTask has filled the shared static month cache. Set-up runs
 * in order: onActivityCreated shows a loading tip and posts InitTask, whose onPostExecute wires
 * the adapters and the CalendarListManager singleton, then starts DataLoadTask to load records and
 * redraw. The loading tip is hidden, and clicks accepted, on the second global layout pass or
 * after five seconds. Later EventBus CalendarEvent posts refresh the chosen day or the whole
 * layout.
 */
package com.lorretix.apps.pregnancy.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.pregnancy.analysis.main.AnalysisMainActivity;
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.list.CalendarListManager;
import com.lorretix.apps.pregnancy.calendar.list.adapter.CalendarAdapter;
import com.lorretix.apps.pregnancy.calendar.view.calendar.CalendarLayout;
import com.lorretix.apps.pregnancy.calendar.widget.adapter.MonthPagerAdapter;
import com.lorretix.apps.pregnancy.calendar.widget.adapter.WeekPagerAdapter;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.apps.pregnancy.date.DateUtil;
import com.lorretix.baf.util.click.ClickUtil;
import com.lorretix.calendar.res.ResourceIds;
import com.lorretix.ui.tool.datetimepick.date.WheelDatePicker;
import com.albetra.ui.router.Router;
import com.albetra.ui.tip.BAFTipView;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.Locale;

/**
 * 经期日历
 */
public final class CalendarFragment extends Fragment implements View.OnClickListener, CalendarLayout.OnTodayChangeListener, CalendarLayout.OnMonthChangeListener {
    private View rootView;
    CalendarLayout calendarLayout;

    private ImageView todayView;
    private TextView titleView;
    /**
     * 日期时间选择
     */
    private WheelDatePicker datePicker;
    /**
     * Held so onDestroy can cancel the set-up if the screen goes away first.
     */
    private InitTask initTask;
    private DataLoadTask loadTask;
    /**
     * Counts global layout passes of the calendar layout; the loading tip is hidden on the second
     * pass, and the five-second fallback acts only while the count is at most 1.
     */
    int loadCount;
    BAFTipView tipView;
    /**
     * False until the loading tip is hidden; onClick ignores every click until then.
     */
    boolean dataReady;
    public Context context;
    /**
     * Taken when the fragment is constructed and used both for the first title and for the month
     * the pager opens on, so the two start on the same month.
     */
    private long startMillis = System.currentTimeMillis();

    public CalendarFragment() {
    }

    /**
     * Builds size labels numbered from starIndex to starIndex + size - 1, each wrapped in prefix
     * and suffix, so index i holds number starIndex + i; for example size 12, start 1 and suffix
     * "月" gives "1月" through "12月".
     */
    private static String[] buildLabels(int size, String prefix, String suffix, int starIndex) {
        String ret[] = new String[size];
        for (int i = starIndex; i < size + starIndex; i++) {
            ret[i - starIndex] = prefix + i + suffix;
        }

        return ret;
    }

    /**
     * Registering before the view exists lets onEventMainThread receive CalendarEvent posts for
     * the fragment's whole life, on the main thread by the greenrobot EventBus naming convention.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.Layout.ca_fragment_calendar, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loading tip stays up until the calendar has laid out twice, or five seconds after
        // set-up finishes.
        tipView = rootView.findViewById(ResourceIds.Id.tip_view);
        tipView.showLoading();
        titleView = rootView.findViewById(ResourceIds.Id.date_title_tv);
        todayView = rootView.findViewById(ResourceIds.Id.iv_today);
        // Hidden at first; onTodayChanged makes it visible once told the chosen day is not today.
        todayView.setVisibility(View.INVISIBLE);
        todayView.setBackgroundResource(ResourceIds.Drawable.ca_calenda_today_selector);
        // The title shows the current month at once, before the calendar itself exists.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(startMillis);
        showMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        todayView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // The statistics button has its own listener, so unlike the buttons routed through onClick
        // it works before dataReady is set.
        rootView.findViewById(ResourceIds.Id.iv_stat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.gotoPage(context, AnalysisMainActivity.class);
            }
        });

        // Posting defers set-up to a later turn of the main thread so the views above, the loading
        // tip included, can be drawn first; the thread pool lets the task run beside other
        // AsyncTasks instead of on the serial default executor.
        tipView.post(new Runnable() {
            @Override
            public void run() {
                initTask = new InitTask();
                try {
                    // A failure to start is only printed, and no calendar is built in that case.
                    initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });

    }

    /**
     * On return to the screen, refills the detail panel from the chosen day's data and restores
     * the chosen day's look in both the month and the week view; does nothing before InitTask has
     * created calendarLayout.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != calendarLayout) {
            if (null != calendarLayout.currentDayView) {
                calendarLayout.fillPanelView(calendarLayout.currentDayView.getDPInfo());
            }
            if (null != calendarLayout.currentDayView) {
                calendarLayout.currentDayView.setCurrentDayViewState();
            }
            if (null != calendarLayout.currentWeekDay) {
                calendarLayout.currentWeekDay.setCurrentDayViewState();
            }
        }
    }

    /**
     * Drops the CalendarListManager singleton's references to this screen's adapter and list view,
     * so they are not held after the fragment is gone; a set-up still running is cancelled so it
     * does not store them again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (null != initTask) {
                initTask.cancel(true);
            }
            if (null != CalendarListManager.instance) {
                CalendarListManager manager = CalendarListManager.instance;
                manager.adapter = null;
                manager.listView = null;
                CalendarListManager.instance = null;
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a 0-based month, as Calendar.MONTH gives it, and puts the formatted year and month in
     * the title.
     */
    final void showMonth(int year, int month) {
        String title = formatTitle(year, month);
        titleView.setText(title);
    }

    /**
     * Adds one for display, so month 0 shows as 1 and month 11 as 12, then fills year and month
     * into the calendar_title format string.
     */
    private String formatTitle(int year, int month) {
        String months = String.valueOf((month + 1));
        return String.format(getString(ResourceIds.String.calendar_title), String.valueOf(year), months);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped until the loading tip has been hidden, and rapid repeats are dropped
        // by ClickUtil.
        if (!dataReady) {
            return;
        }
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == ResourceIds.Id.iv_today) {
            // The today button acts only while visible, that is while a day other than today is
            // shown, and moves the calendar to the current time.
            if (dataReady && View.VISIBLE == todayView.getVisibility()) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendarLayout.setCurrentDate(calendar);
            }
        } else if (id == ResourceIds.Id.date_title_tv) {
            // Picks the month being viewed, or the current month when the calendar is not built
            // yet.
            Calendar calendar;
            if (null != calendarLayout) {
                calendar = calendarLayout.getCurrentCalendar();
            } else {
                calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(System.currentTimeMillis());
            }
            Calendar minCal = Calendar.getInstance(Locale.CHINA);
            minCal.set(1980, 0, 1);
            Calendar maxCal = Calendar.getInstance(Locale.CHINA);
            maxCal.set(2030, 11, 31);
            // The picker is created once and reused; its wheels and confirm handler are set up
            // only on this first click.
            if (null == datePicker) {
                datePicker = new WheelDatePicker(context);

                // The year wheel covers 1980 to 2030 (51 labels), the months the calendar holds, and
                // the month wheel covers 1 to 12. Wheel values are 0-based indices.
                datePicker.addColumn(buildLabels(51, "", " 年", 1980), true);
                datePicker.addColumn(buildLabels(12, "", "月", 1), false);
                datePicker.onConfirmListener = new WheelDatePicker.OnConfirmListener() {
                    @Override
                    public void onConfirm(Integer[] data) {
                        // Wheel indices become a date: year index 0 is 1980, so index 20 gives
                        // 2000, and the month index is used directly as a 0-based Calendar month.
                        int y = data[0] + 1980;
                        int m = data[1];
                        showMonth(y, m);
                        String d = "1";
                        if (null != calendarLayout) {
                            // Keeps the day already chosen in the calendar, or day 1 when the
                            // calendar is not built.
                            d = calendarLayout.getChooseDay();
                        }
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        String dayStr = y + "-" + (m + 1) + "-" + d;
                        // The chosen day is kept only if the string passes DateUtil.isValidDate
                        // for the new month, otherwise the jump lands on day 1; for example day 31
                        // carried into month index 3 builds "y-4-31", and if that is rejected the
                        // calendar opens on the first.
                        if (DateUtil.isValidDate(dayStr)) {
                            calendar.set(y, m, Integer.parseInt(d), 0, 0);
                        } else {
                            calendar.set(y, m, 1, 0, 0);
                        }
                        calendarLayout.setCurrentDate(calendar);
                    }
                };
                // Wheel positions are taken from the calendar only here, on first creation; later
                // opens show whatever the wheels last held.
                datePicker.wheelViews.get(0).setValue(calendar.get(Calendar.YEAR) - 1980);
                datePicker.wheelViews.get(1).setValue(calendar.get(Calendar.MONTH));
            }

            datePicker.show("选择要跳转的年月");
        } else if (id == ResourceIds.Id.iv_stat) {
            Router.gotoPage(context, AnalysisMainActivity.class);
        }
    }

    /**
     * Updates the title from the first cell of the new month's grid; CalendarDay months are
     * 1-based, hence the minus one before showMonth. Nothing happens if the grid, its first row or
     * that cell is null.
     */
    @Override
    public void onMonthChanged(CalendarDay[][] dpInfos) {
        if (null != dpInfos && null != dpInfos[0] && null != dpInfos[0][0]) {
            showMonth(dpInfos[0][0].year, dpInfos[0][0].month - 1);
        }
    }

    /**
     * Shows the today button only when the chosen day is not today; when the button is already in
     * the wanted state the method returns early, so a repeated report leaves the view untouched.
     */
    @Override
    public void onTodayChanged(boolean isToday) {
        if (!isToday && View.VISIBLE == todayView.getVisibility()) {
            return;
        } else if (isToday && View.VISIBLE != todayView.getVisibility()) {
            return;
        }
        todayView.setVisibility(isToday ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult").append(" resultCode:").append(resultCode).append(",requestCode:").append(requestCode).append(",data:").append(data);
    }

    /**
     * Runs on the main thread for each posted CalendarEvent; both handled types do nothing before
     * calendarLayout exists, and any other type is ignored.
     */
    public void onEventMainThread(CalendarEvent event) {
        switch (event.type) {
            case 0:
                // refresh the state of the selected day views
                if (null != calendarLayout) {
                    // Errors while restoring the chosen day's state are printed and swallowed so
                    // the event cannot crash the screen.
                    try {
                        new StringBuilder("<<<<<mMonthDayView=").append(calendarLayout.currentDayView);
                        if (null != calendarLayout.currentDayView) {
                            calendarLayout.currentDayView.setCurrentDayViewState();
                        }
                        if (null != calendarLayout.currentWeekDay) {
                            calendarLayout.currentWeekDay.setCurrentDayViewState();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 1:
                // redraw the whole calendar
                if (null != calendarLayout) {
                    calendarLayout.refreshViews();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the static month cache off the main thread, then on the main thread inflates and
     * wires the calendar layout, starts the data load and arranges for the loading tip to close.
     */
    final class InitTask extends AsyncTask {
        private long startMillis;

        public InitTask() {
            startMillis = System.currentTimeMillis();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cache is static, so a recreated or second fragment reuses it and skips the
            // build.
            if (null == MenstrualCalendar.monthCache) {
                MenstrualCalendar.buildCalendarCache(context);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            long endTime = System.currentTimeMillis();
            new StringBuilder("init Calendar date time(ms): ").append((endTime - startMillis));
            // ViewStub.inflate replaces the stub in the view tree, so this inflation can happen
            // only once per tree.
            ViewStub scroll_stub = rootView.findViewById(ResourceIds.Id.scroll_layout_stub);
            calendarLayout = (CalendarLayout) scroll_stub.inflate();
            calendarLayout.setOnMonthChangeListener(CalendarFragment.this);
            calendarLayout.setIsTodayListener(CalendarFragment.this);
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTimeInMillis(CalendarFragment.this.startMillis);
            new StringBuilder("onPostExecute").append(" time:").append(CalendarFragment.this.startMillis);

            CalendarLayout layout = calendarLayout;
            // All adapter wiring needs the cache; if it is still null the layout stays without
            // adapters and only the data load and tip handling below run.
            if (null != MenstrualCalendar.monthCache) {
                // The pager opens on the month of the fragment's startMillis, the same month the
                // title already shows.
                layout.currentCalendar = calendar;
                new StringBuilder("CalendarTask onPostExecute mDateList dpInfos:").append(MenstrualCalendar.monthCache.size());
                layout.monthAdapter = new MonthPagerAdapter(layout.getContext(), layout.monthDayListener);
                layout.dateViewPager.setAdapter(layout.monthAdapter);
                layout.dateViewPager.addOnPageChangeListener(layout.monthPageChangeListener);
                layout.monthAdapter.listener = layout.monthPageListener;
                // getMonthPosition takes a 1-based month, so Calendar.MONTH is raised by one; the
                // position both picks the opening page and indexes the cache for rowCount.
                layout.monthPosition = MenstrualCalendar.getMonthPosition(layout.currentCalendar.get(Calendar.YEAR), layout.currentCalendar.get(Calendar.MONTH) + 1);
                new StringBuilder("onPostExecute mMonthPosition:").append(layout.monthPosition);
                layout.dateViewPager.setCurrentItem(layout.monthPosition, false);
                // rowCount is the number of week rows in the opening month's grid.
                layout.rowCount = MenstrualCalendar.monthCache.get(layout.monthPosition).length;
                layout.listAdapter = new CalendarAdapter(layout.getContext());
                layout.listView.setAdapter(layout.listAdapter);
                // The list view and its adapter go into the CalendarListManager singleton along
                // with a soft reference to the activity; onDestroy clears them and the instance
                // again.
                layout.listManager = CalendarListManager.getInstance();
                CalendarListManager listManager = layout.listManager;
                Activity activity = (Activity) layout.getContext();
                // Stores the list view in the manager first, then reads back the adapter set on it
                // just above.
                listManager.adapter = (CalendarAdapter) (listManager.listView = layout.listView).getAdapter();
                listManager.activityRef = new SoftReference<>(activity);
                // The week pager gets its own adapter over the week cache, wired like the month
                // pager.
                layout.weekAdapter = new WeekPagerAdapter(layout.getContext(), layout.weekDayListener);
                layout.weekViewPager.setAdapter(layout.weekAdapter);
                layout.weekViewPager.addOnPageChangeListener(layout.weekPageChangeListener);
                layout.weekAdapter.listener = layout.weekPageListener;
            }

            // A new load starts only if none exists or the previous one finished, so two loads
            // never run at once from here.
            if (null == loadTask || loadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                loadTask = new DataLoadTask();
                try {
                    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // The first layout pass only counts; the second hides the tip, accepts clicks and
            // removes the listener.
            calendarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    new StringBuilder("onGlobalLayout:").append(System.currentTimeMillis());
                    // On the second pass loadCount is already 1; the count still rises to 2
                    // afterward, which the fallback below reads.
                    if (loadCount > 0) {
                        tipView.hide();
                        dataReady = true;
                        calendarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    loadCount++;
                }
            });
            // Fallback after 5000 ms: if the listener has not reached its second pass (loadCount 0
            // or 1), hide the tip and accept clicks anyway; once it has, the count is 2 and
            // nothing is done.
            tipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadCount <= 1) {
                        tipView.hide();
                        dataReady = true;
                    }
                }
            }, 5000);

        }
    }

    /**
     * Loads the menstrual records into MenstrualCalendar off the main thread, then redraws the
     * calendar on the main thread, skipping the redraw if no layout exists.
     */
    final class DataLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            MenstrualCalendar.loadMenstrualData();
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            if (null != calendarLayout) {
                calendarLayout.refreshViews();
            }
        }
    }

}
