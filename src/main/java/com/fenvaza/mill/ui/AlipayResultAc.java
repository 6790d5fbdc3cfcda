/*
 * Shows the result of a payment and, depending on the order type passed in the intent, offers a
 * next step. For a credit-score order the button asks the server for authorization parameters. A
 * successful reply builds a ZhiMaAccredit and starts its credit request, and the later callback
 * and user-info replies update and save the stored Account, then close the certification and
 * explanation screens and this one. For a member-service order the button just closes the screen.
 * onDataChanged routes each reply by its URL, and onActivityResult passes activity results to
 * CreditApp.
 */
package com.fenvaza.mill.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.huijie.mill.annotation.ContentView;
import com.huijie.mill.annotation.ContentWidget;
import com.fenvaza.R;
import com.fenvaza.alipay.PayExtraData;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.http.response.model.GetUserInfoResponse;
import com.fenvaza.mill.http.response.model.ZhiMaAuthorizeRe;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.ui.enums.PayOrderTypeEnum;
import com.fenvaza.mill.utils.Utility;
import com.fenvaza.mill.utils.ZhiMaAccredit;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_alipay_action_result)
public class AlipayResultAc extends NewBaseActivity {
    @ContentWidget(R.id.tv_title)
    private TextView mTitle;
    @ContentWidget(R.id.btn_zhima_ok)
    private TextView mOk;
    @ContentWidget(R.id.tv_title_1)
    private TextView mTitle1;
    /**
     * Holds the most recent ZhiMaAccredit, which is replaced each time an authorization reply has
     * result 1.
     */
    public ZhiMaAccredit mZhiMaAccredit;

    /**
     * initView and onClick both read orderType, so they depend on initTop having set payTxId and
     * orderType from the intent first.
     */
    private String payTxId;
    private String orderType;
    public CreditApp creditApp;

