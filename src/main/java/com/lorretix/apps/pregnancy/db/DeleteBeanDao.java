package com.lorretix.apps.pregnancy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for DeleteBean. Both columns are nullable, and id is a Long so an unsaved entity
 * can carry null.
 */
public class DeleteBeanDao extends AbstractDao {

    public static final String TABLENAME = "DeleteBean";

    /**
     * Properties of entity DeleteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property type = new Property(1, Integer.class, "type", false, "TYPE");
    }


    public DeleteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db) {
        String constraint = "";
        // "_id INTEGER PRIMARY KEY" aliases the SQLite rowid, so a row inserted without an id gets
        // a new one.
        db.a("CREATE TABLE " + constraint + "\"DeleteBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER);"); // 1: type
        // Add Indexes
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_DeleteBean__id_TYPE ON \"DeleteBean\"" +
                " (\"_id\" ASC,\"TYPE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        // IF EXISTS makes dropping a missing table a no-op.
        String sql = "DROP TABLE " + ("IF EXISTS ") + "\"DeleteBean\"";
        db.a(sql);
    }

    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((DeleteBean) entity).setId(rowId);
        // The rowid SQLite assigned is written back into id.
        return rowId;
    }

    @Override
    public final Object getKey(Object entity) {
        DeleteBean deleteBean = (DeleteBean) entity;
        return deleteBean != null ? deleteBean.getId() : null;
    }


    @Override
    public final Object a(Cursor cursor) {
        // Returns null when the row's "_id" is NULL.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        // Bindings are cleared so that a null id or type is inserted as NULL, not as a value left
        // from the previous entity.
        stmt.clearBindings();

        DeleteBean item = (DeleteBean) entity;

        Long id = item.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = item.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
    }

    @Override
    public final Object b(Cursor cursor) {
        // Column 0 is id and column 1 is type; NULL columns come back as null.
        DeleteBean entity = new DeleteBean( //
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.isNull(1) ? null : cursor.getInt(1) // type
        );
        return entity;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        stmt.c();

        DeleteBean item = (DeleteBean) entity;

        Long id = item.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = item.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
    }
}
