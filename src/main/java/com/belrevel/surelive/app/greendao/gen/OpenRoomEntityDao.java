/*
 * Maps OpenRoomEntity objects to rows of the OPEN_ROOM_ENTITY SQLite table for greenDAO, keyed by
 * a Long "_id" that SQLite assigns. createTable and dropTable manage the schema, bindValues writes
 * the eight fields into a statement, readEntity rebuilds or refills an entity from a cursor row,
 * and updateKeyAfterInsert writes the new row id back into ids. Properties ordinals, schema column
 * order, cursor offsets and bind indexes minus one all follow the same order.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OPEN_ROOM_ENTITY".
 */
public class OpenRoomEntityDao extends AbstractDao<OpenRoomEntity, Long> {

    public static final String TABLENAME = "OPEN_ROOM_ENTITY";

    /**
     * Properties of entity OpenRoomEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property. A null value means that no row id has been stored yet.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property CreateId = new Property(2, String.class, "createId", false, "CREATE_ID");
        public final static Property InviterId = new Property(3, String.class, "inviterId", false, "INVITER_ID");
        /**
         * inviteTime and invalid are Strings stored as TEXT, so the database sorts and compares
         * them as text, not as numbers.
         */
        public final static Property InviteTime = new Property(4, String.class, "inviteTime", false, "INVITE_TIME");
        /**
         * roomType and invited are the only int fields, and they are the only NOT NULL columns
         * besides the key.
         */
        public final static Property RoomType = new Property(5, int.class, "roomType", false, "ROOM_TYPE");
        public final static Property Invalid = new Property(6, String.class, "invalid", false, "INVALID");
        public final static Property Invited = new Property(7, int.class, "invited", false, "INVITED");
    }

    public OpenRoomEntityDao(DaoConfig config) {
        super(config);
    }

    public OpenRoomEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " turns creating an existing table into a no-op rather than an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals and the indexes used in bindValues
        // and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"OPEN_ROOM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ROOM_ID\" TEXT," + // 1: roomId
                "\"CREATE_ID\" TEXT," + // 2: createId
                "\"INVITER_ID\" TEXT," + // 3: inviterId
                "\"INVITE_TIME\" TEXT," + // 4: inviteTime
                "\"ROOM_TYPE\" INTEGER NOT NULL ," + // 5: roomType
                "\"INVALID\" TEXT," + // 6: invalid
                "\"INVITED\" INTEGER NOT NULL );"); // 7: invited
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPEN_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n+1 receives the field with ordinal n; invited, for example (ordinal 7), goes to
     * parameter 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OpenRoomEntity entity) {
        // Unbound parameters count as NULL in SQLite, so clearing first makes each skipped null
        // field NULL instead of a leftover from the last binding.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // With ids null, "_id" stays NULL and SQLite generates the key on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(3, createId);
        }
        String inviterId = entity.getInviterId();
        if (inviterId != null) {
            stmt.bindString(4, inviterId);
        }
        String inviteTime = entity.getInviteTime();
        if (inviteTime != null) {
            stmt.bindString(5, inviteTime);
        }
        stmt.bindLong(6, entity.getRoomType());
        String invalid = entity.getInvalid();
        if (invalid != null) {
            stmt.bindString(7, invalid);
        }
        stmt.bindLong(8, entity.getInvited());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OpenRoomEntity entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads only the key column. A NULL "_id" yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column; with offset 0, for example, invited is
     * read from column 7. The constructor's argument order must follow the ordinals.
     */
    @Override
    public OpenRoomEntity readEntity(Cursor cursor, int offset) {
        OpenRoomEntity entity = new OpenRoomEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // inviterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inviteTime
            cursor.getInt(offset + 5), // roomType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // invalid
            cursor.getInt(offset + 7) // invited
        );
        return entity;
    }

    /**
     * Refills an existing object through setters with the same mapping, overwriting ids as well.
     */
    @Override
    public void readEntity(Cursor cursor, OpenRoomEntity entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInviterId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInviteTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomType(cursor.getInt(offset + 5));
        entity.setInvalid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvited(cursor.getInt(offset + 7));
     }

    /**
     * The row id SQLite returns for the insert is the "_id" value, so storing it makes hasKey true
     * for this object afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(OpenRoomEntity entity, long rowId) {
        entity.setIds(rowId);
        return rowId;
    }

    /**
     * A null entity yields null instead of throwing.
     */
    @Override
    public Long getKey(OpenRoomEntity entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /**
     * This method reads entity without a null check, so callers must pass a non-null object.
     */
    @Override
    public boolean hasKey(OpenRoomEntity entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
