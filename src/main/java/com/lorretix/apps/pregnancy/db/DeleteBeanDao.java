/*
 * A greenDAO DAO that maps DeleteBean to the "DeleteBean" table with a nullable Long id in "_id"
 * and a nullable Integer type. Both fields can be null, so bindValues binds only the non-null
 * values and readEntity turns SQL NULL back into Java null. hasKey reports whether an id is set.
 * When an entity is inserted without an id, SQLite picks a row id and updateKeyAfterInsert stores
 * it on the entity.
 */
package com.lorretix.apps.pregnancy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeleteBeanDao extends AbstractDao<DeleteBean, Long> {

    public static final String TABLENAME = "DeleteBean";

    /**
     * Properties of entity DeleteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long so that it can stay null until the first insert.
         */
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
        db.execSQL("CREATE TABLE " + constraint + "\"DeleteBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER);"); // 1: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DeleteBean__id_TYPE ON \"DeleteBean\"" +
                " (\"_id\" ASC,\"TYPE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE " + ("IF EXISTS ") + "\"DeleteBean\"";
        db.execSQL(sql);
    }

    @Override
    public final Long updateKeyAfterInsert(DeleteBean entity, long rowId) {
        // This fills in the id that SQLite assigned when the entity was inserted with a null id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(DeleteBean entity) {
        return entity != null ? entity.getId() : null;
    }


    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Returns null when the "_id" column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DeleteBean entity) {
        // After clearBindings, a null id or type stays bound as NULL. A NULL id on insert lets
        // SQLite choose the row id.
        stmt.clearBindings();

        DeleteBean item = entity;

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
    public final DeleteBean readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 as the id and offset + 1 as the type, following the Properties
        // ordinals.
        DeleteBean entity = new DeleteBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // type
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, DeleteBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    public final boolean hasKey(DeleteBean entity) {
        // A false result means the entity has not been inserted yet or its id was cleared.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DeleteBean entity) {
        // Same bindings as the SQLiteStatement overload; keep the two matching.
        stmt.clearBindings();

        DeleteBean item = entity;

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
