/*
 * Robolectric tests drive HomeActivity and its module-page subclasses against the inherited
 * backend. They cover banner layout and routing, tracking points, retry after a failed load,
 * pull-to-refresh, key handling, lifecycle forwarding to modules, and the daily ad popup. Network
 * answers arrive asynchronously, so each test builds an activity and then polls with waitFor until
 * views are filled, while idle moves the main looper's clock forward so delayed posts run.
 * clearPoints empties backend.buriedPoints before every test, so point counts start at zero. Tests
 * that change URLs.HOST set it back themselves.
 */
package com.fenvaza;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.Request;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.http.response.model.Module;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.ActivityNewsActivity;
import com.fenvaza.mill.ui.CreditCardActivity;
import com.fenvaza.mill.ui.DialogLoginActivity;
import com.fenvaza.mill.ui.RouterActivity;
import com.fenvaza.mill.ui.WebActivity;
import com.fenvaza.mill.ui.debit.TallyActivity;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;
import com.fenvaza.mill.ui.mainmodule.ModuleBanner;
import com.fenvaza.mill.ui.mainmodule.ModuleDiscoverActivity;
import com.fenvaza.mill.ui.mainmodule.ModuleMineActivity;
import com.fenvaza.mill.utils.DisplayUtil;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    @Before
    public void clearPoints() {
        backend.buriedPoints.clear();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * controller holds an activity already on screen. The generic type lets callers keep the
     * concrete subclass and drive later lifecycle steps.
     */
    private static <T extends HomeActivity> ActivityController<T> build(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup();
    }

    /**
     * The tab title and id go in as extras because the module pages read them, and the discover
     * check expects the title in txt_home_bar. Waiting for an exact child count lets callers index
     * modules by position straight away.
     */
    private HomeActivity open(Class<? extends HomeActivity> c, int modules) {
        HomeActivity home = build(c, new Intent(app, c).putExtra("tab_title", "页面").putExtra("tab_id", 4)).get();
        waitFor(() -> content(home).getChildCount() == modules);
        return home;
    }

    private static LinearLayout content(Activity a) {
        return a.findViewById(R.id.ll_content);
    }

    /**
     * The ViewPager is taken as the first child of the banner container, so this depends on that
     * layout order.
     */
    private static ViewPager pager(View module) {
        return (ViewPager) ((ViewGroup) module.findViewById(R.id.banner)).getChildAt(0);
    }

    /**
     * Wraps raw JSON so tests can call onDataChanged directly, as if the server had answered,
     * without a network round trip.
     */
    private static ResponseBean bean(String data) {
        ResponseBean bean = new ResponseBean();
        bean.setData(data);
        return bean;
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then; idle(0) runs
     * only tasks that are already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Takes the next intent from the shadow's started-activity queue, so successive calls check
     * launches in the order they happened.
     */
    private static void started(Activity a, Class<?> c, String key, String value) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    /**
     * Moves looper time forward 500 ms so that work posted with a delay has run, then reads the
     * private popup field. Tests compare the returned instances with assertSame to tell whether a
     * new popup was made.
     */
    private PopupWindow popup(HomeActivity home) {
        idle(500);
        return ReflectionHelpers.getField(home, "picAdverPopwindow");
    }

    /**
     * Child i of the iv_activity_pic container is the page for the i-th ad in the popup.
     */
    private static View page(PopupWindow pop, int i) {
        return ((ViewGroup) pop.getContentView().findViewById(R.id.iv_activity_pic)).getChildAt(i);
    }

    /**
     * The titles indicator is expected VISIBLE for a multi-ad popup and GONE for a single ad.
     */
    private static int indicator(PopupWindow pop) {
        return pop.getContentView().findViewById(R.id.titles).getVisibility();
    }

    @Test
    public void homeBuildsBannerModulesFromTheServersList() {
        HomeActivity home = open(HomeActivity.class, 2);
        assertEquals(GONE, home.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(VISIBLE, home.findViewById(R.id.pull_refresh).getVisibility());
        ModuleBanner normal = (ModuleBanner) content(home).getChildAt(0);
        ModuleBanner small = (ModuleBanner) content(home).getChildAt(1);
        int width = DisplayUtil.getWindowWidth(home);
        // Banner height scales from a 375-wide base: 150 for normal and 100 for small. For a
        // 360-pixel window that gives 150*360/375 = 144 and 100*360/375 = 96; integer division
        // truncates.
        assertEquals(150 * width / 375, normal.findViewById(R.id.banner).getLayoutParams().height);
        assertEquals(100 * width / 375, small.findViewById(R.id.banner).getLayoutParams().height);
        // Adapters are set only after each banner request answers; the normal list carries two
        // items and the small list one.
        waitFor(() -> pager(normal).getAdapter() != null && pager(small).getAdapter() != null);
        assertEquals(2, pager(normal).getAdapter().getCount());
        assertEquals(1, pager(small).getAdapter().getCount());
        // A short idle lets the pager lay out its first page before child 0 is read.
        idle(10);
        ImageView image = (ImageView) pager(normal).getChildAt(0);
        // the loading and failure drawable is banner.png; the served picture replaces it
        waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.banner);
        TextView online = normal.findViewById(R.id.tv_online_count);
        assertEquals(VISIBLE, online.getVisibility());
        assertTrue(online.getText().toString().matches("在线人数: \\d+"));
        assertEquals(GONE, small.findViewById(R.id.tv_online_count).getVisibility());
        // An empty banners list hides the online count and leaves banner.png as the container
        // background.
        normal.onDataChanged(bean("{\"detail\":{\"banners\":[]}}"), URLs.GET_BANNER_NORMAL);
        assertEquals(GONE, online.getVisibility());
        assertEquals(R.drawable.banner, shadowOf(normal.findViewById(R.id.banner).getBackground()).getCreatedFromResId());
    }

    @Test
    public void bannerClickWithTargetSendsPointAndRoutes() {
        HomeActivity home = open(HomeActivity.class, 2);
        View normal = content(home).getChildAt(0);
        // Both pages must exist before clicking, or getChildAt(1) would be null.
        waitFor(() -> pager(normal).getChildCount() == 2);
        // Clicking the second page starts nothing, which the test name ties to a missing target;
        // clicking the first routes through RouterActivity.
        pager(normal).getChildAt(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        pager(normal).getChildAt(0).performClick();
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals(RouterActivity.class.getName(), route.getComponent().getClassName());
        // The point is sent asynchronously. A final count of one shows that the click which
        // started nothing sent no point by then.
        waitFor(() -> !backend.buriedPoints.isEmpty());
        Map<String, String> point = backend.buriedPoints.get(0);
        assertEquals("101", point.get("point_id"));
        assertEquals("sy_banner", point.get("module_track_value"));
        assertEquals("sy", point.get("tab_track_value"));
        assertEquals(1, backend.buriedPoints.size());
        // create() alone runs RouterActivity's onCreate, which resolves the route and starts
        // WebActivity with the url extra.
        Activity router = Robolectric.buildActivity(RouterActivity.class, route).create().get();
        started(router, WebActivity.class, "url", "http://h5.fenvaza.example/activity/new_user.html");
    }

    @Test
    public void failedOrEmptyListShowsRetryWhichAsksAgain() throws Exception {
        // closedHost makes every request fail, so no module list arrives.
        URLs.HOST = closedHost();
        HomeActivity home = build(HomeActivity.class, null).get();
        // The second toast marks that the failed requests have been reported; the latest toast
        // text is the error string.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        View retry = home.findViewById(R.id.rl_connect_failed);
        assertEquals(VISIBLE, retry.getVisibility());
        assertEquals(GONE, home.findViewById(R.id.pull_refresh).getVisibility());
        assertEquals(GONE, home.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(home.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // Points the host back at the backend using the saved ip config, so that the retry
        // succeeds.
        URLs.HOST = URLs.getIpHost() + "iou-site/api/";
        retry.performClick();
        waitFor(() -> content(home).getChildCount() == 2);
        assertEquals(GONE, retry.getVisibility());
        assertEquals(VISIBLE, home.findViewById(R.id.pull_refresh).getVisibility());
        // An empty detail list from the module-list URL is handled like a failure: the retry view
        // comes back and the scroll view hides.
        home.onDataChanged(bean("{\"detail\":[]}"), URLs.GET_MODULE_LIST);
        assertEquals(VISIBLE, retry.getVisibility());
        assertEquals(GONE, home.findViewById(R.id.pull_refresh).getVisibility());
    }

    @Test
    public void pullDownReloadsAndPullUpCompletes() {
        HomeActivity home = open(HomeActivity.class, 2);
        PullToRefreshScrollView scroll = home.findViewById(R.id.pull_refresh);
        // The listener is read from a private field so the test can call the pull callbacks
        // directly instead of simulating a drag.
        PullToRefreshBase.OnRefreshListener2<ScrollView> listener = ReflectionHelpers.getField(scroll, "mOnRefreshListener2");
        View old = content(home).getChildAt(0);
        // Refreshing is switched on first so the test can see the activity switch it off.
        scroll.setRefreshing();
        listener.onPullDownToRefresh(scroll);
        // A different view at index 0 shows that the modules were rebuilt, not reused.
        waitFor(() -> content(home).getChildAt(0) != old && !scroll.isRefreshing());
        assertEquals(2, content(home).getChildCount());
        scroll.setRefreshing();
        listener.onPullUpToRefresh(scroll);
        // Pull-up loads nothing new; it only stops refreshing once the posted tasks run.
        idle(0);
        assertFalse(scroll.isRefreshing());
    }

    @Test
    public void backFinishesAndOtherKeysGoOnToTheDefaultHandling() {
        HomeActivity home = build(HomeActivity.class, null).get();
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // false means the volume key is handed on to default handling, and the activity stays
        // open.
        assertFalse(home.onKeyDown(volume.getKeyCode(), volume));
        assertFalse(home.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(home.onKeyDown(back.getKeyCode(), back));
        assertTrue(home.isFinishing());
    }

    @Test
    public void lifecycleReachesEveryModule() {
        ActivityController<HomeActivity> controller = build(HomeActivity.class, null);
        waitFor(() -> content(controller.get()).getChildCount() == 2);
        List<String> calls = new ArrayList<>();
        Module.ModuleParam param = new Module.ModuleParam();
        param.module_id = "home_small";
        // The anonymous module records its lifecycle hooks, so the list shows which calls the
        // activity forwarded to every child in ll_content.
        content(controller.get()).addView(new ModuleBanner(controller.get(), ModuleBanner.BannerType.SMALL, param, "sy", "x") {
            public void onResume() {
                calls.add("resume");
            }

            public void onSaveInstanceState(Bundle outState) {
                calls.add("save");
            }

            public void onDestroy() {
                calls.add("destroy");
            }
        });
        // pause is driven but not overridden, so it leaves no entry; the entries follow the
        // controller's order of resume, save and destroy.
        controller.pause().resume().saveInstanceState(new Bundle()).destroy();
        assertEquals("[resume, save, destroy]", calls.toString());
    }

    @Test
    public void modulePagesShowTheModulesOfTheirTab() {
        HomeActivity mine = open(ModuleMineActivity.class, 1);
        View banner = content(mine).getChildAt(0).findViewById(R.id.banner);
        // The mine page's single module ends up with banner.png as its background, the same as the
        // home banner gets from an empty list.
        waitFor(() -> banner.getBackground() != null);
        assertEquals(R.drawable.banner, shadowOf(banner.getBackground()).getCreatedFromResId());
        HomeActivity discover = open(ModuleDiscoverActivity.class, 1);
        assertEquals("页面", ((TextView) discover.findViewById(R.id.txt_home_bar)).getText().toString());
        // Each of these pages is built with no intent and must end up showing the retry view.
        for (Class<? extends HomeActivity> c : new Class[]{TallyActivity.class, ActivityNewsActivity.class, CreditCardActivity.class}) {
            HomeActivity page = build(c, null).get();
            waitFor(() -> page.findViewById(R.id.rl_connect_failed).getVisibility() == VISIBLE);
        }
    }

    @Test
    public void dailyPopupShowsOnePageAnAdAndOpensItsTarget() {
        // Logged in, clicking an ad opens its target directly, with no login dialog.
        login("13800000601");
        HomeActivity home = build(HomeActivity.class, null).get();
        // The ad list is stored in preferences once the daily request answers; waiting for it
        // means the popup data has arrived.
        waitFor(() -> !SharedPreferencesUtils.getShowUrl(app).isEmpty());
        PopupWindow pop = popup(home);
        assertTrue(pop.isShowing());
        assertEquals(VISIBLE, indicator(pop));
        // The second page still carries its Glide Request as a tag, while the first page's
        // drawable becomes a GlideBitmapDrawable once loaded.
        assertTrue(page(pop, 1).getTag() instanceof Request);
        waitFor(() -> ((ImageView) page(pop, 0)).getDrawable() instanceof GlideBitmapDrawable);
        page(pop, 0).performClick();
        started(home, WebActivity.class, "url", "http://h5.fenvaza.example/activity/sign_in.html");
        page(pop, 1).performClick();
        started(home, RouterActivity.class, RouterActivity.TARGET, "fenvaza://tab/apply");
        // Clicking pages leaves the popup open; only the close icon dismisses it.
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.iv_close_pic_adver).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void dailyPopupRulesAndLoginFirstClick() {
        HomeActivity home = build(HomeActivity.class, null).get();
        waitFor(() -> !SharedPreferencesUtils.getShowUrl(app).isEmpty());
        PopupWindow first = popup(home);
        String list = SharedPreferencesUtils.getShowUrl(app);
        // Sending back the same stored list keeps the same popup.
        home.onDataChanged(bean("{\"detail\":" + list + "}"), URLs.BALL_ADVERTISING);
        // Cuts from the last '{' up to the closing ']', so "[{a},{b}]" becomes "[{b}]"; a list
        // holding only the last ad also keeps the same popup.
        home.onDataChanged(bean("{\"detail\":[" + list.substring(list.lastIndexOf('{'), list.length() - 1) + "]}"), URLs.BALL_ADVERTISING);
        assertSame(first, popup(home));
        String lone = "[{\"id\":\"303\",\"pic_url\":\"p\",\"target_type\":2,\"target_url_schema\":\"fenvaza://tab/mine\"}]";
        // An ad with a new id makes a new popup, which closes the first; a single ad hides the
        // indicator.
        home.onDataChanged(bean("{\"detail\":" + lone + "}"), URLs.BALL_ADVERTISING);
        PopupWindow second = popup(home);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals(GONE, indicator(second));
        home.onDataChanged(bean("{\"detail\":" + lone + "}"), URLs.BALL_ADVERTISING);
        assertSame(second, popup(home));
        // With no account, the click opens DialogLoginActivity for a result instead of routing.
        page(second, 0).performClick();
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DialogLoginActivity.class.getName(), login.getComponent().getClassName());
        // The result returns the ad position "0", and the activity then routes to that ad's target
        // and closes the popup.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("position", "0"));
        started(home, RouterActivity.class, RouterActivity.TARGET, "fenvaza://tab/mine");
        assertFalse(second.isShowing());
        // the last daily request was long before today
        app.getSharedPreferences("KEY_INDEX_DAILY_OPERATION_TIME", 0).edit().putLong("KEY_INDEX_DAILY_OPERATION_TIME", 1).commit();
        // With the stored time pushed back, the same single ad that was just refused now opens a
        // third popup.
        home.onDataChanged(bean("{\"detail\":" + lone + "}"), URLs.BALL_ADVERTISING);
        PopupWindow third = popup(home);
        assertTrue(third.isShowing());
        // Logged in now, the same click routes at once without asking for login.
        login("13800000602");
        page(third, 0).performClick();
        started(home, RouterActivity.class, RouterActivity.TARGET, "fenvaza://tab/mine");
        assertFalse(third.isShowing());
    }
}
