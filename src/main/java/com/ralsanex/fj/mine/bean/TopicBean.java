/*
 * Serializable holder of a TreeMap from Integer keys to strings plus a list of TopicBaseBean
 * items.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class TopicBean implements Serializable {
    /**
     * FangyouFragment.bindHeader reads this map with the codes of the config header entries; the
     * TreeMap keeps its keys in ascending order.
     */
    private TreeMap<Integer, String> header;
    private List<TopicBaseBean> list;

    public List<TopicBaseBean> getList() {
        return list;
    }

    public void setList(List<TopicBaseBean> list) {
        this.list = list;
    }

    public TreeMap<Integer, String> getHeader() {
        return header;
    }

    public void setHeader(TreeMap<Integer, String> header) {
        this.header = header;
    }
}
