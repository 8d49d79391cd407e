/*
 * Opens RoomTypePicActivity for a tapped room-type item, passing the whole room-type list, the
 * tapped item's URL and the fragment's community.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.house.activity.RoomTypePicActivity;
import com.ralsanex.fj.house.bean.RoomTypeBean;

import java.io.Serializable;
import java.util.List;

class RoomTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RoomTypeFragment fragment;
    /**
     * Raw List whose elements are cast to RoomTypeBean; the list itself is cast to Serializable
     * when put in the intent, so it must be a serializable list such as ArrayList.
     */
    final List roomTypes;
    RoomTypeItemClickListener(RoomTypeFragment fragment, List roomTypes) {
        this.fragment = fragment;
        this.roomTypes = roomTypes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list makes the tap do nothing.
        if (roomTypes != null && roomTypes.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), RoomTypePicActivity.class);
            intent.putExtra("piclist", (Serializable) roomTypes);
            // position indexes roomTypes directly, so the list rows must be in the same order as
            // this list.
            intent.putExtra("url", ((RoomTypeBean) roomTypes.get(position)).getUrl());
            intent.putExtra("communityBean", fragment.community);
            fragment.startActivity(intent);
        }
    }
}
