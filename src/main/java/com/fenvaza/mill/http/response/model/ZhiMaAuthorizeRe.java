/*
 * Holds the Zhima authorization parameters with plain getters and setters. result is a string, so
 * it must be compared as text against "1" or "2", not as a number.
 */
package com.fenvaza.mill.http.response.model;

/**
 * 芝麻认证参数: result "1" 可以认证, "2" 今日名额已用完
 */
public class ZhiMaAuthorizeRe {
    private String result;
    private String appId;
    private String scene;
    private String param;
    private String signature;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
