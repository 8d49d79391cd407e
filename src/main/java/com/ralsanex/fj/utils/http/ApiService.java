/*
 * Declares every request the app makes as a void method that takes an rx Subscriber first,
 * followed by the request's arguments. The Subscriber's type parameter names the bean the response
 * is delivered as; a few methods take a raw Subscriber, so their result type is left unstated.
 * ApiClient implements this interface as a process-wide singleton, so callers reach the network
 * only through these methods. The argument order is not uniform: citycode comes first in some
 * methods and after the ids in others. Any change here must therefore be matched in ApiClient and
 * at each call site.
 */
package com.ralsanex.fj.utils.http;

import cn.com.quademex.base.BaseBean;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.agent.bean.AgentListBean;
import com.ralsanex.fj.agent.bean.EvaluateConfigBean;
import com.ralsanex.fj.bean.AgentCommentBean;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.bean.SelectCityBean;
import com.ralsanex.fj.calculator.bean.RateBean;
import com.ralsanex.fj.home.bean.BuyHouseNewItemBean;
import com.ralsanex.fj.home.bean.BuyHouseNewsDetailBean;
import com.ralsanex.fj.home.bean.HomeBean;
import com.ralsanex.fj.home.bean.NewsVoteBean;
import com.ralsanex.fj.house.bean.CommentBean;
import com.ralsanex.fj.house.bean.CommunityDealBean;
import com.ralsanex.fj.house.bean.CommunityListBean;
import com.ralsanex.fj.house.bean.CompareInfoBean;
import com.ralsanex.fj.house.bean.HomeTradeTop;
import com.ralsanex.fj.house.bean.HotBlocktop;
import com.ralsanex.fj.house.bean.HouseListBean;
import com.ralsanex.fj.house.bean.HousePicBean;
import com.ralsanex.fj.house.bean.MarketBean;
import com.ralsanex.fj.house.bean.NearCommunityBean;
import com.ralsanex.fj.house.bean.RoomTypeBean;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;
import com.ralsanex.fj.mine.bean.BbsConfigBean;
import com.ralsanex.fj.mine.bean.NewMsgBean;
import com.ralsanex.fj.mine.bean.ReplyDetailBean;
import com.ralsanex.fj.mine.bean.ReplyMsgBean;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.mine.bean.TopicBean;
import com.ralsanex.fj.mine.bean.UserBean;
import com.ralsanex.fj.rongCloud.bean.ImTokenBean;
import com.ralsanex.fj.rongCloud.bean.ImVerBean;
import com.ralsanex.fj.search.bean.OptionsBean;
import com.ralsanex.fj.search.bean.SearchResultBean;

import java.util.List;

import rx.Subscriber;

/**
 * 程序中所有真实的网路请求都放在此
 */
public interface ApiService {

    //获得楼盘列表
    void getSearchResults(Subscriber<List<SearchResultBean>> callback, String keyword, String citycode, String onlyHome);

    //获取楼盘详情
    void getCommunityDetail(Subscriber<CommunityBean> callback, String sinaId, String citycode, String mid, String mobile);

    /**
     * page is an int here, while the forum methods below take page as a String.
     */
    void getNearCommunities(Subscriber<NearCommunityBean> callback, String citycode, String sinaId, String district, String block, int page);

    /**
     * role, price and kind go out as form fields together with hid and type, which carry sinaId
     * and followFlag.
     */
    void followCommunity(Subscriber callback, String mid, String mobile, String citycode, String sinaId, String role, String price, String kind, String followFlag);

    void getMarket(Subscriber<MarketBean> callback, String citycode);

    /**
     * Returns the same MarketBean type as getMarket, with districtId and businessId added to the
     * request.
     */
    void getMarketBlock(Subscriber<MarketBean> callback, String citycode, String districtId, String businessId);

    void getCommunityList(Subscriber<CommunityListBean> callback, String q, String citycode, String location);

    void getHomeTradeTop(Subscriber<List<HomeTradeTop>> callback, String citycode, String districtId, String businessId);

    /**
     * Implemented by the home-top request; limit is passed on unchanged.
     */
    void getMarketByType(Subscriber<MarketBean> callback, String citycode, String districtId, String businessId, int limit);

    void getHotBlockTop(Subscriber<List<HotBlocktop>> callback, String citycode);

    /**
     * dataVersion is forwarded as given, as it is in getCityList and getDistricts.
     */
    void getSearchOptions(Subscriber<OptionsBean> callback, String citycode, String dataVersion);

    void getCommunityDeal(Subscriber<CommunityDealBean> callback, String sinaId, String citycode);

    /**
     * sinaIds is a single string; how several ids are joined into it is up to the caller.
     */
    void getCommunityCompare(Subscriber<CompareInfoBean> callback, String citycode, String sinaIds);

    void getCommunityEvaluateConfig(Subscriber<EvaluateConfigBean> callback, String citycode);

    void getAgentComments(Subscriber<AgentCommentBean> callback, String uid, String citycode, int page);

    /**
     * Takes a local file path rather than bytes. The implementation compresses the image, makes
     * its name end in .jpg and uploads it with citycode as a text part.
     */
    void uploadHousePic(Subscriber<HousePicBean> callback, String citycode, String imagePath, boolean fromCamera);

