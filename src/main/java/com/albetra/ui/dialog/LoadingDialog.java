/*
 * Modal loading dialog that inflates a fixed layout, ignores taps outside it, and shows a message
 * text.
 */
package com.albetra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.albetra.ui.R;

public class LoadingDialog extends Dialog {

    private String msg = "加载中";
    private TextView tvMsg;

    public LoadingDialog(@NonNull Context context) {
        this(context, 0);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        // A theme id of 0 selects LoadingDialogStyle; any other id is used as given.
        super(context, themeResId == 0 ? R.style.LoadingDialogStyle : themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.bb_dialog_loading);
        setCanceledOnTouchOutside(false);
        tvMsg = findViewById(R.id.tv_msg);
    }

    @Override
    public void show() {
        // The text is applied on each show, so setMsg takes effect only at the next show call.
        tvMsg.setText(msg);
        super.show();
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
