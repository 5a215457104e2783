/*
 * Opens the symptom, leukorrhea and weight pages through their ARouter routes from a plain host
 * activity and acts on their rows as a user would. After saving, the tests read back what
 * RecordRepository stored and what the calendar's day cells show. Each route call only records an
 * Intent on the application, and startNext takes that Intent and builds the real activity with it.
 * List rows are reached through item(), which scrolls and settles so the holder is bound before it
 * is read.
 */
package com.lorretix.apps.pregnancy;

import static com.lorretix.apps.pregnancy.CalendarTestSupport.day;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.settle;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.albetra.baby.R;
import com.albetra.ui.biz.web.WebViewActivity;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.apps.pregnancy.calendar.item.LeucorrheaItem;
import com.lorretix.apps.pregnancy.calendar.item.SymptomItem;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.apps.pregnancy.leukorrhea.LeukorrheaActivity;
import com.lorretix.apps.pregnancy.symptom.CalendarSymptomActivity;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.apps.pregnancy.weight.activity.WeightEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/** The symptom, leukorrhea and weight pages, opened by their routes as the day's rows open them. */
@RunWith(RobolectricTestRunner.class)
public class RecordPagesTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = CalendarTestSupport.start();
        // The bare Activity serves only as the context that ARouter navigates from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T startNext(Class<T> cls) {
        // The activity is not started automatically. The Intent is taken from the application's
        // queue of started activities and its target is checked. The page is then built through
        // create, start and resume with that Intent, so its extras reach it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View item(RecyclerView list, int position) throws InterruptedException {
        // Rows outside the screen have no holder, so the list scrolls to the row and settles
        // first. If the row is still not bound, findViewHolderForAdapterPosition returns null and
        // the test fails here.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dayRow(com.lorretix.apps.pregnancy.calendar.item.CalendarCell cell, String date, int type) {
        CalendarDay day = new CalendarDay();
        day.date = date;
        // Binds a fresh cell to a one-day CalendarItem of the given type at position 0. The result
        // is the row the calendar would show for that date's stored record.
        return cell.bind(new CalendarItem(day, type), 0);
    }

    private CalendarSymptomActivity openSymptoms(String date) {
        ARouter.getInstance().build("/bb_tool_calendar/CalendarSymptomPage").withString("symptom_date", date).navigation(host);
        return startNext(CalendarSymptomActivity.class);
    }

    @Test
    public void symptomsAndANoteAreSavedAndTheDaySummaryShowsThem() throws Exception {
        String date = day(-1);
        CalendarSymptomActivity page = openSymptoms(date);
        RecyclerView list = page.findViewById(R.id.symptom_recycler_view);
        // entry 1 is the first symptom, entry 12 the first after the second title, entry 35 the note
        item(list, 1).findViewById(R.id.tv_symptom_content).performClick();
        item(list, 12).findViewById(R.id.tv_symptom_content).performClick();
        ((EditText) item(list, 35).findViewById(R.id.et_footerView)).setText("腰酸加重");
        // Saving finishes the page at once. The stored value is read right after without settling,
        // so the write has already happened when the click returns.
        page.btnTitleRight.performClick();
        assertTrue(page.isFinishing());

        // Character i of the stored string is symptom i. Entries 1 and 12 are symptoms 0 and 10,
        // so only positions 0 and 10 of the 29 characters are 1. The note is not in this string;
        // the summary row shows it after the two symptom names.
        assertEquals("10000000001" + "000000000000000000", RecordRepository.getSharedInstance().getSymptom(date));
        View row = dayRow(new SymptomItem(), date, 5);
        assertEquals("乏力、恶心、腰酸加重", ((TextView) row.findViewById(R.id.tv_result_temp)).getText().toString());

        page = openSymptoms(date);
        list = page.findViewById(R.id.symptom_recycler_view);
        assertTrue(item(list, 1).findViewById(R.id.tv_symptom_content).isSelected());
        assertFalse(item(list, 2).findViewById(R.id.tv_symptom_content).isSelected());
        assertEquals("腰酸加重", ((EditText) item(list, 35).findViewById(R.id.et_footerView)).getText().toString());
    }

    @Test
    public void theSymptomPageOpensWithoutADateAndSavesNothing() throws Exception {
        ARouter.getInstance().build("/bb_tool_calendar/CalendarSymptomPage").navigation(host);
        CalendarSymptomActivity page = startNext(CalendarSymptomActivity.class);
        RecyclerView list = page.findViewById(R.id.symptom_recycler_view);
        // The page still has 36 entries without a date: 29 symptoms, six titles and the note at
        // the end. None of them is selected.
        assertEquals(36, list.getAdapter().getItemCount());
        assertFalse(item(list, 1).findViewById(R.id.tv_symptom_content).isSelected());
        page.btnTitleRight.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void leukorrheaKeepsOneChoiceAndItsKnowledgeLinkOpensTheWebPage() throws Exception {
        String date = day(-1);
        ARouter.getInstance().build("/bb_tool_calendar/leukorrhea").withString("date", date).navigation(host);
        LeukorrheaActivity page = startNext(LeukorrheaActivity.class);
        RecyclerView list = page.findViewById(R.id.baby_recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        // Clicking entry 2 after entry 1 leaves only entry 2 selected, because the list keeps a
        // single choice.
        item(list, 1).performClick();
        item(list, 2).performClick();
        settle();
        assertFalse(item(list, 1).findViewById(R.id.symptom_icon).isSelected());
        assertTrue(item(list, 2).findViewById(R.id.symptom_icon).isSelected());

        page.findViewById(R.id.knowledge).performClick();
        // The knowledge link starts WebViewActivity with its page address in the "data" extra;
        // only the https scheme is checked.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("data").startsWith("https://"));

        page.btnTitleRight.performClick();
        assertTrue(page.isFinishing());
        // The entry chosen at position 2 is stored as 3 for the date, and the day cell for that
        // date shows its label.
        assertEquals(3, RecordRepository.getSharedInstance().getLencorrhea(date));
        View row = dayRow(new LeucorrheaItem(), date, 18);
        assertEquals("轻度拉丝", ((TextView) row.findViewById(R.id.tv_result_temp)).getText().toString());
    }

    @Test
    public void theWeightRulerSetsTheWeightThePickerTheDayAndSaveStoresIt() throws Exception {
        // The page is opened for a result with request code 1000, and the date is passed in
        // "key_data". settle lets the page load before its starting weight of 55.0 and that date
        // are read.
        ARouter.getInstance().build("/bb_tool_weight/weightEditPage").withString("key_data", day(-1)).navigation(host, 1000);
        WeightEditActivity page = startNext(WeightEditActivity.class);
        TextView weight = page.findViewById(R.id.tv_weight);
        TextView date = page.findViewById(R.id.tv_grow_record_date);
        settle();
        assertEquals("55.0", weight.getText().toString());
        assertEquals(day(-1), date.getText().toString());

        // the page scrolls its ruler to the starting weight half a second after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The ruler scrolls in pixels, so millimetres are converted with the page's display
        // metrics. An offset of (60.5 - 5) * 10 = 555 mm reads back as 60.5. Idling a second first
        // lets the page's own delayed scroll run, so it cannot overwrite this one.
        float millimetre = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, page.getResources().getDisplayMetrics());
        page.findViewById(R.id.hscrollview_weight_ruler).scrollTo((int) ((60.5f - 5) * 10 * millimetre), 0);
        assertEquals("60.5", weight.getText().toString());

        tap(page.findViewById(R.id.ll_baby_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Choosing today shows the label for today instead of a date. Choosing the day two days
        // back shows that date, which is checked after settle.
        assertEquals("今天", date.getText().toString());
        Calendar before = Calendar.getInstance();
        before.setTimeInMillis(CalendarDateUtil.parseMillis(day(-2)));
        tap(page.findViewById(R.id.ll_baby_birthday));
        picker.updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(day(-2), date.getText().toString());

        page.findViewById(R.id.tv_save).performClick();
        assertTrue(page.isFinishing());
        // Save stores the weight under the last date chosen, day -2. The opening date, day -1, is
        // left with an empty string.
        assertEquals("60.5", RecordRepository.getSharedInstance().getWeight(day(-2)));
        assertEquals("", RecordRepository.getSharedInstance().getWeight(day(-1)));
    }
}
