/*
 * Holds the request path constants and chooses the host every request is sent to. Most constants
 * are relative paths such as index/search. The BASE_URL, OPT_URL and ALT_BASE_URL values are
 * hosts, and COMMUNITY_TRADE_LIST_URL is a full address. getBaseUrl is read by
 * ApiClient.initService, so a new host only applies to requests made after the service is rebuilt,
 * for example after a city change.
 */
package com.ralsanex.fj.utils.http;

import com.ralsanex.fj.AppContext;

/**
 * @des 所有请求地址统一在此处，其他地方不可以有地址
 */
public class ApiUrls extends cn.com.quademex.base.FrameworkPlaceholder {

    public static final String AGENT_EVALUATION_CONFIG_PATH = "agent/evaluationconfig";
    public static final String AGENT_ADD_EVALUATION_PATH = "agent/addevaluation";
    public static final String AGENT_EVALUATION_LIST_PATH = "agent/evaluationlist";

    public static final String NEWS_LIST_PATH = "news/list";
    public static final String NEWS_DETAIL_PATH = "news/detail";
    public static final String NEWS_VOTE_PATH = "news/vote";
    public static final String INDEX_HOMEPAGE_PATH = "index/homepage";

    /**
     * A full address rather than a path, on the same host as BASE_URL.
     */
    public static final String COMMUNITY_TRADE_LIST_URL = "https://service-a.example/community/tradelist";
    public static final String USER_COLLECTION_PATH = "user/collection";
    public static final String USER_COLLECTION_LIST_PATH = "user/collectionlist";
    public static final String USER_COLLECTION_COUNT_PATH = "user/collectioncount";
    public static final String INDEX_DISTRICT_PATH = "index/getdistrict";
    public static final String COMMUNITY_COMPARE_PATH = "community/communitycompare";
    public static final String COMMUNITY_EVALUATION_CONFIG_PATH="community/evaluationconfig";
    public static final String COMMUNITY_EVALUATION_PATH="community/evaluation";
    public static final String COMMUNITY_EVALUATION_LIST_PATH="community/evaluationlist";
    public static final String COMMUNITY_FX_PATH="community/communityfx";
    public static final String COMMUNITY_THUMBS_UP_PATH="community/thumbsup";
    public static final String COMMUNITY_UPLOAD_PHOTO_PATH="community/uploadphoto";
    public static final String USER_AUTH_LOGIN_PATH="user/authlogin";
    public static final String USER_UPDATE_INFO_PATH="user/updateinfo";
    public static final String BBS_MY_TOPIC_PATH="bbs/mytopic";
    public static final String BBS_MY_REPLY_PATH="bbs/myreply";
    public static final String BBS_ADD_TOPIC_PATH="bbs/addtopic";
    public static final String BBS_TOPIC_DETAIL_PATH="bbs/topicdetail";
    public static final String BBS_REPLY_LIST_PATH="bbs/replylist";

    /**
     * Host used for ESF_URL_TYPE in every city except bj and tj.
     */
    public static final String BASE_URL = "https://service-a.example";
    public static final String BBS_CONFIG_PATH = "bbs/bbsconfig";
    public static final String BBS_TOPIC_LIST_PATH = "bbs/topiclist";
    public static final String BBS_ADD_REPLY_PATH = "bbs/addreply";
    public static final String BBS_REPLY_DETAIL_PATH = "bbs/replydetail";
    public static final String BBS_HAVE_NEW_MSG_PATH = "bbs/havenewmsg";
    public static final String BBS_GET_REPLY_MSG_PATH = "bbs/getreplymsg";

    public static final String BASE_URL_BJ = "https://service-a2.example";//北京、天津地址
    /**
     * Used only when CURRENT_URL_TYPE is ESF_ALT_URL_TYPE; it has no separate host for bj and tj.
     */
    public static final String ALT_BASE_URL = "http://service-c.example";
    public static final String OPT_URL_BJ = "http://service-b2.example";//北京、天津地址
    public static final String OPT_URL = "http://service-b.example";
    public static final String INDEX_SEARCH_PATH = "index/search";
    public static final String COMMUNITY_DETAIL_PATH = "community/detail";
    public static final String COMMUNITY_NEARBY_PATH = "community/nearcommunity";
    public static final String INDEX_MARKET_PATH = "index/market";
    public static final String INDEX_MARKET_BLOCK_PATH = "index/marketblock";
    public static final String INDEX_HOME_TRADE_TOP_PATH = "index/hometradetop";
    public static final String INDEX_HOME_TOP_PATH = "index/hometop";
    public static final String INDEX_HOT_BLOCK_TOP_PATH = "index/hotblocktop";
    public static final String COMMUNITY_LIST_PATH = "community/communitylist";
    public static final String COMMUNITY_OPTION_LIST_PATH = "community/optionlist";
    public static final String MAP_SEARCH_PATH = "map/search";
    public static final String INDEX_CITY_PATH ="index/getcity";
    public static final String OTHER_TOKEN_PATH ="other/gettoken";
    public static final String OTHER_IM_SEND_MSG_PATH ="other/imsendmsg";
    public static final String HOUSE_LIST_PATH ="house/houselist";
    public static final String AGENT_LIST_PATH ="agent/list";
    public static final String OTHER_RATE_PATH ="other/rate";
    public static final String AGENT_DETAIL_PATH ="agent/detail";
    public static final String HOUSE_DETAIL_PATH ="house/detail";
    public static final String HOUSE_REPORT_PATH ="house/report";

    /**
     * Public and mutable. It selects the branch taken in getBaseUrl and starts at ESF_URL_TYPE. A
     * new value only takes effect when initService next calls getBaseUrl.
     */
    public static int CURRENT_URL_TYPE = 0;
    /**
     * These are the only three values getBaseUrl matches.
     */
    private static final int ESF_URL_TYPE = 0x00000000;
    private static final int ESF_ALT_URL_TYPE = 0x00000001;
    private static final int OPT_URL_TYPE = 0x00000002;


    /**
     * The setting "fj.api.url" (a system property), where given, points every request at that
     * host instead of the ones above.
     */
    public static String getBaseUrl() {
        // A non-null property overrides everything below, including the city checks.
        String baseUrl = System.getProperty("fj.api.url");
        if (baseUrl != null) {
            return baseUrl;
        }
        // A CURRENT_URL_TYPE other than the three constants matches no case, so baseUrl stays null
        // and null is returned.
        switch (CURRENT_URL_TYPE) {
            case ESF_URL_TYPE:
                // For example, cityCode bj or tj gives BASE_URL_BJ, while sh gives BASE_URL. The
                // literals sit on the left of equals, so a null cityCode also gives BASE_URL
                // instead of throwing.
                baseUrl = ("bj".equals(AppContext.cityCode)||"tj".equals(AppContext.cityCode))?BASE_URL_BJ:BASE_URL;
                break;
            case ESF_ALT_URL_TYPE:
                baseUrl = ALT_BASE_URL;
                break;
            case OPT_URL_TYPE:
                // The same bj/tj split as the default type, applied to the two OPT hosts.
                baseUrl = ("bj".equals(AppContext.cityCode)||"tj".equals(AppContext.cityCode))?OPT_URL_BJ:OPT_URL;
                break;

        }
        return baseUrl;

    }
}
