package com.fenvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.fenvaza.mill.ui.FrameActivity;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;
import com.fenvaza.mill.view.TabbarItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest extends AppTest {

    @Test
    public void firstStartShowsTheServersTabsAndHome() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        final LinearLayout tabs = frame.findViewById(R.id.ll_tab_group);
        waitFor(() -> tabs.getChildCount() == 5);
        assertEquals(8, ((TabbarItemView) tabs.getChildAt(1)).getTabId());
        assertTrue(frame.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
    }
}
