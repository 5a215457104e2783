/*
 * Registers the four DAO classes with greenDAO at schema version 2, creates their tables, and
 * builds sessions that share the configs collected here. OpenHelper passes the same version to the
 * open helper, so an older stored database goes to onUpgrade and a new file gets every table
 * through createAllTables.
 */
package com.lorretix.apps.pregnancy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/
  
public final class DaoMaster extends AbstractDaoMaster
{
  public static final int SCHEMA_VERSION = 2;

  public static abstract class OpenHelper extends DatabaseOpenHelper
  {
    public OpenHelper(Context context, String name)
    {
      super(context, name, SCHEMA_VERSION);
    }

    @Override
    public final void onCreate(Database db)
    {
      createAllTables(db);
    }
  }
  
 /**
  * Creates underlying database table using DAOs.
  */
  public static void createAllTables(Database db)
  {
    // Each DAO runs its own CREATE TABLE. DbUpgradeHelper drops the same four tables, so the two
    // lists have to match.
    CalendarRoleBeanDao.createTable(db);
    MenstrualInfoDao.createTable(db);
    DeleteBeanDao.createTable(db);
    RecordBeanDao.createTable(db);
  }
  
  public DaoMaster(SQLiteDatabase db)
  {
    this(new StandardDatabase(db));
  }

  private DaoMaster(Database db)
  {
    super(db, SCHEMA_VERSION);
    
    // Registration fills daoConfigMap, which DaoSession reads by class. A class left out here
    // would give a null lookup there.
    registerDaoClass(CalendarRoleBeanDao.class);
    registerDaoClass(MenstrualInfoDao.class);
    registerDaoClass(DeleteBeanDao.class);
    registerDaoClass(RecordBeanDao.class);
  }
    
  public final DaoSession newSession()
  {
    // The default scope caches loaded entities by key for the lifetime of the session.
    return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  public final DaoSession newSession(IdentityScopeType type)
  {
    return new DaoSession(db, type, daoConfigMap);
  }
  
}
