/*
 * Persists RemmberUserEntity objects in the four-column REMMBER_USER_ENTITY table: an
 * autoincrement _id, LOGIN_NAME and LOGIN_PASS as text, and LOGIN_TIME as an integer. bindValues
 * and readEntity move the fields in Properties order, and updateKeyAfterInsert puts the generated
 * id back on the entity.
 */
package com.renverel.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnetra.manage.alarmmanagejp.bean.RemmberUserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RemmberUserEntityDao extends AbstractDao<RemmberUserEntity, Long> {

    public static final String TABLENAME = "REMMBER_USER_ENTITY";

    public static class Properties {
        /**
         * Ordinals 0 to 3 set the column order; loginTime, ordinal 3, is bound at index 4 and read
         * from offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property LoginPass = new Property(2, String.class, "loginPass", false, "LOGIN_PASS");
        public final static Property LoginTime = new Property(3, Long.class, "loginTime", false, "LOGIN_TIME");
    }

    public RemmberUserEntityDao(DaoConfig config) {
        super(config);
    }

    public RemmberUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns follow the Properties order; AUTOINCREMENT keeps SQLite from reusing the id
        // of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"REMMBER_USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"LOGIN_NAME\" TEXT," + //
                "\"LOGIN_PASS\" TEXT," + //
                "\"LOGIN_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper's upgrade passes true; with false, a missing table makes the statement
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMMBER_USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemmberUserEntity entity) {
        // Every parameter is NULL after this, so a null login name, password or time is written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }

        String loginPass = entity.getLoginPass();
        if (loginPass != null) {
            stmt.bindString(3, loginPass);
        }

        // LOGIN_TIME is a nullable Long, bound as an integer only when set.
        Long loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindLong(4, loginTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemmberUserEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Takes the key from the first column of this entity's slice of the row, starting at
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemmberUserEntity readEntity(Cursor cursor, int offset) {
        RemmberUserEntity entity = new RemmberUserEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemmberUserEntity entity, int offset) {
        // Each read checks isNull first, so the integer columns give null rather than 0 for SQL
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginPass(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(RemmberUserEntity entity, long rowId) {
        // After this, hasKey reports true and later updates or deletes can target the row by this
        // id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemmberUserEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemmberUserEntity entity) {
        // Requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, since the entity's fields can be set again after construction.
        return true;
    }

}
