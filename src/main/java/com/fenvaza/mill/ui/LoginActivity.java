/*
 * Drives the sign-in screen, where a mobile number and a verification code are entered and
 * exchanged for a saved account. The verify button starts a two-request chain through ac: a
 * timestamp request, then a code request carrying that timestamp. The enter button sends the login
 * request. Every server reply comes back through onDataChanged, which branches on the request URL.
 * A successful login ends in showData, which stores the account and broadcasts a refresh before
 * the activity finishes. Listeners are wired once from initView; the two text watchers keep the
 * enter button's state in step with both fields.
 */
package com.fenvaza.mill.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.huijie.mill.annotation.ContentView;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.SystemParams;
import com.fenvaza.mill.http.response.model.RegisterResponse;
import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.ui.enums.ResetPwdSourceEnum;
import com.fenvaza.mill.utils.ConstantUtils;
import com.fenvaza.mill.utils.CountDownButtonHelper;
import com.fenvaza.mill.utils.DataPointUtils;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.ToastUtils;
import com.fenvaza.mill.utils.UIUtils;
import com.fenvaza.mill.utils.Utility;
import com.fenvaza.mill.view.ClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(value = R.layout.login_activity)
public class LoginActivity extends NewBaseActivity {
    /**
     * Runs before initView; it publishes this activity through the static instance field, which
     * onDestroy clears again.
     */
    @Override
    public void initTop() {
        getActionBar().hide();
        DataPointUtils.setUmengBuriedPoint(ac, "xdl_y", "进入登录页");
        instance = this;

        // Kept as given by the caller; it may be null when the intent carries no such extra.
        sourceType = getIntent().getStringExtra(ResetPwdSourceEnum.KEY);
    }

    /**
     * Binds every view that the listeners use, so setListener must run only after these lookups.
     */
    @Override
    public void initView() {

        mTvVerfity = (Button) findViewById(R.id.tv_verify);
        mClose = (ImageView) findViewById(R.id.iv_lose);
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mTvPassWord = (TextView) findViewById(R.id.tv_password);
        mEtLoginPhone = (ClearEditText) findViewById(R.id.et_mobile);
        mEtLoginPwd = (ClearEditText) findViewById(R.id.et_password);

        mTvForget = (TextView) findViewById(R.id.tv_forget);
        mTvToRegister = (TextView) findViewById(R.id.tv_to_register);
        mButtomZone = (LinearLayout) findViewById(R.id.ll_bottom_zone);
        mButtomZone.setVisibility(View.VISIBLE);
        mTv_Prompt = (TextView) findViewById(R.id.tv_prompt);
        mTv_Prompt.setClickable(true);
        // The prompt text works as a link only because LinkMovementMethod is set below; without it
        // the span would never receive taps.
        mTv_Prompt.setText(getClickableSpan());
        mTv_Prompt.setMovementMethod(LinkMovementMethod.getInstance());
        setListener();
        // CONFILC is a one-shot flag: it is reset before the dialog appears, so the conflict
        // message shows once per time it is raised.
        if (SystemParams.CONFILC) {
            SystemParams.CONFILC = false;
            UIUtils.alertDialog(LoginActivity.this, 3,
                    getString(R.string.conflict_user_error));
        }

    }

    @Override
    public void initData() {
    }

