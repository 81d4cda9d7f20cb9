/*
 * Stores SquareBanner objects in the SQUARE_BANNER table for greenDAO. The table has eleven
 * columns: an auto-increment _id key, seven nullable text columns and three NOT NULL integers
 * (type, state and platform). bindValues writes them to slots 1 to 11, readKey and both readEntity
 * methods read cursor columns offset to offset plus 10, and updateKeyAfterInsert copies the new
 * row id into ids. Adding or moving a field means changing Properties, createTable, bindValues and
 * both readEntity methods together, since all of them rely on the same ordinals.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.SquareBanner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQUARE_BANNER".
 */
public class SquareBannerDao extends AbstractDao<SquareBanner, Long> {

    public static final String TABLENAME = "SQUARE_BANNER";

    /**
     * Properties of entity SquareBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Bannerurl = new Property(1, String.class, "bannerurl", false, "BANNERURL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Ordinals are not grouped by type: the integer columns sit at 3, 5 and 6 between text
         * columns, so each bind index and cursor offset has to be matched one by one.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Targetobject = new Property(4, String.class, "targetobject", false, "TARGETOBJECT");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property Platform = new Property(6, int.class, "platform", false, "PLATFORM");
        /**
         * starttime and endtime are stored as plain TEXT, so any ordering or range query on them
         * compares strings, not time values.
         */
        public final static Property Starttime = new Property(7, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(8, String.class, "endtime", false, "ENDTIME");
        public final static Property Channelhide = new Property(9, String.class, "channelhide", false, "CHANNELHIDE");
        public final static Property Versionhide = new Property(10, String.class, "versionhide", false, "VERSIONHIDE");
    }

    public SquareBannerDao(DaoConfig config) {
        super(config);
    }

    public SquareBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS ", so calling this when the table already exists does
        // not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SQUARE_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"BANNERURL\" TEXT," + // 1: bannerurl
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"TARGETOBJECT\" TEXT," + // 4: targetobject
                "\"STATE\" INTEGER NOT NULL ," + // 5: state
                "\"PLATFORM\" INTEGER NOT NULL ," + // 6: platform
                "\"STARTTIME\" TEXT," + // 7: starttime
                "\"ENDTIME\" TEXT," + // 8: endtime
                "\"CHANNELHIDE\" TEXT," + // 9: channelhide
                "\"VERSIONHIDE\" TEXT);"); // 10: versionhide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQUARE_BANNER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SquareBanner entity) {
        // Seven text fields are bound only when non-null. Without this reset, a reused statement
        // would keep an earlier banner's text in those slots.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves _id NULL, so SQLite picks the row id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String bannerurl = entity.getBannerurl();
        if (bannerurl != null) {
            stmt.bindString(2, bannerurl);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Slot 4 is ordinal 3 plus one. type, state and platform are primitives and always bound,
        // matching their NOT NULL columns.
        stmt.bindLong(4, entity.getType());
        String targetobject = entity.getTargetobject();
        if (targetobject != null) {
            stmt.bindString(5, targetobject);
        }
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getPlatform());
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(8, starttime);
        }
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(9, endtime);
        }
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(10, channelhide);
        }
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            stmt.bindString(11, versionhide);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SquareBanner entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; for example, with offset 5
        // the key is column 5 and versionhide is column 15.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SquareBanner readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so that NULL becomes Java null; the three integer columns
        // are read directly.
        SquareBanner entity = new SquareBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bannerurl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // targetobject
            cursor.getInt(offset + 5), // state
            cursor.getInt(offset + 6), // platform
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // starttime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endtime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // channelhide
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // versionhide
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SquareBanner entity, int offset) {
        // Refreshes an existing instance field by field, using the same ordinals as the
        // constructing readEntity.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBannerurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setTargetobject(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setPlatform(cursor.getInt(offset + 6));
        entity.setStarttime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChannelhide(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersionhide(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(SquareBanner entity, long rowId) {
        // Copies the row id back; for example, a banner inserted as row 20 gets getIds() == 20,
        // and hasKey then reports true.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SquareBanner entity) {
        // Null-tolerant, unlike hasKey, which dereferences its argument.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SquareBanner entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
