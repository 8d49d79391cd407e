/*
 * Implements ApiService by asking ApiService2 for a request built from each method's arguments and
 * handing that request, with the caller's subscriber, to the framework ApiClient's execute. Every
 * method returns void, so the subscriber is the only way a result reaches the caller. One instance
 * exists per process. getInstance creates it on first use, and the constructor builds the service
 * through initService. The constructor also registers a CityChangeListener on RxBus, so a city
 * change calls initService again and re-reads the base URL. Queries pass their arguments straight
 * through, while posts first copy them into a map under the server's field names.
 */
package com.ralsanex.fj.utils.http;

import android.content.Context;

import cn.com.quademex.base.BaseBean;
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

import rx.Subscriber;

/**
 * 所有的网络请求包装操作
 */
public class ApiClient implements ApiService {

    /**
     * Created lazily by getInstance. The Context from the first call is the only one ever used;
     * contexts passed to later calls are ignored.
     */
    private static ApiClient instance;
    /**
     * Request builder taken from httpClient. initService replaces this field and httpClient
     * together, so requests always go through the service obtained at the last rebuild.
     */
    private ApiService2 service;
    /**
     * Framework client that runs every request, and the source of service.
     */
    private cn.com.quademex.utils.http.ApiClient httpClient;
    /**
     * Holds only the application context, kept so that initService can rebuild the service later.
     */
    private Context context;

    /**
     * The order matters here. context must be stored before initService, which passes it on. The
     * RxBus subscription comes last, so a city change can only trigger a rebuild once service and
     * httpClient already exist.
     */
    private ApiClient(Context context) {
        // Keeping the application context stops this long-lived singleton from holding on to an
        // Activity passed in by a caller.
        this.context = context.getApplicationContext();
        initService();
        // Every event on the bus reaches CityChangeListener, which ignores all events except
        // CityChangeEvent.
        RxBus.getInstance().toObservable().subscribe(new CityChangeListener(this));
    }

    /**
     * Package-private so CityChangeListener can call it. It asks the framework client for an
     * instance using ApiUrls.getBaseUrl as it stands at that moment, which depends on
     * AppContext.cityCode and ApiUrls.CURRENT_URL_TYPE. Changing either value has no effect on
     * requests until this method runs again.
     */
    final void initService() {
        httpClient = cn.com.quademex.utils.http.ApiClient.getInstance(context, ApiService2.class, ApiUrls.getBaseUrl());
        service = (ApiService2) httpClient.getService();
    }

    /**
     * Lazy singleton: the first call creates the client, and every later call returns that same
     * object whatever context it passes.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }


    /**
     * Each query below follows one pattern: build the request with the ApiService2 method that
     * takes the same arguments in the same order, then let httpClient.execute run it for callback.
     */
    @Override
    public void getSearchResults(Subscriber<List<SearchResultBean>> callback, String keyword, String citycode, String onlyHome) {

        httpClient.execute(service.getSearchResult(keyword, citycode, onlyHome), callback);
    }

    @Override
    public void getCommunityDetail(Subscriber<CommunityBean> callback, String sinaId, String citycode, String mid, String mobile) {

        // mid and mobile are passed along with sinaId unchanged. The same pair appears in
        // getHouseDetail and in the collection calls.
        httpClient.execute(service.getCommunityDetail(sinaId, citycode, mid, mobile), callback);

    }

    @Override
    public void getNearCommunities(Subscriber<NearCommunityBean> callback, String citycode, String sinaId, String district, String block, int page) {

        // page stays an int here, whereas the forum calls further down pass page as a String.
        httpClient.execute(service.getNearCommunityJson(citycode, sinaId, district, block, page), callback);
    }

    @Override
    public void getMarket(Subscriber<MarketBean> callback, String citycode) {
        httpClient.execute(service.getMarket(citycode), callback);

    }

    @Override
    public void getMarketBlock(Subscriber<MarketBean> callback, String citycode, String districtId, String businessId) {
        httpClient.execute(service.getMarketBlock(citycode, districtId, businessId), callback);
    }

