/*
 * Shows a placeholder for the no-data, failure, network-error and loading states, built from an
 * icon, a message, a progress bar and a button. Every constructor runs init, which binds the four
 * child views, so the lateinit fields are set before any setter runs. Each state method makes the
 * whole view visible and switches which children show; hide collapses it.
 */
package com.albetra.ui.tip

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.albetra.ui.R

class BAFTipView : LinearLayout {
    companion object {
        private const val TAG = "CmsTipView"
    }

    lateinit var imageView: ImageView
    lateinit var tvMessage: TextView
    lateinit var progressBar: ProgressBar
    lateinit var button: Button

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun init() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.baf_ui_tip_view, this)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        imageView = findViewById(R.id.cms_tip_icon)
        tvMessage = findViewById(R.id.cms_tip_message)
        progressBar = findViewById(R.id.cms_tip_progress)
        button = findViewById(R.id.cms_tip_button)
    }

    fun setTipIcon(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setTextColor(@ColorInt color: Int) {
        tvMessage.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        tvMessage.textSize = size
    }

    fun setTipMessage(resId: Int) {
        tvMessage.text = context.getString(resId)
    }

    fun setTipMessage(text: String) {
        tvMessage.text = text
    }

    fun setButtonText(resId: Int) {
        button.setText(resId)
    }

    fun setButtonText(text: String) {
        button.text = text
    }

    /**
     * Among the state methods, only showNetError leaves the button visible to receive this
     * listener.
     */
    fun setClickListener(listener: View.OnClickListener) {
        button.setOnClickListener(listener)
    }

    /**
     * Sets the shared layout: icon and message visible, progress hidden, and the button visible
     * with the refresh text. Callers hide the button afterwards where needed.
     */
    private fun show(iconResId: Int, msg: String) {
        visibility = LinearLayout.VISIBLE
        setTipIcon(iconResId);
        setTipMessage(msg)
        setButtonText(R.string.baf_refresh)
        imageView.visibility = LinearLayout.VISIBLE
        tvMessage.visibility = LinearLayout.VISIBLE
        progressBar.visibility = LinearLayout.GONE
        button.visibility = LinearLayout.VISIBLE
    }

    fun showNoData(iconResId: Int = R.drawable.ic_no_data,
                   msg: String = context.getString(R.string.baf_tip_no_data)) {
        show(iconResId, msg)
        // Overrides the button visibility set by show, leaving only icon and message.
        button.visibility = LinearLayout.GONE
    }

    fun showNetError() {
        show(R.drawable.ic_404, context.getString(R.string.baf_tip_net_error))
        // Repeats the refresh text already set by show, and the button stays visible.
        setButtonText(R.string.baf_refresh)
    }

    fun showFail(iconResId: Int = R.drawable.ic_404,
                 msg: String = context.getString(R.string.baf_tip_load_fail)) {
        show(iconResId, msg)
        button.visibility = LinearLayout.GONE
    }

    fun showLoading() {
        // Hides the icon and shows the progress bar together with the loading message.
        visibility = LinearLayout.VISIBLE
        imageView.visibility = LinearLayout.GONE
        tvMessage.visibility = LinearLayout.VISIBLE
        progressBar.visibility = LinearLayout.VISIBLE
        button.visibility = LinearLayout.GONE
        tvMessage.setText(R.string.baf_loading)
    }

    fun hide() {
        // GONE removes the view from layout, not just from sight.
        visibility = LinearLayout.GONE
    }

}
