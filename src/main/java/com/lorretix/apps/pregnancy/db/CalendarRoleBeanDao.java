/*
 * A greenDAO DAO that maps CalendarRoleBean to the "CalendarRoleBean" SQLite table with seven
 * columns, keyed by serverId in "_id". The Properties ordinals, the column order in createTable,
 * the cursor offsets in readEntity and readKey, and the 1-based bind positions in both bindValues
 * overloads all follow one order, so a column change must touch every one of them. After an
 * insert, updateKeyAfterInsert writes the row id back into serverId.
 */
package com.lorretix.apps.pregnancy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CalendarRoleBeanDao extends AbstractDao<CalendarRoleBean, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable put into their SQL.
     */
    public static final String TABLENAME = "CalendarRoleBean";

    /**
     * Properties of entity CalendarRoleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal, the Java type, the property name, the primary-key
         * flag and the column name.
         */
        public final static Property uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property role = new Property(1, int.class, "role", false, "ROLE");
        /**
         * serverId is the primary key in "_id". Its index 2 must match the cursor column read in
         * readKey() and readEntity().
         */
        public final static Property serverId = new Property(2, long.class, "serverId", true, "_id");
        public final static Property startDate = new Property(3, long.class, "startDate", false, "START_DATE");
        public final static Property endDate = new Property(4, long.class, "endDate", false, "END_DATE");
        public final static Property updateTs = new Property(5, long.class, "updateTs", false, "UPDATE_TS");
        public final static Property action = new Property(6, int.class, "action", false, "ACTION");
    }

    @Override
    public final CalendarRoleBean readEntity(Cursor cursor, int offset) {
        // Column n is read at offset + n. Only uid is null-checked, because every other column is
        // declared NOT NULL in createTable.
        CalendarRoleBean entity = new CalendarRoleBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.getInt(offset + 1), // role
                cursor.getLong(offset + 2), // serverId
                cursor.getLong(offset + 3), // startDate
                cursor.getLong(offset + 4), // endDate
                cursor.getLong(offset + 5), // updateTs
                cursor.getInt(offset + 6) // action
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, CalendarRoleBean entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRole(cursor.getInt(offset + 1));
        entity.setServerId(cursor.getLong(offset + 2));
        entity.setStartDate(cursor.getLong(offset + 3));
        entity.setEndDate(cursor.getLong(offset + 4));
        entity.setUpdateTs(cursor.getLong(offset + 5));
        entity.setAction(cursor.getInt(offset + 6));
    }

    /**
     * serverId is a primitive long, so no null key exists to test for, and this method throws
     * instead of answering.
     */
    @Override
    public final boolean hasKey(CalendarRoleBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Offset + 2 reads the "_id" column, which matches the serverId ordinal.
        return cursor.getLong(offset + 2);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CalendarRoleBean entity) {
        // Clearing first makes a skipped uid bind as SQL NULL instead of carrying over the
        // previous entity's value.
        stmt.clearBindings();

        CalendarRoleBean item = entity;

        String uid = item.getUid();
        if (uid != null) {
            // Bind positions are the ordinal plus one: uid 1, role 2, serverId 3, and so on up to
            // action 7.
            stmt.bindString(1, uid);
        }
        stmt.bindLong(2, item.getRole());
        stmt.bindLong(3, item.getServerId());
        stmt.bindLong(4, item.getStartDate());
        stmt.bindLong(5, item.getEndDate());
        stmt.bindLong(6, item.getUpdateTs());
        stmt.bindLong(7, item.getAction());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CalendarRoleBean entity) {
        stmt.clearBindings();

        CalendarRoleBean item = entity;

        String uid = item.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        stmt.bindLong(2, item.getRole());
        stmt.bindLong(3, item.getServerId());
        stmt.bindLong(4, item.getStartDate());
        stmt.bindLong(5, item.getEndDate());
        stmt.bindLong(6, item.getUpdateTs());
        stmt.bindLong(7, item.getAction());
    }

    @Override
    public final Long getKey(CalendarRoleBean entity) {
        // Returns the boxed serverId and is null only for a null entity.
        return entity != null ? entity.getServerId() : null;
    }

    @Override
    public final Long updateKeyAfterInsert(CalendarRoleBean entity, long rowId) {
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite treats it as the rowid and the returned
        // rowId is the key value.
        entity.setServerId(rowId);
        return rowId;
    }


    public CalendarRoleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db) {
        String constraint = "";
        // The column order here defines the cursor positions that readEntity and readKey rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"CalendarRoleBean\" (" + //
                "\"UID\" TEXT," + // 0: uid
                "\"ROLE\" INTEGER NOT NULL ," + // 1: role
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: serverId
                "\"START_DATE\" INTEGER NOT NULL ," + // 3: startDate
                "\"END_DATE\" INTEGER NOT NULL ," + // 4: endDate
                "\"UPDATE_TS\" INTEGER NOT NULL ," + // 5: updateTs
                "\"ACTION\" INTEGER NOT NULL );"); // 6: action
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        // IF EXISTS lets the drop succeed when the table was never created.
        String sql = "DROP TABLE " + ("IF EXISTS ") + "\"CalendarRoleBean\"";
        db.execSQL(sql);
    }

}
