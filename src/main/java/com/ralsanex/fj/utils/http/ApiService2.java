/*
 * Declares the app's backend HTTP calls as a Retrofit interface. Each method pairs an HTTP verb
 * and a relative path, resolved against whatever base URL the Retrofit instance is built with,
 * with the arguments that fill the request. Reads are GETs whose arguments become query-string
 * parameters, nearly all carrying a city code. Writes POST a caller-built map as form fields, and
 * photo upload sends a map of multipart parts. Every method returns an RxJava Observable of
 * HttpResult, usually typed by the payload bean the body is converted to. The endpoints cover
 * market and news pages, search, houses, communities, agents, favourites, instant messaging, login
 * and the forum.
 */
package com.ralsanex.fj.utils.http;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.http.bean.HttpResult;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.agent.bean.AgentListBean;
import com.ralsanex.fj.agent.bean.EvaluateConfigBean;
import com.ralsanex.fj.attention.bean.CollectionBean;
import com.ralsanex.fj.bean.AgentCommentBean;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.bean.SelectCityBean;
import com.ralsanex.fj.calculator.bean.RateBean;
import com.ralsanex.fj.home.bean.BuyHouseNewItemBean;
import com.ralsanex.fj.home.bean.BuyHouseNewsDetailBean;
import com.ralsanex.fj.home.bean.GetDistrictBean;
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
import com.ralsanex.fj.mine.bean.ReplyBean;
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
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 新的接口地址
 */
public interface ApiService2 {
    /**
     * 首页-大全
     */
    @GET("index/market")
    Observable<HttpResult<MarketBean>> getMarket(@Query("citycode") String citycode);


    /**
     * 楼市资讯列表
     */
    @GET("news/list")
    Observable<HttpResult<BuyHouseNewItemBean>> getNewsList(@Query("citycode") String citycode,
                                                    @Query("currpage") int page);

    /**
     * 搜索-推荐
     */
    @GET("index/hometop")
    Observable<HttpResult<MarketBean>> getHomeTopJson(@Query("citycode") String citycode,
                                              @Query("district") String district,@Query("block") String block,@Query("limit") int size);


    /**
     * 搜索-关键字搜索(小区/户型/楼盘/周边)
     */
    @GET("index/search")
    Observable<HttpResult<List<SearchResultBean>>> getSearchResult(@Query("keywords") String keywords,
                                                           @Query("citycode") String citycode, @Query("onlyhome") String onlyhome);

    /*
     * 最热商圈 买新房搜索
     */
    @GET("index/hotblocktop")
    Observable<HttpResult<List<HotBlocktop>>> getHotBlocktopJson(@Query("citycode") String citycode);


    /*
     * 获取城市
     */
    @GET("index/getcity")
    Observable<HttpResult<SelectCityBean>> getCity(@Query("citycode") String citycode,
                                           @Query("dataversion") String dataversion);

    /**
     * 搜索-筛选条件
     */
    @GET("community/optionlist")
    Observable<HttpResult<OptionsBean>> getOptionList(@Query("citycode") String citycode,
                                              @Query("dataversion") String dataversion);

    /*
     * 获取商圈
     */
    @GET("index/marketblock")
    Observable<HttpResult<MarketBean>> getMarketBlock(@Query("citycode") String citycode,
                                              @Query("district") String district, @Query("block") String plateid);

    /**
     * 无房之家-房源详情
     */
    @GET("house/detail")
    Observable<HttpResult<HouseBean>> getHouseDetail(@Query("houseid") String houseid, @Query("citycode") String citycode, @Query("mid") String mid, @Query("mobile") String mobile);


    /**
     * 小区-点评分类列表
     */
    @GET("community/evaluationlist")
    Observable<HttpResult<CommentBean>> getCommunityEvaluationList(@Query("sinaid") String sinaid, @Query("citycode") String citycode,
                                                           @Query("marklevel") String marklevel, @Query("tags") String tags, @Query("currpage") String currpage, @Query("pagesize") String pagesize);


    /**
     * 无房之家-举报信息
     */
    @FormUrlEncoded
    @POST("house/report")
    Observable<HttpResult<BaseBean>> postHouseInfoReport(@FieldMap Map<String, String> map);

