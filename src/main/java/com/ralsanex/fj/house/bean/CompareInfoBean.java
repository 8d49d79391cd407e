/*
 * Holds a list of CommunityBean entries, together with the ValueBean wrapper that many of their
 * attributes use. String, double and ValueBean attributes go through getters and setters, while
 * eight public int counters are read and written directly. ValueBean.getValue is the only accessor
 * with logic: it replaces empty text with a dash, so callers never get null or an empty string
 * from it.
 */
package com.ralsanex.fj.house.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CompareInfoBean implements Serializable {
    private List<CommunityBean> data;

    public List<CommunityBean> getData() {
        return data;
    }

    public void setData(List<CommunityBean> data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each instance needs an enclosing CompareInfoBean. Its fields
     * are declared in scattered groups, and every private one has its own getter and setter.
     */
    public class CommunityBean implements Serializable {
        private String sinaid;

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }

        private String communityname;
        private String communityname_short;
        private String defpic;
        /**
         * Primitive doubles, so an unset baidu_x or baidu_y reads 0.0 rather than null, and zero
         * cannot be told apart from missing.
         */
        private double baidu_x;
        private double baidu_y;

        private String education;//教育：
        private String traffic;//交通：
        private String shopping;//购物：
        private String medical;//医疗：

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getTraffic() {
            return traffic;
        }

        public void setTraffic(String traffic) {
            this.traffic = traffic;
        }

        public String getShopping() {
            return shopping;
        }

        public void setShopping(String shopping) {
            this.shopping = shopping;
        }

        public String getMedical() {
            return medical;
        }

        public void setMedical(String medical) {
            this.medical = medical;
        }

        /**
         * These nine attributes are wrapped in ValueBean, so each carries both a value and an
         * iscolor string. Each reference is null until set, and calling getValue on a null one
         * throws NullPointerException.
         */
        private ValueBean avgprice;
        private ValueBean gouprate;
        private ValueBean ratesign;
        private ValueBean deliverdate;
        private ValueBean greeningrate;//绿化率：
        private ValueBean plotratio;//容积率：
        private ValueBean housetype;//房屋类型：
        private ValueBean developername;//开发商：
        private ValueBean propertymanagement;//物业管理：
        /**
         * Public primitive counters with no accessors; each starts at 0 and is read and assigned
         * directly by other code.
         */
        public int subWay;
        public int university;
        public int shop;
        public int primarySchool;
        public int cate;
        public int middleSchool;
        public int hospital;
        public int busStation;

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public String getCommunityname_short() {
            return communityname_short;
        }

        public void setCommunityname_short(String communityname_short) {
            this.communityname_short = communityname_short;
        }

        public String getDefpic() {
            return defpic;
        }

        public void setDefpic(String defpic) {
            this.defpic = defpic;
        }

        public double getBaidu_x() {
            return baidu_x;
        }

        public void setBaidu_x(double baidu_x) {
            this.baidu_x = baidu_x;
        }

        public double getBaidu_y() {
            return baidu_y;
        }

        public void setBaidu_y(double baidu_y) {
            this.baidu_y = baidu_y;
        }


        public ValueBean getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(ValueBean avgprice) {
            this.avgprice = avgprice;
        }

        public ValueBean getGouprate() {
            return gouprate;
        }

        public void setGouprate(ValueBean gouprate) {
            this.gouprate = gouprate;
        }

        public ValueBean getRatesign() {
            return ratesign;
        }

        public void setRatesign(ValueBean ratesign) {
            this.ratesign = ratesign;
        }

        public ValueBean getDeliverdate() {
            return deliverdate;
        }

        public void setDeliverdate(ValueBean deliverdate) {
            this.deliverdate = deliverdate;
        }

        public ValueBean getGreeningrate() {
            return greeningrate;
        }

        public void setGreeningrate(ValueBean greeningrate) {
            this.greeningrate = greeningrate;
        }

        public ValueBean getPlotratio() {
            return plotratio;
        }

        public void setPlotratio(ValueBean plotratio) {
            this.plotratio = plotratio;
        }

        public ValueBean getHousetype() {
            return housetype;
        }

        public void setHousetype(ValueBean housetype) {
            this.housetype = housetype;
        }

        public ValueBean getDevelopername() {
            return developername;
        }

        public void setDevelopername(ValueBean developername) {
            this.developername = developername;
        }

        public ValueBean getPropertymanagement() {
            return propertymanagement;
        }

        public void setPropertymanagement(ValueBean propertymanagement) {
            this.propertymanagement = propertymanagement;
        }


    }

    /**
     * Declared static, so unlike CommunityBean it can be created without an enclosing instance.
     */
    public static class ValueBean implements Serializable {
        private String value;

        /**
         * Replaces null or empty text with "-" and writes it back to the field. For example, after
         * setValue(""), the first getValue returns "-" and the field now holds "-". From then on,
         * copying or serializing the object carries "-" instead of the empty string.
         */
        public String getValue() {
            if (TextUtils.isEmpty(value)) {
                value = "-";
            }
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Stored and returned unchanged, with no default, unlike value.
         */
        private String iscolor;

        public String getIscolor() {
            return iscolor;
        }

        public void setIscolor(String iscolor) {
            this.iscolor = iscolor;
        }
    }
}
