/*
 * Maps RoomBanner objects to rows of the ROOM_BANNER SQLite table for greenDAO's AbstractDao,
 * which calls these methods to create the schema, fill insert and update statements, and rebuild
 * entities from cursor rows. Properties, createTable, bindValues and both readEntity methods share
 * one positional layout of 21 columns: a property's ordinal is its column index in the table, its
 * bind index minus one, and its offset in the cursor. The nullable Long ids is the row key. After
 * an insert it receives the row id the database assigned, and whether it is null decides whether
 * greenDAO treats the object as new.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_BANNER".
 */
public class RoomBannerDao extends AbstractDao<RoomBanner, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, because that SQL spells the
     * name out instead of using this constant.
     */
    public static final String TABLENAME = "ROOM_BANNER";

    /**
     * Properties of entity RoomBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, the first argument, must stay in step with the column order in createTable,
         * the bind indexes and the cursor offsets. A new column therefore needs the next ordinal,
         * 21, at the end of all five places. Only Ids is flagged as the primary key, and it maps
         * to "_id".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Alterdatetime = new Property(1, String.class, "alterdatetime", false, "ALTERDATETIME");
        public final static Property Bannerid = new Property(2, String.class, "bannerid", false, "BANNERID");
        public final static Property Bannerurl = new Property(3, String.class, "bannerurl", false, "BANNERURL");
        public final static Property Enddatetime = new Property(4, String.class, "enddatetime", false, "ENDDATETIME");
        /**
         * Id is an ordinary int column named ID, separate from the Ids key, so a query on
         * Properties.Id filters that column and not "_id".
         */
        public final static Property Id = new Property(5, int.class, "id", false, "ID");
        public final static Property Pushswitch = new Property(6, int.class, "pushswitch", false, "PUSHSWITCH");
        public final static Property Sharediconurl = new Property(7, String.class, "sharediconurl", false, "SHAREDICONURL");
        public final static Property Sharedsubtitle = new Property(8, String.class, "sharedsubtitle", false, "SHAREDSUBTITLE");
        public final static Property Showtype = new Property(9, int.class, "showtype", false, "SHOWTYPE");
        public final static Property Startdatetime = new Property(10, String.class, "startdatetime", false, "STARTDATETIME");
        public final static Property State = new Property(11, int.class, "state", false, "STATE");
        public final static Property Targetobject = new Property(12, String.class, "targetobject", false, "TARGETOBJECT");
        public final static Property Targetparam = new Property(13, String.class, "targetparam", false, "TARGETPARAM");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property Isplatfrom = new Property(15, int.class, "isplatfrom", false, "ISPLATFROM");
        public final static Property Weight = new Property(16, int.class, "weight", false, "WEIGHT");
        public final static Property Type = new Property(17, int.class, "type", false, "TYPE");
        public final static Property Isshare = new Property(18, int.class, "isshare", false, "ISSHARE");
        public final static Property Channelhide = new Property(19, String.class, "channelhide", false, "CHANNELHIDE");
        public final static Property Versionhide = new Property(20, String.class, "versionhide", false, "VERSIONHIDE");
    }

    public RoomBannerDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the config-only form, but also hands the owning DaoSession to AbstractDao.
     */
    public RoomBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the SQL reads CREATE TABLE IF NOT EXISTS, so running it against an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields become nullable TEXT and int fields INTEGER NOT NULL, since a Java int is
        // never null. AUTOINCREMENT on "_id" stops SQLite from reusing the row id of a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ALTERDATETIME\" TEXT," + // 1: alterdatetime
                "\"BANNERID\" TEXT," + // 2: bannerid
                "\"BANNERURL\" TEXT," + // 3: bannerurl
                "\"ENDDATETIME\" TEXT," + // 4: enddatetime
                "\"ID\" INTEGER NOT NULL ," + // 5: id
                "\"PUSHSWITCH\" INTEGER NOT NULL ," + // 6: pushswitch
                "\"SHAREDICONURL\" TEXT," + // 7: sharediconurl
                "\"SHAREDSUBTITLE\" TEXT," + // 8: sharedsubtitle
                "\"SHOWTYPE\" INTEGER NOT NULL ," + // 9: showtype
                "\"STARTDATETIME\" TEXT," + // 10: startdatetime
                "\"STATE\" INTEGER NOT NULL ," + // 11: state
                "\"TARGETOBJECT\" TEXT," + // 12: targetobject
                "\"TARGETPARAM\" TEXT," + // 13: targetparam
                "\"TITLE\" TEXT," + // 14: title
                "\"ISPLATFROM\" INTEGER NOT NULL ," + // 15: isplatfrom
                "\"WEIGHT\" INTEGER NOT NULL ," + // 16: weight
                "\"TYPE\" INTEGER NOT NULL ," + // 17: type
                "\"ISSHARE\" INTEGER NOT NULL ," + // 18: isshare
                "\"CHANNELHIDE\" TEXT," + // 19: channelhide
                "\"VERSIONHIDE\" TEXT);"); // 20: versionhide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping a missing table from throwing; when the table exists, its rows
        // are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_BANNER\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based, so a field with ordinal n goes to index n+1. For example,
     * weight (ordinal 16) is bound at index 17.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomBanner entity) {
        // Statements are reused between entities, and null fields below are skipped rather than
        // bound. Clearing first makes a skipped slot NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves the "_id" parameter NULL, so on insert SQLite picks a new row id,
        // which updateKeyAfterInsert then copies back.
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
        // int fields are bound unconditionally through bindLong, which widens them, matching their
        // NOT NULL columns.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getPushswitch());
        String sharediconurl = entity.getSharediconurl();
        if (sharediconurl != null) {
            stmt.bindString(8, sharediconurl);
        }
        String sharedsubtitle = entity.getSharedsubtitle();
        if (sharedsubtitle != null) {
            stmt.bindString(9, sharedsubtitle);
        }
        stmt.bindLong(10, entity.getShowtype());
        String startdatetime = entity.getStartdatetime();
        if (startdatetime != null) {
            stmt.bindString(11, startdatetime);
        }
        stmt.bindLong(12, entity.getState());
        String targetobject = entity.getTargetobject();
        if (targetobject != null) {
            stmt.bindString(13, targetobject);
        }
        String targetparam = entity.getTargetparam();
        if (targetparam != null) {
            stmt.bindString(14, targetparam);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
        stmt.bindLong(16, entity.getIsplatfrom());
        stmt.bindLong(17, entity.getWeight());
        stmt.bindLong(18, entity.getType());
        stmt.bindLong(19, entity.getIsshare());
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(20, channelhide);
        }
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            stmt.bindString(21, versionhide);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomBanner entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor (0 for a plain load), and the
        // key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoomBanner readEntity(Cursor cursor, int offset) {
        // Reads the 21 columns in table order from offset. With offset 3, for instance, title
        // (ordinal 14) comes from cursor column 17. String and Long columns are checked for NULL
        // so it becomes null; int columns are read directly, relying on their NOT NULL constraint.
        RoomBanner entity = new RoomBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alterdatetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bannerid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bannerurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enddatetime
            cursor.getInt(offset + 5), // id
            cursor.getInt(offset + 6), // pushswitch
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sharediconurl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sharedsubtitle
            cursor.getInt(offset + 9), // showtype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startdatetime
            cursor.getInt(offset + 11), // state
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // targetobject
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // targetparam
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.getInt(offset + 15), // isplatfrom
            cursor.getInt(offset + 16), // weight
            cursor.getInt(offset + 17), // type
            cursor.getInt(offset + 18), // isshare
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // channelhide
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // versionhide
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomBanner entity, int offset) {
        // Uses the same offsets as the constructor form but overwrites every field of an existing
        // instance, ids included.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlterdatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBannerid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBannerurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnddatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.getInt(offset + 5));
        entity.setPushswitch(cursor.getInt(offset + 6));
        entity.setSharediconurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSharedsubtitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShowtype(cursor.getInt(offset + 9));
        entity.setStartdatetime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
        entity.setTargetobject(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTargetparam(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsplatfrom(cursor.getInt(offset + 15));
        entity.setWeight(cursor.getInt(offset + 16));
        entity.setType(cursor.getInt(offset + 17));
        entity.setIsshare(cursor.getInt(offset + 18));
        entity.setChannelhide(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVersionhide(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }

    @Override
    protected final Long updateKeyAfterInsert(RoomBanner entity, long rowId) {
        // Receives the row id SQLite assigned. Storing it in ids lets later updates and deletes
        // find the row, and the returned value becomes the key AbstractDao records for the object.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoomBanner entity) {
        // Tolerates null, returning null for a null entity as well as for one never inserted.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomBanner entity) {
        // Unlike getKey this dereferences entity, so the caller must pass a non-null object. A
        // null ids makes save() insert rather than update.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets the three-argument readEntity write loaded values into an instance that
        // already exists, as refresh does.
        return true;
    }

}
