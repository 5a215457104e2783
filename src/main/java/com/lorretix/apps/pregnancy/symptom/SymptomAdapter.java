/*
 * Binds SymptomItem rows in one of three forms, chosen by each item's viewType: a title label, an
 * editable note, or a symptom that toggles on tap. User edits go straight into the bound
 * SymptomItem: the note text is copied on every change and the flag switches between "0" and "1"
 * on each tap. This lets the owning screen read the results from the same list without asking the
 * views. getItemViewType reads the type from the item, and getLayoutId maps that type to a row
 * layout.
 */
package com.lorretix.apps.pregnancy.symptom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorretix.module.res.ResourceIds;
import com.albetra.ui.recyclerview.BaseRecyclerAdapter;

public final class SymptomAdapter extends BaseRecyclerAdapter {

    @Override
    public final void onBindViewData(View holderView, final int position, Object data) {
        // Declared final so the listeners below capture this item and change its fields directly.
        final SymptomItem item = (SymptomItem) data;

        int viewType = getItemViewType(position);

        if (viewType == 0) {
            final TextView title = holderView.findViewById(ResourceIds.id.tv_symptom_title);
            title.setText(item.text);
        } else if (viewType == 2) {
            final EditText txt = holderView.findViewById(ResourceIds.id.et_footerView);
            // Tapping the field makes it focusable, focuses it and asks the input method service
            // to show the soft keyboard.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt.setFocusable(true);
                    txt.setFocusableInTouchMode(true);
                    txt.requestFocus();
                    txt.requestFocusFromTouch();

                    // 弹出键盘
                    InputMethodManager imm = (InputMethodManager) txt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(txt, 0);
                }
            });
            // Empty or null text is not written to the field.
            if (!TextUtils.isEmpty(item.text)) {
                txt.setText(item.text);
            }
            txt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the whole current text on every change, so the item always holds what
                    // is on screen.
                    item.text = s.toString();
                }
            });
        } else {
            final TextView content = holderView.findViewById(ResourceIds.id.tv_symptom_content);
            content.setText(item.text);

            // Any flag other than "1", including null, shows as unselected.
            if ("1".equals(item.flag)) {
                content.setSelected(true);
            } else {
                content.setSelected(false);
            }

            // 设置Flag标志和点击状态
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag and the selected state are always switched together, so the view
                    // and the saved data stay in step.
                    if ("1".equals(item.flag)) {
                        item.flag = "0";
                        content.setSelected(false);
                    } else {
                        item.flag = "1";
                        content.setSelected(true);
                    }
                }
            });
        }
    }

    @Override
    public final int getLayoutId(int viewType) {
        // View types 0 and 2 have their own layouts; every other value gets the symptom content
        // layout.
        if (viewType == 0) {
            return ResourceIds.layout.ca_symptom_title;
        } else if (viewType == 2) {
            return ResourceIds.layout.ca_symptom_footer_calendar;
        }
        return ResourceIds.layout.ca_symptom_content;
    }


    @Override
    public final int getItemViewType(int position) {
        // Every object in the data list must be a SymptomItem, or this cast fails.
        return ((SymptomItem) getData().get(position)).viewType;
    }
}
