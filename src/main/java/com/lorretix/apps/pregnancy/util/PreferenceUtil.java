package com.lorretix.apps.pregnancy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.albetra.ui.utils.AppUtil;

public final class PreferenceUtil {
  private static final String TAG = "d";
  /** The preferences file that holds the per-user sync times. */
  public static final String PREFS_NAME = "lorretix";

  /**
   * A null context falls back to the application context. apply() writes 0 to the "lorretix" file
   * asynchronously.
   */
  public static void resetLongPreference(Context con, String prefsKey) {
    SharedPreferences pref;
    if (con == null) {
      con = AppUtil.getContext();
    }
    pref = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    pref.edit().putLong(prefsKey, 0L).apply();
  }
}
