/*
 * Maps YinXiao entities to the YIN_XIAO table: an auto-incremented _id key held in ids, plus
 * nullable ID, NAME and FILE_NAME text columns. greenDAO's AbstractDao calls bindValues to fill
 * insert and update statements, readKey and readEntity to build keys and entities from cursor
 * rows, and updateKeyAfterInsert to store the new row id. The text field id is separate from the
 * key ids, and getKey returns ids.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.YinXiao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "YIN_XIAO".
 */
public class YinXiaoDao extends AbstractDao<YinXiao, Long> {

    public static final String TABLENAME = "YIN_XIAO";

    /**
     * Properties of entity YinXiao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * A text column, not the key: pk is false and nothing makes its values unique.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
    }

    public YinXiaoDao(DaoConfig config) {
        super(config);
    }

    public YinXiaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals 0 to 3 and the bind and read
        // positions below.
        db.execSQL("CREATE TABLE " + constraint + "\"YIN_XIAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"FILE_NAME\" TEXT);"); // 3: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YIN_XIAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YinXiao entity) {
        // Clears leftover bindings from the reused statement, since each null field below is
        // skipped rather than bound.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String id = entity.getId();
        if (id != null) {
            // Bind indexes run one ahead of ordinals: id, ordinal 1, binds at 2, and fileName,
            // ordinal 3, at 4.
            stmt.bindString(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YinXiao entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public YinXiao readEntity(Cursor cursor, int offset) {
        // Builds a new entity from four columns starting at offset; with offset 1, _id is at index
        // 1 and FILE_NAME at 4.
        YinXiao entity = new YinXiao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fileName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, YinXiao entity, int offset) {
        // Refills an existing entity, overwriting all four fields, with null for NULL columns.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(YinXiao entity, long rowId) {
        // Stores the row id SQLite assigned so the object can later be updated or deleted by key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(YinXiao entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YinXiao entity) {
        // An entity not yet inserted has null ids and reports no key.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
