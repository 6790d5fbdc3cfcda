/*
 * A HomeActivity that loads the modules of the credit-card tab, chosen by the tab id from
 * TabActivityEnum.
 */
package com.fenvaza.mill.ui;

import com.fenvaza.mill.ui.enums.TabActivityEnum;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;

/**
 * 信用卡: 服务器给出的模块
 */
public class CreditCardActivity extends HomeActivity {
    @Override
    protected int getTabId() {
        return TabActivityEnum.CREDIT_CARD.tab_id;
    }
}
