/*
 * Maps VoiceRoomBackground entities to the VOICE_ROOM_BACKGROUND table, five nullable text columns
 * and no key column. greenDAO's AbstractDao calls bindValues to fill insert statements and the
 * readEntity variants to create or refill entities from cursor rows. Each field maps one to one to
 * a column, in the same order in Properties, createTable, the bind indexes and the cursor offsets.
 * The key type is Void, so the key methods return null or false and the row id from an insert is
 * not kept.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOICE_ROOM_BACKGROUND". The table has no key column, so the key type is Void.
 */
public class VoiceRoomBackgroundDao extends AbstractDao<VoiceRoomBackground, Void> {

    public static final String TABLENAME = "VOICE_ROOM_BACKGROUND";

    /**
     * Properties of entity VoiceRoomBackground.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give the column order; the bind index is the ordinal plus one and the
         * cursor index is offset plus the ordinal.
         */
        public final static Property Backgroundid = new Property(0, String.class, "backgroundid", false, "BACKGROUNDID");
        public final static Property Starttime = new Property(1, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(2, String.class, "endtime", false, "ENDTIME");
        public final static Property Updatetime = new Property(3, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Visibleroom = new Property(4, String.class, "visibleroom", false, "VISIBLEROOM");
    }

    public VoiceRoomBackgroundDao(DaoConfig config) {
        super(config);
    }

    public VoiceRoomBackgroundDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The time columns are TEXT, so sorting or comparing them in SQL compares strings, not
        // numbers or dates.
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_ROOM_BACKGROUND\" (" + //
                "\"BACKGROUNDID\" TEXT," + // 0: backgroundid
                "\"STARTTIME\" TEXT," + // 1: starttime
                "\"ENDTIME\" TEXT," + // 2: endtime
                "\"UPDATETIME\" TEXT," + // 3: updatetime
                "\"VISIBLEROOM\" TEXT);"); // 4: visibleroom
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_ROOM_BACKGROUND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceRoomBackground entity) {
        // Needed because the statement is reused and each null field skips its bind; clearing
        // makes a skipped column NULL rather than the previous entity's value.
        stmt.clearBindings();
        String backgroundid = entity.getBackgroundid();
        if (backgroundid != null) {
            // Bind indexes start at 1, so backgroundid, ordinal 0, goes to index 1 and
            // visibleroom, ordinal 4, to index 5.
            stmt.bindString(1, backgroundid);
        }
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(2, starttime);
        }
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(3, endtime);
        }
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(4, updatetime);
        }
        String visibleroom = entity.getVisibleroom();
        if (visibleroom != null) {
            stmt.bindString(5, visibleroom);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceRoomBackground entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }

    @Override
    public VoiceRoomBackground readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so a NULL column becomes a null field; with
        // offset 2, backgroundid is read at index 2 and visibleroom at 6.
        VoiceRoomBackground entity = new VoiceRoomBackground( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // backgroundid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // starttime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endtime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updatetime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // visibleroom
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VoiceRoomBackground entity, int offset) {
        // Refills an existing entity instead of creating one; every field is overwritten, with
        // null where the column is NULL.
        entity.setBackgroundid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStarttime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndtime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisibleroom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /**
     * The row id is dropped because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(VoiceRoomBackground entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(VoiceRoomBackground entity) {
        return null;
    }

    @Override
    public boolean hasKey(VoiceRoomBackground entity) {
        // Always false, as these entities never carry a key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
