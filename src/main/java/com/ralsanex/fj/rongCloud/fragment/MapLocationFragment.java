/*
 * Map screen for chat locations, built on the Baidu map and location SDKs. onCreateView builds the
 * map and starts the location client, then binds views. If the activity intent carries a
 * "location" LocationMessage, the map centres on it; otherwise the first valid fix centres the map
 * and becomes locationMessage. Map movements go to MapStatusChangeHandler, and reverse geocode
 * results replace locationMessage and the address text. The map view follows the fragment's
 * resume, pause and destroy-view calls.
 */
package com.ralsanex.fj.rongCloud.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralsanex.fj.R;

import io.rong.message.LocationMessage;

/**
 * 聊天界面地图布局
 */

public class MapLocationFragment extends Fragment {
    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MapLocationFragment() {
    }

    BaiduMap baiduMap;

    LocationClient locationClient;


    MapView mapView;

    ImageView myLocationImage;

    TextView addressText;
    ImageButton locateButton;

    /**
     * The location this screen currently stands for: taken from the intent, from the first fix
     * when there is no intent location, or from a successful reverse geocode.
     */
    public LocationMessage locationMessage;

    /**
     * The last accepted fix; it stays null until LocationReceiver accepts one, so the locate
     * button does nothing before that.
     */
    MyLocationData myLocationData;

    public LocationReceiver locationListener = new LocationReceiver();

    /**
     * When true, fixes are still stored in myLocationData but no longer move the map or overwrite
     * locationMessage and the address text.
     */
    private boolean hasIntentLocation = false;
    GeoCoder geoCoder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initMap must run first, because initViews and setListeners both use baiduMap, which it
        // assigns.
        View rootView = inflater.inflate(R.layout.fragment_map_location, container, false);
        initMap(rootView);
        initViews(rootView);
        setListeners();
        return rootView;
    }

    public void initViews(View rootView) {
        myLocationImage = (ImageView) rootView.findViewById(R.id.img_map_myself_location);
        addressText = (TextView) rootView.findViewById(R.id.tv_map_address);
        locateButton = (ImageButton) rootView.findViewById(R.id.img_map_locate);
        // With an intent location the map shows that place instead of the device's. It pans first,
        // and the zoom to level 16 is posted 800 ms later, so it is issued after the pan has
        // started.
        if (getActivity().getIntent().hasExtra("location")) {
            hasIntentLocation = true;
            locationMessage = getActivity().getIntent().getParcelableExtra("location");
            LatLng latLng = new LatLng(locationMessage.getLat(), locationMessage.getLng());
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.animateMapStatus(mapStatusUpdate);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo((float) 16);
                    baiduMap.animateMapStatus(zoom);
                }
            }, 800);
        }
    }

    public void setListeners() {

        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeHandler(this));
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 尚未获得定位结果
                if (myLocationData == null) {
                    return;
                }
                // Re-applies the stored fix to the location layer before panning to it, then zooms
                // to 16 after 800 ms as elsewhere.
                baiduMap.setMyLocationData(myLocationData);
                LatLng latLng = new LatLng(myLocationData.latitude, myLocationData.longitude);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(mapStatusUpdate);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo((float) 16);
                        baiduMap.animateMapStatus(zoom);
                    }
                }, 800);
            }
        });
    }

    /**
     * 初始化地图
     */
    protected void initMap(View rootView) {


        mapView = (MapView) rootView.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        // The my-location layer must be enabled for the setMyLocationData calls in
        // LocationReceiver and the locate button to draw anything.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);

        // GPS is on, coordinates are bd09ll to match the Baidu map, and address lookup is on so
        // getAddress is filled. A new fix is requested every 1000 ms until stop is called.
        LocationClientOption options = new LocationClientOption();
        options.setOpenGps(true);
        options.setCoorType("bd09ll");
        options.setIsNeedAddress(true);
        options.setScanSpan(1000);
        locationClient.setLocOption(options);
        locationClient.start();

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderResultListener());
    }

    /**
     * Only GPS, network or offline fixes are accepted, and only while mapView is non-null, that
     * is, before onDestroyView.
     */
    public class LocationReceiver implements BDLocationListener {

        //接收异步返回的定位结果
        @Override
        public void onReceiveLocation(BDLocation location) {

            //Receive Location
            if (location != null && mapView != null
                    && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                // The heading is fixed at 100 rather than taken from the fix; the fix's radius
                // becomes the accuracy.
                myLocationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                if (!hasIntentLocation) {
                    baiduMap.setMyLocationData(myLocationData);
                    addressText.setText(location.getAddress().address);
                    // The preview image uri puts longitude first in center. For example, latitude
                    // 30.5 and longitude 114.3 give center=114.300000,30.500000, because %f prints
                    // six decimals.
                    locationMessage = LocationMessage.obtain(location.getLatitude(),
                            location.getLongitude(),
                            location.getAddress().address,
                            Uri.parse(String.format("http://api.map.baidu.com/staticimage?center=%f,%f&width=300&height=200&zoom=16",
                                    location.getLongitude(),
                                    location.getLatitude())));
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(latLng);
                    baiduMap.animateMapStatus(newLatLng);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo((float) 16);
                            baiduMap.animateMapStatus(zoom);
                        }
                    }, 800);
                }
                // Stops after the first fix that arrives while the view exists. A null or failed
                // location leaves the client running.
                locationClient.stop();
            }
        }
    }

    public class GeoCoderResultListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Only an error-free result replaces locationMessage and the address text; its preview
            // uri is built the same way as for a fix, longitude first.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                locationMessage = LocationMessage.obtain(result.getLocation().latitude,
                        result.getLocation().longitude,
                        result.getAddress(),
                        Uri.parse(String.format("http://api.map.baidu.com/staticimage?center=%f,%f&width=300&height=200&zoom=16",
                                result.getLocation().longitude,
                                result.getLocation().latitude)));
                addressText.setText(result.getAddress());
            } else {
                // A null or failed result keeps the previous locationMessage and only shows a
                // toast.
                Toast.makeText(getActivity(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onDestroyView() {
        //Stop Location
        locationClient.stop();
        // Stop Baidu Map Layers
        baiduMap.setMyLocationEnabled(false);
        // Nulling mapView after destroying it makes LocationReceiver ignore any fix delivered
        // later; a fresh map view is inflated if onCreateView runs again.
        mapView.onDestroy();
        mapView = null;
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's resume and pause passed on to it; both calls rely on
        // onCreateView having set mapView.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
