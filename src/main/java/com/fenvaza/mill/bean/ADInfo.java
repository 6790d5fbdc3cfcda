/*
 * Plain holder for one carousel item: an id, the picture to show and the address it leads to.
 * Every field is null until its setter is called.
 */
package com.fenvaza.mill.bean;

/**
 * 轮播图
 */
public class ADInfo {
    private String id;
    private String pic_url;
    private String target_url;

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

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
