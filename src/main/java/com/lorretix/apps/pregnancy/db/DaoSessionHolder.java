/*
 * Static session slot that subclasses read; assign it before constructing them.
 */
package com.lorretix.apps.pregnancy.db;

public class DaoSessionHolder
{
  public static DaoSession session;
}
