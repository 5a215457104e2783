/*
 * Shows a calendar row with the basal temperature stored for the cell's date, labelled with a
 * range class. Tapping the row opens TempHistoryActivity; tapping the add icon or the value opens
 * a two-column picker preset to the stored value or 36.50. Picking a value writes it to
 * RecordRepository, redraws the row and posts a CalendarEvent on the default EventBus; the neutral
 * clear button does the same with an empty string. The temperature field holds the last value
 * bound or picked and seeds the picker.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretix.apps.pregnancy.analysis.temperature.TempHistoryActivity;
import com.lorretix.apps.pregnancy.calendar.ui.CalendarEvent;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.common.res.ResourceIds;
import com.lorretix.ui.tool.datetimepick.date.ColumnPickerDialog;
import com.albetra.ui.router.Router;

import de.greenrobot.event.EventBus;

/**
 * 体温选择item
 */
public final class TemperatureItem extends CalendarCell implements View.OnClickListener {


    private ImageView addIcon;
    private TextView resultText;
    private RelativeLayout container;
    /**
     * Kept in step with RecordRepository by bindData and by both picker callbacks.
     */
    String temperature;

    public TemperatureItem() {
        super(ResourceIds.layout.ca_calendar_item_temperature);
    }

    @Override
    public void initView(View view) {
        container = view.findViewById(ResourceIds.id.rl_calendar_item);
        container.setOnClickListener(this);
        addIcon = view.findViewById(ResourceIds.id.iv_item_add);
        resultText = view.findViewById(ResourceIds.id.tv_result_temp);
        addIcon.setOnClickListener(this);
        resultText.setOnClickListener(this);
    }

    @Override
    public void bindData(CalendarItem item) {
        temperature = RecordRepository.getSharedInstance().getTemperature(date);
        showTemperature(temperature);
    }

    private void showTemperature(String temperature) {
        if (!TextUtils.isEmpty(temperature)) {
            resultText.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.GONE);
            // The unit string is appended only for display; classification reads the bare number.
            String temp = temperature + context.getResources().getString(ResourceIds.string.temperature_unit);
            String attrType = classifyTemperature(temperature);

            Spanned sp;
            // A value outside every class range gets an empty label, so it shows as plain text
            // with no grey suffix.
            if (!TextUtils.isEmpty(attrType)) {
                sp = buildTemperatureText(temp, attrType);
                resultText.setText(sp);
            } else {
                resultText.setText(temp);
            }
        } else {
            resultText.setVisibility(View.GONE);
            addIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps the label in brackets and renders it grey after the value, so 36.50 shows as the value
     * and unit followed by a grey (正常).
     */
    private static Spanned buildTemperatureText(String temp, String attrType) {
        String attrTmp = "(" + attrType + ")";
        return buildTemperatureHtml(temp, "#AAAAAA", attrTmp, "");
    }

    private static Spanned buildTemperatureHtml(String temperature, String color, String attr, String unit) {
        String value = temperature + "<font color='" + color + "'>" + attr + "</font>" + unit;
        return Html.fromHtml(value);
    }

    /**
     * A linear scan that returns the first match, or 0 when key is absent, so an unknown stored
     * value presets the picker to the column's first entry.
     */
    private static int indexOfValue(String key, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds length consecutive numbers starting at base, zero-padded below 10 and wrapped in
     * prefix and postfix; base 35 with length 8 gives 35 to 42, and base 0 with length 100, '.'
     * and ' ℃' gives .00 ℃ to .99 ℃.
     */
    private static String[] buildValueRange(int base, int length, String prefix, String postfix) {
        String[] arrayTmp = new String[length];
        String valueTmp;
        for (int i = 0; i < length; i++) {
            valueTmp = String.valueOf(i + base);
            if (i + base < 10) {
                valueTmp = "0" + valueTmp;
            }
            arrayTmp[i] = prefix + valueTmp + postfix;
        }
        return arrayTmp;
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == ResourceIds.id.rl_calendar_item) {
                Router.gotoPage(context, TempHistoryActivity.class);
            } else if (id == ResourceIds.id.iv_item_add || id == ResourceIds.id.tv_result_temp) {
                String temperature = this.temperature;
                if (TextUtils.isEmpty(temperature)) {
                    // With no stored value the picker opens on 36.50.
                    temperature = "36.50";
                }

                final ColumnPickerDialog pickerDialog = new ColumnPickerDialog(getActivity());

                final String[] integers = buildValueRange(35,
                    8, "", "");
                // decimals and decimals_hint share indexes, so the column shows the hinted labels
                // while onSelected builds the value from the plain ones.
                final String[] decimals = buildValueRange(0, 100,
                    "", "");
                final String[] decimals_hint = buildValueRange(0,
                    100, ".", " ℃");
                pickerDialog.addColumn(integers);
                pickerDialog.addColumn(decimals_hint);
                pickerDialog.positiveText = "确定";
                pickerDialog.positiveListener = null;
                pickerDialog.onSelectedListener = new ColumnPickerDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(Integer[] cols) {
                        // cols holds the selected index of each column; indexes 1 and 50 give "36"
                        // + "." + "50" = 36.50.
                        String temperature = integers[cols[0]] + "." + decimals[cols[1]];
                        TemperatureItem.this.temperature = temperature;
                        showTemperature(temperature);
                        RecordRepository.getSharedInstance().setTemperature(date, temperature);
                        EventBus.getDefault().post(new CalendarEvent(0));
                    }
                };
                pickerDialog.showNeutral = true;
                pickerDialog.neutralText = "清除";
                pickerDialog.neutralListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TemperatureItem.this.temperature = "";
                        showTemperature(TemperatureItem.this.temperature);
                        RecordRepository.getSharedInstance().setTemperature(date, "");
                        EventBus.getDefault().post(new CalendarEvent(0));
                    }
                };
                // Splits on a literal dot, so the stored text is expected in integer.fraction
                // form; "36.50" gives indexes 1 and 50.
                String[] splW = temperature.split("\\.");
                int indexW = indexOfValue(splW[0], integers);
                int indexF = indexOfValue(splW[1], decimals);
                pickerDialog.columns.get(0).setValue(indexW);
                pickerDialog.columns.get(1).setValue(indexF);
                pickerDialog.show("基础体温");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private static String classifyTemperature(String tempStr) {
        float temperature=Float.parseFloat(tempStr);
        String tmp = "";
        // Scaling by 100 and truncating lets the bands compare hundredths as integers; 36.50
        // becomes 3650 and falls in the 3600 to 3729 band.
        int tempValue = (int) (temperature * 100);
        if (3500 <= tempValue && tempValue <= 3599) {
            tmp = "低温";
        } else if (3600 <= tempValue && tempValue <= 3729) {
            tmp = "正常";
        } else if (3730 <= tempValue && tempValue <= 3799) {
            tmp = "低烧";
        } else if (3800 <= tempValue && tempValue <= 4299) {
            tmp = "高烧";
        }
        // Values below 35.00 or above 42.99 return the empty string.
        return tmp;
    }
}
