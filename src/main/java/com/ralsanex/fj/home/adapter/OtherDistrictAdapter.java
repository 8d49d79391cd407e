/*
 * List adapter over a caller-owned list of DistrictBean, one name per cell. Two flags blank a
 * cell's text without removing the cell: showLastItem false blanks the last cell, and
 * selectedPosition blanks that cell. addDistrict, setSelectedPosition and removeSelected change
 * state and refresh at once, while setDistricts and setShowLastItem leave the refresh to the
 * caller. DistrictAdapter reads the list and both flags directly.
 */
package com.ralsanex.fj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.home.bean.DistrictBean;

import java.util.List;

/**
 * District rows with an optional blank last row and a selected row. selectedPosition -1 means none
 * is selected.
 */
public class OtherDistrictAdapter extends BaseAdapter {

    /**
     * Package-visible so DistrictAdapter's getView can test it.
     */
    boolean showLastItem = true;
    public int selectedPosition = -1;// 选中的位置

    private Context context;
    /**
     * Public and not copied: add and remove change the caller's list itself.
     */
    public List<DistrictBean> districts;
    /**
     * Holds only the text view of the cell inflated last; every getView overwrites it.
     */
    private TextView nameView;

    public OtherDistrictAdapter(Context context, List<DistrictBean> districts) {
        this.context = context;
        this.districts = districts;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for a row.
        return districts == null ? 0 : districts.size();
    }

    @Override
    public Object getItem(int position) {
        return getDistrict(position);
    }

    public DistrictBean getDistrict(int position) {
        // A null or empty list returns null instead of throwing. An out-of-range position on a
        // non-empty list still throws.
        if (districts == null || districts.size() == 0) {
            return null;
        }
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they move with the rows after any add, remove or drag.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A fresh view is inflated on every call; the passed view is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_district2,
                null);
        nameView = (TextView) view.findViewById(R.id.tv_district2);

        DistrictBean districtBean = getDistrict(position);

        nameView.setText(districtBean.getName());
        // With showLastItem false, the last row stays in the list but shows empty text.
        if (!showLastItem) {
            if (position == districts.size() - 1) {
                nameView.setText("");
            }
        }
        // The selected row is shown with empty text.
        if (selectedPosition == position) {
            nameView.setText("");
        }
        return view;

    }

    /**
     * @return the districts
     */
    public List<DistrictBean> getDistricts() {
        return districts;
    }

    public void addDistrict(DistrictBean districtBean) {

        // Throws when no list was set.
        districts.add(districtBean);
        notifyDataSetChanged();

    }

    /**
     * @param selectedPosition the selectedPosition to set
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A selection is required, since -1 is not a valid index. After removal nothing is selected.
     */
    public void removeSelected() {
        // selectedPosition is an int, so remove(int) removes by index, not by object.
        districts.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list view; call notifyDataSetChanged afterwards.
     */
    public void setDistricts(List<DistrictBean> districtBeans) {
        this.districts = districtBeans;
    }

    /**
     * @return the showLastItem
     */
    public boolean getShowLastItem() {
        return showLastItem;
    }

    /**
     * @param showLastItem the showLastItem to set
     */
    public void setShowLastItem(boolean showLastItem) {
        // Takes effect only on the next redraw, since no refresh is triggered.
        this.showLastItem = showLastItem;
    }

}
