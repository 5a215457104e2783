/*
 * Drives the calendar tab inside a Robolectric host activity and checks both what the user sees
 * and what gets stored. Most tests seed a period through the shared support helpers, open the
 * fragment with open(), and then read two things: the month pager's DayView cells and the selected
 * day's list rows, which the helpers find by row type number. Taps, drags and dialog buttons go
 * through the real views. Storage is checked through MenstrualManager and RecordRepository, so a
 * test that calls open() a second time sees only what was actually saved. A few tests bind item
 * cells or build month grids directly, with no fragment.
 */
package com.lorretix.apps.pregnancy.calendar.ui;

import static com.lorretix.apps.pregnancy.CalendarTestSupport.day;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.period;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.settle;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.tap;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
import com.lorretix.apps.pregnancy.calendar.MenstrualHelper;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.item.CalendarCell;
import com.lorretix.apps.pregnancy.calendar.item.FlowCell;
import com.lorretix.apps.pregnancy.calendar.item.HabitCell;
import com.lorretix.apps.pregnancy.calendar.item.MenalgiaItem;
import com.lorretix.apps.pregnancy.calendar.item.TemperatureItem;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.date.DateUtil;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.apps.pregnancy.leukorrhea.LeukorrheaActivity;
import com.lorretix.apps.pregnancy.symptom.CalendarSymptomActivity;
import com.lorretix.apps.pregnancy.weight.activity.WeightEditActivity;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertFalse;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albetra.baby.R;
import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.UserController;
import com.albetra.ui.biz.web.WebViewActivity;
import com.lorretix.apps.pregnancy.CalendarTestSupport;
import com.lorretix.apps.pregnancy.analysis.main.AnalysisMainActivity;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.calendar.view.calendar.CalendarLayout;
import com.lorretix.apps.pregnancy.calendar.view.calendar.DayView;
import com.lorretix.apps.pregnancy.calendar.view.calendar.MonthView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The calendar tab in an activity: the month grid, the days' states and the selected day's records. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * Set by CalendarTestSupport.start() before each test; it supplies strings, colours and
     * resources, and it is where started activities are read back from.
     */
    private Application app;
    /**
     * Both this and layout are set only by open(), so tests that never open the tab leave them
     * null.
     */
    private CalendarFragment fragment;
    private CalendarLayout layout;

    @Before
    public void setUp() {
        app = CalendarTestSupport.start();
    }

    /** Opens the tab; once its days are worked out, the user leaves and comes back, as on a next visit. */
    private void open() throws InterruptedException {
        // Each call builds a fresh host activity. Calling open() twice in one test therefore
        // rebuilds the tab from stored data instead of reusing views.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = new CalendarFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Blocks until the data flag is up and the record list has rows. Reading calendarLayout or
        // its list any earlier would see an unfilled tab.
        waitFor(() -> fragment.dataReady && fragment.calendarLayout.listAdapter.getCount() > 0);
        layout = fragment.calendarLayout;
        // settle() runs on both sides of the pause and resume so that posted layout and data work
        // finish, and checks see the state the tab shows after coming back.
        settle();
        host.pause().resume();
        settle();
    }

    private String title() {
        return ((TextView) fragment.getView().findViewById(R.id.date_title_tv)).getText().toString();
    }

    private static String monthTitle(String date) {
        // Expects a yyyy-MM-dd string and drops leading zeros, so 2024-03-05 becomes 2024年3月,
        // matching the title text the tests compare against.
        return Integer.parseInt(date.substring(0, 4)) + "年" + Integer.parseInt(date.substring(5, 7)) + "月";
    }

    /** The cell of that date, on the month pages the pager holds or after jumping to its month. */
    private DayView cell(String date) throws InterruptedException {
        // The pager holds only a few month pages as children. A date outside them stays missing
        // until setCurrentDate moves to its month and settle() lets the new pages lay out.
        DayView found = find(date);
        if (found == null) {
            Calendar calendar = Calendar.getInstance(java.util.Locale.CHINA);
            calendar.setTime(com.lorretix.apps.pregnancy.util.CalendarDateUtil.parseDate(date));
            layout.setCurrentDate(calendar);
            settle();
            found = find(date);
        }
        // Fails with the date as the message if even the jump did not bring its cell onto a held
        // page.
        assertNotNull(date, found);
        return found;
    }

    private DayView find(String date) {
        for (int i = 0; i < layout.dateViewPager.getChildCount(); i++) {
            MonthView month = (MonthView) layout.dateViewPager.getChildAt(i);
            for (DayView[] week : month.getMonthDayView()) {
                for (DayView dayView : week) {
                    // Cells not marked valid are skipped even when their date matches. Among valid
                    // cells, the first one found in child order is returned.
                    if (dayView.getDPInfo().isValid() && date.equals(dayView.getDPInfo().date)) {
                        return dayView;
                    }
                }
            }
        }
        return null;
    }

    private List<Integer> rowTypes() {
        List<Integer> types = new ArrayList<>();
        // Row types come back in adapter order, and tests compare whole lists, so the order of
        // rows matters as much as which rows are present.
        for (CalendarItem item : layout.listAdapter.mData) {
            types.add(item.type);
        }
        return types;
    }

    private String listedDate() {
        // Every test takes the first row's date as the day the list was built for.
        return layout.listAdapter.mData.get(0).date;
    }

    @Test
    public void titleShowsTheMonthAndThePagerPagesBetweenMonths() throws Exception {
        period(-3);
        open();
        assertEquals(monthTitle(day(0)), title());
        // monthPosition is the pager index of the month shown on opening; the index one higher is
        // the following month.
        int position = layout.monthPosition;

        layout.dateViewPager.setCurrentItem(position + 1, false);
        settle();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar months are zero-based, hence the +1. The title has no zero padding.
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", title());

        layout.dateViewPager.setCurrentItem(position, false);
        settle();
        assertEquals(monthTitle(day(0)), title());
    }

    @Test
    public void theNextMonthControlSelectsTheSameDayOfTheNextMonth() throws Exception {
        period(-3);
        open();
        layout.setRightMonth();
        settle();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // %tF formats as yyyy-MM-dd. Calendar.add clamps to the last day of a shorter month, so on
        // the 31st the expected date is the end of next month.
        assertEquals(String.format("%tF", next), listedDate());
    }

    @Test
    public void withoutARecordedPeriodADayIsOfUnknownType() {
        // There is no period() call here, so day types are worked out with no period on record.
        MenstrualCalendar.loadMenstrualData();
        assertEquals(8, MenstrualCalendar.getDayType(day(0)));
    }

    @Test
    public void draggingTheGridUpCollapsesItToAWeekStripAndDownExpandsIt() throws Exception {
        period(-3);
        open();
        View week = layout.findViewById(R.id.week_calendar);
        // The week strip stays hidden while the full month grid shows.
        assertEquals(View.INVISIBLE, week.getVisibility());

        // The drag starts 10 px below the list's top and moves up by the whole grid height. A
        // negative distance means an upward move.
        drag(layout.listView.getTop() + 10, -CalendarLayout.calendarHeight);
        assertEquals(View.VISIBLE, week.getVisibility());

        drag(CalendarLayout.calendarHeight / 6 + 10, CalendarLayout.calendarHeight);
        assertEquals(View.INVISIBLE, week.getVisibility());
    }

    private void drag(int fromY, int distance) throws InterruptedException {
        // All events share one down time t. Moves come every 100 ms and the up 100 ms after the
        // last move. With a distance of -600, the moves land at fromY -60, -120, and so on down to
        // -600.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 100, MotionEvent.ACTION_MOVE, x, fromY + distance * step / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, fromY + distance, 0));
        settle();
    }

    @Test
    public void daysShowPeriodPredictedPeriodOvulationAndFertileStates() throws Exception {
        period(-3);
        open();
        // 28-day cycle from 3 days ago: period days 0-4, fertile 9-18 with ovulation on 14, next period on 28
        DayView today = cell(day(0));
        // Today is 3 days into the period, so its type is 1, it gets the period background, and
        // its number is replaced by the today text.
        assertEquals(1, today.getDPInfo().dayType);
        assertEquals(R.drawable.ca_calendar_item_period_choose_background, shadowOf(today.findViewById(R.id.date_ll).getBackground()).getCreatedFromResId());
        assertEquals(app.getString(R.string.calendar_today_text), ((TextView) today.findViewById(R.id.calender_solar_day)).getText().toString());

        // The period's first day shows the start label in the ovulation icon slot.
        DayView start = cell(day(-3));
        assertEquals(View.VISIBLE, start.findViewById(R.id.img_ovulation).getVisibility());
        assertEquals(R.drawable.ca_calender_label_mc_begin, shadowOf(((android.widget.ImageView) start.findViewById(R.id.img_ovulation)).getDrawable()).getCreatedFromResId());

        // day(11) is 3 + 11 = 14 days after the start, the ovulation day. day(8) is cycle day 11,
        // inside the fertile range. day(25) is cycle day 28, the predicted next period.
        DayView ovulation = cell(day(11));
        assertEquals(3, ovulation.getDPInfo().dayType);
        assertEquals(View.VISIBLE, ovulation.findViewById(R.id.img_ovulation).getVisibility());
        assertEquals(4, cell(day(8)).getDPInfo().dayType);
        DayView predicted = cell(day(25));
        assertEquals(2, predicted.getDPInfo().dayType);
        assertEquals(R.drawable.ca_calendar_item_forecast_period_background, shadowOf(predicted.findViewById(R.id.date_ll).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pregnantDaysTakeTheColourOfTheirStage() throws Exception {
        // The shared user role is switched to pregnancy, with a due date 100 days ahead, before
        // the tab loads, so day types come from the pregnancy stages instead of the cycle.
        RoleEn role = UserController.INSTANCE.getRoleEn();
        role.setRoleType(RoleEn.ROLE_PREGNANCY);
        role.setDue(com.lorretix.apps.pregnancy.util.CalendarDateUtil.parseMillis(day(100)));
        period(-200);
        open();
        // due in 100 days: today is day 180 of 280, the middle stage; day 190 on starts the last
        DayView today = cell(day(0));
        assertEquals(10, today.getDPInfo().dayType);
        assertEquals(app.getResources().getColor(R.color.ca_pregnancy_middle), ((TextView) today.findViewById(R.id.calender_solar_day)).getCurrentTextColor());
        assertEquals(11, cell(day(10)).getDPInfo().dayType);
        // A pregnant day lists a row of type 5 and shows the pregnancy legend.
        assertTrue(rowTypes().contains(5));
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ll_explain_pregnancy).getVisibility());
    }

    @Test
    public void tappingADaySelectsItListsItsRecordsAndBackToTodayReturns() throws Exception {
        period(-3);
        open();
        assertEquals(day(0), listedDate());
        // This is the full row set for a period day, in display order. Later tests find rows by
        // these numbers, for example 15 flow, 16 pain, 3 sex, 4 mood, 20 habits, 12 temperature.
        assertEquals(java.util.Arrays.asList(1, 2, 15, 16, 3, 4, 5, 18, 12, 17, 20, 10), rowTypes());
        View todayButton = fragment.getView().findViewById(R.id.iv_today);
        // The back-to-today button is hidden while today is selected.
        assertEquals(View.INVISIBLE, todayButton.getVisibility());

        // Picks a neighbour in the same month. On the 1st, yesterday would fall in the previous
        // month, so tomorrow is used instead.
        String other = day(0).endsWith("-01") ? day(1) : day(-1);
        cell(other).findViewById(R.id.date_ll).performClick();
        settle();
        assertEquals(other, listedDate());
        assertEquals(View.VISIBLE, todayButton.getVisibility());

        tap(todayButton);
        settle();
        assertEquals(day(0), listedDate());
        assertEquals(View.INVISIBLE, todayButton.getVisibility());
    }

    @Test
    public void aFutureDayShowsItsForecast() throws Exception {
        period(-3);
        open();
        cell(day(11)).findViewById(R.id.date_ll).performClick();
        settle();
        // A future day has only two rows, the first row and a forecast. day(11) is the ovulation
        // day in this cycle, which the forecast title names.
        assertEquals(java.util.Arrays.asList(1, 7), rowTypes());
        ListView list = layout.listView;
        // Calling getView with a null convertView builds the row outside the list's own layout, so
        // its text can be read without scrolling.
        View future = list.getAdapter().getView(1, null, list);
        assertEquals("预测当日属于排卵日", ((TextView) future.findViewById(R.id.tv_future_title)).getText().toString());
    }

    @Test
    public void theTitleOpensAYearAndMonthWheelThatJumpsThere() throws Exception {
        period(-3);
        open();
        tap(fragment.getView().findViewById(R.id.date_title_tv));
        AlertDialog wheel = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(wheel);
        // findPickers walks the dialog's view tree depth-first, so the year wheel comes first and
        // the month wheel second.
        List<NumberPicker> wheels = findPickers(wheel.getWindow().getDecorView());
        // years run as far as the calendar's months, 1980 to 2030
        assertEquals("2030 年", wheels.get(0).getDisplayedValues()[wheels.get(0).getMaxValue()]);
        // Year values are offsets from 1980, so 45 picks 2025. Month values are zero-based, so 1
        // is February.
        wheels.get(0).setValue(2025 - 1980);
        wheels.get(1).setValue(1);
        wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2025年2月", title());
        assertTrue(listedDate().startsWith("2025-02-"));
    }

    private static List<NumberPicker> findPickers(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findPickers(group.getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void theStatisticsButtonOpensTheStatisticsHomeAndTheLegendItsWebPage() throws Exception {
        period(-3);
        open();
        tap(fragment.getView().findViewById(R.id.iv_stat));
        // getNextStartedActivity takes the oldest started intent not yet read, so each check gets
        // the intent from the tap just before it.
        Intent stat = shadowOf(app).getNextStartedActivity();
        assertEquals(AnalysisMainActivity.class.getName(), stat.getComponent().getClassName());

        ListView list = layout.listView;
        // The list's first child is the legend row; clicking it opens the web page, whose address
        // arrives in the data extra.
        list.getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("data").endsWith("/period/index.html"));
    }

    /** The displayed row of that type in the selected day's list. */
    private View row(int type) throws InterruptedException {
        ListView list = layout.listView;
        // indexOf gives the first row of that type, and setSelection scrolls it into view. A
        // ListView holds only visible children, so the child index is the position minus the first
        // visible position.
        int position = rowTypes().indexOf(type);
        list.setSelection(position);
        settle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void select(String date) throws InterruptedException {
        cell(date).findViewById(R.id.date_ll).performClick();
        settle();
        assertEquals(date, listedDate());
    }

    private static List<MenstrualInfo> periods() {
        // Passing false lists periods oldest start first, so index 1 is the later of two records.
        return MenstrualManager.getInstance().queryAll(false);
    }

    private String tip() throws InterruptedException {
        // Row type 2 is the period row. Its tip text says whether tapping the button would start
        // or end a period on the selected day.
        return ((TextView) row(2).findViewById(R.id.menstrual_tip_text)).getText().toString();
    }

    @Test
    public void periodStartIsAddedMovedEndedAndDeleted() throws Exception {
        // With one period from 20 days ago, the tip on day(-5) offers a start, and tapping adds a
        // second record beginning there.
        period(-20);
        open();
        select(day(-5));
        assertEquals(app.getString(R.string.yi_ma_come), tip());
        tap(row(2).findViewById(R.id.menstrual_start_iv));
        settle();
        assertEquals(2, periods().size());
        assertEquals(day(-5), periods().get(1).startTime);
        assertEquals(1, cell(day(-5)).getDPInfo().dayType);

        // Two days into the new period, the same button ends it, setting overTime to day(-3).
        select(day(-3));
        assertEquals(app.getString(R.string.yi_ma_go), tip());
        tap(row(2).findViewById(R.id.menstrual_start_iv));
        settle();
        assertEquals(day(-3), periods().get(1).overTime);

        // On a day before the current start, the button asks to move the start. The dialog title
        // names the old and new month-day dates, -5 and -7.
        select(day(-7));
        tap(row(2).findViewById(R.id.menstrual_start_iv));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.update_start_time, DateUtil.formatMonthDay(day(-5)), DateUtil.formatMonthDay(day(-7))),
                shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(day(-7), periods().get(1).startTime);

        // On the start day the button shows as selected. Tapping it there deletes that record and
        // leaves only the one from day(-20).
        select(day(-7));
        assertTrue(row(2).findViewById(R.id.menstrual_start_iv).isSelected());
        tap(row(2).findViewById(R.id.menstrual_start_iv));
        settle();
        assertEquals(1, periods().size());
        assertEquals(day(-20), periods().get(0).startTime);
    }

    @Test
    public void periodChangesThatWouldBreakTheRecordAreRefused() throws Exception {
        // A 25-day period from day(-30) to day(-6) is written directly through MenstrualHelper
        // instead of period().
        MenstrualInfo long_ = new MenstrualInfo();
        long_.startTime = day(-30);
        long_.overTime = day(-6);
        MenstrualHelper.addMenstrual(long_, null);
        open();
        // an end 28 days (a whole cycle) from the start is refused
        select(day(-2));
        assertEquals(app.getString(R.string.yi_ma_go), tip());
        tap(row(2).findViewById(R.id.menstrual_start_iv));
        assertEquals(app.getString(R.string.cannot_modify_menstrual_end_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused change leaves the stored end as it was.
        assertEquals(day(-6), periods().get(0).overTime);

        // tapping the end day again only explains
        select(day(-6));
        tap(row(2).findViewById(R.id.menstrual_start_iv));
        assertEquals(app.getString(R.string.click_menstrual_end_day_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the only record cannot be deleted
        select(day(-30));
        tap(row(2).findViewById(R.id.menstrual_start_iv));
        // This refusal is a toast, not a dialog.
        assertEquals(app.getString(R.string.keep_at_least_one_date), ShadowToast.getTextOfLatestToast());
        assertEquals(1, periods().size());
    }

    @Test
    public void flowAndPainLevelsAreSavedShownAgainAndClearedByTheSameBox() throws Exception {
        period(-2);
        open();
        // Today is 2 days into a period, so the flow (15) and pain (16) rows show. Each level box
        // shows its own toast.
        tap(row(15).findViewById(R.id.cb_flow_3));
        assertEquals("月经量正常~", ShadowToast.getTextOfLatestToast());
        tap(row(16).findViewById(R.id.cb_flow_4));
        assertEquals("非常痛~", ShadowToast.getTextOfLatestToast());

        // Reopening rebuilds the tab from storage, so the checked boxes prove the levels were
        // saved.
        open();
        View flow = row(15);
        assertTrue(((CheckBox) flow.findViewById(R.id.cb_flow_3)).isChecked());
        assertFalse(((CheckBox) flow.findViewById(R.id.cb_flow_4)).isChecked());
        assertTrue(((CheckBox) row(16).findViewById(R.id.cb_flow_4)).isChecked());
        // Tapping the checked box again clears only flow, to 0; pain keeps 4.
        tap(row(15).findViewById(R.id.cb_flow_3));
        assertEquals(0, RecordRepository.getSharedInstance().getRecord(day(0)).flow);
        assertEquals(4, RecordRepository.getSharedInstance().getRecord(day(0)).menalgia);
    }

    @Test
    public void aRowBoundAgainToADayWithoutLevelsShowsNone() {
        CalendarDay had = new CalendarDay();
        had.date = day(-1);
        had.dayType = 1;
        CalendarDay none = new CalendarDay();
        none.date = day(-2);
        none.dayType = 1;
        // getRecord gives a row for the date to fill in. The other day never gets any values.
        RecordBean bean = RecordRepository.getSharedInstance().getRecord(had.date);
        bean.flow = 3;
        bean.menalgia = 2;
        bean.habit = "10100";
        RecordRepository.getSharedInstance().saveRecord(bean);
        // Each cell instance is bound first to the day with values and then to the day without. A
        // check left over from the first bind would fail the second assertion.
        CalendarCell[] cells = {new FlowCell(), new MenalgiaItem(), new HabitCell()};
        // The first box of each row is expected to be checked whenever a level is set, here flow 3
        // and pain 2. The habit string "10100" starts with 1, so the first habit box is checked
        // too.
        int[] firstBoxes = {R.id.cb_flow_1, R.id.cb_flow_1, R.id.cb_habit_1};
        for (int i = 0; i < cells.length; i++) {
            assertTrue(((CheckBox) cells[i].bind(new CalendarItem(had, 15), 0).findViewById(firstBoxes[i])).isChecked());
            assertFalse(((CheckBox) cells[i].bind(new CalendarItem(none, 15), 0).findViewById(firstBoxes[i])).isChecked());
        }
    }

    @Test
    public void sexMoodAndHabitsAreSavedShownAgainAndMarkTheDay() throws Exception {
        period(-2);
        open();
        tap(row(3).findViewById(R.id.home_feed_sw_sex));
        tap(row(4).findViewById(R.id.cb_mood_2));
        assertEquals("心情不错呦(￣▽￣)~*", ShadowToast.getTextOfLatestToast());
        // Habit boxes 1 and 3 save as "10100", one character per habit, with 1 at positions 0 and
        // 2.
        tap(row(20).findViewById(R.id.cb_habit_1));
        tap(row(20).findViewById(R.id.cb_habit_3));
        assertEquals("吃水果", ShadowToast.getTextOfLatestToast());
        settle();
        DayView today = cell(day(0));
        // Saved sex and habit entries mark today's cell with their icons.
        assertEquals(View.VISIBLE, today.findViewById(R.id.img_makelove).getVisibility());
        assertEquals(View.VISIBLE, today.findViewById(R.id.img_task).getVisibility());

        open();
        assertTrue(((CheckBox) row(3).findViewById(R.id.home_feed_sw_sex)).isChecked());
        assertTrue(((CheckBox) row(4).findViewById(R.id.cb_mood_2)).isChecked());
        View habits = row(20);
        assertTrue(((CheckBox) habits.findViewById(R.id.cb_habit_1)).isChecked());
        assertFalse(((CheckBox) habits.findViewById(R.id.cb_habit_2)).isChecked());
        assertEquals("10100", RecordRepository.getSharedInstance().getRecord(day(0)).habit);
        assertEquals(View.VISIBLE, cell(day(0)).findViewById(R.id.img_makelove).getVisibility());

        // Tapping the checked mood again clears it to 0.
        tap(row(4).findViewById(R.id.cb_mood_2));
        assertEquals(0, RecordRepository.getSharedInstance().getMood(day(0)));
    }

    @Test
    public void temperatureIsPickedShownWithItsBandAndCleared() throws Exception {
        period(-2);
        open();
        tap(row(12).findViewById(R.id.iv_item_add));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = findPickers(picker.getWindow().getDecorView());
        // The picker opens at 1 and 50 in its two columns. Setting the second column to 45 saves
        // 36.45, which falls in the normal band.
        assertEquals(1, columns.get(0).getValue());
        assertEquals(50, columns.get(1).getValue());
        columns.get(1).setValue(45);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("36.45℃(正常)", ((TextView) row(12).findViewById(R.id.tv_result_temp)).getText().toString());
        assertEquals(View.VISIBLE, cell(day(0)).findViewById(R.id.img_temp).getVisibility());

        open();
        TextView shown = row(12).findViewById(R.id.tv_result_temp);
        assertEquals("36.45℃(正常)", shown.getText().toString());
        tap(shown);
        picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(45, findPickers(picker.getWindow().getDecorView()).get(1).getValue());
        // The neutral button clears the value: the stored temperature becomes an empty string, the
        // add icon returns and today's marker hides.
        picker.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals("", RecordRepository.getSharedInstance().getTemperature(day(0)));
        assertEquals(View.VISIBLE, row(12).findViewById(R.id.iv_item_add).getVisibility());
        assertEquals(View.INVISIBLE, cell(day(0)).findViewById(R.id.img_temp).getVisibility());
    }

    @Test
    public void temperatureBandsFollowTheValue() {
        CalendarDay day = new CalendarDay();
        day.date = day(-1);
        // Each band is listed by its lower and upper edges; lower edges are inclusive, so 36.00 is
        // normal while 35.99 is low. 34.99, below the lowest band, gets no label.
        String[][] bands = {{"35.00", "低温"}, {"35.99", "低温"}, {"36.00", "正常"}, {"37.29", "正常"},
                {"37.30", "低烧"}, {"37.99", "低烧"}, {"38.00", "高烧"}, {"42.99", "高烧"}, {"34.99", ""}};
        for (String[] band : bands) {
            RecordRepository.getSharedInstance().setTemperature(day.date, band[0]);
            View row = new TemperatureItem().bind(new CalendarItem(day, 12), 0);
            // An empty band text means the value is shown without a bracketed label.
            String label = band[1].isEmpty() ? "" : "(" + band[1] + ")";
            // The value is used as the assertion message, so a failure names the temperature that
            // failed.
            assertEquals(band[0], band[0] + "℃" + label, ((TextView) row.findViewById(R.id.tv_result_temp)).getText().toString());
        }
    }

    @Test
    public void recordRowsOpenTheSymptomWeightAndLeucorrheaPages() throws Exception {
        period(-2);
        open();
        // Symptoms (5) and leucorrhea (18) open on a row click, weight (17) only through its add
        // icon. Each one passes today's date under its own extra key.
        row(5).performClick();
        Intent symptom = shadowOf(app).getNextStartedActivity();
        assertEquals(CalendarSymptomActivity.class.getName(), symptom.getComponent().getClassName());
        assertEquals(day(0), symptom.getStringExtra("symptom_date"));

        row(17).findViewById(R.id.iv_item_add).performClick();
        Intent weight = shadowOf(app).getNextStartedActivity();
        assertEquals(WeightEditActivity.class.getName(), weight.getComponent().getClassName());
        assertEquals(day(0), weight.getStringExtra("key_data"));

        row(18).performClick();
        Intent leukorrhea = shadowOf(app).getNextStartedActivity();
        assertEquals(LeukorrheaActivity.class.getName(), leukorrhea.getComponent().getClassName());
        assertEquals(day(0), leukorrhea.getStringExtra("date"));
    }

    @Test
    public void monthGridsHaveFourToSixRowsWithSundayFirst() {
        MenstrualCalendar.buildCalendarCache(app);
        // getMonthPosition maps a year and month to its index in the month cache.
        CalendarDay[][] feb2015 = MenstrualCalendar.monthCache.get(MenstrualCalendar.getMonthPosition(2015, 2));
        // February 2015 starts on a Sunday and has 28 days, so it fills exactly four rows starting
        // at [0][0].
        assertEquals(4, feb2015.length);
        assertEquals("1", feb2015[0][0].label);
        CalendarDay[][] feb2024 = MenstrualCalendar.monthCache.get(MenstrualCalendar.getMonthPosition(2024, 2));
        assertEquals(5, feb2024.length);
        // February 2024 starts on a Thursday, column 4 with Sunday as 0, so columns 0 to 3 of row
        // 0 are blank. Its 29th lands at [4][4].
        assertEquals("", feb2024[0][3].label);
        assertEquals("2024-02-01", feb2024[0][4].date);
        assertEquals("2024-02-29", feb2024[4][4].date);
        assertEquals(4, feb2024[4][4].weekDay);
        CalendarDay[][] mar2025 = MenstrualCalendar.monthCache.get(MenstrualCalendar.getMonthPosition(2025, 3));
        // March 2025 starts on a Saturday, so its 31 days need six rows, with the 31st a Monday at
        // [5][1].
        assertEquals(6, mar2025.length);
        assertEquals("31", mar2025[5][1].label);

        MonthView view = new MonthView(app);
        view.setData(feb2024);
        // Setting a four-row month after a five-row one must leave four row views, not keep the
        // extra row.
        view.setData(feb2015);
        assertEquals(4, view.getChildCount());
    }
}
