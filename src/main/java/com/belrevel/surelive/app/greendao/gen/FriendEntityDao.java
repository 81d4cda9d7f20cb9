/*
 * Maps FriendEntity objects to FRIEND_ENTITY, a table whose only column is the auto-assigned "_id"
 * row key. Inserting an entity with a null key creates a row that holds nothing but a new id,
 * which updateKeyAfterInsert then copies back into the entity. The readEntity overloads and
 * readKey all read that single column at the cursor offset.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.app.greendao.entity.FriendEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_ENTITY".
 */
public class FriendEntityDao extends AbstractDao<FriendEntity, Long> {

    /**
     * Table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "FRIEND_ENTITY";

    /**
     * Properties of entity FriendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The sole property, a Long primary key at ordinal 0 mapped to "_id".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
    }

    public FriendEntityDao(DaoConfig config) {
        super(config);
    }

    public FriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has one column; AUTOINCREMENT makes SQLite assign rising ids that are not
        // reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendEntity entity) {
        // Clears the reused statement so a null key from this entity is not replaced by an earlier
        // binding.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // With a null key nothing is bound, so the insert writes NULL and SQLite picks the id.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendEntity entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendEntity readEntity(Cursor cursor, int offset) {
        // Builds an entity from the single key column at the given offset.
        FriendEntity entity = new FriendEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // ids
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendEntity entity, int offset) {
        // Sets the key of an existing entity from the cursor, or null if the column is NULL.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(FriendEntity entity, long rowId) {
        // Records the id SQLite assigned, so hasKey reports true for this entity afterwards.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendEntity entity) {
        // The entity must be non-null; true only after a key is set or assigned on insert.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to refresh existing entity objects through the three-argument
        // readEntity.
        return true;
    }

}
