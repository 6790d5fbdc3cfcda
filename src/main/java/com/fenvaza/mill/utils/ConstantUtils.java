/*
 * Mutable static flags shared across screens; they have no synchronization, and each flag stays
 * set until some code resets it.
 */
package com.fenvaza.mill.utils;

/**
 * 全局状态
 */
public class ConstantUtils {
    /**
     * 刚登录
     */
    public static boolean addPublic = false;
    /**
     * FrameActivity 在 onResume 中切换到 intent 指定的 tab
     */
    public static boolean executecFrameLoc = false;
    /**
     * Flags for unread system and chat messages that the screens read and write directly.
     */
    public static boolean hasUnReadSystemMessage = false;
    public static boolean hasUnreadRongMessage = false;
}
