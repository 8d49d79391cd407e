/*
 * Screen listing stored request records, newest first. onCreate loads up to 100 rows through the
 * ORMLite record DAO and shows each row's URL and params in a ListView. Tapping a row opens the
 * detail screen for that record. A failed query is only logged, and the list then gets no adapter.
 */
package cn.com.quademex.utils.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quademex.R;
import cn.com.quademex.base.BaseFrameworkActivity;
import cn.com.quademex.utils.db.FrameworkDbHelper;
import cn.com.quademex.utils.db.bean.RecordBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class RecordActivity extends BaseFrameworkActivity {

    private FrameworkDbHelper dbHelper;

    private Dao<RecordBean, Integer> recordDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(this, R.layout.record_activity, null);
        addView(root);
        setTitleText("请求记录");
        dbHelper = FrameworkDbHelper.getInstance(this);
        recordDao = dbHelper.getRecordDao();
        try {
            // Sorted by id descending and capped at 100. With ids 1 to 250 stored, ids 250 down to
            // 151 are shown.
            List<RecordBean> recordBeans = recordDao.queryBuilder().orderBy("id", false).limit(100L).query();
            ListView listView = (ListView) findViewById(R.id.listview);
            listView.setAdapter(new RecordAdapter(recordBeans));
            // The adapter and the click listener share one list, so a given position refers to the
            // same record in both.
            listView.setOnItemClickListener(new RecordItemClickListener(this, recordBeans));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 历史记录适配器
     */
    private class RecordAdapter extends BaseAdapter {

        private List<RecordBean> records;

        public RecordAdapter(List<RecordBean> list) {
            records = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView has no recycled view. The holder saved in
            // the tag spares repeated findViewById calls when a row is reused.
            if (convertView == null) {
                ViewHolder viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(RecordActivity.this).inflate(R.layout.record_listitem, null, false);
                viewHolder.urlView = (TextView) convertView.findViewById(R.id.url_tv);
                viewHolder.paramView = (TextView) convertView.findViewById(R.id.param_tv);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            // The position indexes the list directly, within the range that getCount reports.
            RecordBean recordBean = records.get(position);
            viewHolder.urlView.setText(recordBean.getUrl());
            viewHolder.paramView.setText(recordBean.getParams());
            return convertView;
        }

        public class ViewHolder {
            TextView urlView;
            TextView paramView;
        }
    }
}
