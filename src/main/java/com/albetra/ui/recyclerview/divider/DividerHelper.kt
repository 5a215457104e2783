/*
 * Builds RecyclerView item decorations from this module's resources, and each call creates a new
 * instance. The first two both use the platform DividerItemDecoration in vertical orientation and
 * differ only in the drawable. getDivider uses the flexible-divider library, with a color and a
 * thickness taken from resources.
 */
package com.albetra.ui.recyclerview.divider

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView

import com.albetra.ui.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

object DividerHelper {
    fun getRvDivider(mContext: Context): DividerItemDecoration {
        // VERTICAL orientation draws a divider below each item of a vertically scrolling list.
        val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(mContext.resources.getDrawable(R.drawable.bb_divider_line))
        return dividerItemDecoration
    }

    fun getDividerSpan(mContext: Context): DividerItemDecoration {
        val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(mContext.resources.getDrawable(R.drawable.bb_linear_divider_vertical))
        return dividerItemDecoration
    }

    fun getDivider(context: Context): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
                .color(context.resources.getColor(R.color.bb_divider))
                .sizeResId(R.dimen.bb_dimen_0_5)
                .build()
    }
}
