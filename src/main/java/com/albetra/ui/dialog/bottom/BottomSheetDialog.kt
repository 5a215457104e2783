/*
 * Builds a dialog pinned to the bottom of the screen that lists the given strings, with style and
 * enter/exit animation taken from resources. The constructor runs init(), which inflates the
 * layout, sizes it and attaches a BottomSheetAdapter over the same items list. Callers then chain
 * setItemChoose to receive the chosen index. The dialog dismisses itself before the index is
 * delivered.
 */
package com.albetra.ui.dialog.bottom

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.lorretix.baf.util.display.DensityUtil
import com.albetra.ui.R
import com.albetra.ui.recyclerview.divider.DividerHelper

class BottomSheetDialog(context: Context, val items: MutableList<String>) : Dialog(context, R.style.SingleChooseDialog) {
    /**
     * The lateinit fields below have no initializers, so their assignment from init() here is not
     * overwritten later.
     */
    init {
        init()
    }

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: BottomSheetAdapter

    private fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.base_dialog_bottom_sheet, null)
        setContentView(view)
        // The view was inflated without a parent, so its layout params are only read after
        // setContentView has attached it.
        val layoutParams = view.layoutParams
        layoutParams.width = context.resources.displayMetrics.widthPixels
        // With six or more items the height is fixed at 300dp. With five or fewer the inflated
        // height is kept.
        if (items.size > 5) {
            layoutParams.height = DensityUtil.dpToPx(context, 300F)
        }
        view.layoutParams = layoutParams
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.popup_anim_bottom)
        initView(view)
    }

    private fun initView(content: View) {
        mRecyclerView = content.findViewById(R.id.recyclerView)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(DividerHelper.getRvDivider(context))
        adapter = BottomSheetAdapter(this, items, context)
        mRecyclerView.adapter = adapter
    }

    /**
     * Replaces any earlier listener and returns this so it can be chained after the constructor.
     */
    fun setItemChoose(chooseListener: (Int) -> Unit): BottomSheetDialog {
        adapter.mOnItemChooseListener = chooseListener
        return this
    }
}
