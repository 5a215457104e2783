/*
 * Shows the circular cycle view for a day and keeps a "back to today" button in step with the
 * selection. onCreate takes the day from the "DATE" extra, falling back to today, then starts
 * LoadTask on the thread pool. The task builds PeriodData off the main thread. On the main thread
 * it hands the items and lengths to the layout and moves the selection to the item for that day.
 * The layout forwards selection events back here, and onDestroy cancels the task.
 */
package com.lorretix.apps.pregnancy.period;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorretix.calendar.res.R;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.albetra.ui.base.BaseActivity;
import com.albetra.ui.router.BbUrl;
import com.albetra.ui.router.Router;

@Route(path = "/bb_tool_calendar/circlePeriod")
public class CirclePeriodActivity extends BaseActivity implements View.OnClickListener, PeriodSelectListener {

    /**
     * Page opened by the help button; its address is built from the router host.
     */
    public static final String HELP_URL = BbUrl.getHost() + "/period/period.html";
    private LoadTask loadTask;
    private String date = "";
    private CirclePeriodLayout periodLayout;

    private View backTodayView;

    @Override
    public CharSequence setTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ca_layout_circle_period;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            date = bundle.getString("DATE");
        }
        // A missing or empty extra falls back to today's date in the compact format that
        // parseDateTime reads later.
        if (TextUtils.isEmpty(date)) {
            date = CalendarDateUtil.formatCompactDate(System.currentTimeMillis());
        }

        periodLayout = findViewById(R.id.circle_period_layout);
        periodLayout.setSelectListener(this);
        backTodayView = findViewById(R.id.circle_period_back_today);
        backTodayView.setOnClickListener(this);
        findViewById(R.id.circle_period_help).setOnClickListener(this);
        try {
            loadTask = new LoadTask();
            // Runs on the shared pool executor rather than the default serial one, so this load
            // does not wait behind other AsyncTasks.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Cancelling with interruption keeps onPostExecute from running after the activity is
            // gone, so the layout is not touched after destroy.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        if (R.id.circle_period_back_today == vId) {
            periodLayout.periodView.selectToday();
        } else if (R.id.circle_period_help == vId) {
            Router.gotoWeb(this, HELP_URL);
        }
    }

    final class LoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return PeriodDataBuilder.build(CalendarDateUtil.parseDateTime(date));
        }

        @Override
        protected void onPostExecute(Object object) {
            // The result is cast back because the raw AsyncTask type passes it as Object.
            PeriodData data = (PeriodData) object;
            super.onPostExecute(object);
            if (data != null) {
                periodLayout.setData(data.items, data.periodLength, data.ovulationLength);
            }
            if (data != null && !TextUtils.isEmpty(date)) {
                long dateTime = CalendarDateUtil.parseDateTime(date);
                int position = 0;
                // The match is an exact millisecond comparison, so it only finds an item whose
                // timeMillis equals the parsed day; if none matches, position stays 0 and the
                // first item is selected.
                for (int i = 0; i < data.items.size(); i++) {
                    if (dateTime == data.items.get(i).timeMillis) {
                        position = i;
                        break;
                    }
                }
                periodLayout.setPosition(position);
            }
        }
    }

    @Override
    public final void onPeriodSelected(int currPosition, @Nullable PeriodItem currItem, boolean fromTouch) {
        // The button shows whenever the selection is empty or is not today, and hides only when
        // today itself is selected.
        backTodayView.setVisibility(currItem == null || !currItem.today ? View.VISIBLE : View.GONE);
    }
}
