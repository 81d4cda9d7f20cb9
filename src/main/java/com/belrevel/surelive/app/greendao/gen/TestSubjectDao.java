/*
 * Maps TestSubject objects to rows of the TEST_SUBJECT table, which, unlike the other tables here,
 * has no _id key column. It holds only the three text columns subjectid, question and h5url.
 * bindValues writes those columns and readEntity reads them back in the same order, with NULL and
 * null standing for each other. Because the key type is Void, readKey, getKey and
 * updateKeyAfterInsert all return null and hasKey always returns false. As a result, no row can be
 * found, updated or deleted through a key.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.TestSubject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEST_SUBJECT". The table has no key column, so the key type is Void.
 */
public class TestSubjectDao extends AbstractDao<TestSubject, Void> {

    public static final String TABLENAME = "TEST_SUBJECT";

    /**
     * Properties of entity TestSubject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key (the fourth argument is false everywhere), so
         * subjectid is an ordinary text column.
         */
        public final static Property Subjectid = new Property(0, String.class, "subjectid", false, "SUBJECTID");
        public final static Property Question = new Property(1, String.class, "question", false, "QUESTION");
        public final static Property H5url = new Property(2, String.class, "h5url", false, "H5URL");
    }

    public TestSubjectDao(DaoConfig config) {
        super(config);
    }

    public TestSubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without an INTEGER PRIMARY KEY column, SQLite keeps only its hidden rowid, which this
        // class never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_SUBJECT\" (" + //
                "\"SUBJECTID\" TEXT," + // 0: subjectid
                "\"QUESTION\" TEXT," + // 1: question
                "\"H5URL\" TEXT);"); // 2: h5url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_SUBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestSubject entity) {
        // Resets all three slots so any null field below is stored as NULL rather than a value
        // left from an earlier bind.
        stmt.clearBindings();
        String subjectid = entity.getSubjectid();
        if (subjectid != null) {
            // Slot numbers here equal the Property ordinal plus one, so subjectid is slot 1 and
            // h5url slot 3.
            stmt.bindString(1, subjectid);
        }
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(3, h5url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestSubject entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every cursor row yields a null key.
        return null;
    }

    @Override
    public TestSubject readEntity(Cursor cursor, int offset) {
        TestSubject entity = new TestSubject( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // subjectid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // h5url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TestSubject entity, int offset) {
        // Column offsets 0 to 2 follow the createTable order; adding a column means updating this,
        // the constructor form, bindValues and Properties together.
        entity.setSubjectid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQuestion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setH5url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Void updateKeyAfterInsert(TestSubject entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(TestSubject entity) {
        return null;
    }

    @Override
    public boolean hasKey(TestSubject entity) {
        // Always false, since no TestSubject carries a key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
