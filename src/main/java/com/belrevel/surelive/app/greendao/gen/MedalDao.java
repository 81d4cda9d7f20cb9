/*
 * Maps Medal objects to the MEDAL SQLite table for greenDAO's AbstractDao, in a form with no
 * primary key. The int id field is an ordinary NOT NULL column named ID, not a row key. So
 * readKey, getKey and updateKeyAfterInsert all return null and hasKey is always false. Rows can
 * still be written with bindValues and read with either readEntity form, but nothing here lets the
 * base class find one row by key.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDAL". The table has no key column, so the key type is Void.
 */
public class MedalDao extends AbstractDao<Medal, Void> {

    public static final String TABLENAME = "MEDAL";

    /**
     * Properties of entity Medal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false fourth argument marks id as not the primary key, and its column is ID rather
         * than _id; the table does not require id values to be unique.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property Medalid = new Property(2, String.class, "medalid", false, "MEDALID");
        public final static Property Medalname = new Property(3, String.class, "medalname", false, "MEDALNAME");
        public final static Property Updatedate = new Property(4, String.class, "updatedate", false, "UPDATEDATE");
    }

    public MedalDao(DaoConfig config) {
        super(config);
    }

    public MedalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so SQLite keeps only its hidden rowid, which this
        // class never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDAL\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"MEDALID\" TEXT," + // 2: medalid
                "\"MEDALNAME\" TEXT," + // 3: medalname
                "\"UPDATEDATE\" TEXT);"); // 4: updatedate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Medal entity) {
        stmt.clearBindings();
        // id is always bound because, as an int, it cannot be null, matching the NOT NULL ID
        // column.
        stmt.bindLong(1, entity.getId());
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        String medalid = entity.getMedalid();
        if (medalid != null) {
            stmt.bindString(3, medalid);
        }
        String medalname = entity.getMedalname();
        if (medalname != null) {
            stmt.bindString(4, medalname);
        }
        // Any of the four text fields may be null; after clearBindings each skipped one is stored
        // as NULL.
        String updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindString(5, updatedate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Medal entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * With no key column there is nothing to read, so the key is always null whatever the cursor
     * holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Medal readEntity(Cursor cursor, int offset) {
        // Column ID is read with getInt and no null check, while the four text columns turn SQL
        // NULL into null.
        Medal entity = new Medal( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // medalid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // medalname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updatedate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Medal entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMedalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMedalname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdatedate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Void updateKeyAfterInsert(Medal entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Always null, even for a Medal already stored, because the entity carries no key.
     */
    @Override
    public Void getKey(Medal entity) {
        return null;
    }

    /**
     * Always false, so greenDAO's save treats every Medal as new and inserts another row instead
     * of updating an existing one.
     */
    @Override
    public boolean hasKey(Medal entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
