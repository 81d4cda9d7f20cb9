/*
 * Persists RandomMatchingTip objects through greenDAO as rows of an autoincrement _id key plus one
 * nullable TIPS text column. bindValues writes ids and tips to parameters 1 and 2. readEntity
 * builds or refills an entity from the cursor columns at offset and offset + 1. After an insert,
 * updateKeyAfterInsert stores the generated row id in ids, which getKey and hasKey then report.
 * The two bindValues overloads and the two readEntity overloads must stay identical in their
 * column mapping.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RandomMatchingTip;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RandomMatchingTipDao extends AbstractDao<RandomMatchingTip, Long>
{
    public static final String TABLENAME = "RANDOM_MATCHING_TIP";

    public RandomMatchingTipDao(DaoConfig config)
    {
        super(config);
    }

    public RandomMatchingTipDao(DaoConfig config, DaoSession session)
    {
        super(config, session);
    }

    /**
     * 创建表
     */
    public static void createTable(Database database, boolean ifNotExists)
    {
        String constraint = "";
        if (ifNotExists)
            constraint = "IF NOT EXISTS ";

        // The table has only the key and the text, and TIPS carries no constraint, so duplicate or
        // NULL tips are accepted.
        database.execSQL("CREATE TABLE " + constraint + "\"RANDOM_MATCHING_TIP\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TIPS\" TEXT);");
    }

    /**
     * 删除表
     */
    public static void dropTable(Database database, boolean ifExists)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        // Without IF EXISTS, dropping an absent table throws from execSQL.
        if (ifExists)
            builder.append("IF EXISTS ");
        builder.append("\"RANDOM_MATCHING_TIP\"");
        database.execSQL(builder.toString());
    }

    protected final void bindValues(DatabaseStatement databaseStatement, RandomMatchingTip tip)
    {
        // Bindings are reset so that a null tips is stored as NULL instead of the previous row's
        // text.
        databaseStatement.clearBindings();

        Long ids = tip.getIds();
        // A null ids leaves the key unbound, so SQLite generates it. A set ids is inserted as
        // given.
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        String tips = tip.getTips();
        if (tips != null)
            databaseStatement.bindString(2, tips);
    }

    /**
     * This mirrors the DatabaseStatement overload for raw Android statements, and both must change
     * together.
     */
    protected final void bindValues(SQLiteStatement databaseStatement, RandomMatchingTip tip)
    {
        databaseStatement.clearBindings();

        Long ids = tip.getIds();
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        String tips = tip.getTips();
        if (tips != null)
            databaseStatement.bindString(2, tips);
    }

    public Long getKey(RandomMatchingTip tip)
    {
        // Returns null for a null tip as well as for one that has never been inserted.
        if (tip != null)
            return tip.getIds();
        return null;
    }

    public boolean hasKey(RandomMatchingTip tip)
    {
        // This dereferences tip, so callers must pass a non-null entity.
        return (tip.getIds() != null);
    }

    public final boolean isEntityUpdateable()
    {
        return true;
    }

    /**
     * The cursor columns at offset and offset + 1 are read in table order. With offset 0, a row
     * with _id 3 and TIPS NULL becomes ids 3 and tips null.
     */
    public RandomMatchingTip readEntity(Cursor cursor, int offset)
    {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        return new RandomMatchingTip(cursor.isNull(offset + 0) ? null : Long.valueOf(ids), cursor.isNull(1 + offset) ? null : cursor.getString(1 + offset));
    }

    public void readEntity(Cursor cursor, RandomMatchingTip tip, int offset)
    {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        tip.setIds(cursor.isNull(offset + 0) ? null : Long.valueOf(ids));
        tip.setTips(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    public Long readKey(Cursor cursor, int offset)
    {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        Long key = cursor.isNull(offset + 0) ? null : Long.valueOf(ids);
        return key;
    }

    /**
     * The returned row id becomes the entity's key. Without this write-back, a freshly inserted
     * tip would still report no key.
     */
    protected final Long updateKeyAfterInsert(RandomMatchingTip tip, long rowId)
    {
        tip.setIds(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * The ordinals 0 and 1 give the column positions that queries and the cursor reads rely on.
     * Ids is flagged as the primary key and mapped to _id.
     */
    public static class Properties
    {
        public static final Property Ids;
        public static final Property Tips;

        static
        {
            Ids = new Property(0, Long.class, "ids", true, "_id");
            Tips = new Property(1, String.class, "tips", false, "TIPS");
        }
    }
}