    /**
     * Wires every control; called once from initView after all views are bound.
     */
    public void setListener() {
        mTvVerfity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("click", "获取验证码");
                DataPointUtils.addSensorsData("iou_login", map);
                DataPointUtils.setUmengBuriedPoint(ac, "xdl_djyzm", "点击获取验证码");
                String mobile = mEtLoginPhone.getText().toString();
                // Checks run in order: empty input, then the special value, then length. The
                // special value has 8 characters, so testing it before the length rule keeps it
                // from getting the too-short toast.
                if (!TextUtils.isEmpty(mobile)) {
                    // this special input opens the server address dialog
                    if (mobile.equals("20151010")) {
                        getChangeDialog().show();
                    } else if (mobile.length() < 11) {
                        ToastUtils.showToast(LoginActivity.this, "请输入正确的手机号码", false, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        // Only the first step of the chain happens here. The timestamp reply
                        // reaches onDataChanged, which then requests the code using the current
                        // phone field.
                        ac.sendGetTimeStampRequest(LoginActivity.this, getNetworkHelper());
                    }
                } else {
                    ToastUtils.showToast(LoginActivity.this, "请输入手机号", false, Toast.LENGTH_SHORT);
                    return;
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPointUtils.setUmengBuriedPoint(ac, "xdl_x", "关闭登录页");
                finish();
            }
        });

        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(LoginActivity.this,
                        GetVerificationActivity.class);
                // Forwards the typed number only when present; here the text is not trimmed,
                // unlike the password-login path.
                if (!TextUtils.isEmpty(mEtLoginPhone.getText().toString())) {
                    intent.putExtra("phone", mEtLoginPhone.getText().toString());
                }
                // "2" together with the FORGET source marks this launch as a password reset,
                // whereas the register link below sends "1" and no source.
                intent.putExtra("mType", "2");
                intent.putExtra(ResetPwdSourceEnum.KEY, ResetPwdSourceEnum.FORGET.signal);
                startActivity(intent);
            }
        });
        mTvToRegister.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,
                        GetVerificationActivity.class);
                if (!TextUtils.isEmpty(mEtLoginPhone.getText().toString())) {
                    intent.putExtra("phone", mEtLoginPhone.getText().toString());
                }
                DataPointUtils.setUmengBuriedPoint(ac, "zc_zcy", "进入注册页面");
                intent.putExtra("mType", "1");
                startActivity(intent);
            }
        });

        mTvPassWord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("click", "密码登录");
                DataPointUtils.addSensorsData("iou_login", map);
                DataPointUtils.setUmengBuriedPoint(ac, "mm_y", "进入密码登录页");
                // Passes the trimmed number under a different key, "extra_phone", and finishes
                // this screen, so back navigation does not return here.
                Intent intent = new Intent(LoginActivity.this, PassWordsActivity.class);
                if (!TextUtils.isEmpty(mEtLoginPhone.getText().toString().trim())) {
                    intent.putExtra("extra_phone",
                            mEtLoginPhone.getText().toString().trim());
                }
                startActivity(intent);
                finish();
            }
        });

        mEtLoginPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DataPointUtils.setUmengBuriedPoint(ac, "xdl_sj", "输入手机号");

            }
        });

        mEtLoginPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Re-evaluated on every edit to either field, since the password watcher below does
            // the same. When both are non-empty a fresh listener replaces the previous one, and
            // setOnClickListener also makes the view clickable again. Otherwise the button turns
            // grey and is made unclickable.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEtLoginPhone.getText().toString())
                        && !TextUtils.isEmpty(mEtLoginPwd.getText().toString())) {
                    mBtnOk.setBackgroundResource(R.drawable.btn_press_selector);
                    mBtnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("click", "进入");
                            DataPointUtils.addSensorsData("iou_login", map);
                            // The text is re-read at click time rather than captured from when the
                            // listener was attached.
                            if (!TextUtils.isEmpty(mEtLoginPhone.getText().toString())) {
                                if (!TextUtils.isEmpty(mEtLoginPwd.getText().toString())) {
                                    // "7" is the same login type that showData writes into the
                                    // account; the empty argument and the field order must match
                                    // the signature of sendLoginInRequest.
                                    ac.sendLoginInRequest(LoginActivity.this, getNetworkHelper(), mEtLoginPhone.getText().toString(),
                                            "7", "", mEtLoginPwd.getText().toString());
                                } else {
                                    ToastUtils.showToast(LoginActivity.this, "密码不能为空", false, Toast.LENGTH_SHORT);
                                }
                            } else {
                                ToastUtils.showToast(LoginActivity.this, "请输入手机号", false, Toast.LENGTH_SHORT);
                            }
                        }
                    });

                } else {
                    mBtnOk.setBackgroundResource(R.color.grey_b);
                    mBtnOk.setClickable(false);
                }

            }
        });

        mEtLoginPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Mirrors the phone watcher so that either field emptying disables the button and
            // either field completing enables it.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEtLoginPhone.getText().toString())
                        && !TextUtils.isEmpty(mEtLoginPwd.getText().toString())) {
                    mBtnOk.setBackgroundResource(R.drawable.btn_press_selector);
                    mBtnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("click", "进入");
                            DataPointUtils.addSensorsData("iou_login", map);
                            if (!TextUtils.isEmpty(mEtLoginPhone.getText().toString())) {
                                if (!TextUtils.isEmpty(mEtLoginPwd.getText().toString())) {
                                    ac.sendLoginInRequest(LoginActivity.this, getNetworkHelper(), mEtLoginPhone.getText().toString(),
                                            "7", "", mEtLoginPwd.getText().toString());
                                } else {
                                    ToastUtils.showToast(LoginActivity.this, "密码不能为空", false, Toast.LENGTH_SHORT);
                                }
                            } else {
                                ToastUtils.showToast(LoginActivity.this, "请输入手机号", false, Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else {
                    mBtnOk.setBackgroundResource(R.color.grey_b);
                    mBtnOk.setClickable(false);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scans all installed packages and returns true on the first exact match of one fixed package
     * name. It returns false when the list is null or has no match.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Setting both fields to empty fires the text watchers, which greys out and disables the enter
     * button.
     */
    private void cleanData() {
        mEtLoginPhone.setText("");
        mEtLoginPwd.setText("");
    }

    /**
     * Parses the reply twice: the "detail" value is itself a JSON string. org.json reads three
     * loose fields from it, and fastjson maps the same text onto RegisterResponse. A missing
     * "detail" throws, so onDataChanged shows the error toast and the activity stays open.
     */
    private void showData(final ResponseBean result) throws JSONException {
        JSONObject jsonObj = new JSONObject(result.getData());
        String detail = jsonObj.getString("detail");
        JSONObject detailJson = new JSONObject(detail);
        // opt returns null for absent keys, so these fields can end up null; a value that is not a
        // string would make the cast throw.
        url = (String) detailJson.opt("red_envelope_share_url");
        content = (String) detailJson.opt("content");
        title = (String) detailJson.opt("title");
        RegisterResponse registerResponse = JSON.parseObject(detail,
                RegisterResponse.class);

        Account account = new Account();
        // Optional fields are copied only when non-empty, leaving whatever default Account has
        // instead of an empty string.
        if (!TextUtils.isEmpty(registerResponse.head_pic)) {
            account.setHeadPic(registerResponse.head_pic);
        }
        account.setCredit_manager_status(registerResponse.credit_manager_status);
        account.setIf_push(registerResponse.if_push);
        account.setCity(registerResponse.city);
        account.setCity_num(registerResponse.city_num);
        account.setManager_tag(registerResponse.manager_tag);
        account.setHas_old_iou(registerResponse.has_old_iou);
        account.setIf_push_schedule(registerResponse.if_push_schedule);

        account.setNickname(registerResponse.nick_name);
        account.setQrCode(registerResponse.qr_code);
        account.setIdCard(registerResponse.id_card);
        // Matches the "7" sent with the login request.
        account.setLoginType(7);
        account.setUserId(registerResponse.user_id);
        account.setMobile(registerResponse.mobile);
        account.setMobileMd5(registerResponse.mobile_md5);
        account.setToken(registerResponse.token);
        // The stored URL is the plain concatenation of the two response fields, so a null style
        // would append the text "null".
        account.setQr_code_url(registerResponse.qr_code_url + registerResponse.style);
        if (!TextUtils.isEmpty(registerResponse.id_card_name)) {
            account.setRealname(registerResponse.id_card_name);
        }

        if (!TextUtils.isEmpty(registerResponse.email_address)) {
            account.setEmail_address(registerResponse.email_address);
        }
        account.setVersion("2.6.1");
        account.setIdentification(registerResponse.identification);
        account.setZhima_status(registerResponse.zhima_status);
        account.setScore(registerResponse.zhima_score);
        account.setRongyun_token(registerResponse.rongyun_token);

        // The account is saved before the broadcast so that receivers reacting to msg_type 5 can
        // read it.
        Utility.saveAccount(this, account);
        Intent intent = new Intent("com.fenvaza.corner");
        intent.putExtra("msg_type", 5);
        intent.setAction("com.fenvaza.corner");
        sendBroadcast(intent);

        DataPointUtils.sensorsLogin();

        // 保存U-mengToken值
        String umToken=ApplicationController.umengToken;
        // Binds the device only when a push token has already been received; otherwise no bind
        // request is sent from here.
        if (!TextUtils.isEmpty(umToken)){
            ac.sendBindDeviceTokenRequest(LoginActivity.this, getNetworkHelper(), umToken);
        }

        DataPointUtils.setUmengBuriedPoint(ac, "xdl_jr", "点击进入按钮");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Single callback for all replies; the URL decides the branch. Any exception, including JSON
     * errors from showData, ends in one generic error toast.
     */
    @Override
    public void onDataChanged(ResponseBean result, String url) {
        try {
            // The code was sent, so focus moves to the second field and the keyboard is forced
            // open there. The verify button then starts a countdown with arguments 60 and 1.
            if (url.equals(URLs.Get_Verification_CodeV)) {
                mEtLoginPhone.clearFocus();
                mEtLoginPwd.setFocusable(true);
                mEtLoginPwd.setFocusableInTouchMode(true);
                mEtLoginPwd.requestFocus();
                final InputMethodManager inputManager = (InputMethodManager) mEtLoginPwd
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                DataPointUtils.setUmengBuriedPoint(ac, "xdl_cgyzm", "成功获取验证码");
                CountDownButtonHelper mCountDownHelper = new CountDownButtonHelper(mTvVerfity,
                        getString(R.string.code_send), 60, 1, getResources().getColor(R.color.text_dark1c));
                mCountDownHelper.start();
            } else if (url.equals(URLs.LOGIN_IN)) {
                // Set before showData, so it stays true even if parsing then fails; finish runs
                // only when showData completes.
                ConstantUtils.addPublic = true;
                showData(result);
                this.finish();

            } else if (url.equals(URLs.Get_Time_Stamp)) {
                // The timestamp arrives as the "result" field of the reply data and is passed as
                // the last argument of the code request.
                String timeStamp = new JSONObject(result.getData())
                        .getString("result");
                // Reads the phone field again rather than reusing the value checked at click time,
                // so edits made in between are what gets sent.
                ac.sendReVerificationVRequest(getNetworkHelper(),
                        LoginActivity.this, "7", "",
                        mEtLoginPhone.getText().toString(), "8", "",
                        "", timeStamp);
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, getString(R.string.error), false, Toast.LENGTH_SHORT);
        }
    }

    private LinearLayout mButtomZone;

    private ImageView mClose;
    private ClearEditText mEtLoginPwd;
    private ClearEditText mEtLoginPhone;
    private TextView mTvToRegister;
    private TextView mTvForget;
    private TextView mTvPassWord;
    private TextView mBtnOk;
    private Button mTvVerfity;
    private TextView TextView;
    private TextView mTv_Prompt;
    private int btnFlag = 0;
    private String content;
    private String url;
    private String title;
    private String sourceType;

    /**
     * Builds the consent line with a tappable agreement title. The span covers offsets 12 to 20:
     * counting from 0, offset 12 is the opening title bracket and 20 is the string length, so the
     * whole bracketed title through its closing bracket is clickable.
     */
    private CharSequence getClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,
                        WebActivity.class);
                // The agreement address is built from the current host, so it follows any change
                // made through the server address dialog.
                intent.putExtra("url",
                        URLs.getIpHost() + URLs.SERVERAGREEMENT);
                startActivity(intent);
            }
        };
        spanableInfo = new SpannableString("点击“进入”代表您已同意《软件服务协议》");
        spanableInfo.setSpan(new Clickable(l), 12, 20,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    private SpannableString spanableInfo;

    /**
     * Implements the abstract onClick of ClickableSpan by forwarding to the wrapped listener; the
     * same method also satisfies View.OnClickListener.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    /**
     * Holds the live activity between initTop and onDestroy; otherwise it is null.
     */
    public static LoginActivity instance = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static field does not keep a destroyed activity reachable.
        instance = null;
    }

    /**
     * 设置IP
     */
    private Dialog getChangeDialog() {
        View view = getLayoutInflater().inflate(R.layout.view_change_ipaddress, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_ip);
        TextView textView = (TextView) view.findViewById(R.id.txt_current_ip);
        // Shows the saved address when one exists, otherwise the built-in default.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getIpConfig(this))) {
            textView.setText(SharedPreferencesUtils.getIpConfig(this));
        } else {
            textView.setText("http://api.lender.example/");
        }

        Dialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strip = editText.getText().toString();
                        // An entry must start with "http" and end with "/" before the whitelist
                        // check. For example, an otherwise valid address missing its trailing
                        // slash gets the invalid-address toast.
                        if (!TextUtils.isEmpty(strip) && strip.startsWith("http") &&
                                strip.endsWith("/")) {

                            // Only the three listed hosts are accepted; any other well-formed
                            // address gets the rejection toast and is not saved.
                            if (!"http://preapi.lender.example/".equals(strip) && !"http://api.lender.example/"
                                    .equals(strip) && !"http://203.0.113.10/".equals(strip)) {
                                Toast.makeText(LoginActivity.this,
                                        "正式包只支持预发环境或正式环境的地址", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The address is stored first and the host is rebuilt after, so later
                            // requests use the new base with the fixed API path appended.
                            SharedPreferencesUtils.setIpConfig(LoginActivity.this, strip);
                            URLs.HOST = URLs.getIpHost() + "iou-site/api/";
                            Toast.makeText(LoginActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(LoginActivity.this, "请输入正确的地址", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .create();

        return dialog;
    }
}
