/*
 * Persists MatchSensitiveRegexp entries, each a nullable text value under an auto-incremented key,
 * in the MATCH_SENSITIVE_REGEXP SQLite table on behalf of greenDAO's AbstractDao. Rows are written
 * by bindValues and rebuilt by the two readEntity forms. They are keyed by the _id column, whose
 * value SQLite assigns on insert and updateKeyAfterInsert stores back into the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.MatchSensitiveRegexp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATCH_SENSITIVE_REGEXP".
 */
public class MatchSensitiveRegexpDao extends AbstractDao<MatchSensitiveRegexp, Long> {

    public static final String TABLENAME = "MATCH_SENSITIVE_REGEXP";

    /**
     * Properties of entity MatchSensitiveRegexp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * Column position 1, so regexp is bind parameter 2 and cursor column offset + 1.
         */
        public final static Property Regexp = new Property(1, String.class, "regexp", false, "REGEXP");
    }

    public MatchSensitiveRegexpDao(DaoConfig config) {
        super(config);
    }

    public MatchSensitiveRegexpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REGEXP has no NOT NULL constraint, which is why bindValues and both readEntity forms
        // allow a null regexp.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_SENSITIVE_REGEXP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"REGEXP\" TEXT);"); // 1: regexp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_SENSITIVE_REGEXP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchSensitiveRegexp entity) {
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // A null regexp is simply not bound; after clearBindings above, parameter 2 is then NULL
        // rather than a previous row's value.
        String regexp = entity.getRegexp();
        if (regexp != null) {
            stmt.bindString(2, regexp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchSensitiveRegexp entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * offset is where this table's columns begin in the cursor, and _id is the first of them; the
     * isNull check turns a NULL there into a null key instead of relying on what getLong returns
     * for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchSensitiveRegexp readEntity(Cursor cursor, int offset) {
        MatchSensitiveRegexp entity = new MatchSensitiveRegexp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // regexp
        );
        return entity;
    }

    /**
     * Overwrites both fields of an existing instance, so a refreshed object holds exactly the
     * row's values, nulls included.
     */
    @Override
    public void readEntity(Cursor cursor, MatchSensitiveRegexp entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegexp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(MatchSensitiveRegexp entity, long rowId) {
        entity.setIds(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose row has not been inserted yet.
     */
    @Override
    public Long getKey(MatchSensitiveRegexp entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /**
     * A null ids means the entity has no row yet; greenDAO's save then inserts it instead of
     * updating.
     */
    @Override
    public boolean hasKey(MatchSensitiveRegexp entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
