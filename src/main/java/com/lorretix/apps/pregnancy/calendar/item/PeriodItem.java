/*
 * Lets the user mark the start or end of a period on a calendar date. bindData finds the nearby
 * MenstrualInfo and hides the control on future dates. It sets the icon's selected state and the
 * tip text to the "come" or "go" string. onClick branches on that tip text: "come" adds a period,
 * deletes the selected one or moves its start after a confirm dialog, and "go" sets the end date
 * within cycleLength. Each change passes uploadListener, which runs ReloadTask to reload
 * MenstrualCalendar off the main thread and post CalendarEvent(1). currentDate and menstrualInfo
 * are set by bindData and read by the click handlers, so bindData must run before any tap.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.calendar.MenstrualCallback;
import com.lorretix.apps.pregnancy.calendar.MenstrualHelper;
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.ui.CalendarEvent;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.date.DateUtil;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.baf.util.click.ClickUtil;
import com.lorretix.baf.util.toast.ToastUtil;
import com.lorretix.base.res.ResourceIds;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;

public class PeriodItem extends CalendarCell implements View.OnClickListener {
    private static final String TAG = "n";
    private View startLayout;

    private ImageView startIcon;// 大姨妈图标
    private TextView tipText;// 大姨妈提示语
    /**
     * Period found near currentDate during the last bind; it can be null, and the add branch in
     * onClick then creates a new one.
     */
    MenstrualInfo menstrualInfo;
    String currentDate;
    /**
     * Passed to every add, update and delete; each change starts a ReloadTask on the thread pool,
     * and a failure to start it is printed only.
     */
    MenstrualCallback uploadListener = new MenstrualCallback() {
        @Override
        public void onMenstrualChanged(MenstrualInfo info) {
            ReloadTask task = new ReloadTask(PeriodItem.this);
            try {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    public PeriodItem() {
        super(ResourceIds.layout.ca_calendar_item_period);
    }

    @Override
    public final void initView(View view) {
        rootView = view;
        this.context = view.getContext();
        startIcon = view.findViewById(ResourceIds.id.menstrual_start_iv);
        tipText = view.findViewById(ResourceIds.id.menstrual_tip_text);
        startLayout = view.findViewById(ResourceIds.id.menstrual_start_layout);
    }

    @Override
    public final void bindData(CalendarItem info) {
        currentDate = info.date;
        // Looked up again on each bind, so a reused cell never keeps an earlier date's period.
        menstrualInfo = MenstrualCalendar.findNearbyMenstrualInfo(currentDate);
        // Future dates hide the whole start control and get no click listener.
        if (MenstrualCalendar.isFutureDate(currentDate)) {
            // 未来日期,设置隐藏
            startLayout.setVisibility(View.GONE);
        } else {
            // 当前日期或过去的日期，都是显示开始的按钮
            startLayout.setVisibility(View.VISIBLE);
            startIcon.setOnClickListener(this);
            if (MenstrualCalendar.hasStartTime(menstrualInfo)) {
                // On the exact start day the icon is selected with the "come" tip, so a tap there
                // deletes this period.
                if (menstrualInfo.isMenstrualStart(date)) {
                    startIcon.setSelected(true);
                    tipText.setText(ResourceIds.string.yi_ma_come);
                } else if (menstrualInfo.isMenstrualOver(date)) {
                    startIcon.setSelected(true);
                    tipText.setText(ResourceIds.string.yi_ma_go);
                } else {
                    String date = currentDate;
                    MenstrualInfo menstrualInfo = this.menstrualInfo;
                    boolean betweenStartAndOverTime = false;
                    if (MenstrualCalendar.hasStartTime(menstrualInfo)) {
                        long time = CalendarDateUtil.parseMillis(date);
                        long startTimeLong = menstrualInfo.getStartTimeLong();
                        long overTimeLong = menstrualInfo.getOverTimeLong();
                        // 开始之前，或结束后超过5天，都不算
                        betweenStartAndOverTime = !(time < startTimeLong
                                || time > overTimeLong && CalendarDateUtil.absDaysBetween(time, overTimeLong) > 5);
                    }

                    // Dates from the start up to five days after the end count as in range. With a
                    // start on day 1 and an end on day 5, day 10 (5 days past the end) gets "go",
                    // while day 11 and any day before the start get "come".
                    if (betweenStartAndOverTime) {
                        tipText.setText(ResourceIds.string.yi_ma_go);
                        startIcon.setSelected(false);
                    } else {//默认
                        startIcon.setSelected(false);
                        tipText.setText(ResourceIds.string.yi_ma_come);
                    }
                }
            } else {//默认
                startIcon.setSelected(false);
                tipText.setText(ResourceIds.string.yi_ma_come);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtil reports as too fast after the previous one.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ResourceIds.id.menstrual_start_iv) {//大姨妈图标被点击
            // The action is chosen by the tip text bindData displayed, compared with the "come"
            // string resource.
            if (tipText.getText().equals(context.getResources().getString(ResourceIds.string.yi_ma_come))) {
                PregnancyUserInfo.getRoleType();
                if (startIcon.isSelected()) {
                    // Deletion goes ahead when the list is null or holds more than one period;
                    // with exactly one left, a toast asks to keep at least one date.
                    if (MenstrualCalendar.menstrualInfos == null || MenstrualCalendar.menstrualInfos.size() > 1) {
                        MenstrualInfo menstrualInfo = this.menstrualInfo;
                        MenstrualCallback listener = uploadListener;
                        MenstrualManager.getInstance().delete(menstrualInfo);
                        if (listener != null) {
                            // The listener is called directly after the delete so the calendar
                            // reloads.
                            listener.onMenstrualChanged(menstrualInfo);
                        }
                    } else {
                        ToastUtil.show(context, ResourceIds.string.keep_at_least_one_date);
                    }
                } else {
                    MenstrualInfo menstrualInfo = this.menstrualInfo;
                    // With no nearby period, a new one starts on this date.
                    if (menstrualInfo == null) {
                        menstrualInfo = new MenstrualInfo();
                        menstrualInfo.startTime = currentDate;
                        MenstrualHelper.addMenstrual(menstrualInfo, uploadListener);
                    } else {
                        String dateStr = menstrualInfo.startTime;
                        // With an existing period, a dialog asks to move its start from the old
                        // day to this date; confirming runs modifyAfterMenstrual on the
                        // menstrualInfo field as it stands at that moment.
                        final ConfirmCallback confirm = new ConfirmCallback() {
                            @Override
                            public final void onConfirm() {
                                modifyAfterMenstrual(PeriodItem.this.menstrualInfo);
                            }
                        };
                        String oldDay = DateUtil.formatMonthDay(dateStr);
                        String newDay = DateUtil.formatMonthDay(currentDate);
                        String title = context.getString(ResourceIds.string.update_start_time, oldDay, newDay);
                        // The dialog is built on the activity from getActivity(); "取消" just closes
                        // it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(title).setNegativeButton("取消", null).setPositiveButton(context.getString(ResourceIds.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(final DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (confirm != null) {
                                    confirm.onConfirm();
                                }
                            }
                        }).create().show();
                    }
                }
            } else {
                String date = this.currentDate;
                MenstrualInfo menstrualInfo = this.menstrualInfo;
                Activity activity = getActivity();
                // A selected icon in the "go" branch means this is already the end day, so only a
                // notice is shown.
                if (startIcon.isSelected()) {
                    showDialog(getActivity(), "提示", context.getString(ResourceIds.string.click_menstrual_end_day_title));
                } else {
                    // The "go" tip is set only after hasStartTime returned true in bindData, so
                    // startTime is present here.
                    long dateMillis = CalendarDateUtil.parseMillis(date);
                    long startMillis = CalendarDateUtil.parseMillis(menstrualInfo.startTime);

                    // The end must be fewer than cycleLength days from the start. With 7 and a
                    // start on day 1, day 7 (6 days) is accepted and day 8 (7 days) is refused.
                    boolean outOfRange = CalendarDateUtil.absDaysBetween(startMillis, dateMillis) >= MenstrualCalendar.cycleLength;
                    if (outOfRange) {
                        String title = context.getString(ResourceIds.string.cannot_modify_menstrual_end_title);
                        showDialog(activity, "提示", title);
                    } else {
                        // The end is written onto the existing record and saved through the
                        // helper, which triggers the reload.
                        menstrualInfo.overTime = date;
                        MenstrualHelper.updateMenstrual(menstrualInfo, uploadListener);
                    }
                }
            }
        }
    }

    /**
     * Moves the start to currentDate only if it stays fewer than cycleLength days from the end. With
     * 7 and an end on day 10, day 4 is allowed and day 3 is refused.
     */
    void modifyAfterMenstrual(final MenstrualInfo record) {
        // Uses the period's stored end and the date this cell shows as the proposed new start.
        long overTime = record.getOverTimeLong();
        long start = CalendarDateUtil.parseMillis(currentDate);
        boolean outOfRange = CalendarDateUtil.absDaysBetween(start, overTime) >= MenstrualCalendar.cycleLength;

        if (outOfRange) {
            String title = context.getString(ResourceIds.string.cannot_modify_menstrual_end_title);
            showDialog(getActivity(), "提示", title);
        } else {
            record.startTime = currentDate;
            MenstrualHelper.updateMenstrual(record, uploadListener);
        }
    }

    /**
     * Adds nothing to the base binding; it returns whatever super.bind produces.
     */
    @Override
    public final View bind(CalendarItem item, int rowIndex) {
        return super.bind(item, rowIndex);
    }


    /**
     * Shows a titled message dialog with no buttons; context must be able to host a dialog.
     */
    static void showDialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).show();
    }


    /**
     * Posts CalendarEvent(1) on the default EventBus, which differs from the CalendarEvent(0) that
     * the mood and sex cells post.
     */
    private static void notifyCalendarChanged() {
        EventBus.getDefault().post(new CalendarEvent(1));
    }



    /**
     * Single callback run when the user confirms the move-start dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Holds the cell through a WeakReference, so a pending task does not keep it in memory; the
     * data reload runs only if the cell still exists.
     */
    static final class ReloadTask extends AsyncTask {
        private boolean needReload = true;
        private boolean reloadOnSuccess = true;
        private WeakReference<PeriodItem> periodRef;

        private ReloadTask(PeriodItem periodItem) {
            periodRef = new WeakReference<PeriodItem>(periodItem);
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            PeriodItem periodItem = periodRef.get();
            if (periodItem != null) {
                MenstrualCalendar.loadMenstrualData();
                return null;
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            PeriodItem periodItem = periodRef.get();
            // If the cell was collected or has no context, nothing is posted.
            if (periodItem == null || periodItem.context == null) {
                return;
            }
            Activity activity = PeriodItem.getActivity();
            // Skips the notification when there is no activity or it is finishing.
            if (activity != null && !activity.isFinishing()) {
                if (reloadOnSuccess) {
                    notifyCalendarChanged();
                    return;
                }
                ToastUtil.show(periodItem.context, ResourceIds.string.save_birthday_fail);//保存预产期失败
                if (needReload) {
                    notifyCalendarChanged();
                }
            }
        }
    }
}
