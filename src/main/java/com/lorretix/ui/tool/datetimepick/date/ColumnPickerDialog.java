/*
 * Builds an AlertDialog around one horizontal row of NumberPicker columns; each addColumn call
 * passes the row, the column list and its labels to Wheels.add. On the positive button,
 * onSelectedListener first gets Wheels.values of the columns and then positiveListener runs. The
 * neutral button appears only when showNeutral is true.
 */
package com.lorretix.ui.tool.datetimepick.date;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog of side-by-side columns of labels. The positive button reports the chosen index of
 * each column; an optional neutral button does what its listener says.
 */
public class ColumnPickerDialog {
    public interface OnSelectedListener {
        void onSelected(Integer[] cols);
    }

    /**
     * positiveText, showNeutral, neutralText and neutralListener are read when show runs, so later
     * changes miss that dialog; onSelectedListener and positiveListener are read at click time, so
     * changes made after show still apply.
     */
    public String positiveText = "确定";
    public DialogInterface.OnClickListener positiveListener;
    public OnSelectedListener onSelectedListener;
    public boolean showNeutral;
    public String neutralText;
    public DialogInterface.OnClickListener neutralListener;
    public List<NumberPicker> columns = new ArrayList<>();
    private final Activity activity;
    private final LinearLayout columnsLayout;

    public ColumnPickerDialog(Activity activity) {
        this.activity = activity;
        columnsLayout = new LinearLayout(activity);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addColumn(String[] labels) {
        Wheels.add(columnsLayout, columns, labels);
    }

    public void show(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setView(columnsLayout)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Either listener may be null, and a null one is simply skipped.
                        if (onSelectedListener != null) {
                            onSelectedListener.onSelected(Wheels.values(columns));
                        }
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, which);
                        }
                    }
                });
        if (showNeutral) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        builder.show();
    }
}
