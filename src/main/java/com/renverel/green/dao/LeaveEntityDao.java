/*
 * Converts between LeaveEntity objects and rows of the LEAVE_ENTITY table, whose twelve columns
 * start with an autoincrement _id. The Properties ordinals give the shared column order:
 * createTable declares columns in it, bindValues binds at ordinal + 1, and readEntity reads at
 * offset + ordinal. On insert a missing id stays NULL so SQLite generates it, and
 * updateKeyAfterInsert then copies that id onto the entity.
 */
package com.renverel.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnetra.manage.alarmmanagejp.bean.LeaveEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LeaveEntityDao extends AbstractDao<LeaveEntity, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LEAVE_ENTITY";

    public static class Properties {
        /**
         * Only Id carries the primary-key flag; the ordinals 0 to 11 have no gaps, and every later
         * index in this class is derived from them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PersonnelId = new Property(1, String.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property UserPersonnelId = new Property(2, String.class, "userPersonnelId", false, "USER_PERSONNEL_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property HolidayType = new Property(4, String.class, "holidayType", false, "HOLIDAY_TYPE");
        public final static Property StartTime = new Property(5, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, String.class, "endTime", false, "END_TIME");
        public final static Property DayNum = new Property(7, String.class, "dayNum", false, "DAY_NUM");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property HeadImg = new Property(9, String.class, "headImg", false, "HEAD_IMG");
        public final static Property Company = new Property(10, String.class, "company", false, "COMPANY");
        public final static Property UpdateTime = new Property(11, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    public LeaveEntityDao(DaoConfig config) {
        super(config);
    }

    public LeaveEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from _id and UPDATE_TIME, every column is TEXT, so values such as START_TIME,
        // END_TIME and DAY_NUM are stored as the strings the entity holds.
        db.execSQL("CREATE TABLE " + constraint + "\"LEAVE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"PERSONNEL_ID\" TEXT," + //
                "\"USER_PERSONNEL_ID\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"HOLIDAY_TYPE\" TEXT," + //
                "\"START_TIME\" TEXT," + //
                "\"END_TIME\" TEXT," + //
                "\"DAY_NUM\" TEXT," + //
                "\"REMARK\" TEXT," + //
                "\"HEAD_IMG\" TEXT," + //
                "\"COMPANY\" TEXT," + //
                "\"UPDATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping an absent table does not fail; DevOpenHelper
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEAVE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LeaveEntity entity) {
        // Resets all twelve parameters to NULL before the conditional binds below.
        stmt.clearBindings();

        // Binding an id makes the statement write that exact key; leaving it null lets SQLite
        // choose.
        Long id = entity.getId();
        if (id != null) {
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

        String holidayType = entity.getHolidayType();
        if (holidayType != null) {
            stmt.bindString(5, holidayType);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }

        String dayNum = entity.getDayNum();
        if (dayNum != null) {
            // dayNum is ordinal 7 in Properties, hence bind index 8 here and cursor offset + 7 in
            // readEntity.
            stmt.bindString(8, dayNum);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(10, headImg);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(11, company);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // The last index, 12, equals the column count; adding a field means extending
            // Properties, createTable, this method and readEntity together.
            stmt.bindLong(12, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LeaveEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which sits first in the row at the given offset; a NULL there
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LeaveEntity readEntity(Cursor cursor, int offset) {
        // Builds a blank entity and delegates to the overload below so both share one column
        // mapping.
        LeaveEntity entity = new LeaveEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LeaveEntity entity, int offset) {
        // With offset 0, remark comes from column 8 and company from column 10; each nullable read
        // returns null for SQL NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonnelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPersonnelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHolidayType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDayNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompany(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(LeaveEntity entity, long rowId) {
        // rowId is the key SQLite produced for the insert, boxed here as the returned Long.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LeaveEntity entity) {
        // Null-safe: a null entity has no key and yields null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LeaveEntity entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao refresh existing LeaveEntity instances through their setters.
        return true;
    }

}
