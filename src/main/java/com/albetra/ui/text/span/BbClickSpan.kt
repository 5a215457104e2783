/*
 * Makes a range of text clickable: taps go to the given lambda, and the text is drawn underlined
 * in a fixed color from resources.
 */
package com.albetra.ui.text.span

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.albetra.ui.R

class BbClickSpan(var mContext: Context, var onClick: (view: View) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling before the color and underline here
        // override it.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(mContext, R.color.bb_ff6588)
        ds.isUnderlineText = true
    }

}
