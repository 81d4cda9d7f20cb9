/*
 * Maps GrabHatConfig objects to the eleven-column GRAB_HAT_CONFIG table for greenDAO's
 * AbstractDao. bindValues turns an entity into statement parameters, and readEntity turns a cursor
 * row back into an entity, either as a new object or into an existing one. The column order in
 * createTable, the Property ordinals, the bind indexes (ordinal plus one) and the cursor offsets
 * all line up; inserting a column in one place means shifting every later index in all four. Only
 * the AUTOINCREMENT key ids and the eight text columns can hold NULL. LEVEL_ID, SERVER_SWITCH and
 * BUFF_ACTION are primitive ints stored NOT NULL.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GRAB_HAT_CONFIG".
 */
public class GrabHatConfigDao extends AbstractDao<GrabHatConfig, Long> {

    /**
     * Repeated in quotes inside the SQL of createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "GRAB_HAT_CONFIG";

    /**
     * Properties of entity GrabHatConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; the hatId and buffHatId text columns are
         * ordinary fields, not keys.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property HatId = new Property(1, String.class, "hatId", false, "HAT_ID");
        /**
         * One of three int properties; these map to NOT NULL columns and are always bound and read
         * without null checks.
         */
        public final static Property LevelId = new Property(2, int.class, "levelId", false, "LEVEL_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property HeartValue = new Property(4, String.class, "heartValue", false, "HEART_VALUE");
        public final static Property Ratio = new Property(5, String.class, "ratio", false, "RATIO");
        public final static Property ServerSwitch = new Property(6, int.class, "serverSwitch", false, "SERVER_SWITCH");
        public final static Property BuffAction = new Property(7, int.class, "buffAction", false, "BUFF_ACTION");
        public final static Property BuffValue = new Property(8, String.class, "buffValue", false, "BUFF_VALUE");
        public final static Property ImTips = new Property(9, String.class, "imTips", false, "IM_TIPS");
        public final static Property BuffHatId = new Property(10, String.class, "buffHatId", false, "BUFF_HAT_ID");
    }

    public GrabHatConfigDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that hands the owning session to the base class.
     */
    public GrabHatConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the call a no-op when the table already exists; false makes it fail
        // in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRAB_HAT_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"HAT_ID\" TEXT," + // 1: hatId
                "\"LEVEL_ID\" INTEGER NOT NULL ," + // 2: levelId
                "\"NAME\" TEXT," + // 3: name
                "\"HEART_VALUE\" TEXT," + // 4: heartValue
                "\"RATIO\" TEXT," + // 5: ratio
                "\"SERVER_SWITCH\" INTEGER NOT NULL ," + // 6: serverSwitch
                "\"BUFF_ACTION\" INTEGER NOT NULL ," + // 7: buffAction
                "\"BUFF_VALUE\" TEXT," + // 8: buffValue
                "\"IM_TIPS\" TEXT," + // 9: imTips
                "\"BUFF_HAT_ID\" TEXT);"); // 10: buffHatId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAB_HAT_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrabHatConfig entity) {
        // A cached statement keeps old parameter values, so clearing first is what makes each
        // skipped null field below end up as NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // Leaving the key unbound when it is null lets SQLite's AUTOINCREMENT choose it.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String hatId = entity.getHatId();
        if (hatId != null) {
            stmt.bindString(2, hatId);
        }
        // levelId has ordinal 2, so it binds to parameter 3; it is never skipped, so a default 0
        // is stored as 0, not NULL.
        stmt.bindLong(3, entity.getLevelId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String heartValue = entity.getHeartValue();
        if (heartValue != null) {
            stmt.bindString(5, heartValue);
        }
        String ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindString(6, ratio);
        }
        // Ordinals 6 and 7 map to parameters 7 and 8; both are primitive ints, so they are bound
        // without a null check.
        stmt.bindLong(7, entity.getServerSwitch());
        stmt.bindLong(8, entity.getBuffAction());
        String buffValue = entity.getBuffValue();
        if (buffValue != null) {
            stmt.bindString(9, buffValue);
        }
        String imTips = entity.getImTips();
        if (imTips != null) {
            stmt.bindString(10, imTips);
        }
        // Last column, ordinal 10, so parameter 11; a null value stays NULL because of the clear
        // at the top.
        String buffHatId = entity.getBuffHatId();
        if (buffHatId != null) {
            stmt.bindString(11, buffHatId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrabHatConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, found at the given offset, as a nullable Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrabHatConfig readEntity(Cursor cursor, int offset) {
        // Text columns become null when the cell is NULL, and the three int columns use getInt
        // directly; with offset 3, for example, levelId is read from cursor column 5.
        GrabHatConfig entity = new GrabHatConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hatId
            cursor.getInt(offset + 2), // levelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // heartValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ratio
            cursor.getInt(offset + 6), // serverSwitch
            cursor.getInt(offset + 7), // buffAction
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // buffValue
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imTips
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // buffHatId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrabHatConfig entity, int offset) {
        // Refills a reused object field by field in the same order as the constructor call above,
        // so both read paths give equal results.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHatId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevelId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeartValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRatio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServerSwitch(cursor.getInt(offset + 6));
        entity.setBuffAction(cursor.getInt(offset + 7));
        entity.setBuffValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImTips(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBuffHatId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(GrabHatConfig entity, long rowId) {
        // Writes the generated row id back into ids, so the object now passes hasKey and can be
        // updated or deleted by key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrabHatConfig entity) {
        // Tolerates a null entity and returns a null key for it.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrabHatConfig entity) {
        // A key of null means the row has not been inserted yet.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO set values on the entity, such as the key after an insert.
        return true;
    }

}
