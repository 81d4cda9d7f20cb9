/*
 * Maps RedEnvelopeRule objects to the two-column RED_ENVELOPE_RULE table, which has no primary
 * key. bindValues writes the two text fields as parameters 1 and 2, and both readEntity methods
 * read them from offset and offset + 1. Every key method returns null or false, so an entity
 * carries no identity, before or after it is inserted.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RedEnvelopeRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RED_ENVELOPE_RULE". The table has no key column, so the key type is Void.
 */
public class RedEnvelopeRuleDao extends AbstractDao<RedEnvelopeRule, Void> {

    public static final String TABLENAME = "RED_ENVELOPE_RULE";

    /**
     * Properties of entity RedEnvelopeRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the positions used when
         * binding and reading; neither property is a key.
         */
        public final static Property Channelhide = new Property(0, String.class, "channelhide", false, "CHANNELHIDE");
        public final static Property Versionhide = new Property(1, String.class, "versionhide", false, "VERSIONHIDE");
    }

    public RedEnvelopeRuleDao(DaoConfig config) {
        super(config);
    }

    public RedEnvelopeRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are nullable text. With no declared key, SQLite still keeps its hidden
        // rowid, but nothing here reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"RED_ENVELOPE_RULE\" (" + //
                "\"CHANNELHIDE\" TEXT," + // 0: channelhide
                "\"VERSIONHIDE\" TEXT);"); // 1: versionhide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RED_ENVELOPE_RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RedEnvelopeRule entity) {
        // Clears earlier parameters so a null field is written as NULL rather than as a stale
        // value from the last entity.
        stmt.clearBindings();
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(1, channelhide);
        }
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            stmt.bindString(2, versionhide);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RedEnvelopeRule entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields null.
        return null;
    }

    @Override
    public RedEnvelopeRule readEntity(Cursor cursor, int offset) {
        // isNull turns SQL NULL into Java null for each column.
        RedEnvelopeRule entity = new RedEnvelopeRule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channelhide
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // versionhide
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RedEnvelopeRule entity, int offset) {
        // Overwrites both fields of an existing instance in place.
        entity.setChannelhide(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVersionhide(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * The row id passed in is discarded, because the entity has no field that could hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(RedEnvelopeRule entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RedEnvelopeRule entity) {
        // Returns null for every entity, including a null argument.
        return null;
    }

    @Override
    public boolean hasKey(RedEnvelopeRule entity) {
        // Returns false for every entity, so none is ever treated as stored under a key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refill an existing instance through readEntity(cursor, entity, offset).
        return true;
    }

}
