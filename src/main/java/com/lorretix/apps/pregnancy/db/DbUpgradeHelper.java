/*
 * Handles a schema version change by dropping all four tables and recreating them empty, then
 * resetting every stored key ending in _record_last_update_ts. No stored rows survive an upgrade.
 */
package com.lorretix.apps.pregnancy.db;

import android.content.Context;

import com.lorretix.apps.pregnancy.util.PreferenceUtil;
import com.albetra.ui.utils.AppUtil;

import org.greenrobot.greendao.database.Database;

public final class DbUpgradeHelper extends DaoMaster.OpenHelper
{
  public DbUpgradeHelper(Context context, String name)
  {
    super(context, name);
  }

  @Override
  public final void onUpgrade(Database db, int oldVersion, int newVersion)
  {
    super.onUpgrade(db, oldVersion, newVersion);
    // Equal versions leave the tables and preferences untouched.
    if (oldVersion == newVersion)
      return;
    String.format("版本升级：oldVersion= %s,newVersion= %s ", new Object[] { Integer.valueOf(oldVersion), Integer.valueOf(newVersion) });
    // Tables are dropped with IF EXISTS, so a table missing from the old schema does not stop the
    // upgrade.
    CalendarRoleBeanDao.dropTable(db);
    MenstrualInfoDao.dropTable(db);
    DeleteBeanDao.dropTable(db);
    RecordBeanDao.dropTable(db);
    DaoMaster.createAllTables(db);
    // Every user's key is reset, as the dropped tables held the rows of every user id.
    for (String key : AppUtil.getContext().getSharedPreferences(PreferenceUtil.PREFS_NAME, Context.MODE_PRIVATE).getAll().keySet())
      if (key.endsWith("_record_last_update_ts"))
        PreferenceUtil.resetLongPreference(AppUtil.getContext(), key);
  }
}
