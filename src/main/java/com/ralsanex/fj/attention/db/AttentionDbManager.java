/*
 * Stores followed items locally through an ORMLite DAO, keyed by an int type plus an attentionId
 * string, with the item's data kept as a JSON string. A single lazily created instance shares one
 * DAO taken from DatabaseHelper. saveAttention is the upsert entry point: it queries for the key,
 * then updates the json column or creates a new row. Each method catches SQLException, prints it
 * and returns a default value instead of throwing.
 */
package com.ralsanex.fj.attention.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.ralsanex.fj.attention.bean.AttentionBean;
import com.ralsanex.fj.utils.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注数据的本地缓存
 */
public class AttentionDbManager {
	private static AttentionDbManager instance;
	private Dao<AttentionBean, Integer> dao;
	private DatabaseHelper dbHelper;
	

	private AttentionDbManager(Context context){
		// Uses the application context so the shared instance does not keep an Activity alive.
		dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
		dao = dbHelper.getAttentionDao();
	}
	public static AttentionDbManager getInstance(Context context){
		// Creates the instance on first call only; later calls ignore their context argument.
		if (instance == null) {
			instance = new AttentionDbManager(context);
		}
		return instance;
	}
	
	/**
	 *  保存关注数据，已存在时更新
	 *  @param type 关注类型
	 *  @param attentionId 关注id
	 *  @param json 数据
	 */
	public int saveAttention(int type,String attentionId,String json){
		AttentionBean bean = null;
		int i = 0;
		try {
			List<AttentionBean> attentionBeans = queryAttention(type,attentionId);
			// With one or more matches, the method updates every matching row's json and returns
			// the count updated. With none, it inserts a new bean and returns the count from
			// create, or 0 if an SQLException was caught.
			if(attentionBeans.size() != 0){
				i = updateAttention(type,attentionId,json);
			}else{
				 bean = new AttentionBean();
				bean.setAttentionId(attentionId);
				bean.setType(type);
				bean.setJson(json);
				i = dao.create(bean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 *  更新关注数据
	 *  @param type 关注类型
	 *  @param attentionId 关注id
	 *  @param json 数据
	 */
	public int updateAttention(int type,String attentionId,String json){
		AttentionBean bean = null;
		int i = 0;
		try {
			 bean = new AttentionBean();
			bean.setAttentionId(attentionId);
			bean.setType(type);
			bean.setJson(json);
			UpdateBuilder<AttentionBean, Integer> updateBuilder = dao.updateBuilder();
			// Updates only the json column of rows matching both type and attentionId; the bean
			// built above is not passed to the update.
			updateBuilder.where().eq("type", type).and().eq("attentionId", attentionId);
			updateBuilder.updateColumnValue("json", json);
			i = updateBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	
	/**
	 *  根据关注类型查询数据
	 *  @param type 关注类型
	 */
	public List<AttentionBean> queryByType(int type){
		// Starts with an empty list so a failed query returns it instead of null.
		List<AttentionBean> list = new ArrayList<AttentionBean>();
		try {
			// Passing false orders by id descending, so the highest id comes first.
			list = dao.queryBuilder().orderBy("id", false).where().eq("type", type).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 *  根据关注id和关注类型查询数据是否已存在
	 */
	public List<AttentionBean> queryAttention(int type,String attentionId){
		// Unlike queryByType, this returns null when the query throws.
		List<AttentionBean> list = null;
		try {
			list = dao.queryBuilder().where().eq("attentionId", attentionId).and().eq("type", type).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 *  根据关注id和关注类型删除缓存数据
	 */
	public int deleteAttention(int type,String attentionId){
		DeleteBuilder<AttentionBean, Integer> deleteBuilder=null;
		int i = 0;
		try {
			deleteBuilder = dao.deleteBuilder();
			deleteBuilder.where().eq("attentionId", attentionId).and().eq("type", type);
			// Returns the number of rows removed; 0 means no row had that key or the delete
			// failed.
			i = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
}
