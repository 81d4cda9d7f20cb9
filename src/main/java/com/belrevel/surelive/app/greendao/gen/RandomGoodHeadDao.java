/*
 * Stores RandomGoodHead objects in a two-column table through greenDAO. An autoincrement _id key
 * is held in ids, and a nullable text ID column is held in id. bindValues fills parameters 1 and
 * 2, readEntity and readKey read the cursor columns at offset and offset + 1, and
 * updateKeyAfterInsert writes the generated row id back into ids. The numeric key and the text id
 * are separate values, and ID has no uniqueness constraint, so several rows may share one id.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RandomGoodHead;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RandomGoodHeadDao extends AbstractDao<RandomGoodHead, Long> {
    public static final String TABLENAME = "RANDOM_GOOD_HEAD";

    public RandomGoodHeadDao(DaoConfig config) {
        super(config);
    }

    public RandomGoodHeadDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * 创建表
     */
    public static void createTable(Database database, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = "";
        if (ifNotExists)
            constraint = "IF NOT EXISTS ";

        database.execSQL("CREATE TABLE " + constraint + "\"RANDOM_GOOD_HEAD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT);");
    }

    /**
     * 删除表
     */
    public static void dropTable(Database database, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        if (ifExists)
            builder.append("IF EXISTS ");
        builder.append("\"RANDOM_GOOD_HEAD\"");
        database.execSQL(builder.toString());
    }

    protected final void bindValues(DatabaseStatement databaseStatement, RandomGoodHead head) {
        // Clearing first means an id left null is stored as NULL, not as a value bound for a
        // previous row.
        databaseStatement.clearBindings();

        Long ids = head.getIds();
        // When ids is null, parameter 1 stays unbound and SQLite picks the next row id. A non-null
        // ids inserts under that exact key, and a plain insert fails if the key is already taken.
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        String id = head.getId();
        if (id != null)
            databaseStatement.bindString(2, id);
    }

    /**
     * This must bind exactly as the DatabaseStatement overload does, because greenDAO uses
     * whichever matches its database wrapper.
     */
    protected final void bindValues(SQLiteStatement databaseStatement, RandomGoodHead head) {
        databaseStatement.clearBindings();

        Long ids = head.getIds();
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        String id = head.getId();
        if (id != null)
            databaseStatement.bindString(2, id);
    }

    public Long getKey(RandomGoodHead head) {
        // A null entity and an entity not yet inserted both yield null.
        if (head != null)
            return head.getIds();
        return null;
    }

    public boolean hasKey(RandomGoodHead head) {
        // This requires a non-null entity, because it calls getIds directly.
        return (head.getIds() != null);
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    public RandomGoodHead readEntity(Cursor cursor, int offset) {
        // A NULL _id yields a null ids, not 0. The primitive is used only when the column holds a
        // value.
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        return new RandomGoodHead(
                cursor.isNull(offset + 0) ? null : Long.valueOf(ids),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
    }

    public void readEntity(Cursor cursor, RandomGoodHead head, int offset) {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        head.setIds(cursor.isNull(offset + 0) ? null : Long.valueOf(ids));
        head.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    public Long readKey(Cursor cursor, int offset) {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        Long key = cursor.isNull(offset + 0) ? null : Long.valueOf(ids);
        return key;
    }

    /**
     * For example, when the insert returns row id 12, ids becomes 12, so hasKey turns true and
     * later updates address that row.
     */
    protected final Long updateKeyAfterInsert(RandomGoodHead head, long rowId) {
        head.setIds(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * The ordinals 0 and 1 must match the column order of the CREATE TABLE text and of the bind
     * and read indexes.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property Ids;

        static {
            Ids = new Property(0, Long.class, "ids", true, "_id");
            Id = new Property(1, String.class, "id", false, "ID");
        }
    }
}