    /**
     * 贷款计算器列表
     */
    @GET("other/rate")
    Observable<HttpResult<RateBean>> getRate(@Query("citycode") String citycode);

    /*
     * 获取im聊天token
     */
    @GET("other/gettoken")
    Observable<HttpResult<ImTokenBean>> getImToken(@Query("uid") String uid,
                                           @Query("citycode") String citycode);

    /*
     * 搜索-热门新房/二手房排行
     */
    @GET("index/hometradetop")
    Observable<HttpResult<List<HomeTradeTop>>> getHomeTradeTop(@Query("citycode") String citycode,
                                                            @Query("district") String district, @Query("block") String block);

    /**
     * 买新房 资讯投票
     */
    @GET("news/vote")
    Observable<HttpResult<NewsVoteBean>> postNewsVote(@Query("citycode") String citycode,
                                              @Query("eq_id") String eq_id,
                                              @Query("id") String id,
                                              @Query("vtype") String vtype);

    /**
     * 经纪人-点评
     */
    @FormUrlEncoded
    @POST("agent/addevaluation")
    Observable<HttpResult<List<BaseBean>>> postAgentAnlEvaluation(@FieldMap Map<String, String> map);

    /**
     * 经纪人-点评配置
     */
    @GET("agent/evaluationconfig")
    Observable<HttpResult<EvaluateConfigBean>> getEvaluateConfigJson(@Query("citycode") String citycode);

    /**
     * 无房之家-搜索房源小区
     */
    @GET("house/houselist")
    Observable<HttpResult<HouseListBean>> getHouseList(@Query("q") String q,
                                               @Query("citycode") String citycode);


    /**
     * 无房之家-搜索小区
     */
    @GET("community/communitylist")
    Observable<HttpResult<CommunityListBean>> getHouseSearchCommunityList(@Query("q") String q,
                                                                  @Query("citycode") String citycode, @Query("p") String p);

    /**
     * 无房之家-小区收藏
     */
    @GET("user/collectionlist")
    Observable<HttpResult<List<CommunityBean>>> getHouseCommunityCollectList(@Query("mid") String mid, @Query("mobile") String mobile,
                                                                     @Query("citycode") String citycode, @Query("kind") String kind);

    //executetype   操作类型:shadd:添加,shdel:取消
    //type   收藏类型.house:房源,community:小区
    //保存或取消小区和房源到用户中心收藏夹
    @FormUrlEncoded
    @POST("user/collection")
    Observable<HttpResult<CommunityBean>> postCommunityCollect(@FieldMap Map<String, String> map);

    /**
     * 小区-点评配置
     */
    @GET("community/evaluationconfig")
    Observable<HttpResult<EvaluateConfigBean>> getCommunityAnlEvaluateConfig(@Query("citycode") String citycode);


    /**
     * 首页下面滚动数据
     */
    @GET("index/homepage")
    Observable<HttpResult<HomeBean>> getHome(@Query("mid") String mid, @Query("citycode") String cityCode);

    /**
     * 经纪人-详情
     */
    @GET("agent/detail")
    Observable<HttpResult<AgentDetailBean>> getAgentDetail(@Query("agentid") String agentid,
                                                   @Query("citycode") String citycode, @Query("mid") String mid);

    /**
     * 无房之家-房源收藏
     */
    @GET("user/collectionlist")
    Observable<HttpResult<List<HouseBean>>> getHouseCollectList(@Query("mid") String mid, @Query("mobile") String mobile,
                                                        @Query("citycode") String citycode, @Query("kind") String kind);

    /**
     * 保存或取消收藏
     */
    @FormUrlEncoded
    @POST("user/collection")
    Observable<HttpResult> postCollect(@FieldMap Map<String, String> map);


    /*
     * 获取小区信息
     */
    @GET("community/detail")
    Observable<HttpResult<CommunityBean>> getCommunityDetail(@Query("sinaid") String sinaid,
                                                     @Query("citycode") String citycode, @Query("mid") String mid,
                                                     @Query("mobile") String mobile);


    /**
     * 搜索-周边小区列表
     */
    @GET("community/nearcommunity")
    Observable<HttpResult<NearCommunityBean>> getNearCommunityJson(@Query("citycode") String citycode,
                                                           @Query("sinaid") String sinaid, @Query("district") String district, @Query("block") String block,
                                                           @Query("current_page") int page);

