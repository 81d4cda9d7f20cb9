/*
 * Maps FriendUserInfo objects to FRIEND_USER_INFO for greenDAO. Each row has an auto-assigned Long
 * key, eight nullable text columns and four primitive int fields (sex, age, friendStatus,
 * roomStatus) stored in NOT NULL integer columns. bindValues binds Strings only when they are
 * non-null but always binds the ints, and readEntity reads Strings with a null check and ints with
 * getInt. Ordinals in Properties, the column order in createTable and the bind indexes (ordinal +
 * 1) must stay aligned. After an insert, updateKeyAfterInsert places the new row id in the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_USER_INFO".
 */
public class FriendUserInfoDao extends AbstractDao<FriendUserInfo, Long> {

    /**
     * Table name used in the DDL.
     */
    public static final String TABLENAME = "FRIEND_USER_INFO";

    /**
     * Properties of entity FriendUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, mapped to "_id".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property HeadUrl = new Property(3, String.class, "headUrl", false, "HEAD_URL");
        public final static Property HeadFrameId = new Property(4, String.class, "headFrameId", false, "HEAD_FRAME_ID");
        /**
         * Declared with int.class, so the field always has a value and its column is created NOT
         * NULL; the same holds for age, friendStatus and roomStatus.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(6, int.class, "age", false, "AGE");
        public final static Property Position = new Property(7, String.class, "position", false, "POSITION");
        public final static Property Slogan = new Property(8, String.class, "slogan", false, "SLOGAN");
        public final static Property FriendStatus = new Property(9, int.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property RoomId = new Property(10, String.class, "roomId", false, "ROOM_ID");
        public final static Property RoomStatus = new Property(11, int.class, "roomStatus", false, "ROOM_STATUS");
        public final static Property Header = new Property(12, String.class, "header", false, "HEADER");
    }

    public FriendUserInfoDao(DaoConfig config) {
        super(config);
    }

    public FriendUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Text and integer columns are interleaved; each keeps its Property ordinal, so inserting
        // a column in the middle would shift every later bind index and cursor position.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"HEAD_URL\" TEXT," + // 3: headUrl
                "\"HEAD_FRAME_ID\" TEXT," + // 4: headFrameId
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"AGE\" INTEGER NOT NULL ," + // 6: age
                "\"POSITION\" TEXT," + // 7: position
                "\"SLOGAN\" TEXT," + // 8: slogan
                "\"FRIEND_STATUS\" INTEGER NOT NULL ," + // 9: friendStatus
                "\"ROOM_ID\" TEXT," + // 10: roomId
                "\"ROOM_STATUS\" INTEGER NOT NULL ," + // 11: roomStatus
                "\"HEADER\" TEXT);"); // 12: header
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendUserInfo entity) {
        // Clears the reused statement so each skipped null String is stored as SQL NULL rather
        // than a previous value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key stays unbound so SQLite assigns the row id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
        String headFrameId = entity.getHeadFrameId();
        if (headFrameId != null) {
            stmt.bindString(5, headFrameId);
        }
        // The int fields are bound with no null check; sex at ordinal 5 binds at index 6 and age
        // at ordinal 6 at index 7.
        stmt.bindLong(6, entity.getSex());
        stmt.bindLong(7, entity.getAge());
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(8, position);
        }
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(9, slogan);
        }
        // friendStatus at ordinal 9 binds at index 10, between the slogan and roomId strings.
        stmt.bindLong(10, entity.getFriendStatus());
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(11, roomId);
        }
        // roomStatus at ordinal 11 binds at index 12, and header, the last column, binds at index
        // 13.
        stmt.bindLong(12, entity.getRoomStatus());
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(13, header);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendUserInfo entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendUserInfo readEntity(Cursor cursor, int offset) {
        // Strings are read with an isNull check, and the NOT NULL int columns are read directly
        // with getInt. With offset 0, sex comes from position 5 and header from position 12.
        FriendUserInfo entity = new FriendUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headFrameId
            cursor.getInt(offset + 5), // sex
            cursor.getInt(offset + 6), // age
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // position
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // slogan
            cursor.getInt(offset + 9), // friendStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // roomId
            cursor.getInt(offset + 11), // roomStatus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // header
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendUserInfo entity, int offset) {
        // Overwrites every field of an existing entity, using the same positions and null handling
        // as the constructor path.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadFrameId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setAge(cursor.getInt(offset + 6));
        entity.setPosition(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSlogan(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFriendStatus(cursor.getInt(offset + 9));
        entity.setRoomId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRoomStatus(cursor.getInt(offset + 11));
        entity.setHeader(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(FriendUserInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that hasKey returns true
        // afterwards.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendUserInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendUserInfo entity) {
        // Requires a non-null entity; null ids marks one that has not been inserted.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh existing entity objects through the three-argument readEntity.
        return true;
    }

}
