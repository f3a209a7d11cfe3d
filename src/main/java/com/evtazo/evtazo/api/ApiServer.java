/*
 * Declares the app's HTTP endpoints as a Retrofit interface, whose implementation Retrofit
 * generates at runtime. Every method except getAddressByIP takes its address through @Url, so the
 * caller supplies a full or base-relative URL on each call; getAddressByIP alone has a fixed
 * relative path resolved against the client's base URL. Form-encoded methods send a field map, and
 * the rest send a ready RequestBody, a String or multipart parts. Observable methods send when
 * subscribed; Call methods send on execute or enqueue.
 */
package com.evtazo.evtazo.api;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.bean.AmapAddressBean;
import com.evtazo.evtazo.bean.AnyBean;
import com.evtazo.evtazo.bean.CheckRealNameBean;
import com.evtazo.evtazo.bean.CommentsBean;
import com.evtazo.evtazo.bean.DeductionBean;
import com.evtazo.evtazo.bean.DynamicMainBean;
import com.evtazo.evtazo.bean.FoundMessageBean;
import com.evtazo.evtazo.bean.LableChildBean;
import com.evtazo.evtazo.bean.LateststatusBean;
import com.evtazo.evtazo.bean.LiveUpdateBean;
import com.evtazo.evtazo.bean.LoginBean;
import com.evtazo.evtazo.bean.NewLoginBaseBean;
import com.evtazo.evtazo.bean.NewPayItemInfo;
import com.evtazo.evtazo.bean.RankingBean;
import com.evtazo.evtazo.bean.RegisterBean;
import com.evtazo.evtazo.bean.RequestUserListBean;
import com.evtazo.evtazo.bean.TureWordsBean;
import com.evtazo.evtazo.bean.UCSBChannelBean;
import com.evtazo.evtazo.gift.BaseGiftBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit接口
 */
public interface ApiServer {

    /**
     * post请求 传递字段
     */
    @FormUrlEncoded
    @POST
    Observable<LoginBean> login(@Url String url, @FieldMap Map<String, String> map);



    /**
     * post请求 传递@body
     */
    @POST
    Observable<String> postRequestUsually(@Url String url, @Body RequestBody body);

    /**
     * post请求 传递@body
     */
    @POST
    Observable<NewLoginBaseBean> postRequest(@Url String url, @Body RequestBody body);



    /**
     * post请求 封装处理
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> baseRequest(@Url String url, @FieldMap Map<String, String> map);

    /**
     * post请求 封装处理
     */
    @FormUrlEncoded
    @POST
    Observable<String> baseRequest1(@Url String url, @FieldMap Map<String, String> map);



    /**
     * get请求 封装处理
     */
    @GET
    Observable<BaseBean> baseRequest(@Url String url);


