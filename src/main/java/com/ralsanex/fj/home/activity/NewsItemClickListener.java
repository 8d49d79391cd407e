/*
 * Opens a tapped news row by its entry's type, in the same way as a banner tap. "html" goes to
 * MyWebViewActivity with title, URL and sharing, "news" goes to the detail page with the id, and
 * any other type does nothing.
 */
package com.ralsanex.fj.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.utils.MyWebViewActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final BuyHouseNewsActivity activity;

    NewsItemClickListener(BuyHouseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 是列表头
        if (position > 0) {
            // Rows map to newsList at position minus one; for example, tapping list position 3
            // reads newsList entry 2.
            if ("html".equals(activity.newsList.get(position - 1).getMtype())) {

                Intent webutil = new Intent(activity, MyWebViewActivity.class);
                webutil.putExtra("housetitle", "购房资讯");
                webutil.putExtra("houseurl", activity.newsList.get(position - 1).getUrl());
                webutil.putExtra("isShare", true);
                activity.startActivity(webutil);

            } else if ("news".equals(activity.newsList.get(position - 1).getMtype())) {// 资讯类型打开详情页
                Intent newsdetail = new Intent(activity, BuyHouseNewsDetailActivity.class);
                newsdetail.putExtra("id", activity.newsList.get(position - 1).getId());
                activity.startActivity(newsdetail);
            }

        }
    }
}
