/*
 * Maps RoomInfoCacheEntity objects to rows of one SQLite table and back for greenDAO. The table
 * has an auto-increment _id key, and the nested UserBaseVo is stored as one JSON text column.
 * createTable and dropTable manage the schema, and bindValues fills statements by column position.
 * The two readEntity methods rebuild objects from a cursor, and updateKeyAfterInsert copies the
 * new row id into the entity. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal plus one) and the cursor offsets must change together.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.room.RoomInfoCacheEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_INFO_CACHE_ENTITY".
 */
public class RoomInfoCacheEntityDao extends AbstractDao<RoomInfoCacheEntity, Long> {

    public static final String TABLENAME = "ROOM_INFO_CACHE_ENTITY";

    /** The owner (base) is kept as its JSON. */
    private static final Gson GSON = new Gson();

    /**
     * Properties of entity RoomInfoCacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id". Each ordinal equals the column's position in
         * createTable and in cursor reads, and its bind index is the ordinal plus one.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property RoomName = new Property(2, String.class, "roomName", false, "ROOM_NAME");
        public final static Property RoomType = new Property(3, int.class, "roomType", false, "ROOM_TYPE");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property LogoTime = new Property(5, int.class, "logoTime", false, "LOGO_TIME");
        public final static Property OnlineNum = new Property(6, int.class, "onlineNum", false, "ONLINE_NUM");
        public final static Property Password = new Property(7, boolean.class, "password", false, "PASSWORD");
        public final static Property LableId = new Property(8, int.class, "lableId", false, "LABLE_ID");
        /**
         * BASE holds text, not the UserBaseVo object: bindValues writes it with Gson, and both
         * readEntity methods parse it back.
         */
        public final static Property Base = new Property(9, String.class, "base", false, "BASE");
    }

    public RoomInfoCacheEntityDao(DaoConfig config) {
        super(config);
    }

    public RoomInfoCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it when the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_INFO_CACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ROOM_ID\" TEXT," + // 1: roomId
                "\"ROOM_NAME\" TEXT," + // 2: roomName
                "\"ROOM_TYPE\" INTEGER NOT NULL ," + // 3: roomType
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"LOGO_TIME\" INTEGER NOT NULL ," + // 5: logoTime
                "\"ONLINE_NUM\" INTEGER NOT NULL ," + // 6: onlineNum
                "\"PASSWORD\" INTEGER NOT NULL ," + // 7: password
                "\"LABLE_ID\" INTEGER NOT NULL ," + // 8: lableId
                "\"BASE\" TEXT);"); // 9: base
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_INFO_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomInfoCacheEntity entity) {
        // The statement may be reused, and null fields below are skipped. Without this reset, a
        // skipped slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves slot 1 NULL, so SQLite assigns the row id for the INTEGER PRIMARY KEY
        // column on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(3, roomName);
        }
        stmt.bindLong(4, entity.getRoomType());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getLogoTime());
        stmt.bindLong(7, entity.getOnlineNum());
        // The boolean is stored as 1 or 0 in an INTEGER column, and readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(8, entity.getPassword() ? 1L: 0L);
        stmt.bindLong(9, entity.getLableId());
        // A null base leaves BASE NULL; otherwise the whole object is written as a single JSON
        // string.
        if (entity.getBase() != null) {
            stmt.bindString(10, GSON.toJson(entity.getBase()));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomInfoCacheEntity entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. The offset lets this entity's columns start later in a
        // wider cursor: with offset 4, the key comes from column 4 and roomType from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoomInfoCacheEntity readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order. Nullable key and text columns are checked
        // with isNull, while the NOT NULL int columns are read directly.
        RoomInfoCacheEntity entity = new RoomInfoCacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomName
            cursor.getInt(offset + 3), // roomType
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // logoTime
            cursor.getInt(offset + 6), // onlineNum
            cursor.getShort(offset + 7) != 0, // password
            cursor.getInt(offset + 8) // lableId
        );
        // base is not a constructor argument, so it is set afterwards. A BASE text that Gson
        // cannot parse as UserBaseVo throws, and no entity is returned for that row.
        entity.setBase(cursor.isNull(offset + 9) ? null : GSON.fromJson(cursor.getString(offset + 9), UserBaseVo.class));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomInfoCacheEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructing readEntity, base included.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomType(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setLogoTime(cursor.getInt(offset + 5));
        entity.setOnlineNum(cursor.getInt(offset + 6));
        entity.setPassword(cursor.getShort(offset + 7) != 0);
        entity.setLableId(cursor.getInt(offset + 8));
        entity.setBase(cursor.isNull(offset + 9) ? null : GSON.fromJson(cursor.getString(offset + 9), UserBaseVo.class));
     }

    @Override
    protected final Long updateKeyAfterInsert(RoomInfoCacheEntity entity, long rowId) {
        // Writes the SQLite row id back into ids. For example, a new row with rowId 12 leaves
        // getIds() == 12, so hasKey then reports true.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoomInfoCacheEntity entity) {
        // Null-tolerant, unlike hasKey below, which dereferences the entity and needs a non-null
        // argument.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomInfoCacheEntity entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
