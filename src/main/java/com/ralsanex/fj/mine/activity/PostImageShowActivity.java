/*
 * Shows pictures full screen in a swipeable pager. initViews flattens the pictures of the
 * "topicBean" topic and any "topicList" topics into pics and finds the start index from the "url"
 * extra. setupPager, which must run after initViews, builds the pager on that list.
 * PicPagerAdapter creates one zoomable image per page, and PostImagePageListener updates the
 * counter on page changes.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.quademex.utils.ImageLoaderHelper;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.views.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看回帖图片大图
 */
public class PostImageShowActivity extends BaseActivity {
    TextView countView;
    private ViewPager viewPager;
    private String url;
    private TopicBaseBean topic;
    private List<TopicBaseBean> topicList;
    /**
     * Stays 0 when no url is given or no picture matches it.
     */
    private int startIndex;
    /**
     * The flattened picture list shared by the adapter and the page listener.
     */
    List<TopicBaseBean.ShowPic> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewDirect(R.layout.activity_post_image_show);
        topic = (TopicBaseBean) getIntent().getSerializableExtra("topicBean");
        topicList = (List<TopicBaseBean>) getIntent().getSerializableExtra("topicList");
        url = getIntent().getStringExtra("url");
        initViews();
        setupPager();
    }

    private void initViews(){
        if(topicList == null) topicList = new ArrayList<>();
        // The single topic is put first, so its pictures come before those of the listed topics,
        // which keep their order.
        topicList.add(0, topic);
        pics = new ArrayList<>();
        for (TopicBaseBean topicBaseBean : topicList){
            // Topics with no pictures add nothing to the list.
            if (topicBaseBean.getPicurl() != null && topicBaseBean.getPicurl().size()>0) {
                pics.addAll(topicBaseBean.getPicurl());
            }
        }
        if(!TextUtils.isEmpty(url)){
            // The first matching url wins, e.g. a first topic with 2 pictures and a match on the
            // second topic's first picture give startIndex 2 and the label "3/N".
            for(int i = 0; i < pics.size(); i++){
                if(url.equals(pics.get(i).getUrl())){
                    startIndex = i;
                    break;
                }
            }
        }
    }

    private void setupPager(){
        countView = (TextView) findViewById(R.id.tv_count);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new PostImagePageListener(this));
        viewPager.setAdapter(new PicPagerAdapter(this));
        viewPager.setCurrentItem(startIndex);
        // The label is set directly because the listener only reacts to page changes, and opening
        // on the first picture reports none.
        countView.setText((startIndex + 1) + "/" + pics.size());
    }

    class PicPagerAdapter extends PagerAdapter{
        private Context context;

        public PicPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(context);
            ImageLoaderHelper.getInstance(context).displayImage(pics.get(position).getUrl(), imageView, R.drawable.image_default);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned, since that view is the page's key.
            if(object != null && object instanceof View){
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // Guards against pics being null, which can only happen before initViews runs.
            return pics == null ? 0 : pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
