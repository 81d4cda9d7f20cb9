/*
 * Maps SureLiveKeywords objects to rows of the SURE_LIVE_KEYWORDS SQLite table for greenDAO.
 * greenDAO calls bindValues when writing, and readKey or readEntity when turning cursor rows back
 * into objects. Four things describe the same four columns: the column order in createTable, the
 * Property ordinals, the 1-based bind indexes and the 0-based cursor offsets. A new or reordered
 * column has to be changed in all of them together. The nullable Long ids is the auto-incremented
 * key, and after an insert updateKeyAfterInsert copies the assigned row id back into the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.SureLiveKeywords;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SURE_LIVE_KEYWORDS".
 */
public class SureLiveKeywordsDao extends AbstractDao<SureLiveKeywords, Long> {

    public static final String TABLENAME = "SURE_LIVE_KEYWORDS";

    /**
     * Properties of entity SureLiveKeywords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark ids as the primary key, stored in the _id column; each
         * ordinal must match that column's position in createTable.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Replace = new Property(2, String.class, "replace", false, "REPLACE");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
    }

    public SureLiveKeywordsDao(DaoConfig config) {
        super(config);
    }

    public SureLiveKeywordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SURE_LIVE_KEYWORDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"KEY\" TEXT," + // 1: key
                "\"REPLACE\" TEXT," + // 2: replace
                "\"LEVEL\" INTEGER NOT NULL );"); // 3: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SURE_LIVE_KEYWORDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SureLiveKeywords entity) {
        // Clearing first matters because a statement can be reused: a null field below is simply
        // not bound, so without this reset it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // Bind indexes start at 1, one above the Property ordinal. For ids null, key "a", replace
        // null and level 3, only slots 2 and 4 are set, and SQLite assigns _id itself on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String replace = entity.getReplace();
        if (replace != null) {
            stmt.bindString(3, replace);
        }
        // level is a primitive int, so it is always bound, matching the NOT NULL column.
        stmt.bindLong(4, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SureLiveKeywords entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so with offset 4 the key comes
        // from column 4 and level from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SureLiveKeywords readEntity(Cursor cursor, int offset) {
        SureLiveKeywords entity = new SureLiveKeywords( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // replace
            cursor.getInt(offset + 3) // level
        );
        return entity;
    }

    /**
     * Fills an existing entity in place with the same column reads as the constructor form above,
     * so the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, SureLiveKeywords entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReplace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(SureLiveKeywords entity, long rowId) {
        // rowId is the id SQLite assigned to the new row, for example 7; storing it lets later
        // update and delete calls find this row by key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SureLiveKeywords entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SureLiveKeywords entity) {
        // An entity whose ids is still null has no row key yet.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
