/*
 * Maps RoomFriendBanner objects to and from rows of the ROOM_FRIEND_BANNER SQLite table through
 * greenDAO's AbstractDao. Properties gives each field a column index and name, and createTable
 * declares the columns in that same order. Both bindValues overloads write an entity into
 * statement parameters numbered index plus one. The readEntity methods read cursor columns back at
 * offset plus index. The Long key "ids" lives in "_id" and is filled in after an insert, so the
 * order in Properties, createTable, bindValues and readEntity must stay in step or values land in
 * the wrong columns.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_FRIEND_BANNER".
*/
public class RoomFriendBannerDao extends AbstractDao<RoomFriendBanner, Long> {

    /**
     * Same table name that createTable and dropTable write as a quoted literal; renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "ROOM_FRIEND_BANNER";

    /**
     * Properties of entity RoomFriendBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (true) and the only one mapped to "_id"; its
         * Long type lets it be null, so a new banner can be inserted without a key and receive an
         * AUTOINCREMENT value.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Alterdatetime = new Property(1, String.class, "alterdatetime", false, "ALTERDATETIME");
        public final static Property Bannerid = new Property(2, String.class, "bannerid", false, "BANNERID");
        public final static Property Bannerurl = new Property(3, String.class, "bannerurl", false, "BANNERURL");
        public final static Property Enddatetime = new Property(4, String.class, "enddatetime", false, "ENDDATETIME");
        /**
         * Unlike ids, this int is not the key, but its column is declared NOT NULL UNIQUE, so
         * inserting a second row with the same id value fails the UNIQUE constraint.
         */
        public final static Property Id = new Property(5, int.class, "id", false, "ID");
        /**
         * Each int property maps to an INTEGER NOT NULL column, while each String property maps to
         * a nullable TEXT column; bindValues and readEntity treat the two groups differently for
         * that reason.
         */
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
        public final static Property H5url = new Property(20, String.class, "h5url", false, "H5URL");
        public final static Property Flag = new Property(21, int.class, "flag", false, "FLAG");
        public final static Property Channelhide = new Property(22, String.class, "channelhide", false, "CHANNELHIDE");
        /**
         * Ordinal 23 is the last of 24 properties, matching the 24 columns in createTable and the
         * highest bind parameter, 24.
         */
        public final static Property Versionhide = new Property(23, String.class, "versionhide", false, "VERSIONHIDE");
    }


    /**
     * Passes the config, which carries the table's column metadata, to AbstractDao; this form
     * takes no DaoSession.
     */
    public RoomFriendBannerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the DaoSession to AbstractDao.
     */
    public RoomFriendBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone instead of failing
        // with a "table already exists" error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals noted in the trailing comments,
        // because readEntity reads by position, for example TITLE at offset + 17.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_FRIEND_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ALTERDATETIME\" TEXT," + // 1: alterdatetime
                "\"BANNERID\" TEXT," + // 2: bannerid
                "\"BANNERURL\" TEXT," + // 3: bannerurl
                "\"ENDDATETIME\" TEXT," + // 4: enddatetime
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 5: id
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
                "\"H5URL\" TEXT," + // 20: h5url
                "\"FLAG\" INTEGER NOT NULL ," + // 21: flag
                "\"CHANNELHIDE\" TEXT," + // 22: channelhide
                "\"VERSIONHIDE\" TEXT);"); // 23: versionhide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; true makes
        // the call harmless on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_FRIEND_BANNER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomFriendBanner entity) {
        // Clearing first matters because a null String field is skipped rather than bound; without
        // clearBindings a reused statement would keep the previous entity's value in that slot
        // instead of NULL.
        stmt.clearBindings();
 
        // A null ids leaves parameter 1 as NULL, and SQLite then assigns the next AUTOINCREMENT
        // value to "_id".
        Long ids = entity.getIds();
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
        // Primitive int fields cannot be null, so they are bound without a check; the parameter is
        // the Properties ordinal plus one, for example Id at ordinal 5 goes to parameter 6.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getIsplatfrom());
        stmt.bindLong(8, entity.getIsshare());
        stmt.bindLong(9, entity.getPushswitch());
 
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
        // Showtype, ordinal 12, is bound to parameter 13, keeping the ordinal-plus-one rule across
        // the mix of String and int fields.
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
 
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(21, h5url);
        }
        // Flag, ordinal 21, becomes parameter 22; it is the last int column, and the two TEXT
        // columns after it use parameters 23 and 24.
        stmt.bindLong(22, entity.getFlag());
 
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(23, channelhide);
        }
 
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            stmt.bindString(24, versionhide);
        }
    }

    /**
     * Same binding logic as the DatabaseStatement overload but for Android's SQLiteStatement; a
     * column change has to be made in both bodies, or the two write paths diverge.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomFriendBanner entity) {
        // Cleared for the same reason as above: skipped null Strings must end up as NULL, not as
        // leftovers from the previous bind.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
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
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getIsplatfrom());
        stmt.bindLong(8, entity.getIsshare());
        stmt.bindLong(9, entity.getPushswitch());
 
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
 
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(21, h5url);
        }
        stmt.bindLong(22, entity.getFlag());
 
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(23, channelhide);
        }
 
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            stmt.bindString(24, versionhide);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the "_id" column at the given offset and returns null when it is SQL NULL, so
        // a row without a key yields a null Long instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoomFriendBanner readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, where offset lets the row start at any column
        // (column k is read at offset + k). Nullable TEXT and "_id" columns are checked with
        // isNull so NULL becomes Java null. The NOT NULL INTEGER columns are read straight with
        // getInt. Arguments must follow the constructor's parameter order, which here matches the
        // Properties ordinals.
        RoomFriendBanner entity = new RoomFriendBanner( //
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
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // h5url
            cursor.getInt(offset + 21), // flag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // channelhide
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // versionhide
        );
        // The returned entity is a fresh object; callers that want to update an existing instance
        // use the three-argument readEntity instead.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, using the same column
     * positions and null handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, RoomFriendBanner entity, int offset) {
        // The key is overwritten too, so after this call the entity's ids reflects the row that
        // was read, or null if "_id" was NULL.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlterdatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBannerid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBannerurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnddatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check here because ID is declared NOT NULL; getInt would give 0 for a NULL
        // value, so the check is only needed on nullable columns.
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
        entity.setH5url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFlag(cursor.getInt(offset + 21));
        entity.setChannelhide(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // versionhide at offset + 23 is the last column; a cursor with fewer than offset + 24
        // columns would fail at this read.
        entity.setVersionhide(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoomFriendBanner entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so SQLite's rowid returned by the insert is the same
        // value as the key; storing it in ids lets later updates and deletes find the row.
        entity.setIds(rowId);
        // Returns the same rowId boxed as Long, which AbstractDao uses as the key for the new
        // entity.
        return rowId;
    }
    
    @Override
    public Long getKey(RoomFriendBanner entity) {
        // A null entity gives a null key instead of a NullPointerException; a non-null entity that
        // was never inserted also returns null because its ids is still null.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomFriendBanner entity) {
        // Dereferences entity without a null check, so it expects a non-null entity; it reports
        // false for a banner not yet inserted, whose ids is null.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this table can be updated and
        // refreshed in place, which the three-argument readEntity and the "_id" key support.
        return true;
    }
    
}
