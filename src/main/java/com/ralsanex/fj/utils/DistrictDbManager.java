/*
 * Reads and writes district rows through the DAO from DatabaseHelper, scoping every query and
 * delete to the city in AppContext.cityCode at call time. Each row carries a selected value, which
 * CityDataManager seeds as 1 for focus entries and 0 for the rest, and an orderId for order within
 * that group. SQL errors are printed and swallowed, so queries then return an empty list and
 * writes do nothing.
 */
package com.ralsanex.fj.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.home.bean.DistrictBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DistrictDbManager {
    private static DistrictDbManager instance;

    private Dao<DistrictBean, Integer> districtDao;
    private DatabaseHelper database;

    /**
     * 构造方法
     *
     * @param context
     *         上下文
     */
    private DistrictDbManager(Context context) {
        // The application context keeps the singleton from holding an activity.
        database = DatabaseHelper.getInstance(context.getApplicationContext());
        districtDao = database.getDistrictDao();
    }

    /**
     * @param context
     * @return 一般的结构是所有的模块下所有页面的context都是Activity,而这个拿到Application的context
     */
    public static DistrictDbManager getInstance(Context context) {
        // The first caller's context is used; later ones are ignored.
        if (instance == null) {
            instance = new DistrictDbManager(context);
        }
        return instance;
    }

    /**
     * 插入
     */
    public void insertDistrict(String name, String code, int id, int select) {
        try {// 数据插入
            DistrictBean item = new DistrictBean();
            item.setName(name);
            item.setCitycode(AppContext.cityCode);
            item.setCode(code);
            item.setOrderId(id);
            item.setSelected(select);
            // Inserts a new row on each call; storing the same code twice yields two rows.
            districtDao.create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public List<DistrictBean> queryBySelected(int select) {
        List<DistrictBean> districtBeans = new ArrayList<>();
        try {// 数据查询
            // Both filters are joined with and, so rows of another city never match.
            districtBeans = districtDao.queryBuilder().where().eq("citycode", AppContext.cityCode).and().eq("selected", select).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return districtBeans;
    }

    public List<DistrictBean> queryAll() {
        List<DistrictBean> districtBeans = new ArrayList<>();
        try {// 数据查询

            districtBeans = districtDao.queryBuilder().where().eq("citycode", AppContext.cityCode).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return districtBeans;
    }

    /**
     * Removes every row of the current city that has the given selected value.
     */
    public void deleteBySelected(int id, int select) {
        try {
            // 清除
            DeleteBuilder<DistrictBean, Integer> db = districtDao.deleteBuilder();
            Where<DistrictBean, Integer> where = db.where();
            where.eq("citycode", AppContext.cityCode).and().eq("selected", select);
            db.delete();


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows of other cities are kept.
     */
    public void deleteAll() {
        try {
            DeleteBuilder<DistrictBean, Integer> db = districtDao.deleteBuilder();
            Where<DistrictBean, Integer> where = db.where();
            where.eq("citycode", AppContext.cityCode);
            db.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inserts the given objects themselves, overwriting their citycode, orderId and selected in
     * place, with orderId set to the list position. A failed item is printed and the loop goes on.
     */
    public void saveList(List<DistrictBean> list, int select) {
        for (int i =0;i<list.size();i++) {
            try {
                DistrictBean item = list.get(i);
                item.setName(list.get(i).getName());
                item.setCitycode(AppContext.cityCode);
                item.setCode(list.get(i).getCode());
                item.setOrderId(i);
                item.setSelected(select);
                districtDao.create(item);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
