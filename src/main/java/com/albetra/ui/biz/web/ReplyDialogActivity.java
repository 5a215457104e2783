/*
 * Shows a reply box at the bottom of a full-screen activity with a transparent status bar. After
 * the layout is set up, ReplyDialogAnim runs an enter animation on the bottom layout, and when
 * that animation ends the edit field takes focus and the soft keyboard appears. Tapping the top
 * area hides the keyboard and calls finish. finish is overridden so that the exit animation plays
 * first and the real finish happens only in the animation's end callback, with no system window
 * transition. The keyboard is also hidden each time the activity pauses.
 */
package com.albetra.ui.biz.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.albetra.ui.R;
import com.albetra.ui.base.BaseFullActivity;
import com.albetra.ui.utils.BbStatusUtil;

@Route(path = "/bb_common/dialog")
public class ReplyDialogActivity extends BaseFullActivity implements View.OnClickListener {
    /**
     * This layout is the target of both the enter animation and the exit animation.
     */
    private ViewGroup mReplyLayout;
    private ViewGroup mTopLayout;
    private TextView mTvPost;
    private EditText mEtContent;
    /**
     * Stays null until initView runs, and finish relies on that to decide whether an exit
     * animation can play.
     */
    private ReplyDialogAnim mDialogAnim;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        initExtra();
        super.onCreate(saveInstanceState);


        BbStatusUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // initView runs after super.onCreate because the views it looks up come from the layout
        // that getLayoutId names.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    @Override
    public void finish() {

        // mDialogAnim is null only when finish is called before initView, and in that case the
        // activity closes at once, without animation.
        if (mDialogAnim!=null){
            mDialogAnim.finishAnim(mReplyLayout, new ReplyDialogAnim.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Inside the anonymous listener, the qualified ReplyDialogActivity.super is
                    // needed to reach the base finish. Calling the overridden finish here would
                    // start the exit animation again.
                    ReplyDialogActivity.super.finish();
                    // Passing zero resource ids turns off the system window transition, so only
                    // the custom animation is seen.
                    overridePendingTransition(0, 0);
                }
            });
        }
        else {
            super.finish();
            overridePendingTransition(0, 0);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top layout is the area above the reply box, so tapping outside the box dismisses the
        // dialog.
        if (R.id.bb_reply_top_layout == id) {
            hideSoftKeyboard();
            finish();
        } else if (R.id.bb_reply_post == id) {
        }
    }

    private void initExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }


    }

    private void initView() {

        mTopLayout = findViewById(R.id.bb_reply_top_layout);
        mTopLayout.setOnClickListener(this);


        mReplyLayout = findViewById(R.id.bb_reply_bottom_layout);


        mTvPost = findViewById(R.id.bb_reply_post);
        mTvPost.setOnClickListener(this);


        mEtContent = findViewById(R.id.bb_reply_layout_edit);
        mEtContent.addTextChangedListener(mEditWatcher);

        mDialogAnim = new ReplyDialogAnim();
        // The keyboard is raised only after the enter animation has ended.
        mDialogAnim.createAnim(mReplyLayout, new ReplyDialogAnim.AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                showSoftKeyboard();
            }
        });


    }

    /**
     * Makes the edit field focusable and focused before toggling the input method, so the keyboard
     * attaches to that field. Any exception is printed and otherwise ignored.
     */
    private void showSoftKeyboard() {
        if (mEtContent != null) {
            try {
                mEtContent.setFocusable(true);
                mEtContent.setFocusableInTouchMode(true);
                mEtContent.requestFocus();
                InputMethodManager manger = (InputMethodManager) mEtContent
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                manger.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * getCurrentFocus can return null when no view has focus. The resulting exception is caught
     * and printed, and the keyboard is left as it was.
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher mEditWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
