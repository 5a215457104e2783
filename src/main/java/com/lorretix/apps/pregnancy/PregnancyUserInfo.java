/*
 * Static helpers that read the current user's id and role data from UserController.INSTANCE, such
 * as due date, pregnancy start, role type, cycle, duration and last period, plus a float parser
 * that never throws.
 */
package com.lorretix.apps.pregnancy;

import android.text.TextUtils;

import com.albetra.ui.biz.user.UserController;

public final class PregnancyUserInfo {
  /**
   * Null or empty text and any parse failure both give 0, so a real 0 cannot be told apart from
   * bad input.
   */
  public static float parseFloatSafe(String value) {
    try {
      return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
    } catch (Exception e) {
      return 0;
    }
  }

  public static String getUserId() {
    // Concatenating with "" turns the numeric uid into its decimal string.
    return (UserController.INSTANCE.getUid() + "");
  }

  public static long getDueDate() {
    return UserController.INSTANCE.getRoleEn().getDueDate();
  }

  public static long getPregnancyStart() {
    return UserController.INSTANCE.getRoleEn().getPregStart();
  }

  public static int getRoleType() {
    return UserController.INSTANCE.getRoleEn().getRoleType();
  }

  public static int getCircle() {
    return UserController.INSTANCE.getRoleEn().getCircle();
  }

  public static int getDuration() {
    return UserController.INSTANCE.getRoleEn().getDuration();
  }

  public static long getLastPeriod() {
    return UserController.INSTANCE.getRoleEn().getLastPeriod();
  }

}
