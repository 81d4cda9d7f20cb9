/*
 * Maps RoomLabel objects to the ROOM_LABEL table for greenDAO; the table has four columns and no
 * primary key. bindValues writes the fields by position, and the readEntity methods read them back
 * from a cursor. Every key method returns only null or false, so this class never identifies a row
 * by key. Column ordinals in Properties, the CREATE TABLE order and the bind indexes (ordinal plus
 * one) must agree.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomLabel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_LABEL". The table has no key column, so the key type is Void.
 */
public class RoomLabelDao extends AbstractDao<RoomLabel, Void> {

    public static final String TABLENAME = "ROOM_LABEL";

    /**
     * Properties of entity RoomLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is an ordinary NOT NULL column here (the fourth Property argument is false), not a
         * key. The table declares no PRIMARY KEY or UNIQUE constraint, so inserting the same label
         * twice stores two rows.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Labeid = new Property(1, int.class, "labeid", false, "LABEID");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Alterdatetime = new Property(3, String.class, "alterdatetime", false, "ALTERDATETIME");
    }

    public RoomLabelDao(DaoConfig config) {
        super(config);
    }

    public RoomLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_LABEL\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"LABEID\" INTEGER NOT NULL ," + // 1: labeid
                "\"ICON\" TEXT," + // 2: icon
                "\"ALTERDATETIME\" TEXT);"); // 3: alterdatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomLabel entity) {
        // Resets earlier bindings so that a null icon or alterdatetime is stored as NULL rather
        // than as the previous entity's value.
        stmt.clearBindings();
        // id and labeid are primitives and are always bound, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getLabeid());
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        String alterdatetime = entity.getAlterdatetime();
        if (alterdatetime != null) {
            stmt.bindString(4, alterdatetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomLabel entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read; the row's data is still available through
        // readEntity.
        return null;
    }

    @Override
    public RoomLabel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; for example, offset 2 puts icon at
        // column 4 and alterdatetime at column 5.
        RoomLabel entity = new RoomLabel( //
            cursor.getInt(offset + 0), // id
            cursor.getInt(offset + 1), // labeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // alterdatetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomLabel entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setLabeid(cursor.getInt(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlterdatetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /**
     * The insert row id is discarded because RoomLabel has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(RoomLabel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RoomLabel entity) {
        return null;
    }

    @Override
    public boolean hasKey(RoomLabel entity) {
        // Always false, matching getKey, so the base class never sees a RoomLabel as having a key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