    @Override
    public void initTop() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("结果");
        payTxId = getIntent().getStringExtra("payTxId");
        orderType = getIntent().getStringExtra("orderType");
    }

    @Override
    public void initView() {
        mOk.setOnClickListener(this);
        // Only the button label changes here. For any order type other than these two, the label
        // reads as a finished payment and a click does nothing in onClick.
        if (PayOrderTypeEnum.ZHIMA_CREDIT.type.equals(orderType)) {
            mOk.setText("立即认证");
        } else if (PayOrderTypeEnum.MEMBER_SERVICE.type.equals(orderType)) {
            mOk.setText("确认");
        } else {
            mOk.setText("支付完成");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v == mOk) {
            if (PayOrderTypeEnum.ZHIMA_CREDIT.type.equals(orderType)) {
                // When payExtraData is present, its JSON is parsed into PayExtraData and the name
                // and ID card are sent with the new request. Without it, the older authorization
                // call is sent with both values empty. The two calls answer on different URLs,
                // which separate branches of onDataChanged handle.
                String payExtraString = getIntent().getStringExtra("payExtraData");
                if (!TextUtils.isEmpty(payExtraString)) {
                    PayExtraData payExtraData = JSON.parseObject(payExtraString, PayExtraData.class);
                    ac.sendNewGetZhiMaAuth(getNetworkHelper(), ac, payTxId, payExtraData.getIdCardName(), payExtraData.getIdCard());
                } else {
                    ac.getZhiMaAuthorize(getNetworkHelper(), ac, payTxId, "", "");
                }
            } else if (PayOrderTypeEnum.MEMBER_SERVICE.type.equals(orderType)) {
                finish();
            }
        }
    }

    @Override
    public void onDataChanged(ResponseBean hb, String urlString) {
        // Each branch unwraps the reply the same way: hb.getData() is JSON whose detail field is
        // itself a JSON string, and that string is parsed a second time into a model.
        if (urlString.equals(URLs.ZHIMAAU)) {
            try {
                JSONObject json = new JSONObject(hb.getData());
                String str_detail = json.getString("detail");
                ZhiMaAuthorizeRe zhimaauthorizere = JSON.parseObject(str_detail, ZhiMaAuthorizeRe.class);
                // Result 1 carries appId, scene, param and signature for the credit request, and
                // result 2 means the day's quota is used up. Any other result gets no message in
                // this branch.
                if (zhimaauthorizere.getResult().equals("1")) {
                    //获取信用分授权信息
                    String appId = zhimaauthorizere.getAppId();
                    String scene = zhimaauthorizere.getScene();
                    String param = zhimaauthorizere.getParam();
                    String signature = zhimaauthorizere.getSignature();
                    mZhiMaAccredit = new ZhiMaAccredit(this, appId, scene, param, signature, getNetworkHelper());
                    mZhiMaAccredit.doCreditRequest();
                } else if (zhimaauthorizere.getResult().equals("2")) {
                    Toast.makeText(ac, "今日芝麻信用分认证的试用名额已用完不足", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Only JSON parsing failures are caught here, and they are only printed.
                e.printStackTrace();
            }
        } else if (URLs.NEW_GET_ZHIMA_AUTH_PARAMS.equals(urlString)) {
            try {
                JSONObject json = new JSONObject(hb.getData());
                String str_detail = json.getString("detail");
                ZhiMaAuthorizeRe zhimaauthorizere = JSON.parseObject(str_detail, ZhiMaAuthorizeRe.class);
                // Comparing from the constant side keeps a null result from throwing. A null or
                // unknown result falls to the last case, which asks the user to update the app.
                if ("1".equals(zhimaauthorizere.getResult())) {
                    //获取信用分授权信息
                    String appId = zhimaauthorizere.getAppId();
                    String scene = zhimaauthorizere.getScene();
                    String param = zhimaauthorizere.getParam();
                    String signature = zhimaauthorizere.getSignature();
                    mZhiMaAccredit = new ZhiMaAccredit(this, appId, scene, param, signature, getNetworkHelper());
                    mZhiMaAccredit.doCreditRequest();
                } else if ("2".equals(zhimaauthorizere.getResult())) {
                    Toast.makeText(this, "今日芝麻信用分认证的试用名额已用完不足", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "当前app版本太老 请更新app至最新版本", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
                // Any failure while handling this reply is shown to the user as its message.
                Toast.makeText(this, e1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (urlString.equals(URLs.ZHIMACALLBACK)) {
            try {
                JSONObject json = new JSONObject(hb.getData());
                String detail = json.getString("detail");
                JSONObject jsonObject = new JSONObject(detail);
                // Only fields that are present and non-empty in the reply overwrite the stored
                // account, so missing values keep their earlier contents. The whole account is
                // saved afterwards.
                Account account = Utility.getAccount(ac);
                if (jsonObject.has("zhimaStatus") && !TextUtils.isEmpty(jsonObject.getString("zhimaStatus"))) {
                    account.setZhima_status(jsonObject.getString("zhimaStatus"));
                }
                if (jsonObject.has("score") && !TextUtils.isEmpty(jsonObject.getString("score"))) {
                    account.setScore(jsonObject.getString("score"));
                }

                if (jsonObject.has("identification") && !TextUtils.isEmpty(jsonObject.getString("identification"))) {
                    // identification arrives as a string and is stored as an integer, so "2"
                    // becomes 2.
                    account.setIdentification(Integer.valueOf(jsonObject.getString("identification")));
                }

                if (jsonObject.has("id_card") && !TextUtils.isEmpty(jsonObject.getString("id_card"))) {
                    account.setIdCard(jsonObject.getString("id_card"));
                }
                if (jsonObject.has("id_card_name") && !TextUtils.isEmpty(jsonObject.getString("id_card_name"))) {
                    account.setRealname(jsonObject.getString("id_card_name"));
                }
                Utility.saveAccount(this, account);
                Toast.makeText(this, "用户认证成功", Toast.LENGTH_LONG).show();
                // The static instances are cleared after finishing, so later checks find them null
                // and the closed screens are not finished again.
                if (User_Certification_Activity.sInstance != null) {
                    User_Certification_Activity.sInstance.finish();
                    User_Certification_Activity.sInstance = null;
                }
                if (ExplainZhiMaToPayAc.Instance != null) {
                    ExplainZhiMaToPayAc.Instance.finish();
                    ExplainZhiMaToPayAc.Instance = null;
                }

                // Closes 500 ms later, leaving the main thread free meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (urlString.equals(URLs.USERINFOR)) {
            try {
                JSONObject objectJSON = new JSONObject(hb.getData());
                String detail = objectJSON.getString("detail");
                GetUserInfoResponse getUserInfoResponse = JSON.parseObject(detail, GetUserInfoResponse.class);
                // A null model skips the account update, but the screens are still closed.
                if (getUserInfoResponse != null) {
                    Account account = Utility.getAccount(this);
                    if (getUserInfoResponse.identification != null) {
                        account.setIdentification(getUserInfoResponse.identification);
                    }
                    if (!TextUtils.isEmpty(getUserInfoResponse.id_card)) {
                        account.setIdCard(getUserInfoResponse.id_card);
                    }
                    if (!TextUtils.isEmpty(getUserInfoResponse.id_card_name)) {
                        account.setRealname(getUserInfoResponse.id_card_name);
                    }
                    Utility.saveAccount(ac, account);
                }
                if (User_Certification_Activity.sInstance != null) {
                    User_Certification_Activity.sInstance.finish();
                    User_Certification_Activity.sInstance = null;
                }
                if (ExplainZhiMaToPayAc.Instance != null) {
                    ExplainZhiMaToPayAc.Instance.finish();
                    ExplainZhiMaToPayAc.Instance = null;
                }
                finish();
            } catch (Exception e) {
                Toast.makeText(this, "系统异常 请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to CreditApp.onActivityResult, and the superclass handler is
        // not called.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

}
