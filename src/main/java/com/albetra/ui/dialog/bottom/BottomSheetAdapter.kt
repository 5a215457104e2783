/*
 * Shows each string in mStrings as one text row in the RecyclerView of a BottomSheetDialog. A tap
 * on a row first dismisses the owning dialog, then passes the row's position to
 * mOnItemChooseListener. That listener does nothing until BottomSheetDialog.setItemChoose replaces
 * it.
 */
package com.albetra.ui.dialog.bottom

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.albetra.ui.R

class BottomSheetAdapter(var dialog: BottomSheetDialog, var mStrings: MutableList<String> = ArrayList(), var mContext: Context) : RecyclerView.Adapter<BottomSheetAdapter.SingleChooseViewHolder>() {

    var mOnItemChooseListener: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChooseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.base_dialog_item_bottom_sheet, parent, false)
        return SingleChooseViewHolder(view)
    }

    override fun onBindViewHolder(holder: SingleChooseViewHolder, position: Int) {
        holder.mTextView.text = mStrings[position]
        holder.item.setOnClickListener {
            dialog.dismiss()
            // The listener is read at click time, so one set after binding still gets the call.
            // The position is the one captured when the row was bound.
            mOnItemChooseListener.invoke(position)
        }
    }

    override fun getItemCount(): Int = mStrings.size

    inner class SingleChooseViewHolder(val item: View) : RecyclerView.ViewHolder(item) {
        var mTextView: TextView = item.findViewById<TextView>(R.id.tv_text)

    }
}
