/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, plus the URL constants
 * used around it. Each method's annotation gives a path relative to the Retrofit base URL, and its
 * @Query parameters become the query string, so all but two calls are GETs even when they change
 * server state. Methods returning Observable need an RxJava call adapter on the Retrofit instance.
 * ResponseBean-typed results are built by the registered converter, while ResponseBody results
 * hand the raw body to the caller. Many calls identify the user by an account value, and several
 * also send a jwt token.
 */
package com.welbedor.xbwawa.network;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.GamePeopleinfoBean;
import com.welbedor.xbwawa.games.net_result.GameRecordBean;
import com.welbedor.xbwawa.games.net_result.RoomTrophy;
import com.welbedor.xbwawa.message.bean.MessageBean;
import com.welbedor.xbwawa.push.beans.PushTokenBeans;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.bean.BabyDetailsBean;
import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.main.bean.MainFragmentBean;
import com.welbedor.xbwawa.ui.main.bean.NewWelfareBean;
import com.welbedor.xbwawa.ui.main.bean.OnePayBean;
import com.welbedor.xbwawa.ui.main.bean.RedpackageBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.my.bean.CardTypeBean;
import com.welbedor.xbwawa.ui.my.bean.CardbagBean;
import com.welbedor.xbwawa.ui.my.bean.CollectprogressBean;
import com.welbedor.xbwawa.ui.my.bean.ExchangeShopBean;
import com.welbedor.xbwawa.ui.my.bean.PostageBean;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.ui.mydoll.bean.BigdollsBean;
import com.welbedor.xbwawa.ui.mydoll.bean.MyScoreHeadBean;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.ranking.bean.RankingChildBean;
import com.welbedor.xbwawa.user.myorder.net_result.OrderItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds constants only; the endpoints live in the nested Api interface.
 */
public class MyApi {
    public static final String  BASE_URL = "";
    /**
     * Read from the apiUrl string resource when MyApi is initialised, so
     * MyApplication.getContext() must already return a usable context the first time PREFIX is
     * read.
     */
    public static final String  PREFIX = MyApplication.getContext().getResources().getString(R.string.apiUrl);
    /**
     * An absolute address kept apart from PREFIX; the relative paths in Api do not include it, so
     * it only matters where a Retrofit instance is built with it as the base.
     */
    public static final String CHOU_QIAN = "http://www.drawhost.example/";

    /**
     * Paths without a leading slash are appended to the base URL's path, so the base needs a
     * trailing slash for them to land under it; for example, a base ending in /api/ plus
     * get_user_info/ requests /api/get_user_info/. Trailing slashes on paths are sent as written,
     * so keep each path exactly as the server expects.
     */
    public interface Api {
        /**
         * jwt is sent as a plain query parameter, so it appears in the request URL together with
         * account.
         */
        @GET("get_user_info/")
        Observable<ResponseBean<UserInfoBean>>  getUserInfo(@Query("account")String account,@Query("jwt") String jwt);

        /**
         * page is a String here and is sent verbatim, while other list calls such as
         * getScoreDollList take an int page.
         */
        @GET("get_other_play_records/")
        Observable<ResponseBean<List<GamePeopleinfoBean>>> getGamePInfo(@Query("account") String account, @Query("userid") String userid, @Query("page") String page);

        /**
         * A Call<ResponseBody> is executed or enqueued by the caller and yields the unparsed body,
         * so the caller does its own JSON handling.
         */
        @GET("manager/qians")
        Call<ResponseBody> getAllQians();

        @GET("changeNickNameBy")
        Call<ResponseBody> changeNickNameBy(@Query("account") String account,@Query("nickName") String nickName,@Query("jwt") String jwt);

        @GET("get_lottery")
        Call<ResponseBody> getLottery(@Query("userid") String userid);

        @GET("get_award")
        Call<ResponseBody> getAward(@Query("queryDate") String queryDate);

        @GET("get_configs")
        Call<ResponseBody> get_configs(@Query("ckey") String ckey);


        @GET("get_score_or_coin")
        Call<ResponseBody> score_or_coin();

        @GET("get_phoneAndEmail/")
        Call<ResponseBody> get_phoneAndEmail();

        /**
         * Identifies the user by userid rather than account, and registers deviceToken for that
         * user.
         */
        @GET("set_token_by_userid/")
        Observable<ResponseBean<PushTokenBeans>> setTokenByUserid(@Query("userid")String userid, @Query("deviceToken") String deviceToken, @Query("jwt") String jwt);

        @GET("get_message_list/")
        Observable<ResponseBean<List<MessageBean>>> getMessage(@Query("account") String account ,@Query("page") String page);


