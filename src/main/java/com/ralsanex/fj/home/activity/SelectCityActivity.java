/*
 * Runs the city picker. onCreate subscribes to RxBus events through NetworkEventSubscriber, builds
 * the list header, binds the location row and the CityDataManager callback, then has initViews
 * request the city list with the saved version through CityListSubscriber. Once cityData is set,
 * showLocatedCity fills the recent-city table from preferences, the hot-city table, the lettered
 * list with its index bar and the located city, starting a location request when no district is
 * stored. A city tapped in the list goes through CityClickListener, which guards with
 * isFrequentClick, records the city and posts a CityChangeEvent. Back is refused while
 * AppContext.searchOptions is null.
 */
package com.ralsanex.fj.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CityBean;
import com.ralsanex.fj.bean.SelectCityBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.Event.CityChangeEvent;
import com.ralsanex.fj.utils.LocationUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.CustomDialog;
import com.ralsanex.fj.views.LetterListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.rxbus.RxBus;
import rx.Subscriber;
import rx.Subscription;

/**
 * Registers itself with the letter bar in initListViews.
 */
public class SelectCityActivity extends BaseActivity implements LetterListView.OnTouchingLetterChangedListener {

    private TableLayout lastCityTable, hotCityTable;
    private ListView cityListView;
    private LetterListView letterListView;
    TextView cityText, statusText;
    LatLng location;
    /**
     * Subscriber of the pending city-list request; initViews drops the old one before making a new
     * one, and onDestroy releases it.
     */
    private Subscriber versionSubscription;
    SelectCityBean cityData;
    /**
     * RxBus subscription made in loadLocation and released in onDestroy.
     */
    private Subscription citySubscription;
    private View headerView;
    /**
     * Maps an index-bar letter to the ListView position of its first city, counting the header as
     * position 0; the CityAdapter constructor fills it and scrollToLetter reads it.
     */
    private Map<String, Integer> letterPositions = new HashMap<String, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_city);
        setTitleText("请选择城市");

        loadLocation();
        // initListViews must run before bindLocationClick, because headerView is inflated there
        // and would still be null otherwise.
        initListViews();
        bindLocationClick();

        // Sent after initListViews, so cityText, statusText, both tables and the list are already
        // assigned when showLocatedCity, which uses them, runs.
        initViews();
    }

    private void bindLocationClick() {
        headerView.findViewById(R.id.layout_location).setOnClickListener(new CitySelectClickListener(this));
        // Registers CityChangeCallback with CityDataManager, whose initCityData is started by
        // CityClickListener.
        CityDataManager.setCallback(new CityChangeCallback(this));
    }

    private void loadLocation() {
        citySubscription = RxBus.getInstance().toObservable().subscribe(new NetworkEventSubscriber(this));
    }

    private void initListViews() {
        cityListView = (ListView) findViewById(R.id.listview);

        letterListView = (LetterListView) findViewById(R.id.letter_view);
        letterListView.setOnTouchingLetterChangedListener(this);

        headerView = View.inflate(this, R.layout.header_select_city, null);
        cityText = (TextView) headerView.findViewById(R.id.tv_city);
        statusText = (TextView) headerView.findViewById(R.id.tv_status);
        lastCityTable = (TableLayout) headerView.findViewById(R.id.tablelayout1);
        hotCityTable = (TableLayout) headerView.findViewById(R.id.tablelayout2);

        // Without searchOptions the left title button is hidden, matching onBackPressed, which
        // refuses to leave in that state.
        if (AppContext.searchOptions == null) {
            titleLeft.setVisibility(View.INVISIBLE);
        }

        // The header goes in here, before setupLetterList calls setAdapter, because older Android
        // versions throw when addHeaderView comes after setAdapter. The header also shifts every
        // city's list position by one.
        cityListView.addHeaderView(headerView);
    }

    final void postCityChange() {
        // Sends AppContext.cityCode as it stands at call time, with 0.0 for both coordinates.
        // CityClickListener calls this after recordLastCity and before
        // CityDataManager.initCityData.
        RxBus.getInstance().post(new CityChangeEvent(AppContext.cityCode, 0.0, 0.0));
    }

    final boolean isFrequentClick() {
        // Counts as a frequent click, with a toast, only when the stored AppContext.lastLoginTime
        // is later than the current time.
        if (System.currentTimeMillis() - AppContext.lastLoginTime < 0) {
            showToast("请勿频繁操作!");
            return true;
        } else {
            // Otherwise the current time is stored and the click goes through.
            AppContext.lastLoginTime = System.currentTimeMillis();
        }

        return false;
    }

    final void showLocatedCity() {
        // Nothing is drawn until cityData holds the city-list response.
        if (cityData != null) {
            showLastCities();
            setupHotCities(cityData);
            setupLetterList(cityData);

            // With no stored district, the header shows a placeholder and starts a location
            // request answered through CityLocationListener; currentCity treats that placeholder
            // as no city.
            if (!AppUtils.StringUtils.isValidString(AppContext.selectedDistrict)) {
                cityText.setText("定位中...");
                LocationUtils.startLocation(this, new CityLocationListener(this));
            }  else {
                cityText.setText(AppContext.selectedDistrict);
                // sortType 61 shows the GPS label and 161 the network label; any other value
                // leaves statusText as it was.
                if (AppContext.sortType == 61) {
                    statusText.setText("GPS定位");
                } else if (AppContext.sortType == 161) {
                    statusText.setText("网络定位");
                }
            }
        }
    }

    private void setupLetterList(SelectCityBean cityData) {
        // A null or empty letter list leaves the list without an adapter and the index bar as it
        // was.
        if (cityData.getLetter_cities() == null || cityData.getLetter_cities().size() == 0)
            return;
        // 索引栏的字母: 空串和 # 对应列表头部, 其余为各城市的首字母
        TreeSet<String> cityList = new TreeSet<String>();
        // TreeSet sorts and removes duplicates, so "" and "#" come first; for example, first
        // letters A, A, B give the keys "", "#", "A", "B".
        cityList.add(new String(""));
        cityList.add(new String("#"));
        for (int i = 0; i < cityData.getLetter_cities().size(); i++) {
            cityList.add(cityData.getLetter_cities().get(i).getFirstletter());
        }

        // Creating the adapter also fills letterPositions, so the map is ready before the bar is
        // shown.
        cityListView.setAdapter(new CityAdapter(this, cityData.getLetter_cities()));
        letterListView.setLetterKey(cityList);
        // 首字母的选择导航, 点击字母时通过 OnTouchingLetterChangedListener 让 cityListView 定位到对应位置
        letterListView.setVisibility(View.VISIBLE);
    }

    private void setupHotCities(SelectCityBean cityData) {
        // Only a null hot list returns early; an empty one simply adds no rows.
        if (cityData.hot_cities == null)
            return;

        // 每行显示 3 个城市
        for (int i = 0; i < cityData.hot_cities.size(); i++) {
            // Only indexes 0, 3, 6 and so on start a row, and the inner loop fills three cells
            // from that index, so the row layout must have at least three TextView children.
            if (i != 0 && i % 3 != 0)
                continue;

            TableRow hotRow = (TableRow) View.inflate(this, R.layout.table_row_select_city, null);
            for (int j = 0, k = i; j < 3; j++, k++) {
                TextView cityTv = (TextView) hotRow.getChildAt(j);
                if (k < cityData.hot_cities.size()) {
                    CityBean city = cityData.hot_cities.get(k);
                    cityTv.setText(city.name);
                    cityTv.setOnClickListener(new CityChooseClickListener(this, city));
                } else {
                    // Cells past the end stay invisible so they keep their width; for example, 7
                    // cities give rows at 0, 3 and 6, the last holding one city and two invisible
                    // cells.
                    cityTv.setVisibility(View.INVISIBLE);
                }
            }

            hotCityTable.addView(hotRow);
        }
    }

    private void showLastCities() {
        // 格式: 名称:编码,名称:编码,...
        String lastCity = PreferenceUtils.getString(this, "lastCity");
        // A missing or empty preference hides the recent-cities label.
        if (TextUtils.isEmpty(lastCity)) {
            findViewById(R.id.tv_last_city).setVisibility(View.GONE);
        } else {
            // Entries use the name:code format noted above and are laid out three per row like the
            // hot cities; an entry without a colon makes split(":")[1] throw.
            String[] cities = lastCity.split(",");
            for (int i = 0; i < cities.length; i++) {
                if (i != 0 && i % 3 != 0) continue;
                TableRow row = (TableRow) View.inflate(this, R.layout.table_row_select_city, null);
                for (int j = 0, k = i; j < 3; j++, k++) {
                    TextView tv = (TextView) row.getChildAt(j);
                    if (k < cities.length) {
                        CityBean city = new CityBean();
                        city.name = cities[k].split(":")[0];
                        city.code = cities[k].split(":")[1];
                        tv.setText(city.name);
                        tv.setOnClickListener(new CityPickClickListener(this, city));
                    } else {
                        tv.setVisibility(View.INVISIBLE);
                    }
                }

                lastCityTable.addView(row);
            }
        }
    }

    public void initViews() {
        // Drops any earlier request subscriber, so a repeated call does not leave two responses
        // updating this screen.
        if (versionSubscription != null && !versionSubscription.isUnsubscribed()) {
            versionSubscription.unsubscribe();
            versionSubscription = null;
        }

        versionSubscription = new CityListSubscriber(this, this);

        // 没有保存过城市列表版本号时按版本 "0" 请求
        if (TextUtils.isEmpty(PreferenceUtils.getString(this, "cityVersion"))) {
            // Uses version "0" when no city-list version has been saved.
            ApiClient.getInstance(this).getCityList(versionSubscription, "sh", "0");
        } else {
            ApiClient.getInstance(this).getCityList(versionSubscription, "sh", PreferenceUtils.getString(this, "cityVersion"));
        }
    }

    final CityBean currentCity() {
        String locatedCity = cityText.getText().toString();
        // Returns null while the header is empty or still shows the locating placeholder.
        if (TextUtils.isEmpty(locatedCity) || "定位中...".equals(locatedCity)) {
            return null;
        } else if (cityData.letter_cities != null) {
            List<CityBean> cities = cityData.letter_cities;
            // Removes every 市 from the located name before comparing, so a located name of X市
            // matches a list city named X. The returned bean carries the stripped name and the
            // list entry's code.
            String cityName = locatedCity.replace("市", "");
            for (int i = 0; i < cities.size(); i++) {
                if (cityName.equals(cities.get(i).name)) {
                    CityBean city = new CityBean();
                    city.name = cityName;
                    city.code = cities.get(i).code;
                    return city;
                }
            }
        }

        return null;
    }

    final void showUnopenDialog() {
        // Shows a one-button dialog whose tv_enter button only dismisses it, through
        // DialogDismissListener.
        final CustomDialog unopenDialog = new CustomDialog(this, R.layout.horizontal_btn_dialog);
        ((TextView) unopenDialog.findViewById(R.id.dialog_title)).setText("定位城市未开通");
        ((TextView) unopenDialog.findViewById(R.id.dialog_msg)).setText("您定位的城市正在筹备开通中，敬请期待！");
        unopenDialog.findViewById(R.id.tv_enter).setOnClickListener(new DialogDismissListener(this, unopenDialog));
        unopenDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (AppContext.searchOptions == null) {
            showToast("请选择城市!");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both subscriptions, so neither the city-list request nor RxBus events are
        // delivered to this activity after it is destroyed.
        if (versionSubscription != null && !versionSubscription.isUnsubscribed()) {
            versionSubscription.unsubscribe();
            versionSubscription = null;
        }

        if (citySubscription != null && !citySubscription.isUnsubscribed()) {
            citySubscription.unsubscribe();
        }

        super.onDestroy();
    }

    /***
     * 滚动到指定首字母的位置
     */
    @Override
    public void scrollToLetter(String firstletter) {
        // Letters with no recorded position, such as "", are ignored; "#" maps to 0, the header.
        if (letterPositions.get(firstletter) != null) {
            cityListView.setSelection(letterPositions.get(firstletter));
        }
    }

    /**
     * Adapter for the lettered list. Each row shows its letter only when it differs from the
     * previous row's, so cities are expected to arrive grouped by first letter.
     */
    class CityAdapter extends BaseAdapter {


        private Context context;
        private List<CityBean> cities;

        public CityAdapter(Context context, List<CityBean> cities) {
            this.context = context;
            this.cities = cities;

            // "#" points at the header at list position 0.
            letterPositions.put("#", 0);
            for (int i = 0; i < cities.size(); i++) {
                CityBean city = cities.get(i);
                String curLetter = city.firstletter;
                String preLetter = (i > 0) ? (cities.get(i - 1).firstletter) : "";
                // For example, first letters A, A, B give A at 1 and B at 3. If a letter appears
                // again after another letter, put overwrites it with the later run's start. Every
                // firstletter must be non-null, because equals is called on it.
                if (!city.firstletter.equals(preLetter)) {// 记录每个首字母第一次出现的位置, +1 是列表头
                    letterPositions.put(curLetter, i + 1);
                }
            }
        }

        @Override
        public int getCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item; a city tap is handled by the CityClickListener set on each row's
            // text view in getView, not through the adapter's items.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final CityBean city;
            CityViewHolder holder = null;

            // Reuses the holder stored in the view's tag, so findViewById runs only when a row
            // view is first inflated.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_select_city, null);
                holder = new CityViewHolder();
                holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
                holder.letterText = (TextView)
                        convertView.findViewById(R.id.tv_letter);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            city = cities.get(position);

            // Uses the same rule as the constructor: the letter heading shows only on the first
            // city of each run, and position 0 compares against an empty previous letter.
            String preLetter = (position > 0) ? (cities.get(position - 1).firstletter) : "";
            if (!city.firstletter.equals(preLetter)) {
                holder.letterText.setText(city.firstletter);
                holder.letterText.setVisibility(View.VISIBLE);
            } else {
                holder.letterText.setVisibility(View.GONE);
            }
            holder.cityText.setText(city.name);// 获取对应位置的对象给以显示
            // A new listener is set on each bind, because a recycled view would otherwise keep the
            // previous city.
            holder.cityText.setOnClickListener(new CityClickListener(this, city));

            return convertView;
        }

        /**
         * Lets CityClickListener reach the activity for isFrequentClick and postCityChange, and
         * for the context it passes to AppUtils and CityDataManager.
         */
        SelectCityActivity getActivity() {
            return SelectCityActivity.this;
        }

        class CityViewHolder {
            TextView letterText;
            TextView cityText;
        }
    }

}
