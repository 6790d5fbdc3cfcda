/*
 * Names the tabs that FrameActivity can be asked to show, each paired with the string carried in
 * the intent.
 */
package com.fenvaza.mill.ui.enums;

/**
 * FrameActivity 要显示的 tab, 由 intent 的 KEY 带入
 */
public enum FrameShowTabTypeEnum {
    HOME("home"), DISCOVER("discover"), FRIEND("friend"), MINE("mine"), DEBIT("debit"),
    ACTIVITY_NEWS("activity_news"), APPLY("apply"), TOOLS_FIRST("tools_first"), TOOLS_SECOND("tools_second"),
    CREDIT_CARD("credit_card");

    /**
     * Intent extra key under which the tab type string is passed.
     */
    public static final String KEY = "show_tab";

    public final String type;

    FrameShowTabTypeEnum(String type) {
        this.type = type;
    }
}
