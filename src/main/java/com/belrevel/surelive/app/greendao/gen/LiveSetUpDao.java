/*
 * Maps LiveSetUp objects to rows of the LIVE_SET_UP SQLite table through greenDAO's AbstractDao,
 * which calls these hooks for every insert, load and update. bindValues writes an entity into
 * statement parameters 1 to 3 in column order. readEntity and readKey read cursor columns starting
 * at a given offset. updateKeyAfterInsert copies the auto-incremented _id back into the entity
 * once its row exists.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.LiveSetUp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_SET_UP".
 */
public class LiveSetUpDao extends AbstractDao<LiveSetUp, Long> {

    public static final String TABLENAME = "LIVE_SET_UP";

    /**
     * Properties of entity LiveSetUp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: it is the cursor offset used by
         * readEntity and one less than the bind index in bindValues, so these three must change
         * together.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Identifymode = new Property(1, String.class, "identifymode", false, "IDENTIFYMODE");
        public final static Property Needrealname = new Property(2, boolean.class, "needrealname", false, "NEEDREALNAME");
    }

    public LiveSetUpDao(DaoConfig config) {
        super(config);
    }

    public LiveSetUpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left as it is instead of the CREATE failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_SET_UP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"IDENTIFYMODE\" TEXT," + // 1: identifymode
                "\"NEEDREALNAME\" INTEGER NOT NULL );"); // 2: needrealname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_SET_UP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveSetUp entity) {
        // Clearing first matters because a statement may be reused for several rows; any parameter
        // skipped below is then stored as NULL instead of keeping an earlier row's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String identifymode = entity.getIdentifymode();
        if (identifymode != null) {
            stmt.bindString(2, identifymode);
        }
        // Always bound because the column is NOT NULL: true is stored as 1, false as 0.
        stmt.bindLong(3, entity.getNeedrealname() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveSetUp entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveSetUp readEntity(Cursor cursor, int offset) {
        // needrealname reads true for any non-zero value, so a stored 2 also yields true.
        LiveSetUp entity = new LiveSetUp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifymode
            cursor.getShort(offset + 2) != 0 // needrealname
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveSetUp entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifymode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNeedrealname(cursor.getShort(offset + 2) != 0);
     }

    /**
     * rowId is the id SQLite gave the new row; storing it in ids lets later updates and deletes
     * address that same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(LiveSetUp entity, long rowId) {
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveSetUp entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveSetUp entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
