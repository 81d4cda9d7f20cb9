/*
 * Maps RecreationConfig objects to rows of the RECREATION_CONFIG table for greenDAO. createTable
 * and dropTable manage the schema, bindValues turns an entity into statement parameters for
 * writes, and the two readEntity methods turn a cursor row back into an entity. All of them depend
 * on one shared column order, the ordinals in Properties: a field's SQL parameter is its ordinal
 * plus one, and its cursor column is offset plus its ordinal. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity, and getKey and hasKey read it
 * from there.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECREATION_CONFIG".
 */
public class RecreationConfigDao extends AbstractDao<RecreationConfig, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "RECREATION_CONFIG";

    /**
     * Properties of entity RecreationConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ids is the only property flagged as primary key (the true argument) and is stored in the
         * "_id" column. Adding a field means a new ordinal here, a column at the same position in
         * createTable, and matching positions in bindValues and both readEntity methods.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PlayType = new Property(3, String.class, "playType", false, "PLAY_TYPE");
        public final static Property Num = new Property(4, String.class, "num", false, "NUM");
        public final static Property Range = new Property(5, String.class, "range", false, "RANGE");
        public final static Property Msg = new Property(6, String.class, "msg", false, "MSG");
        public final static Property FlashName = new Property(7, String.class, "flashName", false, "FLASH_NAME");
        public final static Property FlashVersion = new Property(8, String.class, "flashVersion", false, "FLASH_VERSION");
        /**
         * The only primitive field; its column is NOT NULL, so it is bound without a null check
         * and read without isNull.
         */
        public final static Property IsShowScreen = new Property(9, int.class, "isShowScreen", false, "IS_SHOW_SCREEN");
    }

    public RecreationConfigDao(DaoConfig config) {
        super(config);
    }

    public RecreationConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "RECREATION_CONFIG"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECREATION_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"PLAY_TYPE\" TEXT," + // 3: playType
                "\"NUM\" TEXT," + // 4: num
                "\"RANGE\" TEXT," + // 5: range
                "\"MSG\" TEXT," + // 6: msg
                "\"FLASH_NAME\" TEXT," + // 7: flashName
                "\"FLASH_VERSION\" TEXT," + // 8: flashVersion
                "\"IS_SHOW_SCREEN\" INTEGER NOT NULL );"); // 9: isShowScreen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECREATION_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecreationConfig entity) {
        // Clears parameters left over from the previous entity on a reused statement, so a null
        // field skipped below is written as NULL rather than as that earlier entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns a fresh row id, which
        // updateKeyAfterInsert then stores in the entity.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(4, playType);
        }
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(5, num);
        }
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(6, range);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
        String flashName = entity.getFlashName();
        if (flashName != null) {
            stmt.bindString(8, flashName);
        }
        String flashVersion = entity.getFlashVersion();
        if (flashVersion != null) {
            stmt.bindString(9, flashVersion);
        }
        // The int is widened to long; position 10 is ordinal 9 plus one.
        stmt.bindLong(10, entity.getIsShowScreen());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecreationConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at the first of this entity's columns; with offset 3 the key is
        // cursor column 3 and name is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecreationConfig readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; isNull turns SQL NULL into Java null rather than whatever
        // getLong or getString would return.
        RecreationConfig entity = new RecreationConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // range
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // flashName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // flashVersion
            cursor.getInt(offset + 9) // isShowScreen
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecreationConfig entity, int offset) {
        // Fills an existing instance instead of creating one, overwriting every field including
        // the key.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlayType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRange(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFlashName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFlashVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsShowScreen(cursor.getInt(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(RecreationConfig entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the "_id" value, so an entity inserted
        // with null ids returns, for example, 42 from getIds() once SQLite has assigned 42.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecreationConfig entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecreationConfig entity) {
        // Only tests that ids is non-null; it does not check that a row with that id exists.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an existing instance through readEntity(cursor, entity, offset).
        return true;
    }

}
