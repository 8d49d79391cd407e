/*
 * Two-pane subway picker. The left list shows the lines passed in the "list" extra, and the right
 * list shows the blocks of the selected line. onCreate reads the options and the starting
 * position, then draws that line and its blocks. Taps on blocks go to SubwayItemClickListener, and
 * line check changes go to SubwayOptionCheckListener. BlockAdapter reads the shared blocks field
 * on every draw, so showBlocks replaces that field before notifying.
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

import com.ralsanex.fj.utils.AppUtils;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.util.List;

public class SubwayListActivity extends BaseActivity {

    @Bind(R.id.listview1)
    ListView listview1;
    @Bind(R.id.listview2)
    ListView listview2;

    List<OptionsBean.SubwayOptionBean> subwayOptions;
    /**
     * Blocks of the current line; BlockAdapter reads them by position and showBlocks replaces
     * them.
     */
    List<OptionsBean.SubwayOptionBean.DataBean.BlockBean> blocks;
    /**
     * Index of the line drawn as checked; it starts from the "position" extra.
     */
    int selectedIndex;
    private Context context;
    private BlockAdapter blockAdapter;
    /**
     * Code of the currently shown line.
     */
    String selectedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(R.layout.search_fragment_list);
        ButterKnife.bind(this);
        // Expects the "list" extra to hold the options; without it showSelectedLine fails. The position
        // defaults to 0.
        subwayOptions = (List<OptionsBean.SubwayOptionBean>) getIntent().getSerializableExtra("list");
        selectedIndex = getIntent().getIntExtra("position", 0);

        setTitleText("地铁");

        initViews();
        showSelectedLine();

    }

    private void initViews() {
        listview2.setOnItemClickListener(new SubwayItemClickListener(this));
    }

    /**
     * setSelection scrolls the line list so the starting line is visible; for example, position 3
     * brings the fourth line into view.
     */
    private void showSelectedLine() {
        listview1.setAdapter(new SubwayAdapter());
        listview1.setSelection(selectedIndex);
        OptionsBean.SubwayOptionBean.DataBean data = subwayOptions.get(selectedIndex).getData();
        selectedCode = data.getCode();
        showBlocks(data.getBlock());
    }

    // Also called by the line check listener when another line is selected
    void showBlocks(List<OptionsBean.SubwayOptionBean.DataBean.BlockBean> blocks) {
        this.blocks = blocks;
        // The first call creates and attaches the adapter. Later calls reuse it, because it reads
        // this.blocks, and scroll the block list back to the top.
        if (blockAdapter == null) {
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

    class SubwayAdapter extends BaseAdapter {
        /**
         * Lets code that holds only this adapter, such as the SubwayOptionCheckListener given to
         * each row, reach the activity.
         */
        final SubwayListActivity activity = SubwayListActivity.this;

        @Override
        public int getCount() {
            return subwayOptions == null ? 0 : subwayOptions.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read by position straight from subwayOptions, not through getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new RadioButton is inflated on every call instead of reusing convertView. Its
            // checked state is set before the listener is attached, so drawing a row never fires
            // the check listener.
            RadioButton textView = (RadioButton) View.inflate(context, R.layout.item_subway, null);
            textView.setText(subwayOptions.get(position).getName());
            if (position == selectedIndex) {
                textView.setChecked(true);
            } else {
                textView.setChecked(false);
            }
            textView.setOnCheckedChangeListener(new SubwayOptionCheckListener(this, position));
            return textView;
        }
    }

    class BlockAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return blocks == null ? 0 : blocks.size();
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
            TextView textView;
            // Rows reuse convertView and are restyled on each draw: black text and 12dp vertical
            // padding, converted to pixels.
            if (convertView == null) {
                textView = new TextView(context);
            } else {
                textView = (TextView) convertView;
            }
            textView.setTextColor(getResources().getColor(R.color.text_black));
            textView.setPadding(0, AppUtils.dip2px(context, 12), 0, AppUtils.dip2px(context, 12));
            textView.setText(blocks.get(position).getName());
            return textView;
        }
    }

}
