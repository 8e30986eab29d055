/*
 * Declares the Retrofit endpoints, each a GET to index.php relative to the base address given to
 * ApiClient.create. The path is the same for every method. The server picks the operation from the
 * Base64 route in the r entry of the query map, and the method chosen here only fixes how Gson
 * parses the reply. Each call returns a cold RxJava Observable, so nothing is sent until it is
 * subscribed.
 */
package com.jalrodex.shoppingguide.network;

import com.jalrodex.shoppingguide.model.GoodsListData;
import com.jalrodex.shoppingguide.model.GoodsNormalBean;
import com.jalrodex.shoppingguide.model.StateData;
import com.jalrodex.shoppingguide.model.UserConfig;
import com.jalrodex.shoppingguide.model.XbtjListData;
import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalrodex.shoppingguide.model.db.Today_Classify;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.model.response.ResponseEveryRush;
import com.jalrodex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.jalrodex.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 服务端接口：参数由 ApiParams.build 生成，r 参数指定路由
 */
public interface ApiService {
    /**
     * The first three replies use their own response classes with an int status; the rest wrap
     * their payload in BaseResponse.
     */
    @GET("index.php")
    Observable<ResponseEveryRush> getEveryRush(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ResponseXbtjSetLike> setXbtjLike(@QueryMap Map<String, String> params);

    /**
     * The payload is a list of classify rows, which TodayNewsPresenter turns into one pager page
     * each.
     */
    @GET("index.php")
    Observable<BaseResponse<List<Today_Classify>>> getClassifyList(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<GoodsListData>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<StateData>> getState(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<XbtjListData>> getXbtjList(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<List<GoodsNormalBean>>> getNineNineList(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getSearchWords(@QueryMap Map<String, String> params);

    /**
     * Related-word suggestions come back as plain strings rather than word objects.
     */
    @GET("index.php")
    Observable<BaseResponse<List<String>>> getRelativeWords(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<UserConfig>> getUserConfig(@QueryMap Map<String, String> params);
}
