/*
 * Receives the dialog and the confirmed day as milliseconds at its local midnight.
 */
package com.lorretix.ui.pickertime.listener;

import com.lorretix.ui.pickertime.TimePickerDialog;

/**
 * Receives the time picked when the dialog's confirm button is pressed.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
