/*
 * Opens the process-wide ORMLite database sina_fj.db, with tables for search results, attentions,
 * IM user info and districts. getInstance hands out one shared helper, and the DAO getters build
 * their DAO on first use and cache it. Errors while creating tables or DAOs are printed rather
 * than thrown, so a getter can return null and will retry on its next call.
 */
package com.ralsanex.fj.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ralsanex.fj.attention.bean.AttentionBean;
import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.rongCloud.ImUserInfo;
import com.ralsanex.fj.search.bean.SearchResultBean;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "sina_fj.db";
    /**
     * Raising this makes onUpgrade drop and recreate all four tables, discarding their rows.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Cached DAOs, null until first requested or after a failed attempt.
     */
    private Dao<AttentionBean, Integer> attentionDao;
    private Dao<DistrictBean, Integer> districtDao;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource source) {
        try {
            // 创建数据库
            TableUtils.createTableIfNotExists(connectionSource, SearchResultBean.class);
            TableUtils.createTableIfNotExists(connectionSource, AttentionBean.class);
            TableUtils.createTableIfNotExists(connectionSource, ImUserInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, DistrictBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors from tables that do not exist.
            TableUtils.dropTable(connectionSource, SearchResultBean.class, true);
            TableUtils.dropTable(connectionSource, AttentionBean.class, true);
            TableUtils.dropTable(connectionSource, ImUserInfo.class, true);
            TableUtils.dropTable(connectionSource, DistrictBean.class, true);
            // Recreates the tables through the same createTableIfNotExists calls used on first
            // install.
            onCreate(db, connectionSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context of the first call is kept for the life of the process, and later contexts are
     * ignored; DistrictDbManager passes the application context.
     */
    public synchronized static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    public Dao<AttentionBean, Integer> getAttentionDao() {
        if (null == attentionDao) {
            try {
                attentionDao = getDao(AttentionBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return attentionDao;
    }

    public Dao<DistrictBean, Integer> getDistrictDao() {
        if (null == districtDao) {
            try {
                districtDao = getDao(DistrictBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return districtDao;
    }
}
