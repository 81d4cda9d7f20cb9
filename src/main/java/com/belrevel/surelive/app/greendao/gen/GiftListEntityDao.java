/*
 * Maps GiftListEntity objects to rows of the SQLite table GIFT_LIST_ENTITY through greenDAO's
 * AbstractDao, keyed by the nullable Long ids held in the _id column. The Properties ordinals fix
 * one column order that createTable, both bindValues overloads and both readEntity overloads all
 * follow: ordinal n is the n-th column of the CREATE statement, bind index n+1 on writes and
 * cursor column offset+n on reads. On insert the base class binds a statement here, runs it and
 * hands the new row id to updateKeyAfterInsert, which writes it back into the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long because the key property ids is a boxed Long that stays null until the
 * entity is first inserted or given a key.
 */
public class GiftListEntityDao extends AbstractDao<GiftListEntity, Long> {

    /**
     * greenDAO's DaoConfig reads this constant by reflection, so it must match the quoted table
     * name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GIFT_LIST_ENTITY";

    /**
     * Properties of entity GiftListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * this property is flagged as key, and it maps to SQLite's _id column, not to the ID
         * column at ordinal 11.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Alterdatetime = new Property(1, String.class, "alterdatetime", false, "ALTERDATETIME");
        public final static Property Animationname = new Property(2, String.class, "animationname", false, "ANIMATIONNAME");
        public final static Property Descs = new Property(3, String.class, "descs", false, "DESCS");
        /**
         * int properties map to INTEGER NOT NULL columns and are always bound, so an unset field
         * is stored as 0, never as NULL.
         */
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property Endtime = new Property(5, String.class, "endtime", false, "ENDTIME");
        public final static Property Funlevel = new Property(6, int.class, "funlevel", false, "FUNLEVEL");
        /**
         * giftid is declared UNIQUE in createTable, so inserting a second row with the same
         * non-null giftid fails with a constraint error, while SQLite lets several rows hold NULL
         * here.
         */
        public final static Property Giftid = new Property(7, String.class, "giftid", false, "GIFTID");
        public final static Property Giftlabelid = new Property(8, int.class, "giftlabelid", false, "GIFTLABELID");
        public final static Property Giftname = new Property(9, String.class, "giftname", false, "GIFTNAME");
        public final static Property Gifttype = new Property(10, int.class, "gifttype", false, "GIFTTYPE");
        /**
         * A plain int column kept apart from the key ids; updateKeyAfterInsert, getKey and hasKey
         * never read or write it.
         */
        public final static Property Id = new Property(11, int.class, "id", false, "ID");
        /**
         * Booleans are stored as INTEGER 1 or 0 in a NOT NULL column and read back with any
         * nonzero value meaning true.
         */
        public final static Property Isvip = new Property(12, boolean.class, "isvip", false, "ISVIP");
        public final static Property Pranktype = new Property(13, int.class, "pranktype", false, "PRANKTYPE");
        public final static Property Price = new Property(14, int.class, "price", false, "PRICE");
        public final static Property Sequenceid = new Property(15, int.class, "sequenceid", false, "SEQUENCEID");
        public final static Property Showarea = new Property(16, int.class, "showarea", false, "SHOWAREA");
        public final static Property Starttime = new Property(17, String.class, "starttime", false, "STARTTIME");
        public final static Property Valid = new Property(18, boolean.class, "valid", false, "VALID");
        public final static Property Include = new Property(19, String.class, "include", false, "INCLUDE");
        public final static Property Roomids = new Property(20, String.class, "roomids", false, "ROOMIDS");
        /**
         * isvoice is a String stored as TEXT, unlike the boolean isvip, so it is bound only when
         * non-null and may read back as null.
         */
        public final static Property Isvoice = new Property(21, String.class, "isvoice", false ,"ISVOICE");

        public final static Property Showtype = new Property(22, int.class, "showtype", false ,"SHOWTYPE");

