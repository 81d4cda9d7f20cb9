/*
 * Stores RoomName objects (an auto-increment _id plus one nullable name) in the ROOM_NAME table
 * for greenDAO. bindValues writes the two fields to statement slots 1 and 2, and readKey and both
 * readEntity methods read cursor columns offset and offset plus 1. updateKeyAfterInsert copies the
 * new row id into the entity, so hasKey turns true after an insert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomName;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_NAME".
 */
public class RoomNameDao extends AbstractDao<RoomName, Long> {

    public static final String TABLENAME = "ROOM_NAME";

    /**
     * Properties of entity RoomName.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property RoomName = new Property(1, String.class, "roomName", false, "ROOM_NAME");
    }

    public RoomNameDao(DaoConfig config) {
        super(config);
    }

    public RoomNameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the row id of a deleted row for a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_NAME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ROOM_NAME\" TEXT);"); // 1: roomName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_NAME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomName entity) {
        // Both fields are optional. Without clearing, a reused statement could keep the previous
        // entity's value in a slot that is now skipped.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves _id NULL, and SQLite assigns the row id itself.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(2, roomName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomName entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a SQL NULL at column offset, otherwise the long stored there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoomName readEntity(Cursor cursor, int offset) {
        RoomName entity = new RoomName( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // roomName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomName entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(RoomName entity, long rowId) {
        // Writes the row id back; for example, an entity inserted with ids null that SQLite stores
        // as row 7 ends with getIds() == 7.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoomName entity) {
        // Accepts null; hasKey, by contrast, dereferences its argument and requires a non-null
        // entity.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomName entity) {
        // An entity counts as keyed once ids is non-null, whether set by the caller or by
        // updateKeyAfterInsert.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
