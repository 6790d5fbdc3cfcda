/*
 * Home screen variant for Discover and other tabs, chosen by the intent.
 */
package com.fenvaza.mill.ui.mainmodule;

import com.fenvaza.mill.ui.enums.TabActivityEnum;

/**
 * 发现及其他 tab: intent 的 tab_id 对应的模块
 */
public class ModuleDiscoverActivity extends HomeActivity {
    @Override
    protected int getTabId() {
        // Falls back to the Discover tab id 2 when the intent carries no "tab_id".
        return getIntent().getIntExtra("tab_id", TabActivityEnum.DISCOVER.tab_id);
    }
}
