/*
 * The application object. At startup it sets up image loading and push registration, and it keeps
 * a static reference to itself. Every send method builds a parameter map from key-value pairs
 * through post and hands it to the given NetworkHelper. The reply then arrives asynchronously
 * through that helper's disposeResponse and listener, never as a return value. The object also
 * stores system values through setters: some static fields shared by the whole process, and some
 * per-instance fields.
 */
package com.fenvaza.mill.logic;

import android.app.Application;
import android.content.Context;

import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.NetworkHelper;
import com.fenvaza.mill.http.response.model.Module;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用: 系统数据和所有接口请求
 */
public class ApplicationController extends Application {
    /**
     * Assigned in onCreate. It stays null until the Application has been created.
     */
    public static ApplicationController instance;
    /**
     * 推送的设备令牌, 登录后绑定
     */
    public static String umengToken;

    /**
     * These four static fields are shared by the whole process and are written only through the
     * static setters below.
     */
    private static String access_key_id;
    private static String access_key_secret;
    private static String token;
    private static long timestamp;

    private String max_iou_money;
    private String max_iou_patch_money;
    private String max_iou_patch_profit_percent;
    private String max_iou_profit_percent;
    private String min_iou_money;
    private String iou_max_expire_day;
    private String open_iou_p2p_borrower;
    private String open_iou_p2p_borrower_hint;
    private String profit_percent_url;
    private String i_latest_ver;
    private String i_min_ver;
    private String i_latest_ver_beta;
    private String i_min_ver_beta;
    private boolean needUpdate;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The image loader must be set up before any ImageLoader.getInstance() display call. Doing
        // it here ensures that happens before any screen starts.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Registration finishes asynchronously. umengToken stays null until it succeeds
                // and also stays null on failure, because onFailure stores nothing.
                umengToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * Reads keyValues as alternating keys and values. For example, ("a", "1", "b", "2") gives
     * {a=1, b=2}. An odd count throws ArrayIndexOutOfBoundsException at the last key, a repeated
     * key keeps its later value, and a null value is later sent as an empty string.
     */
    private void post(NetworkHelper<ResponseBean> networkHelper, String url, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        networkHelper.sendPostRequest(url, params);
    }

    public void sendInitRequest(NetworkHelper<ResponseBean> networkHelper, Context context) {
        // No request-specific fields are added. Only user_id and token are sent, and only when
        // logged in.
        post(networkHelper, URLs.INIT);
    }

    public void sendTabbarLayoutRequest(NetworkHelper<ResponseBean> networkHelper, Context context) {
        post(networkHelper, URLs.GET_TABBAR_LAYOUT);
    }

    public void sendMsgCountRequest(Context context, NetworkHelper<ResponseBean> networkHelper) {
        post(networkHelper, URLs.GET_UNFINISH_MSG_COUNT);
    }

    public void OssToken(Context context, NetworkHelper<ResponseBean> networkHelper) {
        post(networkHelper, URLs.OSSTOKEN);
    }

    public void sendGetTimeStampRequest(Context context, NetworkHelper<ResponseBean> networkHelper) {
        post(networkHelper, URLs.Get_Time_Stamp);
    }

    /**
     * Sends seven fields. The timestamp goes as the caller's string, unchanged.
     */
    public void sendReVerificationVRequest(NetworkHelper<ResponseBean> networkHelper, Context context, String loginType,
                                           String openId, String mobile, String type, String imageCode,
                                           String imageKey, String timestamp) {
        post(networkHelper, URLs.Get_Verification_CodeV, "login_type", loginType, "open_id", openId, "mobile", mobile,
                "type", type, "image_code", imageCode, "image_key", imageKey, "timestamp", timestamp);
    }

    public void sendLoginInRequest(Context context, NetworkHelper<ResponseBean> networkHelper, String mobile,
                                   String loginType, String openId, String code) {
        // Sent with the account parameters from any account already stored. The reply reaches
        // onDataChanged with the url URLs.LOGIN_IN.
        post(networkHelper, URLs.LOGIN_IN, "mobile", mobile, "login_type", loginType, "open_id", openId, "code", code);
    }

    public void sendBindDeviceTokenRequest(Context context, NetworkHelper<ResponseBean> networkHelper, String deviceToken) {
        // Sends the push device token that the caller passes in, which may be umengToken.
        post(networkHelper, URLs.LOOP_BIND_DEVICE_TOKEN, "device_token", deviceToken);
    }

    public void sendRemarkName(Context context, NetworkHelper<ResponseBean> networkHelper, String userId, String noteName) {
        // The userId argument is sent under the key friend_id.
        post(networkHelper, URLs.Add_Remark, "friend_id", userId, "note_name", noteName);
    }

    public void sendOtherUserInfoRequest(NetworkHelper<ResponseBean> networkHelper, Context context, String uId) {
        // The uId argument is sent under the key u_id.
        post(networkHelper, URLs.FIND_OTHERS_PROFITS, "u_id", uId);
    }

    public void getZhiMaAuthorize(NetworkHelper<ResponseBean> networkHelper, Context context, String payTxId,
                                  String name, String idCard) {
        // getZhiMaAuthorize and sendNewGetZhiMaAuth send the same three fields; only the endpoint
        // differs.
        post(networkHelper, URLs.ZHIMAAU, "pay_tx_id", payTxId, "id_card_name", name, "id_card", idCard);
    }

