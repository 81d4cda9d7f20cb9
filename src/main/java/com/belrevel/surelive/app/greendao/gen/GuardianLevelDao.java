/*
 * Maps GuardianLevel objects to the GUARDIAN_LEVEL table for greenDAO's AbstractDao. Apart from
 * the nullable Long ids primary key, all six fields are primitive ints stored in NOT NULL INTEGER
 * columns. So bindValues binds each of them unconditionally, and both readEntity methods read them
 * with getInt and no null checks. The positions in createTable, the Property ordinals, the bind
 * indexes and the cursor offsets must stay aligned, and updateKeyAfterInsert writes the
 * SQLite-assigned id back into a newly inserted entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GUARDIAN_LEVEL".
 */
public class GuardianLevelDao extends AbstractDao<GuardianLevel, Long> {

    /**
     * Matches the quoted table name that createTable and dropTable build into their SQL.
     */
    public static final String TABLENAME = "GUARDIAN_LEVEL";

    /**
     * Properties of entity GuardianLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; the remaining six properties hold ints and are not keys.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Level = new Property(1, int.class, "level", false, "LEVEL");
        public final static Property Exp = new Property(2, int.class, "exp", false, "EXP");
        public final static Property Reduction = new Property(3, int.class, "reduction", false, "REDUCTION");
        /**
         * Property name and column name are kept exactly as written, "OTReduction" and
         * "OTREDUCTION"; queries use these strings.
         */
        public final static Property OTReduction = new Property(4, int.class, "OTReduction", false, "OTREDUCTION");
        public final static Property IconLevel = new Property(5, int.class, "iconLevel", false, "ICON_LEVEL");
        public final static Property RoomShow = new Property(6, int.class, "roomShow", false, "ROOM_SHOW");
    }

    public GuardianLevelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps a reference to the owning session through the base class.
     */
    public GuardianLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so an existing table is left untouched; false lets CREATE TABLE
        // fail if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GUARDIAN_LEVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"LEVEL\" INTEGER NOT NULL ," + // 1: level
                "\"EXP\" INTEGER NOT NULL ," + // 2: exp
                "\"REDUCTION\" INTEGER NOT NULL ," + // 3: reduction
                "\"OTREDUCTION\" INTEGER NOT NULL ," + // 4: OTReduction
                "\"ICON_LEVEL\" INTEGER NOT NULL ," + // 5: iconLevel
                "\"ROOM_SHOW\" INTEGER NOT NULL );"); // 6: roomShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUARDIAN_LEVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuardianLevel entity) {
        // Clears values left from a previous use of the statement; here only the key can be
        // skipped, and clearing keeps it NULL when unset.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key stays unbound, so the INSERT lets SQLite pick the next AUTOINCREMENT id.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // Bind index equals ordinal plus one, from level (ordinal 1 to parameter 2) through
        // roomShow (ordinal 6 to parameter 7).
        stmt.bindLong(2, entity.getLevel());
        stmt.bindLong(3, entity.getExp());
        stmt.bindLong(4, entity.getReduction());
        stmt.bindLong(5, entity.getOTReduction());
        stmt.bindLong(6, entity.getIconLevel());
        stmt.bindLong(7, entity.getRoomShow());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuardianLevel entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuardianLevel readEntity(Cursor cursor, int offset) {
        // Only the key needs an isNull check; for example, with offset 0, exp is column 2 and
        // roomShow is column 6.
        GuardianLevel entity = new GuardianLevel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // level
            cursor.getInt(offset + 2), // exp
            cursor.getInt(offset + 3), // reduction
            cursor.getInt(offset + 4), // OTReduction
            cursor.getInt(offset + 5), // iconLevel
            cursor.getInt(offset + 6) // roomShow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuardianLevel entity, int offset) {
        // Updates an already constructed object from the row, using the same offsets as the
        // constructor path.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
        entity.setExp(cursor.getInt(offset + 2));
        entity.setReduction(cursor.getInt(offset + 3));
        entity.setOTReduction(cursor.getInt(offset + 4));
        entity.setIconLevel(cursor.getInt(offset + 5));
        entity.setRoomShow(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(GuardianLevel entity, long rowId) {
        // Copies the generated row id into the entity and returns it as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuardianLevel entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuardianLevel entity) {
        // Checks whether the key is set, which is only the case after an insert or a load from the
        // table.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO modify the entity, for example by setting its key after an insert.
        return true;
    }

}
