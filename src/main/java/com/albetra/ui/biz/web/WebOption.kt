/*
 * Parcelable page options; by default the title bar shows and the js string is empty.
 */
package com.albetra.ui.biz.web

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WebOption(var showTitleBar: Boolean = true, var js: String = "") : Parcelable
