package com.fenvaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.stub.Backend;

import org.junit.Assert;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one backend stand-in, the app pointed at it as LoginActivity does.
 */
public abstract class AppTest {
    protected static Backend backend;
    protected ApplicationController app;

    @Before
    public void pointAppAtBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
        app = (ApplicationController) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setIpConfig(app, backend.host());
        URLs.HOST = URLs.getIpHost() + "iou-site/api/";
    }

    /**
     * Runs the main looper until the condition holds, as network replies arrive on it.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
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
