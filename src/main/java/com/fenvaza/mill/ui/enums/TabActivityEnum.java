/*
 * Numeric tab ids that HomeActivity subclasses return from getTabId.
 */
package com.fenvaza.mill.ui.enums;

/**
 * 底部导航的 tab_id
 */
public enum TabActivityEnum {
    /**
     * The numbers run from 1 to 10 without gaps, and the names mirror FrameShowTabTypeEnum, except
     * that MESSAGE here sits where FRIEND sits there.
     */
    HOME(1), DISCOVER(2), MESSAGE(3), MINE(4), DEBIT(5), ACTIVITY_NEWS(6), APPLY(7), TOOLS_FIRST(8),
    TOOLS_SECOND(9), CREDIT_CARD(10);

    public final int tab_id;

    TabActivityEnum(int tab_id) {
        this.tab_id = tab_id;
    }
}
