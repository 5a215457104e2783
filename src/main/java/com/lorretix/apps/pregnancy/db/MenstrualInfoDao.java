/*
 * A greenDAO DAO that maps MenstrualInfo to the "MenstrualInfo" table with seven columns, keyed by
 * the nullable localId in "_id". The Properties ordinals, the column order in createTable, the
 * cursor offsets in readEntity and readKey, and the 1-based positions in both bindValues overloads
 * share one order, so a column change must update all of them. A unique index on (START_TIME, UID)
 * makes SQLite reject a second row with the same start date and uid. An insert with a null localId
 * gets a row id from SQLite, which updateKeyAfterInsert copies back.
 */
package com.lorretix.apps.pregnancy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MenstrualInfoDao extends AbstractDao<MenstrualInfo, Long> {

    public static final String TABLENAME = "MenstrualInfo";

    /**
     * Properties of entity MenstrualInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These property names are capitalized, so queries refer to them as Properties.LocalId,
         * Properties.StartTime and so on.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        /**
         * The primitive long type makes this the only NOT NULL column. It is always bound and is
         * read without a null check.
         */
        public final static Property StartTimets = new Property(4, long.class, "startTimets", false, "START_TIMETS");
        public final static Property OverTime = new Property(5, String.class, "overTime", false, "OVER_TIME");
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
    }


    public MenstrualInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db) {
        String constraint = "";
        // Column positions here must match the offsets used in readEntity and readKey.
        db.execSQL("CREATE TABLE " + constraint + "\"MenstrualInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: localId
                "\"ID\" INTEGER," + // 1: id
                "\"UID\" TEXT," + // 2: uid
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"START_TIMETS\" INTEGER NOT NULL ," + // 4: startTimets
                "\"OVER_TIME\" TEXT," + // 5: overTime
                "\"STATUS\" INTEGER);"); // 6: status
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MenstrualInfo_START_TIME_UID ON \"MenstrualInfo\"" +
                " (\"START_TIME\" ASC,\"UID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE " + ("IF EXISTS ") + "\"MenstrualInfo\"";
        db.execSQL(sql);
    }

    @Override
    public final Long updateKeyAfterInsert(MenstrualInfo entity, long rowId) {
        // rowId is a primitive long, so this calls MenstrualInfo.setLocalId(long).
        entity.setLocalId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(MenstrualInfo entity) {
        // Null either for a null entity or for one that has not been inserted yet.
        return entity != null ? entity.getLocalId() : null;
    }



    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Returns null when the "_id" column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MenstrualInfo entity) {
        // Clearing first keeps a skipped null field as SQL NULL instead of leaving a stale value
        // from an earlier bind.
        stmt.clearBindings();

        MenstrualInfo item = entity;

        Long localId = item.getLocalId();
        if (localId != null) {
            // Positions are the ordinal plus one: localId 1, id 2, uid 3, startTime 4, startTimets
            // 5, overTime 6, status 7. A null localId leaves "_id" NULL so that SQLite assigns it.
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
        // Always bound; it is 0 when the entity never set a timestamp.
        stmt.bindLong(5, item.getStartTimets());

        String overTime = item.getOverTime();
        if (overTime != null) {
            stmt.bindString(6, overTime);
        }

        Integer status = item.getStatus();
        if (status != null) {
            // The Integer is unboxed into the long binding.
            stmt.bindLong(7, status);
        }
    }


    @Override
    public final MenstrualInfo readEntity(Cursor cursor, int offset) {
        // A NULL column becomes Java null here. That replaces the "" and 0 field defaults, so uid,
        // startTime, overTime and status can be null after a load.
        MenstrualInfo entity = new MenstrualInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
                cursor.getLong(offset + 4), // startTimets
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // overTime
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // status
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, MenstrualInfo entity, int offset) {
        // Refreshes an existing entity in place. The boxed Long resolves to setLocalId(Long), so a
        // NULL key stays null.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTimets(cursor.getLong(offset + 4));
        entity.setOverTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    public final boolean hasKey(MenstrualInfo entity) {
        // A false result marks an entity that has no database row yet.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MenstrualInfo entity) {
        // Mirrors the SQLiteStatement overload; keep the bind positions identical.
        stmt.clearBindings();

        MenstrualInfo item = entity;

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
