/*
 * Maps RoomLabelManager objects (a user id, a label number and three text fields) to the
 * ROOM_LABEL_MANAGER table for greenDAO. The table has no primary key, so the key methods return
 * only null or false. Rows are written and read purely by column position: bindValues fills
 * statement slots 1 to 5, and the readEntity methods take cursor columns offset to offset plus 4.
 * Properties ordinals, the CREATE TABLE order and both of those mappings have to change together.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomLabelManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_LABEL_MANAGER". The table has no key column, so the key type is Void.
 */
public class RoomLabelManagerDao extends AbstractDao<RoomLabelManager, Void> {

    public static final String TABLENAME = "ROOM_LABEL_MANAGER";

    /**
     * Properties of entity RoomLabelManager.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * USERID is nullable text; LABEID is the only NOT NULL column in this table.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property Labeid = new Property(1, int.class, "labeid", false, "LABEID");
        public final static Property Starttime = new Property(2, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(3, String.class, "endtime", false, "ENDTIME");
        public final static Property Alterdatetime = new Property(4, String.class, "alterdatetime", false, "ALTERDATETIME");
    }

    public RoomLabelManagerDao(DaoConfig config) {
        super(config);
    }

    public RoomLabelManagerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS ", so the call does not fail when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or UNIQUE constraint is declared, so the same user and label pair can be
        // stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_LABEL_MANAGER\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"LABEID\" INTEGER NOT NULL ," + // 1: labeid
                "\"STARTTIME\" TEXT," + // 2: starttime
                "\"ENDTIME\" TEXT," + // 3: endtime
                "\"ALTERDATETIME\" TEXT);"); // 4: alterdatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_LABEL_MANAGER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomLabelManager entity) {
        // Each text field is bound only when non-null. Clearing first makes a null field land as
        // NULL instead of reusing a previous binding.
        stmt.clearBindings();
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
        // labeid is a primitive int and is always bound, which satisfies the NOT NULL column.
        stmt.bindLong(2, entity.getLabeid());
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(3, starttime);
        }
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(4, endtime);
        }
        String alterdatetime = entity.getAlterdatetime();
        if (alterdatetime != null) {
            stmt.bindString(5, alterdatetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomLabelManager entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RoomLabelManager readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order. Each text column is checked with isNull so
        // SQL NULL becomes Java null; for example, a row with ENDTIME NULL yields getEndtime() ==
        // null.
        RoomLabelManager entity = new RoomLabelManager( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.getInt(offset + 1), // labeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // starttime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endtime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // alterdatetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomLabelManager entity, int offset) {
        // Applies the same mapping as the constructing readEntity to an existing instance.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabeid(cursor.getInt(offset + 1));
        entity.setStarttime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlterdatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /**
     * Returns null and leaves the entity untouched, since there is no field for the SQLite row id.
     */
    @Override
    protected final Void updateKeyAfterInsert(RoomLabelManager entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RoomLabelManager entity) {
        return null;
    }

    @Override
    public boolean hasKey(RoomLabelManager entity) {
        // Always false, consistent with getKey returning null.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
