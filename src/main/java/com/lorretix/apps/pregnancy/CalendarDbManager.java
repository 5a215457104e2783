/*
 * Keeps one lazily created instance. Once init runs, it holds the application context, opens the
 * writable "calendar_record.db" through DbUpgradeHelper, and stores a new DAO session in
 * DaoSessionHolder.session.
 */
package com.lorretix.apps.pregnancy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorretix.apps.pregnancy.db.DaoMaster;
import com.lorretix.apps.pregnancy.db.DaoSessionHolder;
import com.lorretix.apps.pregnancy.db.DbUpgradeHelper;

public final class CalendarDbManager {
  private static CalendarDbManager instance = null;
  public Context appContext;

  public static CalendarDbManager getInstance() {
    if (instance == null) {
      instance = new CalendarDbManager();
    }
    return instance;
  }

  public final void init(Context context) {
    // The application context is kept instead of the passed one, so an Activity given to init is
    // not held by the singleton.
    appContext = context.getApplicationContext();
    SQLiteDatabase db = new DbUpgradeHelper(context, "calendar_record.db").getWritableDatabase();

    DaoSessionHolder.session = new DaoMaster(db).newSession();
  }
}
