package com.ralsanex.fj.utils.http;

import android.content.Context;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.http.bean.HttpResult;
import cn.com.quademex.utils.rxbus.RxBus;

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
import com.ralsanex.fj.utils.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * 所有的网络请求包装操作
 */
public class ApiClient implements ApiService {

    private static ApiClient instance;
    private ApiService2 service;
    private cn.com.quademex.utils.http.ApiClient httpClient;
    private Context context;

    private ApiClient(Context context) {
        this.context = context.getApplicationContext();
        initService();
        RxBus.getInstance().toObservable().subscribe(new CityChangeListener(this));
    }

    final void initService() {
        httpClient = cn.com.quademex.utils.http.ApiClient.getInstance(context, ApiService2.class, ApiUrls.getBaseUrl());
        service = (ApiService2) httpClient.getService();
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }


    @Override
    public void getSearchResults(Subscriber<List<SearchResultBean>> callback, String citycode, String keyWord, String type) {

        httpClient.execute(service.getSearchResult(citycode, keyWord, type), callback);
    }

    @Override
    public void getCommunityDetail(Subscriber<CommunityBean> callback, String citycode, String id, String uid, String phone) {

        httpClient.execute(service.getCommunityDetail(citycode, id, uid, phone), callback);

    }

    @Override
    public void getNearCommunities(Subscriber<NearCommunityBean> callback, String citycode, String lng, String lat, String radius, int page) {

        httpClient.execute(service.getNearCommunityJson(citycode, lng, lat, radius, page), callback);
    }

    @Override
    public void getMarket(Subscriber<MarketBean> callback, String citycode) {
        httpClient.execute(service.getMarket(citycode), callback);

    }

    @Override
    public void getMarketBlock(Subscriber<MarketBean> callback, String citycode, String did, String bid) {
        httpClient.execute(service.getMarketBlock(citycode, did, bid), callback);
    }

    @Override
    public void getCommunityList(Subscriber<CommunityListBean> callback, String citycode, String lx, String isdj) {
        httpClient.execute(service.getHouseSearchCommunityList(citycode, lx, isdj), callback);
    }

    @Override
    public void getHomeTradeTop(Subscriber<List<HomeTradeTop>> callback, String citycode, String districtId, String businessId) {
        httpClient.execute(service.getHomeTradeTop(citycode, districtId, businessId), callback);
    }

    @Override
    public void getMarketByType(Subscriber<MarketBean> callback, String citycode, String districtId, String businessId, int type) {
        httpClient.execute(service.getHomeTopJson(citycode, districtId, businessId, type), callback);
    }

    @Override
    public void getHotBlockTop(Subscriber<List<HotBlocktop>> callback, String citycode) {
        httpClient.execute(service.getHotBlocktopJson(citycode), callback);
    }

    @Override
    public void getSearchOptions(Subscriber<OptionsBean> callback, String citycode, String mtype) {
        httpClient.execute(service.getOptionList(citycode, mtype), callback);
    }


    @Override
    public void getCommunityDeal(Subscriber<CommunityDealBean> callback, String id, String citycode) {
        httpClient.execute(service.getCommunityDealDetail(id, citycode), callback);
    }

    @Override
    public void getCommunityCompare(Subscriber<CompareInfoBean> callback, String d, String citycode) {
        httpClient.execute(service.getCommunityCompare(d, citycode), callback);
    }

    @Override
    public void getCommunityEvaluateConfig(Subscriber<EvaluateConfigBean> callback, String citycode) {
        httpClient.execute(service.getCommunityAnlEvaluateConfig(citycode), callback);
    }

