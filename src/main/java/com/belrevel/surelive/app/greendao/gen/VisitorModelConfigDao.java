/*
 * Maps VisitorModelConfig entities to the VISITOR_MODEL_CONFIG table: an auto-incremented _id key
 * held in ids, plus two integer columns ID and VALUE held in the int fields id and value.
 * greenDAO's AbstractDao calls bindValues for inserts and updates, readKey and readEntity to
 * rebuild keys and entities from cursor rows, and updateKeyAfterInsert to store the new row id in
 * ids. The id field is ordinary data, not the key; rows are addressed by ids.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.VisitorModelConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VISITOR_MODEL_CONFIG".
 */
public class VisitorModelConfigDao extends AbstractDao<VisitorModelConfig, Long> {

    public static final String TABLENAME = "VISITOR_MODEL_CONFIG";

    /**
     * Properties of entity VisitorModelConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * pk is false here: ID is a plain column, and several rows may hold the same value since
         * the table puts no unique constraint on it.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Value = new Property(2, int.class, "value", false, "VALUE");
    }

    public VisitorModelConfigDao(DaoConfig config) {
        super(config);
    }

    public VisitorModelConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and VALUE are NOT NULL because their fields are primitive ints, which always have a
        // value to write.
        db.execSQL("CREATE TABLE " + constraint + "\"VISITOR_MODEL_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"VALUE\" INTEGER NOT NULL );"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISITOR_MODEL_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VisitorModelConfig entity) {
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // Primitive ints need no null check, so ID and VALUE are bound for every entity, matching
        // their NOT NULL columns.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VisitorModelConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VisitorModelConfig readEntity(Cursor cursor, int offset) {
        VisitorModelConfig entity = new VisitorModelConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VisitorModelConfig entity, int offset) {
        // Overwrites every field of an existing entity in place from the row at offset; with
        // offset 0, _id, ID and VALUE come from indexes 0, 1 and 2.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setValue(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(VisitorModelConfig entity, long rowId) {
        // Stores the id SQLite chose so this object can later be updated or deleted by key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VisitorModelConfig entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VisitorModelConfig entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
