/*
 * Holds one entry of the tools list: a display name, an icon and the address it opens. All three
 * fields are null until set.
 */
package com.fenvaza.mill.bean;

/**
 * 工具
 */
public class ToolsResponse {
    private String name;
    private String icon;
    private String targetUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
