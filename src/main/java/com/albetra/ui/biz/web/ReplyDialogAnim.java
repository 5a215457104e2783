/*
 * Both public methods feed one translate helper that moves the view vertically by multiples of its
 * own height over 200 ms, reporting progress to the caller's listener.
 */
package com.albetra.ui.biz.web;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the reply panel up from the bottom on entry and back down on exit.
 */
public class ReplyDialogAnim {

    private static final long DURATION = 200;

    public void createAnim(ViewGroup view, AnimationListenerAdapter listener) {
        // Goes from 1 to 0 of its own height: the view starts one full height below its place and
        // ends in place.
        start(view, 1f, 0f, listener);
    }

    public void finishAnim(ViewGroup view, AnimationListenerAdapter listener) {
        start(view, 0f, 1f, listener);
    }

    private void start(ViewGroup view, float fromY, float toY, AnimationListenerAdapter listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        // Keeping the end state leaves the panel hidden after finishAnim instead of snapping back
        // into view.
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * The callbacks are empty, so callers override only the ones they need.
     */
    public static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
