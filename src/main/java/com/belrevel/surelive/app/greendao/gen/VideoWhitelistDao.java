/*
 * Maps VideoWhitelist entities to the VIDEO_WHITELIST table, which has one nullable USER_ID text
 * column and no key column. greenDAO's AbstractDao calls bindValues to fill insert statements and
 * readEntity to build entities from cursor rows. Because the key type is Void, the key methods
 * return null or false and the row id from an insert is dropped, so this DAO gives no way to
 * address a single row by key.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.VideoWhitelist;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_WHITELIST". The table has no key column, so the key type is Void.
 */
public class VideoWhitelistDao extends AbstractDao<VideoWhitelist, Void> {

    public static final String TABLENAME = "VIDEO_WHITELIST";

    /**
     * Properties of entity VideoWhitelist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * With no key column ahead of it, USER_ID is ordinal 0, bind index 1 and cursor offset+0.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
    }

    public VideoWhitelistDao(DaoConfig config) {
        super(config);
    }

    public VideoWhitelistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_WHITELIST\" (" + //
                "\"USER_ID\" TEXT);"); // 0: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_WHITELIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoWhitelist entity) {
        // Clears the reused statement so a null userId leaves the parameter NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoWhitelist entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so no key is ever returned.
        return null;
    }

    @Override
    public VideoWhitelist readEntity(Cursor cursor, int offset) {
        VideoWhitelist entity = new VideoWhitelist( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoWhitelist entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    /**
     * The row id SQLite assigned is not stored anywhere, since the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(VideoWhitelist entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(VideoWhitelist entity) {
        return null;
    }

    @Override
    public boolean hasKey(VideoWhitelist entity) {
        // Always false, so greenDAO treats each entity as having no key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
