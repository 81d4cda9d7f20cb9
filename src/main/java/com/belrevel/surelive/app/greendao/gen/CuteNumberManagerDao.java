/*
 * Maps CuteNumberManager objects to rows of the CUTE_NUMBER_MANAGER table for greenDAO, with a
 * Long row key and eleven nullable text columns. createTable and dropTable manage the schema.
 * bindValues copies an entity's fields into an insert or update statement, and the readEntity
 * overloads copy a cursor row back into an entity. The column order in createTable, the Property
 * ordinals and the bind indexes must stay in step: the column at ordinal n binds at index n + 1
 * and is read at cursor position offset + n. After an insert, updateKeyAfterInsert stores the new
 * row id in the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumberManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUTE_NUMBER_MANAGER".
 */
public class CuteNumberManagerDao extends AbstractDao<CuteNumberManager, Long> {

    /**
     * Name of the SQL table this DAO reads and writes; it matches the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "CUTE_NUMBER_MANAGER";

    /**
     * Properties of entity CuteNumberManager.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property, mapped to the "_id" column at ordinal 0; the fourth argument true
         * marks it as the key.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Cutenumber = new Property(1, String.class, "cutenumber", false, "CUTENUMBER");
        public final static Property Cutetypeid = new Property(2, String.class, "cutetypeid", false, "CUTETYPEID");
        public final static Property Datatype = new Property(3, String.class, "datatype", false, "DATATYPE");
        public final static Property Endtime = new Property(4, String.class, "endtime", false, "ENDTIME");
        /**
         * A plain text column named ID, separate from the numeric "_id" key held in Ids; filtering
         * on Id does not look up rows by key.
         */
        public final static Property Id = new Property(5, String.class, "id", false, "ID");
        public final static Property Istimerange = new Property(6, String.class, "istimerange", false, "ISTIMERANGE");
        public final static Property Operatorloginname = new Property(7, String.class, "operatorloginname", false, "OPERATORLOGINNAME");
        public final static Property Sociatynumber = new Property(8, String.class, "sociatynumber", false, "SOCIATYNUMBER");
        public final static Property Starttime = new Property(9, String.class, "starttime", false, "STARTTIME");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property Updatetime = new Property(11, String.class, "updatetime", false, "UPDATETIME");
    }

    public CuteNumberManagerDao(DaoConfig config) {
        super(config);
    }

    public CuteNumberManagerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does not
        // fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted. Columns are listed in Property ordinal order, which
        // bindValues and readEntity depend on. AUTOINCREMENT makes SQLite hand out rising row ids
        // that are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CUTE_NUMBER_MANAGER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"CUTENUMBER\" TEXT," + // 1: cutenumber
                "\"CUTETYPEID\" TEXT," + // 2: cutetypeid
                "\"DATATYPE\" TEXT," + // 3: datatype
                "\"ENDTIME\" TEXT," + // 4: endtime
                "\"ID\" TEXT," + // 5: id
                "\"ISTIMERANGE\" TEXT," + // 6: istimerange
                "\"OPERATORLOGINNAME\" TEXT," + // 7: operatorloginname
                "\"SOCIATYNUMBER\" TEXT," + // 8: sociatynumber
                "\"STARTTIME\" TEXT," + // 9: starttime
                "\"TYPE\" TEXT," + // 10: type
                "\"UPDATETIME\" TEXT);"); // 11: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping an absent table
        // throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUTE_NUMBER_MANAGER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CuteNumberManager entity) {
        // Clearing first matters because greenDAO reuses prepared statements; without it, a null
        // field would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key is left unbound so the insert writes NULL into "_id", and SQLite then assigns
        // the next row id.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String cutenumber = entity.getCutenumber();
        if (cutenumber != null) {
            stmt.bindString(2, cutenumber);
        }
        String cutetypeid = entity.getCutetypeid();
        if (cutetypeid != null) {
            stmt.bindString(3, cutetypeid);
        }
        String datatype = entity.getDatatype();
        if (datatype != null) {
            stmt.bindString(4, datatype);
        }
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(5, endtime);
        }
        // Bind indexes are 1-based, so id at ordinal 5 binds at index 6, and updatetime at ordinal
        // 11 binds at index 12.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
        String istimerange = entity.getIstimerange();
        if (istimerange != null) {
            stmt.bindString(7, istimerange);
        }
        String operatorloginname = entity.getOperatorloginname();
        if (operatorloginname != null) {
            stmt.bindString(8, operatorloginname);
        }
        String sociatynumber = entity.getSociatynumber();
        if (sociatynumber != null) {
            stmt.bindString(9, sociatynumber);
        }
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(10, starttime);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(12, updatetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CuteNumberManager entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 0, so it is read at offset + 0; a NULL key comes back as null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CuteNumberManager readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. It is 0 for a plain query
        // and larger when the entity's columns follow others, so with offset 3 the cutenumber
        // column is read from position 4.
        CuteNumberManager entity = new CuteNumberManager( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cutenumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cutetypeid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // datatype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endtime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // istimerange
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // operatorloginname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sociatynumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // starttime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // updatetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CuteNumberManager entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same null handling and
        // positions as the constructor path above.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCutenumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCutetypeid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDatatype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndtime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIstimerange(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOperatorloginname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSociatynumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStarttime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdatetime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(CuteNumberManager entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; storing it in ids makes later
        // getKey and hasKey calls see the entity as persisted.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CuteNumberManager entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CuteNumberManager entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one; an
        // entity with null ids counts as not yet stored.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing entity objects in place through the
        // three-argument readEntity.
        return true;
    }

}
