/*
 * Shows the calendar row for the pregnancy start date; its only behaviour is a check icon that
 * asks for confirmation and then cancels the pregnancy record for this cell's date, and the row
 * binds no data of its own.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.common.PregnancyRecordUtil;
import com.lorretix.common.res.ResourceIds;

/**
 * 怀孕开始日期item
 */
public final class PregnancyStartDateItem extends CalendarCell {


    private ImageView checkIcon;

    public PregnancyStartDateItem() {
        super(ResourceIds.layout.ca_calendar_item_pregnancy_start_date);
    }

    @Override
    public void initView(View view) {
        checkIcon = view.findViewById(ResourceIds.id.pregancy_check);
        // The date used by the positive handler is read from the cell when the button is pressed,
        // not when the listener is set up.
        checkIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The negative button has a null listener and just dismisses the dialog; only the
                // positive button changes stored data.
                new AlertDialog.Builder(getActivity()).setTitle(context.getString(ResourceIds.string.notice)).setMessage(context.getString(ResourceIds.string
                        .calendar_cancel_pregancy_record)).setNegativeButton(context.getString(ResourceIds.string
                        .dialog_cancle), null).setPositiveButton(context.getString(ResourceIds.string.sure), new DialogInterface
                        .OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PregnancyRecordUtil.cancelPregnancyRecord(date);
                    }
                }).show();
            }
        });
    }

    @Override
    public void bindData(CalendarItem item) {

    }
}