    /**
     * post请求 常用处理
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> postRequestUsually(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST
    Observable<RegisterBean> register(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 部分更新用户信息
     */
    @FormUrlEncoded
    @POST
    Observable<LoginBean> updateUserInfo(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 全部更新用户信息
     */
    @POST
    Call<NewLoginBaseBean> updateInfo(@Url String url, @Body RequestBody body);

    /**
     * 预扣费
     */
    @FormUrlEncoded
    @POST
    Observable<DeductionBean> deduction(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Form POST parsed into LableChildBean; each map entry becomes a URL-encoded body field, and
     * Retrofit throws if the map, one of its keys or one of its values is null.
     */
    @FormUrlEncoded
    @POST
    Observable<LableChildBean> childData(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 评论回复
     */
    @FormUrlEncoded
    @POST
    Observable<CommentsBean> commitComment(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Field values are declared as Object, so Retrofit turns each into a string (by default
     * through toString) before encoding; the reply is read as BaseBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> submitVoice(@Url String url, @FieldMap Map<String, Object> map);


    /**
     * Same Object-valued form shape and BaseBean reply as submitVoice; only the URL the caller
     * passes sets them apart.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> clickChat(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 文件上传
     */
    @POST
    Observable<ResponseBody> upLoadPicFile(@Url String url, @Body MultipartBody parts);

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 请求最新的用户状态信息等上传
     */
    @POST
    Observable<LateststatusBean> postLateststatus(@Url String url, @Body RequestBody body);

    /**
     * Reads its reply into CommentsBean, the same type commitComment returns, so listing and
     * posting comments share one bean.
     */
    @FormUrlEncoded
    @POST
    Observable<CommentsBean> getComments(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 请求动态列表
     */
    @FormUrlEncoded
    @POST
    Observable<DynamicMainBean> dynamic(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 获取排行榜
     */
    @FormUrlEncoded
    @POST
    Observable<RankingBean> getRanking(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 查询是否实名认证过
     */
    @FormUrlEncoded
    @POST
    Observable<CheckRealNameBean> checkRealNameInfo(@Url String url, @FieldMap Map<String, String> map);

    /**
     *  实名认证
     */
    @FormUrlEncoded
    @POST
    Observable<AnyBean> applyUserRealNameAuth(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 根据Ip取地址
     */
    @GET("v3/ip")
    Observable<AmapAddressBean> getAddressByIP(@Query("key") String key);

    /**
     *发现上方信息
     */
    @FormUrlEncoded
    @POST()
    Observable<FoundMessageBean> getMessage(@Url String url, @FieldMap Map<String, String> map);

    /**
     *升级
     */
    @FormUrlEncoded
    @POST()
    Observable<LiveUpdateBean> liveUpdate(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The caller's RequestBody sets the content type and encoding, since this method adds none;
     * the reply is parsed as BaseGiftBean.
     */
    @POST
    Observable<BaseGiftBean> getGift(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<TureWordsBean> getTureWords(@Url String url, @FieldMap Map<String, String> map);

    /**
     * POST with no body argument, for which Retrofit sends an empty body. The postRequest
     * overloads are chosen at compile time by argument type, and each returns its own type: String
     * here, ResponseBody for a String or field map, and NewLoginBaseBean for a RequestBody.
     */
    @POST
    Observable<String> postRequest(@Url String url);

    @POST
    Observable<ResponseBody> postRequest(@Url String url, @Body String json);

    /**
     * post请求
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postRequest(@Url String url, @FieldMap Map<String, String> map);


    /**
     * get请求
     */
    @GET
    Observable<String> getRequest(@Url String url);


    /**
     * get请求
     */
    @GET
    Observable<String> getRequest(@Url String url, @QueryMap HashMap<String, Object> map);


    /**
     * Same request and reply shape as postRequestUsually with a RequestBody: the reply arrives as
     * a String for the caller to parse.
     */
    @POST
    Observable<String> stringPostRequest(@Url String url, @Body RequestBody body);

    /**
     * Call form of stringPostRequest: nothing is sent until execute or enqueue, and each Call
     * instance runs only once, so a retry needs clone.
     */
    @POST
    Call<String> nStringPostRequest(@Url String url, @Body RequestBody body);


    /**
     * The order result comes back as a String that the caller parses itself.
     */
    @POST
    Call<String> createNewOrderAndPay(@Url String url, @Body RequestBody body);

    //获取支付列表接口
    @POST
    Call<NewPayItemInfo> postRecharge(@Url String url, @Body RequestBody body);

    //充值成功后回调
    @POST
    Call<String> postRechargeNext(@Url String url, @Body RequestBody body);

    /**
     * Raw-body POST parsed into UCSBChannelBean; sendGift declares the identical request and reply
     * shape.
     */
    @POST
    Observable<UCSBChannelBean> postNewRequestUsually(@Url String url, @Body RequestBody body);

    @POST
    Observable<UCSBChannelBean> sendGift(@Url String url, @Body RequestBody body);

    /**
     *测试接口
     */
    @POST()
    Call<RequestUserListBean> requestUserList(@Url String url);
}
