/*
 * Maps ResultStatus objects to the RESULT_STATUS table: an autoincrement "_id" key followed by
 * five nullable text columns. bindValues writes each non-null field at its ordinal plus one, and
 * the readEntity methods read column offset plus ordinal. These positions, the column order in
 * createTable, and the constructor's argument order must stay aligned. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, where getKey and hasKey find it.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.ResultStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESULT_STATUS".
 */
public class ResultStatusDao extends AbstractDao<ResultStatus, Long> {

    public static final String TABLENAME = "RESULT_STATUS";

    /**
     * Properties of entity ResultStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ids is the only property flagged as primary key. The other five ordinals, 1 to 5, fix
         * the positions of the text columns everywhere below.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Zh_cn = new Property(3, String.class, "zh_cn", false, "ZH_CN");
        public final static Property Tw_cn = new Property(4, String.class, "tw_cn", false, "TW_CN");
        public final static Property En = new Property(5, String.class, "en", false, "EN");
    }

    public ResultStatusDao(DaoConfig config) {
        super(config);
    }

    public ResultStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key is plain TEXT with no NOT NULL, so each may hold NULL and is
        // bound and read with a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"RESULT_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"STATUS\" TEXT," + // 1: status
                "\"NAME\" TEXT," + // 2: name
                "\"ZH_CN\" TEXT," + // 3: zh_cn
                "\"TW_CN\" TEXT," + // 4: tw_cn
                "\"EN\" TEXT);"); // 5: en
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULT_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResultStatus entity) {
        // Clears previous parameters so that any field skipped for being null is written as NULL,
        // not as the last entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null id leaves parameter 1 unbound, so an insert gets a row id generated by SQLite.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // Each text field is bound at ordinal plus one; en, ordinal 5, goes to parameter 6.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String zh_cn = entity.getZh_cn();
        if (zh_cn != null) {
            stmt.bindString(4, zh_cn);
        }
        String tw_cn = entity.getTw_cn();
        if (tw_cn != null) {
            stmt.bindString(5, tw_cn);
        }
        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(6, en);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResultStatus entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ResultStatus readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; isNull turns each SQL NULL into Java null.
        ResultStatus entity = new ResultStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zh_cn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tw_cn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // en
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResultStatus entity, int offset) {
        // Overwrites all six fields of an existing instance, the key included.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZh_cn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTw_cn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(ResultStatus entity, long rowId) {
        // The row id SQLite assigned becomes both the entity's ids and the returned key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResultStatus entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResultStatus entity) {
        // Only tests that ids is non-null, not that such a row exists.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an existing instance through readEntity(cursor, entity, offset).
        return true;
    }

}
