/*
 * Maps DimissionEntity objects to the DIMISSION_ENTITY table for greenDAO. Properties fixes each
 * field's ordinal, which is both its cursor column offset and, plus one, its bind index, and
 * createTable declares the columns in that same order. bindValues writes an entity into an insert
 * or update statement, readEntity fills one from a cursor row, and updateKeyAfterInsert stores the
 * generated row id back, so all three must stay in step with the Properties list.
 */
package com.renverel.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnetra.manage.alarmmanagejp.bean.DimissionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DimissionEntityDao extends AbstractDao<DimissionEntity, Long> {

    public static final String TABLENAME = "DIMISSION_ENTITY";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the _id
         * column is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PersonnelId = new Property(1, String.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property UserPersonnelId = new Property(2, String.class, "userPersonnelId", false, "USER_PERSONNEL_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property DimissionTime = new Property(4, String.class, "dimissionTime", false, "DIMISSION_TIME");
        public final static Property LeaveRemark = new Property(5, String.class, "leaveRemark", false, "LEAVE_REMARK");
        public final static Property HeadImg = new Property(6, String.class, "headImg", false, "HEAD_IMG");
        public final static Property Company = new Property(7, String.class, "company", false, "COMPANY");
        public final static Property UpdateTime = new Property(8, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    public DimissionEntityDao(DaoConfig config) {
        super(config);
    }

    public DimissionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, since reads go by position;
        // AUTOINCREMENT makes SQLite pick a fresh id that is never reused when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DIMISSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"PERSONNEL_ID\" TEXT," + //
                "\"USER_PERSONNEL_ID\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"DIMISSION_TIME\" TEXT," + //
                "\"LEAVE_REMARK\" TEXT," + //
                "\"HEAD_IMG\" TEXT," + //
                "\"COMPANY\" TEXT," + //
                "\"UPDATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIMISSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DimissionEntity entity) {
        // Resets every parameter to NULL, so each field skipped below for being null is stored as
        // NULL and no value from an earlier binding remains.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which lets the autoincrement key assign one on
            // insert.
            stmt.bindLong(1, id);
        }

        String personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindString(2, personnelId);
        }

        String userPersonnelId = entity.getUserPersonnelId();
        if (userPersonnelId != null) {
            stmt.bindString(3, userPersonnelId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String dimissionTime = entity.getDimissionTime();
        if (dimissionTime != null) {
            stmt.bindString(5, dimissionTime);
        }

        String leaveRemark = entity.getLeaveRemark();
        if (leaveRemark != null) {
            stmt.bindString(6, leaveRemark);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(7, headImg);
        }

        String company = entity.getCompany();
        if (company != null) {
            // Worked example: company has ordinal 7, so it binds at index 8 here and is read back
            // at offset + 7.
            stmt.bindString(8, company);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DimissionEntity entity) {
        // Wraps the raw Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0 the key is
        // column 0, and a query that puts these columns after three others would pass 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DimissionEntity readEntity(Cursor cursor, int offset) {
        DimissionEntity entity = new DimissionEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DimissionEntity entity, int offset) {
        // Every column, including the key and UPDATE_TIME, is nullable, so each read checks isNull
        // and sets null instead of a default.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonnelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPersonnelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDimissionTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLeaveRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompany(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(DimissionEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so after an insert the entity has a key and hasKey
        // returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DimissionEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DimissionEntity entity) {
        // Unlike getKey, this dereferences entity and needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because entities here have setters, which readEntity(cursor, entity, offset) uses
        // to overwrite an existing instance.
        return true;
    }

}
