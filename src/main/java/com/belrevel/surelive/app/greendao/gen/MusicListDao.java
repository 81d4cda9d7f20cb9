/*
 * Persists MusicList rows, six nullable text fields under an auto-incremented key, in the
 * MUSIC_LIST SQLite table for greenDAO's AbstractDao. Two id-like fields coexist: ids is the Long
 * primary key stored in _id, and id is a plain text column named ID. bindValues writes the seven
 * fields to parameters 1 to 7. readEntity reads them back from the cursor offset in the same
 * order, and updateKeyAfterInsert sets ids after an insert.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_LIST".
 */
public class MusicListDao extends AbstractDao<MusicList, Long> {

    public static final String TABLENAME = "MUSIC_LIST";

    /**
     * Properties of entity MusicList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ids, not id, is the key used by getKey, hasKey and updateKeyAfterInsert; queries on the
         * ID text column must use Properties.Id instead.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * Nullable text with no uniqueness rule in the table, so several rows may share the same
         * id.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property MusicName = new Property(2, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property SingerName = new Property(3, String.class, "singerName", false, "SINGER_NAME");
        public final static Property FileSize = new Property(4, String.class, "fileSize", false, "FILE_SIZE");
        /**
         * The property name downloadURL maps to the upper snake case column DOWNLOAD_URL, which is
         * the name QueryBuilder puts into SQL.
         */
        public final static Property DownloadURL = new Property(5, String.class, "downloadURL", false, "DOWNLOAD_URL");
        public final static Property UploaderName = new Property(6, String.class, "uploaderName", false, "UPLOADER_NAME");
    }

    public MusicListDao(DaoConfig config) {
        super(config);
    }

    public MusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; every other column is nullable TEXT, so any of them may
        // come back null.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" TEXT," + // 1: id
                "\"MUSIC_NAME\" TEXT," + // 2: musicName
                "\"SINGER_NAME\" TEXT," + // 3: singerName
                "\"FILE_SIZE\" TEXT," + // 4: fileSize
                "\"DOWNLOAD_URL\" TEXT," + // 5: downloadURL
                "\"UPLOADER_NAME\" TEXT);"); // 6: uploaderName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicList entity) {
        // Clearing before binding keeps a reused insert statement from leaking, for example, a
        // previous row's singerName into a row whose singerName is null.
        stmt.clearBindings();
        Long ids = entity.getIds();
        // Leaving _id unbound when ids is null makes SQLite pick the next AUTOINCREMENT value.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(3, musicName);
        }
        String singerName = entity.getSingerName();
        if (singerName != null) {
            stmt.bindString(4, singerName);
        }
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(5, fileSize);
        }
        String downloadURL = entity.getDownloadURL();
        if (downloadURL != null) {
            stmt.bindString(6, downloadURL);
        }
        // Bind indexes run 1 to 7 in column order; a column added in the middle would shift every
        // later index here and in readEntity.
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(7, uploaderName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicList entity) {
        // Same bindings as above, through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicList readEntity(Cursor cursor, int offset) {
        // Each argument position matches a Properties ordinal; fileSize is ordinal 4, so it is
        // read from offset + 4 and bound at index 5.
        MusicList entity = new MusicList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // musicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // singerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadURL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // uploaderName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicList entity, int offset) {
        // Overwrites all seven fields, so any column that is NULL in the row becomes null in the
        // existing instance.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMusicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSingerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploaderName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /**
     * Writes SQLite's row id into ids only; the ID text column keeps whatever string was bound for
     * id.
     */
    @Override
    protected final Long updateKeyAfterInsert(MusicList entity, long rowId) {
        entity.setIds(rowId);
        return rowId;
    }

    /**
     * Returns ids, never the ID text column, and null for a null entity.
     */
    @Override
    public Long getKey(MusicList entity) {
        if(entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicList entity) {
        return entity.getIds() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