    /**
     * 无房之家-房源 列表/地图/周边(在小区)
     */
    @GET("map/search")
    Observable<HttpResult<MapSearchBean>> getMapSearch(@Query("type") String type, @Query("q") String q,
                                               @Query("citycode") String citycode, @Query("zoom") String zoom,
                                               @Query("bounds") String bounds, @Query("mid") String mid);

    /**
     * 发送IM消息
     */
    @FormUrlEncoded
    @POST("other/imsendmsg")
    Observable<HttpResult<ImVerBean>> postImSendMsg(@FieldMap Map<String, String> map);


    /**
     * 经纪人-评价列表
     */
    @GET("agent/evaluationlist")
    Observable<HttpResult<AgentCommentBean>> getAgentEvaluationList(@Query("uid") String uid,
                                                            @Query("citycode") String citycode, @Query("currentpage") int page);

    /**
     * 经纪人-列表
     */
    @GET("agent/list")
    Observable<HttpResult<AgentListBean>> getAgentList(@Query("q") String q, @Query("citycode") String citycode,
                                               @Query("currentpage") int currentpage, @Query("pagesize") int pagesize, @Query("mid") String mid);

    /**
     * 小区-户型对比
     */
    @GET("community/communityfx")
    Observable<HttpResult<List<RoomTypeBean>>> getRoomTypeCompare(@Query("sinaid") String sinaid, @Query("room") int room,
                                                        @Query("citycode") String citycode);


    /**
     * 小区-成交均价详情
     */
    @GET("community/tradelist")
    Observable<HttpResult<CommunityDealBean>> getCommunityDealDetail(@Query("sinaid") String sinaid, @Query("citycode") String citycode);

    /*
    获取买新房详情
     */
    @GET("news/detail")
    Observable<HttpResult<BuyHouseNewsDetailBean>> getNewsDetail(@Query("citycode") String citycode,
                                                         @Query("eq_id") String eq_id,
                                                         @Query("id") String id
    );

    /*
   获取经纪人收藏列表
    */
    @GET("user/collectionlist")
    Observable<HttpResult<List<AgentDetailBean.Focus>>> getAgentCollect(@Query("mid") String mid, @Query("mobile") String mobile,
                                                                @Query("citycode") String citycode, @Query("kind") String kind);

    /*
    小区-点评
     */
    @FormUrlEncoded
    @POST("community/evaluation")
    Observable<HttpResult<BaseBean>> postCommunityAnlEvaluation(@FieldMap Map<String, String> map);

    /**
     * 小区对比
     */
    @GET("community/communitycompare")
    Observable<HttpResult<CompareInfoBean>> getCommunityCompare(@Query("citycode") String citycode,
                                                        @Query("sinaids") String sinaids);

    /**
     * 看房助手-收藏数量
     */
    @GET("user/collectioncount")
    Observable<HttpResult<CollectionBean>> getCollectCount(@Query("mid") String mid, @Query("mobile") String mobile,
                                                   @Query("citycode") String citycode);


    //社区接口

    /**
     * @param topicid  帖子id
     * @param uid      用户id
     * @param page     分页加载页码
     */
    @GET("bbs/replylist")
    Observable<HttpResult<List<TopicBaseBean>>> getReplyList(@Query("citycode") String citycode, @Query("topicid") String topicid, @Query("uid") String uid, @Query("page") String page);


    /**
     * 多图上传
     */
    @Multipart
    @POST("community/uploadphoto")
    Observable<HttpResult<HousePicBean>> getUploadMorePic(@PartMap Map<String, RequestBody> params);


    /**
     * 获取所有地区
     */
    @GET("index/getdistrict")
    Observable<HttpResult<GetDistrictBean>> getDistrict(@Query("citycode") String citycode,
                                                @Query("dataversion") String dataversion);


    /**
     * 社区点赞接口
     *
     * @param uuid     回复ID
     * @param status   状态值，*必填*。点赞:like 取消:cancel
     * @param citycode 城市CODE
     */
    @GET("community/thumbsup")
    Observable<HttpResult<BaseBean>> getCommunityLike(@Query("uuid") String uuid, @Query("status") String status, @Query("citycode") String citycode);


