/*
 * Holds an agent's data as plain fields with getters and setters; nothing here parses, checks or
 * derives a value. Almost every scalar, counts and rates included, is kept as text, so any
 * arithmetic needs a parse first: NumberUtils.toInt(getTrade_count(), 0) gives 0 for a missing or
 * non-numeric count. Two lists hold the nested Communitys and Evaluation records, and Focus is a
 * separate, smaller record that repeats several of the same field names. Getters return the stored
 * references, lists included, so changing a returned list changes this bean.
 */
package com.ralsanex.fj.agent.bean;

import com.ralsanex.fj.mapSearch.bean.MapSearchBean;

import java.io.Serializable;
import java.util.List;

/**
 * One agent (经纪人): profile, badges, statistics, served communities and received evaluations.
 * Also a map-search result (its coordinates live in SearchChildBaseBean) and passed as the
 * "agentBean" extra. ischecked is local state, not server data.
 */
public class AgentDetailBean extends MapSearchBean.SearchChildBaseBean implements Serializable {
    /**
     * Each of these is null until it is set, so a screen that shows them must allow for a missing
     * value.
     */
    private String agentid;
    private String realname;
    private String picurl;
    private String mobile;
    private String imid;
    private String company;
    private String shop;
    private String district;
    private String block;
    /**
     * agent_level and the two flags are text here, while Focus holds the flags as int, so a value
     * from one class cannot be compared with the other's without a conversion.
     */
    private String agent_level;
    private String idcard_flag;
    private String license_flag;
    private String shop_year;
    /**
     * mark is text here and in Focus but a float in Evaluation; a text mark needs
     * AppUtils.parseDouble before any arithmetic, which turns "4.5" into 4.5 and a null into the
     * default.
     */
    private String mark;
    private String introduction;
    private String ask_count;
    /**
     * reply_rate is text as well; AppUtils.parseDouble(getReply_rate(), 0) reads "0.95" as 0.95
     * and a null as 0.
     */
    private String reply_rate;
    private String trade_count;
    private String new_house;
    /**
     * iscollection keeps the server's text unchanged; no boolean is derived from it here.
     */
    private String iscollection;
    /**
     * Both lists are null until set, and their elements must be Serializable, as they are, because
     * the whole bean goes through Java serialization.
     */
    private List<Communitys> communitys;
    private List<Evaluation> evaluation;
    /**
     * ischecked is part of the Java-serialized state, so its value survives when the bean is
     * passed as an extra.
     */
    private boolean ischecked;

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getAgent_level() {
        return agent_level;
    }

    public void setAgent_level(String agent_level) {
        this.agent_level = agent_level;
    }

    public String getIdcard_flag() {
        return idcard_flag;
    }

    public void setIdcard_flag(String idcard_flag) {
        this.idcard_flag = idcard_flag;
    }

    public String getLicense_flag() {
        return license_flag;
    }

    public void setLicense_flag(String license_flag) {
        this.license_flag = license_flag;
    }

    public String getShop_year() {
        return shop_year;
    }

    public void setShop_year(String shop_year) {
        this.shop_year = shop_year;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(String ask_count) {
        this.ask_count = ask_count;
    }

    public String getReply_rate() {
        return reply_rate;
    }

    public void setReply_rate(String reply_rate) {
        this.reply_rate = reply_rate;
    }

    public String getTrade_count() {
        return trade_count;
    }

    public void setTrade_count(String trade_count) {
        this.trade_count = trade_count;
    }

    public String getNew_house() {
        return new_house;
    }

    public void setNew_house(String new_house) {
        this.new_house = new_house;
    }

    public String getIscollection() {
        return iscollection;
    }

    public void setIscollection(String iscollection) {
        this.iscollection = iscollection;
    }

    /**
     * Returns the live list, not a copy; adding to it changes what every holder of this bean sees.
     */
    public List<Communitys> getCommunitys() {
        return communitys;
    }

    public void setCommunitys(List<Communitys> communitys) {
        this.communitys = communitys;
    }

    public List<Evaluation> getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(List<Evaluation> evaluation) {
        this.evaluation = evaluation;
    }

    public boolean ischecked() {
        return ischecked;
    }

    /**
     * One community an agent serves: its name and sinaid.
     */
    public static class Communitys implements Serializable {
        /**
         * Both values are kept as the text that was sent; sinaid is kept as it stands, and nothing
         * here looks it up.
         */
        private String name;
        private String sinaid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }
    }

    /**
     * One user evaluation of an agent: user, star mark, text, tags, agent reply and time
     * (ctime, seconds as a string).
     */
    public static class Evaluation implements Serializable {
        /**
         * user, description, reply and ctime are text, mark is the only number, and tags is a list
         * that stays null until set.
         */
        private String user;
        /**
         * As a float, mark needs no parsing, unlike the text marks of the outer class and of
         * Focus.
         */
        private float mark;
        private String description;
        private List<String> tags;
        private String reply;
        /**
         * ctime must be parsed first: Long.parseLong(getCtime()) * 1000 gives milliseconds for
         * java.util.Date, and a null or non-numeric value throws there.
         */
        private String ctime;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public float getMark() {
            return mark;
        }

        public void setMark(float mark) {
            this.mark = mark;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }

    /**
     * One agent the user follows, as listed on the followed-agents screen.
     */
    public static class Focus {
        /**
         * Unlike the other nested classes, Focus does not implement Serializable, so it cannot be
         * put in an Intent as a Serializable extra or inside a serialized bean.
         */
        private String agentid;
        private String realname;
        private String picurl;
        private String company;
        private String mobile;
        private String imid;
        /**
         * idcard_flag and license_flag are int here and read 0 when never set, so 0 cannot be told
         * apart from a missing flag.
         */
        private int idcard_flag;
        private int license_flag;
        /**
         * mark and the counts stay text, as in the outer class, and need the same parsing.
         */
        private String mark;
        private String ask_count;
        private String reply_rate;
        private String trade_count;

        public String getAgentid() {
            return agentid;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImid() {
            return imid;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public int getIdcard_flag() {
            return idcard_flag;
        }

        public void setIdcard_flag(int idcard_flag) {
            this.idcard_flag = idcard_flag;
        }

        public int getLicense_flag() {
            return license_flag;
        }

        public void setLicense_flag(int license_flag) {
            this.license_flag = license_flag;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getAsk_count() {
            return ask_count;
        }

        public void setAsk_count(String ask_count) {
            this.ask_count = ask_count;
        }

        public String getReply_rate() {
            return reply_rate;
        }

        public void setReply_rate(String reply_rate) {
            this.reply_rate = reply_rate;
        }

        /**
         * Like the other counts, trade_count may be null; NumberUtils.toInt turns a null into the
         * default it is given.
         */
        public String getTrade_count() {
            return trade_count;
        }

        public void setTrade_count(String trade_count) {
            this.trade_count = trade_count;
        }
    }
}