        @GET("get_classroom_data/")
        Observable<ResponseBean<List<FreeBean>>> getClassRoomList(@Query("account") String account,@Query("page") String page,@Query("classid") String id,@Query("version_time") String mVersionTime);

        //获取首页信息
        @GET("index/")
        Observable<ResponseBean<MainFragmentBean>> getIndex(@Query("account") String account);

        //获取游戏记录
        @GET("get_play_records/")
        Observable<ResponseBean<List<GameRecordBean>>> getGameRecordCall(@Query("account") String account, @Query("page") String page);

        //获取礼品列表
        @GET("get_gift_list/")
        Observable<ResponseBean<List<BigdollsBean>>> getBigdolls(@Query("account") String account ,@Query("page") String page);

        //获取抽奖记录列表
        @GET("get_lucky_records_in_room/")
        Observable<ResponseBean<List<RoomTrophy>>> getRoomTrophiesCall_Lucky(@Query("account") String account, @Query("mac_addr") String mac_addr);

        @GET("get_success_records_in_room/")
        Observable<ResponseBean<List<RoomTrophy>>> getRoomTrophiesCall(@Query("account") String account, @Query("mac_addr") String mac_addr);


        /**
         * Differs from getFree2List below by path and by also sending jwt; both map to the same
         * FreeBean list type.
         */
        @GET("get_mac_room/")
        Observable<ResponseBean<List<FreeBean>>> getFreeList(@Query("account") String account, @Query("page") String page, @Query("type") String type, @Query("version_time") String mVersionTime, @Query("jwt") String jwt);
        @GET("get_room_list/")
        Observable<ResponseBean<List<FreeBean>>> getFree2List(@Query("account") String account, @Query("page") String page, @Query("type") String type, @Query("version_time") String mVersionTime);


        //获取商品详情
        @GET("get_good_data/")
        Observable<ResponseBean<BabyDetailsBean>> getBabyDetails(@Query("account") String account ,@Query("goodid") String id);

        //新手福利
        @GET("newUserGiftList/")
        Observable<ResponseBean<List<NewWelfareBean>>> getNewWelfare(@Query("account") String account);

        //获取本机排行榜
        @GET("get_mac_ranking/")
        Observable<ResponseBean<List<RankingChildBean>>> getRankMacList(@Query("account") String account ,@Query("mac_addr") String id);


        //获取排行榜
        @GET("get_ranking")
        Observable<ResponseBean<List<RankingChildBean>>> getRanking(@Query("account") String account ,@Query("type") String type);


        /**
         * ResponseBean is used here without a type argument, so any payload is not bound to a
         * specific bean class; the same holds for the other raw-typed calls below.
         */
        @GET("change_gift/")
        Observable<ResponseBean> changeGift(@Query("account") String account ,@Query("gift_id") String id);

        //删除消息
        @GET("delete_message/")
        Observable<ResponseBean> deleteMsg(@Query("account") String account,@Query("msg_id") String msg_id,@Query("jwt") String jwt);

        //更改消息状态
        @GET("update_message_state/")
        Observable<ResponseBean> upStatus(@Query("account") String account ,@Query("msg_id") String id);


        /**
         * The int page is turned into its decimal text, so 0 is sent as page=0 rather than being
         * omitted.
         */
        @GET("get_score_store")
        Observable<ResponseBean<List<ScoreDollBean>>> getScoreDollList(@Query("account") String account,@Query("page") int page);

        //Article
        @GET("get_article_list/")
        Observable<ResponseBody> get_article_list(@Query("account") String account,@Query("page") int page,@Query("isGetAll") int isGetAll);

        @GET("get_article")
        Observable<ResponseBody> get_article_by(@Query("account") String account ,@Query("article_id") String article_id, @Query("isGetAllComments") int isGetAllComments);


        @GET("get_click_article_like")
        Observable<ResponseBody> get_click_article_like(@Query("account") String account ,@Query("article_id") String article_id);

        /**
         * The comment text is sent URL-encoded in the query string rather than in a body; a null
         * comment_id is left out of the query.
         */
        @GET("get_add_comment_for_article")
        Observable<ResponseBody> get_add_comment_for_article(@Query("account") String account ,@Query("article_id") String article_id,@Query("content") String content,@Query("comment_id") String comment_id);

        /**
         * One of the two POST endpoints; the caller builds the RequestBody, including its media
         * type, and it is sent as is.
         */
        @POST("create_article")
        Observable<ResponseBody> post_create_article(@Body RequestBody body);

        //Score
        @GET("get_score_classroom/")
        Observable<ResponseBean<List<ScoreDollBean>>> getScoreClassroom(@Query("account") String account, @Query("page") int page,  @Query("score_class_id") String id);

        @GET("get_score_index/")
        Observable<ResponseBean<MyScoreHeadBean>> getMyScoreBanner(@Query("account") String account);

