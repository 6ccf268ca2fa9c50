/*
 * Maps AddressEntity objects to the ADDRESS_ENTITY SQLite table through greenDAO's AbstractDao,
 * with a Long primary key in the _id column. Properties, createTable, bindValues and readEntity
 * must all list the six columns in the same order. Statement parameters are 1-based while cursor
 * columns are read from the given offset, so parameter n pairs with column offset + n - 1. An
 * insert with a null id lets SQLite assign one, and updateKeyAfterInsert writes it back onto the
 * entity.
 */
package com.renverel.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnetra.manage.alarmmanagejp.bean.AddressEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AddressEntityDao extends AbstractDao<AddressEntity, Long> {

    public static final String TABLENAME = "ADDRESS_ENTITY";

    /**
     * Column metadata used for queries. Each ordinal is the column position that readEntity reads,
     * and the boolean marks the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PersonnelId = new Property(1, String.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property JobName = new Property(4, String.class, "jobName", false, "JOB_NAME");
        public final static Property ImgPath = new Property(5, String.class, "imgPath", false, "IMG_PATH");
    }

    public AddressEntityDao(DaoConfig config) {
        super(config);
    }

    public AddressEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, a repeated create is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"PERSONNEL_ID\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"PHONE\" TEXT," + //
                "\"JOB_NAME\" TEXT," + //
                "\"IMG_PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressEntity entity) {
        // Cleared first because the statement is reused; a null field is simply left unbound, so
        // it is stored as NULL rather than as a previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindString(2, personnelId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String jobName = entity.getJobName();
        if (jobName != null) {
            stmt.bindString(5, jobName);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(6, imgPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressEntity entity) {
        // Wraps the platform statement so both bindValues overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose columns for this entity do not start
        // at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressEntity readEntity(Cursor cursor, int offset) {
        AddressEntity entity = new AddressEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressEntity entity, int offset) {
        // Every column is null-checked, so missing values stay null in the entity instead of
        // becoming 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonnelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJobName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddressEntity entity, long rowId) {
        // Copies the SQLite row id into the entity so later updates and deletes can find the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressEntity entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
