/*
 * Stores MatchmakerConfig records, two nullable text values and an int type under an
 * auto-incremented key, in the MATCHMAKER_CONFIG SQLite table for greenDAO's AbstractDao. The key
 * field is named id and lives in column _id. bindValues writes the fields to parameters 1 to 4.
 * readEntity reads them back from the cursor offset onward, and updateKeyAfterInsert fills id
 * after an insert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.MatchmakerConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATCHMAKER_CONFIG".
 */
public class MatchmakerConfigDao extends AbstractDao<MatchmakerConfig, Long> {

    public static final String TABLENAME = "MATCHMAKER_CONFIG";

    /**
     * Properties of entity MatchmakerConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Param = new Property(1, String.class, "param", false, "PARAM");
        public final static Property Tvalue = new Property(2, String.class, "tvalue", false, "TVALUE");
        /**
         * type is a primitive int, so its column is NOT NULL and the value is always bound and
         * read without a null check.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    public MatchmakerConfigDao(DaoConfig config) {
        super(config);
    }

    public MatchmakerConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCHMAKER_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARAM\" TEXT," + // 1: param
                "\"TVALUE\" TEXT," + // 2: tvalue
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCHMAKER_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchmakerConfig entity) {
        // Clearing first keeps a reused statement from carrying param or tvalue over from the
        // previous row when they are null now.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(2, param);
        }
        String tvalue = entity.getTvalue();
        if (tvalue != null) {
            stmt.bindString(3, tvalue);
        }
        // Bound unconditionally: as a primitive, type has no null case to skip.
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchmakerConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchmakerConfig readEntity(Cursor cursor, int offset) {
        // A NULL PARAM or TVALUE becomes null rather than an empty string because of the isNull
        // checks; TYPE is read with getInt directly since that column cannot hold NULL.
        MatchmakerConfig entity = new MatchmakerConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // param
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tvalue
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchmakerConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTvalue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }

    /**
     * Copies SQLite's new row id into id, so for a row inserted as 7, getId returns 7 afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(MatchmakerConfig entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchmakerConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Checks the same id field that getKey returns and updateKeyAfterInsert sets.
     */
    @Override
    public boolean hasKey(MatchmakerConfig entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the greenDAO base class that MatchmakerConfig instances may be changed
     * in place, as updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
