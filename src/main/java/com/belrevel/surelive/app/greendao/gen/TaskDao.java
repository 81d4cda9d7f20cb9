/*
 * Converts Task objects to and from rows of the TASK table for greenDAO. bindValues fills insert
 * and update statements, and readKey and both readEntity forms read rows back from a cursor. Each
 * column appears in four places that must stay in step: its position in createTable, its Property
 * ordinal, its bind index (ordinal plus one) and its cursor offset. The key and all three text
 * fields are nullable, so a missing value is stored as NULL rather than as an empty string. After
 * an insert, updateKeyAfterInsert writes the row id SQLite assigned into the entity's ids.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.Task;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK".
 */
public class TaskDao extends AbstractDao<Task, Long> {

    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ids is the key (true flag) in column _id; taskId is a separate text column with no key
         * role here.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property BrokderTaskDesc = new Property(2, String.class, "brokderTaskDesc", false, "BROKDER_TASK_DESC");
        public final static Property Target = new Property(3, String.class, "target", false, "TARGET");
    }

    public TaskDao(DaoConfig config) {
        super(config);
    }

    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out increasing ids when an
        // insert leaves it NULL; no other column has a NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"BROKDER_TASK_DESC\" TEXT," + // 2: brokderTaskDesc
                "\"TARGET\" TEXT);"); // 3: target
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Resets every slot to NULL, since each field below is bound only when it is non-null and
        // a reused statement would otherwise carry values from the previous Task.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            // Slot 1 holds _id; if ids is null it stays NULL and the insert gets a fresh id.
            stmt.bindLong(1, ids);
        }
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
        String brokderTaskDesc = entity.getBrokderTaskDesc();
        if (brokderTaskDesc != null) {
            stmt.bindString(3, brokderTaskDesc);
        }
        String target = entity.getTarget();
        if (target != null) {
            // For a Task with only target set to "x", slot 4 gets "x" and slots 1 to 3 remain
            // NULL.
            stmt.bindString(4, target);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns, starting at offset; a NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // The isNull check on _id keeps a NULL key as a null Long instead of a numeric value.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brokderTaskDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // target
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Same column reads as the constructor form, but into an existing Task, so the two methods
        // must stay in step.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrokderTaskDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTarget(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // Stores the new row id, for example 12, so later updates and deletes by key reach this
        // row.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Task entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        // A Task counts as keyed only once ids is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
