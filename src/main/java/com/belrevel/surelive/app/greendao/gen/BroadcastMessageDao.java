/*
 * Stores BroadcastMessage records in the BROADCAST_MESSAGE table for greenDAO's AbstractDao. Apart
 * from the Long key, every column is nullable TEXT. createTable and dropTable manage the schema.
 * bindValues writes the fourteen fields to parameters 1 to 14, and the two readEntity methods read
 * cursor columns offset to offset + 13 back, all in Properties ordinal order, so a new column must
 * be added in the same position everywhere. The autoincrement _id, held in ids, is the row key; it
 * is set by SQLite on insert and copied back by updateKeyAfterInsert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BROADCAST_MESSAGE".
 */
public class BroadcastMessageDao extends AbstractDao<BroadcastMessage, Long> {

    public static final String TABLENAME = "BROADCAST_MESSAGE";

    /**
     * Properties of entity BroadcastMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ids is the row key mapped to _id; it is a different field from id below.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * id maps to a separate TEXT column named ID with no uniqueness constraint, so several
         * rows may hold the same id while each row keeps its own _id.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property MinType = new Property(3, String.class, "minType", false, "MIN_TYPE");
        public final static Property TabType = new Property(4, String.class, "tabType", false, "TAB_TYPE");
        public final static Property HandleType = new Property(5, String.class, "handleType", false, "HANDLE_TYPE");
        public final static Property RandomId = new Property(6, String.class, "randomId", false, "RANDOM_ID");
        /**
         * Repeat and OverTime are kept as text, so any SQL comparison or ordering on them is by
         * string, e.g. "10" sorts before "9".
         */
        public final static Property Repeat = new Property(7, String.class, "repeat", false, "REPEAT");
        public final static Property OverTime = new Property(8, String.class, "overTime", false, "OVER_TIME");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        /**
         * DESC is an SQL keyword, so the column name works only when quoted, as createTable does;
         * hand-written SQL must quote it too.
         */
        public final static Property Desc = new Property(10, String.class, "desc", false, "DESC");
        /**
         * Zh_cn, Tw_cn and En are three independent nullable text columns, so a row may fill any
         * subset of them.
         */
        public final static Property Zh_cn = new Property(11, String.class, "zh_cn", false, "ZH_CN");
        public final static Property Tw_cn = new Property(12, String.class, "tw_cn", false, "TW_CN");
        public final static Property En = new Property(13, String.class, "en", false, "EN");
    }

    public BroadcastMessageDao(DaoConfig config) {
        super(config);
    }

    public BroadcastMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns after _id are plain TEXT without NOT NULL, which is why every field is
        // null-checked when binding and reading.
        db.execSQL("CREATE TABLE " + constraint + "\"BROADCAST_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"TYPE\" TEXT," + // 2: type
                "\"MIN_TYPE\" TEXT," + // 3: minType
                "\"TAB_TYPE\" TEXT," + // 4: tabType
                "\"HANDLE_TYPE\" TEXT," + // 5: handleType
                "\"RANDOM_ID\" TEXT," + // 6: randomId
                "\"REPEAT\" TEXT," + // 7: repeat
                "\"OVER_TIME\" TEXT," + // 8: overTime
                "\"TITLE\" TEXT," + // 9: title
                "\"DESC\" TEXT," + // 10: desc
                "\"ZH_CN\" TEXT," + // 11: zh_cn
                "\"TW_CN\" TEXT," + // 12: tw_cn
                "\"EN\" TEXT);"); // 13: en
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROADCAST_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BroadcastMessage entity) {
        // The statement may be reused; clearing it makes every null field skipped below go in as
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // Leaving parameter 1 unbound stores NULL in _id, so SQLite picks a new key.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String id = entity.getId();
        if (id != null) {
            // id is ordinal 1, so it is bound at index 2, one higher because parameters count from
            // 1.
            stmt.bindString(2, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        String minType = entity.getMinType();
        if (minType != null) {
            stmt.bindString(4, minType);
        }
        String tabType = entity.getTabType();
        if (tabType != null) {
            stmt.bindString(5, tabType);
        }
        String handleType = entity.getHandleType();
        if (handleType != null) {
            stmt.bindString(6, handleType);
        }
        String randomId = entity.getRandomId();
        if (randomId != null) {
            stmt.bindString(7, randomId);
        }
        String repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindString(8, repeat);
        }
        String overTime = entity.getOverTime();
        if (overTime != null) {
            stmt.bindString(9, overTime);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            // DESC is ordinal 10, so it is bound at index 11.
            stmt.bindString(11, desc);
        }
        String zh_cn = entity.getZh_cn();
        if (zh_cn != null) {
            stmt.bindString(12, zh_cn);
        }
        String tw_cn = entity.getTw_cn();
        if (tw_cn != null) {
            stmt.bindString(13, tw_cn);
        }
        String en = entity.getEn();
        if (en != null) {
            // en is ordinal 13 and the last property, so index 14 is the last of the fourteen
            // parameters, one per column.
            stmt.bindString(14, en);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BroadcastMessage entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at the position where this entity's columns begin; a NULL gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BroadcastMessage readEntity(Cursor cursor, int offset) {
        // The fourteen arguments must match the BroadcastMessage constructor's parameter order,
        // which is the column order. Each column is checked with isNull first, because getString
        // and getLong cannot signal a NULL themselves.
        BroadcastMessage entity = new BroadcastMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // minType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tabType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // handleType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // randomId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // repeat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // overTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // desc
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // zh_cn
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tw_cn
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // en
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BroadcastMessage entity, int offset) {
        // Refills an existing instance column by column with the same mapping as the constructor
        // form above; change both together.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMinType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTabType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHandleType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRandomId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepeat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOverTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDesc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setZh_cn(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTw_cn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(BroadcastMessage entity, long rowId) {
        // Stores SQLite's new rowid on the entity after an insert, e.g. 1 for the first row of a
        // new table, and returns it as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BroadcastMessage entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BroadcastMessage entity) {
        // Dereferences entity directly, so callers must not pass null.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that BroadcastMessage instances can be changed in place through
        // their setters.
        return true;
    }

}
