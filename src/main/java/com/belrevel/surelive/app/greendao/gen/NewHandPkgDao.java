/*
 * Maps NewHandPkg objects, with three nullable text fields named days, award and items under an
 * auto-incremented key, to the NEW_HAND_PKG SQLite table for greenDAO's AbstractDao. bindValues
 * fills parameters 1 to 4 from the entity. The readEntity forms rebuild or refill it from the
 * cursor. The key methods all work through the ids field stored in _id.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.NewHandPkg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_HAND_PKG".
 */
public class NewHandPkgDao extends AbstractDao<NewHandPkg, Long> {

    public static final String TABLENAME = "NEW_HAND_PKG";

    /**
     * Properties of entity NewHandPkg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true fourth argument marks ids as the primary key, backed by the _id column.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Days = new Property(1, String.class, "days", false, "DAYS");
        public final static Property Award = new Property(2, String.class, "award", false, "AWARD");
        public final static Property Items = new Property(3, String.class, "items", false, "ITEMS");
    }

    public NewHandPkgDao(DaoConfig config) {
        super(config);
    }

    public NewHandPkgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite does not hand a deleted row's id out again to a later
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_HAND_PKG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"DAYS\" TEXT," + // 1: days
                "\"AWARD\" TEXT," + // 2: award
                "\"ITEMS\" TEXT);"); // 3: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_HAND_PKG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewHandPkg entity) {
        // A statement may be reused across rows, so bindings are cleared first; each null field
        // below then goes in as NULL instead of an old value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves parameter 1 unset, letting SQLite assign the key on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String days = entity.getDays();
        if (days != null) {
            stmt.bindString(2, days);
        }
        String award = entity.getAward();
        if (award != null) {
            stmt.bindString(3, award);
        }
        // items is the last column, so it takes parameter 4 and cursor position offset + 3.
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(4, items);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewHandPkg entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * The isNull check turns a NULL _id into a null key rather than relying on what getLong
     * returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewHandPkg readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, ids through items at offset + 0 to offset + 3, each kept
        // as null when the column holds NULL.
        NewHandPkg entity = new NewHandPkg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // days
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // award
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // items
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewHandPkg entity, int offset) {
        // Refills an existing instance with the same offsets as the constructor path, overwriting
        // every field.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDays(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAward(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItems(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(NewHandPkg entity, long rowId) {
        // rowId is the key SQLite chose; storing it means a second save of the same object updates
        // that row instead of inserting.
        entity.setIds(rowId);
        return rowId;
    }

    /**
     * Null-safe on the entity; for one not yet inserted it returns null.
     */
    @Override
    public Long getKey(NewHandPkg entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewHandPkg entity) {
        // Decides between update and insert in greenDAO's save: a set ids means the row already
        // exists.
        return entity.getIds() != null;
    }

    /**
     * Returning true tells the greenDAO base class that NewHandPkg instances may be changed in
     * place, which updateKeyAfterInsert relies on.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
