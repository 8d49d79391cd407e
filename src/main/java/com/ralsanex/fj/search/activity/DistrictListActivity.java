/*
 * Shows two lists, the districts passed in and the blocks of the selected district. onCreate reads
 * the district list and starting position from the intent and binds the views. initSelection then
 * checks that district and fills the block list through showBlocks. Selection state lives in
 * selectedIndex, selectedCode and blockList. The adapters read this state on every getView, so
 * updating it and calling showBlocks refreshes the block list.
 */
package com.ralsanex.fj.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.AppUtils;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.util.List;

public class DistrictListActivity extends BaseActivity {
    @Bind(R.id.listview1)
    ListView listview1;
    @Bind(R.id.listview2)
    ListView listview2;
    int selectedIndex;
    List<OptionsBean.DistinctBlockOptionBean> districtOptions;
    String selectedCode;
    List<OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean> blockList;
    private Context context;
    private BlockAdapter blockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.search_fragment_list);
        ButterKnife.bind(this);

        // Requires a non-empty list under "list" and a valid index under "position" (default 0),
        // because initSelection calls get(selectedIndex) without a check.
        districtOptions = (List<OptionsBean.DistinctBlockOptionBean>) getIntent().getSerializableExtra("list");
        selectedIndex=getIntent().getIntExtra("position",0);
        setTitleText("城区");
        initViews();
        initSelection();
    }

    private void initViews() {
        listview2.setOnItemClickListener(new DistrictListItemListener(this));
    }

    /**
     * Must run after ButterKnife.bind, since it uses both lists; the blocks shown first belong to
     * the district at selectedIndex.
     */
    private void initSelection() {
        listview1.setAdapter(new DistrictAdapter());
        listview1.setSelection(selectedIndex);
        OptionsBean.DistinctBlockOptionBean.DataBean df = districtOptions.get(selectedIndex).getData();
        selectedCode = df.getCode();
        showBlocks(df.getBlock());
    }

    /**
     * The first call creates the adapter. Later calls only swap blockList, notify the existing
     * adapter and scroll back to the top, which works because BlockAdapter reads blockList each
     * time.
     */
    void showBlocks(List<OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean> list) {
        blockList = list;
        if (blockAdapter==null) {
            blockAdapter = new BlockAdapter();
            listview2.setAdapter(blockAdapter);
        } else {
            blockAdapter.notifyDataSetChanged();
            listview2.setSelection(0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    class BlockAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty.
            return blockList == null ? 0 : blockList.size();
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
            TextView tv;
            // Reuses the recycled TextView when there is one; convertView and tv are then the same
            // view.
            if (convertView == null) {
                tv = new TextView(context);
            } else {
                tv = (TextView) convertView;
            }
            tv.setTextColor(getResources().getColor(R.color.text_black));
            tv.setPadding(0, AppUtils.dipToPx(context, 12), 0, AppUtils.dipToPx(context, 12));
            tv.setText(blockList.get(position).getName());
            return convertView == null ? tv : convertView;
        }
    }

    class DistrictAdapter extends BaseAdapter {
        final DistrictListActivity activity = DistrictListActivity.this;


        @Override
        public int getCount() {
            return districtOptions == null ? 0 : districtOptions.size();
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
            // A fresh RadioButton is inflated for every row, so a check listener from an earlier
            // bind never carries over.
            RadioButton rb = (RadioButton) View.inflate(context, R.layout.item_subway, null);
            rb.setText(districtOptions.get(position).getName());
            // Only the row at selectedIndex is checked; setting the state before attaching the
            // listener keeps this bind from triggering it.
            if (position == selectedIndex) {
                rb.setChecked(true);
            }else{
                rb.setChecked(false);
            }
            rb.setOnCheckedChangeListener(new DistrictCheckedListener(this, position));
            return rb;
        }
    }

}
