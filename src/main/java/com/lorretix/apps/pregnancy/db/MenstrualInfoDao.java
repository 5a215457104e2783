package com.lorretix.apps.pregnancy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for MenstrualInfo. localId is the local key in "_id", and the server id is kept in
 * the ID column.
 */
public class MenstrualInfoDao extends AbstractDao {

    public static final String TABLENAME = "MenstrualInfo";

    /**
     * Properties of entity MenstrualInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * localId is the primary key; a null value lets SQLite assign the rowid on insert.
         */
        public final static Property localId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property id = new Property(1, Long.class, "id", false, "ID");
        public final static Property uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property startTime = new Property(3, String.class, "startTime", false, "START_TIME");
        /**
         * startTimets is a primitive long and NOT NULL, so it is always bound; the other fields
         * are skipped when null.
         */
        public final static Property startTimets = new Property(4, long.class, "startTimets", false, "START_TIMETS");
        public final static Property overTime = new Property(5, String.class, "overTime", false, "OVER_TIME");
        public final static Property status = new Property(6, Integer.class, "status", false, "STATUS");
    }


    public MenstrualInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db) {
        String constraint = "";
        // The unique index allows only one row per (START_TIME, UID) pair, and a duplicate insert
        // fails. SQLite treats NULLs as distinct, so rows with a null START_TIME or UID are not
        // blocked.
        db.a("CREATE TABLE " + constraint + "\"MenstrualInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: localId
                "\"ID\" INTEGER," + // 1: id
                "\"UID\" TEXT," + // 2: uid
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"START_TIMETS\" INTEGER NOT NULL ," + // 4: startTimets
                "\"OVER_TIME\" TEXT," + // 5: overTime
                "\"STATUS\" INTEGER);"); // 6: status
        // Add Indexes
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_MenstrualInfo_START_TIME_UID ON \"MenstrualInfo\"" +
                " (\"START_TIME\" ASC,\"UID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        // IF EXISTS makes dropping a missing table a no-op.
        String sql = "DROP TABLE " + ("IF EXISTS ") + "\"MenstrualInfo\"";
        db.a(sql);
    }

    /**
     * The rowid is stored back into localId.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((MenstrualInfo) entity).setLocalId(rowId);
        return rowId;
    }

    @Override
    public final Object getKey(Object entity) {
        MenstrualInfo info = (MenstrualInfo) entity;
        // Returns null for a null entity, and also for an unsaved entity whose localId is still
        // null.
        return info != null ? info.getLocalId() : null;
    }



    @Override
    public final Object a(Cursor cursor) {
        // Returns null when "_id" is NULL.
        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        return id;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        // Bindings are cleared so that null fields are inserted as NULL instead of values left
        // from the previous entity.
        stmt.clearBindings();

        MenstrualInfo item = (MenstrualInfo) entity;

        Long localId = item.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }

        Long id = item.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String uid = item.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String startTime = item.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
        // Always bound, so a 0 is stored as 0 rather than NULL.
        stmt.bindLong(5, item.getStartTimets());

        String overTime = item.getOverTime();
        if (overTime != null) {
            stmt.bindString(6, overTime);
        }

        // status must be non-null before binding, because getStatus() unboxes it to int before
        // this check runs.
        Integer status = item.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
    }


    @Override
    public final Object b(Cursor cursor) {
        // NULL columns come back as null and replace the empty-string defaults, so loaded strings
        // can be null.
        MenstrualInfo entity = new MenstrualInfo( //
                cursor.isNull(0) ? null : cursor.getLong(0), // localId
                cursor.isNull(1) ? null : cursor.getLong(1), // id
                cursor.isNull(2) ? null : cursor.getString(2), // uid
                cursor.isNull(3) ? null : cursor.getString(3), // startTime
                cursor.getLong(4), // startTimets
                cursor.isNull(5) ? null : cursor.getString(5), // overTime
                cursor.isNull(6) ? null : cursor.getInt(6) // status
        );
        return entity;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        stmt.c();

        MenstrualInfo item = (MenstrualInfo) entity;

        Long localId = item.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }

        Long id = item.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String uid = item.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String startTime = item.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
        stmt.bindLong(5, item.getStartTimets());

        String overTime = item.getOverTime();
        if (overTime != null) {
            stmt.bindString(6, overTime);
        }

        Integer status = item.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
    }
}
