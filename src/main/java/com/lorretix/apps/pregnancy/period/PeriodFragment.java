/*
 * Hosts the ring inside a CirclePeriodLayout and loads the day list off the UI thread with an
 * AsyncTask. When the task finishes it pushes the items into the layout, then positions it at
 * today's index. The back-today button animates the ring back to today, and the help button opens
 * a web page through Router. Each selection callback hides the back-today button only when the
 * selected item is today. todayString is captured before the task starts because both the
 * background build and the index search read it.
 */
package com.lorretix.apps.pregnancy.period;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorretix.apps.pregnancy.period2.PeriodUrls;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.lib.res.ResourceIds;
import com.albetra.ui.base.BaseFragment;
import com.albetra.ui.router.Router;

/**
 * <p>
 * 大姨妈首页页面
 * </p>
 */
public final class PeriodFragment extends BaseFragment implements View.OnClickListener, PeriodSelectListener
{

    private CirclePeriodLayout periodLayout;

    private View backTodayView;

    private LoadPeriodTask loadTask;

    private String todayString = "";

    /**
     * {@inheritDoc}
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        View contentView = getView();

        // [设定当前的时间为今天时间]
        todayString = CalendarDateUtil.getTodayString();

        // [设置监听]
        periodLayout = contentView.findViewById(ResourceIds.id.circle_period_layout);
        periodLayout.setSelectListener(this);
        backTodayView = contentView.findViewById(ResourceIds.id.circle_period_back_today);
        backTodayView.setOnClickListener(this);
        contentView.findViewById(ResourceIds.id.circle_period_help).setOnClickListener(this);

        try
        {
            loadTask = new LoadPeriodTask();
            // The thread-pool executor lets this task run alongside others instead of queueing on
            // the default serial executor.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (null != loadTask)
        {
            // After cancel, AsyncTask skips onPostExecute, so no data reaches a destroyed view.
            loadTask.cancel(true);
        }
    }

    /**
     * [加载大姨妈数据]
     */
    private final class LoadPeriodTask extends AsyncTask
    {
        /**
         * {@inheritDoc}
         */
        @Override
        protected final Object doInBackground(Object[] params)
        {
            // Runs on a background thread.
            return PeriodDataBuilder.build(CalendarDateUtil.parseMillis(todayString));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected final void onPostExecute(Object object)
        {
            PeriodData result = (PeriodData) object;
            super.onPostExecute(result);
            // A null result leaves the layout without data.
            if (null != result)
            {
                periodLayout.setData(result.items, result.periodLength, result.ovulationLength);
            }
            if (null != result && !TextUtils.isEmpty(todayString))
            {
                long time = CalendarDateUtil.parseMillis(todayString);
                // Stays 0 when no item's timeMillis equals the parsed today value exactly.
                int todayPos = 0;
                for (int i = 0; i < result.items.size(); i++)
                {
                    PeriodItem data = result.items.get(i);
                    if (time == data.timeMillis)
                    {
                        todayPos = i;
                        break;
                    }
                }
                periodLayout.setPosition(todayPos);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getLayoutId()
    {
        return ResourceIds.layout.ca_layout_circle_period;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v)
    {
        int viewId = v.getId();
        if (ResourceIds.id.circle_period_back_today == viewId)
        {
            // Goes through the layout's periodView field. The animated selection reports fromTouch
            // false.
            periodLayout.periodView.selectToday();
        }
        else if (ResourceIds.id.circle_period_help == viewId)
        {
            Router.gotoWeb(mContext, PeriodUrls.periodCountUrl);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPeriodSelected(int position, @Nullable PeriodItem item, boolean fromTouch)
    {
        // A null item, such as one past the end, shows the button.
        backTodayView.setVisibility(null != item && item.today ? View
                .GONE : View.VISIBLE);
    }
}
