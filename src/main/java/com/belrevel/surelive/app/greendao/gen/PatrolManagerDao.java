/*
 * Maps PatrolManager objects to the PATROL_MANAGER SQLite table for greenDAO. The table holds only
 * an auto-assigned "_id", so each inserted row records just a key. bindValues, readEntity and the
 * key methods all deal with that single column, and updateKeyAfterInsert copies the new row id
 * into ids.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.PatrolManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PATROL_MANAGER".
 */
public class PatrolManagerDao extends AbstractDao<PatrolManager, Long> {

    public static final String TABLENAME = "PATROL_MANAGER";

    /**
     * Properties of entity PatrolManager.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property. Its ordinal 0 is both the cursor position after offset and bind index
         * 1 minus one.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
    }

    public PatrolManagerDao(DaoConfig config) {
        super(config);
    }

    public PatrolManagerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no other columns, an insert that leaves "_id" NULL simply takes the next key SQLite
        // generates.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_MANAGER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_MANAGER\"";
        db.execSQL(sql);
    }

    /**
     * If ids is null, no parameter is bound after clearBindings, so "_id" is NULL and SQLite
     * assigns it; otherwise the given ids is written as the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolManager entity) {
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolManager entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds the entity from the single key column at offset, giving null for a NULL "_id".
     */
    @Override
    public PatrolManager readEntity(Cursor cursor, int offset) {
        PatrolManager entity = new PatrolManager( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // ids
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PatrolManager entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    /**
     * The row id of the insert is the "_id" value; storing it makes hasKey true for this object.
     */
    @Override
    protected final Long updateKeyAfterInsert(PatrolManager entity, long rowId) {
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PatrolManager entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /**
     * Must not receive null, because it calls getIds directly.
     */
    @Override
    public boolean hasKey(PatrolManager entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
