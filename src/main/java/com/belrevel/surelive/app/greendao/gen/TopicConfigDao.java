/*
 * Stores TopicConfig objects in the TOPIC_CONFIG table and reads them back, as the greenDAO
 * mapping for that entity. Writes go through bindValues, and reads go through readKey and the two
 * readEntity forms. All of them rely on the same six-column order fixed by createTable and the
 * Property ordinals. The auto-incremented ids is the key and is filled in by updateKeyAfterInsert
 * after an insert. The four text fields may be NULL, while weight is a primitive int in a NOT NULL
 * column. updatetime is kept as text, so any ordering or comparison of it in SQL is by string, not
 * by time.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOPIC_CONFIG".
 */
public class TopicConfigDao extends AbstractDao<TopicConfig, Long> {

    public static final String TABLENAME = "TOPIC_CONFIG";

    /**
     * Properties of entity TopicConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks ids as the primary key; ordinals 0 to 5 must match the createTable column
         * order.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        public final static Property Topicid = new Property(1, String.class, "topicid", false, "TOPICID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * Stored as TEXT, so query conditions on this property compare strings.
         */
        public final static Property Updatetime = new Property(4, String.class, "updatetime", false, "UPDATETIME");
        /**
         * int.class, so weight can never be null on the entity and is always written.
         */
        public final static Property Weight = new Property(5, int.class, "weight", false, "WEIGHT");
    }

    public TopicConfigDao(DaoConfig config) {
        super(config);
    }

    public TopicConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WEIGHT is the only NOT NULL column besides the key, which fits weight being a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"TOPICID\" TEXT," + // 1: topicid
                "\"CONTENT\" TEXT," + // 2: content
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"UPDATETIME\" TEXT," + // 4: updatetime
                "\"WEIGHT\" INTEGER NOT NULL );"); // 5: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicConfig entity) {
        // Needed because null text fields are skipped below; clearing leaves their slots NULL
        // rather than holding an earlier entity's values.
        stmt.clearBindings();
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String topicid = entity.getTopicid();
        if (topicid != null) {
            stmt.bindString(2, topicid);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(5, updatetime);
        }
        // Slot 6 is ordinal 5 plus one; weight is bound on every call, so a stored row never has a
        // NULL weight.
        stmt.bindLong(6, entity.getWeight());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicConfig entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor; with offset 0 the key is
        // column 0 and weight column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopicConfig readEntity(Cursor cursor, int offset) {
        // A NULL _id becomes a null Long and text NULLs stay null, while weight is read without an
        // isNull check because its column is NOT NULL.
        TopicConfig entity = new TopicConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topicid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updatetime
            cursor.getInt(offset + 5) // weight
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopicConfig entity, int offset) {
        // Overwrites every field of the given entity, including ids, from the same offsets as the
        // constructor form.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopicid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(TopicConfig entity, long rowId) {
        // For an insert with ids null, SQLite assigns the next id, for example 3 after rows 1 and
        // 2, and that id is stored here.
        entity.setIds(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopicConfig entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopicConfig entity) {
        // True once ids is set; a TopicConfig built without an id reports false until it is
        // inserted.
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
