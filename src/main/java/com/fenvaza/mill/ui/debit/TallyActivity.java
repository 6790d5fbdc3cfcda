/*
 * Home screen variant whose modules come from the server for the debit tab.
 */
package com.fenvaza.mill.ui.debit;

import com.fenvaza.mill.ui.enums.TabActivityEnum;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;

/**
 * 记账: 服务器给出的模块
 */
public class TallyActivity extends HomeActivity {
    @Override
    protected int getTabId() {
        // Gives HomeActivity tab id 5, which HomeActivity uses to choose which modules to show.
        return TabActivityEnum.DEBIT.tab_id;
    }
}
