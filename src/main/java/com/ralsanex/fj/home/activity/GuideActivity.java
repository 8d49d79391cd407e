/*
 * Shows three guide images in a ViewPager. The page views are built once in onCreate before the
 * adapter is attached. Each page's skip button, and a tap anywhere on the third page, use listener
 * classes that are given this activity. enterApp starts MainActivity, starts SelectCityActivity as
 * well when no "lastCity" preference is saved, and then finishes the guide.
 */
package com.ralsanex.fj.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;

import java.util.ArrayList;

public class GuideActivity extends Activity {

    private ViewPager viewPager;
    private LayoutInflater inflater;
    ArrayList<View> pages;

    /**
     * The adapter is created when the field initialises, while pages is still null, so initPages
     * has to run before setAdapter.
     */
    PagerAdapter pagerAdapter = new GuidePagerAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation bar flags exist from KitKat on, so older versions
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.guide);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);

        initPages();
        viewPager.setAdapter(pagerAdapter);
    }

    private void initPages() {
        pages = new ArrayList<>();
        pages.add(createPageView(R.mipmap.guide_1));
        pages.add(createPageView(R.mipmap.guide_2));
        View view3 = createPageView(R.mipmap.guide_3);
        pages.add(view3);
        // Only the last page reacts to a tap anywhere on it, while every page has its skip button.
        view3.setOnClickListener(new GuideClickListener(this));
    }

    final void enterApp() {
        // MainActivity starts first and SelectCityActivity is stacked on top of it, so leaving
        // city selection returns to MainActivity after the guide has finished.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        String cityName = PreferenceUtils.getString(this, "lastCity");
        if(TextUtils.isEmpty(cityName)) {
            startActivity(new Intent(getApplicationContext(), SelectCityActivity.class));
        }
        finish();
    }

    private View createPageView(int resId) {
        // Inflated with a null parent, so the guide_page root's layout params are not applied.
        View pageView = inflater.inflate(R.layout.guide_page, null, false);
        ImageView skipView = (ImageView) pageView.findViewById(R.id.skip);
        ImageView guideImage = (ImageView) pageView.findViewById(R.id.img);
        guideImage.setImageResource(resId);
        skipView.setOnClickListener(new GuideNextClickListener(this));
        return pageView;
    }
}
