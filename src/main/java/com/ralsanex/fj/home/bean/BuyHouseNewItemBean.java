/*
 * Serialisable holders for one page of buying news, read by BuyHouseNewsActivity. The page carries
 * only its list of items; each item carries the strings that the list row, the banner and a tap
 * need. All fields stay null until set, and the classes hold no logic beyond getters and setters.
 */
package com.ralsanex.fj.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the buying-news list.
 */
public class BuyHouseNewItemBean implements Serializable {

    /**
     * Null when the page brought no list; showNewsData treats null like an empty page.
     */
    private List<BuyHouseNews> list;

    public List<BuyHouseNews> getList() {
        return list;
    }

    public void setList(List<BuyHouseNews> list) {
        this.list = list;
    }

    /**
     * One news item. type is the label shown under the item; mtype says what a tap opens
     * ("html": the url in a web page, "news": the detail screen for id).
     */
    public static class BuyHouseNews implements Serializable {
        private String id;
        private String title;
        private String zhaiyao;
        /**
         * An item with a null or empty img is left out of the banner, which takes at most five
         * pictured items from page 1.
         */
        private String img;
        private String type;
        private String mtype;
        private String media;
        /**
         * Kept as the string it arrives as; nothing here parses it.
         */
        private String ctime;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Also shown as the banner title of a pictured item.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
