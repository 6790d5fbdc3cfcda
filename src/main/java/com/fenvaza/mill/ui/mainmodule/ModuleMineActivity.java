/*
 * Home screen variant for the Mine tab, tab id 4.
 */
package com.fenvaza.mill.ui.mainmodule;

import com.fenvaza.mill.ui.enums.TabActivityEnum;

/**
 * 我的: 服务器给出的模块
 */
public class ModuleMineActivity extends HomeActivity {
    @Override
    protected int getTabId() {
        return TabActivityEnum.MINE.tab_id;
    }
}
