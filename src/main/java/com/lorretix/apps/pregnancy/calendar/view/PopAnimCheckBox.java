/*
 * Check box that plays a three-step scale pop when its checked state changes: it shrinks to 0.8
 * over 80 ms, grows to 1.1 over 150 ms, then settles back to 1 over 120 ms, each step started from
 * the previous one's end callback. The checked state itself is applied at once, before the first
 * step. The animtype XML attribute chooses whether only user clicks animate (0, the default) or
 * every state change does (1). For mode 0, performClick marks the click through the clicking flag
 * that setChecked reads.
 */
package com.lorretix.apps.pregnancy.calendar.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.lorretix.library.resource.ResourceIds;

@SuppressLint("AppCompatCustomView")
public class PopAnimCheckBox extends CheckBox {

    /**
     * True from the start of the shrink step until the grow step ends, is cancelled or repeats;
     * the final restore step runs after it has been cleared.
     */
    private boolean animating;
    //0 点击动画  1跟随选中动画
    private int animType = 0;

   public PopAnimCheckBox(Context context) {
        super(context);
    }

    public PopAnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the animation mode from the view's XML attributes, falling back to 0 when it is
        // absent; the TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.PopAnimCheckBox, 0, 0);
        animType = a.getInt(ResourceIds.styleable.PopAnimCheckBox_animtype, 0);
        a.recycle();
    }

    public PopAnimCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.PopAnimCheckBox, 0, 0);
        animType = a.getInt(ResourceIds.styleable.PopAnimCheckBox_animtype, 0);
        a.recycle();
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change animates; setting the current state again goes straight to the
        // superclass. Calls made while the superclass constructor runs see animType 0 and clicking
        // false, so the initial state is applied without animation.
        boolean needAnim = (checked != isChecked());
        if (animType == 0) {
            if (needAnim && clicking) {
                animateChecked(checked, this);
            } else {
                super.setChecked(checked);
            }
        } else if (animType == 1) {
            if (needAnim) {
                animateChecked(checked, this);
            } else {
                super.setChecked(checked);
            }

        }
    }

    private void animateChecked(boolean checked, final View view) {
        // The state flips before any animation, so isChecked and change listeners see the new
        // value at once while the pop plays.
        super.setChecked(checked);
        ObjectAnimator shrinkAnim = ObjectAnimator
                .ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1, 0.8f),
                        PropertyValuesHolder.ofFloat("scaleY", 1, 0.8f)).setDuration(80);
        shrinkAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator changeAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", .8f, 1.1f),
                        PropertyValuesHolder.ofFloat("scaleY", .8f, 1.1f)).setDuration(150);
                changeAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animating = false;
                        // 恢复一下ScaleX、ScaleY(如果是{@link android.view.animation.Animation},则可以使用
                        // {@link android.view.animation.Animation.setFillAfter(true)})
                        ObjectAnimator restoreAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                                PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)).setDuration(120);
                        restoreAnim.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        animating = false;
                    }
                });
                changeAnim.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        shrinkAnim.start();
    }

    /**
     * Set only while super.performClick runs, which toggles the state through setChecked; in mode
     * 0 this is what tells a user click apart from a call made in code.
     */
    boolean clicking = false;

    @Override
    public boolean performClick() {
        clicking = true;
        boolean result = super.performClick();
        clicking = false;
        return result;
    }
}
