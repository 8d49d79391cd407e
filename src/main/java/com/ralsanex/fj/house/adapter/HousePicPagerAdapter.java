/*
 * Pages through community photos. Each page gets a new image view that loads its URL through
 * ImageLoaderHelper and reacts to taps through a PhotoShowClickListener. A page's view also serves
 * as the key object the pager tracks, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.bean.CommunityBean;

import java.util.List;

public class HousePicPagerAdapter extends PagerAdapter {
    List<CommunityBean.HousePicBean> pics;
    Context context;

    public HousePicPagerAdapter(Context context, List<CommunityBean.HousePicBean> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list gives the pager no pages.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh view is built for every page and nothing is recycled, so destroyItem must detach
        // it.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = pics.get(position).getUrl();
        ImageLoaderHelper helper = ImageLoaderHelper.getInstance(context);
        helper.displayImage(url, imageView);
        // The listener is given this adapter and the page's own URL.
        imageView.setOnClickListener(new PhotoShowClickListener(this,url));
        // The view must be added to the container here, because the pager does not add the
        // returned object itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only View keys are removed; anything else, including null, is ignored.
        if (object != null) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }
}
