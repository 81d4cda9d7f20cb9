/*
 * Maps PrizeRule objects to rows of a four-column text table through greenDAO. createTable and
 * dropTable run the DDL, bindValues copies entity fields into a prepared statement by parameter
 * position, and the readEntity overloads copy a cursor row back into an entity by column position.
 * Every mapping here is positional, so the column order in the CREATE TABLE text, the bind
 * indexes, the cursor offsets and the ordinals in Properties must all agree. The key type is Void,
 * so each key hook answers null or false.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.PrizeRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because the table declares no key column, so no key is ever read from or
 * written to a PrizeRule.
 */
public class PrizeRuleDao extends AbstractDao<PrizeRule, Void>
{

    public static final String TABLENAME = "PRIZE_RULE";

    public PrizeRuleDao(DaoConfig config)
    {
        super(config);
    }

    public PrizeRuleDao(DaoConfig config, DaoSession session)
    {
        super(config, session);
    }

    /**
     * 创建表
     */
    public static void createTable(Database database, boolean ifNotExists)
    {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PRIZE_RULE"
        // (...), which does nothing when the table already exists. With false, SQLite raises an
        // error in that case.
        String constraint = "";
        if (ifNotExists)
            constraint = "IF NOT EXISTS ";

        database.execSQL("CREATE TABLE " + constraint + "\"PRIZE_RULE\" (\"GAMESWITCH\" TEXT,\"CHANNELHIDE\" TEXT,\"VERSIONHIDE\" TEXT,\"VISIBLEROOM\" TEXT);");
    }

    /**
     * 删除表
     */
    public static void dropTable(Database database, boolean ifExists)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        if (ifExists)
            builder.append("IF EXISTS ");
        builder.append("\"PRIZE_RULE\"");
        database.execSQL(builder.toString());
    }

    protected final void bindValues(DatabaseStatement databaseStatement, PrizeRule rule)
    {
        // The statement may be reused between rows, so old bindings are cleared first. A null
        // field is then left unbound and stored as NULL, instead of keeping the previous entity's
        // value.
        databaseStatement.clearBindings();
        String gameswitch = rule.getGameswitch();
        if (gameswitch != null)
            databaseStatement.bindString(1, gameswitch);
        String channelhide = rule.getChannelhide();
        if (channelhide != null)
            databaseStatement.bindString(2, channelhide);
        String versionhide = rule.getVersionhide();
        if (versionhide != null)
            databaseStatement.bindString(3, versionhide);
        String visibleroom = rule.getVisibleroom();
        if (visibleroom != null)
            databaseStatement.bindString(4, visibleroom);
    }

    /**
     * This does the same binding as the DatabaseStatement overload, but for a raw Android
     * statement. Change both together, or rows written through the two paths will differ.
     */
    protected final void bindValues(SQLiteStatement databaseStatement, PrizeRule rule)
    {
        databaseStatement.clearBindings();
        String gameswitch = rule.getGameswitch();
        if (gameswitch != null)
            databaseStatement.bindString(1, gameswitch);
        String channelhide = rule.getChannelhide();
        if (channelhide != null)
            databaseStatement.bindString(2, channelhide);
        String versionhide = rule.getVersionhide();
        if (versionhide != null)
            databaseStatement.bindString(3, versionhide);
        String visibleroom = rule.getVisibleroom();
        if (visibleroom != null)
            databaseStatement.bindString(4, visibleroom);
    }

    /**
     * No column serves as key, so no key is reported. hasKey is always false, and
     * updateKeyAfterInsert drops the row id that the insert produced.
     */
    public Void getKey(PrizeRule rule)
    {
        return null;
    }

    public boolean hasKey(PrizeRule rule)
    {
        return false;
    }

    public final boolean isEntityUpdateable()
    {
        return true;
    }

    public PrizeRule readEntity(Cursor cursor, int offset)
    {
        // offset is the index of this entity's first column in the cursor, and is nonzero when the
        // row is part of a wider result. With offset 0, column 2 is VERSIONHIDE. A NULL column
        // becomes a null field, not an empty string.
        return new PrizeRule(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(1 + offset) ? null : cursor.getString(1 + offset), cursor.isNull(2 + offset) ? null : cursor.getString(2 + offset), cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset));
    }

    public void readEntity(Cursor cursor, PrizeRule rule, int offset)
    {
        rule.setGameswitch(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        rule.setChannelhide(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        rule.setVersionhide(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        rule.setVisibleroom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    public Void readKey(Cursor cursor, int offset)
    {
        return null;
    }

    protected final Void updateKeyAfterInsert(PrizeRule rule, long rowId)
    {
        return null;
    }

    /**
     * Column descriptors used when building queries. The first constructor argument is the column
     * ordinal. It must match the CREATE TABLE order, not the field declaration order here, where
     * Channelhide is listed first.
     */
    public static class Properties
    {
        public static final Property Channelhide;
        public static final Property Gameswitch;
        public static final Property Versionhide;
        public static final Property Visibleroom;

        static
        {
            Gameswitch = new Property(0, String.class, "gameswitch", false, "GAMESWITCH");
            Channelhide = new Property(1, String.class, "channelhide", false, "CHANNELHIDE");
            Versionhide = new Property(2, String.class, "versionhide", false, "VERSIONHIDE");
            Visibleroom = new Property(3, String.class, "visibleroom", false, "VISIBLEROOM");
        }
    }
}
