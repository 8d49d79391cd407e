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
    void getSearchResults(Subscriber<List<SearchResultBean>> callback, String citycode, String keyWord, String type);

    //获取楼盘详情
    void getCommunityDetail(Subscriber<CommunityBean> callback, String citycode, String id, String uid, String phone);

    void getNearCommunities(Subscriber<NearCommunityBean> callback, String citycode, String lng, String lat, String radius, int page);

    void followCommunity(Subscriber callback, String uid, String phone, String citycode, String hid, String role, String price, String type, String favor);

    void getMarket(Subscriber<MarketBean> callback, String citycode);

    void getMarketBlock(Subscriber<MarketBean> callback, String citycode, String districtId, String businessId);

    void getCommunityList(Subscriber<CommunityListBean> callback, String citycode, String lx, String isdj);

    void getHomeTradeTop(Subscriber<List<HomeTradeTop>> callback, String citycode, String districtId, String businessId);

    void getMarketByType(Subscriber<MarketBean> callback, String citycode, String districtId, String businessId, int type);

    void getHotBlockTop(Subscriber<List<HotBlocktop>> callback, String citycode);

    void getSearchOptions(Subscriber<OptionsBean> callback, String citycode, String mtype);

    void getCommunityDeal(Subscriber<CommunityDealBean> callback, String id, String citycode);

    void getCommunityCompare(Subscriber<CompareInfoBean> callback, String d, String citycode);

    void getCommunityEvaluateConfig(Subscriber<EvaluateConfigBean> callbacka, String citycode);

    void getAgentComments(Subscriber<AgentCommentBean> callbacka, String citycode, String agentId, int page);

    void uploadHousePic(Subscriber<HousePicBean> callback, String citycode, String imagePath, boolean fromCamera);

    void loginByAuth(Subscriber<UserBean> callback, String authid, String nickname, String facephoto, String authtoken, String citycode);
    void updateUserInfo(Subscriber<UserBean> callback, String citycode, String uid, String nickname, String facephoto);

    void getMyTopics(Subscriber<TopicBean> callback, String uid, String citycode, String page);
    void getMyReplies(Subscriber<TopicBean> callback, String communityId, String citycode, String topicid);
    void getTopicDetail(Subscriber<TopicBaseBean> callback, String replyid, String citycode, String uid);
    void getReplyList(Subscriber<List<TopicBaseBean>> callback, String citycode, String page, String uid, String topicId);
    void getTopicList(Subscriber<TopicBean> callback, String citycode, String page, String uid, String topicid);
    void getReplyDetail(Subscriber<ReplyDetailBean> callback, String replyid, String pageSize, String topicid, String citycode);
    void getNewMessageCount(Subscriber<NewMsgBean> callback, String uid, String citycode);
    void getReplyMessages(Subscriber<List<ReplyMsgBean>> callback, String uid, String citycode, String page);
    void getCommunityComments(Subscriber<CommentBean> callback, String communityId, String page, String evaType, String uid, String citycode, String color);

    void getRoomTypes(Subscriber<List<RoomTypeBean>> callback, String citycode, int lid, String hid);

    void likeComment(Subscriber<BaseBean> callback, String cityCode, String lids, String uid);

    void getHouseDetail(Subscriber<HouseBean> callback, String cityCode, String hid, String uid, String mobile);

    void getAgentEvaluateConfig(Subscriber<EvaluateConfigBean> callback, String citycode);

    void getHouseList(Subscriber<HouseListBean> callback, String citycode, String pageNumStr);

    void getRate(Subscriber<RateBean> callback, String citycode);

    void getAgentList(Subscriber<AgentListBean> callback, String citycode, String keyword, int type, int page, String pageSize);

    void getNewsList(Subscriber<BuyHouseNewItemBean> callback, String citycode, int page);

    void getNewsDetail(Subscriber<BuyHouseNewsDetailBean> callback, String citycode, String id, String sina_id);

    void voteNews(Subscriber<NewsVoteBean> callback, String id, String citycode, String sina_id, String vote);

    void getAgentDetail(Subscriber<AgentDetailBean> callback, String citycode, String agentId, String sinaId);

    void getDistricts(Subscriber callback, String lids, String dids);

    void getAttentionAgents(Subscriber callback, String citycode, String agentId, String hx, String page);

    void getAttentionHouses(Subscriber callback, String citycode, String hid, String type, String page);


    void getImToken(Subscriber<ImTokenBean> callback, String uid, String name);

    void sendImMessage(Subscriber<ImVerBean> callback, String fromUid, String toUid, String msg_type, String body, String citycode);

    void postCollection(Subscriber callback, String uid, String phone, String citycode, String id, String type, String desc);

    void reportHouse(Subscriber<BaseBean> callback, String hid, String citycode, String type, String text);

    void searchMapCommunities(Subscriber<MapSearchBean> callback, String citycode, String lable, String lx, String ly, String mmsg, String page);

    void getCityList(Subscriber<SelectCityBean> callback, String city, String pinyin);

    void getAttentionCommunities(Subscriber callback, String citycode, String id, String uMax, String uMin);

    void submitAgentEvaluation(Subscriber<List<BaseBean>> callback, String uid, String id, String citycode, String tag, String tags, String content);

    void submitCommunityEvaluation(Subscriber<BaseBean> callback, String uid, String phone, String citycode, String sina_id, String personal_mark, String personal_tag, String personal_evaluate, String personal_imgs);

    void publishTopic(Subscriber<BaseBean> callback, String citycode, String uid, String groupid, String topic_title, String topic_content, String topic_imgs);

    void getBbsConfig(Subscriber<BbsConfigBean> callback, String citycode);

    void replyTopic(Subscriber<BaseBean> callback, String citycode, String uid, String topicid, String floorid, String content, String imgs);

    void getCollectionCount(Subscriber callback, String citycode, String uid, String page);

    void getHomeData(Subscriber<HomeBean> callback, String citycode, String uid);
}
