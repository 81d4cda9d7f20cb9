/*
 * Persists Behavior records in the BEHAVIOR table for greenDAO's AbstractDao; each record holds an
 * int jobId, a text operAction and an int limit, keyed by an autoincrement _id. The schema helpers
 * create and drop the table. bindValues maps fields to parameters 1 to 4, and the readEntity
 * methods map cursor columns offset to offset + 3 back, both in Properties ordinal order. SQLite
 * assigns the key when ids is null, and updateKeyAfterInsert stores it on the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.Behavior;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BEHAVIOR".
 */
public class BehaviorDao extends AbstractDao<Behavior, Long> {

    public static final String TABLENAME = "BEHAVIOR";

    /**
     * Properties of entity Behavior.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps the Java field ids to the _id column, the table's only key.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * jobId and limit are primitive ints, so their columns are NOT NULL and they are always
         * bound.
         */
        public final static Property JobId = new Property(1, int.class, "jobId", false, "JOB_ID");
        public final static Property OperAction = new Property(2, String.class, "operAction", false, "OPER_ACTION");
        /**
         * LIMIT is an SQL keyword, so createTable quotes the column name, and any hand-written SQL
         * that uses it must quote it too.
         */
        public final static Property Limit = new Property(3, int.class, "limit", false, "LIMIT");
    }

    public BehaviorDao(DaoConfig config) {
        super(config);
    }

    public BehaviorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoted identifiers let LIMIT be used as a column name; a NULL _id on insert gets a new,
        // never-reused rowid because of AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"BEHAVIOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"JOB_ID\" INTEGER NOT NULL ," + // 1: jobId
                "\"OPER_ACTION\" TEXT," + // 2: operAction
                "\"LIMIT\" INTEGER NOT NULL );"); // 3: limit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEHAVIOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Behavior entity) {
        // Clears bindings from any earlier use of the statement, so a skipped null field goes in
        // as NULL rather than an old value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // jobId is ordinal 1, so it is bound at index 2; it needs no null check because an int
        // cannot be null.
        stmt.bindLong(2, entity.getJobId());
        String operAction = entity.getOperAction();
        if (operAction != null) {
            stmt.bindString(3, operAction);
        }
        // Index 4 is limit's ordinal 3 plus one, the last of the four parameters.
        stmt.bindLong(4, entity.getLimit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Behavior entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at the entity's starting offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Behavior readEntity(Cursor cursor, int offset) {
        // Arguments follow the Behavior constructor's parameter order, which matches the column
        // order; only ids and operAction can come back null.
        Behavior entity = new Behavior( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // jobId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // operAction
            cursor.getInt(offset + 3) // limit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Behavior entity, int offset) {
        // Refills an existing Behavior in place with the same column mapping as the constructor
        // form.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobId(cursor.getInt(offset + 1));
        entity.setOperAction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLimit(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Behavior entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into ids and returns it as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Behavior entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Behavior entity) {
        // entity must not be null, because it is dereferenced directly.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Declares that Behavior instances are changed through setters, as the in-place readEntity
        // and updateKeyAfterInsert require.
        return true;
    }

}
