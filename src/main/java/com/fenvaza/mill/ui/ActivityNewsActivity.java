/*
 * A HomeActivity that loads the modules of the activity-news tab, chosen by the tab id from
 * TabActivityEnum.
 */
package com.fenvaza.mill.ui;

import com.fenvaza.mill.ui.enums.TabActivityEnum;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;

/**
 * 活动: 服务器给出的模块
 */
public class ActivityNewsActivity extends HomeActivity {
    @Override
    protected int getTabId() {
        return TabActivityEnum.ACTIVITY_NEWS.tab_id;
    }
}
