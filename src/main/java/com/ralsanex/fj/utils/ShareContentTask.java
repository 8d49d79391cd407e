/*
 * Downloads the page at url with jsoup in the background and builds a ShareBean from the page
 * title and the text of elements with class news_content. onPostExecute then reports success or
 * failure to the listener on the main thread.
 */
package com.ralsanex.fj.utils;

import android.os.AsyncTask;

import com.ralsanex.fj.bean.ShareBean;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ShareContentTask extends AsyncTask<ShareBean, Integer, ShareBean> {

    private String url;

    private ShareBean shareBean = new ShareBean();

    private ShareListener listener;

    public ShareContentTask(String url) {
        this.url = url;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected ShareBean doInBackground(ShareBean... params) {
        return fetchShareContent(params);
    }

    protected ShareBean fetchShareContent(ShareBean... params) {
        try {
            Document doc = org.jsoup.Jsoup.connect(url).get();
            String title = doc.title();
            Elements els = doc.getElementsByClass("news_content");


            String content = els.text();
            // Text over 21 characters is cut to its first 20, trimmed and followed by "..."; for
            // example, 30 characters gives 20 plus the ellipsis, while 21 stay whole.
            if (content.length()> 21) {
                content = content.substring(0, 20).trim() + "...";
            } else {
                content = content.trim();
            }
            shareBean.setTitle(title);
            shareBean.setContent(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shareBean;
    }

    @Override
    protected void onPostExecute(ShareBean shareInfo) {
        notifyResult(shareInfo);
    }

    protected void notifyResult(ShareBean shareInfo) {
        // Only a null title counts as failure, so an empty page title still reports success.
        if (shareInfo != null && shareInfo.getTitle() != null) {
            if (listener != null) {
                listener.onSuccess(shareBean);
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
        super.onPostExecute(shareInfo);
    }

    public interface ShareListener {
        public void onSuccess(ShareBean shareInfo);

        public void onFailure();
    }

}
