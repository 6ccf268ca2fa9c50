/*
 * Maps SignTemporaryPeopleEntity objects to the four-column SIGN_TEMPORARY_PEOPLE_ENTITY table.
 * arrangePlanId and signTaskId are primitive long: they are declared NOT NULL in createTable,
 * always bound in bindValues and read without a null check in readEntity. The optional _id and
 * name are bound only when non-null and read back as null for SQL NULL, and updateKeyAfterInsert
 * stores the generated id.
 */
package com.renverel.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPeopleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SignTemporaryPeopleEntityDao extends AbstractDao<SignTemporaryPeopleEntity, Long> {

    public static final String TABLENAME = "SIGN_TEMPORARY_PEOPLE_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class, not Long.class: this property is primitive and cannot be null, which matches
         * the NOT NULL column below.
         */
        public final static Property ArrangePlanId = new Property(1, long.class, "arrangePlanId", false, "ARRANGE_PLAN_ID");
        public final static Property SignTaskId = new Property(2, long.class, "signTaskId", false, "SIGN_TASK_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public SignTemporaryPeopleEntityDao(DaoConfig config) {
        super(config);
    }

    public SignTemporaryPeopleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on the two id columns matches their primitive Java type, so a row can never
        // hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN_TEMPORARY_PEOPLE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ARRANGE_PLAN_ID\" INTEGER NOT NULL ," + //
                "\"SIGN_TASK_ID\" INTEGER NOT NULL ," + //
                "\"NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGN_TEMPORARY_PEOPLE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SignTemporaryPeopleEntity entity) {
        // Sets every parameter to NULL first; only id and name can stay that way, because the two
        // long values are bound unconditionally.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, as the Property type is primitive long; ordinal 1 gives
        // index 2, and signTaskId's ordinal 2 gives index 3.
        stmt.bindLong(2, entity.getArrangePlanId());
        stmt.bindLong(3, entity.getSignTaskId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SignTemporaryPeopleEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the nullable key from the first column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SignTemporaryPeopleEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the overload below.
        SignTemporaryPeopleEntity entity = new SignTemporaryPeopleEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SignTemporaryPeopleEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read directly with getLong because the NOT NULL columns never hold NULL; with offset 0,
        // arrangePlanId is column 1 and signTaskId is column 2.
        entity.setArrangePlanId(cursor.getLong(offset + 1));
        entity.setSignTaskId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SignTemporaryPeopleEntity entity, long rowId) {
        // Puts the generated row id on the entity so hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SignTemporaryPeopleEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SignTemporaryPeopleEntity entity) {
        // Needs a non-null entity; getKey above tolerates null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True: instances can be updated in place through their setters.
        return true;
    }

}
