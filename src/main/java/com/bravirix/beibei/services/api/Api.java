/*
 * Declares the app's HTTP endpoints for Retrofit, covering banners, SMS login, profile and funds,
 * goods and draw goods, addresses, orders, draws and their records, payment, shares and version
 * checks. Each method returns an RxJava 2 Observable that emits the response mapped to the
 * declared type, so the Retrofit instance that creates this interface needs an RxJava 2 call
 * adapter. Writes take a RequestBody, such as the JSON one Params.buildPostBody builds, while
 * reads pass paging and filters as query parameters.
 */
package com.bravirix.beibei.services.api;

import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.entity.BalanceRecordBean;
import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.BaseEntity;
import com.bravirix.beibei.entity.BaskInSingleBean;
import com.bravirix.beibei.entity.BeingFoughtCenterDataBean;
import com.bravirix.beibei.entity.ConfigVersionBean;
import com.bravirix.beibei.entity.CurrentUserWinBean;
import com.bravirix.beibei.entity.DrawGoodRecordListEntity;
import com.bravirix.beibei.entity.DrawJoiningListEntity;
import com.bravirix.beibei.entity.DrawNumberListEntity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawRecordBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinRecordListEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.ExchangeOrderDataBean;
import com.bravirix.beibei.entity.ExchangeOrderDetailBean;
import com.bravirix.beibei.entity.LoginEntity;
import com.bravirix.beibei.entity.LogisticsInformationDetailBean;
import com.bravirix.beibei.entity.LotteryMessageBean;
import com.bravirix.beibei.entity.MineInfoBean;
import com.bravirix.beibei.entity.MyOrderListEntity;
import com.bravirix.beibei.entity.OrderDetailAddress;
import com.bravirix.beibei.entity.OrderDetailEntity;
import com.bravirix.beibei.entity.OrderEntity;
import com.bravirix.beibei.entity.PayInfoBean;
import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.entity.PointRecordBean;
import com.bravirix.beibei.entity.ProductCategoryEntity;
import com.bravirix.beibei.entity.ProductDetailBean;
import com.bravirix.beibei.entity.ProductFreightExpressEntity;
import com.bravirix.beibei.entity.ProductListContentBean;
import com.bravirix.beibei.entity.ProductListEntity;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.entity.SmsEntity;
import com.bravirix.beibei.entity.StartDrawEntity;
import com.bravirix.beibei.entity.ZoneListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {

    /**
     * A null category is left out of the query string by Retrofit rather than sent empty.
     */
    @GET("/banners")
    Observable<List<BannersBean>> getBanners(@Query("category") String type);

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path; paths
     * starting with "/" replace any path the base URL has and keep only its scheme and host.
     */
    @POST("auth/sms/login")
    Observable<LoginEntity> login(@Body RequestBody body);

    @PUT("/personal")
    Observable<BaseEntity> updatePersonalInfo(@Body RequestBody body);

    /**
     * The mobile number is URL-encoded into the path segment.
     */
    @GET("auth/sms/{mobile}")
    Observable<SmsEntity> getSmsCode(@Path("mobile") String mobile);

    @GET("/personal")
    Observable<PersonalInfoBean> getPersonalInfo();

    @GET("/personal/fund")
    Observable<MineInfoBean> getPersonalInfoFund();

    @GET("/personal/fund/shell")
    Observable<List<PointRecordBean>> getPersonalInfoFundShell();

    @GET("/goods/classify")
    Observable<List<ProductCategoryEntity>> getGoodsClassify();

    /**
     * type and size travel as strings; either one left null is omitted from the query.
     */
    @GET("/goods/recommend")
    Observable<List<RecommendListBean>> getGoodsRecommend(@Query("type") String type, @Query("size") String size);

    @GET("/draw/goods/classify")
    Observable<List<ProductCategoryEntity>> getDrawGoodsClassify();

    /**
     * Shares its path with the five-filter overload further down; Java picks the overload by
     * argument list, and this one sends no sort parameters.
     */
    @GET("/goods")
    Observable<ProductListEntity> getGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("classifyId") String classifyId);

    @GET("/goods/recommend/featured")
    Observable<ProductListContentBean> getGoodsRecommendFeatured(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * searchCondition and asc are primitives, so they are always sent; asc appears as true or
     * false in the query.
     */
    @GET("/draw/goods")
    Observable<ProductListEntity> getDrawGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("classifyId") String classifyId, @Query("searchCondition") int searchCondition, @Query("asc") boolean asc);

    @GET("/goods")
    Observable<ProductListEntity> getGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("classifyId") String classifyId, @Query("searchCondition") int searchCondition, @Query("asc") boolean asc);

    /**
     * Relative path, resolved like login. The price bounds are strings, so a null bound is dropped
     * from the query while a set one is sent as given.
     */
    @GET("goods/search")
    Observable<ProductListEntity> searchProduct(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keys") String keys, @Query("searchCondition") int searchCondition, @Query("asc") boolean asc, @Query("lowestPrice") String lowestPrice, @Query("highestPrice") String highestPrice);

    @GET("/draw/goods/recommend")
    Observable<ProductListContentBean> getDrawGoodsRecommend(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("searchType") int searchType);

    @GET("/goods/{id}")
    Observable<ProductDetailBean> getProductDetail(@Path("id") String id);

    @GET("/draw/goods/{id}")
    Observable<DrawProductDetailBean> getDrawProductDetail(@Path("id") String id);

    @GET("/express/freight")
    Observable<ProductFreightExpressEntity> getProductFreightExpress(@Query("goodsId") String goodsId, @Query("quantity") int quantity);

    @GET("/address")
    Observable<List<AddressBean>> getAddressList();

    @PUT("/address/{id}/default")
    Observable<BaseEntity> getAddressDefault(@Path("id") String id);

    @GET("/address/default")
    Observable<AddressBean> getDefaultAddress();

    /**
     * Same resource path as getEditAddress below, told apart only by the HTTP method.
     */
    @DELETE("/address/{id}")
    Observable<BaseEntity> getDeleteAddress(@Path("id") String id);

    @PUT("/address/{id}")
    Observable<BaseEntity> getEditAddress(@Path("id") String id, @Body RequestBody body);

    /**
     * The body is posted as given; its content type comes from the RequestBody itself.
     */
    @POST("/address")
    Observable<BaseEntity> getAddAddress(@Body RequestBody body);

    @POST("/order")
    Observable<OrderEntity> buyProduct(@Body RequestBody body);

    /**
     * joinDraw and drawStart use different paths but share the StartDrawEntity response type.
     */
    @POST("/draw/join")
    Observable<StartDrawEntity> joinDraw(@Body RequestBody body);

    @POST("/draw/start")
    Observable<StartDrawEntity> drawStart(@Body RequestBody body);

    @GET("/draw/period/publish")
    Observable<BeingFoughtCenterDataBean> getDrawPeriodPublish(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/draw/period/inProgress")
    Observable<DrawJoiningListEntity> getJoiningDrawList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsId") String goodsId);

    @GET("/draw/wonRecords")
    Observable<DrawWinRecordListEntity> getDrawWinRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsId") String goodsId);

    @GET("/draw/records")
    Observable<DrawGoodRecordListEntity> getDrawGoodRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsId") String goodsId);

    /**
     * Same response type as getDrawGoodRecordList, filtered by period instead of goods.
     */
    @GET("/draw/period/records")
    Observable<DrawGoodRecordListEntity> getPeriodDrawRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("periodId") String periodId);

    @GET("/draw/period/won")
    Observable<DrawWinnerEntity> getPeriodDrawWinner(@Query("periodId") String periodId);

    @GET("/personal/drawrecords")
    Observable<DrawRecordBean> getMyDrawRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") String status);

    /**
     * Declared as a List, so the response must map to a list of entries.
     */
    @GET("/draw/recordDetail")
    Observable<List<DrawNumberListEntity>> getDrawRecordNumberList(@Query("drawRecordId") String drawRecordId);

    @GET("/draw/goodShares")
    Observable<BaskInSingleBean> getDrawGoodShares(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsId") String goodsId);

    @GET("/draw/shares")
    Observable<BaskInSingleBean> getDrawShare(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/personal/share")
    Observable<BaskInSingleBean> getPersonalShare(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * limit is a primitive and is always sent.
     */
    @GET("/draw/wonMessage")
    Observable<List<LotteryMessageBean>> getDrawWonMessage(@Query("limit") int limit);

    @GET("/activities")
    Observable<List<ZoneListBean>> getActivities(@Query("category") String category);

    /**
     * POST without a body, so Retrofit sends an empty one; only the order id in the path varies.
     */
    @POST("/pay/{orderId}/success")
    Observable<BaseEntity> getSandpay(@Path("orderId") String orderId);

    @GET("/goods/{id}/supplier/address")
    Observable<OrderDetailAddress> getSupplierAddress(@Path("id") String goodsId);

    @GET("/order/{id}")
    Observable<OrderDetailEntity> getOrderDetail(@Path("id") String incOrderId);

    @GET("/express")
    Observable<LogisticsInformationDetailBean> getExpress(@Query("orderId") String orderId);

    @GET("/creditRecords")
    Observable<List<DrawRecordBean>> getCreditRecords();

    @GET("/personal/fund/balance")
    Observable<List<BalanceRecordBean>> getPersonalFundBalance();

    @GET("/draw/period")
    Observable<DrawStatusEntity> getDrawStatus(@Query("periodId") String periodId);

    /**
     * PUT with no body on the confirm sub-path, so the request body is empty.
     */
    @PUT("/order/{id}/confirm")
    Observable<BaseEntity> confirmReceiveProduct(@Path("id") String orderId);

    /**
     * cancelOrder and deleteOrder share /order/{id} with getOrderDetail and differ only by HTTP
     * method; cancel PUTs the caller's body, delete sends DELETE.
     */
    @PUT("/order/{id}")
    Observable<BaseEntity> cancelOrder(@Path("id") String orderId, @Body RequestBody body);

    @DELETE("/order/{id}")
    Observable<BaseEntity> deleteOrder(@Path("id") String orderId);

    @GET("/draw/period/record/currentUserWon")
    Observable<CurrentUserWinBean> checkDrawIsWin(@Query("periodId") String periodId);

    @GET("/draworder/{id}")
    Observable<ExchangeOrderDetailBean> getDraworder(@Path("id") String orderId);

    /**
     * Shares its base path with getDraworder; this PUT on the confirm sub-path sends an empty
     * body.
     */
    @PUT("/draworder/{id}/confirm")
    Observable<BaseEntity> getDrawOrderConfirm(@Path("id") String orderId);

    /**
     * The comment travels as a URL-encoded query parameter, not in the body; the method below
     * posts to the same path with only that comment and an empty body.
     */
    @POST("/draworder/{orderId}/share")
    Observable<BaseEntity> getDrawOrderShare(@Path("orderId") String orderId, @Query("comment") String comment, @Body RequestBody body);

    @POST("/draworder/{orderId}/share")
    Observable<BaseEntity> getDrawOrderShareWithoutImage(@Path("orderId") String orderId, @Query("comment") String comment);


    @POST("/pay")
    Observable<PayInfoBean> getPayInfo(@Body RequestBody body);

    @GET("/personal/draworders")
    Observable<ExchangeOrderDataBean> getPersonalDrawOrder(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") String status);

    @POST("/draw/exchange")
    Observable<BaseEntity> getDrawExchange(@Body RequestBody body);

    /**
     * Relative path, resolved under the base URL's path like login; the response is a plain list
     * of strings.
     */
    @GET("goods/search/tags")
    Observable<List<String>> getHotTagList();

    /**
     * Relative path as well, so any path in the base URL is kept before personal/orders.
     */
    @GET("personal/orders")
    Observable<MyOrderListEntity> getMyOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") String status);

    @GET("/config/version")
    Observable<ConfigVersionBean> getConfigVersion();

    /**
     * The name is URL-encoded into the path segment.
     */
    @GET("/burial/{name}")
    Observable<BaseEntity> addBurial(@Path("name") String name);


}
