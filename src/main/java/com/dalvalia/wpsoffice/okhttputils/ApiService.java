package com.dalvalia.wpsoffice.okhttputils;

import com.dalvalia.wpsoffice.mode.BuyMode;
import com.dalvalia.wpsoffice.mode.Computer;
import com.dalvalia.wpsoffice.mode.DiscountBeans;
import com.dalvalia.wpsoffice.mode.ExamVideoMode;
import com.dalvalia.wpsoffice.mode.ExamVideoTitle;
import com.dalvalia.wpsoffice.mode.Limit;
import com.dalvalia.wpsoffice.mode.LinkMode;
import com.dalvalia.wpsoffice.mode.Product;
import com.dalvalia.wpsoffice.mode.Setting;
import com.dalvalia.wpsoffice.mode.UrlInfo;
import com.dalvalia.wpsoffice.model.BannerBean;
import com.dalvalia.wpsoffice.model.BaseVideoCourse;
import com.dalvalia.wpsoffice.model.Evaluation;
import com.dalvalia.wpsoffice.model.MultipleChoiceVideo;
import com.dalvalia.wpsoffice.model.Order;
import com.dalvalia.wpsoffice.model.QqCustomer;
import com.dalvalia.wpsoffice.model.TranscriptBeans;
import com.dalvalia.wpsoffice.model.UserInfo;
import com.dalvalia.wpsoffice.model.VipBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The backend's calls. Each is made on the base URL of UrlConfig that its callers pass to
 * BaseRequest.getApiService; the comment names it.
 */
public interface ApiService {
    /** baseUrl */
    @GET("discount")
    Observable<BaseResponse<DiscountBeans>> getDiscount(@QueryMap Map<String, String> map);

    /** baseUrl */
    @GET("limits")
    Observable<BaseResponse<List<Limit>>> getLimits(@Query("applyType") int applyType);

    /** publicUrl */
    @GET("urls")
    Observable<BaseResponse<UrlInfo>> getUrlInfo();

    /** publicUrl */
    @GET("setting")
    Observable<BaseResponse<Setting>> getSetting(@QueryMap Map<String, String> map);

    /** baseUrl */
    @POST("record/practice")
    Observable<BaseResponse<Object>> uploadPracticeRecord(@Body RequestBody body);

    /** baseUrl */
    @POST("record/exam")
    Observable<BaseResponse<String>> uploadExamRecord(@Body RequestBody body);

    /** publicUrl */
    @GET("course")
    Observable<BaseResponse<BaseVideoCourse>> getBaseVideoCourse(@Query("type") String type, @Query("level") String level,
                                                                 @Query("applyType") String applyType);

    /** baseUrl */
    @POST("evaluation/add")
    Observable<BaseResponse<String>> addEvaluation(@Body RequestBody body);

    /** baseUrl */
    @GET("evaluation/list")
    Observable<BaseResponse<List<Evaluation>>> getEvaluations(@Query("type") int type, @Query("softwareType") int softwareType);

    /** baseUrl */
    @GET("computer")
    Observable<BaseResponse<Computer>> getComputerInfo(@Query("applyType") int applyType);

    /** courseUrl */
    @GET("product")
    Observable<BaseResponse<Product>> getProduct(@QueryMap Map<String, Object> map);

    /** userUrl */
    @POST("login")
    Observable<BaseResponse<String>> login(@Body RequestBody body);

    /** userUrl */
    @POST("update")
    Observable<BaseResponse<String>> updateUserInfo(@Body RequestBody body);

    /** subjectUrl */
    @GET("video")
    Observable<BaseResponse<MultipleChoiceVideo>> getMultipleChoiceVideo(@QueryMap Map<String, String> params);

    /** customPageUrl (linkUrl) */
    @GET("links")
    Observable<BaseResponse<Map<String, LinkMode>>> getLinks(@Query("id") String id, @Query("applyType") int applyType);

    /** userUrl */
    @POST("logout")
    Observable<BaseResponse<String>> logout();

    /** userUrl */
    @POST("cancel")
    Observable<BaseResponse<String>> cancelAccount();

    /** userUrl */
    @GET("info")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /** userUrl */
    @GET("orders")
    Observable<BaseResponse<List<Order>>> getOrders();

    /** userUrl */
    @POST("feedback")
    Observable<BaseResponse<String>> sendFeedback(@Body RequestBody body);

    /** productUrl */
    @GET("buyers")
    Observable<BaseResponse<List<BuyMode>>> getBuyModes(@Query("applyType") int applyType);

    /** baseUrl */
    @GET("banners")
    Observable<BaseResponse<ArrayList<BannerBean>>> getBanners(@QueryMap Map<String, String> map);

    /** baseUrl */
    @GET("transcript")
    Observable<BaseResponse<TranscriptBeans>> getTranscript(@QueryMap Map<String, String> map);

    /** baseUrl */
    @GET("customer")
    Observable<BaseResponse<QqCustomer>> getCustomerQq(@Query("applyType") int applyType);

    /** examUrl */
    @GET("videos")
    Observable<BaseResponse<Map<String, List<ExamVideoMode>>>> getExamVideos(@Query("applyType") int applyType,
                                                                           @Query("uid") String uid, @Query("pid") String pid);

    /** examUrl */
    @GET("title")
    Observable<BaseResponse<ExamVideoTitle>> getExamVideoTitle(@Query("id") int id);

    /** customLinkUrl */
    @GET("broadcast")
    Observable<BaseResponse<String>> fetchById(@Query("id") int broadcastId);

    /** informationUrl */
    @GET("status")
    Observable<BaseResponse<String>> fetchStatus(@Query("id") int articleId);

    /** stateUrl */
    @POST("appoint")
    Observable<BaseResponse<String>> appointFreeLive(@Body RequestBody body);

    /** stateUrl */
    @GET("fabulous")
    Observable<BaseResponse<String>> updateFabulous(@Query("stateId") String stateId, @Query("flag") String flag);

    /** baseUrl */
    @GET("vip")
    Observable<BaseResponse<ArrayList<VipBean>>> getVipList(@QueryMap Map<String, String> map);

    /** baseUrl */
    @POST("order")
    Observable<BaseResponse<String>> createOrder(@Body RequestBody body);

    /** baseUrl */
    @POST("activate")
    Observable<BaseResponse<String>> activateCode(@Body RequestBody body);

    /** discountUrl */
    @POST("receive")
    Observable<BaseResponse<String>> receiveCoupon(@Body RequestBody body);

    /** discountUrl */
    @GET("mine")
    Observable<BaseResponse<List<DiscountBeans>>> getCoupons();
}
