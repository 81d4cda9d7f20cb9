/*
 * Maps PublicConfig objects to the PUBLIC_CONFIG table through greenDAO. The ids field holds the
 * autoincrement row key, and id is a separate unique, non-null integer column. Writes go through
 * bindValues, which binds fields to parameters 1 to 4 in column order. Reads go through readEntity
 * and readKey, which take columns at the cursor offset plus 0 to 3. After an insert,
 * updateKeyAfterInsert copies the new row id into ids, and that is what makes getKey and hasKey
 * report the entity as stored.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PublicConfigDao extends AbstractDao<PublicConfig, Long> {
    public static final String TABLENAME = "PUBLIC_CONFIG";

    public PublicConfigDao(DaoConfig config) {
        super(config);
    }

    public PublicConfigDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * 创建表
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = "";
        if (ifNotExists)
            constraint = "IF NOT EXISTS ";

        // ID is UNIQUE, so inserting a second config with the same id fails with a constraint
        // error instead of overwriting the first. _id, not ID, is what greenDAO treats as the key.
        database.execSQL("CREATE TABLE " + constraint + "\"PUBLIC_CONFIG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" INTEGER NOT NULL UNIQUE ," +
                "\"VALUE\" TEXT," +
                "\"DESC\" TEXT);");
    }

    /**
     * 删除表
     */
    public static void dropTable(Database database, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        if (ifExists)
            builder.append("IF EXISTS ");
        builder.append("\"PUBLIC_CONFIG\"");
        database.execSQL(builder.toString());
    }

    protected final void bindValues(DatabaseStatement databaseStatement, PublicConfig publicConfig) {
        // Bindings are cleared so that a field left unbound for this entity is stored as NULL, not
        // as a value from an earlier row.
        databaseStatement.clearBindings();

        Long ids = publicConfig.getIds();
        // A null ids leaves parameter 1 unbound. The insert then stores NULL in the INTEGER
        // PRIMARY KEY column, and SQLite assigns a new row id.
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        // id is bound with no null check because the column is NOT NULL.
        databaseStatement.bindLong(2, publicConfig.getId());

        String value = publicConfig.getValue();
        if (value != null)
            databaseStatement.bindString(3, value);

        String desc = publicConfig.getDesc();
        if (desc != null)
            databaseStatement.bindString(4, desc);
    }

    /**
     * This must stay identical to the DatabaseStatement overload, since greenDAO picks one or the
     * other depending on the database wrapper.
     */
    protected final void bindValues(SQLiteStatement databaseStatement, PublicConfig publicConfig) {
        databaseStatement.clearBindings();

        Long ids = publicConfig.getIds();
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        databaseStatement.bindLong(2, publicConfig.getId());

        String value = publicConfig.getValue();
        if (value != null)
            databaseStatement.bindString(3, value);

        String desc = publicConfig.getDesc();
        if (desc != null)
            databaseStatement.bindString(4, desc);
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    public Long getKey(PublicConfig publicConfig) {
        if (publicConfig != null)
            return publicConfig.getIds();
        return null;
    }

    /**
     * Unlike getKey, this dereferences the entity, so it must not be passed null.
     */
    public boolean hasKey(PublicConfig publicConfig) {
        return (publicConfig.getIds() != null);
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    public PublicConfig readEntity(Cursor cursor, int offset) {
        // The key is read into a primitive first. The ternary in the constructor call then turns a
        // NULL _id into null rather than 0.
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        // ID is declared NOT NULL, so it is read with getInt and no null check. VALUE and DESC may
        // be NULL and map to null.
        return new PublicConfig(
                cursor.isNull(offset + 0) ? null : Long.valueOf(ids),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
    }

    public void readEntity(Cursor cursor, PublicConfig publicConfig, int offset) {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        publicConfig.setIds(cursor.isNull(offset + 0) ? null : Long.valueOf(ids));
        publicConfig.setId(cursor.getInt(offset + 1));

        publicConfig.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));

        publicConfig.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    public Long readKey(Cursor cursor, int offset) {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        Long key = cursor.isNull(offset + 0) ? null : Long.valueOf(ids);
        return key;
    }

    /**
     * For example, an insert that gets row id 7 sets ids to 7 and returns 7. A later update or
     * delete of the same object then targets that row.
     */
    protected final Long updateKeyAfterInsert(PublicConfig publicConfig, long rowId) {
        publicConfig.setIds(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Ordinals run from 0 to 3 in table column order. Ids is marked as the primary key and maps to
     * the _id column, while Id maps to ID.
     */
    public static class Properties {
        public static final Property Desc;
        public static final Property Id;
        public static final Property Ids;
        public static final Property Value;

        static {
            Ids = new Property(0, Long.class, "ids", true, "_id");
            Id = new Property(1, Integer.TYPE, "id", false, "ID");
            Value = new Property(2, String.class, "value", false, "VALUE");
            Desc = new Property(3, String.class, "desc", false, "DESC");
        }
    }
}