        @GET("get_gifts/")
        Observable<ResponseBean<ExchangeShopBean>> getGifts(@Query("account") String account , @Query("page") String page);

        @GET("get_gift_info/")
        Observable<ResponseBean<List<CollectprogressBean>>> getGiftInfo(@Query("account") String account, @Query("gift_id") String id);


        @GET("get_my_wawa/")
        Observable<ResponseBean<List<Trophy>>> getMydoll(@Query("account") String id, @Query("page") String page);

        @GET("get_my_red_packet/")
        Observable<ResponseBean<List<RedpackageBean>>> getRedPackagelist(@Query("account") String account);

        @GET("change_mac_gift/")
        Observable<ResponseBean<ChangeMacGiftBean>> getChangemacGift(@Query("account") String account , @Query("mac_id") String macid);


        @GET("get_wawa_list/")
        Observable<ResponseBean<List<Trophy>>> getWawaList(@Query("account") String account,@Query("page") String page);

        @GET("add_appeal/")
        Observable<ResponseBean> appealDoll(@Query("account") String account, @Query("record_id") String strGoodsID, @Query("type") String strType, @Query("msg") String strContent, @Query("jwt") String jwt);

        @GET("get_duiba_url/")
        Observable<ResponseBean<String>> getIntegralMallUrl(@Query("account") String account);



        @GET("get_card_select/")
        Observable<ResponseBean<List<CardTypeBean>>> getCardType(@Query("account") String account);


        @GET("get_my_card/")
        Observable<ResponseBean<List<CardbagBean>>> getCardBagList(@Query("account") String account, @Query("page") int page, @Query("good_id") String good_id, @Query("state") String state);


        /**
         * Unlike the get_aliPay and get_wechatPay calls, this returns a raw body rather than a
         * ResponseBean.
         */
        @GET("add_user_bill/")
        Call<ResponseBody> payChouqian(@Query("account") String account, @Query("paytype") String pay_method, @Query("coins") String freescore, @Query("goodsid") String good_id, @Query("title") String title);
        /**
         * mc_id is the only id parameter typed int; every other id in this interface is a String.
         */
        @GET("change_card_state/")
        Observable<ResponseBean> changeCardstate(@Query("account") String account, @Query("mc_id") int mcid);


        @GET("get_post_coins/")
        Observable<ResponseBean<PostageBean>> getPostage(@Query("account") String account, @Query("num") String num);


        @GET("get_order_list")
        Observable<ResponseBean<List<OrderItem>>> myOrderResultCall(@Query("account") String account, @Query("page") int page);

        /**
         * Payment data comes back as a string payload, whereas getWxPayData returns a structured
         * WxPayDataBean and also sends an int type.
         */
        @GET("get_aliPay/")
        Observable<ResponseBean<String>> getAliPayData(@Query("account") String account, @Query("item_id") String itemID);

        @GET("get_wechatPay/")
        Observable<ResponseBean<WxPayDataBean>> getWxPayData(@Query("account") String account, @Query("item_id") String itemID, @Query("type") int pay_type);

        /**
         * Sends jwt and mac_addr only, without account, and returns the raw body.
         */
        @GET("get_mac_room_by")
        Call<ResponseBody> getAllVirtualMachines(@Query("jwt") String jwt, @Query("mac_addr") String mac_addr);

        @GET("get_wechatPay_once/")
        Observable<ResponseBean<WxPayDataBean>> getOneWxPayData(@Query("account") String account, @Query("mac_id") String macid, @Query("type") int pay_type);


        @GET("get_aliPay_once/")
        Observable<ResponseBean<String>> getOneAliPayData(@Query("account") String account, @Query("mac_id") String macid);

        /**
         * Uses the same mac_id lookup as the two single-pay calls above, but pay_type is a String
         * here and the result is a OnePayBean.
         */
        @GET("get_pay_once/")
        Observable<ResponseBean<OnePayBean>> getOnePay(@Query("account") String account, @Query("mac_id") String macid, @Query("type") String pay_type);


        /**
         * good_arr carries several goods in one String, so the caller must serialise them into the
         * format the server expects; the Java parameter postage is sent under the name gift_id.
         */
        @GET("wawa_to_gift/")
        Observable<ResponseBean> dollstobigdoll(@Query("account") String account, @Query("good_arr") String goodidlandpostage, @Query("gift_id") String postage);


        /**
         * The leading slash makes this path resolve against the host root and discards any path in
         * the base URL; with a base ending in /api/, the request goes to /get_google_pay, not
         * /api/get_google_pay.
         */
        @POST("/get_google_pay")
        Observable<ResponseBody> get_google_payData(@Body RequestBody body);

    }
}
