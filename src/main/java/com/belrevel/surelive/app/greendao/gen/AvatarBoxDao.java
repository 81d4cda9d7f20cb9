/*
 * Maps AvatarBox objects to rows of the AVATAR_BOX SQLite table for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, loads, refreshes or updates entities. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into a prepared statement, and
 * readKey and the two readEntity methods read them back from a cursor. One column order is shared
 * by the Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal + 1) and the cursor
 * positions (offset + ordinal), so all four must change together. The Long ids field is the row
 * key; SQLite fills it in on insert and updateKeyAfterInsert copies it back onto the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AVATAR_BOX".
 */
public class AvatarBoxDao extends AbstractDao<AvatarBox, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "AVATAR_BOX";

    /**
     * Properties of entity AvatarBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property, and it maps the Java field ids to the SQLite
         * column _id, so queries built on Properties.Ids compare against _id.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Avatarboxid = new Property(1, String.class, "avatarboxid", false, "AVATARBOXID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Price, Gifttype and Pictype are primitive ints, so their columns are NOT NULL and they
         * are bound on every insert with no null check.
         */
        public final static Property Price = new Property(3, int.class, "price", false, "PRICE");
        public final static Property Gifttype = new Property(4, int.class, "gifttype", false, "GIFTTYPE");
        public final static Property Pictype = new Property(5, int.class, "pictype", false, "PICTYPE");
        public final static Property H5url = new Property(6, String.class, "h5url", false, "H5URL");
        public final static Property Starttime = new Property(7, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(8, String.class, "endtime", false, "ENDTIME");
        public final static Property Updatetime = new Property(9, String.class, "updatetime", false, "UPDATETIME");
        /**
         * Stored as INTEGER 1 or 0, because SQLite has no boolean column type.
         */
        public final static Property Valid = new Property(10, boolean.class, "valid", false, "VALID");
    }

    public AvatarBoxDao(DaoConfig config) {
        super(config);
    }

    public AvatarBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite raises an error when the table already exists; with it,
        // the call can run again without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the rowid, so a NULL _id on insert gets a
        // new value larger than any this table has used before.
        db.execSQL("CREATE TABLE " + constraint + "\"AVATAR_BOX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"AVATARBOXID\" TEXT," + // 1: avatarboxid
                "\"NAME\" TEXT," + // 2: name
                "\"PRICE\" INTEGER NOT NULL ," + // 3: price
                "\"GIFTTYPE\" INTEGER NOT NULL ," + // 4: gifttype
                "\"PICTYPE\" INTEGER NOT NULL ," + // 5: pictype
                "\"H5URL\" TEXT," + // 6: h5url
                "\"STARTTIME\" TEXT," + // 7: starttime
                "\"ENDTIME\" TEXT," + // 8: endtime
                "\"UPDATETIME\" TEXT," + // 9: updatetime
                "\"VALID\" INTEGER NOT NULL );"); // 10: valid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AVATAR_BOX\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AvatarBox entity) {
        // The statement may be reused across entities, and null fields below are skipped rather
        // than bound; without this clear, a null field would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // Leaving parameter 1 unbound inserts NULL into _id, so SQLite chooses the key.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String avatarboxid = entity.getAvatarboxid();
        if (avatarboxid != null) {
            stmt.bindString(2, avatarboxid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Index 4 is the Price ordinal 3 plus one, because statement parameters count from 1 while
        // ordinals count from 0.
        stmt.bindLong(4, entity.getPrice());
        stmt.bindLong(5, entity.getGifttype());
        stmt.bindLong(6, entity.getPictype());
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(7, h5url);
        }
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(8, starttime);
        }
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(9, endtime);
        }
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(10, updatetime);
        }
        // true is bound as 1 and false as 0, matching the getShort != 0 test in both readEntity
        // methods.
        stmt.bindLong(11, entity.getValid() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AvatarBox entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position where this entity's columns begin, so with offset 0 the
        // key is column 0; a NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AvatarBox readEntity(Cursor cursor, int offset) {
        // Arguments must follow the AvatarBox constructor's parameter order, which here is the
        // column order. Nullable columns are checked with isNull first, because getLong and
        // getString cannot report a NULL as null. A stored VALID of 1 becomes true and 0 becomes
        // false.
        AvatarBox entity = new AvatarBox( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatarboxid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // price
            cursor.getInt(offset + 4), // gifttype
            cursor.getInt(offset + 5), // pictype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // h5url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // starttime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endtime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updatetime
            cursor.getShort(offset + 10) != 0 // valid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AvatarBox entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form above, so both readEntity methods must be kept in step.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatarboxid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.getInt(offset + 3));
        entity.setGifttype(cursor.getInt(offset + 4));
        entity.setPictype(cursor.getInt(offset + 5));
        entity.setH5url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStarttime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdatetime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setValid(cursor.getShort(offset + 10) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(AvatarBox entity, long rowId) {
        // Receives SQLite's new rowid after an insert, e.g. 1 for the first row of a new table,
        // stores it in ids and returns it as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AvatarBox entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AvatarBox entity) {
        // Dereferences entity directly, so it must not be null here, unlike in getKey.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that AvatarBox instances can be changed in place, as the
        // setter-based readEntity and updateKeyAfterInsert do.
        return true;
    }

}
