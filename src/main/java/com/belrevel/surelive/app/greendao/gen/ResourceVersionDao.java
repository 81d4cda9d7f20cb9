/*
 * Maps ResourceVersion objects to RESOURCE_VERSION, a table whose only column is the autoincrement
 * "_id" key. Writes bind just that key, and reads rebuild the entity from it. After an insert,
 * updateKeyAfterInsert stores the generated id in the entity, so getKey and hasKey report it from
 * then on.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.ResourceVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESOURCE_VERSION".
 */
public class ResourceVersionDao extends AbstractDao<ResourceVersion, Long> {

    public static final String TABLENAME = "RESOURCE_VERSION";

    /**
     * Properties of entity ResourceVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single property, ordinal 0, flagged as primary key and stored in "_id".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
    }

    public ResourceVersionDao(DaoConfig config) {
        super(config);
    }

    public ResourceVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row; each new id is larger
        // than any it has handed out for this table.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_VERSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceVersion entity) {
        // Clears any id bound for a previous entity, so a null id here is sent as NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // With null ids nothing is bound and the row gets only its generated id; the first insert
        // into a freshly created table gets 1.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceVersion entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's only column, read at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ResourceVersion readEntity(Cursor cursor, int offset) {
        // Builds the entity from its single column; NULL becomes a null id.
        ResourceVersion entity = new ResourceVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // ids
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResourceVersion entity, int offset) {
        // Replaces the id of an existing instance with the one in the cursor.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(ResourceVersion entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResourceVersion entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResourceVersion entity) {
        // True once ids is set, either by the caller or by updateKeyAfterInsert.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an existing instance through readEntity(cursor, entity, offset).
        return true;
    }

}