    @Override
    public void getCommunityList(Subscriber<CommunityListBean> callback, String q, String citycode, String location) {
        // Forwards to getHouseSearchCommunityList. location is a plain string handed over as
        // given.
        httpClient.execute(service.getHouseSearchCommunityList(q, citycode, location), callback);
    }

    @Override
    public void getHomeTradeTop(Subscriber<List<HomeTradeTop>> callback, String citycode, String districtId, String businessId) {
        httpClient.execute(service.getHomeTradeTop(citycode, districtId, businessId), callback);
    }

    @Override
    public void getMarketByType(Subscriber<MarketBean> callback, String citycode, String districtId, String businessId, int limit) {
        // Forwards to getHomeTopJson rather than to a market request, even though the result is a
        // MarketBean. limit is passed unchanged.
        httpClient.execute(service.getHomeTopJson(citycode, districtId, businessId, limit), callback);
    }

    @Override
    public void getHotBlockTop(Subscriber<List<HotBlocktop>> callback, String citycode) {
        httpClient.execute(service.getHotBlocktopJson(citycode), callback);
    }

    @Override
    public void getSearchOptions(Subscriber<OptionsBean> callback, String citycode, String dataVersion) {
        httpClient.execute(service.getOptionList(citycode, dataVersion), callback);
    }


    @Override
    public void getCommunityDeal(Subscriber<CommunityDealBean> callback, String sinaId, String citycode) {
        httpClient.execute(service.getCommunityDealDetail(sinaId, citycode), callback);
    }

    @Override
    public void getCommunityCompare(Subscriber<CompareInfoBean> callback, String citycode, String sinaIds) {
        httpClient.execute(service.getCommunityCompare(citycode, sinaIds), callback);
    }

    @Override
    public void getCommunityEvaluateConfig(Subscriber<EvaluateConfigBean> callback, String citycode) {
        // Community and agent evaluation configs both return EvaluateConfigBean but come from
        // different service methods (compare getAgentEvaluateConfig).
        httpClient.execute(service.getCommunityAnlEvaluateConfig(citycode), callback);
    }

