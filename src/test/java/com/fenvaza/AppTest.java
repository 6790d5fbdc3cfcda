/*
 * Base for the app's Robolectric tests. Before each test it points the app's API address at a
 * shared local backend. Its helpers log in through the app's own request code, give an address
 * that refuses connections, and pump the main looper until a condition holds, since network
 * replies are delivered there.
 */
package com.fenvaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.NetworkHelper;
import com.fenvaza.mill.core.ReverseRegisterNetworkHelper;
import com.fenvaza.mill.http.response.model.RegisterResponse;
import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.Utility;
import com.fenvaza.stub.Backend;

import org.junit.Assert;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one backend stand-in, the app pointed at it as LoginActivity does.
 */
public abstract class AppTest {
    /**
     * Static, so the backend is started by the first test and reused by later ones.
     */
    protected static Backend backend;
    protected ApplicationController app;

    @Before
    public void pointAppAtBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
        app = (ApplicationController) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setIpConfig(app, backend.host());
        // HOST is rebuilt before every test, which undoes any test that pointed it elsewhere.
        URLs.HOST = URLs.getIpHost() + "iou-site/api/";
    }

    /**
     * Logs in through the app's own requests with the SMS code the stand-in sent, and saves the account.
     */
    protected Account login(String mobile) {
        final AtomicReference<ResponseBean> reply = new AtomicReference<>();
        NetworkHelper<ResponseBean> helper = new ReverseRegisterNetworkHelper(app);
        helper.setUiDataListener((bean, url) -> reply.set(bean));
        app.sendReVerificationVRequest(helper, app, "7", "", mobile, "8", "", "", String.valueOf(System.currentTimeMillis()));
        waitFor(() -> reply.get() != null);
        // Cleared so that the next wait sees the login reply and not the verification reply still
        // held here.
        reply.set(null);
        app.sendLoginInRequest(app, helper, mobile, "7", "", backend.smsCode(mobile));
        waitFor(() -> reply.get() != null);
        // The reply data's detail field is parsed a second time, into RegisterResponse.
        RegisterResponse registered = JSON.parseObject(JSON.parseObject(reply.get().getData()).getString("detail"),
                RegisterResponse.class);
        Account account = new Account();
        account.setUserId(registered.user_id);
        account.setToken(registered.token);
        account.setRongyun_token(registered.rongyun_token);
        account.setNickname(registered.nick_name);
        account.setMobile(mobile);
        Utility.saveAccount(app, account);
        return account;
    }

    /**
     * The app's API address on a closed port: every request to it fails.
     */
    protected static String closedHost() throws IOException {
        // Port 0 asks the system for a free port; the socket closes on return, so nothing listens
        // there and requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/iou-site/api/";
        }
    }

    /**
     * Runs the main looper until the condition holds, as network replies arrive on it.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one that already holds returns at once.
        // Otherwise each round sleeps 10 ms for network threads and then runs what was posted to
        // the main looper, failing after 10 s.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                Assert.fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
