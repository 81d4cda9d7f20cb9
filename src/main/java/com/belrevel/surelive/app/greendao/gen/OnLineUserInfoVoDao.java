/*
 * Maps OnLineUserInfoVo objects to rows of the ON_LINE_USER_INFO_VO SQLite table for greenDAO,
 * keyed by a Long "_id" that SQLite assigns. createTable and dropTable manage the schema,
 * bindValues copies the seventeen fields into a prepared statement, and the two readEntity methods
 * build a new entity or refill an existing one from a cursor row. All of them depend on one column
 * order: a field's Properties ordinal is its column position in the schema and its cursor position
 * after offset, and it is one less than its 1-based bind index. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity's ids field.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ON_LINE_USER_INFO_VO".
 */
public class OnLineUserInfoVoDao extends AbstractDao<OnLineUserInfoVo, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally, so renaming means
     * changing those strings together with this constant.
     */
    public static final String TABLENAME = "ON_LINE_USER_INFO_VO";

    /**
     * Properties of entity OnLineUserInfoVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in "_id"; the Long wrapper lets null mean that no
         * key has been set yet, which bindValues and hasKey rely on.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        /**
         * Fields with primitive types (int, long) map to INTEGER NOT NULL columns, and String
         * fields map to nullable TEXT columns; this split decides which reads and binds below
         * check for null.
         */
        public final static Property LogoTime = new Property(3, int.class, "logoTime", false, "LOGO_TIME");
        public final static Property ThirdIconurl = new Property(4, String.class, "thirdIconurl", false, "THIRD_ICONURL");
        public final static Property HeadFrameId = new Property(5, String.class, "headFrameId", false, "HEAD_FRAME_ID");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(7, int.class, "age", false, "AGE");
        public final static Property VipLv = new Property(8, int.class, "vipLv", false, "VIP_LV");
        /**
         * loginTime is the only long among the non-key fields, so it is bound and read as a long,
         * while the other numeric fields are read with getInt.
         */
        public final static Property LoginTime = new Property(9, long.class, "loginTime", false, "LOGIN_TIME");
        public final static Property Position = new Property(10, String.class, "position", false, "POSITION");
        public final static Property Slogan = new Property(11, String.class, "slogan", false, "SLOGAN");
        public final static Property RoomId = new Property(12, String.class, "roomId", false, "ROOM_ID");
        public final static Property RoomStatus = new Property(13, int.class, "roomStatus", false, "ROOM_STATUS");
        public final static Property Constellation = new Property(14, String.class, "constellation", false, "CONSTELLATION");
        public final static Property OnlineType = new Property(15, int.class, "onlineType", false, "ONLINE_TYPE");
        public final static Property RoomType = new Property(16, int.class, "roomType", false, "ROOM_TYPE");
    }

    public OnLineUserInfoVoDao(DaoConfig config) {
        super(config);
    }

    public OnLineUserInfoVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With "IF NOT EXISTS " the statement does nothing when the table is already there,
        // instead of making SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bind indexes and the
        // cursor offsets. Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite generates the
        // key when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ON_LINE_USER_INFO_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"LOGO_TIME\" INTEGER NOT NULL ," + // 3: logoTime
                "\"THIRD_ICONURL\" TEXT," + // 4: thirdIconurl
                "\"HEAD_FRAME_ID\" TEXT," + // 5: headFrameId
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"AGE\" INTEGER NOT NULL ," + // 7: age
                "\"VIP_LV\" INTEGER NOT NULL ," + // 8: vipLv
                "\"LOGIN_TIME\" INTEGER NOT NULL ," + // 9: loginTime
                "\"POSITION\" TEXT," + // 10: position
                "\"SLOGAN\" TEXT," + // 11: slogan
                "\"ROOM_ID\" TEXT," + // 12: roomId
                "\"ROOM_STATUS\" INTEGER NOT NULL ," + // 13: roomStatus
                "\"CONSTELLATION\" TEXT," + // 14: constellation
                "\"ONLINE_TYPE\" INTEGER NOT NULL ," + // 15: onlineType
                "\"ROOM_TYPE\" INTEGER NOT NULL );"); // 16: roomType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is absent, SQLite reports an error for this
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ON_LINE_USER_INFO_VO\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n+1 receives the field with ordinal n. For example, sex (ordinal 6) goes to
     * parameter 7, and roomType (ordinal 16) goes to parameter 17.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OnLineUserInfoVo entity) {
        // Clearing first leaves every parameter unbound, and SQLite reads unbound parameters as
        // NULL. A null field skipped below is therefore written as NULL and does not keep a value
        // bound for an earlier entity.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves parameter 1 as NULL, so SQLite picks a new key on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        // Primitive fields cannot be null, so they are bound unconditionally, which satisfies
        // their NOT NULL columns.
        stmt.bindLong(4, entity.getLogoTime());
        String thirdIconurl = entity.getThirdIconurl();
        if (thirdIconurl != null) {
            stmt.bindString(5, thirdIconurl);
        }
        String headFrameId = entity.getHeadFrameId();
        if (headFrameId != null) {
            stmt.bindString(6, headFrameId);
        }
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getAge());
        stmt.bindLong(9, entity.getVipLv());
        stmt.bindLong(10, entity.getLoginTime());
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(11, position);
        }
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(12, slogan);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(13, roomId);
        }
        stmt.bindLong(14, entity.getRoomStatus());
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(15, constellation);
        }
        stmt.bindLong(16, entity.getOnlineType());
        stmt.bindLong(17, entity.getRoomType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OnLineUserInfoVo entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads only the key column. A NULL "_id" returns null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The constructor receives the 17 columns in ordinal order, so its parameter order must match
     * Properties. offset is the index of this entity's first column; with offset 3, for example,
     * roomType is read from cursor column 19.
     */
    @Override
    public OnLineUserInfoVo readEntity(Cursor cursor, int offset) {
        OnLineUserInfoVo entity = new OnLineUserInfoVo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.getInt(offset + 3), // logoTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thirdIconurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headFrameId
            cursor.getInt(offset + 6), // sex
            cursor.getInt(offset + 7), // age
            cursor.getInt(offset + 8), // vipLv
            cursor.getLong(offset + 9), // loginTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // position
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // slogan
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // roomId
            cursor.getInt(offset + 13), // roomStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // constellation
            cursor.getInt(offset + 15), // onlineType
            cursor.getInt(offset + 16) // roomType
        );
        return entity;
    }

    /**
     * Uses the same column mapping as the constructor form, but writes through setters into an
     * object the caller already holds, overwriting every field including ids.
     */
    @Override
    public void readEntity(Cursor cursor, OnLineUserInfoVo entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Columns declared NOT NULL are read without an isNull check, because the schema
        // guarantees them a value.
        entity.setLogoTime(cursor.getInt(offset + 3));
        entity.setThirdIconurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadFrameId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setAge(cursor.getInt(offset + 7));
        entity.setVipLv(cursor.getInt(offset + 8));
        entity.setLoginTime(cursor.getLong(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSlogan(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoomId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRoomStatus(cursor.getInt(offset + 13));
        entity.setConstellation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOnlineType(cursor.getInt(offset + 15));
        entity.setRoomType(cursor.getInt(offset + 16));
     }

    /**
     * Because "_id" is the INTEGER PRIMARY KEY, the row id of the insert is the key. Storing it
     * lets getKey and hasKey find the new row; the first insert into a fresh table, for example,
     * gives rowId 1 and sets ids to 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(OnLineUserInfoVo entity, long rowId) {
        entity.setIds(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(OnLineUserInfoVo entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity without a check, so the argument must not be null.
     * The result becomes true once ids is set by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(OnLineUserInfoVo entity) {
        return entity.getIds() != null;
    }

    /**
     * True declares that instances may be changed in place through setters, which the setter-based
     * readEntity and updateKeyAfterInsert above do.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
