/*
 * One bottom tab. item_key_list stays null, not empty, when not set.
 */
package com.fenvaza.mill.http.response.model;

import java.util.List;

/**
 * 底部导航的一项, tab_id 见 TabActivityEnum
 */
public class TabbarItemResponse {
    public int tab_id;
    public String tab_name;
    public String tab_title;
    public String tab_track_value;
    public List<String> item_key_list;
}
