/*
 * Shows a swipeable gallery of floor-plan pictures for a community, with buttons to contact an
 * agent about the shown plan and to save it. onCreate reads the picture list, an optional URL, a
 * start index and the CommunityBean from the intent. initViews resolves the start page by URL and
 * attaches a RoomTypePagerAdapter over the shared list. It also registers this activity as the
 * click listener of both buttons. onClick acts on whichever page the pager currently shows.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.bean.RoomTypeBean;
import com.ralsanex.fj.mapSearch.activity.FindAgentActivity;
import com.ralsanex.fj.views.TouchImageView;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

/**
 * 户型图查看
 */
public class RoomTypePicActivity extends BaseActivity {

    private ViewPager viewPager;
    List<RoomTypeBean> pictures ;
    TextView typeView;
    TextView countView;
    private TextView agentButton;
    private ImageView saveButton;
    private int index;
    private String url;
    private CommunityBean community;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewDirect(R.layout.activity_room_pic_show);
        pictures = (List<RoomTypeBean>) getIntent().getSerializableExtra("piclist");
        url = getIntent().getStringExtra("url");
        index = getIntent().getIntExtra("index", 0);
        // The intent must carry a CommunityBean under "communityBean", because onClick reads it
        // without a null check.
        community = (CommunityBean) getIntent().getSerializableExtra("communityBean");
        initViews();
    }

    private void initViews() {
        typeView = (TextView)findViewById(R.id.tv_type);
        countView = (TextView)findViewById(R.id.tv_count);
        agentButton = (TextView)findViewById(R.id.tv_zixun_agent);
        saveButton = (ImageView)findViewById(R.id.room_type_save);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new RoomTypePagerListener(this));
        agentButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // A non-empty URL replaces the passed index with the position of the first matching
        // picture, and a miss keeps the passed index. Each picture URL must be non-null, since
        // equals is called on it.
        if (!TextUtils.isEmpty(url)) {
            for (int i = 0; i < pictures.size(); i++) {
                if (pictures.get(i).getUrl().equals(url)) {
                    index = i;
                    break;
                }
            }
        }
        viewPager.setAdapter(new RoomTypePagerAdapter(this));
        viewPager.setCurrentItem(index);
        typeView.setText("户型图");
        // The counter shows the one-based position; for example, index 0 of 4 pictures gives
        // "1/4". The title is the fixed text "户型图".
        countView.setText((index + 1) + "/" + pictures.size());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the switch acts on the agent and save
        // buttons.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_zixun_agent:
                // Comparing with "0".equals keeps a null have_agent value from throwing, and such
                // a community takes the agent branch. A value of "0" instead grays the button out
                // and makes it unclickable, so no further clicks arrive.
                if("0".equals(community.getHave_agent())){
                    agentButton.setBackgroundColor(getResources().getColor(R.color.text_gray));
                    agentButton.setTextColor(getResources().getColor(R.color.text_gray));
                    agentButton.setClickable(false);
                    agentButton.setFocusable(false);
                }else {
                    Intent intent = new Intent(RoomTypePicActivity.this,FindAgentActivity.class);
                    intent.putExtra("sinaid",community.getSinaid());
                    intent.putExtra("communityBean", community);
                    // Both actions use the picture on the page currently shown in the pager.
                    intent.putExtra("pic", pictures.get(viewPager.getCurrentItem()).getUrl());
                    startActivity(intent);
                }
                break;
            case R.id.room_type_save:
                // The current picture is loaded through ImageLoaderHelper, and the result is
                // handed to RoomTypeSaveImageListener.
                ImageLoaderHelper.getInstance(this).loadImage(pictures.get(viewPager.getCurrentItem()).getUrl(), new RoomTypeSaveImageListener(this));
                break;
        }
    }

    class RoomTypePagerAdapter extends PagerAdapter {
        private Context context;
        public RoomTypePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new TouchImageView returned as its own key. That is why
            // isViewFromObject compares by identity and destroyItem removes that same view.
            TouchImageView view = new TouchImageView(context);
            RoomTypeBean bean = pictures.get(position);
            ImageLoaderHelper.getInstance(context).displayImage(bean.getUrl(),
                    view, R.drawable.image_default);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof View) {
                container.removeView((View) object);
            }

        }
    }
}
