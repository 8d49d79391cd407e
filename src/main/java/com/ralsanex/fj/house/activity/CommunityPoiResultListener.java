/*
 * Collects counts from chained POI searches and turns them into summary text on one compared
 * community. Related types are searched one after another: each callback stores its hit count and
 * starts the next search through activity.loadPoi, and the last type in a chain builds the label
 * and refreshes the adapter. The chains are primary school, middle school, university for
 * education; subway, bus station for traffic; cate, shop for shopping; and hospital alone for
 * medical.
 */
package com.ralsanex.fj.house.activity;

import com.ralsanex.fj.house.bean.CompareInfoBean;
import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class CommunityPoiResultListener implements PoiUtils.PoiSearchCallback {

    final CommunityCompareActivity activity;
    final PoiUtils.PoiType type;
    /**
     * Holds the running counts, so the final step of a chain can read the earlier results.
     */
    final CompareInfoBean.CommunityBean bean;

    CommunityPoiResultListener(CommunityCompareActivity activity, PoiUtils.PoiType type, CompareInfoBean.CommunityBean bean){
        this.activity = activity;
        this.type = type;
        this.bean = bean;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> results, int hits) {
        StringBuilder builder = null;

        switch (type) {
            case PrimarySchool:
                bean.primarySchool = hits;
                activity.loadPoi(bean, PoiUtils.PoiType.MiddleSchool);
                break;
            case MiddleSchool:
                bean.middleSchool = hits;
                activity.loadPoi(bean, PoiUtils.PoiType.University);
                break;
            case University:
                bean.university = hits;
                // E.g. 2 primary, 0 middle and 1 university hits give "2小学、1大学"; the separator is
                // added only when text already exists.
                builder = new StringBuilder();
                if (bean.primarySchool > 0) {
                    builder.append(bean.primarySchool + "小学");
                }
                if (bean.middleSchool > 0) {
                    if (builder.length() > 0) {
                        builder.append("、");
                    }
                    builder.append(bean.middleSchool + "中学");
                }
                if (bean.university > 0) {
                    if (builder.length() > 0) {
                        builder.append("、");
                    }
                    builder.append(bean.university + "大学");
                }
                // When every count in the chain is zero no text is set and the adapter is not
                // refreshed.
                if (builder.length() > 0) {
                    bean.setEducation(builder.toString());
                    // The adapter is checked for null before it is refreshed.
                    if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
                }
                break;
            case SubWay://地铁
                bean.subWay = hits;
                activity.loadPoi(bean, PoiUtils.PoiType.BusStation);
                break;
            case BusStation://公交车
                bean.busStation = hits;
                // E.g. 3 subway and 5 bus hits give "3地铁站、5公交站".
                builder = new StringBuilder();
                if (bean.subWay > 0) {
                    builder.append(bean.subWay + "地铁站");
                }
                if (bean.busStation > 0) {
                    if (builder.length() > 0) {
                        builder.append("、");
                    }
                    builder.append(bean.busStation + "公交站");
                }
                if (builder.length() > 0) {
                    bean.setTraffic(builder.toString());
                    if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
                }
                break;
            case Cate://美食
                bean.cate = hits;
                activity.loadPoi(bean, PoiUtils.PoiType.Shop);
                break;
            case Shop://购物
                bean.shop = hits;
                // Restaurant and shop hits are summed into one figure, e.g. 4 + 6 gives "10美食购物".
                if (bean.cate + bean.shop > 0) {
                    bean.setShopping((bean.cate + bean.shop) + "美食购物");
                    if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
                }
                break;
            case Hospital://医院
                bean.hospital = hits;
                if (bean.hospital > 0) {
                    bean.setMedical(bean.hospital + "医疗机构");
                    if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
                }
                break;
        }

    }


}
