/*
 * Maps Recharge objects to the RECHARGE SQLite table for greenDAO, keyed by a Long "_id" that
 * SQLite assigns. Apart from that key, all fifteen fields are Strings stored in nullable TEXT
 * columns, so numeric-looking values such as price keep the exact text they were given.
 * createTable and dropTable manage the schema, bindValues writes the fields into a statement, and
 * readEntity builds or refills an entity from a cursor. Properties ordinals, schema order, cursor
 * offsets and bind indexes minus one all follow one order, and updateKeyAfterInsert copies the new
 * row id into ids.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECHARGE".
 */
public class RechargeDao extends AbstractDao<Recharge, Long> {

    public static final String TABLENAME = "RECHARGE";

    /**
     * Properties of entity Recharge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ids is the primary key stored in "_id". It is separate from the id property at ordinal
         * 1, which is an ordinary TEXT column named "ID".
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * "DESC" is an SQL keyword; it works as a column name because the SQL here wraps column
         * names in double quotes.
         */
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Os = new Property(3, String.class, "os", false, "OS");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property GoldShell = new Property(5, String.class, "goldShell", false, "GOLD_SHELL");
        /**
         * price and the gold-shell amounts are Strings, so the database compares and sorts them as
         * text; "10", for example, sorts before "9".
         */
        public final static Property Price = new Property(6, String.class, "price", false, "PRICE");
        public final static Property AddGoldShell = new Property(7, String.class, "addGoldShell", false, "ADD_GOLD_SHELL");
        public final static Property FirstAddGoldShell = new Property(8, String.class, "firstAddGoldShell", false, "FIRST_ADD_GOLD_SHELL");
        public final static Property CarPackage = new Property(9, String.class, "carPackage", false, "CAR_PACKAGE");
        public final static Property GiftPackage = new Property(10, String.class, "giftPackage", false, "GIFT_PACKAGE");
        public final static Property HeadFrame = new Property(11, String.class, "headFrame", false, "HEAD_FRAME");
        public final static Property Vip = new Property(12, String.class, "vip", false, "VIP");
        public final static Property ActivityId = new Property(13, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Goods = new Property(14, String.class, "goods", false, "GOODS");
        public final static Property ValidTime = new Property(15, String.class, "validTime", false, "VALID_TIME");
    }

    public RechargeDao(DaoConfig config) {
        super(config);
    }

    public RechargeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " turns creating an existing table into a no-op rather than an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals and the indexes in bindValues and
        // readEntity. Only "_id" has a constraint; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECHARGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"DESC\" TEXT," + // 2: desc
                "\"OS\" TEXT," + // 3: os
                "\"TYPE\" TEXT," + // 4: type
                "\"GOLD_SHELL\" TEXT," + // 5: goldShell
                "\"PRICE\" TEXT," + // 6: price
                "\"ADD_GOLD_SHELL\" TEXT," + // 7: addGoldShell
                "\"FIRST_ADD_GOLD_SHELL\" TEXT," + // 8: firstAddGoldShell
                "\"CAR_PACKAGE\" TEXT," + // 9: carPackage
                "\"GIFT_PACKAGE\" TEXT," + // 10: giftPackage
                "\"HEAD_FRAME\" TEXT," + // 11: headFrame
                "\"VIP\" TEXT," + // 12: vip
                "\"ACTIVITY_ID\" TEXT," + // 13: activityId
                "\"GOODS\" TEXT," + // 14: goods
                "\"VALID_TIME\" TEXT);"); // 15: validTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is absent, SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECHARGE\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n+1 receives the field with ordinal n; validTime, for example (ordinal 15), goes
     * to parameter 16, the last one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Recharge entity) {
        // Unbound parameters are NULL in SQLite. Clearing first means every null field skipped
        // below is stored as NULL rather than as a value left from the previous binding.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null ids leaves "_id" NULL, and SQLite then assigns the next key on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String id = entity.getId();
        // The String id is bound like any other text field and plays no part in keying the row.
        if (id != null) {
            stmt.bindString(2, id);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(4, os);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        String goldShell = entity.getGoldShell();
        if (goldShell != null) {
            stmt.bindString(6, goldShell);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
        String addGoldShell = entity.getAddGoldShell();
        if (addGoldShell != null) {
            stmt.bindString(8, addGoldShell);
        }
        String firstAddGoldShell = entity.getFirstAddGoldShell();
        if (firstAddGoldShell != null) {
            stmt.bindString(9, firstAddGoldShell);
        }
        String carPackage = entity.getCarPackage();
        if (carPackage != null) {
            stmt.bindString(10, carPackage);
        }
        String giftPackage = entity.getGiftPackage();
        if (giftPackage != null) {
            stmt.bindString(11, giftPackage);
        }
        String headFrame = entity.getHeadFrame();
        if (headFrame != null) {
            stmt.bindString(12, headFrame);
        }
        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(13, vip);
        }
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(14, activityId);
        }
        String goods = entity.getGoods();
        if (goods != null) {
            stmt.bindString(15, goods);
        }
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(16, validTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Recharge entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads only the key column at offset, returning null for a NULL "_id".
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Each column becomes null when NULL, because every field is an object type. offset is the
     * index of this entity's first column; with offset 2, for example, goods is read from column
     * 16. The constructor's argument order must follow the ordinals.
     */
    @Override
    public Recharge readEntity(Cursor cursor, int offset) {
        Recharge entity = new Recharge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // os
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goldShell
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // price
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // addGoldShell
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // firstAddGoldShell
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // carPackage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // giftPackage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // headFrame
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vip
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // activityId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goods
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // validTime
        );
        return entity;
    }

    /**
     * Refills an existing object through setters with the same mapping, overwriting all 16 fields
     * including ids.
     */
    @Override
    public void readEntity(Cursor cursor, Recharge entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoldShell(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddGoldShell(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstAddGoldShell(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarPackage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGiftPackage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHeadFrame(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVip(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setActivityId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoods(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setValidTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    /**
     * The row id of the insert equals "_id", so after this hasKey is true and getKey returns the
     * new key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Recharge entity, long rowId) {
        entity.setIds(rowId);
        return rowId;
    }

    /**
     * A null entity gives null instead of throwing.
     */
    @Override
    public Long getKey(Recharge entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /**
     * Reads entity without a null check, so the argument must not be null.
     */
    @Override
    public boolean hasKey(Recharge entity) {
        return entity.getIds() != null;
    }

    /**
     * True declares that instances may be changed in place through setters, as readEntity into an
     * existing object and updateKeyAfterInsert do.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
