/*
 * Sources of a password reset. The signal string is carried in the intent under KEY.
 */
package com.fenvaza.mill.ui.enums;

/**
 * 重置密码的来源
 */
public enum ResetPwdSourceEnum {
    FORGET("forget");

    public static final String KEY = "reset_pwd_source";

    public final String signal;

    ResetPwdSourceEnum(String signal) {
        this.signal = signal;
    }
}
