/*
 * Maps ChannelInfo objects to rows of the CHANNEL_INFO SQLite table for greenDAO and back. Each
 * Properties ordinal is the column position in createTable and the cursor offset when reading, and
 * ordinal plus one is the parameter index in the two matching bindValues overloads. After an
 * insert, updateKeyAfterInsert writes the generated row id into the entity's ids field, which
 * getKey and hasKey then read.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL_INFO".
*/
public class ChannelInfoDao extends AbstractDao<ChannelInfo, Long> {

    /**
     * Must match the name written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "CHANNEL_INFO";

    /**
     * Properties of entity ChannelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key, on "_id"; a null value means the row has not been inserted yet.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Channelid = new Property(1, String.class, "channelid", false, "CHANNELID");
        public final static Property Channelname = new Property(2, String.class, "channelname", false, "CHANNELNAME");
        public final static Property Version = new Property(3, String.class, "version", false, "VERSION");
        /**
         * The two int properties, forceupdate and issanbox, map to NOT NULL INTEGER columns; every
         * other non-key field is a nullable TEXT column.
         */
        public final static Property Forceupdate = new Property(4, int.class, "forceupdate", false, "FORCEUPDATE");
        public final static Property Issanbox = new Property(5, int.class, "issanbox", false, "ISSANBOX");
        public final static Property Downloadurl = new Property(6, String.class, "downloadurl", false, "DOWNLOADURL");
        public final static Property Desc = new Property(7, String.class, "desc", false, "DESC");
    }


    public ChannelInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, "IF NOT EXISTS " is inserted, so a repeated call is a no-op
        // instead of an error. Column order 0 to 7 must match the ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"CHANNELID\" TEXT," + // 1: channelid
                "\"CHANNELNAME\" TEXT," + // 2: channelname
                "\"VERSION\" TEXT," + // 3: version
                "\"FORCEUPDATE\" INTEGER NOT NULL ," + // 4: forceupdate
                "\"ISSANBOX\" INTEGER NOT NULL ," + // 5: issanbox
                "\"DOWNLOADURL\" TEXT," + // 6: downloadurl
                "\"DESC\" TEXT);"); // 7: desc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds at parameter index ordinal plus one; for example forceupdate, ordinal 4, goes to index
     * 5. This serves the DatabaseStatement wrapper, and the SQLiteStatement overload below must
     * stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelInfo entity) {
        // Clearing first keeps a value bound for an earlier entity from staying in a parameter
        // whose field is now null.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        // A null key is left unbound, so AUTOINCREMENT assigns the _id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(2, channelid);
        }
 
        String channelname = entity.getChannelname();
        if (channelname != null) {
            stmt.bindString(3, channelname);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
        // ints are bound unconditionally, which the NOT NULL columns require.
        stmt.bindLong(5, entity.getForceupdate());
        stmt.bindLong(6, entity.getIssanbox());
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(7, downloadurl);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
    }

    /**
     * The same mapping for Android's SQLiteStatement; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelInfo entity) {
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(2, channelid);
        }
 
        String channelname = entity.getChannelname();
        if (channelname != null) {
            stmt.bindString(3, channelname);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
        stmt.bindLong(5, entity.getForceupdate());
        stmt.bindLong(6, entity.getIssanbox());
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(7, downloadurl);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public ChannelInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow ordinal order from column offset onward; with offset 2,
        // desc is read from column 9.
        ChannelInfo entity = new ChannelInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // version
            cursor.getInt(offset + 4), // forceupdate
            cursor.getInt(offset + 5), // issanbox
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downloadurl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // desc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChannelInfo entity, int offset) {
        // Overwrites all eight fields of an existing object using the same mapping.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setForceupdate(cursor.getInt(offset + 4));
        entity.setIssanbox(cursor.getInt(offset + 5));
        entity.setDownloadurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChannelInfo entity, long rowId) {
        // Stores the id SQLite assigned so later operations on this object address its row.
        entity.setIds(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChannelInfo entity) {
        // Null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChannelInfo entity) {
        return entity.getIds() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Marks ChannelInfo rows as updatable through this DAO.
        return true;
    }
    
}
