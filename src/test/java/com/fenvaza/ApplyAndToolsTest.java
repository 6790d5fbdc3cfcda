/*
 * Robolectric tests for the apply screen, the two tool screens and the web page they open. They
 * check which page or login dialog each tap starts, and how a report from the page's JavaScript
 * bridge changes the screen that opened it. Activities opened here are tracked and torn down after
 * each test. Started intents are read from the shadow's queue, and pages are checked by the URL
 * their WebView last loaded.
 */
package com.fenvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.ApplyActivity;
import com.fenvaza.mill.ui.DialogLoginActivity;
import com.fenvaza.mill.ui.ToolsFirstActivity;
import com.fenvaza.mill.ui.ToolsSecondActivity;
import com.fenvaza.mill.ui.WebActivity;
import com.fenvaza.mill.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplyAndToolsTest extends AppTest {
    /**
     * Path under getIpHost where the form pages are served; it is joined with the host to build
     * the URLs the tests expect.
     */
    private static final String FORMS = "xindaijia-web/entries/vanitatum-form/";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyOpened() {
        // Every activity this test opened is taken through pause, stop and destroy, so none stays
        // alive into the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the click started nothing, and assertOpens then fails on that null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent clickItem(Activity a, AbsListView tiles, int position) {
        // The position also serves as the row id.
        tiles.performItemClick(tiles.getChildAt(position), position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, String url, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        // A null url matches an intent with no url extra, such as the login dialog's.
        assertEquals(url, started.getStringExtra("url"));
    }

    private static String price(Activity tools) {
        return ((TextView) tools.findViewById(R.id.txt_price)).getText().toString();
    }

    private WebActivity openPage(Intent intent) {
        WebActivity web = open(WebActivity.class, intent);
        assertEquals(intent.getStringExtra("url"), shadowOf(webView(web)).getLastLoadedUrl());
        return web;
    }

    private static WebView webView(WebActivity web) {
        // Assumes the WebView is the first child of the activity's content frame.
        return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Calls the page's bridge on a thread of its own, as the WebView does. */
    private static void fromPage(WebActivity web, boolean applied) throws InterruptedException {
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(webView(web)).getJavascriptInterface("android");
        Thread t = new Thread(applied ? bridge::applySuccess : bridge::beginAssess);
        t.start();
        t.join();
        // Joining first means the bridge call has finished; idling then runs any work it posted to
        // the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webPageLoadsUrlAndUpArrowCloses() {
        WebActivity web = openPage(new Intent().putExtra("url", "http://h5.fenvaza.example/a.html"));
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(web.isFinishing());
    }

    @Test
    public void applyOpensFormsOrLoginAndSwapsImageWhenPageReportsSuccess() throws Exception {
        ApplyActivity apply = open(ApplyActivity.class, null);
        assertEquals(app.getString(R.string.app_name), ((TextView) apply.findViewById(R.id.tv_name)).getText().toString());
        int[] ids = {R.id.tv_apply_first, R.id.tv_apply_second, R.id.tv_apply_third};
        for (int id : ids) assertOpens(DialogLoginActivity.class, null, click(apply, id));
        login("13800000701");
        String[] pages = {"less", "more", "full"};
        Intent started = null;
        // Counting down leaves started holding the first button's intent; for example, i=2 taps
        // the third button and expects full.html.
        for (int i = 2; i >= 0; i--) {
            started = click(apply, ids[i]);
            assertOpens(WebActivity.class, URLs.getIpHost() + FORMS + pages[i] + ".html", started);
        }
        // A success report from that page hides the normal image and shows the after-apply image
        // on the apply screen, which is still open.
        fromPage(openPage(started), true);
        assertEquals(View.GONE, apply.findViewById(R.id.iv_apply_normal).getVisibility());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.iv_apply_after).getVisibility());
    }

    private void checkTools(Class<? extends Activity> type, int tilesId) throws Exception {
        String user = login("13800000702").getUserId();
        Activity tools = open(type, null);
        AbsListView tiles = tools.findViewById(tilesId);
        // The tool list comes from a request, so the test waits for all four; the extra idle lets
        // the view lay out its rows so that getChildCount counts them.
        waitFor(() -> tiles.getAdapter().getCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("all rows shown", 4, tiles.getChildCount());
        assertOpens(WebActivity.class, "http://h5.fenvaza.example/tool/interest.html", clickItem(tools, tiles, 2));
        Intent assess = click(tools, R.id.txt_begin);
        assertOpens(WebActivity.class, URLs.getIpHost() + FORMS + "assess.html", assess);
        // false calls beginAssess; the amount then shown, between 50000 and 99999, is saved under
        // the user's id and shown again by a new screen.
        fromPage(openPage(assess), false);
        String amount = price(tools);
        assertTrue(amount, Integer.parseInt(amount) >= 50000 && Integer.parseInt(amount) <= 99999);
        assertEquals(amount, SharedPreferencesUtils.gettoolsmodule(app, user));
        assertEquals(amount, price(open(type, null)));
        // Another user has no saved amount, so a new screen shows 0.
        login("13800000709");
        assertEquals("0", price(open(type, null)));
    }

    @Test
    public void toolsListShowsAllToolsOpensThemAndKeepsTheAssessedAmount() throws Exception {
        checkTools(ToolsFirstActivity.class, R.id.lv_tools_first);
    }

    @Test
    public void toolsGridShowsAllToolsOpensThemAndKeepsTheAssessedAmount() throws Exception {
        checkTools(ToolsSecondActivity.class, R.id.gv_more);
    }

    @Test
    public void toolsAskLoggedOutUserToLogIn() {
        for (Class<? extends Activity> type : Arrays.asList(ToolsFirstActivity.class, ToolsSecondActivity.class)) {
            // Without a login the amount stays 0, and both a tile and the begin button open the
            // login dialog instead of a page.
            Activity tools = open(type, null);
            AbsListView tiles = tools.findViewById(type == ToolsFirstActivity.class ? R.id.lv_tools_first : R.id.gv_more);
            waitFor(() -> tiles.getAdapter().getCount() == 4);
            assertEquals("0", price(tools));
            assertOpens(DialogLoginActivity.class, null, clickItem(tools, tiles, 0));
            assertOpens(DialogLoginActivity.class, null, click(tools, R.id.txt_begin));
        }
    }
}
