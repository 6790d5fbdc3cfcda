/*
 * Holds the system init values as public string fields, with no logic. The amounts, percentages,
 * day count and versions are all kept as text, so any code that needs numbers must parse them
 * itself.
 */
package com.fenvaza.mill.http.response.model;

/**
 * 系统初始化数据
 */
public class InitResponse {
    public String max_iou_money;
    public String max_iou_patch_money;
    public String max_iou_patch_profit_percent;
    public String max_iou_profit_percent;
    public String min_iou_money;
    public String iou_max_expire_day;
    public String open_iou_p2p_borrower;
    public String open_iou_p2p_borrower_hint;
    public String profit_percent_url;
    public String a_latest_ver;
    public String a_min_ver;
    public String a_latest_ver_beta;
    public String a_min_ver_beta;
}
