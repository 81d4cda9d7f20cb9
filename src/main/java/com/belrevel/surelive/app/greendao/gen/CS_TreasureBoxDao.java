/*
 * Maps CS_TreasureBox objects to rows of the CS__TREASURE_BOX SQLite table for greenDAO's
 * AbstractDao, which calls the methods here. Writes go through bindValues, which fills statement
 * parameters 1 to 8 in the order createTable declares the columns. Reads go through readEntity and
 * readKey, which take columns offset+0 to offset+7 in that same order. The ids field is the key:
 * left null, it lets SQLite assign _id on insert, and updateKeyAfterInsert copies that row id
 * back. Column order in createTable, Properties, bindValues and both readEntity forms must stay in
 * step.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.CS_TreasureBox;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CS__TREASURE_BOX".
 */
public class CS_TreasureBoxDao extends AbstractDao<CS_TreasureBox, Long> {

    /**
     * The SQL strings below spell the table name out literally, so a rename here must be repeated
     * in each of them.
     */
    public static final String TABLENAME = "CS__TREASURE_BOX";

    /**
     * Properties of entity CS_TreasureBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps field ids to column _id. Each ordinal is the
         * column's cursor position after offset and one less than its bind index; for example,
         * Price is ordinal 4, bind index 5.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Boxid = new Property(1, String.class, "boxid", false, "BOXID");
        public final static Property Boxname = new Property(2, String.class, "boxname", false, "BOXNAME");
        public final static Property Detail = new Property(3, String.class, "detail", false, "DETAIL");
        /**
         * This is the only primitive property, and its column is NOT NULL. It is therefore always
         * bound and is read without a null check.
         */
        public final static Property Price = new Property(4, int.class, "price", false, "PRICE");
        public final static Property Startdate = new Property(5, String.class, "startdate", false, "STARTDATE");
        public final static Property Enddate = new Property(6, String.class, "enddate", false, "ENDDATE");
        public final static Property Updatedate = new Property(7, String.class, "updatedate", false, "UPDATEDATE");
    }

    public CS_TreasureBoxDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the session to AbstractDao; the single-argument constructor leaves it unset.
     */
    public CS_TreasureBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call does nothing instead of failing on the existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. PRICE is the only NOT NULL
        // column, matching the int field.
        db.execSQL("CREATE TABLE " + constraint + "\"CS__TREASURE_BOX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"BOXID\" TEXT," + // 1: boxid
                "\"BOXNAME\" TEXT," + // 2: boxname
                "\"DETAIL\" TEXT," + // 3: detail
                "\"PRICE\" INTEGER NOT NULL ," + // 4: price
                "\"STARTDATE\" TEXT," + // 5: startdate
                "\"ENDDATE\" TEXT," + // 6: enddate
                "\"UPDATEDATE\" TEXT);"); // 7: updatedate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CS__TREASURE_BOX\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CS_TreasureBox entity) {
        // SQLite keeps parameter values until they are cleared, and statements can be reused.
        // Clearing first makes every skipped null field stay NULL rather than carry a previous
        // entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key leaves parameter 1 NULL, so an insert lets SQLite choose the next _id.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String boxid = entity.getBoxid();
        if (boxid != null) {
            stmt.bindString(2, boxid);
        }
        String boxname = entity.getBoxname();
        if (boxname != null) {
            stmt.bindString(3, boxname);
        }
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }
        // The int widens to long and is bound unconditionally, which satisfies the NOT NULL PRICE
        // column.
        stmt.bindLong(5, entity.getPrice());
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.bindString(6, startdate);
        }
        String enddate = entity.getEnddate();
        if (enddate != null) {
            stmt.bindString(7, enddate);
        }
        String updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindString(8, updatedate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CS_TreasureBox entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the key column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CS_TreasureBox readEntity(Cursor cursor, int offset) {
        // Columns are read in table order starting at offset, so with offset 3 in a joined cursor,
        // price comes from column 7. Text columns are null-checked; price is read directly because
        // its column cannot be NULL.
        CS_TreasureBox entity = new CS_TreasureBox( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // boxid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // boxname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detail
            cursor.getInt(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startdate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // enddate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // updatedate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CS_TreasureBox entity, int offset) {
        // Overwrites every field of an existing entity, with the same column order and null
        // handling as the constructing form.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBoxid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBoxname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.getInt(offset + 4));
        entity.setStartdate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnddate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatedate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(CS_TreasureBox entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it lets later updates and deletes
        // address that row.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CS_TreasureBox entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CS_TreasureBox entity) {
        // Reads entity without a null check, so callers must pass a non-null one. A null ids means
        // no row id has been set on it yet.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to write values such as the generated key back into
        // entity instances.
        return true;
    }

}
