/*
 * Wraps the circular period view and shows the pregnancy chance and the date for whichever day is
 * selected in it. After inflation it finds its child views and registers itself as the view's
 * selection listener. Each selection is passed on to the outer listener first. If an item is
 * selected, the chance is computed from the stored last period and cycle length, mapped to an icon
 * and a percent text, and the date text is updated. setData and setPosition pass straight through
 * to the inner view.
 */
package com.lorretix.apps.pregnancy.period;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretix.calendar.res.R;
import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.apps.pregnancy.util.CycleCalc;

import java.util.List;

public class CirclePeriodLayout extends RelativeLayout implements PeriodSelectListener {
    private TextView rateText;
    private TextView timeText;
    private ImageView rateIcon;

    CirclePeriodView periodView;
    private PeriodSelectListener selectListener;

    public CirclePeriodLayout(Context context) {
        super(context);
    }

    public CirclePeriodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePeriodLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The child views are only reachable once inflation has finished, so setData, setPosition and
     * selection callbacks depend on this having run.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        rateText = findViewById(R.id.circle_period_rate_text);
        timeText = findViewById(R.id.circle_period_time_text);
        rateIcon = findViewById(R.id.circle_period_rate_icon);
        periodView = findViewById(R.id.circle_period_view);
        periodView.setSelectListener(this);
    }

    public void setData(List<PeriodItem> items, int periodLength, int ovulationLength) {
        try {
            // Any Throwable from the view is caught and printed, so bad data leaves the previous
            // drawing in place instead of crashing the screen.
            periodView.setData(items, periodLength, ovulationLength);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public final void onPeriodSelected(int currPosition, PeriodItem currItem, boolean fromTouch) {
        // The outer listener runs before the text updates and also receives null items, which the
        // activity uses to show its back-to-today button.
        if (selectListener != null) {
            selectListener.onPeriodSelected(currPosition, currItem, fromTouch);
        }
        if (currItem != null) {
            getContext();
            long timeMillis = currItem.timeMillis;
            // The chance is computed from the saved cycle settings each time, not from the item's
            // own data.
            final int chance = CycleCalc.computePregnancyChance(PregnancyUserInfo.getLastPeriod(), PregnancyUserInfo.getCircle(), timeMillis);

            // Bands: 30 and above is extremely, 21 to 29 high, 10 to 20 mid, 2 to 9 low with the
            // number shown; for example 25 shows the high icon with "25%", and 1 or less shows the
            // low icon with "<1%".
            if (chance >= 30) {
                showProbability(R.drawable.ca_pregnancy_probability_extremely, chance + "%");
            } else if (chance >= 21) {
                showProbability(R.drawable.ca_pregnancy_probability_high, chance + "%");
            } else if (chance >= 10) {
                showProbability(R.drawable.ca_pregnancy_probability_mid, chance + "%");
            } else if (chance > 1) {
                showProbability(R.drawable.ca_pregnancy_probability_low, chance + "%");
            } else {
                showProbability(R.drawable.ca_pregnancy_probability_low, "<1%");
            }
            String formatMonthDay = CalendarDateUtil.formatMonthDay(currItem.timeMillis);
            String formatWeekDay = CalendarDateUtil.getWeekdayName(currItem.timeMillis);
            timeText.setText(formatMonthDay + " " + formatWeekDay);
        }
    }

    /**
     * The icon and the text are always updated together so they never show different bands.
     */
    private void showProbability(@DrawableRes final int iconRid, final String txt) {
        rateIcon.setImageResource(iconRid);
        rateText.setText(txt);
    }

    public void setSelectListener(PeriodSelectListener periodSelectListener) {
        this.selectListener = periodSelectListener;
    }

    /**
     * Selects the item at this index in the inner view; the activity calls this after setData with
     * the index of the requested day.
     */
    public void setPosition(int position) {
        periodView.selectPosition(position, false, false);
    }
}
