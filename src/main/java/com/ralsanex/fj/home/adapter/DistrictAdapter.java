/*
 * Adapter for the followed districts that adds drag support to OtherDistrictAdapter. The grid
 * calls exchange as the dragged cell passes others and showDropItem around the drag; getView
 * blanks the cell at holdPosition while dropItemShown is false. It shares the superclass's list,
 * so every move reorders that list in place.
 */
package com.ralsanex.fj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.home.bean.DistrictBean;

import java.util.List;

/**
 * The user's own districts, in the DragGrid of the district manager: OtherDistrictAdapter's rows in
 * their own cell layout, which the grid can also reorder by drag. The district being dragged shows
 * empty text until it is dropped.
 */
public class DistrictAdapter extends OtherDistrictAdapter {

    /**
     * true shows the held district's name; showDropItem(false) blanks it.
     */
    private boolean dropItemShown = true;
    /** Where the dragged district now is, -1 before any move. */
    private int holdPosition = -1;

    public DistrictAdapter(Context context, List<DistrictBean> districts) {
        super(context, districts);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflated anew on every call with the parent's context.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_district1, null);
        TextView nameView = (TextView) view.findViewById(R.id.tv_district1);
        nameView.setText(getDistrict(position).getName());
        // The same empty rows as OtherDistrictAdapter, plus the dragged district while it is held.
        if ((!showLastItem && position == districts.size() - 1) || selectedPosition == position
                || (!dropItemShown && position == holdPosition)) {
            nameView.setText("");
        }
        return view;
    }

    /**
     * false while a district is being dragged, true once it is dropped. The caller refreshes.
     */
    public void showDropItem(boolean show) {
        this.dropItemShown = show;
    }

    /**
     * Moves the district at dragPosition to dropPosition, shifting those between, and refreshes.
     */
    public void exchange(int dragPosition, int dropPosition) {
        // holdPosition follows the dragged district so getView can keep it blank while it moves.
        holdPosition = dropPosition;
        // Both positions must be valid indexes. E.g. [A,B,C,D] with 1 to 3: removing B gives
        // [A,C,D], adding at 3 gives [A,C,D,B]. Equal positions leave the order unchanged.
        DistrictBean dragged = districts.remove(dragPosition);
        districts.add(dropPosition, dragged);
        notifyDataSetChanged();
    }
}
