/*
 * Maps RichLv objects to the RICH_LV table for greenDAO: an autoincrement "_id" key, ten NOT NULL
 * integer columns and four nullable text columns. bindValues binds the integers unconditionally
 * and the strings only when non-null, and both readEntity methods read the integers with getInt
 * and the strings behind an isNull check. Every method uses the ordinals in Properties, so
 * positions follow declaration order, not type. After an insert, updateKeyAfterInsert copies the
 * generated id into the entity for getKey and hasKey.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RICH_LV".
 */
public class RichLvDao extends AbstractDao<RichLv, Long> {

    public static final String TABLENAME = "RICH_LV";

    /**
     * Properties of entity RichLv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ids is the only property flagged as primary key; ordinals 1 to 14 fix each column's
         * position in the SQL and in the cursor.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * Properties of type int map to NOT NULL INTEGER columns, while the String ones map to
         * nullable TEXT columns.
         */
        public final static Property Level = new Property(1, int.class, "level", false, "LEVEL");
        public final static Property Exp = new Property(2, int.class, "exp", false, "EXP");
        public final static Property IconLevel = new Property(3, int.class, "iconLevel", false, "ICON_LEVEL");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property LevelDesc = new Property(5, String.class, "levelDesc", false, "LEVEL_DESC");
        public final static Property IsSendMsg = new Property(6, int.class, "isSendMsg", false, "IS_SEND_MSG");
        public final static Property HeadFrameId = new Property(7, String.class, "headFrameId", false, "HEAD_FRAME_ID");
        public final static Property CarId = new Property(8, String.class, "carId", false, "CAR_ID");
        public final static Property EnterShow = new Property(9, int.class, "enterShow", false, "ENTER_SHOW");
        public final static Property EnterShowFrame = new Property(10, int.class, "enterShowFrame", false, "ENTER_SHOW_FRAME");
        public final static Property ShowSpeak = new Property(11, int.class, "showSpeak", false, "SHOW_SPEAK");
        public final static Property ShowCar = new Property(12, int.class, "showCar", false, "SHOW_CAR");
        public final static Property ShowHeadFrame = new Property(13, int.class, "showHeadFrame", false, "SHOW_HEAD_FRAME");
        public final static Property ShowIdArea = new Property(14, int.class, "showIdArea", false, "SHOW_ID_AREA");
    }

    public RichLvDao(DaoConfig config) {
        super(config);
    }

    public RichLvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL constraints match the primitive int fields, which can never be null when
        // bound; the TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RICH_LV\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"LEVEL\" INTEGER NOT NULL ," + // 1: level
                "\"EXP\" INTEGER NOT NULL ," + // 2: exp
                "\"ICON_LEVEL\" INTEGER NOT NULL ," + // 3: iconLevel
                "\"DESC\" TEXT," + // 4: desc
                "\"LEVEL_DESC\" TEXT," + // 5: levelDesc
                "\"IS_SEND_MSG\" INTEGER NOT NULL ," + // 6: isSendMsg
                "\"HEAD_FRAME_ID\" TEXT," + // 7: headFrameId
                "\"CAR_ID\" TEXT," + // 8: carId
                "\"ENTER_SHOW\" INTEGER NOT NULL ," + // 9: enterShow
                "\"ENTER_SHOW_FRAME\" INTEGER NOT NULL ," + // 10: enterShowFrame
                "\"SHOW_SPEAK\" INTEGER NOT NULL ," + // 11: showSpeak
                "\"SHOW_CAR\" INTEGER NOT NULL ," + // 12: showCar
                "\"SHOW_HEAD_FRAME\" INTEGER NOT NULL ," + // 13: showHeadFrame
                "\"SHOW_ID_AREA\" INTEGER NOT NULL );"); // 14: showIdArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RICH_LV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RichLv entity) {
        // Clears previous parameters so that any text field skipped for being null is written as
        // NULL, not as the last entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null id leaves parameter 1 unbound, so an insert gets a row id generated by SQLite.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // Integer fields are widened to long and bound with no null check, filling the NOT NULL
        // columns at positions 2 to 4.
        stmt.bindLong(2, entity.getLevel());
        stmt.bindLong(3, entity.getExp());
        stmt.bindLong(4, entity.getIconLevel());
        // Text fields are bound only when non-null; desc, ordinal 4, goes to parameter 5.
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
        String levelDesc = entity.getLevelDesc();
        if (levelDesc != null) {
            stmt.bindString(6, levelDesc);
        }
        // isSendMsg sits at position 7, between the two groups of text columns, because positions
        // follow ordinals and not field type.
        stmt.bindLong(7, entity.getIsSendMsg());
        String headFrameId = entity.getHeadFrameId();
        if (headFrameId != null) {
            stmt.bindString(8, headFrameId);
        }
        String carId = entity.getCarId();
        if (carId != null) {
            stmt.bindString(9, carId);
        }
        // The last six integer fields fill positions 10 through 15, for ordinals 9 through 14.
        stmt.bindLong(10, entity.getEnterShow());
        stmt.bindLong(11, entity.getEnterShowFrame());
        stmt.bindLong(12, entity.getShowSpeak());
        stmt.bindLong(13, entity.getShowCar());
        stmt.bindLong(14, entity.getShowHeadFrame());
        stmt.bindLong(15, entity.getShowIdArea());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RichLv entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RichLv readEntity(Cursor cursor, int offset) {
        // Integer columns are read with getInt and no isNull check because the schema makes them
        // NOT NULL; text columns turn NULL into Java null.
        RichLv entity = new RichLv( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // level
            cursor.getInt(offset + 2), // exp
            cursor.getInt(offset + 3), // iconLevel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // levelDesc
            cursor.getInt(offset + 6), // isSendMsg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headFrameId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // carId
            cursor.getInt(offset + 9), // enterShow
            cursor.getInt(offset + 10), // enterShowFrame
            cursor.getInt(offset + 11), // showSpeak
            cursor.getInt(offset + 12), // showCar
            cursor.getInt(offset + 13), // showHeadFrame
            cursor.getInt(offset + 14) // showIdArea
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RichLv entity, int offset) {
        // Overwrites all fifteen fields of an existing instance, the key included.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
        entity.setExp(cursor.getInt(offset + 2));
        entity.setIconLevel(cursor.getInt(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevelDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSendMsg(cursor.getInt(offset + 6));
        entity.setHeadFrameId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCarId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnterShow(cursor.getInt(offset + 9));
        entity.setEnterShowFrame(cursor.getInt(offset + 10));
        entity.setShowSpeak(cursor.getInt(offset + 11));
        entity.setShowCar(cursor.getInt(offset + 12));
        entity.setShowHeadFrame(cursor.getInt(offset + 13));
        entity.setShowIdArea(cursor.getInt(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(RichLv entity, long rowId) {
        // The row id SQLite assigned becomes both the entity's ids and the returned key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RichLv entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RichLv entity) {
        // Only tests that ids is non-null, not that such a row exists.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an existing instance through readEntity(cursor, entity, offset).
        return true;
    }

}
