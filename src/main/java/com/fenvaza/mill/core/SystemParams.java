/*
 * Holds global flags as static fields that any class can read or write.
 */
package com.fenvaza.mill.core;

public class SystemParams {
    /**
     * 账号在其他设备登录
     */
    public static boolean CONFILC = false;
}
