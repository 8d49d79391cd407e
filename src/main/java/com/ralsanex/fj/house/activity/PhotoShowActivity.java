/*
 * Shows a swipeable gallery of CommunityBean.HousePicBean pictures passed in through the launching
 * intent, starting at a chosen picture. onCreate reads the picture list, an optional URL and a
 * start index. initViews then resolves the start position and attaches a PicturePagerAdapter over
 * the shared pictures list. It also writes the title and the position counter for that page. Page
 * changes are reported to PhotoPageListener.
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
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.views.TouchImageView;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

/**
 * 查看图片
 */
public class PhotoShowActivity extends BaseActivity {

    private ViewPager viewPager;
    List<CommunityBean.HousePicBean> pictures ;
    TextView typeView;
    TextView countView;
    private int index;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewDirect(R.layout.activity_photo_show);
        pictures = (List<CommunityBean.HousePicBean>) getIntent().getSerializableExtra("piclist");
        url = getIntent().getStringExtra("url");
        index = getIntent().getIntExtra("index", 0);
        initViews();
    }

    private void initViews() {
        typeView = (TextView)findViewById(R.id.tv_type);
        countView = (TextView)findViewById(R.id.tv_count);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new PhotoPageListener(this));
        if (!TextUtils.isEmpty(url)) {
            // A non-empty URL overrides the passed index with the position of the first picture
            // whose URL equals it. When none matches, the passed index (default 0) stays. Each
            // picture's URL must be non-null here, since equals is called on it.
            for (int i = 0; i < pictures.size(); i++) {
                if (pictures.get(i).getUrl().equals(url)) {
                    index = i;
                    break;
                }
            }
        }
        viewPager.setAdapter(new PicturePagerAdapter(this));
        viewPager.setCurrentItem(index);
        // The list must be non-empty and index must lie within it. For example, index 2 of 5
        // pictures shows that picture's title and the counter "3/5".
        typeView.setText(pictures.get(index).getTitle());
        countView.setText((index + 1) + "/" + pictures.size());
    }

    class PicturePagerAdapter extends PagerAdapter {
        private Context context;
        public PicturePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page gets a new TouchImageView, and the view itself is returned as the page
            // key. That is why isViewFromObject compares by identity and destroyItem removes that
            // same view.
            TouchImageView view = new TouchImageView(context);
            CommunityBean.HousePicBean bean = pictures.get(position);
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
