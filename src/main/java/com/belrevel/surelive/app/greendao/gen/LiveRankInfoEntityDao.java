/*
 * Maps LiveRankInfoEntity objects to the LIVE_RANK_INFO_ENTITY table for greenDAO's AbstractDao.
 * bindValues writes the fields into statement parameters, and readKey and readEntity read them
 * back from a cursor at a given column offset. Besides nullable text and int columns, it stores a
 * long score as a 64-bit INTEGER and a boolean flag as INTEGER 1 or 0, decoded as "not zero". The
 * nullable Long ids is the AUTOINCREMENT primary key: an unset key lets SQLite choose it, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_RANK_INFO_ENTITY".
 */
public class LiveRankInfoEntityDao extends AbstractDao<LiveRankInfoEntity, Long> {

    /**
     * Table name that createTable and dropTable also spell out in quotes.
     */
    public static final String TABLENAME = "LIVE_RANK_INFO_ENTITY";

    /**
     * Properties of entity LiveRankInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; userId is an ordinary text column and not a key.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserBase = new Property(2, String.class, "userBase", false, "USER_BASE");
        public final static Property Rank = new Property(3, int.class, "rank", false, "RANK");
        public final static Property RankType = new Property(4, int.class, "rankType", false, "RANK_TYPE");
        /**
         * Declared long.class, so the score keeps its full 64-bit range through bind and read.
         */
        public final static Property RankScore = new Property(5, long.class, "rankScore", false, "RANK_SCORE");
        /**
         * A boolean property stored in an INTEGER column that holds 1 or 0.
         */
        public final static Property IsLive = new Property(6, boolean.class, "isLive", false, "IS_LIVE");
    }

    public LiveRankInfoEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor for use within a session, which the base class keeps.
     */
    public LiveRankInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true makes creation a no-op for an existing table; false makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_RANK_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_BASE\" TEXT," + // 2: userBase
                "\"RANK\" INTEGER NOT NULL ," + // 3: rank
                "\"RANK_TYPE\" INTEGER NOT NULL ," + // 4: rankType
                "\"RANK_SCORE\" INTEGER NOT NULL ," + // 5: rankScore
                "\"IS_LIVE\" INTEGER NOT NULL );"); // 6: isLive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Fails on a missing table unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_RANK_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveRankInfoEntity entity) {
        // Clearing makes skipped null text fields NULL instead of keeping values from the
        // statement's previous use.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // An unbound key lets AUTOINCREMENT assign the id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String userBase = entity.getUserBase();
        if (userBase != null) {
            stmt.bindString(3, userBase);
        }
        stmt.bindLong(4, entity.getRank());
        stmt.bindLong(5, entity.getRankType());
        // rankScore is a long and is bound unchanged; for example 5000000000 is stored whole,
        // since SQLite INTEGER holds 64 bits.
        stmt.bindLong(6, entity.getRankScore());
        // Encodes the flag as 1 for true and 0 for false in parameter 7.
        stmt.bindLong(7, entity.getIsLive() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveRankInfoEntity entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset, or null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveRankInfoEntity readEntity(Cursor cursor, int offset) {
        // rankScore uses getLong so large scores are not cut down to int; isLive turns any stored
        // nonzero value into true, so 1 becomes true and 0 becomes false.
        LiveRankInfoEntity entity = new LiveRankInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userBase
            cursor.getInt(offset + 3), // rank
            cursor.getInt(offset + 4), // rankType
            cursor.getLong(offset + 5), // rankScore
            cursor.getShort(offset + 6) != 0 // isLive
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveRankInfoEntity entity, int offset) {
        // Refreshes an existing object with the same decoding rules, including the nonzero check
        // for isLive.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserBase(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRank(cursor.getInt(offset + 3));
        entity.setRankType(cursor.getInt(offset + 4));
        entity.setRankScore(cursor.getLong(offset + 5));
        entity.setIsLive(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(LiveRankInfoEntity entity, long rowId) {
        // Writes the SQLite row id into ids and returns it as the key.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveRankInfoEntity entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveRankInfoEntity entity) {
        // ids is null until the entity is inserted or loaded from the table.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO set values on the entity, such as its key after an insert.
        return true;
    }

}
