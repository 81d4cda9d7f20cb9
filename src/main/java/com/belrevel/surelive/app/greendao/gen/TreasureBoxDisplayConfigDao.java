/*
 * Persists TreasureBoxDisplayConfig objects in the TREASURE_BOX_DISPLAY_CONFIG table through
 * greenDAO. bindValues turns an entity into statement parameters for insert or update. readKey and
 * the two readEntity forms turn a cursor row back into an entity or refresh an existing one.
 * Columns are addressed by position everywhere, so createTable, Properties, the bind slots and the
 * cursor offsets must list _id, DESCRIPTION, CHANNELHIDE and VERSIONHIDE in that same order. The
 * key is the nullable Long ids, assigned by SQLite on insert and copied back by
 * updateKeyAfterInsert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.TreasureBoxDisplayConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TREASURE_BOX_DISPLAY_CONFIG".
 */
public class TreasureBoxDisplayConfigDao extends AbstractDao<TreasureBoxDisplayConfig, Long> {

    public static final String TABLENAME = "TREASURE_BOX_DISPLAY_CONFIG";

    /**
     * Properties of entity TreasureBoxDisplayConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        /**
         * channelhide and versionhide are stored as free text, not as flags or numbers.
         */
        public final static Property Channelhide = new Property(2, String.class, "channelhide", false, "CHANNELHIDE");
        public final static Property Versionhide = new Property(3, String.class, "versionhide", false, "VERSIONHIDE");
    }

    public TreasureBoxDisplayConfigDao(DaoConfig config) {
        super(config);
    }

    public TreasureBoxDisplayConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three data columns are plain TEXT without NOT NULL, so any of them may be absent in
        // a row.
        db.execSQL("CREATE TABLE " + constraint + "\"TREASURE_BOX_DISPLAY_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"CHANNELHIDE\" TEXT," + // 2: channelhide
                "\"VERSIONHIDE\" TEXT);"); // 3: versionhide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREASURE_BOX_DISPLAY_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TreasureBoxDisplayConfig entity) {
        // Each text field below is bound only when non-null, so this reset is what makes a null
        // field end up as NULL in the row.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            // Slot index is ordinal plus one: _id is slot 1 and versionhide slot 4.
            stmt.bindLong(1, ids);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(3, channelhide);
        }
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            // For an entity with description "d" and the rest null, only slot 2 is filled; the
            // insert then stores NULL in CHANNELHIDE and VERSIONHIDE and gets a new _id.
            stmt.bindString(4, versionhide);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TreasureBoxDisplayConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TreasureBoxDisplayConfig readEntity(Cursor cursor, int offset) {
        // Offsets run from offset to offset + 3 in createTable order, with each NULL column kept
        // as null.
        TreasureBoxDisplayConfig entity = new TreasureBoxDisplayConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelhide
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // versionhide
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TreasureBoxDisplayConfig entity, int offset) {
        // Refreshes an already existing entity from the row, overwriting all four fields including
        // ids.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelhide(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionhide(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TreasureBoxDisplayConfig entity, long rowId) {
        // Copying rowId into ids means the same object can be passed to update or delete
        // afterwards.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TreasureBoxDisplayConfig entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TreasureBoxDisplayConfig entity) {
        // A null ids means the entity was built without a key and has not been inserted since.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
