/*
 * Wraps one SharedPreferences file; each write commits synchronously on the calling thread and
 * returns whether it was saved.
 */
package com.albetra.ui.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences: getSp holds the app's own keys (uid, token, key_env), getUserSp the signed-in
 * user's keys (user JSON, role), in a file of that user's uid.
 */
class SpUtil private constructor(private val sp: SharedPreferences) {

    fun put(key: String, value: String) = sp.edit().putString(key, value).commit()

    fun put(key: String, value: Int) = sp.edit().putInt(key, value).commit()

    fun put(key: String, value: Long) = sp.edit().putLong(key, value).commit()

    /**
     * A missing key or a stored null gives an empty string.
     */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    fun getLong(key: String): Long = sp.getLong(key, 0L)

    fun contains(key: String): Boolean = sp.contains(key)

    fun remove(key: String) = sp.edit().remove(key).commit()

    companion object {
        @JvmStatic
        fun getSp(): SpUtil = SpUtil(AppUtil.getContext().getSharedPreferences("bb_app", Context.MODE_PRIVATE))

        @JvmStatic
        fun getUserSp(): SpUtil {
            // The uid is read on each call, so a uid of 42 selects bb_user_42, and a change of uid
            // switches files.
            val name = "bb_user_" + getSp().getString("uid")
            return SpUtil(AppUtil.getContext().getSharedPreferences(name, Context.MODE_PRIVATE))
        }
    }
}
