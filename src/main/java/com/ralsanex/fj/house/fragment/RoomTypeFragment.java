/*
 * Shows a community's room types filtered by room count. onCreateView binds the views, listens on
 * the radio group and loads mean 1. Each checked button maps to mean 1 to 4 and calls
 * loadRoomTypes, which cancels any pending request before starting a new RoomTypeSubscriber.
 * showRoomTypes swaps in a new RoomTypeAdapter and item listener for each list it gets, with
 * tv_no_data as the empty view.
 */
package com.ralsanex.fj.house.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.adapter.RoomTypeAdapter;
import com.ralsanex.fj.house.bean.RoomTypeBean;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;

public class RoomTypeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.radiogroup_room_type)
    RadioGroup radiogroup_room_type;
    @Bind(R.id.gv_room_type)
    GridView gv_room_type;
    /**
     * Read from the arguments in onCreate. loadRoomTypes needs it, so onCreate must run before any
     * load.
     */
    CommunityBean community;
    private View rootView;
    private int position;
    private RoomTypeAdapter adapter;
    private Subscriber subscription;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    public static RoomTypeFragment newInstance(int position,
                                               CommunityBean communityBean) {
        RoomTypeFragment roomTypeFragment = new RoomTypeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("communityBean", communityBean);
        roomTypeFragment.setArguments(args);
        return roomTypeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        community = (CommunityBean) getArguments().getSerializable(
                "communityBean");
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_room_type, null);
        ButterKnife.bind(this, rootView);
        // The listener is set before the first load. The first load asks for mean 1 directly,
        // without a checked-change event.
        radiogroup_room_type.setOnCheckedChangeListener(this);
        loadRoomTypes(1);
        return rootView;
    }

    private void loadRoomTypes(int mean) {
        // Cancelling keeps a slow older response from replacing the list of the newer selection.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new RoomTypeSubscriber(this, getActivity());
        ApiClient.getInstance(getActivity()).getRoomTypes(subscription, community.getSinaid(), mean, AppContext.cityCode);
    }

    void showRoomTypes(List<RoomTypeBean> beans) {
        adapter = new RoomTypeAdapter(getActivity(), beans);
        gv_room_type.setAdapter(adapter);
        gv_room_type.setEmptyView(tv_no_data);
        // The listener captures this same list, so a clicked position indexes what the adapter
        // shows.
        gv_room_type.setOnItemClickListener(new RoomTypeItemClickListener(this, beans));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending request is cancelled before the unbind below, so no callback reaches the
        // nulled views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The four button ids map to mean 1, 2, 3 and 4. Any other id is ignored.
        switch (checkedId) {
            case R.id.rb_one_room:
                loadRoomTypes(1);
                break;
            case R.id.rb_two_room:
                loadRoomTypes(2);
                break;
            case R.id.rb_thrid_room:
                loadRoomTypes(3);
                break;
            case R.id.rb_other_room:
                loadRoomTypes(4);
                break;
        }
    }
}
