/*
 * Maps GiftLabel objects to rows of the GIFT_LABEL SQLite table for greenDAO's AbstractDao, which
 * calls the methods here. On write, bindValues fills a prepared statement with the entity's fields
 * in column order. On read, readKey and the two readEntity methods take the same columns back out
 * of a cursor, starting at a given offset. The nullable Long ids field is the AUTOINCREMENT
 * primary key: when it is null it is left unbound, so SQLite picks the row id, and
 * updateKeyAfterInsert then copies that id into the entity. The column order in createTable, the
 * Property ordinals, the bind indexes and the cursor offsets must all stay in step.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT_LABEL".
 */
public class GiftLabelDao extends AbstractDao<GiftLabel, Long> {

    /**
     * Same name that createTable and dropTable write out in quotes, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "GIFT_LABEL";

    /**
     * Properties of entity GiftLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set maps to the "_id" AUTOINCREMENT column; it is
         * separate from the Id property below, which is an ordinary NOT NULL column.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Giftlabelname = new Property(2, String.class, "giftlabelname", false, "GIFTLABELNAME");
        public final static Property Gradientbegin = new Property(3, String.class, "gradientbegin", false, "GRADIENTBEGIN");
        public final static Property Gradientend = new Property(4, String.class, "gradientend", false, "GRADIENTEND");
        public final static Property Alterdatetime = new Property(5, String.class, "alterdatetime", false, "ALTERDATETIME");
    }

    public GiftLabelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO belongs to a session; the session is handed on to the base class.
     */
    public GiftLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails when GIFT_LABEL already exists; with true, a
        // repeated call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_LABEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"GIFTLABELNAME\" TEXT," + // 2: giftlabelname
                "\"GRADIENTBEGIN\" TEXT," + // 3: gradientbegin
                "\"GRADIENTEND\" TEXT," + // 4: gradientend
                "\"ALTERDATETIME\" TEXT);"); // 5: alterdatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftLabel entity) {
        // The statement can be reused between entities, and null fields below are skipped, so
        // without this clear they would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT id; a
        // non-null key targets that exact row.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // Each bind index is the Property ordinal plus one, so id (ordinal 1) goes to parameter 2;
        // as a primitive int it is always bound, which matches its NOT NULL column.
        stmt.bindLong(2, entity.getId());
        String giftlabelname = entity.getGiftlabelname();
        if (giftlabelname != null) {
            stmt.bindString(3, giftlabelname);
        }
        String gradientbegin = entity.getGradientbegin();
        if (gradientbegin != null) {
            stmt.bindString(4, gradientbegin);
        }
        String gradientend = entity.getGradientend();
        if (gradientend != null) {
            stmt.bindString(5, gradientend);
        }
        String alterdatetime = entity.getAlterdatetime();
        if (alterdatetime != null) {
            stmt.bindString(6, alterdatetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftLabel entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin; with offset 0 the key
        // is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftLabel readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and only the int id is read without an isNull check
        // because its column is NOT NULL; with offset 0, alterdatetime comes from column 5.
        GiftLabel entity = new GiftLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftlabelname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gradientbegin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gradientend
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // alterdatetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftLabel entity, int offset) {
        // Overwrites an existing object in place, using the same column mapping as the constructor
        // path above.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setGiftlabelname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGradientbegin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGradientend(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlterdatetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(GiftLabel entity, long rowId) {
        // Stores the row id SQLite generated, so later updates and deletes of this object find its
        // row; the returned value is used as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftLabel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftLabel entity) {
        // False for an entity that has not been inserted yet and whose ids is still null.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO it may use the entity's setters, for example to write back the generated
        // key.
        return true;
    }

}
