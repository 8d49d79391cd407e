/*
 * Full-screen viewer for a serializable list of house photos passed in the intent. The start page
 * is the index extra, or the first photo whose middle-size URL equals the url extra. The pager
 * adapter builds one zoomable image per photo. The header shows the photo's type label and a
 * one-based counter, for example "3/5" when the third of five is current.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.house.bean.HousePicBean;
import com.ralsanex.fj.views.TouchImageView;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

public class HousePhotoShowActivity extends BaseActivity {

    private TextView typeText;
    TextView countText;
    private ViewPager pager;
    List<HousePicBean> pics;
    private String url;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewDirect(R.layout.activity_photo_show);
        // The list must be present and non-empty, and the start index in range, or initViews fails
        // on pics.get(index).
        pics = (List<HousePicBean>) getIntent().getSerializableExtra("piclist");
        url = getIntent().getStringExtra("url");
        index = getIntent().getIntExtra("index", 0);
        initViews();
    }

    private void initViews() {
        typeText = (TextView) findViewById(R.id.tv_type);
        countText = (TextView) findViewById(R.id.tv_count);
        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setOnPageChangeListener(new HousePhotoPageListener(this));
        // The URL match overrides the index extra, and the first match wins; with no match the
        // extra's index stays.
        if (!TextUtils.isEmpty(url)) {
            for (int i = 0; i < pics.size(); i++) {
                if (pics.get(i).getMidd_url().equals(url)) {
                    index = i;
                    break;
                }
            }
        }
        pager.setAdapter(new PhotoPagerAdapter(this));
        // The adapter is set first so the pager has pages to select when setCurrentItem runs.
        pager.setCurrentItem(index);
        showPhotoType(pics.get(index).getType());
        countText.setText(index+1 + "/" + pics.size());
    }

    /**
     * Maps the type codes "sn", "fx" and "xq" to their labels; any other code, including null,
     * clears the label.
     */
    final void showPhotoType(final String type) {
        if ("sn".equals(type)) {
            typeText.setText("室内图");
        } else if ("fx".equals(type)) {
            typeText.setText("户型图");
        } else if ("xq".equals(type)) {
            typeText.setText("小区图");
        } else {
            typeText.setText("");
        }
    }

    /**
     * Creates each page on demand: a TouchImageView that loads the photo's middle-size URL, with a
     * default image shown until it loads.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private Context context;

        public PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return pics == null ? 0 : pics.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView view = new TouchImageView(context);
            ImageLoaderHelper.getInstance(context).displayImage(pics.get(position).getMidd_url(), view, R.mipmap.big_image_default);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so a page matches its object by identity.
            return view == object;
        }

        /**
         * Removes the page's view from the pager when it is destroyed; non-View objects are
         * ignored.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof View) {
                container.removeView((View) object);
            }
        }
    }
}
