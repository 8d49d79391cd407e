/*
 * Opens the framework's own SQLite database through OrmLite, creates the record table on first
 * open, and hands out one shared helper and one cached DAO for that table. RecordInterceptor saves
 * its rows through this DAO.
 */
package cn.com.quademex.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import cn.com.quademex.utils.db.bean.RecordBean;

/**
 * Singleton OrmLite helper for the framework's own table, the request records.
 */
public class FrameworkDbHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "framework.db";
    /**
     * Raising this version runs onUpgrade, which drops the record table and every stored record
     * with it.
     */
    private static final int DATABASE_VERSION = 1;
    private Dao<RecordBean, Integer> recordDao;
    private static FrameworkDbHelper instance;

    private FrameworkDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource source) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, RecordBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a missing table does not stop the rebuild.
            TableUtils.dropTable(connectionSource, RecordBean.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two threads cannot each build a helper; the application context means the
     * static field holds on to no activity.
     */
    public synchronized static FrameworkDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FrameworkDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Created on first use. If getDao throws, null is returned and the next call tries again.
     */
    public Dao<RecordBean, Integer> getRecordDao() {
        if (null == recordDao) {
            try {
                recordDao = getDao(RecordBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return recordDao;
    }
}
