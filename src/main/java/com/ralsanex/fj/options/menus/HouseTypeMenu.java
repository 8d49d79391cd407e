/*
 * Shows the room type options as a single-choice grid in a dropdown. onCreateMenuView inflates the
 * layout and calls loadRoomOptions. loadRoomOptions copies the room options from
 * AppContext.searchOptions, attaches HouseTypeAdapter and its click listener, then notifies the
 * optional select listener. selectByCode highlights and clicks the option with a given code, and
 * the adapter repaints every cell from its single selectedPosition.
 */
package com.ralsanex.fj.options.menus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.ChildBean;

import java.util.ArrayList;
import java.util.List;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;

/**
 * Grid of room-type options. getView inflates with context, which the Context constructor sets
 * or onCreateMenuView takes from the inflater when it is missing.
 */
@SuppressLint("ValidFragment")
public class HouseTypeMenu extends DropDownMenuFragment {

    private GridView gridView;
    HouseTypeAdapter houseTypeAdapter;
    private OnHouseTypeSelectedListener selectListener;
    List<ChildBean> houseTypes = new ArrayList<>();

    private Context context;

    /**
     * Leaves context null and sets no icons; onCreateMenuView then takes the context from its
     * inflater and sets the icons itself.
     */
    public HouseTypeMenu() {

    }

    public HouseTypeMenu(Context cxt) {
        context = cxt;
        setUnselectedIcon(R.mipmap.filter_down);
        setTabIcon(R.mipmap.filter_down);
        setSelectedIcon(R.mipmap.filter_up);
    }

    @Override
    protected View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.men_house_type, null);
        if (context == null) {
            context = inflater.getContext();
        }
        gridView = (GridView) mView.findViewById(R.id.house_gv);
        setTextSelectedColor(R.color.price_red);
        setUnselectedIcon(R.mipmap.filter_down);
        setTabIcon(R.mipmap.filter_down);
        setSelectedIcon(R.mipmap.filter_up);
        loadRoomOptions();
        return mView;
    }

    /**
     * Returns early without creating an adapter when no room options exist, leaving houseTypes
     * empty, so selectByCode then does nothing.
     */
    private void loadRoomOptions(){
        if (AppContext.searchOptions == null || TextUtils.isEmpty(AppContext.searchOptions.toString())
                || AppContext.searchOptions.getRoom_option() == null  || AppContext.searchOptions.getRoom_option().size() == 0) {
            return ;
        }
        houseTypes.clear();
        houseTypes.addAll(AppContext.searchOptions.getRoom_option());
        houseTypeAdapter = new HouseTypeAdapter(houseTypes);
        gridView.setAdapter(houseTypeAdapter);
        gridView.setOnItemClickListener(new HouseTypeClickListener(this));
        // The listener fires only here, after the grid gets its options, so it must be set before
        // the view is created to be called.
        if (selectListener != null) {
            selectListener.onSelected();
        }
    }

    public void setSelectListener(OnHouseTypeSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnHouseTypeSelectedListener {
        void onSelected();
    }


    @Override
    protected String getTabTitle() {
        return "户型";
    }

    public class HouseTypeAdapter extends BaseAdapter {

        public List<ChildBean> items = new ArrayList<>();
        /**
         * Starts at 0, so the first cell is drawn as selected before any choice is made.
         */
        private int selectedPosition = 0;

        public HouseTypeAdapter(List<ChildBean> items) {
            this.items = items;
        }

        /**
         * Stores the position and redraws every cell; only the cell at this position gets red text
         * and the check background.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every position, so rows are read from
         * items directly and performItemClick in selectByCode passes id 0.
         */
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
            ViewHolder holder;
            // A recycled cell already carries its ViewHolder as tag, so only new cells are
            // inflated and bound.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_price_options, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            bindItem(position, holder);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_price_tv)
            TextView mText;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        private void bindItem(int position, ViewHolder holder) {
            holder.mText.setText(items.get(position).getName());
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.price_red));
                holder.mText.setBackgroundResource(R.drawable.check_bg);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.price_gray));
                holder.mText.setBackgroundResource(R.drawable.uncheck_bg);
            }
        }
    }

    /**
     * Compares typeCode with each option's code, and an empty or null code matches nothing. The
     * loop does not stop at a match, so with duplicate codes each match is clicked and the last
     * one stays highlighted. A non-empty houseTypes means loadRoomOptions has run, so gridView is
     * already set.
     */
    public void selectByCode(String typeCode) {
        if (houseTypes == null || houseTypes.size() == 0) {
            return ;
        }
        if (houseTypeAdapter == null) {
            houseTypeAdapter = new HouseTypeAdapter(houseTypes);
        }
        for (int i = 0; i < houseTypes.size(); i ++) {
            if (!TextUtils.isEmpty(typeCode) && typeCode.equals(houseTypes.get(i).getCode())) {
                setTabTextWithColor(houseTypes.get(i).getName(), getResources().getColor(R.color.price_red));
                houseTypeAdapter.setSelectedPosition(i);
                gridView.performItemClick(gridView.getChildAt(i), i, gridView.getItemIdAtPosition(i));
            }
        }
    }


}
