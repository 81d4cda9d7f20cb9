/*
 * Maps CarList objects to rows of the CAR_LIST SQLite table for greenDAO and back. Properties
 * gives each field an ordinal, a Java type and a column name, and that ordinal is used three ways:
 * as the column position in createTable, as the cursor offset in readKey and readEntity, and, plus
 * one, as the parameter index in both bindValues overloads. createTable and dropTable manage the
 * schema, bindValues writes an entity into an insert or update statement, and the readers rebuild
 * it from a row. updateKeyAfterInsert then copies the generated row id into the entity, so column
 * order, ordinals, bind indices and cursor offsets must all change together.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAR_LIST".
*/
public class CarListDao extends AbstractDao<CarList, Long> {

    /**
     * Matches the quoted name written out literally in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "CAR_LIST";

    /**
     * Properties of entity CarList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) on column "_id"; its boxed Long type
         * lets an unsaved entity hold null until SQLite assigns a row id.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Alterdatetime = new Property(1, String.class, "alterdatetime", false, "ALTERDATETIME");
        public final static Property Animationname = new Property(2, String.class, "animationname", false, "ANIMATIONNAME");
        public final static Property Animationurl = new Property(3, String.class, "animationurl", false, "ANIMATIONURL");
        public final static Property Biganimationname = new Property(4, String.class, "biganimationname", false, "BIGANIMATIONNAME");
        public final static Property Biganimationurl = new Property(5, String.class, "biganimationurl", false, "BIGANIMATIONURL");
        /**
         * Mapped to CARID, which createTable declares UNIQUE.
         */
        public final static Property Carid = new Property(6, String.class, "carid", false, "CARID");
        public final static Property Carname = new Property(7, String.class, "carname", false, "CARNAME");
        public final static Property Carpictureurl = new Property(8, String.class, "carpictureurl", false, "CARPICTUREURL");
        public final static Property Carsummary = new Property(9, String.class, "carsummary", false, "CARSUMMARY");
        /**
         * Each int and boolean property, starting with this one, maps to a NOT NULL INTEGER column
         * and is always bound; the String properties map to nullable TEXT columns.
         */
        public final static Property Cartype = new Property(10, int.class, "cartype", false, "CARTYPE");
        public final static Property Coinmonth = new Property(11, int.class, "coinmonth", false, "COINMONTH");
        public final static Property Coinyear = new Property(12, int.class, "coinyear", false, "COINYEAR");
        public final static Property Endtime = new Property(13, String.class, "endtime", false, "ENDTIME");
        public final static Property Exclusiveid = new Property(14, String.class, "exclusiveid", false, "EXCLUSIVEID");
        public final static Property Funlevel = new Property(15, int.class, "funlevel", false, "FUNLEVEL");
        public final static Property Gamecdkey = new Property(16, String.class, "gamecdkey", false, "GAMECDKEY");
        public final static Property Gameid = new Property(17, String.class, "gameid", false, "GAMEID");
        public final static Property Gifttype = new Property(18, int.class, "gifttype", false, "GIFTTYPE");
        public final static Property H5url = new Property(19, String.class, "h5url", false, "H5URL");
        /**
         * An ordinary int column named ID at ordinal 20, separate from the "_id" key at ordinal 0;
         * getKey and hasKey use ids, not this field.
         */
        public final static Property Id = new Property(20, int.class, "id", false, "ID");
        public final static Property Indate = new Property(21, int.class, "indate", false, "INDATE");
        public final static Property Inserttime = new Property(22, String.class, "inserttime", false, "INSERTTIME");
        public final static Property Mallurl = new Property(23, String.class, "mallurl", false, "MALLURL");
        public final static Property Sequenceid = new Property(24, int.class, "sequenceid", false, "SEQUENCEID");
        public final static Property Starttime = new Property(25, String.class, "starttime", false, "STARTTIME");
        /**
         * A boolean stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property Valid = new Property(26, boolean.class, "valid", false, "VALID");
        public final static Property Pictype = new Property(27, int.class, "pictype", false, "PICTYPE");
    }


    public CarListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass straight to AbstractDao; this one also hands it the owning
     * DaoSession.
     */
    public CarListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CAR_LIST" (...),
        // so a repeated call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, 0 to 27. AUTOINCREMENT on _id makes SQLite pick a new
        // id when the key is NULL. Because CARID is UNIQUE, a second row with the same non-null
        // carid breaks the constraint, while several NULL carids are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ALTERDATETIME\" TEXT," + // 1: alterdatetime
                "\"ANIMATIONNAME\" TEXT," + // 2: animationname
                "\"ANIMATIONURL\" TEXT," + // 3: animationurl
                "\"BIGANIMATIONNAME\" TEXT," + // 4: biganimationname
                "\"BIGANIMATIONURL\" TEXT," + // 5: biganimationurl
                "\"CARID\" TEXT UNIQUE ," + // 6: carid
                "\"CARNAME\" TEXT," + // 7: carname
                "\"CARPICTUREURL\" TEXT," + // 8: carpictureurl
                "\"CARSUMMARY\" TEXT," + // 9: carsummary
                "\"CARTYPE\" INTEGER NOT NULL ," + // 10: cartype
                "\"COINMONTH\" INTEGER NOT NULL ," + // 11: coinmonth
                "\"COINYEAR\" INTEGER NOT NULL ," + // 12: coinyear
                "\"ENDTIME\" TEXT," + // 13: endtime
                "\"EXCLUSIVEID\" TEXT," + // 14: exclusiveid
                "\"FUNLEVEL\" INTEGER NOT NULL ," + // 15: funlevel
                "\"GAMECDKEY\" TEXT," + // 16: gamecdkey
                "\"GAMEID\" TEXT," + // 17: gameid
                "\"GIFTTYPE\" INTEGER NOT NULL ," + // 18: gifttype
                "\"H5URL\" TEXT," + // 19: h5url
                "\"ID\" INTEGER NOT NULL ," + // 20: id
                "\"INDATE\" INTEGER NOT NULL ," + // 21: indate
                "\"INSERTTIME\" TEXT," + // 22: inserttime
                "\"MALLURL\" TEXT," + // 23: mallurl
                "\"SEQUENCEID\" INTEGER NOT NULL ," + // 24: sequenceid
                "\"STARTTIME\" TEXT," + // 25: starttime
                "\"VALID\" INTEGER NOT NULL ," + // 26: valid
                "\"PICTYPE\" INTEGER NOT NULL );"); // 27: pictype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field into the prepared statement at parameter index ordinal plus one, since
     * statement parameters count from 1; for example cartype, ordinal 10, goes to index 11. This
     * overload serves greenDAO's DatabaseStatement wrapper, and the SQLiteStatement overload below
     * must match it exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CarList entity) {
        // Clearing first matters when a statement is reused: a null field then leaves its
        // parameter NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        // An unset key stays unbound and so NULL, which lets SQLite generate the _id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String alterdatetime = entity.getAlterdatetime();
        if (alterdatetime != null) {
            stmt.bindString(2, alterdatetime);
        }
 
        String animationname = entity.getAnimationname();
        if (animationname != null) {
            stmt.bindString(3, animationname);
        }
 
        String animationurl = entity.getAnimationurl();
        if (animationurl != null) {
            stmt.bindString(4, animationurl);
        }
 
        String biganimationname = entity.getBiganimationname();
        if (biganimationname != null) {
            stmt.bindString(5, biganimationname);
        }
 
        String biganimationurl = entity.getBiganimationurl();
        if (biganimationurl != null) {
            stmt.bindString(6, biganimationurl);
        }
 
        String carid = entity.getCarid();
        if (carid != null) {
            stmt.bindString(7, carid);
        }
 
        String carname = entity.getCarname();
        if (carname != null) {
            stmt.bindString(8, carname);
        }
 
        String carpictureurl = entity.getCarpictureurl();
        if (carpictureurl != null) {
            stmt.bindString(9, carpictureurl);
        }
 
        String carsummary = entity.getCarsummary();
        if (carsummary != null) {
            stmt.bindString(10, carsummary);
        }
        // Primitive getters cannot return null, so these are bound without a check, which the NOT
        // NULL columns require.
        stmt.bindLong(11, entity.getCartype());
        stmt.bindLong(12, entity.getCoinmonth());
        stmt.bindLong(13, entity.getCoinyear());
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(14, endtime);
        }
 
        String exclusiveid = entity.getExclusiveid();
        if (exclusiveid != null) {
            stmt.bindString(15, exclusiveid);
        }
        stmt.bindLong(16, entity.getFunlevel());
 
        String gamecdkey = entity.getGamecdkey();
        if (gamecdkey != null) {
            stmt.bindString(17, gamecdkey);
        }
 
        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(18, gameid);
        }
        stmt.bindLong(19, entity.getGifttype());
 
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(20, h5url);
        }
        stmt.bindLong(21, entity.getId());
        stmt.bindLong(22, entity.getIndate());
 
        String inserttime = entity.getInserttime();
        if (inserttime != null) {
            stmt.bindString(23, inserttime);
        }
 
        String mallurl = entity.getMallurl();
        if (mallurl != null) {
            stmt.bindString(24, mallurl);
        }
        stmt.bindLong(25, entity.getSequenceid());
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(26, starttime);
        }
        // true is stored as 1 and false as 0; readEntity turns them back with getShort(...) != 0.
        stmt.bindLong(27, entity.getValid() ? 1L: 0L);
        stmt.bindLong(28, entity.getPictype());
    }

    /**
     * The same mapping for Android's own SQLiteStatement; any change to the indices or null checks
     * must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarList entity) {
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String alterdatetime = entity.getAlterdatetime();
        if (alterdatetime != null) {
            stmt.bindString(2, alterdatetime);
        }
 
        String animationname = entity.getAnimationname();
        if (animationname != null) {
            stmt.bindString(3, animationname);
        }
 
        String animationurl = entity.getAnimationurl();
        if (animationurl != null) {
            stmt.bindString(4, animationurl);
        }
 
        String biganimationname = entity.getBiganimationname();
        if (biganimationname != null) {
            stmt.bindString(5, biganimationname);
        }
 
        String biganimationurl = entity.getBiganimationurl();
        if (biganimationurl != null) {
            stmt.bindString(6, biganimationurl);
        }
 
        String carid = entity.getCarid();
        if (carid != null) {
            stmt.bindString(7, carid);
        }
 
        String carname = entity.getCarname();
        if (carname != null) {
            stmt.bindString(8, carname);
        }
 
        String carpictureurl = entity.getCarpictureurl();
        if (carpictureurl != null) {
            stmt.bindString(9, carpictureurl);
        }
 
        String carsummary = entity.getCarsummary();
        if (carsummary != null) {
            stmt.bindString(10, carsummary);
        }
        stmt.bindLong(11, entity.getCartype());
        stmt.bindLong(12, entity.getCoinmonth());
        stmt.bindLong(13, entity.getCoinyear());
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(14, endtime);
        }
 
        String exclusiveid = entity.getExclusiveid();
        if (exclusiveid != null) {
            stmt.bindString(15, exclusiveid);
        }
        stmt.bindLong(16, entity.getFunlevel());
 
        String gamecdkey = entity.getGamecdkey();
        if (gamecdkey != null) {
            stmt.bindString(17, gamecdkey);
        }
 
        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(18, gameid);
        }
        stmt.bindLong(19, entity.getGifttype());
 
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(20, h5url);
        }
        stmt.bindLong(21, entity.getId());
        stmt.bindLong(22, entity.getIndate());
 
        String inserttime = entity.getInserttime();
        if (inserttime != null) {
            stmt.bindString(23, inserttime);
        }
 
        String mallurl = entity.getMallurl();
        if (mallurl != null) {
            stmt.bindString(24, mallurl);
        }
        stmt.bindLong(25, entity.getSequenceid());
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(26, starttime);
        }
        stmt.bindLong(27, entity.getValid() ? 1L: 0L);
        stmt.bindLong(28, entity.getPictype());
    }

    /**
     * Reads only the key column at offset + 0; a NULL _id gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public CarList readEntity(Cursor cursor, int offset) {
        // Calls the all-fields constructor, whose argument order must follow the ordinals. The
        // offset shifts every column, so with offset 3 cartype comes from column 13. Nullable
        // columns go through isNull so SQL NULL becomes Java null; NOT NULL INTEGER columns are
        // read directly with getInt.
        CarList entity = new CarList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alterdatetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // animationname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // animationurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // biganimationname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // biganimationurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // carid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // carname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // carpictureurl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // carsummary
            cursor.getInt(offset + 10), // cartype
            cursor.getInt(offset + 11), // coinmonth
            cursor.getInt(offset + 12), // coinyear
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endtime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // exclusiveid
            cursor.getInt(offset + 15), // funlevel
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // gamecdkey
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // gameid
            cursor.getInt(offset + 18), // gifttype
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // h5url
            cursor.getInt(offset + 20), // id
            cursor.getInt(offset + 21), // indate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // inserttime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // mallurl
            cursor.getInt(offset + 24), // sequenceid
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // starttime
            cursor.getShort(offset + 26) != 0, // valid
            cursor.getInt(offset + 27) // pictype
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarList entity, int offset) {
        // Uses the same column mapping as the constructor path but overwrites every field of the
        // object passed in instead of creating a new one.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlterdatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnimationname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnimationurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBiganimationname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBiganimationurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCarid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCarname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCarpictureurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarsummary(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCartype(cursor.getInt(offset + 10));
        entity.setCoinmonth(cursor.getInt(offset + 11));
        entity.setCoinyear(cursor.getInt(offset + 12));
        entity.setEndtime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExclusiveid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFunlevel(cursor.getInt(offset + 15));
        entity.setGamecdkey(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGameid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGifttype(cursor.getInt(offset + 18));
        entity.setH5url(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setId(cursor.getInt(offset + 20));
        entity.setIndate(cursor.getInt(offset + 21));
        entity.setInserttime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMallurl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSequenceid(cursor.getInt(offset + 24));
        entity.setStarttime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Any nonzero stored value reads back as true; bindValues only writes 1 or 0.
        entity.setValid(cursor.getShort(offset + 26) != 0);
        entity.setPictype(cursor.getInt(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CarList entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it in ids lets later updates or
        // deletes of this same object find its row, and the returned value becomes its key.
        entity.setIds(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CarList entity) {
        // Returns null both for a null entity and for an entity whose ids has not been set yet.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CarList entity) {
        // True once ids is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getIds() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Marks CarList rows as updatable through this DAO rather than read-only.
        return true;
    }
    
}
