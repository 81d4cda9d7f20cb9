/*
 * Maps UserLv objects to rows of the USER_LV table for greenDAO: an auto-incremented key plus two
 * integer columns, level and exp. bindValues writes the fields into statement slots 1 to 3, and
 * readEntity reads them back from cursor offsets 0 to 2. The column order in createTable and
 * Properties must therefore stay in step with both. Both data fields are primitive ints in NOT
 * NULL columns, so only the key can be null, and updateKeyAfterInsert fills it in after an insert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.UserLv;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_LV".
 */
public class UserLvDao extends AbstractDao<UserLv, Long> {

    public static final String TABLENAME = "USER_LV";

    /**
     * Properties of entity UserLv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * int.class properties are never null, matching the NOT NULL columns in createTable.
         */
        public final static Property Level = new Property(1, int.class, "level", false, "LEVEL");
        public final static Property Exp = new Property(2, int.class, "exp", false, "EXP");
    }

    public UserLvDao(DaoConfig config) {
        super(config);
    }

    public UserLvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LV\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"LEVEL\" INTEGER NOT NULL ," + // 1: level
                "\"EXP\" INTEGER NOT NULL );"); // 2: exp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLv entity) {
        // Only ids may be skipped below, so clearing is what leaves slot 1 NULL for a new row.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // level and exp are always bound; for level 2 and exp 150, slots 2 and 3 get 2 and 150.
        stmt.bindLong(2, entity.getLevel());
        stmt.bindLong(3, entity.getExp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLv entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserLv readEntity(Cursor cursor, int offset) {
        // level and exp are read without isNull checks because their columns are NOT NULL.
        UserLv entity = new UserLv( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // level
            cursor.getInt(offset + 2) // exp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserLv entity, int offset) {
        // Refreshes an existing UserLv from the row, including its ids.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
        entity.setExp(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserLv entity, long rowId) {
        // Stores the id SQLite assigned so the entity can later be updated or deleted by key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserLv entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserLv entity) {
        // A null ids means the entity has no row key yet.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