    @Override
    public void submitCommunityEvaluation(Subscriber<BaseBean> callback, String uid, String phone, String citycode, String sinaid, String mark, String tags, String description, String picUrls) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", uid);
        p.put("mobile", phone);
        p.put("citycode", citycode);
        p.put("sinaid", sinaid);
        p.put("mark", mark);
        p.put("tags", tags);
        p.put("description", description);
        p.put("picurls", picUrls);
        Observable<HttpResult<BaseBean>> baseBeanObservable = service.postCommunityAnlEvaluation(p);
        httpClient.execute(baseBeanObservable, callback);
    }

    @Override
    public void uploadHousePic(Subscriber<HousePicBean> callback, String citycode, String imagePath, boolean fromCamera) {

        RequestBody citycodeRequestBody = createTextBody(citycode);
        File upload_file = BitmapUtils.compressImage(imagePath, fromCamera);
        RequestBody filedataRequestBody = RequestBody.create(MediaType.parse("image/*"), upload_file);
        String fileName = upload_file.getName();
        if (!fileName.endsWith(".jpg")) {
            fileName = fileName + ".jpg";
        }
        Map<String, RequestBody> s = new HashMap<>();
        s.put("citycode", citycodeRequestBody);
        s.put("filedata\"; filename=" + "\"" + fileName, filedataRequestBody);
        Observable<HttpResult<HousePicBean>> uploadHousePhoto = service.getUploadMorePic(s);
        httpClient.execute(uploadHousePhoto, callback);
    }

    @Override
    public void loginByAuth(Subscriber<UserBean> callback, String authid, String nickname, String facephoto, String authtoken, String citycode) {

        Map<String, String> p = new HashMap<>();
        p.put("authid", authid);
        p.put("nickname", nickname);
        p.put("facephoto", facephoto);
        p.put("authtoken", authtoken);
        p.put("citycode", citycode);
        Observable<HttpResult<UserBean>> baseBeanObservable = service.loginByAuth(p);
        httpClient.execute(baseBeanObservable, callback);
    }

    @Override
    public void updateUserInfo(Subscriber<UserBean> callback, String citycode, String uid, String nickname, String facephoto) {
        Map<String, String> p = new HashMap<>();
        p.put("citycode", citycode);
        p.put("uid", uid);
        p.put("nickname", nickname);
        p.put("facephoto", facephoto);
        Observable<HttpResult<UserBean>> baseBeanObservable = service.updateInfo(p);
        httpClient.execute(baseBeanObservable, callback);
    }

    @Override
    public void getMyTopics(Subscriber<TopicBean> callback, String uid, String citycode, String page) {
        httpClient.execute(service.getMyTabTopic(uid, citycode, page), callback);
    }

    @Override
    public void getMyReplies(Subscriber<TopicBean> callback, String communityId, String citycode, String page) {
        httpClient.execute(service.getMyReplyList(communityId, citycode, page), callback);
    }

    @Override
    public void getTopicDetail(Subscriber<TopicBaseBean> callback, String replyid, String citycode, String uid) {
        httpClient.execute(service.getTopicDetail(replyid, citycode, uid), callback);
    }

    @Override
    public void getReplyList(Subscriber<List<TopicBaseBean>> callback, String citycode, String page, String uid, String topicId) {
        httpClient.execute(service.getReplyList(citycode, page, uid, topicId), callback);
    }

    @Override
    public void getReplyDetail(Subscriber<ReplyDetailBean> callback, String replyid, String pageSize, String topicid, String citycode) {
        httpClient.execute(service.getReplyDetail(replyid, pageSize, topicid, citycode), callback);
    }

    @Override
    public void getNewMessageCount(Subscriber<NewMsgBean> callback, String uid, String citycode) {
        httpClient.execute(service.getMsgImgStatus(uid, citycode), callback);

    }

    @Override
    public void getReplyMessages(Subscriber<List<ReplyMsgBean>> callback, String uid, String citycode, String page) {
        httpClient.execute(service.getReplyMSGList(uid, citycode, page), callback);
    }

    @Override
    public void getCommunityComments(Subscriber<CommentBean> callback, String id, String page, String evaType, String uid, String citycode, String color) {
        httpClient.execute(service.getCommunityEvaluationList(id, page, evaType, uid, citycode, color), callback);
    }

    @Override
    public void getRoomTypes(Subscriber<List<RoomTypeBean>> callback, String citycode, int lid, String hid) {
        httpClient.execute(service.getRoomTypeCompare(citycode, lid, hid), callback);
    }

    @Override
    public void likeComment(Subscriber<BaseBean> callback, String cityCode, String lids, String uid) {
        httpClient.execute(service.getCommunityLike(cityCode, lids, uid), callback);
    }

    @Override
    public void getHouseDetail(Subscriber<HouseBean> callback, String cityCode, String hid, String uid, String mobile) {
        httpClient.execute(service.getHouseDetail(cityCode, hid, uid, mobile), callback);
    }

    @Override
    public void getAgentEvaluateConfig(Subscriber<EvaluateConfigBean> callback, String citycode) {
        httpClient.execute(service.getEvaluateConfigJson(citycode), callback);
    }

    @Override
    public void getHouseList(Subscriber<HouseListBean> callback, String citycode, String pageNumStr) {
        httpClient.execute(service.getHouseList(citycode, pageNumStr), callback);
    }

    @Override
    public void getRate(Subscriber<RateBean> callback, String citycode) {
        httpClient.execute(service.getRate(citycode), callback);
    }

    @Override
    public void getAgentList(Subscriber<AgentListBean> callback, String citycode, String district, int maxPrice, int minPrice, String strType) {
        httpClient.execute(service.getAgentList(citycode, district, maxPrice, minPrice, strType), callback);
    }

    @Override
    public void getAgentComments(Subscriber<AgentCommentBean> callback, String cityCode, String agentId, int page) {
        httpClient.execute(service.getAgentEvaluationList(cityCode, agentId, page), callback);
    }

    @Override
    public void getNewsList(Subscriber<BuyHouseNewItemBean> callback, String citycode, int page) {
        httpClient.execute(service.getNewsList(citycode, page), callback);
    }

    @Override
    public void getNewsDetail(Subscriber<BuyHouseNewsDetailBean> callback, String citycode, String id, String sina_id) {
        httpClient.execute(service.getNewsDetail(citycode, id, sina_id), callback);
    }

    @Override
    public void voteNews(Subscriber<NewsVoteBean> callback, String id, String citycode, String sina_id, String vote) {
        httpClient.execute(service.postNewsVote(id, citycode, sina_id, vote), callback);
    }

    @Override
    public void getAgentDetail(Subscriber<AgentDetailBean> callback, String citycode, String agentId, String sinaId) {
        httpClient.execute(service.getAgentDetail(citycode, agentId, sinaId), callback);
    }

    @Override
    public void getImToken(Subscriber<ImTokenBean> callback, String uid, String name) {
        httpClient.execute(service.getImToken(uid, name), callback);
    }

    @Override
    public void sendImMessage(Subscriber<ImVerBean> callback, String fromUid, String toUid, String msg_type, String body, String cityCode) {
        Map<String, String> p = new HashMap<>();
        p.put("fuid", fromUid);
        p.put("tuid", toUid);
        p.put("msgType", msg_type);
        p.put("content", body);
        p.put("citycode", cityCode);
        Observable<HttpResult<ImVerBean>> baseBeanObservable = service.postImSendMsg(p);
        httpClient.execute(baseBeanObservable, callback);
    }

    @Override
    public void followCommunity(Subscriber callback, String uid, String phone, String citycode, String hid, String role, String price, String type, String favor) {
        Map<String, String> p = new HashMap<>();
        p.put("mid", uid);
        p.put("mobile", phone);
        p.put("citycode", citycode);
        p.put("hid", hid);
        p.put("role", role);
        p.put("price", price);
        p.put("kind", type);
        p.put("type", favor);

        Observable<HttpResult<CommunityBean>> baseBeanObservable = service.postCommunityCollect(p);
        httpClient.execute(baseBeanObservable, callback);
    }

    @Override
    public void searchMapCommunities(Subscriber<MapSearchBean> callback, String citycode, String lable, String lx, String ly, String mmsg, String page) {
        httpClient.execute(service.getMapSearch(citycode, lable, lx, ly, mmsg, page), callback);
    }


    @Override
    public void getCityList(Subscriber<SelectCityBean> callback, String type, String stype) {
        httpClient.execute(service.getCity(type, stype), callback);
    }


    @Override
    public void getDistricts(Subscriber callback, String uid, String communityId) {
        httpClient.execute(service.getDistrict(uid, communityId), callback);
    }

    @Override
    public void postCollection(Subscriber callback, String uid, String phone, String citycode, String hid, String type, String favor) {
        Map<String, String> p = new HashMap<>();
        p.put("mid", uid);
        p.put("mobile", phone);
        p.put("citycode", citycode);
        p.put("hid", hid);
        p.put("kind", type);
        p.put("type", favor);

        httpClient.execute(service.postCollect(p), callback);
    }


    @Override
    public void reportHouse(Subscriber<BaseBean> callback, String hid, String citycode, String type, String text) {
        Map<String, String> p = new HashMap<>();
        p.put("houseid", hid);
        p.put("citycode", citycode);
        p.put("type", type);
        p.put("description", text);
        httpClient.execute(service.postHouseInfoReport(p), callback);
    }

    @Override
    public void submitAgentEvaluation(Subscriber<List<BaseBean>> callback, String uid, String id, String citycode, String tag, String tags, String content) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", uid);
        p.put("agentid", id);
        p.put("citycode", citycode);
        p.put("mark", tag);
        p.put("tags", tags);
        p.put("description", content);
        httpClient.execute(service.postAgentAnlEvaluation(p), callback);
    }

    @Override
    public void publishTopic(Subscriber<BaseBean> callback, String citycode, String uid, String groupid, String topic_title, String topic_content, String topic_imgs) {
        Map<String, String> p = new HashMap<>();
        p.put("citycode", citycode);
        p.put("uid", uid);
        p.put("groups", groupid);
        p.put("title", topic_title);
        p.put("content", topic_content);
        p.put("picmd5", topic_imgs);
        httpClient.execute(service.addTopic(p), callback);
    }

    @Override
    public void getBbsConfig(Subscriber<BbsConfigBean> callback, String citycode) {
        httpClient.execute(service.getBbsConfig(citycode), callback);
    }

    @Override
    public void replyTopic(Subscriber<BaseBean> callback, String citycode, String uid, String topicid, String floorid, String content, String imgs) {
        Map<String, String> p = new HashMap();
        p.put("citycode", citycode);
        p.put("uid", uid);
        p.put("topicid", topicid);
        p.put("replyid", floorid);
        p.put("content", content);
        p.put("picmd5", imgs);
        httpClient.execute(service.addReply(p), callback);
    }

    @Override
    public void getTopicList(Subscriber<TopicBean> callback, String citycode, String page, String uid, String topicid) {
        httpClient.execute(service.getTopicList(citycode, page, uid, topicid), callback);
    }

    @Override
    public void getAttentionCommunities(Subscriber callback, String uid, String citycode, String displaynum, String page) {
        httpClient.execute(service.getHouseCommunityCollectList(uid, citycode, displaynum, page), callback);
    }

    @Override
    public void getHomeData(Subscriber<HomeBean> callback, String citycode, String uid) {
        httpClient.execute(service.getHome(citycode, uid), callback);
    }

    @Override
    public void getCollectionCount(Subscriber callback, String citycode, String uid, String p) {
        httpClient.execute(service.getCollectCount(citycode, uid, p), callback);
    }

    @Override
    public void getAttentionHouses(Subscriber callback, String citycode, String hid, String type, String page) {
        httpClient.execute(service.getHouseCollectList(citycode, hid, type, page), callback);
    }

    @Override
    public void getAttentionAgents(Subscriber callback, String agentId, String citycode, String uid, String page) {

        httpClient.execute(service.getAgentCollect(agentId, citycode, uid, page), callback);
    }

    public static RequestBody createTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


}
