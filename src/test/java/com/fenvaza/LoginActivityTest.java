/*
 * Robolectric tests cover LoginActivity and DialogLoginActivity against the inherited backend.
 * They check SMS-code login with its countdown, phone validation, the position the dialog returns,
 * the hidden server-address dialog, the navigation links and the conflict alert. verify types a
 * phone and taps the code button. loginWithSmsCode adds reading the code the backend issued,
 * submitting it and waiting for the screen to finish. SystemParams.CONFILC is static, so
 * resetFlags clears it before each test to stop the conflict case leaking into others.
 */
package com.fenvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvaza.mill.core.SystemParams;
import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.ui.DialogLoginActivity;
import com.fenvaza.mill.ui.GetVerificationActivity;
import com.fenvaza.mill.ui.LoginActivity;
import com.fenvaza.mill.ui.PassWordsActivity;
import com.fenvaza.mill.ui.WebActivity;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    @Before
    public void resetFlags() {
        SystemParams.CONFILC = false;
    }

    /**
     * setup() takes the activity all the way to resumed and visible before it is returned.
     */
    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static LoginActivity open() {
        return open(LoginActivity.class, null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the button so callers can watch it become disabled once the code request starts the
     * countdown.
     */
    private static Button verify(Activity a, String phone) {
        type(a, R.id.et_mobile, phone);
        Button verify = a.findViewById(R.id.tv_verify);
        verify.performClick();
        return verify;
    }

    /**
     * backend.smsCode gives the code sent to that phone, so the login goes through with the real
     * issued value.
     */
    private void loginWithSmsCode(Activity a, String phone) {
        Button button = verify(a, phone);
        waitFor(() -> !button.isEnabled());
        type(a, R.id.et_password, backend.smsCode(phone));
        a.findViewById(R.id.btn_ok).performClick();
        waitFor(a::isFinishing);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeLoginSavesAccountBindsDeviceTokenAndCloses() {
        LoginActivity login = open();
        Button button = verify(login, "13800138001");
        waitFor(() -> !button.isEnabled());
        // One second into a 60-second countdown, the label shows 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", button.getText().toString());
        // After the full count the label resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());

        type(login, R.id.et_password, backend.smsCode("13800138001"));
        login.findViewById(R.id.btn_ok).performClick();
        waitFor(login::isFinishing);
        Account account = Utility.getAccount(app);
        assertEquals("用户8001", account.nickname);
        assertEquals("13800138001", account.mobile);
        // 7 is the login type this SMS-code flow stores, as asserted.
        assertEquals(7, account.loginType);
        assertTrue(account.getRongyun_token().length() > 0);
        // The first broadcast sent after login carries msg_type 5 on the corner action.
        Intent corner = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.fenvaza.corner", corner.getAction());
        assertEquals(5, corner.getIntExtra("msg_type", 0));
        // Device-token binding is asynchronous; the test waits until the backend holds the app's
        // umeng token for this user.
        waitFor(() -> ApplicationController.umengToken.equals(backend.deviceTokens.get(account.getUserId())));
    }

    @Test
    public void phoneChecksAndWrongCodeKeepTheScreen() {
        LoginActivity login = open();
        verify(login, "");
        assertEquals("请输入手机号", toast());
        // A ten-digit number fails the format check, so no code is ever requested for it.
        verify(login, "1380013800");
        assertEquals("请输入正确的手机号码", toast());
        assertNull(backend.smsCode("1380013800"));
        assertFalse(login.findViewById(R.id.btn_ok).hasOnClickListeners());

        // A code that does not match leaves the screen open and saves no account.
        type(login, R.id.et_password, "000000");
        login.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(Utility.getAccount(app));
    }

    @Test
    public void dialogLoginReturnsThePosition() {
        // The dialog copies the position extra it was opened with into its RESULT_OK intent.
        DialogLoginActivity dialog = open(DialogLoginActivity.class,
                new Intent(app, DialogLoginActivity.class).putExtra("position", "2"));
        loginWithSmsCode(dialog, "13800138002");
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("2", shadowOf(dialog).getResultIntent().getStringExtra("position"));
    }

    private AlertDialog addressDialog(LoginActivity login, String address) {
        // A special value in the phone field opens the server-address dialog instead of requesting
        // a code.
        verify(login, "20151010");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_ip)).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the save and lets its toast post before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String shownAddress(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_current_ip)).getText().toString();
    }

    @Test
    public void serverAddressDialogSavesOnlyAllowedAddresses() {
        LoginActivity login = open();
        String host = backend.host();
        // An address outside the allowed environments is refused, and the shown and saved host
        // stay the same.
        assertEquals(host, shownAddress(addressDialog(login, "http://other.example/")));
        assertEquals("正式包只支持预发环境或正式环境的地址", toast());
        assertEquals(host, URLs.getIpHost());
        // Without a trailing slash the address fails the format check.
        addressDialog(login, "http://203.0.113.10");
        assertEquals("请输入正确的地址", toast());

        // An accepted address is saved, and HOST is rebuilt from it with the api path appended.
        addressDialog(login, "http://203.0.113.10/");
        assertEquals("保存成功", toast());
        assertEquals("http://203.0.113.10/", URLs.getIpHost());
        assertEquals("http://203.0.113.10/iou-site/api/", URLs.HOST);
        assertEquals("http://203.0.113.10/", shownAddress(addressDialog(login, "")));
        // Puts HOST back on the backend so later requests in other tests reach it.
        URLs.HOST = host + "iou-site/api/";

        // With the saved config emptied, the dialog shows one built-in address and getIpHost
        // returns a different built-in one, as asserted.
        SharedPreferencesUtils.setIpConfig(app, "");
        assertEquals("http://api.lender.example/", shownAddress(addressDialog(login, "")));
        assertEquals("https://api.sample-app.example/", URLs.getIpHost());
    }

    @Test
    public void linksOpenTheirScreensAndCloseIconCloses() {
        LoginActivity login = open();
        type(login, R.id.et_mobile, "13800138003");
        // Forget-password and register both open GetVerificationActivity with the typed phone,
        // told apart by mType "2" or "1"; only forget adds a source.
        login.findViewById(R.id.tv_forget).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(GetVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138003", next.getStringExtra("phone"));
        assertEquals("2", next.getStringExtra("mType"));
        assertEquals("forget", next.getStringExtra("reset_pwd_source"));
        login.findViewById(R.id.tv_to_register).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(GetVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("mType"));
        assertEquals("13800138003", next.getStringExtra("phone"));

        TextView prompt = login.findViewById(R.id.tv_prompt);
        Spanned text = (Spanned) prompt.getText();
        // The prompt's first clickable span opens a web page under the backend host.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(prompt);
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.host() + "h5/huishan.html", next.getStringExtra("url"));

        // Password login opens PassWordsActivity with the phone and finishes this screen, so a
        // fresh instance is needed for the close-icon check.
        login.findViewById(R.id.tv_password).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(PassWordsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138003", next.getStringExtra("extra_phone"));
        assertTrue(login.isFinishing());

        LoginActivity other = open();
        other.findViewById(R.id.iv_lose).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void conflictShowsTheAlertAndResetsTheFlag() {
        // Setting the flag before creation makes onCreate show the conflict alert and clear the
        // flag.
        SystemParams.CONFILC = true;
        LoginActivity login = open();
        assertFalse(SystemParams.CONFILC);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(login.getString(R.string.conflict_user_error), shadowOf(alert).getMessage().toString());
    }
}
