/*
 * Holds one reply as three plain strings, filled by ReverseRegisterNetworkHelper. data stays
 * unparsed text, so each screen turns it into its own model type.
 */
package com.fenvaza.mill.bean;

/**
 * 接口回复: code "0" 为成功, data 为 data 字段的 JSON 文本
 */
public class ResponseBean {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
