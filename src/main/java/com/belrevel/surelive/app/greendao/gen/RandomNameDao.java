/*
 * Stores RandomName objects through greenDAO in a table with an autoincrement _id key and three
 * text parts. bindValues writes ids and the parts to parameters 1 to 4. The readEntity overloads
 * read the cursor columns from offset through offset + 3, and readKey reads only the first of
 * them. updateKeyAfterInsert copies each new row id into ids. Column order is shared by the DDL,
 * the bind indexes, the cursor reads and the Properties ordinals, so a column added or reordered
 * must be changed in all of them.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.RandomName;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RandomNameDao extends AbstractDao<RandomName, Long>
{
    public static final String TABLENAME = "RANDOM_NAME";

    public RandomNameDao(DaoConfig config)
    {
        super(config);
    }

    public RandomNameDao(DaoConfig config, DaoSession session)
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

        // Only PART3 is UNIQUE. Inserting two names whose part3 is "x" fails with a constraint
        // error, while rows with a NULL part3 do not conflict with each other in SQLite. PART1 and
        // PART2 may repeat freely.
        database.execSQL("CREATE TABLE " + constraint + "\"RANDOM_NAME\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PART1\" TEXT,\"PART2\" TEXT,\"PART3\" TEXT UNIQUE );");
    }

    /**
     * 删除表
     */
    public static void dropTable(Database database, boolean ifExists)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        if (ifExists)
            builder.append("IF EXISTS ");
        builder.append("\"RANDOM_NAME\"");
        database.execSQL(builder.toString());
    }

    protected final void bindValues(DatabaseStatement databaseStatement, RandomName name)
    {
        // Clearing bindings makes each null part an unbound parameter, which is stored as NULL
        // rather than a leftover value.
        databaseStatement.clearBindings();

        Long ids = name.getIds();
        // If ids is null, SQLite assigns the key. If it is set, the row is inserted under that
        // key.
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        String part1 = name.getPart1();
        if (part1 != null)
            databaseStatement.bindString(2, part1);

        String part2 = name.getPart2();
        if (part2 != null)
            databaseStatement.bindString(3, part2);

        String part3 = name.getPart3();
        if (part3 != null)
            databaseStatement.bindString(4, part3);
    }

    /**
     * This binds the same four parameters as the DatabaseStatement overload, and the two must stay
     * in step.
     */
    protected final void bindValues(SQLiteStatement databaseStatement, RandomName name)
    {
        databaseStatement.clearBindings();

        Long ids = name.getIds();
        if (ids != null)
            databaseStatement.bindLong(1, ids.longValue());

        String part1 = name.getPart1();
        if (part1 != null)
            databaseStatement.bindString(2, part1);

        String part2 = name.getPart2();
        if (part2 != null)
            databaseStatement.bindString(3, part2);

        String part3 = name.getPart3();
        if (part3 != null)
            databaseStatement.bindString(4, part3);
    }

    /**
     * Returns null for a null name and for a name that has not been stored yet.
     */
    public Long getKey(RandomName name)
    {
        if (name != null)
            return name.getIds();
        return null;
    }

    /**
     * This calls getIds directly, so a null name is not allowed here.
     */
    public boolean hasKey(RandomName name)
    {
        return (name.getIds() != null);
    }

    public final boolean isEntityUpdateable()
    {
        return true;
    }

    /**
     * Each column is checked for NULL separately, so a row with only part3 set yields null part1
     * and part2. A NULL _id gives a null ids rather than 0.
     */
    public RandomName readEntity(Cursor cursor, int offset)
    {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        return new RandomName(cursor.isNull(offset + 0) ? null : Long.valueOf(ids), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    public void readEntity(Cursor cursor, RandomName name, int offset)
    {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        name.setIds(cursor.isNull(offset + 0) ? null : Long.valueOf(ids));
        name.setPart1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        name.setPart2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        name.setPart3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Reads just the key column at offset, turning NULL into null, without building an entity.
     */
    public Long readKey(Cursor cursor, int offset)
    {
        long ids = 0L;
        if (!cursor.isNull(offset + 0))
            ids = cursor.getLong(offset + 0);
        Long key = cursor.isNull(offset + 0) ? null : Long.valueOf(ids);
        return key;
    }

    /**
     * For example, after an insert that returns row id 5, ids is 5, and hasKey and getKey report
     * that key for later updates and deletes.
     */
    protected final Long updateKeyAfterInsert(RandomName name, long rowId)
    {
        name.setIds(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Ordinals 0 to 3 follow the table columns. Part3 is the uniquely constrained column, and Ids
     * is the primary key mapped to _id.
     */
    public static class Properties
    {
        public static final Property Ids;
        public static final Property Part1;
        public static final Property Part2;
        public static final Property Part3;

        static
        {
            Ids = new Property(0, Long.class, "ids", true, "_id");
            Part1 = new Property(1, String.class, "part1", false, "PART1");
            Part2 = new Property(2, String.class, "part2", false, "PART2");
            Part3 = new Property(3, String.class, "part3", false, "PART3");
        }
    }
}