    /**
     * The form fields are named by the server, not by these parameters: phone is sent as mobile,
     * sinaId as sinaid and picUrls as picurls. HashMap keeps null arguments as null values, and
     * how those are encoded is up to ApiService2.
     */
    @Override
    public void submitCommunityEvaluation(Subscriber<BaseBean> callback, String uid, String phone, String citycode, String sinaId, String mark, String tags, String description, String picUrls) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", uid);
        p.put("mobile", phone);
        p.put("citycode", citycode);
        p.put("sinaid", sinaId);
        p.put("mark", mark);
        p.put("tags", tags);
        p.put("description", description);
        p.put("picurls", picUrls);
        httpClient.execute(service.postCommunityAnlEvaluation(p), callback);
    }

    /**
     * Uploads as a map of request bodies: a text/plain citycode part and an image part built from
     * a compressed copy of the picture.
     */
    @Override
    public void uploadHousePic(Subscriber<HousePicBean> callback, String citycode, String imagePath, boolean fromCamera) {

        RequestBody citycodeRequestBody = createTextBody(citycode);
        // The compressed File is what gets uploaded, not imagePath itself. fromCamera is only
        // passed on to the compressor.
        File upload_file = BitmapUtils.compressImage(imagePath, fromCamera);
        RequestBody filedataRequestBody = RequestBody.create(MediaType.parse("image/*"), upload_file);
        String fileName = upload_file.getName();
        // Forces the uploaded name to end in .jpg. A compressed file named a.png is sent as
        // a.png.jpg, while photo.jpg is left as it is.
        if (!fileName.endsWith(".jpg")) {
            fileName = fileName + ".jpg";
        }
        Map<String, RequestBody> s = new HashMap<>();
        s.put("citycode", citycodeRequestBody);
        // The key smuggles the file name into the part name. For photo.jpg the key is filedata";
        // filename="photo.jpg. Once this key is placed inside name="..." in a Content-Disposition
        // header, the header reads name="filedata"; filename="photo.jpg".
        s.put("filedata\"; filename=" + "\"" + fileName, filedataRequestBody);
        httpClient.execute(service.getUploadMorePic(s), callback);
    }

    @Override
    public void loginByAuth(Subscriber<UserBean> callback, String authid, String nickname, String facephoto, String authtoken, String citycode) {

        // Field names match the parameter names one for one; the UserBean returned by the server
        // comes back through callback.
        Map<String, String> p = new HashMap<>();
        p.put("authid", authid);
        p.put("nickname", nickname);
        p.put("facephoto", facephoto);
        p.put("authtoken", authtoken);
        p.put("citycode", citycode);
        httpClient.execute(service.loginByAuth(p), callback);
    }

    @Override
    public void updateUserInfo(Subscriber<UserBean> callback, String citycode, String uid, String nickname, String facephoto) {
        Map<String, String> p = new HashMap<>();
        p.put("citycode", citycode);
        p.put("uid", uid);
        p.put("nickname", nickname);
        p.put("facephoto", facephoto);
        httpClient.execute(service.updateInfo(p), callback);
    }

    @Override
    public void getMyTopics(Subscriber<TopicBean> callback, String uid, String page, String citycode) {
        // getMyTopics and getMyReplies both return TopicBean and take uid, page and citycode in
        // the same order.
        httpClient.execute(service.getMyTabTopic(uid, page, citycode), callback);
    }

    @Override
    public void getMyReplies(Subscriber<TopicBean> callback, String uid, String page, String citycode) {
        httpClient.execute(service.getMyReplyList(uid, page, citycode), callback);
    }

    @Override
    public void getTopicDetail(Subscriber<TopicBaseBean> callback, String citycode, String topicId, String uid) {
        httpClient.execute(service.getTopicDetail(citycode, topicId, uid), callback);
    }

    @Override
    public void getReplyList(Subscriber<List<TopicBaseBean>> callback, String citycode, String topicId, String uid, String page) {
        httpClient.execute(service.getReplyList(citycode, topicId, uid, page), callback);
    }

    @Override
    public void getReplyDetail(Subscriber<ReplyDetailBean> callback, String citycode, String topicId, String replyId, String page) {
        httpClient.execute(service.getReplyDetail(citycode, topicId, replyId, page), callback);
    }

    @Override
    public void getNewMessageCount(Subscriber<NewMsgBean> callback, String citycode, String uid) {
        // Forwards to getMsgImgStatus; only citycode and uid are sent.
        httpClient.execute(service.getMsgImgStatus(citycode, uid), callback);

    }

    @Override
    public void getReplyMessages(Subscriber<List<ReplyMsgBean>> callback, String citycode, String uid, String page) {
        httpClient.execute(service.getReplyMSGList(citycode, uid, page), callback);
    }

    @Override
    public void getCommunityComments(Subscriber<CommentBean> callback, String sinaId, String citycode, String markLevel, String tags, String page, String pageSize) {
        // markLevel, tags, page and pageSize are all strings passed through unchanged, so paging
        // is left to the caller.
        httpClient.execute(service.getCommunityEvaluationList(sinaId, citycode, markLevel, tags, page, pageSize), callback);
    }

    @Override
    public void getRoomTypes(Subscriber<List<RoomTypeBean>> callback, String sinaId, int room, String citycode) {
        httpClient.execute(service.getRoomTypeCompare(sinaId, room, citycode), callback);
    }

    @Override
    public void likeComment(Subscriber<BaseBean> callback, String uuid, String status, String citycode) {
        // Forwards to getCommunityLike. uuid and status are sent exactly as given.
        httpClient.execute(service.getCommunityLike(uuid, status, citycode), callback);
    }

    @Override
    public void getHouseDetail(Subscriber<HouseBean> callback, String houseId, String citycode, String mid, String mobile) {
        httpClient.execute(service.getHouseDetail(houseId, citycode, mid, mobile), callback);
    }

    @Override
    public void getAgentEvaluateConfig(Subscriber<EvaluateConfigBean> callback, String citycode) {
        httpClient.execute(service.getEvaluateConfigJson(citycode), callback);
    }

    @Override
    public void getHouseList(Subscriber<HouseListBean> callback, String q, String citycode) {
        httpClient.execute(service.getHouseList(q, citycode), callback);
    }

    @Override
    public void getRate(Subscriber<RateBean> callback, String citycode) {
        httpClient.execute(service.getRate(citycode), callback);
    }

    @Override
    public void getAgentList(Subscriber<AgentListBean> callback, String q, String citycode, int page, int pageSize, String mid) {
        httpClient.execute(service.getAgentList(q, citycode, page, pageSize, mid), callback);
    }

    @Override
    public void getAgentComments(Subscriber<AgentCommentBean> callback, String uid, String citycode, int page) {
        httpClient.execute(service.getAgentEvaluationList(uid, citycode, page), callback);
    }

    @Override
    public void getNewsList(Subscriber<BuyHouseNewItemBean> callback, String citycode, int page) {
        httpClient.execute(service.getNewsList(citycode, page), callback);
    }

    @Override
    public void getNewsDetail(Subscriber<BuyHouseNewsDetailBean> callback, String citycode, String deviceId, String newsId) {
        // News detail and voting are keyed by deviceId rather than by a user id.
        httpClient.execute(service.getNewsDetail(citycode, deviceId, newsId), callback);
    }

    @Override
    public void voteNews(Subscriber<NewsVoteBean> callback, String citycode, String deviceId, String newsId, String voteType) {
        httpClient.execute(service.postNewsVote(citycode, deviceId, newsId, voteType), callback);
    }

    @Override
    public void getAgentDetail(Subscriber<AgentDetailBean> callback, String agentId, String citycode, String mid) {
        httpClient.execute(service.getAgentDetail(agentId, citycode, mid), callback);
    }

    @Override
    public void getImToken(Subscriber<ImTokenBean> callback, String uid, String citycode) {
        httpClient.execute(service.getImToken(uid, citycode), callback);
    }

    @Override
    public void sendImMessage(Subscriber<ImVerBean> callback, String fromUid, String toUid, String msg_type, String body, String cityCode) {
        // Field names are shortened for the server: fromUid is sent as fuid, toUid as tuid,
        // msg_type as msgType and body as content.
        Map<String, String> p = new HashMap<>();
        p.put("fuid", fromUid);
        p.put("tuid", toUid);
        p.put("msgType", msg_type);
        p.put("content", body);
        p.put("citycode", cityCode);
        httpClient.execute(service.postImSendMsg(p), callback);
    }

    @Override
    public void followCommunity(Subscriber callback, String mid, String mobile, String citycode, String sinaId, String role, String price, String kind, String followFlag) {
        // sinaId is sent as hid and followFlag as type. postCollection below uses the same fields
        // without role and price, and goes to postCollect instead of postCommunityCollect.
        Map<String, String> p = new HashMap<>();
        p.put("mid", mid);
        p.put("mobile", mobile);
        p.put("citycode", citycode);
        p.put("hid", sinaId);
        p.put("role", role);
        p.put("price", price);
        p.put("kind", kind);
        p.put("type", followFlag);

        httpClient.execute(service.postCommunityCollect(p), callback);
    }

    @Override
    public void searchMapCommunities(Subscriber<MapSearchBean> callback, String type, String q, String citycode, String zoom, String bounds, String mid) {
        // zoom and bounds stay strings and are handed to getMapSearch as given, together with type
        // and q.
        httpClient.execute(service.getMapSearch(type, q, citycode, zoom, bounds, mid), callback);
    }


    @Override
    public void getCityList(Subscriber<SelectCityBean> callback, String citycode, String dataVersion) {
        // getCityList and getDistricts both forward dataVersion untouched next to citycode.
        httpClient.execute(service.getCity(citycode, dataVersion), callback);
    }


    @Override
    public void getDistricts(Subscriber callback, String citycode, String dataVersion) {
        httpClient.execute(service.getDistrict(citycode, dataVersion), callback);
    }

    @Override
    public void postCollection(Subscriber callback, String mid, String mobile, String citycode, String id, String kind, String followFlag) {
        // id is sent under hid, the same field followCommunity uses for sinaId, and followFlag is
        // sent as type.
        Map<String, String> p = new HashMap<>();
        p.put("mid", mid);
        p.put("mobile", mobile);
        p.put("citycode", citycode);
        p.put("hid", id);
        p.put("kind", kind);
        p.put("type", followFlag);

        httpClient.execute(service.postCollect(p), callback);
    }


    @Override
    public void reportHouse(Subscriber<BaseBean> callback, String hid, String citycode, String type, String text) {
        // hid is sent as houseid and text as description.
        Map<String, String> p = new HashMap<>();
        p.put("houseid", hid);
        p.put("citycode", citycode);
        p.put("type", type);
        p.put("description", text);
        httpClient.execute(service.postHouseInfoReport(p), callback);
    }

    @Override
    public void submitAgentEvaluation(Subscriber<List<BaseBean>> callback, String uid, String agentId, String citycode, String mark, String tags, String content) {
        // agentId is sent as agentid and content as description. The result is a List of BaseBean,
        // unlike the single BaseBean from submitCommunityEvaluation.
        Map<String, String> p = new HashMap<>();
        p.put("uid", uid);
        p.put("agentid", agentId);
        p.put("citycode", citycode);
        p.put("mark", mark);
        p.put("tags", tags);
        p.put("description", content);
        httpClient.execute(service.postAgentAnlEvaluation(p), callback);
    }

    @Override
    public void publishTopic(Subscriber<BaseBean> callback, String citycode, String uid, String groupid, String topic_title, String topic_content, String topic_imgs) {
        // groupid is sent as groups, topic_title as title and topic_content as content. topic_imgs
        // goes in picmd5, the same field replyTopic uses for its images.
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
        // floorid is sent as replyid and imgs as picmd5. The other fields keep their parameter
        // names.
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
    public void getTopicList(Subscriber<TopicBean> callback, String groups, String order, String page, String citycode) {
        httpClient.execute(service.getTopicList(groups, order, page, citycode), callback);
    }

    @Override
    public void getAttentionCommunities(Subscriber callback, String mid, String mobile, String citycode, String kind) {
        // The attention lists for communities, houses and agents share mid, mobile, citycode and
        // kind, and differ only in the service method they call.
        httpClient.execute(service.getHouseCommunityCollectList(mid, mobile, citycode, kind), callback);
    }

    @Override
    public void getHomeData(Subscriber<HomeBean> callback, String mid, String citycode) {
        httpClient.execute(service.getHome(mid, citycode), callback);
    }

    @Override
    public void getCollectionCount(Subscriber callback, String mid, String mobile, String citycode) {
        // Takes the same user identifiers as the attention lists but no kind.
        httpClient.execute(service.getCollectCount(mid, mobile, citycode), callback);
    }

    @Override
    public void getAttentionHouses(Subscriber callback, String mid, String mobile, String citycode, String kind) {
        httpClient.execute(service.getHouseCollectList(mid, mobile, citycode, kind), callback);
    }

    @Override
    public void getAttentionAgents(Subscriber callback, String mid, String mobile, String citycode, String kind) {

        httpClient.execute(service.getAgentCollect(mid, mobile, citycode, kind), callback);
    }

    /**
     * Wraps a string as a text/plain body, used for the citycode part of uploadHousePic. It is
     * static, so it can be used without an ApiClient instance.
     */
    public static RequestBody createTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


}
