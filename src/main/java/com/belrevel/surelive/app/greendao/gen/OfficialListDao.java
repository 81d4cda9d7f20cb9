/*
 * Maps OfficialList objects to the OFFICIAL_LIST SQLite table for greenDAO's AbstractDao. Each row
 * carries two identifiers: ids, the Long key in the auto-incremented _id column, and id, a
 * required int in column ID. The key methods only ever use ids. bindValues writes the five fields
 * to parameters 1 to 5, the readEntity forms read them from the cursor offset, and
 * updateKeyAfterInsert fills ids after an insert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.OfficialList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFFICIAL_LIST".
 */
public class OfficialListDao extends AbstractDao<OfficialList, Long> {

    public static final String TABLENAME = "OFFICIAL_LIST";

    /**
     * Properties of entity OfficialList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * A primitive int, so the ID column is NOT NULL and id is never null on either side.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Adddatetime = new Property(2, String.class, "adddatetime", false, "ADDDATETIME");
        public final static Property Optuserid = new Property(3, String.class, "optuserid", false, "OPTUSERID");
        public final static Property Userid = new Property(4, String.class, "userid", false, "USERID");
    }

    public OfficialListDao(DaoConfig config) {
        super(config);
    }

    public OfficialListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no UNIQUE constraint, so two rows may share an id while their _id values differ.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"ADDDATETIME\" TEXT," + // 2: adddatetime
                "\"OPTUSERID\" TEXT," + // 3: optuserid
                "\"USERID\" TEXT);"); // 4: userid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfficialList entity) {
        stmt.clearBindings();
        // A null ids leaves parameter 1 unbound, and SQLite then assigns the next AUTOINCREMENT
        // value.
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // Bound without a null check since getId returns a primitive int, satisfying the NOT NULL
        // ID column.
        stmt.bindLong(2, entity.getId());
        String adddatetime = entity.getAdddatetime();
        if (adddatetime != null) {
            stmt.bindString(3, adddatetime);
        }
        String optuserid = entity.getOptuserid();
        if (optuserid != null) {
            stmt.bindString(4, optuserid);
        }
        // USERID, like ADDDATETIME and OPTUSERID, is nullable text; a null skips the bind, and the
        // cleared statement stores NULL.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(5, userid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfficialList entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfficialList readEntity(Cursor cursor, int offset) {
        // id is read with getInt and no isNull check, which matches the NOT NULL ID column; the
        // text columns keep SQL NULL as null.
        OfficialList entity = new OfficialList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adddatetime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // optuserid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfficialList entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setAdddatetime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOptuserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(OfficialList entity, long rowId) {
        // For a row SQLite inserted as 12, ids becomes 12, while the separate int id keeps
        // whatever value was bound.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfficialList entity) {
        // Returns ids, not id, and null when the entity itself is null.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfficialList entity) {
        // True only once ids is set, so greenDAO's save inserts an entity without ids and updates
        // one that has it.
        return entity.getIds() != null;
    }

    /**
     * Returning true tells the greenDAO base class that OfficialList instances may be changed in
     * place, as updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
