/*
 * Maps CommonBanner objects to rows of the 24-column COMMON_BANNER SQLite table for greenDAO's
 * AbstractDao. bindValues writes fields to statement parameters 1 to 24, and the two readEntity
 * forms read columns offset+0 to offset+23. Both follow the column order that createTable declares
 * and that the Properties ordinals record. The key is the nullable ids field stored in _id; SQLite
 * assigns it on insert when null, and updateKeyAfterInsert copies it back. Every int field maps to
 * a NOT NULL column that is always bound, and every String field maps to a nullable TEXT column
 * that is bound only when non-null.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.CommonBanner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMMON_BANNER".
 */
public class CommonBannerDao extends AbstractDao<CommonBanner, Long> {

    /**
     * The SQL strings below repeat this name rather than reading the constant, so any rename must
     * cover them too.
     */
    public static final String TABLENAME = "COMMON_BANNER";

    /**
     * Properties of entity CommonBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Ids is flagged as primary key, and it maps to _id. The int field id, ordinal 7,
         * maps to the separate column ID, which has no key or uniqueness constraint here.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * For any property, the ordinal is its cursor position after offset, and the bind index is
         * ordinal + 1. For example, Title is ordinal 19, parameter 20, and cursor column
         * offset+19.
         */
        public final static Property Bannerurl = new Property(1, String.class, "bannerurl", false, "BANNERURL");
        public final static Property Channelhide = new Property(2, String.class, "channelhide", false, "CHANNELHIDE");
        public final static Property Createtime = new Property(3, String.class, "createtime", false, "CREATETIME");
        public final static Property Createuserid = new Property(4, int.class, "createuserid", false, "CREATEUSERID");
        public final static Property Endtime = new Property(5, String.class, "endtime", false, "ENDTIME");
        public final static Property Iconurl = new Property(6, String.class, "iconurl", false, "ICONURL");
        /**
         * This is a plain stored integer, distinct from the row key in Ids; queries by row key use
         * Ids.
         */
        public final static Property Id = new Property(7, int.class, "id", false, "ID");
        public final static Property Ispush = new Property(8, int.class, "ispush", false, "ISPUSH");
        public final static Property Isshare = new Property(9, int.class, "isshare", false, "ISSHARE");
        public final static Property Moduletype = new Property(10, int.class, "moduletype", false, "MODULETYPE");
        public final static Property Platform = new Property(11, int.class, "platform", false, "PLATFORM");
        public final static Property Pushtime = new Property(12, String.class, "pushtime", false, "PUSHTIME");
        public final static Property Showtype = new Property(13, int.class, "showtype", false, "SHOWTYPE");
        public final static Property Starttime = new Property(14, String.class, "starttime", false, "STARTTIME");
        public final static Property State = new Property(15, int.class, "state", false, "STATE");
        public final static Property Subtitle = new Property(16, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Targetobject = new Property(17, String.class, "targetobject", false, "TARGETOBJECT");
        public final static Property Targetparam = new Property(18, String.class, "targetparam", false, "TARGETPARAM");
        public final static Property Title = new Property(19, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(20, int.class, "type", false, "TYPE");
        public final static Property Updatetime = new Property(21, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Versionhide = new Property(22, String.class, "versionhide", false, "VERSIONHIDE");
        /**
         * Weight is the last ordinal, 23, so the table has 24 columns, and bindValues stops at
         * parameter 24.
         */
        public final static Property Weight = new Property(23, int.class, "weight", false, "WEIGHT");
    }

    public CommonBannerDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also gives AbstractDao the session; the single-argument constructor leaves it unset.
     */
    public CommonBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines every position used below. Inserting a column mid-list would
        // shift all later bind indexes and cursor offsets, and the Properties ordinals would have
        // to shift too.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"BANNERURL\" TEXT," + // 1: bannerurl
                "\"CHANNELHIDE\" TEXT," + // 2: channelhide
                "\"CREATETIME\" TEXT," + // 3: createtime
                "\"CREATEUSERID\" INTEGER NOT NULL ," + // 4: createuserid
                "\"ENDTIME\" TEXT," + // 5: endtime
                "\"ICONURL\" TEXT," + // 6: iconurl
                "\"ID\" INTEGER NOT NULL ," + // 7: id
                "\"ISPUSH\" INTEGER NOT NULL ," + // 8: ispush
                "\"ISSHARE\" INTEGER NOT NULL ," + // 9: isshare
                "\"MODULETYPE\" INTEGER NOT NULL ," + // 10: moduletype
                "\"PLATFORM\" INTEGER NOT NULL ," + // 11: platform
                "\"PUSHTIME\" TEXT," + // 12: pushtime
                "\"SHOWTYPE\" INTEGER NOT NULL ," + // 13: showtype
                "\"STARTTIME\" TEXT," + // 14: starttime
                "\"STATE\" INTEGER NOT NULL ," + // 15: state
                "\"SUBTITLE\" TEXT," + // 16: subtitle
                "\"TARGETOBJECT\" TEXT," + // 17: targetobject
                "\"TARGETPARAM\" TEXT," + // 18: targetparam
                "\"TITLE\" TEXT," + // 19: title
                "\"TYPE\" INTEGER NOT NULL ," + // 20: type
                "\"UPDATETIME\" TEXT," + // 21: updatetime
                "\"VERSIONHIDE\" TEXT," + // 22: versionhide
                "\"WEIGHT\" INTEGER NOT NULL );"); // 23: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_BANNER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonBanner entity) {
        // Statements can be reused, and SQLite keeps old parameter values until they are cleared.
        // Clearing makes each skipped null string land as NULL instead of the last entity's value.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // A null key leaves parameter 1 NULL, which makes SQLite generate a new _id on insert.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String bannerurl = entity.getBannerurl();
        if (bannerurl != null) {
            stmt.bindString(2, bannerurl);
        }
        String channelhide = entity.getChannelhide();
        if (channelhide != null) {
            stmt.bindString(3, channelhide);
        }
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(4, createtime);
        }
        // Each int field widens to long and is bound without a check, so its NOT NULL column
        // always receives a value.
        stmt.bindLong(5, entity.getCreateuserid());
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(6, endtime);
        }
        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(7, iconurl);
        }
        // The field id goes to parameter 8, column ID, not to the key column.
        stmt.bindLong(8, entity.getId());
        stmt.bindLong(9, entity.getIspush());
        stmt.bindLong(10, entity.getIsshare());
        stmt.bindLong(11, entity.getModuletype());
        stmt.bindLong(12, entity.getPlatform());
        String pushtime = entity.getPushtime();
        if (pushtime != null) {
            stmt.bindString(13, pushtime);
        }
        stmt.bindLong(14, entity.getShowtype());
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(15, starttime);
        }
        // Nullable strings and required ints alternate through the table, so each bind index must
        // be checked against the CREATE TABLE order, not counted by type.
        stmt.bindLong(16, entity.getState());
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(17, subtitle);
        }
        String targetobject = entity.getTargetobject();
        if (targetobject != null) {
            stmt.bindString(18, targetobject);
        }
        String targetparam = entity.getTargetparam();
        if (targetparam != null) {
            stmt.bindString(19, targetparam);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(20, title);
        }
        stmt.bindLong(21, entity.getType());
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(22, updatetime);
        }
        String versionhide = entity.getVersionhide();
        if (versionhide != null) {
            stmt.bindString(23, versionhide);
        }
        // Parameter 24 matches the last column, WEIGHT.
        stmt.bindLong(24, entity.getWeight());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonBanner entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CommonBanner readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order. With
        // offset 5 in a joined cursor, title is read from column 24 and weight from column 28.
        // String columns are null-checked, while int columns are read directly because they are
        // NOT NULL.
        CommonBanner entity = new CommonBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bannerurl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelhide
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createtime
            cursor.getInt(offset + 4), // createuserid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconurl
            cursor.getInt(offset + 7), // id
            cursor.getInt(offset + 8), // ispush
            cursor.getInt(offset + 9), // isshare
            cursor.getInt(offset + 10), // moduletype
            cursor.getInt(offset + 11), // platform
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pushtime
            cursor.getInt(offset + 13), // showtype
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // starttime
            cursor.getInt(offset + 15), // state
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // subtitle
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // targetobject
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // targetparam
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // title
            cursor.getInt(offset + 20), // type
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // updatetime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // versionhide
            cursor.getInt(offset + 23) // weight
        );
        // Returns a new instance on each call.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonBanner entity, int offset) {
        // Refreshes every field of an existing instance with the same positions and null handling
        // as the constructing form, so the two methods must change together.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBannerurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelhide(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateuserid(cursor.getInt(offset + 4));
        entity.setEndtime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The int id is read from offset+7, the ID column, not from the key column.
        entity.setId(cursor.getInt(offset + 7));
        entity.setIspush(cursor.getInt(offset + 8));
        entity.setIsshare(cursor.getInt(offset + 9));
        entity.setModuletype(cursor.getInt(offset + 10));
        entity.setPlatform(cursor.getInt(offset + 11));
        entity.setPushtime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShowtype(cursor.getInt(offset + 13));
        entity.setStarttime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setState(cursor.getInt(offset + 15));
        entity.setSubtitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTargetobject(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTargetparam(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTitle(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setType(cursor.getInt(offset + 20));
        entity.setUpdatetime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVersionhide(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // The last column read, offset+23, must stay aligned with bind index 24 above.
        entity.setWeight(cursor.getInt(offset + 23));
     }

    @Override
    protected final Long updateKeyAfterInsert(CommonBanner entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets later updates and deletes
        // target that row.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommonBanner entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonBanner entity) {
        // Calls entity without a null check, so a null argument is not handled here. A null ids
        // means no row id has been set yet.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write values such as the generated key back into entities.
        return true;
    }

}
