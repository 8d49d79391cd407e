/*
 * Drives a map-based housing search: it reads search parameters and mode from the hosting
 * activity's intent, sets up the map with its listeners, and listens on RxBus through
 * CityChangeSubscriber. Each search sends the current parameters, zoom level and, unless a
 * community id was supplied, the visible bounds through ApiClient, with MapSearchRequestCallback
 * as the subscriber. applySearchResult diffs a MarkerBatch against markersByKey, whose keys join
 * coordinates with zoom: a zoom change clears the map, while at the same zoom only new markers are
 * added and vanished ones removed. Tapping a marker either zooms in two levels or, for agent and
 * community markers, restyles it and opens the bottom MapBottomDialogFragment. zoomLevel is the
 * shared state read by searches, camera moves and marker rendering.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.quademex.utils.AppUtils;
import cn.com.quademex.utils.ImageLoaderHelper;
import cn.com.quademex.utils.KeyboardLayoutHelper;
import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.views.CircleImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean.BlockBean;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean.DistrictBean;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean.SearchChildBaseBean;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean.SinaidBean;
import com.ralsanex.fj.utils.LocationUtils;
import com.ralsanex.fj.utils.SearchParams;
import com.ralsanex.fj.utils.http.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 地图找房
 */
public class MapSearchFragment extends BaseFragment
{
    @Bind(R.id.img_map_locate)
    ImageView                                 img_locate;            // 重新定位
    @Bind(R.id.mapView)
    MapView                                   mapView;
    public LatLng centerPoint;//中心点
    BaiduMap                                  baiduMap;
    private PoiSearch                         poiSearch;
    /**
     * Reset to null each time searchMap starts a new request.
     */
    List<? extends SearchChildBaseBean>       searchResults;         // 返回数据

    /**
     * Only one request is kept: cancelSearch unsubscribes the previous one before searchMap
     * creates a new one, and again in onDestroyView.
     */
    private Subscriber<MapSearchBean>         searchRequest;         // 加载小区网络请求
    /**
     * Created in onCreate and recreated in onCreateView when onDestroyView has unsubscribed it, so
     * a fragment whose view is rebuilt keeps receiving bus events.
     */
    private Subscription                      subscription;          // CityChangeSubscriber
    MapStatus                                 mapStatus;             //地图状态
    MyLocationData                            locationData;          // 自己的Location
    MapBottomDialogFragment                   resultDialog;          // 底部Dialog
    /**
     * Starts at 0, so a first batch with any non-zero zoom clears the map; afterwards it holds the
     * zoom of the last applied batch.
     */
    private int                               lastZoomLevel;         // 上次缩放级别
    /**
     * Set when markerAddMode is 0 and one marker of a batch has been placed; while it is non-null,
     * applySearchResult skips removals and agent photo loading.
     */
    MarkerBatch pendingBatch;
    /**
     * Marker last tapped; it is restyled as did_select when another agent or community marker is
     * chosen, and raised to the top after each fully applied batch.
     */
    Marker                                    selectedMarker;        // 选定Marker
    int screenWidth, screenHeight;           // 屏幕宽高
    /**
     * Shared by search requests, animateTo and price formatting; searchMap overwrites it, and
     * selectMarker and updateZoomFromParams set it before the camera moves or a search runs.
     */
    float                                     zoomLevel             = 12;                                                //当前缩放级别
    /**
     * Keyed by the raw p extra, such as "31.23,121.47", holding a RefreshRunnable queued by
     * applySearchParams.
     */
    HashMap<String, Runnable>                 pendingCallbacks      = new HashMap<String, Runnable>();                    // 按位置保存的待执行任务
    HashMap<String, Marker>                   markersByKey          = new HashMap<String, Marker>();                      // 经度+纬度+缩放级别(String)为key值，保存Marker用于记录标注数量
    /**
     * Snapshot of markersByKey values, rebuilt only by refreshMarkerList in HashMap iteration
     * order; clearMarkers does not empty it.
     */
    private List<Marker>                      markerList            = new ArrayList<Marker>();                            // 保存Marker，用于查找相邻Marker
    /**
     * Set to true again by applySearchParams each time new parameters arrive.
     */
    boolean                                   searchPending         = true;                                               // 表示要进行一次搜索
    OnDoneListener                            doneListener;
    Runnable                                  pendingAction;

    SearchParams                              searchParams          = new SearchParams();

    /**
     * Read from the intent extra "searchMode" in onCreate and changeable through setSearchMode;
     * MODE_AGENT makes searches send "agent" instead of "price".
     */
    private int searchMode = SearchMode.MODE_PRICE;
    LatLng centerLatLng;
    /**
     * Turned off by readIntentParams when the intent carries a sinaid, after which searchMap sends
     * an empty bounds string instead of the visible area.
     */
    boolean useBounds = true;
    private MapStatus cachedMapStatus;
    int markerAddMode = 1;//为0时只添加一个点并缓存本次结果
    boolean statusFlag = false;

    /**
     * 查找模式
     */
    public static class SearchMode
    {
        public static final int MODE_PRICE = 0;
        public static final int MODE_AGENT = 1;
    }

