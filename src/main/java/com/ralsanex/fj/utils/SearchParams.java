/*
 * Turns a dash-joined filter string into named fields and back. decode assigns each token to the
 * first field whose prefix it matches and collects unmatched tokens in moreParams. toString
 * rejoins the non-empty fields in a fixed order, with moreParams last, so the output order can
 * differ from the input. For example, "a12-e3-x9" decodes to district "a12", room "e3" and
 * moreParams "x9", and encodes back as "e3-a12-x9". stationCode is neither filled by decode nor
 * written by toString.
 */
package com.ralsanex.fj.utils;

import android.text.TextUtils;

import java.io.Serializable;

public class SearchParams implements Serializable {

    public abstract class PrefixedParam {

        public abstract String getPrefix();

        // 实际存储value且包含前缀
        private String value;

        /**
         * Strips the first match of the prefix, which replaceFirst reads as a regular expression.
         * The value must be set first, or the call fails on null.
         */
        public String getValue() {
            return value.replaceFirst(getPrefix(), "");
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    public String moreParams;// 非以下字段的参数经"-"拼接为字符串

    // 标准参数
    public String currpage;
    public String direction;
    public String orderby;
    public String room;
    public String agentid;
    public String sinaid;

    public String district_ak;
    public String block_bk;
    public String distance;
    public String district;
    public String block;
    public String subway;
    public String station;
    public String stationCode;
    public String avgprice;
    public String keyWords;

    /**
     * Returns a new instance already filled from the string.
     */
    public static SearchParams builder(String params) {
        SearchParams result = new SearchParams();
        result.decode(params);
        return result;
    }

    @Override
    public String toString() {
        String encodeStr = "";
        encodeStr = (TextUtils.isEmpty(currpage) ? "" : currpage + "-") + (TextUtils.isEmpty(direction) ? "" : direction + "-")
                + (TextUtils.isEmpty(orderby) ? "" : orderby + "-") + (TextUtils.isEmpty(room) ? "" : room + "-")
                + (TextUtils.isEmpty(agentid) ? "" : agentid + "-") + (TextUtils.isEmpty(sinaid) ? "" : sinaid + "-")
                + (TextUtils.isEmpty(district_ak) ? "" : district_ak + "-") + (TextUtils.isEmpty(block_bk) ? "" : block_bk + "-")
                + (TextUtils.isEmpty(district) ? "" : district + "-") + (TextUtils.isEmpty(block) ? "" : block + "-")
                + (TextUtils.isEmpty(subway) ? "" : subway + "-") + (TextUtils.isEmpty(avgprice) ? "" : avgprice + "-")
                + (TextUtils.isEmpty(keyWords) ? "" : keyWords + "-") + (TextUtils.isEmpty(distance) ? "" : distance + "-")
                + (TextUtils.isEmpty(station) ? "" : station + "-") + (TextUtils.isEmpty(moreParams) ? "" : moreParams + "-");

        // Drops the final dash. When every field is empty the string is "" and is returned as is.
        return encodeStr.endsWith("-") ? encodeStr.substring(0, encodeStr.length() - 1) : "";
    }

    /**
     * Empty or null input leaves every field unchanged. Otherwise only moreParams is reset, and
     * fields with no token in the new string keep their earlier values.
     */
    public void decode(String params) {
        if (!TextUtils.isEmpty(params)) {
            moreParams = "";
            String[] arr = params.split("-");
            // The first match wins. "ak1" becomes district_ak because ak is tested before a. Any
            // token starting with e becomes room before the later prefix tests run, and the price
            // menu's "allprice" goes to moreParams before a can take it.
            for (String p : arr) {

                // 标准
                if (p.startsWith("n")) {
                    currpage = p;
                } else if (p.startsWith("l")) {
                    direction = p;
                } else if (p.startsWith("k")) {
                    orderby = p;
                } else if (p.startsWith("e")) {
                    room = p;
                } else if (p.equals("allprice")) {
                    moreParams += p + "-";
                } else if (p.startsWith("uu")) {
                    agentid = p;
                } else if (p.startsWith("mi")) {
                    sinaid = p;
                } else if (p.startsWith("ak")) {
                    district_ak = p;
                } else if (p.startsWith("bk")) {
                    block_bk = p;
                } else if (p.startsWith("a")) {
                    district = p;
                } else if (p.startsWith("b")) {
                    block = p;
                } else if (p.startsWith("g")) {
                    subway = p;
                } else if (p.startsWith("h")) {
                    station = p;
                } else if (p.startsWith("c")) {
                    avgprice = p;
                } else if (p.startsWith("o")) {
                    keyWords = p;
                } else if (p.startsWith("dtn")) {
                    distance = p;
                } else {
                    moreParams += p + "-";
                }
            }
            // Removes the single trailing dash left by the last unmatched token.
            moreParams = moreParams.endsWith("-") ? moreParams.substring(0, moreParams.length() - 1) : moreParams;
        }
    }

    /** 清除所有条件 */
    public void clear() {
        // Fields are set to "" rather than null; toString and decode treat both as absent through
        // TextUtils.isEmpty.
        currpage = "";
        orderby = "";
        room = "";
        sinaid = "";
        district = "";
        block = "";
        subway = "";
        station = "";
        avgprice = "";
        keyWords = "";
        moreParams = "";
        distance = "";
        district_ak = "";
        block_bk = "";
    }

    /** 仅清除区域和地铁条件 */
    public void clearBlockAndSubWay() {
        // Clears every location filter, including distance and the ak and bk variants, and keeps
        // page, sort, room, price and keyword filters.
        subway = "";
        station = "";
        district = "";
        block = "";
        district_ak = "";
        block_bk = "";
        distance = "";
    }
}
