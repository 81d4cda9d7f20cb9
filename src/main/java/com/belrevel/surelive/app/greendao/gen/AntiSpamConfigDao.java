package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.AntiSpamConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ANTI_SPAM_CONFIG".
 */
public class AntiSpamConfigDao extends AbstractDao<AntiSpamConfig, Long> {

    public static final String TABLENAME = "ANTI_SPAM_CONFIG";

    /**
     * Properties of entity AntiSpamConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 is the column's position. Ordinals must follow the column order in
         * createTable and the cursor offsets in readEntity.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

    public AntiSpamConfigDao(DaoConfig config) {
        super(config);
    }

    public AntiSpamConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANTI_SPAM_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANTI_SPAM_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AntiSpamConfig entity) {
        // Bindings are cleared first, so any parameter skipped below is written as NULL rather
        // than keeping the previous entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // If ids is null, parameter 1 stays NULL and SQLite assigns the next key on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AntiSpamConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so it can be nonzero when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AntiSpamConfig readEntity(Cursor cursor, int offset) {
        AntiSpamConfig entity = new AntiSpamConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AntiSpamConfig entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(AntiSpamConfig entity, long rowId) {
        // The inserted rowId becomes the entity's key, so later updates and deletes find the same
        // row.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AntiSpamConfig entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AntiSpamConfig entity) {
        // Unlike getKey, this method dereferences entity, so a null entity throws here.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
