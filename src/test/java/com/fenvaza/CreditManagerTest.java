/*
 * Robolectric tests of the credit manager list and the remark screen, run against the local
 * backend. The list is opened in two steps, create and then start and resume. Every step that
 * should reload it goes through reply, which waits until the activity installs a new adapter or
 * swaps in its empty layout. Pull gestures are simulated by calling the view's stored refresh
 * listener directly.
 */
package com.fenvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.http.response.model.CreditManagerResponse;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.AddRemarkActivity;
import com.fenvaza.mill.ui.OthersProfileActivity;
import com.fenvaza.mill.ui.activities.loanManager.MyCreditManagerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreditManagerTest extends AppTest {
    private MyCreditManagerActivity act;
    private ActivityController<MyCreditManagerActivity> c;
    private PullToRefreshListView ptlv;
    private ListView lv;

    private void openManagers(String mobile) {
        login(mobile);
        // Only create runs here, so the first reply can be awaited before start and resume trigger
        // the next load.
        c = Robolectric.buildActivity(MyCreditManagerActivity.class).create();
        act = c.get();
        ptlv = act.findViewById(R.id.ptlv_manager);
        lv = ptlv.getRefreshableView();
        waitFor(() -> lv.getAdapter() != null);
        reply(() -> c.start().resume().visible());
    }

    // runs the step, then waits for the next managers reply (a new adapter or the empty layout)
    private void reply(Runnable step) {
        Object old = lv.getAdapter();
        step.run();
        // Moving the clock 500 ms runs delayed work. The wait then needs a new adapter object, so
        // a step whose reply keeps the same adapter would time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> lv.getAdapter() != old || act.findViewById(R.id.ll_manager) == null);
    }

    private int rows() {
        // The list has a header, so the count comes from the wrapped adapter; first() reads
        // position 1 for the same reason.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    private String first() {
        return ((CreditManagerResponse) lv.getItemAtPosition(1)).nick_name;
    }

    @Test
    public void managersShowUnderHeaderAndRowOpensProfile() {
        openManagers("13900000901");
        assertEquals(10, rows());
        assertEquals("王经理", first());
        lv.performItemClick(null, 1, 1);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(OthersProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m1", intent.getStringExtra("u_id"));
        assertEquals("2", intent.getStringExtra("tag"));
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> pull() {
        // Read by reflection from the view's mOnRefreshListener2 field, so the refresh callbacks
        // run without a touch gesture.
        return ReflectionHelpers.getField(ptlv, "mOnRefreshListener2");
    }

    @Test
    public void pullUpAddsPagesPullDownStartsAgainAndNoRowsSwitchLayout() {
        openManagers("13900000902");
        // Worked through: page one has 10 rows and pulling up adds 2, making 12. A resume keeps
        // 12, a further pull up finds no more rows, and a pull down starts over at 10.
        reply(() -> pull().onPullUpToRefresh(ptlv));
        assertEquals(12, rows());
        assertEquals("王经理", first());
        assertEquals("徐经理", ((CreditManagerResponse) lv.getItemAtPosition(11)).nick_name);
        reply(() -> c.pause().resume());
        assertEquals(12, rows());
        reply(() -> pull().onPullUpToRefresh(ptlv));
        assertEquals(12, rows());
        reply(() -> pull().onPullDownToRefresh(ptlv));
        assertEquals(10, rows());
        assertNotNull(act.findViewById(R.id.ll_manager));
        ResponseBean none = new ResponseBean();
        none.setData("{\"list\":[]}");
        // An empty list fed straight to onDataChanged with the managers URL removes the list
        // layout.
        act.onDataChanged(none, "loanManager/find_my_managers.json?ver=2.6.1");
        assertNull(act.findViewById(R.id.ll_manager));
    }

    @Test
    public void pullDownBeforeAnyReplyLoadsTheFirstPage() throws IOException {
        login("13900000904");
        // The first request goes to a closed port and fails, so no adapter exists; once HOST is
        // restored, a pull down alone must load page one.
        URLs.HOST = closedHost();
        act = Robolectric.buildActivity(MyCreditManagerActivity.class).setup().get();
        ptlv = act.findViewById(R.id.ptlv_manager);
        lv = ptlv.getRefreshableView();
        URLs.HOST = URLs.getIpHost() + "iou-site/api/";
        reply(() -> pull().onPullDownToRefresh(ptlv));
        assertEquals(10, rows());
    }

    private AddRemarkActivity remark(OthersProfileActivity profile) {
        profile.findViewById(R.id.tv_remark).performClick();
        // The remark screen is built from the intent the profile started.
        return Robolectric.buildActivity(AddRemarkActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    @Test
    public void remarkNameIsSetShownAndCleared() {
        String me = login("13900000903").getUserId();
        Intent intent = new Intent(app, OthersProfileActivity.class).putExtra("u_id", "m2").putExtra("tag", "2");
        ActivityController<OthersProfileActivity> c = Robolectric.buildActivity(OthersProfileActivity.class, intent).setup();
        TextView nick = c.get().findViewById(R.id.tv_nick_name);
        TextView note = c.get().findViewById(R.id.tv_note_name);
        waitFor(() -> "李经理".equals(nick.getText().toString()));
        AddRemarkActivity add = remark(c.get());
        EditText text = add.findViewById(R.id.et_text);
        assertEquals("", text.getText().toString());
        text.setText("老李");
        // The trade_record menu item saves the text; the backend keeps notes keyed by the caller's
        // id and the profile's id.
        shadowOf(add).clickMenuItem(R.id.trade_record);
        waitFor(add::isFinishing);
        assertEquals("老李", backend.noteNames.get(me + "/m2"));
        // Pause and resume make the profile reload and show the saved note.
        c.pause().resume();
        waitFor(() -> "备注名: 老李".equals(note.getText().toString()));
        add = remark(c.get());
        text = add.findViewById(R.id.et_text);
        assertEquals("老李", text.getText().toString());
        // Saving empty text removes the note from the backend; later, the home item closes the
        // screen at once.
        text.setText("");
        shadowOf(add).clickMenuItem(R.id.trade_record);
        waitFor(add::isFinishing);
        assertNull(backend.noteNames.get(me + "/m2"));
        add = remark(c.get());
        shadowOf(add).clickMenuItem(android.R.id.home);
        assertTrue(add.isFinishing());
    }
}
