/*
 * Reads and writes SecurityEntryEntity objects in the SECURITY_ENTRY_ENTITY table, which holds
 * fifteen columns: the autoincrement _id, thirteen TEXT fields and an integer UPDATE_TIME.
 * Properties assigns ordinals 0 to 14, and the rest of the class follows them. createTable lists
 * the columns in that order, bindValues binds each non-null field at ordinal + 1, and readEntity
 * reads it at offset + ordinal. A new row's id is left for SQLite to generate and is copied onto
 * the entity by updateKeyAfterInsert.
 */
package com.renverel.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnetra.manage.alarmmanagejp.bean.SecurityEntryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SecurityEntryEntityDao extends AbstractDao<SecurityEntryEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SECURITY_ENTRY_ENTITY";

    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the bind and read code below index by the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PersonnelId = new Property(1, String.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(3, String.class, "sex", false, "SEX");
        /**
         * Brith is used as the field, accessor and column name alike, so the spelling must stay
         * the same in all of them.
         */
        public final static Property Brith = new Property(4, String.class, "brith", false, "BRITH");
        public final static Property IdCard = new Property(5, String.class, "idCard", false, "ID_CARD");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Hiredate = new Property(7, String.class, "hiredate", false, "HIREDATE");
        public final static Property Job = new Property(8, String.class, "job", false, "JOB");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property HeadImg = new Property(10, String.class, "headImg", false, "HEAD_IMG");
        public final static Property Contract = new Property(11, String.class, "contract", false, "CONTRACT");
        public final static Property Credentials = new Property(12, String.class, "credentials", false, "CREDENTIALS");
        public final static Property Company = new Property(13, String.class, "company", false, "COMPANY");
        public final static Property UpdateTime = new Property(14, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    public SecurityEntryEntityDao(DaoConfig config) {
        super(config);
    }

    public SecurityEntryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SEX, BRITH, HIREDATE and STATUS are TEXT columns, so they are stored as the strings
        // given; only _id and UPDATE_TIME are INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"SECURITY_ENTRY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"PERSONNEL_ID\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"SEX\" TEXT," + //
                "\"BRITH\" TEXT," + //
                "\"ID_CARD\" TEXT," + //
                "\"PHONE\" TEXT," + //
                "\"HIREDATE\" TEXT," + //
                "\"JOB\" TEXT," + //
                "\"STATUS\" TEXT," + //
                "\"HEAD_IMG\" TEXT," + //
                "\"CONTRACT\" TEXT," + //
                "\"CREDENTIALS\" TEXT," + //
                "\"COMPANY\" TEXT," + //
                "\"UPDATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECURITY_ENTRY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecurityEntryEntity entity) {
        // After this reset every parameter is NULL, so each field below that is null gets stored
        // as NULL.
        stmt.clearBindings();

        // With no id bound, the autoincrement key supplies one on insert; with an id, that row key
        // is used as given.
        Long id = entity.getId();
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

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String brith = entity.getBrith();
        if (brith != null) {
            stmt.bindString(5, brith);
        }

        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(6, idCard);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String hiredate = entity.getHiredate();
        if (hiredate != null) {
            stmt.bindString(8, hiredate);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(9, job);
        }

        String status = entity.getStatus();
        if (status != null) {
            // Worked example: status has ordinal 9, so it binds at index 10 here and is read at
            // offset + 9.
            stmt.bindString(10, status);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(11, headImg);
        }

        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(12, contract);
        }

        String credentials = entity.getCredentials();
        if (credentials != null) {
            stmt.bindString(13, credentials);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(14, company);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // Index 15 is the last of the fifteen columns; a new field needs a new ordinal, a
            // column in createTable, a bind here and a read in readEntity.
            stmt.bindLong(15, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecurityEntryEntity entity) {
        // Android's SQLiteStatement is wrapped so this path reuses the binding logic above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; with an offset of 5 it is read from
        // column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SecurityEntryEntity readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the overload below, so both read paths share one mapping.
        SecurityEntryEntity entity = new SecurityEntryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SecurityEntryEntity entity, int offset) {
        // All fifteen reads check isNull, since no column is NOT NULL; with offset 0, headImg
        // comes from column 10 and credentials from column 12.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonnelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrith(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdCard(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHiredate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJob(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeadImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContract(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCredentials(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompany(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(SecurityEntryEntity entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so the in-memory entity and its row
        // share the same key from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SecurityEntryEntity entity) {
        // Returns null rather than failing when entity is null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SecurityEntryEntity entity) {
        // Dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity exposes setters, which readEntity(cursor, entity, offset) uses
        // to refresh an instance in place.
        return true;
    }

}
