/*
 * Stores BERoomWhiteList entries in the BEROOM_WHITE_LIST table through greenDAO's AbstractDao;
 * each entry is a nullable room id string keyed by an autoincrement _id. createTable and dropTable
 * handle the schema, bindValues writes ids and roomId to statement parameters 1 and 2, and the
 * readEntity methods read cursor columns offset and offset + 1 back. A null ids lets SQLite assign
 * the key, which updateKeyAfterInsert copies onto the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.BERoomWhiteList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BEROOM_WHITE_LIST".
 */
public class BERoomWhiteListDao extends AbstractDao<BERoomWhiteList, Long> {

    public static final String TABLENAME = "BEROOM_WHITE_LIST";

    /**
     * Properties of entity BERoomWhiteList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * ROOM_ID has no UNIQUE constraint, so the same room id can be stored in several rows.
         */
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
    }

    public BERoomWhiteListDao(DaoConfig config) {
        super(config);
    }

    public BERoomWhiteListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without IF NOT EXISTS, the statement fails when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"BEROOM_WHITE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ROOM_ID\" TEXT);"); // 1: roomId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEROOM_WHITE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BERoomWhiteList entity) {
        // Reused statements keep earlier bindings; clearing them makes an unset ids or roomId go
        // in as NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // An unbound parameter 1 puts NULL into _id, so SQLite assigns the next key.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String roomId = entity.getRoomId();
        // A null roomId is left unbound, so it is stored as NULL and read back as null.
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BERoomWhiteList entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; only the key column is
        // read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BERoomWhiteList readEntity(Cursor cursor, int offset) {
        // Argument order must match the BERoomWhiteList constructor: key first, then room id.
        BERoomWhiteList entity = new BERoomWhiteList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // roomId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BERoomWhiteList entity, int offset) {
        // Uses the same mapping as the constructor form above; keep both in step when columns
        // change.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(BERoomWhiteList entity, long rowId) {
        // Writes SQLite's rowid back onto the entity so that later updates and deletes find this
        // row.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BERoomWhiteList entity) {
        if(entity != null) {
            // A null entity gives a null key.
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BERoomWhiteList entity) {
        // Dereferences entity, so it must not be null.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
