/*
 * Maps FriendRoomWriteList objects to FRIEND_ROOM_WRITE_LIST for greenDAO: an auto-assigned Long
 * key plus one nullable userId text column. bindValues puts the key at bind index 1 and userId at
 * index 2. readEntity reads them from offset and offset + 1, and updateKeyAfterInsert writes the
 * new row id back into the entity after an insert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.FriendRoomWriteList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_ROOM_WRITE_LIST".
 */
public class FriendRoomWriteListDao extends AbstractDao<FriendRoomWriteList, Long> {

    /**
     * Table name, matching the quoted name in the DDL.
     */
    public static final String TABLENAME = "FRIEND_ROOM_WRITE_LIST";

    /**
     * Properties of entity FriendRoomWriteList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, stored in "_id".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * The only data column; as a String it may be null, which is stored as SQL NULL.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
    }

    public FriendRoomWriteListDao(DaoConfig config) {
        super(config);
    }

    public FriendRoomWriteListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the ordinals used by bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ROOM_WRITE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"USER_ID\" TEXT);"); // 1: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ROOM_WRITE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendRoomWriteList entity) {
        // Clears the reused statement so that unbound, null fields become SQL NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key stays unbound, so SQLite assigns the id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String userId = entity.getUserId();
        // userId at ordinal 1 binds at index 2.
        if (userId != null) {
            stmt.bindString(2, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendRoomWriteList entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, giving null if the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendRoomWriteList readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so userId is read from
        // offset + 1.
        FriendRoomWriteList entity = new FriendRoomWriteList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendRoomWriteList entity, int offset) {
        // Refills an existing entity in place from the same positions.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(FriendRoomWriteList entity, long rowId) {
        // Stores the id SQLite assigned so later key checks see the entity as persisted.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendRoomWriteList entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendRoomWriteList entity) {
        // Requires a non-null entity; a null ids means it has not been inserted.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh existing entity objects through the three-argument readEntity.
        return true;
    }

}