    public void sendNewGetZhiMaAuth(NetworkHelper<ResponseBean> networkHelper, Context context, String payTxId,
                                    String name, String idCard) {
        post(networkHelper, URLs.NEW_GET_ZHIMA_AUTH_PARAMS, "pay_tx_id", payTxId, "id_card_name", name, "id_card", idCard);
    }

    public void sendZhiMaCallback(NetworkHelper<ResponseBean> networkHelper, Context context, String params, String sign) {
        // Passes params and sign on exactly as received.
        post(networkHelper, URLs.ZHIMACALLBACK, "params", params, "sign", sign);
    }

    public void getToolsList(NetworkHelper<ResponseBean> networkHelper, Context context) {
        post(networkHelper, URLs.GET_TOOLS_LIST);
    }

    public void sendCreditManagerRequest(NetworkHelper<ResponseBean> networkHelper, Context context, int pageSize, int start) {
        // Sends the paging ints as decimal strings. For example, pageSize 20 and start 40 are sent
        // as page_size=20 and start=40.
        post(networkHelper, URLs.Credit_Manager, "page_size", String.valueOf(pageSize), "start", String.valueOf(start));
    }

    public void getModuleList(NetworkHelper<ResponseBean> networkHelper, Context context, int tabId) {
        // Sends tabId as a decimal string, for example tab_id=3.
        post(networkHelper, URLs.GET_MODULE_LIST, "tab_id", String.valueOf(tabId));
    }

    public void sendBallAdvertising(NetworkHelper<ResponseBean> networkHelper, Context context) {
        post(networkHelper, URLs.BALL_ADVERTISING);
    }

    public void getBannerNormal(NetworkHelper<ResponseBean> networkHelper, Context context, Module.ModuleParam moduleParam) {
        // moduleParam must not be null, since its module_id is read before the request is sent.
        post(networkHelper, URLs.GET_BANNER_NORMAL, "module_id", moduleParam.module_id);
    }

    public void getBannerSmall(NetworkHelper<ResponseBean> networkHelper, Context context, Module.ModuleParam moduleParam) {
        // Same rule as getBannerNormal: moduleParam must not be null.
        post(networkHelper, URLs.GET_BANNER_SMALL, "module_id", moduleParam.module_id);
    }

    public void sendBuriedPoint(NetworkHelper<ResponseBean> networkHelper, Context context, String tabTrackValue,
                                String moduleTrackValue, String pointId) {
        // Sends the three tracking values unchanged. Null values are sent as empty strings.
        post(networkHelper, URLs.CREATE_BURIED_POINT, "tab_track_value", tabTrackValue,
                "module_track_value", moduleTrackValue, "point_id", pointId);
    }

    /**
     * The static setters overwrite values shared by every user of this class.
     */
    public static void setAccess_key_id(String access_key_id) {
        ApplicationController.access_key_id = access_key_id;
    }

    public static void setAccess_key_secret(String access_key_secret) {
        ApplicationController.access_key_secret = access_key_secret;
    }

    public static void setToken(String token) {
        ApplicationController.token = token;
    }

    public static void setTimestamp(long timestamp) {
        ApplicationController.timestamp = timestamp;
    }

    /**
     * The instance setters below store the init values on this Application object. They live until
     * the process ends.
     */
    public void setMax_iou_money(String max_iou_money) {
        this.max_iou_money = max_iou_money;
    }

    public void setMax_iou_patch_money(String max_iou_patch_money) {
        this.max_iou_patch_money = max_iou_patch_money;
    }

    public void setMax_iou_patch_profit_percent(String max_iou_patch_profit_percent) {
        this.max_iou_patch_profit_percent = max_iou_patch_profit_percent;
    }

    public void setMax_iou_profit_percent(String max_iou_profit_percent) {
        this.max_iou_profit_percent = max_iou_profit_percent;
    }

    public void setMin_iou_money(String min_iou_money) {
        this.min_iou_money = min_iou_money;
    }

    public void setIou_max_expire_day(String iou_max_expire_day) {
        this.iou_max_expire_day = iou_max_expire_day;
    }

    public void setOpen_iou_p2p_borrower(String open_iou_p2p_borrower) {
        this.open_iou_p2p_borrower = open_iou_p2p_borrower;
    }

    public void setOpen_iou_p2p_borrower_hint(String open_iou_p2p_borrower_hint) {
        this.open_iou_p2p_borrower_hint = open_iou_p2p_borrower_hint;
    }

    public void setProfit_percent_url(String profit_percent_url) {
        this.profit_percent_url = profit_percent_url;
    }

    public String getI_latest_ver() {
        return i_latest_ver;
    }

    public void setI_latest_ver(String i_latest_ver) {
        this.i_latest_ver = i_latest_ver;
    }

    public void setI_min_ver(String i_min_ver) {
        this.i_min_ver = i_min_ver;
    }

    public String getI_latest_ver_beta() {
        return i_latest_ver_beta;
    }

    public void setI_latest_ver_beta(String i_latest_ver_beta) {
        this.i_latest_ver_beta = i_latest_ver_beta;
    }

    public void setI_min_ver_beta(String i_min_ver_beta) {
        this.i_min_ver_beta = i_min_ver_beta;
    }

    /**
     * Records only the flag; this class does nothing else with it.
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