    @GET("bbs/replydetail")
    Observable<HttpResult<ReplyDetailBean>> getReplyDetail(@Query("citycode") String citycode, @Query("topicid") String topicid,
                                                   @Query("replyid") String replyid, @Query("page") String page);

    /**
     * 第三方登录接口
     */
    @FormUrlEncoded
    @POST("user/authlogin")
    Observable<HttpResult<UserBean>> loginByAuth(@FieldMap Map<String, String> map);


    /**
     * 是否有新消息通知
     */
    @GET("bbs/havenewmsg")
    Observable<HttpResult<NewMsgBean>> getMsgImgStatus(@Query("citycode") String citycode, @Query("uid") String uid);

    /**
     * 我的话题
     *
     * @param uid      用户ID
     */
    @GET("bbs/mytopic")
    Observable<HttpResult<TopicBean>> getMyTabTopic(@Query("uid") String uid, @Query("page") String page, @Query("citycode") String citycode);


    /**
     * Reads a page of forum topics from bbs/topiclist, filtered by groups and ordered by order,
     * both passed through as given. The answer is parsed into TopicBean, the same type
     * getMyTabTopic returns, so code that handles one result can handle the other. As with the
     * other forum reads, page is a String, and a null argument is left out of the query string
     * rather than sent empty.
     */
    @GET("bbs/topiclist")
    Observable<HttpResult<TopicBean>> getTopicList(@Query("groups") String groups, @Query("order") String order, @Query("page") String page, @Query("citycode") String citycode);

    /**
     * Posts the map to user/updateinfo as application/x-www-form-urlencoded fields, and Retrofit
     * URL-encodes each entry as one key=value pair. Retrofit rejects a null map, or a null key or
     * value inside it, with an IllegalArgumentException when the request is built. Callers must
     * therefore omit unset fields rather than map them to null. The reply is parsed as UserBean,
     * the same type loginByAuth returns.
     */
    @FormUrlEncoded
    @POST("user/updateinfo")
    Observable<HttpResult<UserBean>> updateInfo(@FieldMap Map<String, String> map);


    /**
     * 我的回复
     *
     * @param uid      用户ID
     */
    @GET("bbs/myreply")
    Observable<HttpResult<List<ReplyBean>>> getMyReplyList(@Query("uid") String uid, @Query("page") String page, @Query("citycode") String citycode);


    /**
     * Creates a forum topic by posting a caller-built field map to bbs/addtopic. This interface
     * fixes no field names, so the map's keys alone decide what is sent. The null rules described
     * for updateInfo apply to this map too. Only the generic BaseBean comes back, so the call
     * yields no typed topic data. Topics are read separately through getTopicList, getMyTabTopic
     * and getTopicDetail.
     */
    @FormUrlEncoded
    @POST("bbs/addtopic")
    Observable<HttpResult<BaseBean>> addTopic(@FieldMap Map<String, String> map);

    /**
     * @param uid      用户id
     */
    @GET("bbs/topicdetail")
    Observable<HttpResult<TopicBaseBean>> getTopicDetail(@Query("citycode") String citycode, @Query("topicid") String topicid, @Query("uid") String uid);

    /**
     * Posts a reply as a form field map to bbs/addreply and, like addTopic, gets back only a
     * BaseBean. Replies are read separately through getReplyList and getReplyDetail, which take
     * the topic id and reply id as query parameters rather than form fields.
     */
    @FormUrlEncoded
    @POST("bbs/addreply")
    Observable<HttpResult<BaseBean>> addReply(@FieldMap Map<String, String> map);


    /**
     * Reads the forum configuration for one city as a BbsConfigBean. citycode is its only
     * argument, so a null city code sends the request with no query string at all.
     */
    @GET("bbs/bbsconfig")
    Observable<HttpResult<BbsConfigBean>> getBbsConfig(@Query("citycode") String citycode);


    /**
     * 回复我的
     */
    @GET("bbs/getreplymsg")
    Observable<HttpResult<List<ReplyMsgBean>>> getReplyMSGList(@Query("citycode") String citycode, @Query("uid") String uid, @Query("page") String page);


}
