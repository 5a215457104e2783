/*
 * Fills the mine header once, when constructed. It looks up its views through the fragment, so it
 * must be created after the fragment's view exists, and it sets itself as click listener on the
 * avatar and both texts.
 */
package com.albetra.baby.home.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.ui.base.BaseFragment
import com.albetra.ui.biz.user.UserController

class MineHeaderBinder(private val fr: BaseFragment) : View.OnClickListener {
     init {
         val tvBabyName: TextView = fr.findViewById(R.id.tv_baby_name)
         val tvBabyDesc: TextView = fr.findViewById(R.id.tv_baby_desc)
         val ivAvatar: ImageView = fr.findViewById(R.id.iv_avatar)
         ivAvatar.setOnClickListener(this)
         tvBabyName.setOnClickListener(this)
         tvBabyDesc.setOnClickListener(this)

         // The role is read only at construction, so later role changes appear only after the view
         // is rebuilt.
         val role = UserController.roleEn
         tvBabyName.text = role.roleCn
         tvBabyDesc.text = role.desc

    }

    override fun onClick(v: View?) {
    }

}
