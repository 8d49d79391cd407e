/*
 * Shows a Baidu map centred on one property's coordinates from the launching intent, marks the
 * property, and searches for points of interest of one category within a 1500 radius of that
 * point. The category comes from the intent's position extra or from the radio buttons in
 * tagGroup. searchNearby records the keyword, and the asynchronous result arrives in
 * onGetPoiResult. That method redraws the property marker and adds result markers whose icon
 * depends on the recorded keyword. Map taps, marker taps and info-window taps go to separate
 * listener classes, and showInfoWindow passes the window to a handler after a delay. The MapView
 * and both search objects follow the activity lifecycle.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.quademex.utils.AppUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;

import java.util.List;

public class BaiduMapActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    private RadioGroup tagGroup;
    private MapView mapView;

    // 周边检索
    private PoiSearch poiSearch;

    // 路径规划
    RoutePlanSearch routePlanSearch;
    BaiduMap baiduMap;
    /**
     * baiduX is used as the longitude and baiduY as the latitude everywhere below, because LatLng
     * takes latitude first; both are 0 when the intent lacks them.
     */
    double baiduX, baiduY; // 经纬度
    String name;
    /**
     * Last category searched, which addPoiMarkers reads to pick the marker icon, so it has to be
     * set before the matching result arrives.
     */
    private String keyword;

    private String content;

    /**
     * Index of the category radio button to preselect; -1, the default when the extra is missing,
     * means no search runs at start.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);

        position = getIntent().getIntExtra("position", -1);
        baiduX = getIntent().getDoubleExtra("baidu_x", 0);
        baiduY = getIntent().getDoubleExtra("baidu_y", 0);
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");

        // initSearch must run before initViews, because initViews may call searchNearby, which
        // needs poiSearch. initListeners runs last, so the preselection in initViews does not also
        // fire the category listeners.
        initSearch();
        initViews();
        initListeners();
    }

    private void initViews() {
        setTitleText("位置及周边");

        mapView = (MapView) findViewById(R.id.mapView);
        tagGroup = (RadioGroup) findViewById(R.id.linear_map_tags);
        setupMap(baiduY, baiduX);
        // With position 2, the third child of tagGroup is checked and its label becomes the search
        // keyword; the child must be a RadioButton or the cast fails.
        if (position > -1) {
            RadioButton child = (RadioButton) tagGroup.getChildAt(position);
            child.setChecked(true);
            searchNearby(child.getText().toString());
        }
    }

    private void initListeners() {
        setTitleRight1Text("路线导航", new BaiduMapNavigateClickListener(this));
        for (int i = 0; i < tagGroup.getChildCount(); i++) {
            RadioButton child = (RadioButton) tagGroup.getChildAt(i);
            child.setOnCheckedChangeListener(new BaiduMapCategoryCheckListener(this));
        }
    }

    private void initSearch() {
        routePlanSearch = RoutePlanSearch.newInstance();
        // 初始化poi检索
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    /**
     * 以楼盘地址为中心点，检索周边设施
     */
    final void searchNearby(String keyword) {
        this.keyword = keyword;
        // The search is centred on the property point rather than the visible map centre, so
        // panning never changes it; results come back through onGetPoiResult.
        poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(baiduY, baiduX))
                .radius(1500).keyword(keyword));
    }

    /**
     * 设置地图中心位置、中心标记
     * 
     * @param latitude
     * @param longitude
     */
    private void setupMap(Double latitude, Double longitude) {
        // 初始化baidu map
        baiduMap = mapView.getMap();
        // If the MapView has no map, nothing else is set up: no centre, no property marker and no
        // click listeners.
        if (baiduMap != null) {
            // 设置地图模式
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            // 隐藏百度地图缩放控件
            mapView.showZoomControls(false);

            // 设置地图中心位置及缩放级别
            LatLng curLatLng = new LatLng(latitude, longitude);
            // Zoom 15 is applied together with the centre in a single status update.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(curLatLng)
                    .zoom(15).build());
            baiduMap.setMapStatus(mapStatusUpdate);
            // 添加楼盘位置标注
            addCenterMarker();

            // 设置地图logo不可见
            for (int i = 0; i < mapView.getChildCount(); i++) {
                View child = mapView.getChildAt(i);
                if (child instanceof ImageView) {
                    child.setVisibility(View.GONE);
                }
            }
            // 添加点击事件监听
            baiduMap.setOnMapClickListener(new BaiduMapClickListener(this));
            baiduMap.setOnMarkerClickListener(new BaiduMapMarkerClickListener(this));
        }
    }

    /**
     * 添加中心楼盘地点标记
     */
    private void addCenterMarker() {
        LatLng curLatLng = new LatLng(baiduY, baiduX);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_house);
        MarkerOptions markerOptions = new MarkerOptions().position(curLatLng)
                .icon(bitmapDescriptor);
        // The overlay is cast to Marker so that the name and content from the intent travel with
        // it as extra info, whereas POI markers carry a name, latitude and longitude.
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("content", content);
        marker.setExtraInfo(bundle);
    }

    /**
     * Receives the messages sent by showInfoWindow, whose obj is the InfoWindow to display.
     */
    Handler handler = new BaiduMapInfoWindowHandler(this);

    /**
     * 显示InfoWindow
     */
    final void showInfoWindow(String title, String content, Marker marker) {
        // 创建InfoWindow展示的view
        View view = View.inflate(this, R.layout.map_info_window, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // Taps on the window's own view go to a listener separate from the map and marker
        // listeners.
        view.setOnClickListener(new BaiduMapHideInfoClickListener(this));

        // 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow infoWindow = new InfoWindow(view, marker.getPosition(), -AppUtils.dipToPx(this,
                40));
        // The window is not shown directly: it travels as the message object and reaches the
        // handler about 300 ms later, so a second call within that time queues a second message.
        Message msg = Message.obtain();
        msg.obj = infoWindow;
        handler.sendMessageDelayed(msg, 300);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // The property marker is added again for every result, including null and not-found ones,
        // before any error check.
        addCenterMarker();
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            showToast("未找到结果");
            return;
        }
        // Error codes other than NO_ERROR and RESULT_NOT_FOUND fall through silently, which leaves
        // only the property marker.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            addPoiMarkers(result.getAllPoi());
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    public void addPoiMarkers(List<PoiInfo> list) {

        BitmapDescriptor icon = null;
        // The icon is chosen from the keyword stored by searchNearby; for example, a 银行 search
        // gives every result the bank icon.
        if ("地铁".equals(keyword)) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_subway);
        } else if ("公交".equals(keyword)) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_bus);
        } else if ("学校".equals(keyword)) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_school);
        } else if ("医院".equals(keyword)) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_hospital);
        } else if ("购物".equals(keyword)) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_life);
        } else if ("休闲".equals(keyword)) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_play);
        } else if ("银行".equals(keyword)) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_bank);
        }

        for (PoiInfo poiInfo : list) {
            LatLng curLatLng = poiInfo.location;
            // zIndex 5 stacks these markers above overlays with a lower zIndex.
            MarkerOptions markerOptions = new MarkerOptions().position(curLatLng).icon(icon).zIndex(5);
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            Bundle bundle = new Bundle();
            bundle.putString("name", poiInfo.name);
            // Unlike the property marker, each POI marker stores its own coordinates next to its
            // name.
            bundle.putDouble("latitude", poiInfo.location.latitude);
            bundle.putDouble("longitude", poiInfo.location.longitude);
            marker.setExtraInfo(bundle);
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    /**
     * 保存百度定位城市
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The globally held city name and code are copied into the saved state under cityName and
        // cityCode.
        outState.putString("cityName", AppContext.cityName);
        outState.putString("cityCode", AppContext.cityCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView 生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView 生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 释放poi检索对象
        poiSearch.destroy();
        // 释放路线规划检索对象
        routePlanSearch.destroy();

        // The two search objects are released before super.onDestroy, while the MapView is
        // destroyed after it.
        super.onDestroy();
        // MapView 生命周期管理
        mapView.onDestroy();
    }

}
