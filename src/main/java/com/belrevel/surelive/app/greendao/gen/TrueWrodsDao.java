/*
 * Maps TrueWrods objects to rows of the TRUE_WRODS table for greenDAO, binding fields into
 * statements on write and reading them back from cursors on read. Two identifiers live side by
 * side. ids is the auto-incremented row key kept in _id, while id is an ordinary text value in the
 * ID column that the DAO never uses as a key. All columns are addressed by position, in the order
 * _id, ID, QUESTION, OPTION, in createTable, Properties, bindValues and both readEntity forms.
 * After an insert, updateKeyAfterInsert writes the new row id into ids.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.TrueWrods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRUE_WRODS".
 */
public class TrueWrodsDao extends AbstractDao<TrueWrods, Long> {

    public static final String TABLENAME = "TRUE_WRODS";

    /**
     * Properties of entity TrueWrods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * Not the key: only Ids has the true primary-key flag, so lookups by key use ids, not this
         * value.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Question = new Property(2, String.class, "question", false, "QUESTION");
        public final static Property Option = new Property(3, String.class, "option", false, "OPTION");
    }

    public TrueWrodsDao(DaoConfig config) {
        super(config);
    }

    public TrueWrodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT with no UNIQUE constraint, so several rows may share the same id value.
        db.execSQL("CREATE TABLE " + constraint + "\"TRUE_WRODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"QUESTION\" TEXT," + // 2: question
                "\"OPTION\" TEXT);"); // 3: option
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRUE_WRODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrueWrods entity) {
        // Since each field is bound only when non-null, clearing first ensures null fields become
        // NULL instead of an earlier row's values.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String id = entity.getId();
        if (id != null) {
            // id goes to slot 2 as text, separate from the numeric key in slot 1.
            stmt.bindString(2, id);
        }
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }
        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(4, option);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrueWrods entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the numeric _id at offset, never the text ID column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TrueWrods readEntity(Cursor cursor, int offset) {
        // For a row (5, "q1", NULL, "A/B") this yields ids 5, id "q1", question null and option
        // "A/B".
        TrueWrods entity = new TrueWrods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // question
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // option
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrueWrods entity, int offset) {
        // Same offsets as the constructor form, but writing into an existing object, so both must
        // stay in step.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOption(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TrueWrods entity, long rowId) {
        // rowId is the _id SQLite just assigned and has no relation to the text id field.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrueWrods entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrueWrods entity) {
        // Checks ids only; a set text id does not make the entity keyed.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
