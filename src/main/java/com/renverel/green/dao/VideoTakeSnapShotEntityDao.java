/*
 * Maps VideoTakeSnapShotEntity objects to rows of the VIDEO_TAKE_SNAP_SHOT_ENTITY table for
 * greenDAO's AbstractDao, which drives the methods here. Nine columns, from "_id" to LONGTIME, sit
 * in Properties ordinal order; bindValues writes ordinal n to SQL parameter n+1 and readEntity
 * reads it from cursor column offset+n. The Long id is the key: left NULL on insert so SQLite
 * assigns it, then copied back by updateKeyAfterInsert. Every field may be null and is stored as
 * SQL NULL.
 */
package com.renverel.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoTakeSnapShotEntityDao extends AbstractDao<VideoTakeSnapShotEntity, Long> {

    /**
     * Repeated literally in the SQL of createTable and dropTable, so a rename must change those
     * too.
     */
    public static final String TABLENAME = "VIDEO_TAKE_SNAP_SHOT_ENTITY";

    /**
     * The first argument is the ordinal that binding and reading rely on; only Id, at 0, is marked
     * as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Orgid = new Property(2, String.class, "orgid", false, "ORGID");
        public final static Property Deviceid = new Property(3, String.class, "deviceid", false, "DEVICEID");
        public final static Property Videoname = new Property(4, String.class, "videoname", false, "VIDEONAME");
        public final static Property Picname = new Property(5, String.class, "picname", false, "PICNAME");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property Longtime = new Property(8, Long.class, "longtime", false, "LONGTIME");
    }

    public VideoTakeSnapShotEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession up to the base class along with the config.
     */
    public VideoTakeSnapShotEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column order here must match the Properties ordinals. IF NOT EXISTS turns a second call into
     * a no-op, and AUTOINCREMENT stops ids of deleted rows from being reused.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_TAKE_SNAP_SHOT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USERID\" TEXT," + //
                "\"ORGID\" TEXT," + //
                "\"DEVICEID\" TEXT," + //
                "\"VIDEONAME\" TEXT," + //
                "\"PICNAME\" TEXT," + //
                "\"PATH\" TEXT," + //
                "\"TIME\" TEXT," + //
                "\"LONGTIME\" INTEGER);");
    }

    /**
     * Without IF EXISTS, dropping a missing table makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_TAKE_SNAP_SHOT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Clearing comes first because fields that are null are not bound at all. A reused statement
     * would otherwise keep the previous entity's values in those slots.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoTakeSnapShotEntity entity) {
        stmt.clearBindings();

        // Parameters count from 1: id (ordinal 0) binds to 1, picname (ordinal 5) to 6, longtime
        // (ordinal 8) to 9.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String orgid = entity.getOrgid();
        if (orgid != null) {
            stmt.bindString(3, orgid);
        }

        String deviceid = entity.getDeviceid();
        if (deviceid != null) {
            stmt.bindString(4, deviceid);
        }

        String videoname = entity.getVideoname();
        if (videoname != null) {
            stmt.bindString(5, videoname);
        }

        String picname = entity.getPicname();
        if (picname != null) {
            stmt.bindString(6, picname);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }

        Long longtime = entity.getLongtime();
        if (longtime != null) {
            stmt.bindLong(9, longtime);
        }
    }

    /**
     * Adapts the Android statement so the same binding code serves both statement types.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoTakeSnapShotEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * The key comes from the first column of this entity's block; NULL yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Allocates a new entity and fills it via the overload below.
     */
    @Override
    public VideoTakeSnapShotEntity readEntity(Cursor cursor, int offset) {
        VideoTakeSnapShotEntity entity = new VideoTakeSnapShotEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Columns are read relative to offset; with offset 2, time (ordinal 7) comes from column 9.
     * NULL columns become null fields.
     */
    @Override
    public void readEntity(Cursor cursor, VideoTakeSnapShotEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLongtime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /**
     * The row id from the insert is the "_id" value, written back so the object now carries its
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(VideoTakeSnapShotEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(VideoTakeSnapShotEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; true when it already has a key.
     */
    @Override
    public boolean hasKey(VideoTakeSnapShotEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class set fields on existing instances, as the refill and key write-back do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
