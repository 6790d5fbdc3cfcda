/*
 * Robolectric tests of the payment result screen. They check its button label and click behaviour
 * for each order type, and the two certification paths that a credit-score order takes after the
 * click, chosen by whether extra data was passed. Each test builds the screen from an intent,
 * clicks its button and pumps the main looper until the reply, the saved account and the toast
 * appear.
 */
package com.fenvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.ui.AlipayResultAc;
import com.fenvaza.mill.ui.ExplainZhiMaToPayAc;
import com.fenvaza.mill.ui.User_Certification_Activity;
import com.fenvaza.mill.ui.enums.PayOrderTypeEnum;
import com.fenvaza.mill.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlipayResultAcTest extends AppTest {
    private static final String ZHIMA = PayOrderTypeEnum.ZHIMA_CREDIT.type;

    /**
     * Builds and fully sets up the screen with a fixed transaction id; in these tests a null extra
     * takes the plain certification path and any JSON extra, even {}, takes the by-id-card path.
     */
    private AlipayResultAc result(String type, String extra) {
        Intent i = new Intent(app, AlipayResultAc.class).putExtra("payTxId", "tx1").putExtra("orderType", type)
                .putExtra("payExtraData", extra);
        return Robolectric.buildActivity(AlipayResultAc.class, i).setup().get();
    }

    private static TextView ok(AlipayResultAc a) {
        return a.findViewById(R.id.btn_zhima_ok);
    }

    // the reply arrives, then the screen closes 500 ms later
    private static void waitClosed(AlipayResultAc a) {
        waitFor(() -> {
            // idleFor moves the looper clock forward, so the delayed close runs without real
            // waiting; waitFor also sleeps and idles between checks, which lets the network reply
            // arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return a.isFinishing();
        });
    }

    @Test
    public void buttonFollowsOrderType() {
        assertEquals("立即认证", ok(result(ZHIMA, null)).getText().toString());
        AlipayResultAc member = result(PayOrderTypeEnum.MEMBER_SERVICE.type, null);
        assertEquals("确认", ok(member).getText().toString());
        // A member order's button closes the screen, while an order of an unknown type leaves it
        // open.
        ok(member).performClick();
        assertTrue(member.isFinishing());
        AlipayResultAc other = result("other", null);
        assertEquals("支付完成", ok(other).getText().toString());
        ok(other).performClick();
        assertFalse(other.isFinishing());
    }

    @Test
    public void idCardPathCertifiesAndClosesScreens() {
        login("13900000801");
        User_Certification_Activity cert = Robolectric.buildActivity(User_Certification_Activity.class).setup().get();
        ExplainZhiMaToPayAc explain = Robolectric.buildActivity(ExplainZhiMaToPayAc.class).setup().get();
        AlipayResultAc a = result(ZHIMA, "{\"idCardName\":\"张三\",\"idCard\":\"110101199001011234\"}");
        ok(a).performClick();
        waitClosed(a);
        Account account = Utility.getAccount(app);
        assertEquals(1, account.identification);
        assertEquals("1", account.zhima_status);
        assertEquals("张三", account.realname);
        assertEquals("110101199001011234", account.idCard);
        assertEquals("用户认证成功", ShadowToast.getTextOfLatestToast());
        // The click closes not only this screen but also the two certification screens opened
        // before it, and clears their static instance fields.
        assertTrue(cert.isFinishing() && explain.isFinishing());
        assertNull(User_Certification_Activity.sInstance);
        assertNull(ExplainZhiMaToPayAc.Instance);
    }

    @Test
    public void plainPathKeepsFieldsTheReplyLeavesEmptyAndQuotaRunsOutOnBothPaths() {
        Account account = login("13900000802");
        account.setRealname("李四");
        account.setIdCard("320102198001011234");
        Utility.saveAccount(app, account);
        AlipayResultAc a = result(ZHIMA, null);
        ok(a).performClick();
        waitClosed(a);
        account = Utility.getAccount(app);
        assertEquals(1, account.identification);
        // The plain path's reply carries no name or id card, so the values saved before the click
        // must survive it.
        assertEquals("李四", account.realname);
        assertEquals("320102198001011234", account.idCard);
        // asks 2-4 on the plain path, the 5th on the by-id-card path; three a day are allowed
        for (int i = 2; i <= 5; i++) {
            final int n = i;
            ok(i < 5 ? a : result(ZHIMA, "{}")).performClick();
            // The toast count is cumulative and the first click already showed one, so waiting for
            // n means the nth request has been answered. For example, n=4 is the plain path's
            // fourth ask and gets the quota message, and n=5, made on a fresh screen by id card,
            // shows that both paths share one quota.
            waitFor(() -> ShadowToast.shownToastCount() == n);
            assertEquals(n > 3 ? "今日芝麻信用分认证的试用名额已用完不足" : "用户认证成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void otherResultOnIdCardPathAsksForAnUpdate() {
        ResponseBean reply = new ResponseBean();
        reply.setData("{\"detail\":{\"result\":\"3\"}}");
        // onDataChanged is called directly with a reply built here, so no request goes out; a
        // result of 3 on the by-id-card path leads to the update prompt.
        result(ZHIMA, "{}").onDataChanged(reply, URLs.NEW_GET_ZHIMA_AUTH_PARAMS);
        assertEquals("当前app版本太老 请更新app至最新版本", ShadowToast.getTextOfLatestToast());
    }
}
