/*
 * greenDAO mapping between ErrorMsg and the ERROR_MSG table. The column order _id, MSG, TIME is
 * shared by the Properties ordinals, statement positions 1 to 3 and cursor offsets 0 to 2, so all
 * three must change together. A null id or msg is left unbound on write and is read back as null.
 */
package com.ixvera.yonghezhihui.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ERROR_MSG".
 */
public class ErrorMsgDao extends AbstractDao<ErrorMsg, Long> {

    public static final String TABLENAME = "ERROR_MSG";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; _id is
         * the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Msg = new Property(1, String.class, "msg", false, "MSG");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }

    public ErrorMsgDao(DaoConfig config) {
        super(config);
    }

    public ErrorMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when none is bound. TIME is NOT NULL to match the
        // primitive long field.
        db.execSQL("CREATE TABLE " + constraint + "\"ERROR_MSG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MSG\" TEXT," +
                "\"TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERROR_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrorMsg entity) {
        // Clearing first matters because a null id or msg is skipped below. Without it, a reused
        // statement would keep the previous entity's value, while a cleared slot binds as SQL
        // NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(2, msg);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ErrorMsg entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(2, msg);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so index 0 here is offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ErrorMsg readEntity(Cursor cursor, int offset) {
        return new ErrorMsg(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ErrorMsg entity, int offset) {
        // Refills an existing object in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ErrorMsg entity, long rowId) {
        // Writes the new row id back, so after an insert the entity has an id and later updates
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ErrorMsg entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ErrorMsg entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on stored entities.
        return true;
    }
}