    /**
     * 缩放级别
     */
    public static class ZoomLevel
    {
        /**
         * Zoom values used both for search requests and as the zoom part of marker keys;
         * ZOOM_SINAID_HIGH and ZOOM_AGENT share 18.
         */
        public static final int ZOOM_DISTRICT   = 12;
        public static final int ZOOM_BLOCK      = 14;
        public static final int ZOOM_SINAID_LOW = 16;
        public static final int ZOOM_SINAID_HIGH = 18;
        public static final int ZOOM_AGENT      = 18;
        public static final int ZOOM_SINAID_MAX = 20;
    }

    /**
     * 点聚合支持缩放级别
     */
    class MarkerBatch
    {
        /**
         * One search response's markers, with the zoom that applySearchResult puts into every key
         * and compares against lastZoomLevel.
         */
        ArrayList<MarkerItem> items;
        int                   zoom;

        public MarkerBatch(ArrayList<MarkerItem> items, int zoom)
        {
            this.items = items;
            this.zoom = zoom;
        }
    }

    class MarkerItem
    {
        /**
         * Options are prebuilt by createMarkerOptions; the bean supplies the coordinates for the
         * marker key.
         */
        public MarkerOptions                  options;
        public SearchChildBaseBean bean;

        public MarkerItem(MarkerOptions options, SearchChildBaseBean bean)
        {
            this.options = options;
            this.bean = bean;
        }
    }

    /**
     * The result dialog is created once per fragment instance and reused across view recreations;
     * selections from it come back through MarkerSelectCallback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        searchMode = getActivity().getIntent().getIntExtra("searchMode", SearchMode.MODE_PRICE);
        subscription = RxBus.getInstance().toObservable().subscribe(new CityChangeSubscriber(this));
        resultDialog = new MapBottomDialogFragment(new MarkerSelectCallback(this));
    }


    /**
     * Intent parameters are read before inflation, and ButterKnife.bind must run before initMap
     * because initMap reads mapView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        readIntentParams();
        View view = inflater.inflate(R.layout.fragment_map_search, container, false);

        ButterKnife.bind(this, view);
        initMap();
        // onDestroyView unsubscribes the bus subscription, so a rebuilt view has to subscribe
        // again here.
        if (subscription.isUnsubscribed())
        {
            subscription = RxBus.getInstance().toObservable().subscribe(new CityChangeSubscriber(this));
        }

        return view;
    }

    @OnClick({ R.id.img_map_locate})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_map_locate:
                // Restarts location lookup with LocationRefreshCallback; the initial lookup in
                // initMap uses MyLocationCallback instead.
                LocationUtils.startLocation(getActivity(), new LocationRefreshCallback(this), true);
                break;
        }
    }

    /**
     * Decodes the "q" extra into searchParams only when it is non-empty, then handles a "sinaid"
     * extra and derives zoomLevel from the combined parameters.
     */
    private void readIntentParams()
    {
        String params = getActivity().getIntent().getStringExtra("q");
        if (!TextUtils.isEmpty(params))
        {
            searchParams.decode(params);
        }
        //定位到指定小区
        String sinaid = getActivity().getIntent().getStringExtra("sinaid");
        if (!TextUtils.isEmpty(sinaid))
        {
            // Adds the "mi" prefix when absent: "123" becomes "mi123", while "mi123" stays as it
            // is. Turning off bounds makes later searches find the community regardless of the
            // visible area.
            searchParams.sinaid = sinaid.contains("mi") ? sinaid : ("mi" + sinaid);
            useBounds = false;
        }
        updateZoomFromParams();
    }

