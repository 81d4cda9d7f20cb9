/*
 * Maps RoomDividedRateMode objects to the six-column ROOM_DIVIDED_RATE_MODE table for greenDAO. It
 * follows the same positional rule as the other DAOs here: ordinal n is table column n, bind index
 * n+1 and cursor column offset+n. Apart from the Long ids key, every field is a String stored as
 * nullable TEXT. Every bind and every read is therefore null-checked, and a null field round-trips
 * as NULL.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_DIVIDED_RATE_MODE".
 */
public class RoomDividedRateModeDao extends AbstractDao<RoomDividedRateMode, Long> {

    public static final String TABLENAME = "ROOM_DIVIDED_RATE_MODE";

    /**
     * Properties of entity RoomDividedRateMode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * ID is a TEXT column distinct from the "_id" key that Ids maps to.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Detail = new Property(3, String.class, "detail", false, "DETAIL");
        /**
         * isDefault and isShow are stored as strings, not as SQL integers, so queries on them
         * compare text values.
         */
        public final static Property IsDefault = new Property(4, String.class, "isDefault", false, "IS_DEFAULT");
        public final static Property IsShow = new Property(5, String.class, "isShow", false, "IS_SHOW");
    }

    public RoomDividedRateModeDao(DaoConfig config) {
        super(config);
    }

    public RoomDividedRateModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated create harmless on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The double quotes around each identifier let the column DESC, an SQL keyword, be used as
        // a plain name. No column other than "_id" carries NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_DIVIDED_RATE_MODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"DESC\" TEXT," + // 2: desc
                "\"DETAIL\" TEXT," + // 3: detail
                "\"IS_DEFAULT\" TEXT," + // 4: isDefault
                "\"IS_SHOW\" TEXT);"); // 5: isShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_DIVIDED_RATE_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomDividedRateMode entity) {
        // Without this, a value bound for an earlier entity could survive in a slot this entity
        // leaves null.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // On insert an unbound key stays NULL, so SQLite assigns the row id.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }
        String isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindString(5, isDefault);
        }
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(6, isShow);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomDividedRateMode entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block in the cursor, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoomDividedRateMode readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, so NULL in any of the six yields a null field. With offset
        // 0, isShow comes from column 5.
        RoomDividedRateMode entity = new RoomDividedRateMode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isDefault
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // isShow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomDividedRateMode entity, int offset) {
        // Overwrites all six fields of the given instance, ids included, using the same offsets as
        // the constructor form.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDefault(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsShow(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(RoomDividedRateMode entity, long rowId) {
        // Copies the new row id into ids so the object can later be updated or deleted by key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoomDividedRateMode entity) {
        // Returns null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomDividedRateMode entity) {
        // Requires a non-null entity. A null ids means the object is not stored yet, so save()
        // inserts it.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True allows loaded values to be written into an existing instance through the
        // three-argument readEntity.
        return true;
    }

}
