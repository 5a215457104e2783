/*
 * Supplies the guide pager's pages. Each page is inflated from item_guide_vp and filled with the
 * image, title and description at the same index of three parallel arrays. instantiateItem adds
 * the page view to the container and returns that same view as the page key. That is why
 * isViewFromObject compares by identity and destroyItem casts the key back to View to remove it.
 */
package com.albetra.baby.guide

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.albetra.baby.R

class GuidePagerAdapter(private val context: Context) : PagerAdapter() {

    companion object {

        /**
         * The count lives in the companion, so every instance shares it. It must not exceed the
         * length of the three arrays, or instantiateItem indexes past their end.
         */
        private var pageCount = 3
    }

    private var descriptions = arrayOf("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor.")
    private var titles = arrayOf("EARN", "FLEXIBLE", "EASY")
    private var imageIds = intArrayOf(R.drawable.bb_image_default, R.drawable.bb_image_default, R.drawable.bb_image_default)

    override fun getCount(): Int {
        return pageCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.item_guide_vp, null)
        val imageView = view.findViewById<ImageView>(R.id.iv_image)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        val descriptionView = view.findViewById<TextView>(R.id.tv_desc)

        imageView.setImageResource(imageIds[position])
        titleView.text = titles[position]
        descriptionView.text = descriptions[position]
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
