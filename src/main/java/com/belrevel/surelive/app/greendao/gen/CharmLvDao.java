/*
 * Maps CharmLv objects to rows of the CHARM_LV SQLite table for greenDAO's AbstractDao. bindValues
 * fills statement parameters 1 to 6 in column order for inserts and updates. The readEntity forms
 * and readKey read the same six columns starting at a cursor offset. The nullable ids field is the
 * key: when it is null, SQLite assigns _id on insert and updateKeyAfterInsert stores it on the
 * entity. The three int fields map to NOT NULL columns, and the two strings map to nullable ones.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHARM_LV".
 */
public class CharmLvDao extends AbstractDao<CharmLv, Long> {

    /**
     * The SQL strings below repeat this name literally, so they must change together with it.
     */
    public static final String TABLENAME = "CHARM_LV";

    /**
     * Properties of entity CharmLv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, mapping ids to column _id. Ordinals equal cursor
         * positions after offset and are one less than bind indexes; for example, IsSendMsg is
         * ordinal 5 and bind index 6.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Level = new Property(1, int.class, "level", false, "LEVEL");
        public final static Property Exp = new Property(2, int.class, "exp", false, "EXP");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property LevelDesc = new Property(4, String.class, "levelDesc", false, "LEVEL_DESC");
        public final static Property IsSendMsg = new Property(5, int.class, "isSendMsg", false, "IS_SEND_MSG");
    }

    public CharmLvDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the session to AbstractDao; the other constructor leaves it unset.
     */
    public CharmLvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LEVEL, EXP and IS_SEND_MSG are NOT NULL to match their int fields. DESC and LEVEL_DESC
        // accept NULL for null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"CHARM_LV\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"LEVEL\" INTEGER NOT NULL ," + // 1: level
                "\"EXP\" INTEGER NOT NULL ," + // 2: exp
                "\"DESC\" TEXT," + // 3: desc
                "\"LEVEL_DESC\" TEXT," + // 4: levelDesc
                "\"IS_SEND_MSG\" INTEGER NOT NULL );"); // 5: isSendMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHARM_LV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CharmLv entity) {
        // Bindings persist on a reused statement until cleared. Without this, a null desc could be
        // written with the previous entity's text.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key leaves parameter 1 NULL, so SQLite assigns a fresh _id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // The int fields are bound every time, so their NOT NULL columns are always satisfied.
        stmt.bindLong(2, entity.getLevel());
        stmt.bindLong(3, entity.getExp());
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        String levelDesc = entity.getLevelDesc();
        if (levelDesc != null) {
            stmt.bindString(5, levelDesc);
        }
        stmt.bindLong(6, entity.getIsSendMsg());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CharmLv entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CharmLv readEntity(Cursor cursor, int offset) {
        // With offset 2, for instance, level comes from column 3 and isSendMsg from column 7. Only
        // the key and the two text columns are null-checked.
        CharmLv entity = new CharmLv( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // level
            cursor.getInt(offset + 2), // exp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // levelDesc
            cursor.getInt(offset + 5) // isSendMsg
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CharmLv entity, int offset) {
        // Refreshes an existing instance in place, field for field, in the constructor's column
        // order.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
        entity.setExp(cursor.getInt(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevelDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSendMsg(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(CharmLv entity, long rowId) {
        // Stores SQLite's row id so that later updates and deletes target the inserted row.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CharmLv entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CharmLv entity) {
        // Unlike getKey, this does not guard against a null entity.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to set values such as the generated key on entity
        // instances.
        return true;
    }

}
