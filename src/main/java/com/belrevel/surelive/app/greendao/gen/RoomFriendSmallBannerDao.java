/*
 * Maps RoomFriendSmallBanner objects to the 25-column ROOM_FRIEND_SMALL_BANNER table for
 * greenDAO's AbstractDao, which calls these methods to create or drop the table, bind entities
 * into insert and update statements, and rebuild entities from cursor rows. Its fields resemble
 * those of RoomBanner plus pushtime, rechargetype, h5url and flag, but in a different column
 * order, so positions from one DAO do not carry over to the other. Properties, the CREATE TABLE
 * text, the bind indexes and the cursor offsets all depend on this one order. The nullable Long
 * ids is the key that an insert fills in and that decides whether an object counts as stored.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_FRIEND_SMALL_BANNER".
 */
public class RoomFriendSmallBannerDao extends AbstractDao<RoomFriendSmallBanner, Long> {

    /**
     * Same string as the quoted name in the SQL below, which spells it out rather than using this
     * constant.
     */
    public static final String TABLENAME = "ROOM_FRIEND_SMALL_BANNER";

    /**
     * Properties of entity RoomFriendSmallBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix positions everywhere else; Isplatfrom, for example, is ordinal 6 here but
         * 15 in RoomBannerDao. A new property takes ordinal 25 and needs matching edits in
         * createTable, bindValues and both readEntity methods. Only Ids is the primary key, mapped
         * to "_id".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Alterdatetime = new Property(1, String.class, "alterdatetime", false, "ALTERDATETIME");
        public final static Property Bannerid = new Property(2, String.class, "bannerid", false, "BANNERID");
        public final static Property Bannerurl = new Property(3, String.class, "bannerurl", false, "BANNERURL");
        public final static Property Enddatetime = new Property(4, String.class, "enddatetime", false, "ENDDATETIME");
        /**
         * ID is a plain int column, unrelated to the "_id" key.
         */
        public final static Property Id = new Property(5, int.class, "id", false, "ID");
        public final static Property Isplatfrom = new Property(6, int.class, "isplatfrom", false, "ISPLATFROM");
        public final static Property Isshare = new Property(7, int.class, "isshare", false, "ISSHARE");
        public final static Property Pushswitch = new Property(8, int.class, "pushswitch", false, "PUSHSWITCH");
        public final static Property Pushtime = new Property(9, String.class, "pushtime", false, "PUSHTIME");
        public final static Property Sharediconurl = new Property(10, String.class, "sharediconurl", false, "SHAREDICONURL");
        public final static Property Sharedsubtitle = new Property(11, String.class, "sharedsubtitle", false, "SHAREDSUBTITLE");
        public final static Property Showtype = new Property(12, int.class, "showtype", false, "SHOWTYPE");
        public final static Property Startdatetime = new Property(13, String.class, "startdatetime", false, "STARTDATETIME");
        public final static Property State = new Property(14, int.class, "state", false, "STATE");
        public final static Property Targetobject = new Property(15, String.class, "targetobject", false, "TARGETOBJECT");
        public final static Property Targetparam = new Property(16, String.class, "targetparam", false, "TARGETPARAM");
        public final static Property Title = new Property(17, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(18, int.class, "type", false, "TYPE");
        public final static Property Weight = new Property(19, int.class, "weight", false, "WEIGHT");
        /**
         * rechargetype and flag are ints and so get NOT NULL columns, while h5url is a nullable
         * string.
         */
        public final static Property Rechargetype = new Property(20, int.class, "rechargetype", false, "RECHARGETYPE");
        public final static Property H5url = new Property(21, String.class, "h5url", false, "H5URL");
        public final static Property Flag = new Property(22, int.class, "flag", false, "FLAG");
        public final static Property Channelhide = new Property(23, String.class, "channelhide", false, "CHANNELHIDE");
        public final static Property Versionhide = new Property(24, String.class, "versionhide", false, "VERSIONHIDE");
    }

    public RoomFriendSmallBannerDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the config-only form, but also passes the owning DaoSession to AbstractDao.
     */
    public RoomFriendSmallBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields become nullable TEXT and int fields INTEGER NOT NULL. AUTOINCREMENT on
        // "_id" keeps row ids of deleted rows from being reused, and the trailing numbers are the
        // ordinals the other methods index by.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_FRIEND_SMALL_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ALTERDATETIME\" TEXT," + // 1: alterdatetime
                "\"BANNERID\" TEXT," + // 2: bannerid
                "\"BANNERURL\" TEXT," + // 3: bannerurl
                "\"ENDDATETIME\" TEXT," + // 4: enddatetime
                "\"ID\" INTEGER NOT NULL ," + // 5: id
                "\"ISPLATFROM\" INTEGER NOT NULL ," + // 6: isplatfrom
                "\"ISSHARE\" INTEGER NOT NULL ," + // 7: isshare
                "\"PUSHSWITCH\" INTEGER NOT NULL ," + // 8: pushswitch
                "\"PUSHTIME\" TEXT," + // 9: pushtime
                "\"SHAREDICONURL\" TEXT," + // 10: sharediconurl
                "\"SHAREDSUBTITLE\" TEXT," + // 11: sharedsubtitle
                "\"SHOWTYPE\" INTEGER NOT NULL ," + // 12: showtype
                "\"STARTDATETIME\" TEXT," + // 13: startdatetime
                "\"STATE\" INTEGER NOT NULL ," + // 14: state
                "\"TARGETOBJECT\" TEXT," + // 15: targetobject
                "\"TARGETPARAM\" TEXT," + // 16: targetparam
                "\"TITLE\" TEXT," + // 17: title
                "\"TYPE\" INTEGER NOT NULL ," + // 18: type
                "\"WEIGHT\" INTEGER NOT NULL ," + // 19: weight
                "\"RECHARGETYPE\" INTEGER NOT NULL ," + // 20: rechargetype
                "\"H5URL\" TEXT," + // 21: h5url
                "\"FLAG\" INTEGER NOT NULL ," + // 22: flag
                "\"CHANNELHIDE\" TEXT," + // 23: channelhide
                "\"VERSIONHIDE\" TEXT);"); // 24: versionhide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping a missing table from throwing; an existing table loses all its
        // rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_FRIEND_SMALL_BANNER\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are 1-based, so ordinal n is bound at index n+1. For example, h5url (21) goes to
     * 22 and flag (22) to 23.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomFriendSmallBanner entity) {
        // The statement is reused, and null strings below are skipped rather than bound. Clearing
        // makes those slots NULL instead of leaving an earlier entity's values.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves "_id" NULL, so SQLite assigns a fresh row id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String alterdatetime = entity.getAlterdatetime();
        if (alterdatetime != null) {
            stmt.bindString(2, alterdatetime);
        }
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(3, bannerid);
        }
        String bannerurl = entity.getBannerurl();
        if (bannerurl != null) {
            stmt.bindString(4, bannerurl);
        }
        String enddatetime = entity.getEnddatetime();
        if (enddatetime != null) {
            stmt.bindString(5, enddatetime);
        }
        // id, isplatfrom, isshare and pushswitch are bound unconditionally through bindLong,
        // matching their NOT NULL columns.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getIsplatfrom());
        stmt.bindLong(8, entity.getIsshare());
        stmt.bindLong(9, entity.getPushswitch());
        // pushtime is a nullable string, so it is bound only when present.
        String pushtime = entity.getPushtime();
        if (pushtime != null) {
            stmt.bindString(10, pushtime);
        }
        String sharediconurl = entity.getSharediconurl();
        if (sharediconurl != null) {
            stmt.bindString(11, sharediconurl);
        }
        String sharedsubtitle = entity.getSharedsubtitle();
        if (sharedsubtitle != null) {
            stmt.bindString(12, sharedsubtitle);
        }
        stmt.bindLong(13, entity.getShowtype());
        String startdatetime = entity.getStartdatetime();
        if (startdatetime != null) {
            stmt.bindString(14, startdatetime);
        }
        stmt.bindLong(15, entity.getState());
        String targetobject = entity.getTargetobject();
        if (targetobject != null) {
            stmt.bindString(16, targetobject);
        }
        String targetparam = entity.getTargetparam();
        if (targetparam != null) {
            stmt.bindString(17, targetparam);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(18, title);
        }
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getWeight());
        // rechargetype sits between weight and h5url, at index 21 for ordinal 20.
        stmt.bindLong(21, entity.getRechargetype());
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(22, h5url);
        }
        stmt.bindLong(23, entity.getFlag());
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(24, channelhide);
        }
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            stmt.bindString(25, versionhide);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomFriendSmallBanner entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this table's block, offset + 0. offset is 0 for
        // a plain load.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoomFriendSmallBanner readEntity(Cursor cursor, int offset) {
        // Reads all 25 columns in table order starting at offset. With offset 2, for example, flag
        // (ordinal 22) comes from cursor column 24. Nullable columns are checked so NULL becomes
        // null; int columns are read directly, relying on their NOT NULL constraint.
        RoomFriendSmallBanner entity = new RoomFriendSmallBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alterdatetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bannerid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bannerurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enddatetime
            cursor.getInt(offset + 5), // id
            cursor.getInt(offset + 6), // isplatfrom
            cursor.getInt(offset + 7), // isshare
            cursor.getInt(offset + 8), // pushswitch
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pushtime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sharediconurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sharedsubtitle
            cursor.getInt(offset + 12), // showtype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // startdatetime
            cursor.getInt(offset + 14), // state
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // targetobject
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // targetparam
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // title
            cursor.getInt(offset + 18), // type
            cursor.getInt(offset + 19), // weight
            cursor.getInt(offset + 20), // rechargetype
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // h5url
            cursor.getInt(offset + 22), // flag
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // channelhide
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // versionhide
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomFriendSmallBanner entity, int offset) {
        // Overwrites every field of an existing instance, ids included, using the same offsets as
        // the constructor form.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlterdatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBannerid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBannerurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnddatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.getInt(offset + 5));
        entity.setIsplatfrom(cursor.getInt(offset + 6));
        entity.setIsshare(cursor.getInt(offset + 7));
        entity.setPushswitch(cursor.getInt(offset + 8));
        entity.setPushtime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSharediconurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSharedsubtitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShowtype(cursor.getInt(offset + 12));
        entity.setStartdatetime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setState(cursor.getInt(offset + 14));
        entity.setTargetobject(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTargetparam(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTitle(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setType(cursor.getInt(offset + 18));
        entity.setWeight(cursor.getInt(offset + 19));
        entity.setRechargetype(cursor.getInt(offset + 20));
        entity.setH5url(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFlag(cursor.getInt(offset + 22));
        entity.setChannelhide(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVersionhide(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }

    @Override
    protected final Long updateKeyAfterInsert(RoomFriendSmallBanner entity, long rowId) {
        // Stores the row id SQLite assigned so later updates and deletes address this row. The
        // returned value is the key AbstractDao records for the object.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoomFriendSmallBanner entity) {
        // Returns null both for a null entity and for one never inserted.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomFriendSmallBanner entity) {
        // Dereferences entity, so it must not be null. A null ids makes save() insert rather than
        // update.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets the three-argument readEntity refresh an already loaded instance in place
        // instead of requiring a new one.
        return true;
    }

}
