/*
 * Maps GuardianTask objects to the GUARDIAN_TASK table for greenDAO's AbstractDao. The local key
 * is the nullable Long ids on "_id". The entity's id field is a separate, nullable TEXT column, so
 * the two must not be confused in queries. bindValues and the readEntity methods handle the four
 * text fields (id, desc, addAwards, target) as nullable and the three ints (type, seqencing,
 * award) as NOT NULL. After an insert, updateKeyAfterInsert copies SQLite's generated row id into
 * ids. The column positions in createTable, the Property ordinals, the bind indexes and the cursor
 * offsets have to stay in the same order.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GUARDIAN_TASK".
 */
public class GuardianTaskDao extends AbstractDao<GuardianTask, Long> {

    /**
     * Also written in quotes inside createTable and dropTable, so both must change with it.
     */
    public static final String TABLENAME = "GUARDIAN_TASK";

    /**
     * Properties of entity GuardianTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is the primary key; Id at ordinal 1 is a plain String column named
         * "ID".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * Name kept as spelled, "seqencing" and "SEQENCING"; queries and column lookups depend on
         * this exact spelling.
         */
        public final static Property Seqencing = new Property(3, int.class, "seqencing", false, "SEQENCING");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Award = new Property(5, int.class, "award", false, "AWARD");
        public final static Property AddAwards = new Property(6, String.class, "addAwards", false, "ADD_AWARDS");
        public final static Property Target = new Property(7, String.class, "target", false, "TARGET");
    }

    public GuardianTaskDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used inside a session; the session goes to the base class.
     */
    public GuardianTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between failing on an existing table (false) and skipping creation silently
        // (true).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GUARDIAN_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"SEQENCING\" INTEGER NOT NULL ," + // 3: seqencing
                "\"DESC\" TEXT," + // 4: desc
                "\"AWARD\" INTEGER NOT NULL ," + // 5: award
                "\"ADD_AWARDS\" TEXT," + // 6: addAwards
                "\"TARGET\" TEXT);"); // 7: target
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the drop fail if GUARDIAN_TASK is not present.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUARDIAN_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuardianTask entity) {
        // Without this clear, a skipped null text field would reuse the value bound for the
        // previous entity on this statement.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // An unset key is left NULL so SQLite's AUTOINCREMENT assigns the id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // The text id is optional: when it is null, parameter 2 stays NULL after the clear above.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // type and seqencing (ordinals 2 and 3) go to parameters 3 and 4 and are always bound,
        // matching their NOT NULL columns.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getSeqencing());
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
        // award sits between two text columns, at ordinal 5 and parameter 6.
        stmt.bindLong(6, entity.getAward());
        String addAwards = entity.getAddAwards();
        if (addAwards != null) {
            stmt.bindString(7, addAwards);
        }
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(8, target);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuardianTask entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from column offset, or null if that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuardianTask readEntity(Cursor cursor, int offset) {
        // Reads in column order; with offset 0, desc comes from column 4, award from column 5 and
        // target from column 7.
        GuardianTask entity = new GuardianTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // seqencing
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.getInt(offset + 5), // award
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addAwards
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // target
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuardianTask entity, int offset) {
        // Fills an existing object from the row with the same column mapping as the constructor
        // above.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setSeqencing(cursor.getInt(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAward(cursor.getInt(offset + 5));
        entity.setAddAwards(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTarget(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(GuardianTask entity, long rowId) {
        // Sets ids to the row id SQLite generated, which is also returned as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuardianTask entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuardianTask entity) {
        // True only once ids is set, either from an insert or from a row read back.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to update the entity, for example to set its key after an insert.
        return true;
    }

}
