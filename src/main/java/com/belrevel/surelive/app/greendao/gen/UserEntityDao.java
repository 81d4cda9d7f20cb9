/*
 * Maps UserEntity objects to rows of the SQLite table USER_ENTITY for greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates, loads and refreshes entities. Each of the 40
 * fields has one slot index that is used in three places: Property ordinal n, SQL parameter n + 1
 * in bindValues, and cursor column offset + n in the read methods. createTable, Properties, both
 * bindValues overloads and both readEntity methods must therefore keep the same order. The Long
 * key ids maps to "_id"; when it is null, SQLite assigns the row id and updateKeyAfterInsert
 * copies it back into the entity. String columns may hold NULL, while int and boolean columns are
 * NOT NULL, with booleans stored as 1 or 0.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "USER_ENTITY".
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * Table name exposed as a constant; the SQL in createTable and dropTable spells the same name
     * out literally, so a change here must be repeated in both places.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true argument), mapped to column "_id"; it must stay
         * at ordinal 0 because readKey reads offset + 0 and bindValues binds ids to parameter 1.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * USER_ID is declared UNIQUE in createTable, so a plain insert of a second entity with the
         * same non-null userId fails with a constraint error, while SQLite allows any number of
         * rows whose USER_ID is NULL.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        /**
         * int-typed properties such as this one map to INTEGER NOT NULL columns, are bound with
         * bindLong after widening to long, and are read back with getInt.
         */
        public final static Property LogoTime = new Property(3, int.class, "logoTime", false, "LOGO_TIME");
        public final static Property ThirdIconurl = new Property(4, String.class, "thirdIconurl", false, "THIRD_ICONURL");
        public final static Property HeadFrameId = new Property(5, String.class, "headFrameId", false, "HEAD_FRAME_ID");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public final static Property PhoneNum = new Property(8, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property Age = new Property(9, int.class, "age", false, "AGE");
        public final static Property Slogan = new Property(10, String.class, "slogan", false, "SLOGAN");
        public final static Property Position = new Property(11, String.class, "position", false, "POSITION");
        public final static Property Constellation = new Property(12, String.class, "constellation", false, "CONSTELLATION");
        public final static Property Birthday = new Property(13, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Banners = new Property(14, String.class, "banners", false, "BANNERS");
        public final static Property VipLv = new Property(15, int.class, "vipLv", false, "VIP_LV");
        public final static Property CharmLv = new Property(16, int.class, "charmLv", false, "CHARM_LV");
        public final static Property Charm = new Property(17, int.class, "charm", false, "CHARM");
        public final static Property ContributeLv = new Property(18, int.class, "contributeLv", false, "CONTRIBUTE_LV");
        public final static Property Contribute = new Property(19, int.class, "contribute", false, "CONTRIBUTE");
        public final static Property GoldShell = new Property(20, int.class, "goldShell", false, "GOLD_SHELL");
        public final static Property BindGoldShell = new Property(21, int.class, "bindGoldShell", false, "BIND_GOLD_SHELL");
        public final static Property MyLoves = new Property(22, int.class, "myLoves", false, "MY_LOVES");
        public final static Property Friends = new Property(23, int.class, "friends", false, "FRIENDS");
        public final static Property FriendStatus = new Property(24, int.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property FriendRemark = new Property(25, String.class, "friendRemark", false, "FRIEND_REMARK");
        /**
         * boolean properties are stored in INTEGER NOT NULL columns as 1 for true and 0 for false,
         * and are read back as true for any non-zero value.
         */
        public final static Property HasCar = new Property(26, boolean.class, "hasCar", false, "HAS_CAR");
        public final static Property HasGift = new Property(27, boolean.class, "hasGift", false, "HAS_GIFT");
        public final static Property MomentNum = new Property(28, int.class, "momentNum", false, "MOMENT_NUM");
        public final static Property ModifyTips = new Property(29, boolean.class, "modifyTips", false, "MODIFY_TIPS");
        public final static Property RoomId = new Property(30, String.class, "roomId", false, "ROOM_ID");
        public final static Property RoomName = new Property(31, String.class, "roomName", false, "ROOM_NAME");
        public final static Property RoomType = new Property(32, int.class, "roomType", false, "ROOM_TYPE");
        public final static Property RoomStatus = new Property(33, int.class, "roomStatus", false, "ROOM_STATUS");
        public final static Property FollowEnterRoom = new Property(34, boolean.class, "followEnterRoom", false, "FOLLOW_ENTER_ROOM");
        public final static Property OpenTips = new Property(35, boolean.class, "openTips", false, "OPEN_TIPS");
        public final static Property ShakeMicUp = new Property(36, boolean.class, "shakeMicUp", false, "SHAKE_MIC_UP");
        public final static Property Online = new Property(37, boolean.class, "online", false, "ONLINE");
        public final static Property LastLogoutTime = new Property(38, int.class, "lastLogoutTime", false, "LAST_LOGOUT_TIME");
        /**
         * Ordinal 39 is the last slot; a new property would take ordinal 40, parameter 41 in both
         * bindValues overloads and offset + 40 in both readEntity methods, plus a matching column
         * at the end of createTable.
         */
        public final static Property Official = new Property(39, boolean.class, "official", false, "OFFICIAL");
    }


    /**
     * Hands config to AbstractDao without a DaoSession.
     */
    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands daoSession to AbstractDao.
     */
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "USER_ENTITY", so
        // running it on a database that already has the table does nothing instead of failing;
        // with false, a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the slot order: "_id" is column 0, matching Properties.Ids ordinal
        // 0 and offset + 0 in readKey. INTEGER PRIMARY KEY AUTOINCREMENT makes "_id" the SQLite
        // row id, so an insert that leaves it NULL gets a fresh id, and ids of deleted rows are
        // not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"USER_ID\" TEXT UNIQUE ," + // 1: userId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"LOGO_TIME\" INTEGER NOT NULL ," + // 3: logoTime
                "\"THIRD_ICONURL\" TEXT," + // 4: thirdIconurl
                "\"HEAD_FRAME_ID\" TEXT," + // 5: headFrameId
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"LEVEL\" INTEGER NOT NULL ," + // 7: level
                "\"PHONE_NUM\" TEXT," + // 8: phoneNum
                "\"AGE\" INTEGER NOT NULL ," + // 9: age
                "\"SLOGAN\" TEXT," + // 10: slogan
                "\"POSITION\" TEXT," + // 11: position
                "\"CONSTELLATION\" TEXT," + // 12: constellation
                "\"BIRTHDAY\" TEXT," + // 13: birthday
                "\"BANNERS\" TEXT," + // 14: banners
                "\"VIP_LV\" INTEGER NOT NULL ," + // 15: vipLv
                "\"CHARM_LV\" INTEGER NOT NULL ," + // 16: charmLv
                "\"CHARM\" INTEGER NOT NULL ," + // 17: charm
                "\"CONTRIBUTE_LV\" INTEGER NOT NULL ," + // 18: contributeLv
                "\"CONTRIBUTE\" INTEGER NOT NULL ," + // 19: contribute
                "\"GOLD_SHELL\" INTEGER NOT NULL ," + // 20: goldShell
                "\"BIND_GOLD_SHELL\" INTEGER NOT NULL ," + // 21: bindGoldShell
                "\"MY_LOVES\" INTEGER NOT NULL ," + // 22: myLoves
                "\"FRIENDS\" INTEGER NOT NULL ," + // 23: friends
                "\"FRIEND_STATUS\" INTEGER NOT NULL ," + // 24: friendStatus
                "\"FRIEND_REMARK\" TEXT," + // 25: friendRemark
                "\"HAS_CAR\" INTEGER NOT NULL ," + // 26: hasCar
                "\"HAS_GIFT\" INTEGER NOT NULL ," + // 27: hasGift
                "\"MOMENT_NUM\" INTEGER NOT NULL ," + // 28: momentNum
                "\"MODIFY_TIPS\" INTEGER NOT NULL ," + // 29: modifyTips
                "\"ROOM_ID\" TEXT," + // 30: roomId
                "\"ROOM_NAME\" TEXT," + // 31: roomName
                "\"ROOM_TYPE\" INTEGER NOT NULL ," + // 32: roomType
                "\"ROOM_STATUS\" INTEGER NOT NULL ," + // 33: roomStatus
                "\"FOLLOW_ENTER_ROOM\" INTEGER NOT NULL ," + // 34: followEnterRoom
                "\"OPEN_TIPS\" INTEGER NOT NULL ," + // 35: openTips
                "\"SHAKE_MIC_UP\" INTEGER NOT NULL ," + // 36: shakeMicUp
                "\"ONLINE\" INTEGER NOT NULL ," + // 37: online
                "\"LAST_LOGOUT_TIME\" INTEGER NOT NULL ," + // 38: lastLogoutTime
                "\"OFFICIAL\" INTEGER NOT NULL );"); // 39: official
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true the SQL is DROP TABLE IF EXISTS "USER_ENTITY", which succeeds when the
        // table is absent; with false, dropping a missing table raises an error. Every stored row
        // is lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from entity through greenDAO's Database wrapper.
     * Parameter n receives the field with Property ordinal n - 1, so nickName (ordinal 2) goes to
     * parameter 3. Nullable fields (ids and the strings) are bound only when non-null and
     * otherwise stay NULL; int fields and boolean flags are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Bindings on a statement persist until cleared, so without this a reused statement could
        // keep a previous entity's string in a slot whose field is now null, writing that old text
        // instead of NULL.
        stmt.clearBindings();
 
        // A null ids leaves parameter 1 NULL, which for the INTEGER PRIMARY KEY column makes
        // SQLite assign the next row id; a non-null value writes or targets that exact key.
        Long ids = entity.getIds();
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
        // getLogoTime returns an int that is widened to long for bindLong; the column is NOT NULL,
        // so this and the other primitive fields are bound without a null check.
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
        stmt.bindLong(8, entity.getLevel());
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(9, phoneNum);
        }
        stmt.bindLong(10, entity.getAge());
 
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(11, slogan);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(12, position);
        }
 
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(13, constellation);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(14, birthday);
        }
 
        String banners = entity.getBanners();
        if (banners != null) {
            stmt.bindString(15, banners);
        }
        stmt.bindLong(16, entity.getVipLv());
        stmt.bindLong(17, entity.getCharmLv());
        stmt.bindLong(18, entity.getCharm());
        stmt.bindLong(19, entity.getContributeLv());
        stmt.bindLong(20, entity.getContribute());
        stmt.bindLong(21, entity.getGoldShell());
        stmt.bindLong(22, entity.getBindGoldShell());
        stmt.bindLong(23, entity.getMyLoves());
        stmt.bindLong(24, entity.getFriends());
        stmt.bindLong(25, entity.getFriendStatus());
 
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(26, friendRemark);
        }
        // Booleans become 1L or 0L; for example, hasCar true binds 1 to parameter 27, and
        // readEntity later turns that 1 back into true through getShort(offset + 26) != 0.
        stmt.bindLong(27, entity.getHasCar() ? 1L: 0L);
        stmt.bindLong(28, entity.getHasGift() ? 1L: 0L);
        stmt.bindLong(29, entity.getMomentNum());
        stmt.bindLong(30, entity.getModifyTips() ? 1L: 0L);
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(31, roomId);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(32, roomName);
        }
        stmt.bindLong(33, entity.getRoomType());
        stmt.bindLong(34, entity.getRoomStatus());
        stmt.bindLong(35, entity.getFollowEnterRoom() ? 1L: 0L);
        stmt.bindLong(36, entity.getOpenTips() ? 1L: 0L);
        stmt.bindLong(37, entity.getShakeMicUp() ? 1L: 0L);
        stmt.bindLong(38, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(39, entity.getLastLogoutTime());
        // Parameter 40 matches ordinal 39 and the last column in createTable.
        stmt.bindLong(40, entity.getOfficial() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies are line-for-line identical, and a change to one must be made to the other, or
     * the two paths would write different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
 
        Long ids = entity.getIds();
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
        stmt.bindLong(8, entity.getLevel());
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(9, phoneNum);
        }
        stmt.bindLong(10, entity.getAge());
 
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(11, slogan);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(12, position);
        }
 
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(13, constellation);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(14, birthday);
        }
 
        String banners = entity.getBanners();
        if (banners != null) {
            stmt.bindString(15, banners);
        }
        stmt.bindLong(16, entity.getVipLv());
        stmt.bindLong(17, entity.getCharmLv());
        stmt.bindLong(18, entity.getCharm());
        stmt.bindLong(19, entity.getContributeLv());
        stmt.bindLong(20, entity.getContribute());
        stmt.bindLong(21, entity.getGoldShell());
        stmt.bindLong(22, entity.getBindGoldShell());
        stmt.bindLong(23, entity.getMyLoves());
        stmt.bindLong(24, entity.getFriends());
        stmt.bindLong(25, entity.getFriendStatus());
 
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(26, friendRemark);
        }
        stmt.bindLong(27, entity.getHasCar() ? 1L: 0L);
        stmt.bindLong(28, entity.getHasGift() ? 1L: 0L);
        stmt.bindLong(29, entity.getMomentNum());
        stmt.bindLong(30, entity.getModifyTips() ? 1L: 0L);
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(31, roomId);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(32, roomName);
        }
        stmt.bindLong(33, entity.getRoomType());
        stmt.bindLong(34, entity.getRoomStatus());
        stmt.bindLong(35, entity.getFollowEnterRoom() ? 1L: 0L);
        stmt.bindLong(36, entity.getOpenTips() ? 1L: 0L);
        stmt.bindLong(37, entity.getShakeMicUp() ? 1L: 0L);
        stmt.bindLong(38, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(39, entity.getLastLogoutTime());
        stmt.bindLong(40, entity.getOfficial() ? 1L: 0L);
    }

    /**
     * Reads only the key column at offset + 0 and returns null when it is NULL. The offset is
     * where this entity's columns start in the cursor row, which is 0 for a plain query on this
     * table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the all-fields constructor, so the argument order must match
        // that constructor's parameter order as well as the column order. Column offset + n holds
        // ordinal n: with offset 0, nickName comes from column 2, and if the row had 5 other
        // columns before these, it would come from column 7. Strings and ids become null when the
        // column is NULL, while ints are read directly because their columns are NOT NULL.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.getInt(offset + 3), // logoTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thirdIconurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headFrameId
            cursor.getInt(offset + 6), // sex
            cursor.getInt(offset + 7), // level
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phoneNum
            cursor.getInt(offset + 9), // age
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // slogan
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // position
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // constellation
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // birthday
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // banners
            cursor.getInt(offset + 15), // vipLv
            cursor.getInt(offset + 16), // charmLv
            cursor.getInt(offset + 17), // charm
            cursor.getInt(offset + 18), // contributeLv
            cursor.getInt(offset + 19), // contribute
            cursor.getInt(offset + 20), // goldShell
            cursor.getInt(offset + 21), // bindGoldShell
            cursor.getInt(offset + 22), // myLoves
            cursor.getInt(offset + 23), // friends
            cursor.getInt(offset + 24), // friendStatus
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // friendRemark
            cursor.getShort(offset + 26) != 0, // hasCar
            cursor.getShort(offset + 27) != 0, // hasGift
            cursor.getInt(offset + 28), // momentNum
            cursor.getShort(offset + 29) != 0, // modifyTips
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // roomId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // roomName
            cursor.getInt(offset + 32), // roomType
            cursor.getInt(offset + 33), // roomStatus
            cursor.getShort(offset + 34) != 0, // followEnterRoom
            cursor.getShort(offset + 35) != 0, // openTips
            cursor.getShort(offset + 36) != 0, // shakeMicUp
            cursor.getShort(offset + 37) != 0, // online
            cursor.getInt(offset + 38), // lastLogoutTime
            cursor.getShort(offset + 39) != 0 // official
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // null handling as the constructing overload. Every setter is called, so no field keeps
        // its old value, and no new instance is allocated.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogoTime(cursor.getInt(offset + 3));
        entity.setThirdIconurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadFrameId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setPhoneNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAge(cursor.getInt(offset + 9));
        entity.setSlogan(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPosition(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setConstellation(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBirthday(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBanners(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVipLv(cursor.getInt(offset + 15));
        entity.setCharmLv(cursor.getInt(offset + 16));
        entity.setCharm(cursor.getInt(offset + 17));
        entity.setContributeLv(cursor.getInt(offset + 18));
        entity.setContribute(cursor.getInt(offset + 19));
        entity.setGoldShell(cursor.getInt(offset + 20));
        entity.setBindGoldShell(cursor.getInt(offset + 21));
        entity.setMyLoves(cursor.getInt(offset + 22));
        entity.setFriends(cursor.getInt(offset + 23));
        entity.setFriendStatus(cursor.getInt(offset + 24));
        entity.setFriendRemark(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // getShort reads the stored 1 or 0; any non-zero value yields true, and only 0 maps to
        // false.
        entity.setHasCar(cursor.getShort(offset + 26) != 0);
        entity.setHasGift(cursor.getShort(offset + 27) != 0);
        entity.setMomentNum(cursor.getInt(offset + 28));
        entity.setModifyTips(cursor.getShort(offset + 29) != 0);
        entity.setRoomId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRoomName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRoomType(cursor.getInt(offset + 32));
        entity.setRoomStatus(cursor.getInt(offset + 33));
        entity.setFollowEnterRoom(cursor.getShort(offset + 34) != 0);
        entity.setOpenTips(cursor.getShort(offset + 35) != 0);
        entity.setShakeMicUp(cursor.getShort(offset + 36) != 0);
        entity.setOnline(cursor.getShort(offset + 37) != 0);
        entity.setLastLogoutTime(cursor.getInt(offset + 38));
        entity.setOfficial(cursor.getShort(offset + 39) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // rowId is the id SQLite gave the inserted row, which for this table equals the "_id"
        // value. Writing it into ids lets later updates and deletes find the row by key, and the
        // returned boxed value is that new key.
        entity.setIds(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        // Returns null both for a null entity and for an entity whose ids is still null, such as
        // one that has not been inserted yet.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this reads entity directly, so the caller must pass a non-null entity.
        // The result is true once ids has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getIds() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that UserEntity instances can be updated; UserEntity
        // has a setter for every column, as the three-argument readEntity shows.
        return true;
    }
    
}
