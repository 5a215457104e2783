/*
 * Tests the statistics pages. Each test signs a user in with a cycle profile, writes day records
 * and period rows straight into the repositories, opens a page and reads its list rows, chart
 * entries and coloured spans. Days are named by day of the current month, so every figure is
 * counted over this month. Records of another user or of last month are added where a test checks
 * that they are left out. The helpers read only rows the RecyclerView has attached, which is why
 * the screen is tall.
 */
package com.lorretix.apps.pregnancy.analysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.albetra.baby.R;
import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.UserEn;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.lorretix.apps.pregnancy.TestDb;
import com.lorretix.apps.pregnancy.analysis.habit.StatHabitActivity;
import com.lorretix.apps.pregnancy.analysis.love.LoveHistoryActivity;
import com.lorretix.apps.pregnancy.analysis.main.AnalysisMainActivity;
import com.lorretix.apps.pregnancy.analysis.period.PeriodHistoryActivity;
import com.lorretix.apps.pregnancy.analysis.symptom.StatSymptomActivity;
import com.lorretix.apps.pregnancy.analysis.temperature.TempHistoryActivity;
import com.lorretix.apps.pregnancy.analysis.weight.WeightHistoryActivity;
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.item.HabitCell;
import com.lorretix.apps.pregnancy.calendar.item.SymptomItem;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/**
 * The tall screen lets every row of these short lists be laid out. column reads attached children
 * only, so rows off the screen would be missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AnalysisJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestDb.start();
    }

    /** Signs in, as the login and role pages leave a user: 28-day cycle, 5-day period. */
    private static void signIn(String uid, int circle, int duration, String lastPeriod) {
        // The role fields are set on the user before save, so the saved user carries the cycle
        // profile. Calling this again with another uid switches users.
        UserEn user = new UserEn();
        user.setUid(uid);
        user.setSessionToken("t");
        user.setRoleType(RoleEn.ROLE_PREPARE);
        user.setCircle(circle);
        user.setDuration(duration);
        user.setLastPeriod(CalendarDateUtil.parseMillis(lastPeriod));
        user.save();
    }

    /** This month's day, as the pages date their records. */
    private static String day(int dayOfMonth) {
        // Only the day of month changes, so day(1) is the first of this month and day(d) can fall
        // after today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return CalendarDateUtil.formatDate(c.getTimeInMillis());
    }

    /** Records a day as the calendar's items do. */
    private static void record(String date, Consumer<RecordBean> edit) {
        RecordRepository repository = RecordRepository.getInstance();
        // The lambda edits whatever record getRecord returns for the date, and the record is saved
        // back.
        RecordBean bean = repository.getRecord(date);
        edit.accept(bean);
        repository.saveRecord(bean);
    }

    private static void period(String start, String over) {
        MenstrualInfo info = new MenstrualInfo();
        info.startTime = start;
        info.overTime = over;
        // Inserted directly through MenstrualManager. An empty or null over time is how the tests
        // leave a period's end unset.
        MenstrualManager.getInstance().insert(info);
    }

    private static <T extends Activity> T open(Class<T> page) {
        return Robolectric.buildActivity(page).setup().get();
    }

    /** The text of one view in each row of a list. */
    private static List<String> column(View root, int listId, int textId) {
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Rows come in child order, which is display order for the attached rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> statColumn(Activity page, int textId) {
        return column(page.findViewById(R.id.fragment_stat), R.id.rv_stat, textId);
    }

    private static float[] ys(List<? extends Entry> entries) {
        float[] ys = new float[entries.size()];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = entries.get(i).getY();
        }
        return ys;
    }

    private static List<Entry> line(Activity page) {
        LineChart chart = page.findViewById(R.id.fragment_line).findViewById(R.id.chart);
        // Returns the entries of the first data set. On these pages entry i stands for day i+1 of
        // the month, as the tests below show.
        return ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
    }

    private static BarDataSet bars(Activity page) {
        BarChart chart = page.findViewById(R.id.fragment_bar).findViewById(R.id.chart);
        return (BarDataSet) chart.getData().getDataSetByIndex(0);
    }

    private static List<String> spans(TextView view) {
        Spanned text = (Spanned) view.getText();
        List<String> coloured = new ArrayList<>();
        // Lists the text under each ForegroundColorSpan in the order getSpans returns them, which
        // need not be their order in the text.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            coloured.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return coloured;
    }

    @Test
    public void statisticsHomeShowsThisMonthsFiguresAndEachCardOpensItsPage() {
        // The "other" user's love record on day 2 must not count once "home" signs in. The record
        // dated before the first of the month must not count either.
        signIn("other", 28, 5, day(1));
        record(day(2), b -> b.sex = 1);
        signIn("home", 28, 5, day(1));
        record(day(2), b -> { b.sex = 1; b.habit = "10100"; b.temperature = "36.5"; b.weight = "52.5"; });
        record(day(3), b -> { b.sex = 1; b.habit = "00000"; b.symptom = "01"; b.temperature = "38.2"; b.weight = "50.0"; });
        record(CalendarDateUtil.addDays(day(1), -1), b -> { b.sex = 1; b.symptom = "01"; b.weight = "60.0"; });
        Activity host = open(Activity.class);

        ARouter.getInstance().build("/bb_tool_calendar/analysisMain").navigation(host);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AnalysisMainActivity.class.getName(), started.getComponent().getClassName());
        AnalysisMainActivity home = Robolectric.buildActivity(AnalysisMainActivity.class, started).setup().get();

        View root = home.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("经期统计", "爱爱统计", "习惯统计", "症状统计", "体温统计", "体重统计"),
                column(root, R.id.rv_content, R.id.tv_section));
        // The cycle card repeats 28 and 5. Love counts days 2 and 3 only, so 2. Habit counts 1
        // day, day 2, because the all-zero string on day 3 is not a kept day. Symptom counts 1,
        // day 3. Temperature and weight each count days 2 and 3, so 2.
        assertEquals(Arrays.asList("周期28天，经期5天", "本月内爱爱2次", "本月内记录1天", "本月内记录1次", "本月内记录2次", "本月内记录2次"),
                column(root, R.id.rv_content, R.id.tv_title));
        // The temperature verdict counts one high day out of 36.5 and 38.2. The weight verdict
        // takes its maximum and minimum from this month only, so last month's 60.0 is left out.
        assertEquals(Arrays.asList("周期正常行经正常", "怀孕几率低", "记录太少了", "身体太棒了", "高温天数1天", "最大值52.5公斤,最小值50.0公斤"),
                column(root, R.id.rv_content, R.id.tv_subtitle));
        RecyclerView cards = home.findViewById(R.id.rv_content);
        // Only the two weight figures are coloured in that card.
        assertEquals(Arrays.asList("52.5", "50.0"), spans(cards.getChildAt(5).findViewById(R.id.tv_subtitle)));

        Class<?>[] pages = {PeriodHistoryActivity.class, LoveHistoryActivity.class, StatHabitActivity.class,
                StatSymptomActivity.class, TempHistoryActivity.class, WeightHistoryActivity.class};
        // The cards are clicked in display order, and each must start the page at the same index
        // in pages.
        for (int i = 0; i < pages.length; i++) {
            cards.getChildAt(i).performClick();
            assertEquals(pages[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void periodHistoryListsEachPeriodsStartLengthAndGapWithStackedBars() {
        // Periods start 60, 31 and 2 days ago, so both gaps are 29 days. The first ends 3 days
        // after it starts, giving 4 days counted inclusively. The second has no end and takes the
        // user's 5-day duration, and the current one is shown as still in progress.
        String today = CalendarDateUtil.formatDate(System.currentTimeMillis());
        String first = CalendarDateUtil.addDays(today, -60);
        String second = CalendarDateUtil.addDays(today, -31);
        String current = CalendarDateUtil.addDays(today, -2);
        signIn("period", 28, 5, current);
        period(first, CalendarDateUtil.addDays(first, 3));
        period(second, "");
        period(current, "");

        PeriodHistoryActivity page = open(PeriodHistoryActivity.class);

        View root = page.findViewById(android.R.id.content);
        assertEquals(Arrays.asList(first, second, current), column(root, R.id.rv_period, R.id.tv_period_start));
        assertEquals(Arrays.asList("4天", "5天", "进行中"), column(root, R.id.rv_period, R.id.tv_period_duration));
        assertEquals(Arrays.asList("29天", "29天", "进行中"), column(root, R.id.rv_period, R.id.tv_period_circle));
        BarDataSet bars = bars(page);
        // Each bar stacks the period length and the rest of the cycle: 4 + 25 = 29 for the first.
        // The current one gets 5 + 23 = 28, from the user's 28-day circle. A bar's data is its
        // start date without the year and its dash.
        assertArrayEquals(new float[]{4, 25}, bars.getValues().get(0).getYVals(), 0f);
        assertArrayEquals(new float[]{5, 23}, bars.getValues().get(2).getYVals(), 0f);
        assertEquals(current.substring(5), bars.getValues().get(2).getData());
        assertArrayEquals(new String[]{"行经时长", "周期"}, bars.getStackLabels());
    }

    @Test
    public void periodHistoryTakesAMonthOffGapsOverFiftyDaysAndReadsAMissingEnd() {
        // Gaps of 62 and 60 days are shown as 32 and 30, because 30 is taken off each. A null end
        // and an empty end both read as the user's 5 days, so the bars stack 5 + 27 and 5 + 25.
        String first = CalendarDateUtil.addDays(CalendarDateUtil.formatDate(System.currentTimeMillis()), -200);
        String second = CalendarDateUtil.addDays(first, 62);
        String third = CalendarDateUtil.addDays(second, 60);
        signIn("gaps", 28, 5, third);
        period(first, null);
        period(second, "");
        period(third, "");

        PeriodHistoryActivity page = open(PeriodHistoryActivity.class);

        View root = page.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("5天", "5天", "5天"), column(root, R.id.rv_period, R.id.tv_period_duration));
        assertEquals(Arrays.asList("32天", "30天", "进行中"), column(root, R.id.rv_period, R.id.tv_period_circle));
        assertArrayEquals(new float[]{5, 27}, bars(page).getValues().get(0).getYVals(), 0f);
        assertArrayEquals(new float[]{5, 25}, bars(page).getValues().get(1).getYVals(), 0f);
    }

    @Test
    public void loveHistoryListsTheMarkedDaysWithTheirPhaseAndTheMonthsChanceLine() {
        signIn("love", 28, 5, day(1));
        period(day(1), day(5));
        record(day(3), b -> b.sex = 1);
        record(day(15), b -> b.sex = 1);
        record(day(16), b -> b.mood = 2);
        MenstrualCalendar.loadMenstrualData(); // as the calendar does when shown, before its statistics button

        LoveHistoryActivity page = open(LoveHistoryActivity.class);

        // Only days marked with sex are listed, newest first, so the mood-only record on day 16 is
        // left out. Day 3 falls inside the recorded period of days 1 to 5.
        assertEquals(Arrays.asList(day(15), day(3)), statColumn(page, R.id.tv_date));
        assertEquals(Arrays.asList("排卵日", "月经期"), statColumn(page, R.id.tv_temp));
        List<Entry> chance = line(page);
        // The chance line has one entry per day of the current month, so entries 13 and 14 are
        // days 14 and 15.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), chance.size());
        assertEquals(36f, chance.get(13).getY(), 0f);
        assertEquals(32f, chance.get(14).getY(), 0f);
    }

    @Test
    public void temperatureHistoryListsValuesNewestFirstAndDrawsTheMonthOnA36To40Axis() {
        signIn("temperature", 28, 5, day(1));
        record(day(3), b -> b.temperature = "36.5");
        record(day(5), b -> b.temperature = "37.2");
        record(day(4), b -> b.weight = "50.0");

        TempHistoryActivity page = open(TempHistoryActivity.class);

        assertEquals(Arrays.asList(day(5), day(3)), statColumn(page, R.id.tv_date));
        assertEquals(Arrays.asList("37.2", "36.5"), statColumn(page, R.id.tv_temp));
        // A day with no reading repeats the previous reading, and days before the first reading
        // are 0. So day 4 keeps 36.5 and day 6 keeps 37.2. The weight-only record on day 4 adds
        // nothing to the list.
        assertArrayEquals(new float[]{0f, 0f, 36.5f, 36.5f, 37.2f, 37.2f}, Arrays.copyOf(ys(line(page)), 6), 0f);
        LineChart chart = page.findViewById(R.id.fragment_line).findViewById(R.id.chart);
        assertEquals(36f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(40f, chart.getAxisLeft().getAxisMaximum(), 0f);
    }

    @Test
    public void weightHistoryListsValuesNewestFirstAndDrawsTheMonthFrom40Kilos() {
        signIn("weight", 28, 5, day(1));
        record(day(2), b -> b.weight = "52.5");
        record(day(4), b -> b.weight = "51.0");

        WeightHistoryActivity page = open(WeightHistoryActivity.class);

        assertEquals(Arrays.asList(day(4), day(2)), statColumn(page, R.id.tv_date));
        assertEquals(Arrays.asList("51.0", "52.5"), statColumn(page, R.id.tv_temp));
        // The line fills gaps as the temperature line does: day 1 is 0, day 3 keeps 52.5 and day 5
        // keeps 51.
        assertArrayEquals(new float[]{0f, 52.5f, 52.5f, 51f, 51f}, Arrays.copyOf(ys(line(page)), 5), 0f);
        LineChart chart = page.findViewById(R.id.fragment_line).findViewById(R.id.chart);
        assertEquals(40f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals("体重记录", ((TextView) page.findViewById(R.id.fragment_line).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void habitStatisticsListsTheDaysKeptWithFiveLabelStackedBars() {
        signIn("habit", 28, 5, day(1));
        record(day(2), b -> b.habit = "10100");
        record(day(4), b -> b.habit = "00000");
        record(day(6), b -> b.habit = "11001");

        StatHabitActivity page = open(StatHabitActivity.class);

        // The all-zero day 4 is left out of the list but still has a bar. Bar 0 is day 2's 10100
        // and bar 2 is day 6's 11001, with one stack segment per character.
        assertEquals(Arrays.asList(day(6), day(2)), statColumn(page, R.id.tv_date));
        assertEquals(Arrays.asList(HabitCell.formatHabits("11001"), HabitCell.formatHabits("10100")), statColumn(page, R.id.tv_temp));
        BarDataSet bars = bars(page);
        List<float[]> stacks = new ArrayList<>();
        for (BarEntry entry : bars.getValues()) {
            stacks.add(entry.getYVals());
        }
        assertArrayEquals(new float[]{1, 0, 1, 0, 0}, stacks.get(0), 0f);
        assertArrayEquals(new float[]{1, 1, 0, 0, 1}, stacks.get(2), 0f);
        assertEquals(HabitCell.suggestions, Arrays.asList(bars.getStackLabels()));
        // Each of the five stack segments has its own colour, so the set of their five colours has
        // size 5.
        assertEquals(5, new java.util.HashSet<>(Arrays.asList(bars.getColor(0), bars.getColor(1), bars.getColor(2), bars.getColor(3), bars.getColor(4))).size());
        BarChart chart = page.findViewById(R.id.fragment_bar).findViewById(R.id.chart);
        assertEquals(5.4f, chart.getAxisLeft().getAxisMaximum(), 0f);
    }

    @Test
    public void symptomStatisticsListsTheDaysWithSymptomsAndTheirSummary() {
        signIn("symptom", 28, 5, day(1));
        record(day(3), b -> { b.symptom = "0101"; b.symptomTxt = "头晕"; });
        record(day(5), b -> b.mood = 1);

        StatSymptomActivity page = open(StatSymptomActivity.class);

        // Only the day with a symptom string is listed; the mood-only day 5 is not.
        assertEquals(Arrays.asList(day(3)), statColumn(page, R.id.tv_date));
        assertEquals(Arrays.asList(SymptomItem.buildSymptomSummary(page, "0101", "头晕")), statColumn(page, R.id.tv_temp));
    }

    @Test
    public void homeVerdictsNameShortAndLongCyclesAndColourTheirWords() {
        // A 36-day cycle with a 2-day period gives the verdict for a long cycle with a short
        // period. Five love days this month give the verdict for a medium chance.
        signIn("verdicts", 36, 2, day(1));
        for (int d = 1; d <= 5; d++) {
            record(day(d), b -> b.sex = 1);
        }

        AnalysisMainActivity home = open(AnalysisMainActivity.class);

        RecyclerView cards = home.findViewById(R.id.rv_content);
        TextView periodVerdict = cards.getChildAt(0).findViewById(R.id.tv_subtitle);
        assertEquals("周期过长行经太短", periodVerdict.getText().toString());
        // The two coloured words come in getSpans order. The period-length word is listed before
        // the cycle word, although the text has them the other way round.
        assertEquals(Arrays.asList("太短", "过长"), spans(periodVerdict));
        assertEquals("怀孕几率中等", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_subtitle)).getText().toString());
    }
}
