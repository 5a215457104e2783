/*
 * Builds a horizontal row of NumberPicker columns, added one at a time through Wheels, and shows
 * that row in an AlertDialog. The negative button only closes the dialog. The positive button
 * hands the listener the current index of every column, in the order the columns were added.
 */
package com.lorretix.ui.tool.datetimepick.date;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog of side-by-side wheels, one per column of labels; confirming reports the chosen index
 * of each wheel.
 */
public class WheelDatePicker {
    public interface OnConfirmListener {
        void onConfirm(Integer[] indexes);
    }

    public OnConfirmListener onConfirmListener;
    /**
     * Kept in the same order as the row's children, because Wheels.add appends to both; index i of
     * the confirm array is therefore column i.
     */
    public List<NumberPicker> wheelViews = new ArrayList<>();
    private final Context context;
    private final LinearLayout wheels;

    public WheelDatePicker(Context context) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * @param wrap whether the wheel runs on from its last label to its first
     */
    public void addColumn(String[] labels, boolean wrap) {
        Wheels.add(wheels, wheelViews, labels).setWrapSelectorWheel(wrap);
    }

    public void show(String title) {
        // The same row is reused on every show, and a view can have only one parent, so it is
        // detached from the previous dialog before setView.
        if (wheels.getParent() != null) {
            ((ViewGroup) wheels.getParent()).removeView(wheels);
        }
        new AlertDialog.Builder(context).setTitle(title).setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(Wheels.values(wheelViews));
                        }
                    }
                }).show();
    }
}
