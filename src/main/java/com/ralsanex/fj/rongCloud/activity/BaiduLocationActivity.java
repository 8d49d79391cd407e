/*
 * Shows the map layout under a location title and puts a send action in the title bar, which hands
 * the chosen position back through SendLocationListener.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.os.Bundle;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;

public class BaiduLocationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_location);
        setTitleText("定位");
        setTitleRight1Text("发送",new SendLocationListener(this));
    }
}