        /**
         * The last ordinal is 23, so a row spans 24 columns: readEntity reads up to offset + 23
         * and bindValues binds up to index 24.
         */
        public final static Property Visibleroomtype = new Property(23, String.class, "visibleroomtype", false ,"VISIBLEROOMTYPE");

    }


    /**
     * The single-argument form leaves the base class without a DaoSession.
     */
    public GiftListEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to the base class along with the table configuration.
     */
    public GiftListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every database open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out increasing _id values and never reuse the id of a
        // deleted row; the trailing comments give each column's ordinal, which the bind and read
        // code rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ALTERDATETIME\" TEXT," + // 1: alterdatetime
                "\"ANIMATIONNAME\" TEXT," + // 2: animationname
                "\"DESCS\" TEXT," + // 3: descs
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"ENDTIME\" TEXT," + // 5: endtime
                "\"FUNLEVEL\" INTEGER NOT NULL ," + // 6: funlevel
                "\"GIFTID\" TEXT UNIQUE ," + // 7: giftid
                "\"GIFTLABELID\" INTEGER NOT NULL ," + // 8: giftlabelid
                "\"GIFTNAME\" TEXT," + // 9: giftname
                "\"GIFTTYPE\" INTEGER NOT NULL ," + // 10: gifttype
                "\"ID\" INTEGER NOT NULL ," + // 11: id
                "\"ISVIP\" INTEGER NOT NULL ," + // 12: isvip
                "\"PRANKTYPE\" INTEGER NOT NULL ," + // 13: pranktype
                "\"PRICE\" INTEGER NOT NULL ," + // 14: price
                "\"SEQUENCEID\" INTEGER NOT NULL ," + // 15: sequenceid
                "\"SHOWAREA\" INTEGER NOT NULL ," + // 16: showarea
                "\"STARTTIME\" TEXT," + // 17: starttime
                "\"VALID\" INTEGER NOT NULL ," + // 18: valid
                "\"INCLUDE\" TEXT," + // 19: include
                "\"ROOMIDS\" TEXT," + // 20: roomids
                "\"ISVOICE\" TEXT," + // 21: isvoice
                "\"SHOWTYPE\" INTEGER NOT NULL ," + // 22: showtype
                 "\"VISIBLEROOMTYPE\" TEXT);"); // 23: visibleroomtype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftListEntity entity) {
        // The statement is reused for many rows, so all bindings are cleared first; a null field
        // is then left unbound and written as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        // A null ids leaves _id unbound, so on insert SQLite assigns the next row id, which
        // updateKeyAfterInsert then copies into the entity.
        Long ids = entity.getIds();
        if (ids != null) {
            // Bind indices are 1-based, one above the property ordinal: ids at ordinal 0 goes to
            // index 1, and giftid at ordinal 7 goes to index 8.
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
 
        String descs = entity.getDescs();
        if (descs != null) {
            stmt.bindString(4, descs);
        }
        // Primitive fields are bound without a null check because they cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(5, entity.getDuration());
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(6, endtime);
        }
        stmt.bindLong(7, entity.getFunlevel());
 
        String giftid = entity.getGiftid();
        if (giftid != null) {
            stmt.bindString(8, giftid);
        }
        stmt.bindLong(9, entity.getGiftlabelid());
 
        String giftname = entity.getGiftname();
        if (giftname != null) {
            stmt.bindString(10, giftname);
        }
        stmt.bindLong(11, entity.getGifttype());
        stmt.bindLong(12, entity.getId());
        // true is written as 1 and false as 0, matching the getShort(...) != 0 test in both
        // readEntity overloads.
        stmt.bindLong(13, entity.getIsvip() ? 1L: 0L);
        stmt.bindLong(14, entity.getPranktype());
        stmt.bindLong(15, entity.getPrice());
        stmt.bindLong(16, entity.getSequenceid());
        stmt.bindLong(17, entity.getShowarea());
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(18, starttime);
        }
        stmt.bindLong(19, entity.getValid() ? 1L: 0L);
 
        String include = entity.getInclude();
        if (include != null) {
            stmt.bindString(20, include);
        }
 
        String roomids = entity.getRoomids();
        if (roomids != null) {
            stmt.bindString(21, roomids);
        }
 
        String isvoice = entity.getIsvoice();
        if (isvoice != null) {
            stmt.bindString(22, isvoice);
        }
        stmt.bindLong(23, entity.getShowtype());


        String visibleroomtypes = entity.getVisibleroomtype();
        if (visibleroomtypes != null) {
            // Index 24 is ordinal 23 plus one, the table's last column.
            stmt.bindString(24, visibleroomtypes);
        }



    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftListEntity entity) {
        // Binds the same values to the same indices as the DatabaseStatement overload, but on an
        // Android SQLiteStatement; the two bodies must stay in step or rows written through one
        // path would differ from the other.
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
 
        String descs = entity.getDescs();
        if (descs != null) {
            stmt.bindString(4, descs);
        }
        stmt.bindLong(5, entity.getDuration());
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(6, endtime);
        }
        stmt.bindLong(7, entity.getFunlevel());
 
        String giftid = entity.getGiftid();
        if (giftid != null) {
            stmt.bindString(8, giftid);
        }
        stmt.bindLong(9, entity.getGiftlabelid());
 
        String giftname = entity.getGiftname();
        if (giftname != null) {
            stmt.bindString(10, giftname);
        }
        stmt.bindLong(11, entity.getGifttype());
        stmt.bindLong(12, entity.getId());
        stmt.bindLong(13, entity.getIsvip() ? 1L: 0L);
        stmt.bindLong(14, entity.getPranktype());
        stmt.bindLong(15, entity.getPrice());
        stmt.bindLong(16, entity.getSequenceid());
        stmt.bindLong(17, entity.getShowarea());
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(18, starttime);
        }
        stmt.bindLong(19, entity.getValid() ? 1L: 0L);
 
        String include = entity.getInclude();
        if (include != null) {
            stmt.bindString(20, include);
        }
 
        String roomids = entity.getRoomids();
        if (roomids != null) {
            stmt.bindString(21, roomids);
        }
        String isvoice = entity.getIsvoice();
        if (isvoice != null) {
            stmt.bindString(22, isvoice);
        }
        stmt.bindLong(23, entity.getShowtype());


        String visibleroomtypes = entity.getVisibleroomtype();
        if (visibleroomtypes != null) {
            stmt.bindString(24, visibleroomtypes);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin, 0 for a plain query and
        // larger when other columns come first; the key sits at offset + 0 and a NULL there yields
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftListEntity readEntity(Cursor cursor, int offset) {
        // Builds a new instance through the entity's all-fields constructor, whose argument order
        // must match the ordinals; nullable columns are checked with isNull and NOT NULL ones read
        // directly, so with offset 5 the giftid string comes from cursor column 12.
        GiftListEntity entity = new GiftListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alterdatetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // animationname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descs
            cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endtime
            cursor.getInt(offset + 6), // funlevel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // giftid
            cursor.getInt(offset + 8), // giftlabelid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // giftname
            cursor.getInt(offset + 10), // gifttype
            cursor.getInt(offset + 11), // id
            cursor.getShort(offset + 12) != 0, // isvip
            cursor.getInt(offset + 13), // pranktype
            cursor.getInt(offset + 14), // price
            cursor.getInt(offset + 15), // sequenceid
            cursor.getInt(offset + 16), // showarea
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // starttime
            cursor.getShort(offset + 18) != 0, // valid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // include
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // roomids
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isvoice
            cursor.getInt(offset + 22), // showtype
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // visibleroomtype


        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftListEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, as when the base class
        // refreshes an entity it already holds, using the same offset-plus-ordinal columns as the
        // other readEntity.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlterdatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnimationname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // NOT NULL columns are read without an isNull check.
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setEndtime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFunlevel(cursor.getInt(offset + 6));
        entity.setGiftid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGiftlabelid(cursor.getInt(offset + 8));
        entity.setGiftname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGifttype(cursor.getInt(offset + 10));
        entity.setId(cursor.getInt(offset + 11));
        // Any nonzero stored value reads as true, so a row holding 2 still gives isvip true.
        entity.setIsvip(cursor.getShort(offset + 12) != 0);
        entity.setPranktype(cursor.getInt(offset + 13));
        entity.setPrice(cursor.getInt(offset + 14));
        entity.setSequenceid(cursor.getInt(offset + 15));
        entity.setShowarea(cursor.getInt(offset + 16));
        entity.setStarttime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setValid(cursor.getShort(offset + 18) != 0);
        entity.setInclude(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRoomids(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsvoice(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShowtype(cursor.getInt(offset + 22));
        entity.setVisibleroomtype(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));

    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GiftListEntity entity, long rowId) {
        // rowId is the SQLite row id of the new row, equal to _id because that column is INTEGER
        // PRIMARY KEY; on a fresh table the third insert sets ids to 3.
        entity.setIds(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GiftListEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GiftListEntity entity) {
        // Unlike getKey, this needs a non-null entity; false means ids has not been set, by insert
        // or by the caller.
        return entity.getIds() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // true lets the base class update rows and refresh entities that are already stored.
        return true;
    }
    
}
