/*
 * Maps DynamicCacheEntity objects to rows of DYNAMIC_CACHE_ENTITY for greenDAO, keyed by an
 * auto-assigned Long row id. The four String fields go to nullable text columns, while index and
 * dynamicType are primitive ints stored in NOT NULL integer columns. bindValues writes fields to a
 * statement by bind index, readEntity reads them back by cursor position, and updateKeyAfterInsert
 * copies the assigned row id into the entity after an insert. Column order in createTable must
 * match the Property ordinals for both directions to line up.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.moment.DynamicCacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DYNAMIC_CACHE_ENTITY".
 */
public class DynamicCacheEntityDao extends AbstractDao<DynamicCacheEntity, Long> {

    /**
     * Table name, matching the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DYNAMIC_CACHE_ENTITY";

    /**
     * Properties of entity DynamicCacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property at ordinal 0, stored in the "_id" column.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property MomentId = new Property(1, String.class, "momentId", false, "MOMENT_ID");
        public final static Property UserBaseVo = new Property(2, String.class, "userBaseVo", false, "USER_BASE_VO");
        public final static Property MomentVO = new Property(3, String.class, "momentVO", false, "MOMENT_VO");
        public final static Property Changes = new Property(4, String.class, "changes", false, "CHANGES");
        /**
         * Declared with int.class rather than a wrapper type, so the field cannot be null and its
         * column is created NOT NULL.
         */
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property DynamicType = new Property(6, int.class, "dynamicType", false, "DYNAMIC_TYPE");
    }

    public DynamicCacheEntityDao(DaoConfig config) {
        super(config);
    }

    public DynamicCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoting each name lets the SQL keyword INDEX serve as a column name. The two int columns
        // are NOT NULL because their fields are primitives that always carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_CACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"MOMENT_ID\" TEXT," + // 1: momentId
                "\"USER_BASE_VO\" TEXT," + // 2: userBaseVo
                "\"MOMENT_VO\" TEXT," + // 3: momentVO
                "\"CHANGES\" TEXT," + // 4: changes
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"DYNAMIC_TYPE\" INTEGER NOT NULL );"); // 6: dynamicType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicCacheEntity entity) {
        // Clears leftovers from the reused statement so each skipped null String is written as SQL
        // NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key stays unbound, so SQLite assigns a new row id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }
        String userBaseVo = entity.getUserBaseVo();
        if (userBaseVo != null) {
            stmt.bindString(3, userBaseVo);
        }
        String momentVO = entity.getMomentVO();
        if (momentVO != null) {
            stmt.bindString(4, momentVO);
        }
        String changes = entity.getChanges();
        if (changes != null) {
            stmt.bindString(5, changes);
        }
        // Primitive fields are bound without a null check; index at ordinal 5 binds at index 6 and
        // dynamicType at ordinal 6 binds at index 7.
        stmt.bindLong(6, entity.getIndex());
        stmt.bindLong(7, entity.getDynamicType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicCacheEntity entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, returning null if that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DynamicCacheEntity readEntity(Cursor cursor, int offset) {
        // The int columns are read with getInt and no null check, since the schema declares them
        // NOT NULL; positions are offset plus ordinal, so dynamicType comes from offset + 6.
        DynamicCacheEntity entity = new DynamicCacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userBaseVo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // momentVO
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // changes
            cursor.getInt(offset + 5), // index
            cursor.getInt(offset + 6) // dynamicType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DynamicCacheEntity entity, int offset) {
        // Refills an existing entity from the cursor with the same positions as the constructor
        // path.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserBaseVo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMomentVO(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChanges(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setDynamicType(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(DynamicCacheEntity entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so the entity is recognised as persisted
        // afterwards.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DynamicCacheEntity entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DynamicCacheEntity entity) {
        // The entity must be non-null; a null ids means it has not been inserted yet.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing entity objects in place through the three-argument
        // readEntity.
        return true;
    }

}
