/*
 * Maps ReportOffOnline entities to rows of one SQLite table for greenDAO. Four orders must agree,
 * with id first and isUpload last: the Properties ordinals, the column order in createTable, the
 * 1-based bind indexes and the 0-based cursor offsets. greenDAO calls bindValues on insert and
 * update, readEntity on query, and updateKeyAfterInsert to copy the new row id back into the
 * entity. Null strings are left unbound and read back as null, and isUpload is stored as 0 or 1.
 */
package com.velvelor.aihealthapp.modle.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REPORT_OFF_ONLINE", in the form greenDAO's generator gives.
 */
public class ReportOffOnlineDao extends AbstractDao<ReportOffOnline, Long> {

    /**
     * Must match the table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "REPORT_OFF_ONLINE";

    /**
     * Properties of entity ReportOffOnline; column indexes follow the ordinals.
     */
    public static class Properties {
        /**
         * Ordinal 0 and pk true: the key column is named _id, the name Android cursor adapters
         * expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CheckUserName = new Property(1, String.class, "checkUserName", false, "CHECK_USER_NAME");
        public final static Property CheckUserSex = new Property(2, String.class, "checkUserSex", false, "CHECK_USER_SEX");
        public final static Property CheckName = new Property(3, String.class, "checkName", false, "CHECK_NAME");
        public final static Property CheckTime = new Property(4, String.class, "checkTime", false, "CHECK_TIME");
        public final static Property File = new Property(5, String.class, "file", false, "FILE");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property PackageNo = new Property(7, String.class, "packageNo", false, "PACKAGE_NO");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property CustomerRelCertificate = new Property(9, String.class, "customerRelCertificate", false, "CUSTOMER_REL_CERTIFICATE");
        public final static Property SnCode = new Property(10, String.class, "snCode", false, "SN_CODE");
        public final static Property CheckNumber = new Property(11, String.class, "checkNumber", false, "CHECK_NUMBER");
        /**
         * Primitive boolean matches the NOT NULL column. Reordering these entries without changing
         * the bind and read indexes would mix up the columns.
         */
        public final static Property IsUpload = new Property(12, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public ReportOffOnlineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the call works on a database that already has the table.
        // DaoMaster.OpenHelper.onCreate passes false, since the file is new there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing a deleted row's id, so a new report never takes
        // the id of a removed one.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_OFF_ONLINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHECK_USER_NAME\" TEXT," + // 1: checkUserName
                "\"CHECK_USER_SEX\" TEXT," + // 2: checkUserSex
                "\"CHECK_NAME\" TEXT," + // 3: checkName
                "\"CHECK_TIME\" TEXT," + // 4: checkTime
                "\"FILE\" TEXT," + // 5: file
                "\"TOKEN\" TEXT," + // 6: token
                "\"PACKAGE_NO\" TEXT," + // 7: packageNo
                "\"TYPE\" TEXT," + // 8: type
                "\"CUSTOMER_REL_CERTIFICATE\" TEXT," + // 9: customerRelCertificate
                "\"SN_CODE\" TEXT," + // 10: snCode
                "\"CHECK_NUMBER\" TEXT," + // 11: checkNumber
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 12: isUpload
    }

    /** Drops the database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws; DevOpenHelper passes
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_OFF_ONLINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportOffOnline entity) {
        // greenDAO reuses its statements, and a null field skips its bind. Without this clear, the
        // previous entity's value would stay bound in that slot.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite picks the next id, for
        // example 1 in an empty table.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each bind index is the property ordinal plus one, since SQLite parameters start at 1:
        // checkUserName, ordinal 1, binds at 2.
        bindString(stmt, 2, entity.getCheckUserName());
        bindString(stmt, 3, entity.getCheckUserSex());
        bindString(stmt, 4, entity.getCheckName());
        bindString(stmt, 5, entity.getCheckTime());
        bindString(stmt, 6, entity.getFile());
        bindString(stmt, 7, entity.getToken());
        bindString(stmt, 8, entity.getPackageNo());
        bindString(stmt, 9, entity.getType());
        bindString(stmt, 10, entity.getCustomerRelCertificate());
        bindString(stmt, 11, entity.getSnCode());
        bindString(stmt, 12, entity.getCheckNumber());
        // true binds 1 and false binds 0. The column is NOT NULL, so this field is always bound.
        stmt.bindLong(13, entity.getIsUpload() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportOffOnline entity) {
        // Wraps the raw Android statement so both overloads share the one binding body above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Skipping a null leaves that parameter NULL only because bindValues cleared all bindings
     * first.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReportOffOnline readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument form, so the column
        // mapping lives in one place.
        ReportOffOnline entity = new ReportOffOnline();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReportOffOnline entity, int offset) {
        // Cursor offsets match the ordinals directly, one less than the bind index for the same
        // field: file is bound at 6 and read at offset plus 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCheckUserName(readString(cursor, offset + 1));
        entity.setCheckUserSex(readString(cursor, offset + 2));
        entity.setCheckName(readString(cursor, offset + 3));
        entity.setCheckTime(readString(cursor, offset + 4));
        entity.setFile(readString(cursor, offset + 5));
        entity.setToken(readString(cursor, offset + 6));
        entity.setPackageNo(readString(cursor, offset + 7));
        entity.setType(readString(cursor, offset + 8));
        entity.setCustomerRelCertificate(readString(cursor, offset + 9));
        entity.setSnCode(readString(cursor, offset + 10));
        entity.setCheckNumber(readString(cursor, offset + 11));
        // Any non-zero stored value reads as true. The NOT NULL column means every row holds 0 or
        // 1 here.
        entity.setIsUpload(cursor.getShort(offset + 12) != 0);
    }

    private static String readString(Cursor cursor, int index) {
        // The isNull check makes a NULL column come back as a null String.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(ReportOffOnline entity, long rowId) {
        // Writes the new row id into the entity so later update or delete calls find the row; the
        // first insert into an empty table sets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReportOffOnline entity) {
        // A null entity gives a null key here, while hasKey throws on one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReportOffOnline entity) {
        // Throws on a null entity, and returns false before the first insert, while id is still
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update calls on this entity type in place.
        return true;
    }
}
