/*
 * Loads an image string into an ImageView with Glide; each public method builds RequestOptions,
 * circle crop or rounded corners plus a placeholder drawable, for the private into to run.
 */
package com.albetra.ui.utils

import android.content.Context
import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.albetra.ui.R

/**
 *图片加载工具
 */
object GlideUtils {

    private fun into(mContext: Context, image: String, imageView: ImageView, options: RequestOptions) {
        Glide.with(mContext)
                .load(image)
                .apply(options)
                .into(imageView)
    }

    /**
     *加载圆形图片
     */
    fun showCircle(mContext: Context, image: String, imageView: ImageView, @DrawableRes resId: Int = R.drawable.bb_head) {
        // Unlike the other methods, this one also uses resId as the error drawable.
        val options = RequestOptions.circleCropTransform()
                .placeholder(resId)
                .error(resId)
        into(mContext, image, imageView, options)
    }

    /**
     *加载圆角图片
     */
    fun showCorner(mContext: Context, image: String?, imageView: ImageView?, radius: Int = 20, @DrawableRes resId: Int = R.drawable.bb_head) {
        // A null image or view returns without starting any load.
        image ?: return
        imageView ?: return
        // RoundedCorners radius is in pixels, so 20 means 20 px on every screen density.
        val options = RequestOptions
                .bitmapTransform(RoundedCorners(radius))
                .placeholder(resId)
        into(mContext, image, imageView, options)
    }

    /**
     *加载图片
     */
    fun show(mContext: Context, image: String, imageView: ImageView, @DrawableRes resId: Int = R.drawable.bb_image_default, radius: Int = 20) {
        // Same options as showCorner, but non-null arguments, another default placeholder, and
        // radius after resId.
        val options = RequestOptions
                .bitmapTransform(RoundedCorners(radius))
                .placeholder(resId)
        into(mContext, image, imageView, options)
    }
}