    /**
     * 初始化地图界面&&查找POI
     */
    private void initMap()
    {
        // The PoiSearch created here is destroyed in onDestroyView; location is requested once
        // with MyLocationCallback as soon as the map is set up.
        baiduMap = mapView.getMap();
        baiduMap.setMapType(1);
        mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        poiSearch = PoiSearch.newInstance();

        LocationUtils.startLocation(getActivity(), new MyLocationCallback(this));

        // 隐藏百度地图自带的图片控件
        for (int i = 0; i < mapView.getChildCount(); i++)
        {
            View view = mapView.getChildAt(i);
            if (view instanceof ImageView)
            {
                view.setVisibility(View.GONE);
            }
        }

        // Camera, touch, marker, tap and load events are each handled by their own listener
        // holding this fragment.
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        baiduMap.setOnMapTouchListener(new MapTouchListener(this));
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));

        // Screen size is captured once, when the map is set up.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 选中某个marker
     *
     * @param marker
     */
    void selectMarker(Marker marker)
    {
        // Any open info window is hidden first, so at most one is shown after the tap.
        baiduMap.hideInfoWindow();

        marker.setToTop();
        SearchChildBaseBean markerBean = (SearchChildBaseBean) marker.getExtraInfo().getSerializable("bean");
        if (markerBean != null)
        {
            // Markers carry the zoom they were built for; in the fallback branch a district marker
            // at 12 moves the camera to the bean at 14, and a block marker at 14 moves to 16.
            int currentZoom = marker.getExtraInfo().getInt("zoomLevel");
            // Agent markers open the detail dialog in either mode, community markers only in price
            // mode; every other bean, including a community in agent mode, zooms in and recenters.
            if (markerBean instanceof AgentDetailBean)
            {
                selectAgentMarker(marker, (AgentDetailBean) markerBean);
            }
            else if (markerBean instanceof SinaidBean && this.searchMode == SearchMode.MODE_PRICE)
            {
                MobclickAgent.onEvent(getActivity(), "Map_xq_tap");
                selectCommunityMarker(marker, (SinaidBean) markerBean);
            }
            else
            {
                // 定位到该段级别 +2
                currentZoom += 2;
                zoomLevel = currentZoom;
                // getBaidu_y is latitude and getBaidu_x longitude, matching the LatLng built in
                // createMarkerOptions; moveTo uses the zoomLevel just set.
                moveTo(markerBean.getBaidu_y(), markerBean.getBaidu_x());
            }
        }
        else
        {
            // 显示名称信息窗
            showInfoWindow(marker.getExtraInfo().getString("name"), marker.getPosition());
        }

        // The select methods already assign selectedMarker; this also covers the zoom-in and
        // info-window paths.
        selectedMarker = marker;
    }

    /**
     * [重置MarkerList]
     */
    public void refreshMarkerList()
    {
        // Must be called before findAdjacentMarker, whose neighbours follow the order produced
        // here.
        markerList.clear();
        for (Map.Entry<String, Marker> entry : markersByKey.entrySet())
        {
            markerList.add(entry.getValue());
        }
    }

    /**
     * 应用查询的数据
     *
     * @param batch 最新查询到的数据
     */
    void applySearchResult(MarkerBatch batch)
    {
        // A zoom change empties the map first, so every item counts as new. Example with the zoom
        // unchanged: the map holds keys A and B and the batch has B and C, so C is added, A
        // removed and B left untouched with its icon and selection.
        if (batch.zoom != lastZoomLevel)
        {
            clearMarkers();
        }
        lastZoomLevel = batch.zoom;

        ArrayList<String> toRemove = new ArrayList<String>();//需要删除的点的key
        HashMap<String, MarkerItem> toAdd = new HashMap<String, MarkerItem>();//需要添加的点Item,key
        HashMap<String, MarkerOptions> toUpdate = new HashMap<String, MarkerOptions>();//需要更新的点
        List<AgentDetailBean> needRefreshAgentBeans = new ArrayList<AgentDetailBean>();//需要加载头像的经纪人
        for (MarkerItem markerItem : batch.items)
        {
            String key = markerKey(markerItem.bean, batch.zoom);
            if (!markersByKey.containsKey(key))
            {
                // Marker Item被添加
                toAdd.put(key, markerItem);
            }
            else
            {
                // At ZOOM_SINAID_LOW, if an existing item sits at the selected marker's
                // coordinates, the method returns before any add or removal and the map stays as
                // it was. This is only reachable when the zoom is unchanged, because a zoom change
                // emptied markersByKey.
                if (selectedMarker != null && batch.zoom == ZoomLevel.ZOOM_SINAID_LOW)
                {
                    Serializable serializable = selectedMarker.getExtraInfo().getSerializable("bean");
                    if (serializable != null)
                    {
                        SearchChildBaseBean bean = (SearchChildBaseBean) serializable;
                        if (markerItem.bean.getBaidu_x() == bean.getBaidu_x() && markerItem.bean.getBaidu_y() == bean.getBaidu_y())
                        {
                            return;
                        }
                    }
                }
            }
        }
        // 过滤重复点聚合
        for (Map.Entry<String, Marker> entry : markersByKey.entrySet())
        {
            String key = entry.getKey();
            boolean remove = true;
            for (MarkerItem markerItem : batch.items)
            {
                if (key.toString().equals(markerKey(markerItem.bean, batch.zoom)))
                {
                    remove = false;
                    break;
                }
            }

            if (remove)
            {
                toRemove.add(key.toString());
            }
        }
        // 添加所有点，已经在地图上的不重复添加
        for (Map.Entry<String, MarkerItem> entry : toAdd.entrySet())
        {
            String key = entry.getKey().toString();
            MarkerItem markerOptions = (MarkerItem) entry.getValue();
            // A lone new item built by the fallback without a position shows a toast, and nothing
            // is added or removed.
            if (toAdd.size() == 1 && markerOptions.options.getPosition() == null)
            {
                showToast("未在地图上找到相关房源信息");
                return;
            }
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions.options);
            markersByKey.put(key, marker);
            if (markerOptions.bean instanceof AgentDetailBean)
            {
                needRefreshAgentBeans.add((AgentDetailBean) markerOptions.bean);
            }
            // In single-marker mode only the first entry in HashMap order is added, and the batch
            // is parked in pendingBatch.
            if (markerAddMode == 0)
            {
                pendingBatch = batch;
                break;
            }
        }

        // Removals, raising the selected marker and photo loading run only while no batch is
        // parked.
        if (pendingBatch == null)
        {
            for (Map.Entry<String, MarkerOptions> entry : toUpdate.entrySet())
            {
                String key = entry.getKey().toString();
                Marker overlayOptions = (Marker) baiduMap.addOverlay((OverlayOptions) entry.getValue());
                markersByKey.get(key).remove();
                markersByKey.put(key, overlayOptions);
            }

            // 删除地图上的所有冗余点
            for (String key : toRemove)
            {
                // The overlay is removed from the map before its key, so no marker is left on the
                // map untracked.
                markersByKey.get(key).remove();
                markersByKey.remove(key);
            }
            if (selectedMarker != null)
            {
                // Raised again so newly added markers do not cover the selection.
                selectedMarker.setToTop();
            }
            loadAgentPhotos(needRefreshAgentBeans);
        }
    }

    /**
     * [加载经纪人自定义头像Marker]
     *
     * @param agentBeans
     */
    private void loadAgentPhotos(List<AgentDetailBean> agentBeans)
    {
        // Starts one image load per newly added agent, passing the bean so the listener knows
        // which agent the image belongs to.
        for (final AgentDetailBean bean : agentBeans)
        {
            ImageLoaderHelper.getInstance(getActivity()).loadImage(bean.getPicurl(), new MarkerImageLoadListener(this, bean));
        }
    }

    /**
     * 返回缓存用的key
     *
     * @param marker
     * @param zoom
     * @return
     */
    String markerKey(SearchChildBaseBean marker, int zoom)
    {
        // Concatenates longitude, latitude and zoom with no separator: x 121.47, y 31.23 and zoom
        // 16 give "121.4731.2316". The same place at another zoom therefore gets a different key.
        return String.valueOf(marker.getBaidu_x()) + String.valueOf(marker.getBaidu_y()) + String.valueOf(zoom);
    }

    /**
     * 搜索使当前的searchParams
     */
    final void search()
    {
        //使用当前缩放级别搜索
        searchAtZoom(zoomLevel);
    }

    /**
     * 按照设定的级别进行搜索
     * @param zoom 缩放级别
     */
    void searchAtZoom(float zoom)
    {
        // A null status makes searchMap read the map's current status for the bounds.
        searchMap(zoom, null);
    }

    private void searchMap(float zoom, MapStatus mapStatus)
    {
        zoomLevel = zoom;
        // The previous request is cancelled first, so its response cannot be applied after the new
        // one starts.
        cancelSearch();
        searchRequest = new MapSearchRequestCallback(this,getActivity());
        if (mapStatus == null){
            mapStatus = baiduMap.getMapStatus();
        }
        // Joins the corners as "swLng-swLat-neLng-neLat"; sw (121.4, 31.2) and ne (121.55, 31.3)
        // give "121.4-31.2-121.55-31.3".
        String bounds = mapStatus.bound.southwest.longitude + "-" + mapStatus.bound.southwest.latitude + "-" + mapStatus.bound.northeast.longitude + "-" + mapStatus.bound.northeast.latitude;
        String eventString = searchMode == SearchMode.MODE_AGENT ? "agent" : "price";
        searchResults = null;
        // The zoom is sent as the string of a float, so 14 becomes "14.0"; the bounds are empty
        // when useBounds is off.
        ApiClient.getInstance(getActivity()).searchMapCommunities(searchRequest, eventString, searchParams.toString(), AppContext.cityCode, String.valueOf(zoomLevel), useBounds ? bounds : "", KeyboardLayoutHelper.getClientId(getActivity()));
    }

    final void updateResultDialog()
    {
        // Collects the bean from each marker currently on the map, in HashMap order, for the
        // dialog's list.
        List<SearchChildBaseBean> beans = new ArrayList<SearchChildBaseBean>();
        for (Map.Entry<String, Marker> entry : markersByKey.entrySet())
        {
            beans.add((SearchChildBaseBean) entry.getValue().getExtraInfo().getSerializable("bean"));
        }
        resultDialog.setBeans(beans);
    }

    /**
     * 获取需要跳转的的等级
     *
     * @param bean
     * @return
     */
    int zoomForBean(SearchChildBaseBean bean)
    {
        // Districts map to 12, blocks to 14 and agents to 18; communities map to 18 when the
        // current zoom is at least 18 and to 16 otherwise, so 18.5 gives 18 and 17 gives 16. Any
        // other type gets 12.
        int albumZoom = ZoomLevel.ZOOM_DISTRICT;
        if (bean instanceof DistrictBean)
        {
            albumZoom = ZoomLevel.ZOOM_DISTRICT;
        }
        else if (bean instanceof BlockBean)
        {
            albumZoom = ZoomLevel.ZOOM_BLOCK;
        }
        else if (bean instanceof SinaidBean)
        {
            albumZoom = zoomLevel >= ZoomLevel.ZOOM_SINAID_HIGH ? ZoomLevel.ZOOM_SINAID_HIGH : ZoomLevel.ZOOM_SINAID_LOW;
        }
        else if (bean instanceof AgentDetailBean)
        {
            albumZoom = ZoomLevel.ZOOM_AGENT;
        }
        return albumZoom;
    }

    private MarkerOptions createMarkerOptions(int zoom, SearchChildBaseBean bean)
    {
        return createMarkerOptions(zoom, bean, true);
    }

    /**
     * The view is rendered to a bitmap, so later changes to the view do not reach the marker; the
     * select methods use setIcon with a fresh view instead. The bean and zoom in extraInfo are
     * what selectMarker reads back, and fromCache is passed on as the flag that loads the agent
     * photo.
     */
    MarkerOptions createMarkerOptions(int zoom, SearchChildBaseBean bean, boolean fromCache)
    {
        View clusterMarker = createMarkerView(bean, "un_select", fromCache);
        Bundle extraInfo = new Bundle();
        extraInfo.putSerializable("bean", bean);
        extraInfo.putInt("zoomLevel", zoom);
        MarkerOptions markerOptions;
        // If building the position throws, the options are created without one, which
        // applySearchResult detects through a null position.
        try
        {
            LatLng pos = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());
            markerOptions = new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromView(clusterMarker)).zIndex(5).extraInfo(extraInfo);
        }
        catch (Exception e)
        {
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(clusterMarker)).zIndex(5).extraInfo(extraInfo);
        }
        return markerOptions;
    }

    public void clearMarkers()
    {
        // Removes every overlay and tracked key; markerList and selectedMarker keep their old
        // values.
        baiduMap.clear();
        markersByKey.clear();
    }

    private void cancelSearch()
    {
        // Nulls the field only after unsubscribing a live request; an already finished one stays
        // referenced until replaced.
        if (searchRequest != null && !searchRequest.isUnsubscribed())
        {
            searchRequest.unsubscribe();
            searchRequest = null;
        }
    }

    void showInfoWindow(String title, LatLng latLng)
    {
        // A fresh layout is inflated each time, tapping it hides the window through
        // HideInfoWindowClickListener, and it is drawn 20dp above the point.
        View infoWindow = View.inflate(getActivity(), R.layout.map_info_show, null);
        infoWindow.setPadding(0, 0, 0, 12);
        TextView tvTitle = (TextView) infoWindow.findViewById(R.id.tv_map_window_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        infoWindow.setOnClickListener(new HideInfoWindowClickListener(this));

        InfoWindow mInfoWindow = new InfoWindow(infoWindow, latLng, -AppUtils.dipToPx(getActivity(), 20));
        Message msg = Message.obtain();
        msg.obj = mInfoWindow;
        baiduMap.showInfoWindow(mInfoWindow);
    }


    final void hideResultDialog()
    {
        // Leaves the dialog up while a marker's detail is shown, and only tears down the view when
        // the dialog is visible.
        if (resultDialog != null && resultDialog.isVisible() && !detailShown)
        {
            resultDialog.onDestroyView();
        }
    }


    /**
     * Set by both select methods when a detail dialog is opened.
     */
    boolean detailShown = false;//是否已选中Marker并显示详情的标志位

    /**
     * 选中经纪人Marker
     *
     * @param marker
     * @param defaultAgent
     */
    private void selectAgentMarker(Marker marker, AgentDetailBean defaultAgent)
    {
        // The previous selection is redrawn as did_select and the new marker as cur_select; when
        // the same marker is tapped again it ends as cur_select. The camera centers on the marker
        // at the current zoom.
        detailShown = true;
        if (selectedMarker != null)
        {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView((SearchChildBaseBean) selectedMarker.getExtraInfo().getSerializable("bean"), "did_select")));
        }
        marker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView(defaultAgent, "cur_select")));
        markerSelected = true;
        moveTo(marker.getPosition().latitude, marker.getPosition().longitude);
        showDetailDialog(defaultAgent, marker);
        selectedMarker = marker;
    }

    /**
     * 选中小区Marker，显示详情
     *
     * @param marker
     * @param defaultSinaid
     */
    private void selectCommunityMarker(Marker marker, SinaidBean defaultSinaid)
    {
        detailShown = true;
        if (selectedMarker != null)
        {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView((SearchChildBaseBean) selectedMarker.getExtraInfo().getSerializable("bean"), "did_select")));
        }
        marker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView(defaultSinaid, "cur_select")));
        markerSelected = true;
        // Centres 0.002 degrees south of the marker, so a marker at latitude 31.230 centres the
        // map at 31.228 and appears above the middle, clear of the bottom dialog.
        moveTo(marker.getPosition().latitude - 0.002, marker.getPosition().longitude);
        showDetailDialog(defaultSinaid, marker);
        selectedMarker = marker;

    }

    private void showDetailDialog(SearchChildBaseBean bean, Marker marker)
    {
        // The dialog is shown only when neither visible nor added, so repeated taps do not add it
        // twice.
        resultDialog.setSelectedBean(bean);
        if (!resultDialog.isVisible() && !resultDialog.isAdded())
            resultDialog.show(getChildFragmentManager().beginTransaction(), "Dialog");
        // Each selection replaces the destroy callback, so it always refers to the latest marker.
        resultDialog.setDestroyCallback(new MarkerIconSetter(this, marker));
    }

    /**
     * Set to true by both select methods.
     */
    boolean markerSelected = false;
    /**
     * Recorded by applyIntent(Intent, boolean) before parameters are applied.
     */
    boolean fromExternal = false;//是否由外部传入参数

    /**
     * [查找某个Marker的相邻Marker]
     *
     * @param x 上一个或者下一个
     * @return
     */
    private Marker findAdjacentMarker(String x)
    {
        // Finds the selected marker in markerList by coordinates and takes its previous ("last")
        // or following ("next") neighbour, wrapping around. "last" from index 0 gives the final
        // marker and "next" from the final one gives index 0. With no selection or no match,
        // "last" gives the final marker and "next" the first. Returns null when markersByKey is
        // empty.
        int index = -1;
        for (int i = 0; i < markerList.size(); i++)
        {
            Marker marker = markerList.get(i);
            if (selectedMarker != null)
            {
                SearchChildBaseBean searchChildBaseBean = (SearchChildBaseBean) selectedMarker.getExtraInfo().getSerializable("bean");
                SearchChildBaseBean markerChildBaseBean = (SearchChildBaseBean) marker.getExtraInfo().getSerializable("bean");
                if (searchChildBaseBean != null && markerChildBaseBean != null && searchChildBaseBean.getBaidu_y() == markerChildBaseBean.getBaidu_y() && searchChildBaseBean.getBaidu_x() == markerChildBaseBean.getBaidu_x())
                {
                    if ("last".equals(x))
                    {
                        index = i - 1;
                    }
                    else if ("next".equals(x))
                    {
                        index = i + 1;
                    }
                    break;
                }
            }
        }
        if (index == -1 || index > markerList.size() - 1)
        {
            if ("last".equals(x))
            {
                index = markerList.size() - 1;
            }
            else if ("next".equals(x))
            {
                index = 0;
            }
        }
        return markersByKey.size() > 0 ? markerList.get(index) : null;
    }

    /**
     * Uses the default that loads the agent photo.
     */
    View createMarkerView(SearchChildBaseBean marker, String lable)
    {
        return createMarkerView(marker, lable, true);
    }

    /**
     * Builds the marker view for the bean's type. cur_select and did_select change the
     * backgrounds, while any other label keeps the layout's default look. Returns null for a bean
     * of none of these types.
     */
    private View createMarkerView(SearchChildBaseBean marker, String lable, boolean loadAgentPhoto)
    {
        View markerView = null;
        if (marker instanceof DistrictBean)
        {
            DistrictBean district = (DistrictBean) marker;
            markerView = View.inflate(getActivity(), R.layout.layout_map_maker, null);
            BlockViewHolder blockViewHolder = new BlockViewHolder(markerView);
            blockViewHolder.tvName.setText(district.getName());
            double avgprice = district.getAvgprice();
            // Shown in units of ten thousand with one decimal: 45678 gives 45.678, which rounds to
            // 46 and divides to 4.6, so the text is "4.6万/平".
            blockViewHolder.tvPrice.setText(((double) Math.round(avgprice / 1000) / 10) + "万/平");
        }
        else if (marker instanceof MapSearchBean.BlockBean)
        {
            BlockBean district = (BlockBean) marker;
            markerView = View.inflate(getActivity(), R.layout.layout_map_maker, null);
            BlockViewHolder blockViewHolder = new BlockViewHolder(markerView);
            blockViewHolder.tvName.setText(district.getName());
            double avgprice = district.getAvgprice();
            blockViewHolder.tvPrice.setText(((double) Math.round(avgprice / 1000) / 10) + "万/平");
        }
        else if (marker instanceof MapSearchBean.SinaidBean)
        {
            markerView = View.inflate(getActivity(), R.layout.map_maker_community_layout, null);
            CommunityViewHolder communityViewHolder = new CommunityViewHolder(markerView);

            // The label must not be null, since equals is called on it.
            if (lable.equals("cur_select"))
            {
                markerView.setBackgroundResource(R.mipmap.map_select_marker);
            }
            else if (lable.equals("did_select"))
            {
                markerView.setBackgroundResource(R.mipmap.map_didselect_marker);
            }

            // Without price info the community view keeps its layout defaults, with no name or
            // price set.
            if (((SinaidBean) marker).getPrice_info() != null)
            {

                SinaidBean sinaid = (SinaidBean) marker;
                communityViewHolder.tvPrice.setText(formatPrice(sinaid.getPrice_info().getAvgprice()));
                communityViewHolder.tvName.setText(sinaid.getCommunityname());
                if ("暂无均价".equals(communityViewHolder.tvPrice.getText()))
                {
                    communityViewHolder.tvPriceRate.setText("");
                }
                else
                {
                    String rateSymbol = "";
                    // Ratesign "1" gives an up arrow, "-1" a down arrow and anything else no
                    // symbol, so a rate of 3.5 with sign "1" shows "↑3.5%".
                    if ("1".equals(sinaid.getPrice_info().getRatesign()))
                    {
                        rateSymbol = "↑";
                    }
                    else if ("-1".equals(sinaid.getPrice_info().getRatesign()))
                    {
                        rateSymbol = "↓";
                    }
                    communityViewHolder.tvPriceRate.setText(rateSymbol + sinaid.getPrice_info().getGouprate() + "%");
                }
                // Name and rate appear only from zoom 18, the same threshold at which formatPrice
                // switches to 万 units.
                communityViewHolder.layoutName.setVisibility(zoomLevel >= ZoomLevel.ZOOM_SINAID_HIGH ? View.VISIBLE : View.GONE);
                communityViewHolder.tvPriceRate.setVisibility(zoomLevel >= ZoomLevel.ZOOM_SINAID_HIGH ? View.VISIBLE : View.GONE);
            }

        }
        else if (marker instanceof AgentDetailBean)
        {
            markerView = View.inflate(getActivity(), R.layout.map_marker_agent_layout, null);
            AgentViewHolder agentViewHolder = new AgentViewHolder(markerView);
            if (lable.equals("cur_select"))
            {
                agentViewHolder.layoutAgent.setBackgroundResource(R.mipmap.map_select_agent);
                agentViewHolder.layoutMarker.setBackgroundResource(R.drawable.map_select_agent_name);
            }
            else if (lable.equals("did_select"))
            {
                agentViewHolder.layoutAgent.setBackgroundResource(R.mipmap.map_didselect_agent);
                agentViewHolder.layoutMarker.setBackgroundResource(R.drawable.map_didselect_agent_name);
            }
            AgentDetailBean agene = (AgentDetailBean) marker;
            // Passing false skips the immediate photo display; the agent photo is then left to
            // another path such as loadAgentPhotos.
            if (loadAgentPhoto)
                ImageLoaderHelper.getInstance(getActivity()).displayImage(agene.getPicurl(), agentViewHolder.ivAgent);
            String company = agene.getCompany();
            // An empty company shows "独立经纪人".
            agentViewHolder.tvAgent.setText(TextUtils.isEmpty(company) ? "独立经纪人" : company);
            agentViewHolder.tvAskCount.setText(agene.getAsk_count() + "人咨询");
            // Levels "1" and "2" get their own badges; any other level keeps the layout's default
            // image.
            if ("1".equals(agene.getAgent_level()))
            {
                agentViewHolder.ivLevel.setImageResource(R.mipmap.icon_jinpai);
            }
            else if ("2".equals(agene.getAgent_level()))
            {
                agentViewHolder.ivLevel.setImageResource(R.mipmap.icon_youzhi);
            }
        }
        return markerView;
    }

    static class CommunityViewHolder
    {
        @Bind(R.id.marker_name_tv)
        TextView     tvName;
        @Bind(R.id.marker_name_layout)
        LinearLayout layoutName;
        @Bind(R.id.marker_price_tv)
        TextView     tvPrice;
        @Bind(R.id.marker_price_rate_tv)
        TextView     tvPriceRate;

        /**
         * Each marker view gets its own holder, bound once here.
         */
        CommunityViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    static class AgentViewHolder
    {
        @Bind(R.id.marker_agent_civ)
        CircleImageView ivAgent;
        @Bind(R.id.marker_agent_iv)
        RelativeLayout  layoutAgent;
        @Bind(R.id.marker_agent_tv)
        TextView        tvAgent;
        @Bind(R.id.ask_count_tv)
        TextView        tvAskCount;
        @Bind(R.id.layout_marker_agent)
        View            layoutMarker;
        @Bind(R.id.agent_level_iv)
        ImageView       ivLevel;

        AgentViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    static class BlockViewHolder
    {
        @Bind(R.id.marker_name)
        TextView tvName;
        @Bind(R.id.marker_price)
        TextView tvPrice;

        BlockViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 从外层透传查找参数
     *
     * @param intent
     * @param external
     */
    public void applyIntent(Intent intent, boolean external)
    {
        // The external flag is stored before the parameters are applied, so it is already set when
        // the search starts.
        fromExternal = external;
        applyIntent(intent);
    }

    /**
     * 从外层透传查找参数
     *
     * @param intent
     */
    public void applyIntent(Intent intent)
    {
        // q holds the encoded search parameters and p an optional "lat,lng" centre.
        String q = intent.getStringExtra("q");
        String p = intent.getStringExtra("p");
        applySearchParams(q, p);
    }


    public void applySearchParams(String q, String p)
    {
        // Clearing first keeps filters from the previous search out of the new query; the zoom is
        // then recomputed from the new parameters.
        searchParams.clear();
        searchParams.decode(q);

        updateZoomFromParams();
        searchPending = true;
        if (!TextUtils.isEmpty(p))
        {
            // With p "31.23,121.47" the camera moves to latitude 31.23 and longitude 121.47 at the
            // new zoom, and a RefreshRunnable is stored under "31.23,121.47"; unparsable parts
            // become 0.
            moveTo(AppUtils.parseDouble(p.split(",")[0],0), AppUtils.parseDouble(p.split(",")[1],0));
            centerLatLng = new LatLng(AppUtils.parseDouble(p.split(",")[0],0), AppUtils.parseDouble(p.split(",")[1],0));
            pendingCallbacks.put(p, new RefreshRunnable(this));
        }
        // The search runs immediately, whether or not p moved the camera.
        search();
    }

    private void updateZoomFromParams()
    {
        // The first non-empty field wins, in the order sinaid, block, district, block_bk,
        // district_ak, subway, station, distance; with district and subway both set the zoom
        // becomes 14. With none set, zoomLevel keeps its value.
        if (!TextUtils.isEmpty(searchParams.sinaid))
        {
            // A community opens at 20 in agent mode and at 16 in price mode.
            zoomLevel = searchMode == SearchMode.MODE_AGENT ? ZoomLevel.ZOOM_SINAID_MAX : ZoomLevel.ZOOM_SINAID_LOW;
        }
        else if (!TextUtils.isEmpty(searchParams.block))
        {
            zoomLevel = ZoomLevel.ZOOM_SINAID_LOW;
        }
        else if (!TextUtils.isEmpty(searchParams.district))
        {
            zoomLevel = ZoomLevel.ZOOM_BLOCK;
        }
        else if (!TextUtils.isEmpty(searchParams.block_bk))
        {
            zoomLevel = ZoomLevel.ZOOM_SINAID_LOW;
        }
        else if (!TextUtils.isEmpty(searchParams.district_ak))
        {
            zoomLevel = ZoomLevel.ZOOM_BLOCK;
        }
        else if (!TextUtils.isEmpty(searchParams.subway))
        {
            zoomLevel = ZoomLevel.ZOOM_SINAID_LOW;
        }
        else if (!TextUtils.isEmpty(searchParams.station))
        {
            zoomLevel = ZoomLevel.ZOOM_SINAID_LOW;
        }
        else if (!TextUtils.isEmpty(searchParams.distance))
        {
            // Each listed distance value has its own zoom from 17 down to 13; any other value
            // leaves zoomLevel unchanged.
            if (searchParams.distance.equals("dtn1000"))
            {
                zoomLevel = 17;
            }
            else if (searchParams.distance.equals("dtn1500"))
            {
                zoomLevel = 16;
            }
            else if (searchParams.distance.equals("dtn2000"))
            {
                zoomLevel = 15;
            }
            else if (searchParams.distance.equals("dtn3000"))
            {
                zoomLevel = 14;
            }
            else if (searchParams.distance.equals("dtn5000"))
            {
                zoomLevel = 13;
            }
        }
    }

    /**
     * 移动到指定位置
     * @param lat
     * @param lng
     */
    public void moveTo(double lat, double lng)
    {
        // Latitude comes first here, unlike the bean getters, where y is latitude.
        LatLng center = new LatLng(lat, lng);
        animateTo(center);
    }

    /**
     * 以当前缩放级别移动到指定中心点
     * @param center
     */
    public void animateTo(LatLng center)
    {
        // Uses zoomLevel, so callers set it first when the target zoom should change, as
        // selectMarker does.
        MapStatus mapStatus = new MapStatus.Builder().target(center).zoom(zoomLevel).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }


    private String formatPrice(String avgprice)
    {
        // Empty or "0" gives "暂无均价". Below zoom 18, "45678" gives "45678元/平"; at 18 or above it
        // becomes 4.5678, rounded half up to "4.57万/平". If the conversion throws, the 元 form is
        // kept.
        String formatPrice = "暂无均价";
        if (!TextUtils.isEmpty(avgprice) && !"0".equals(avgprice))
        {
            formatPrice = avgprice + "元/平";
            if (zoomLevel >= ZoomLevel.ZOOM_SINAID_HIGH)
            {
                try
                {
                    formatPrice = new BigDecimal(AppUtils.parseDouble(avgprice, 0) / 10000d).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万/平";
                }
                catch (Exception e)
                {
                }
            }
        }
        return formatPrice;
    }

    /**
     * 设置完成监听
     *
     * @param listener
     */
    public void setDoneListener(OnDoneListener listener)
    {
        doneListener = listener;
    }

    /**
     * 设置待执行任务
     *
     * @param action
     */
    public void setPendingAction(Runnable action)
    {
        pendingAction = action;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The map view needs the fragment's lifecycle forwarded to it.
        mapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
        // Unlike hideResultDialog, this tears the dialog's view down even while a detail is shown.
        if (resultDialog != null && resultDialog.isVisible())
        {
            resultDialog.onDestroyView();
        }
    }

    public void setSearchMode(int searchMode)
    {
        this.searchMode = searchMode;
    }

    @Override
    public void onDestroyView()
    {
        // The location layer is turned off before the map is destroyed, and the pending search is
        // cancelled so no response reaches the nulled map. The bus is unsubscribed for
        // onCreateView to renew, and unbind finally nulls the bound views.
        super.onDestroyView();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        poiSearch.destroy();
        baiduMap = null;
        mapView = null;
        cancelSearch();
        if (!subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    public void dismissResultDialog()
    {
        // Dismisses the dialog itself rather than only tearing down its view, and only when it is
        // visible.
        if (resultDialog != null && resultDialog.isVisible())
        {
            resultDialog.dismiss();
        }
    }

    /**
     * Callback stored through setDoneListener.
     */
    public interface OnDoneListener
    {
        void onFinished();
    }
}