    /**
     * Login and the profile update both resolve to UserBean.
     */
    void loginByAuth(Subscriber<UserBean> callback, String authid, String nickname, String facephoto, String authtoken, String citycode);
    void updateUserInfo(Subscriber<UserBean> callback, String citycode, String uid, String nickname, String facephoto);

    /**
     * In the forum methods the page and ids are Strings, and citycode is last in some methods and
     * first in others.
     */
    void getMyTopics(Subscriber<TopicBean> callback, String uid, String page, String citycode);
    void getMyReplies(Subscriber<TopicBean> callback, String uid, String page, String citycode);
    void getTopicDetail(Subscriber<TopicBaseBean> callback, String citycode, String topicId, String uid);
    void getReplyList(Subscriber<List<TopicBaseBean>> callback, String citycode, String topicId, String uid, String page);
    void getTopicList(Subscriber<TopicBean> callback, String groups, String order, String page, String citycode);
    void getReplyDetail(Subscriber<ReplyDetailBean> callback, String citycode, String topicId, String replyId, String page);
    void getNewMessageCount(Subscriber<NewMsgBean> callback, String citycode, String uid);
    void getReplyMessages(Subscriber<List<ReplyMsgBean>> callback, String citycode, String uid, String page);
    /**
     * Every filter and paging value is a String passed through unchanged.
     */
    void getCommunityComments(Subscriber<CommentBean> callback, String sinaId, String citycode, String markLevel, String tags, String page, String pageSize);

    /**
     * room is the only int argument of the room-type query.
     */
    void getRoomTypes(Subscriber<List<RoomTypeBean>> callback, String sinaId, int room, String citycode);

    void likeComment(Subscriber<BaseBean> callback, String uuid, String status, String citycode);

    void getHouseDetail(Subscriber<HouseBean> callback, String houseId, String citycode, String mid, String mobile);

    void getAgentEvaluateConfig(Subscriber<EvaluateConfigBean> callback, String citycode);

    void getHouseList(Subscriber<HouseListBean> callback, String q, String citycode);

    void getRate(Subscriber<RateBean> callback, String citycode);

    void getAgentList(Subscriber<AgentListBean> callback, String q, String citycode, int page, int pageSize, String mid);

    void getNewsList(Subscriber<BuyHouseNewItemBean> callback, String citycode, int page);

    /**
     * News detail and voting take a deviceId instead of a user id.
     */
    void getNewsDetail(Subscriber<BuyHouseNewsDetailBean> callback, String citycode, String deviceId, String newsId);

    void voteNews(Subscriber<NewsVoteBean> callback, String citycode, String deviceId, String newsId, String voteType);

    void getAgentDetail(Subscriber<AgentDetailBean> callback, String agentId, String citycode, String mid);

    /**
     * The subscriber is raw, so the response type is decided only by ApiService2.
     */
    void getDistricts(Subscriber callback, String citycode, String dataVersion);

    void getAttentionAgents(Subscriber callback, String mid, String mobile, String citycode, String kind);

    void getAttentionHouses(Subscriber callback, String mid, String mobile, String citycode, String kind);


    void getImToken(Subscriber<ImTokenBean> callback, String uid, String citycode);

    /**
     * ApiClient names this parameter cityCode, and sends it in the citycode field.
     */
    void sendImMessage(Subscriber<ImVerBean> callback, String fromUid, String toUid, String msg_type, String body, String citycode);

    /**
     * Sends the same fields as followCommunity except role and price; id is sent as hid.
     */
    void postCollection(Subscriber callback, String mid, String mobile, String citycode, String id, String kind, String followFlag);

    void reportHouse(Subscriber<BaseBean> callback, String hid, String citycode, String type, String text);

    void searchMapCommunities(Subscriber<MapSearchBean> callback, String type, String q, String citycode, String zoom, String bounds, String mid);

    void getCityList(Subscriber<SelectCityBean> callback, String citycode, String dataVersion);

    void getAttentionCommunities(Subscriber callback, String mid, String mobile, String citycode, String kind);

    /**
     * Unlike submitCommunityEvaluation, the result arrives as a List of BaseBean.
     */
    void submitAgentEvaluation(Subscriber<List<BaseBean>> callback, String uid, String agentId, String citycode, String mark, String tags, String content);

    void submitCommunityEvaluation(Subscriber<BaseBean> callback, String uid, String phone, String citycode, String sinaId, String mark, String tags, String description, String picUrls);

    void publishTopic(Subscriber<BaseBean> callback, String citycode, String uid, String groupid, String topic_title, String topic_content, String topic_imgs);

    void getBbsConfig(Subscriber<BbsConfigBean> callback, String citycode);

    void replyTopic(Subscriber<BaseBean> callback, String citycode, String uid, String topicid, String floorid, String content, String imgs);

    /**
     * Returns a raw Subscriber result like the attention lists, and takes no kind.
     */
    void getCollectionCount(Subscriber callback, String mid, String mobile, String citycode);

    void getHomeData(Subscriber<HomeBean> callback, String mid, String citycode);
}
