/*
 * Lists points of interest around a location: it builds an ordered list of POI types, moves the
 * type from the "type" extra to the front, and hands the list with the intent's latitude and
 * longitude to PositionNearAdapter for the list view.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mapSearch.adapter.PositionNearAdapter;
import com.ralsanex.fj.utils.PoiUtils;

import java.util.ArrayList;
import java.util.List;

public class PositionNearActivity extends BaseActivity {

    @Bind(R.id.lv_position_near)
    ListView lvPositionNear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_near);
        setTitleText("周边详情");
        ButterKnife.bind(this);
        // Default order: subway, bus station, school, hospital, food, shop.
        List<PoiUtils.PoiType> types = new ArrayList<PoiUtils.PoiType>();
        types.add(PoiUtils.PoiType.SubWay);
        types.add(PoiUtils.PoiType.BusStation);
        types.add(PoiUtils.PoiType.School);
        types.add(PoiUtils.PoiType.Hospital);
        types.add(PoiUtils.PoiType.Cate);
        types.add(PoiUtils.PoiType.Shop);
        PoiUtils.PoiType firstType = (PoiUtils.PoiType) getIntent().getSerializableExtra("type");
        if (firstType != null) {
            // Remove then add at 0 moves the type to the top; Hospital gives Hospital, SubWay,
            // BusStation, School, Cate, Shop. A type not already listed is still added at the
            // front, giving seven entries.
            types.remove(firstType);
            types.add(0, firstType);
        }
        // Missing coordinates default to 0.
        lvPositionNear.setAdapter(new PositionNearAdapter(this,
                getIntent().getDoubleExtra("latitude", 0),
                getIntent().getDoubleExtra("longitude", 0), types));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
