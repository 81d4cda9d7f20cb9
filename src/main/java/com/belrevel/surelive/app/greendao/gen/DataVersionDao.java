/*
 * Maps the DataVersion entity to the DATA_VERSION table, which has an auto-increment _id key held
 * in ids, a unique TABLE_NAME, and two non-null integer versions. Each Properties ordinal matches
 * the column's position in the CREATE statement, its cursor offset from the row start, and its
 * bind position minus one. greenDAO calls bindValues to write an entity and readEntity or readKey
 * to turn a cursor row back into one. After an insert, it writes the new row id back into the
 * entity through updateKeyAfterInsert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.DataVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DATA_VERSION".
*/
public class DataVersionDao extends AbstractDao<DataVersion, Long> {

    /**
     * Table name greenDAO uses when it builds this DAO's SQL statements.
     */
    public static final String TABLENAME = "DATA_VERSION";

    /**
     * Properties of entity DataVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 means cursor offset+0 and bind position 1; true marks it as the primary key,
         * stored in column _id.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property TableName = new Property(1, String.class, "tableName", false, "TABLE_NAME");
        public final static Property OldVersion = new Property(2, int.class, "oldVersion", false, "OLD_VERSION");
        public final static Property NewVersion = new Property(3, int.class, "newVersion", false, "NEW_VERSION");
    }


    public DataVersionDao(DaoConfig config) {
        super(config);
    }
    
    public DataVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is kept as is and the statement does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of UNIQUE, inserting a second row with the same TABLE_NAME fails the constraint.
        // SQLite still allows several rows whose TABLE_NAME is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_VERSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"TABLE_NAME\" TEXT UNIQUE ," + // 1: tableName
                "\"OLD_VERSION\" INTEGER NOT NULL ," + // 2: oldVersion
                "\"NEW_VERSION\" INTEGER NOT NULL );"); // 3: newVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds, for example, DROP TABLE IF EXISTS "DATA_VERSION" when ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataVersion entity) {
        // Statements are reused across entities, so clearing first makes a null ids or tableName
        // bind as NULL instead of keeping the previous entity's value. A NULL _id on insert lets
        // AUTOINCREMENT assign the key.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
        // The primitive versions are always bound; an entity whose versions were never set writes
        // 0, which satisfies NOT NULL.
        stmt.bindLong(3, entity.getOldVersion());
        stmt.bindLong(4, entity.getNewVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataVersion entity) {
        // Same binding as the greenDAO statement overload, but for the platform SQLiteStatement
        // path.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
        stmt.bindLong(3, entity.getOldVersion());
        stmt.bindLong(4, entity.getNewVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; returns null when the row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataVersion readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a wider row. Nullable columns
        // are checked with isNull first, while the NOT NULL version columns are read directly with
        // getInt.
        DataVersion entity = new DataVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tableName
            cursor.getInt(offset + 2), // oldVersion
            cursor.getInt(offset + 3) // newVersion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataVersion entity, int offset) {
        // Overwrites every field of an existing instance in place, for example when greenDAO
        // refreshes a cached entity from the database.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOldVersion(cursor.getInt(offset + 2));
        entity.setNewVersion(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DataVersion entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the insert's rowId is the _id value, so it becomes
        // the entity's key.
        entity.setIds(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DataVersion entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DataVersion entity) {
        // greenDAO's save uses this check: an entity with null ids is inserted, and any other
        // entity is updated.
        return entity.getIds() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // true allows update and refresh on these entities.
        return true;
    }
    
}
