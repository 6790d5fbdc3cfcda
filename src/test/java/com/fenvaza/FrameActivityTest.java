/*
 * Robolectric tests of the main tab frame. They check which tabs and child screens it shows, and
 * how server replies for start-up limits, tab layout, unread counts and session conflicts change
 * it. They also check how broadcasts, links and new intents move it between tabs. Static flags are
 * reset before each test, and every launched frame is destroyed after it. Replies either come from
 * the backend and are awaited with waitFor, or are fed straight into onDataChanged by the reply
 * helper.
 */
package com.fenvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.SystemParams;
import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.ui.ApplyActivity;
import com.fenvaza.mill.ui.ActivityNewsActivity;
import com.fenvaza.mill.ui.BlankLoginActivity;
import com.fenvaza.mill.ui.ConversationListActivity;
import com.fenvaza.mill.ui.CreditCardActivity;
import com.fenvaza.mill.ui.FrameActivity;
import com.fenvaza.mill.ui.LoginActivity;
import com.fenvaza.mill.ui.RouterActivity;
import com.fenvaza.mill.ui.ToolsFirstActivity;
import com.fenvaza.mill.ui.ToolsSecondActivity;
import com.fenvaza.mill.ui.debit.TallyActivity;
import com.fenvaza.mill.ui.enums.FrameShowTabTypeEnum;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;
import com.fenvaza.mill.ui.mainmodule.ModuleDiscoverActivity;
import com.fenvaza.mill.ui.mainmodule.ModuleMineActivity;
import com.fenvaza.mill.utils.ConstantUtils;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.Utility;
import com.fenvaza.mill.view.TabbarItemView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest extends AppTest {
    private final List<ActivityController<FrameActivity>> started = new ArrayList<>();

    @Before
    public void resetStatics() {
        // These statics outlive each test; the IM listener and the access key are cleared so that
        // a later wait for a fresh value is not met by a stale one.
        ConstantUtils.executecFrameLoc = false;
        ConstantUtils.hasUnReadSystemMessage = false;
        ConstantUtils.hasUnreadRongMessage = false;
        SystemParams.CONFILC = false;
        ReflectionHelpers.setStaticField(RongIM.class, "receiveMessageListener", null);
        ReflectionHelpers.setStaticField(ApplicationController.class, "access_key_id", null);
    }

    @After
    public void destroyFrames() {
        for (ActivityController<FrameActivity> c : started) {
            c.pause().stop().destroy();
        }
    }

    private ActivityController<FrameActivity> launch() {
        ActivityController<FrameActivity> c = Robolectric.buildActivity(FrameActivity.class).setup();
        started.add(c);
        return c;
    }

    private FrameActivity startWithTabs() {
        FrameActivity frame = launch().get();
        // The frame's tabs arrive from a request, so this waits for the five the backend returns.
        waitFor(() -> tabs(frame).getChildCount() == 5);
        return frame;
    }

    private static LinearLayout tabs(FrameActivity frame) {
        return frame.findViewById(R.id.ll_tab_group);
    }

    private static TabbarItemView tab(FrameActivity frame, int index) {
        return (TabbarItemView) tabs(frame).getChildAt(index);
    }

    private static Activity click(FrameActivity frame, int index) {
        // The click goes to the item's inner tab view; the result is the child activity the local
        // activity manager now shows.
        tab(frame, index).getTab().performClick();
        return frame.getLocalActivityManager().getCurrentActivity();
    }

    private static void reply(FrameActivity frame, String url, String data) {
        ResponseBean bean = new ResponseBean();
        bean.setData(data);
        // Fed straight to onDataChanged, so the frame handles the data as if the backend had sent
        // it for that URL.
        frame.onDataChanged(bean, url);
    }

    private static String init(String latest, String min) {
        // Builds an init reply with only the limit and the two version fields set.
        return "{\"init\":{\"max_iou_money\":\"1\",\"a_latest_ver\":\"" + latest + "\",\"a_min_ver\":\"" + min + "\"}}";
    }

    private FrameActivity loggedInFrame() {
        // One frame loads the tabs before login; the frame returned is launched after login, so
        // its start-up runs as a logged-in user.
        startWithTabs();
        login("13800000001");
        return launch().get();
    }

    private static boolean badge(FrameActivity frame, int index) {
        return tab(frame, index).getBadgeView().getVisibility() == View.VISIBLE;
    }

    private void broadcast(int type) {
        // Idling delivers the broadcast to the frame before the test looks at flags.
        app.sendBroadcast(new Intent("com.fenvaza.corner").putExtra("msg_type", type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsTheServersTabsAndHome() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        final LinearLayout tabs = frame.findViewById(R.id.ll_tab_group);
        waitFor(() -> tabs.getChildCount() == 5);
        // The second tab comes from the server layout with id 8, and the first tab's home screen
        // is shown.
        assertEquals(8, ((TabbarItemView) tabs.getChildAt(1)).getTabId());
        assertTrue(frame.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
    }

    @Test
    public void initReplySetsLimitsAndPromptsOnlyForNewerVersions() {
        FrameActivity frame = launch().get();
        // The backend's own init reply sets the limit to 50000 and asks for no update, so no
        // dialog appears.
        waitFor(() -> app.getI_latest_ver() != null);
        assertEquals("50000", ReflectionHelpers.getField(app, "max_iou_money"));
        assertFalse(ReflectionHelpers.<Boolean>getField(app, "needUpdate"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A newer latest version sets needUpdate and prompts with that version; raising the
        // minimum as well brings a new dialog that cannot be cancelled.
        reply(frame, URLs.INIT, init("2.6.2", "2.0.0"));
        assertTrue(ReflectionHelpers.<Boolean>getField(app, "needUpdate"));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("2.6.2"));
        reply(frame, URLs.INIT, init("2.7.0", "2.6.5"));
        assertNotEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void tabbarReplyIsSavedAndRebuildsOnlyWhenChanged() {
        FrameActivity frame = startWithTabs();
        String pkg = app.getPackageName();
        String saved = SharedPreferencesUtils.getTabbarLayoutJsonString(app, pkg);
        View first = tab(frame, 0);
        reply(frame, URLs.GET_TABBAR_LAYOUT, "{\"detail\":" + saved + "}");
        // Replaying the saved layout keeps the same view objects, so identical data does not
        // rebuild the bar.
        assertSame(first, tab(frame, 0));

        String two = "[{\"tab_id\":4,\"tab_name\":\"我的\"},{\"tab_id\":1,\"tab_name\":\"首页\"}]";
        reply(frame, URLs.GET_TABBAR_LAYOUT, "{\"detail\":" + two + "}");
        // A changed layout rebuilds the bar with its tabs in the given order, shows the first one
        // (here id 4) and overwrites the saved JSON.
        assertEquals(2, tabs(frame).getChildCount());
        assertTrue(frame.getLocalActivityManager().getCurrentActivity() instanceof ModuleMineActivity);
        assertEquals(4, tab(frame, 0).getTabId());
        assertNotEquals(saved, SharedPreferencesUtils.getTabbarLayoutJsonString(app, pkg));
    }

    @Test
    public void clickingEachTabShowsItsScreen() {
        FrameActivity frame = startWithTabs();
        View bar = frame.findViewById(R.id.ll_bar);
        TextView title = frame.findViewById(R.id.tv_title);
        // The top bar and title follow the tab: the bar is visible with the tools title, hidden
        // for apply, and the messages tab shows a blank login screen for a logged-out user.
        assertTrue(click(frame, 1) instanceof ToolsFirstActivity);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("实用工具", title.getText().toString());
        assertTrue(click(frame, 2) instanceof ApplyActivity);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(click(frame, 3) instanceof BlankLoginActivity);
        assertEquals("消息", title.getText().toString());
        assertTrue(click(frame, 4) instanceof ModuleMineActivity);
        assertTrue(click(frame, 0) instanceof HomeActivity);

        // After this six-tab reply the first tab, id 5, is shown at once. Ids 6, 9 and 10 open
        // their own screens, id 2 opens a screen given its id, and id 99, matched by no other
        // screen here, opens the discover screen carrying 99.
        reply(frame, URLs.GET_TABBAR_LAYOUT, "{\"detail\":[{\"tab_id\":5},{\"tab_id\":6},{\"tab_id\":9},"
                + "{\"tab_id\":10},{\"tab_id\":2},{\"tab_id\":99}]}");
        assertTrue(frame.getLocalActivityManager().getCurrentActivity() instanceof TallyActivity);
        assertTrue(click(frame, 1) instanceof ActivityNewsActivity);
        assertTrue(click(frame, 2) instanceof ToolsSecondActivity);
        assertEquals("工具", title.getText().toString());
        assertTrue(click(frame, 3) instanceof CreditCardActivity);
        assertEquals("惠借信用卡", title.getText().toString());
        assertEquals(2, click(frame, 4).getIntent().getIntExtra("tab_id", 0));
        Activity other = click(frame, 5);
        assertTrue(other instanceof ModuleDiscoverActivity);
        assertEquals(99, other.getIntent().getIntExtra("tab_id", 0));
    }

    @Test
    public void routerTabLinkShowsThatTabOnResume() {
        ActivityController<FrameActivity> c = launch();
        waitFor(() -> tabs(c.get()).getChildCount() == 5);
        Activity router = Robolectric.buildActivity(RouterActivity.class,
                new Intent().putExtra(RouterActivity.TARGET, "fenvaza://tab/apply")).setup().get();
        // The router turns the tab link into a frame intent with apply under the tab key, and sets
        // the static executecFrameLoc flag.
        Intent toFrame = shadowOf(router).getNextStartedActivity();
        assertTrue(ConstantUtils.executecFrameLoc);
        assertEquals("apply", toFrame.getStringExtra(FrameShowTabTypeEnum.KEY));
        // Delivering that intent and resuming switches to apply and clears the flag.
        c.pause().newIntent(toFrame).resume();
        assertTrue(c.get().getLocalActivityManager().getCurrentActivity() instanceof ApplyActivity);
        assertFalse(ConstantUtils.executecFrameLoc);
    }

    @Test
    public void typeOneShowsMineOnceOnResume() {
        ActivityController<FrameActivity> c = launch();
        waitFor(() -> tabs(c.get()).getChildCount() == 5);
        c.pause().newIntent(new Intent().putExtra("type", "1")).resume();
        assertTrue(c.get().getLocalActivityManager().getCurrentActivity() instanceof ModuleMineActivity);
        assertEquals(HomeActivity.class, click(c.get(), 0).getClass());
        // After the user moves to home, a later pause and resume stays on home, so the type extra
        // acts only once.
        c.pause().resume();
        assertEquals(HomeActivity.class, c.get().getLocalActivityManager().getCurrentActivity().getClass());
    }

    @Test
    public void avatarOpensLoginOrConversations() {
        FrameActivity frame = launch().get();
        // The avatar opens login when logged out, and the conversation list once an account is
        // saved.
        frame.findViewById(R.id.iv_left).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        login("13800000002");
        frame.findViewById(R.id.iv_left).performClick();
        assertEquals(ConversationListActivity.class.getName(),
                shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInStartFetchesOssTokenAndConnectsIm() {
        loggedInFrame();
        // Start-up as a logged-in user fills ApplicationController's static access key, token and
        // timestamp; the stamp must be within a minute of now.
        waitFor(() -> ReflectionHelpers.getStaticField(ApplicationController.class, "access_key_id") != null);
        assertEquals("STS.LocalStandInKeyId", ReflectionHelpers.getStaticField(ApplicationController.class, "access_key_id"));
        assertNotNull(ReflectionHelpers.getStaticField(ApplicationController.class, "token"));
        long stamp = ReflectionHelpers.<Long>getStaticField(ApplicationController.class, "timestamp");
        assertTrue(Math.abs(System.currentTimeMillis() - stamp) < 60000);
        // The IM receive listener sets the unread flag when a message arrives.
        RongIM.deliver(new Message("hi"));
        assertTrue(ConstantUtils.hasUnreadRongMessage);
    }

    @Test
    public void unreadCountsAndImMessagesSetTheBadges() {
        FrameActivity frame = loggedInFrame();
        // The backend starts with unread system messages, which turn on the badges of tabs 3 and
        // 4.
        waitFor(() -> ConstantUtils.hasUnReadSystemMessage);
        assertTrue(badge(frame, 3) && badge(frame, 4));

        // Zero counts clear both badges, and a new IM message sets both again.
        reply(frame, URLs.GET_UNFINISH_MSG_COUNT, "{\"detail\":{\"userMsgUnReadCount\":0,\"sysMsgUnReadCount\":0}}");
        assertFalse(ConstantUtils.hasUnReadSystemMessage);
        assertFalse(badge(frame, 3) || badge(frame, 4));
        RongIM.deliver(new Message("hi"));
        assertTrue(badge(frame, 3) && badge(frame, 4));

        // With the IM flag cleared and a new-apply flag saved for the user, zero counts still
        // leave tab 4's badge on but not tab 3's.
        ConstantUtils.hasUnreadRongMessage = false;
        SharedPreferencesUtils.saveHasNewMyApply(app, Utility.getAccount(app).getUserId(), true);
        reply(frame, URLs.GET_UNFINISH_MSG_COUNT, "{\"detail\":{\"userMsgUnReadCount\":0,\"sysMsgUnReadCount\":0}}");
        assertTrue(badge(frame, 4));
        assertFalse(badge(frame, 3));
    }

    @Test
    public void cornerBroadcastsFollowTheMessageType() {
        FrameActivity frame = startWithTabs();
        // While logged out, a corner broadcast changes nothing.
        broadcast(1);
        assertFalse(ConstantUtils.hasUnReadSystemMessage);
        login("13800000003");
        // Types 1, 2 and 5 each set the unread flag and tab 3's badge.
        for (int type : new int[]{1, 2, 5}) {
            ConstantUtils.hasUnReadSystemMessage = false;
            broadcast(type);
            assertTrue(ConstantUtils.hasUnReadSystemMessage);
            assertTrue(badge(frame, 3));
        }
        // Type 4 leaves the flag unset, while type 7 switches the frame to the conversation list.
        ConstantUtils.hasUnReadSystemMessage = false;
        broadcast(4);
        assertFalse(ConstantUtils.hasUnReadSystemMessage);
        broadcast(7);
        assertTrue(frame.getLocalActivityManager().getCurrentActivity() instanceof ConversationListActivity);
    }

    @Test
    public void replacedSessionOpensLoginWithConflictMessage() {
        Account first = login("13800000004");
        login("13800000004");
        // Logging in twice replaces the first session; saving the first account back makes the
        // frame send a token whose requests are answered with -2.
        Utility.saveAccount(app, first);
        FrameActivity frame = launch().get();
        waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(frame).getNextStartedActivity();
        long end = System.currentTimeMillis() + 500; // the frame's other requests get "-2" too
        // Real time is waited because the replies come over the network; only one login screen may
        // be started for all of them.
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(frame).getNextStartedActivity());
        assertTrue(SystemParams.CONFILC);
        assertNull(Utility.getAccount(app));
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Building the login screen from that intent shows the conflict message and resets
        // CONFILC.
        Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        assertEquals(app.getString(R.string.conflict_user_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(SystemParams.CONFILC);
    }
}
