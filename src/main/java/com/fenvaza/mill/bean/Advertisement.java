/*
 * Holds one home-screen pop-up ad. It defines value equality over all five fields so that two ads
 * with the same content compare as the same ad.
 */
package com.fenvaza.mill.bean;

import android.text.TextUtils;

/**
 * 首页弹屏广告: target_type 1 打开 target_url, 2 路由 target_url_schema
 */
public class Advertisement {
    private String id;
    private String pic_url;
    private int target_type;
    private String target_url;
    private String target_url_schema;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getTarget_url_schema() {
        return target_url_schema;
    }

    public void setTarget_url_schema(String target_url_schema) {
        this.target_url_schema = target_url_schema;
    }

    /**
     * Two ads are equal only when all five fields match. TextUtils.equals counts two nulls as
     * equal, and a null or non-Advertisement argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Advertisement)) {
            return false;
        }
        Advertisement other = (Advertisement) o;
        return TextUtils.equals(id, other.id) && TextUtils.equals(pic_url, other.pic_url)
                && target_type == other.target_type && TextUtils.equals(target_url, other.target_url)
                && TextUtils.equals(target_url_schema, other.target_url_schema);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal ads always get equal hashes.
        // target_type is boxed to an Integer, and null fields hash as 0.
        return java.util.Arrays.hashCode(new Object[]{id, pic_url, target_type, target_url, target_url_schema});
    }
}
