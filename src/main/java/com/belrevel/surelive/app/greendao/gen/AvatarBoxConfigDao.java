package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBoxConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AVATAR_BOX_CONFIG".
 */
public class AvatarBoxConfigDao extends AbstractDao<AvatarBoxConfig, Long> {

    public static final String TABLENAME = "AVATAR_BOX_CONFIG";

    /**
     * Properties of entity AvatarBoxConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * Primitive int properties map to NOT NULL columns because a primitive has no null.
         */
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
        public final static Property IsShow = new Property(2, int.class, "isShow", false, "IS_SHOW");
    }

    public AvatarBoxConfigDao(DaoConfig config) {
        super(config);
    }

    public AvatarBoxConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"AVATAR_BOX_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"POSITION\" INTEGER NOT NULL ," + // 1: position
                "\"IS_SHOW\" INTEGER NOT NULL );"); // 2: isShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AVATAR_BOX_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AvatarBoxConfig entity) {
        // After clearing, an unbound ids stays NULL, and SQLite then assigns the key.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        // Position and isShow are always bound; there is no null to skip.
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getIsShow());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AvatarBoxConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AvatarBoxConfig readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: ids, position, isShow.
        AvatarBoxConfig entity = new AvatarBoxConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.getInt(offset + 1), // position
            cursor.getInt(offset + 2) // isShow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AvatarBoxConfig entity, int offset) {
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is needed because these columns are NOT NULL.
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setIsShow(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(AvatarBoxConfig entity, long rowId) {
        // The new rowId is copied into the entity so that it counts as stored from now on.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AvatarBoxConfig entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AvatarBoxConfig entity) {
        // A null key means the row has not been inserted yet.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
