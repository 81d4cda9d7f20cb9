/*
 * Maps GiftTipConfig objects to the SQLite table GIFT_TIP_CONFIG through greenDAO's AbstractDao,
 * keyed by the nullable Long ids in the _id column. Each Properties ordinal n is column n in
 * createTable, bind index n+1 in both bindValues overloads and cursor column offset+n in both
 * readEntity overloads, so adding or reordering a field means changing all of them together. After
 * an insert the base class passes the new row id to updateKeyAfterInsert, which stores it in the
 * entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.GiftTipConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GiftTipConfigDao extends AbstractDao<GiftTipConfig, Long> {

    /**
     * DaoConfig reads this constant by reflection; it must match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "GIFT_TIP_CONFIG";

    /**
     * Properties of entity GiftTipConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property, mapped to SQLite's _id column.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * DESC is an SQL keyword; createTable quotes every column name, which lets it serve as a
         * column here.
         */
        public final static Property Desc = new Property(1, String.class, "desc", false, "DESC");
        /**
         * Unlike GIFTID in GIFT_LIST_ENTITY, this column has no UNIQUE constraint, so several rows
         * may share one giftid.
         */
        public final static Property Giftid = new Property(2, String.class, "giftid", false, "GIFTID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * price and num are primitive ints in NOT NULL columns, always bound and read without an
         * isNull check.
         */
        public final static Property Price = new Property(4, int.class, "price", false, "PRICE");
        public final static Property Num = new Property(5, int.class, "num", false, "NUM");
    }


    public GiftTipConfigDao(DaoConfig config) {
        super(config);
    }
    
    public GiftTipConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row; the trailing comments
        // give the ordinals that binding and reading depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_TIP_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"DESC\" TEXT," + // 1: desc
                "\"GIFTID\" TEXT," + // 2: giftid
                "\"NAME\" TEXT," + // 3: name
                "\"PRICE\" INTEGER NOT NULL ," + // 4: price
                "\"NUM\" INTEGER NOT NULL );"); // 5: num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_TIP_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftTipConfig entity) {
        // Clearing first means a null field is written as NULL rather than keeping a value bound
        // for an earlier row on this reused statement.
        stmt.clearBindings();
 
        // A null ids leaves _id unbound, so SQLite assigns the row id on insert.
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String giftid = entity.getGiftid();
        if (giftid != null) {
            stmt.bindString(3, giftid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // Index is ordinal plus one: price at ordinal 4 binds to 5, num at ordinal 5 binds to 6.
        stmt.bindLong(5, entity.getPrice());
        stmt.bindLong(6, entity.getNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftTipConfig entity) {
        // Must bind exactly as the DatabaseStatement overload does, so both write paths store the
        // same row.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String giftid = entity.getGiftid();
        if (giftid != null) {
            stmt.bindString(3, giftid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getPrice());
        stmt.bindLong(6, entity.getNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftTipConfig readEntity(Cursor cursor, int offset) {
        // Argument order must match the ordinals; with offset 0 name comes from column 3, with
        // offset 6 from column 9.
        GiftTipConfig entity = new GiftTipConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // desc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // price
            cursor.getInt(offset + 5) // num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftTipConfig entity, int offset) {
        // Refills an existing instance in place, column for column as the constructor form reads
        // them.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.getInt(offset + 4));
        entity.setNum(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GiftTipConfig entity, long rowId) {
        // Stores the new row id, which equals _id, so the entity now holds its database key.
        entity.setIds(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GiftTipConfig entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GiftTipConfig entity) {
        // Needs a non-null entity; false means ids was never set.
        return entity.getIds() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Allows the base class to update and refresh stored entities.
        return true;
    }
    
}
