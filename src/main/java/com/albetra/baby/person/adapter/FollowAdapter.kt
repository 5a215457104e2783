/*
 * Binds each FollowEn to a row: the avatar is loaded as a circle through GlideUtils, and the
 * author name and info are set as text. getLayoutId ignores viewType, so every row inflates the
 * same item layout.
 */
package com.albetra.baby.person.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.person.bean.FollowEn
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.utils.GlideUtils

class FollowAdapter(context: Context) : BaseRecyclerAdapter<FollowEn>() {

    override fun onBindViewData(view: View, position: Int, en: FollowEn) {
        val headImage = view.findViewById<ImageView>(R.id.iv_head)
        val authorView = view.findViewById<TextView>(R.id.tv_author)
        val authorInfoView = view.findViewById<TextView>(R.id.tv_author_info)
        val followButton = view.findViewById<TextView>(R.id.tv_follow)

        GlideUtils.showCircle(mContext, en.avatar, headImage)
        authorView.text = en.author
        authorInfoView.text = en.author_info
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_person_follow
    }
}
