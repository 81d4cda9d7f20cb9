/*
 * Maps RandomThesaurus objects to the RANDOM_THESAURUS SQLite table for greenDAO. The table
 * declares no key column, so the DAO's key type is Void and every key method returns null or
 * false. createTable and dropTable manage the schema, bindValues writes four nullable strings in
 * ordinal order, and the two readEntity methods read them back from a cursor. Rows can be written
 * and read, but this DAO cannot address a single row by key.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RandomThesaurus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RANDOM_THESAURUS". The table has no key column, so the key type is Void.
 */
public class RandomThesaurusDao extends AbstractDao<RandomThesaurus, Void> {

    public static final String TABLENAME = "RANDOM_THESAURUS";

    /**
     * Properties of entity RandomThesaurus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All four properties are nullable Strings with no primary key; ordinal n is cursor column
         * offset+n and bind parameter n+1.
         */
        public final static Property Songname = new Property(0, String.class, "songname", false, "SONGNAME");
        public final static Property Singer = new Property(1, String.class, "singer", false, "SINGER");
        public final static Property Lyrics = new Property(2, String.class, "lyrics", false, "LYRICS");
        public final static Property Statement = new Property(3, String.class, "statement", false, "STATEMENT");
    }

    public RandomThesaurusDao(DaoConfig config) {
        super(config);
    }

    public RandomThesaurusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no declared primary key, SQLite's implicit rowid is the only row identity, and this
        // DAO never reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"RANDOM_THESAURUS\" (" + //
                "\"SONGNAME\" TEXT," + // 0: songname
                "\"SINGER\" TEXT," + // 1: singer
                "\"LYRICS\" TEXT," + // 2: lyrics
                "\"STATEMENT\" TEXT);"); // 3: statement
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANDOM_THESAURUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RandomThesaurus entity) {
        // After clearing, a null field leaves its parameter unbound, which SQLite stores as NULL;
        // statement (ordinal 3), for example, goes to parameter 4.
        stmt.clearBindings();
        String songname = entity.getSongname();
        if (songname != null) {
            stmt.bindString(1, songname);
        }
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(2, singer);
        }
        String lyrics = entity.getLyrics();
        if (lyrics != null) {
            stmt.bindString(3, lyrics);
        }
        String statement = entity.getStatement();
        if (statement != null) {
            stmt.bindString(4, statement);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RandomThesaurus entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * There is no key column to read, so the cursor is ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * With no key column in front, songname is the first column, at offset+0.
     */
    @Override
    public RandomThesaurus readEntity(Cursor cursor, int offset) {
        RandomThesaurus entity = new RandomThesaurus( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // songname
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // singer
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lyrics
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // statement
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RandomThesaurus entity, int offset) {
        entity.setSongname(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSinger(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLyrics(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatement(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /**
     * rowId is ignored, so an inserted entity gains no key.
     */
    @Override
    protected final Void updateKeyAfterInsert(RandomThesaurus entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for any entity, including null.
     */
    @Override
    public Void getKey(RandomThesaurus entity) {
        return null;
    }

    /**
     * false for every entity, because the table has no key.
     */
    @Override
    public boolean hasKey(RandomThesaurus entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
