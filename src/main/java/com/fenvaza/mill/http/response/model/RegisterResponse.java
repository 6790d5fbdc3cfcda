/*
 * Plain public-field model of the login reply. identification is the only int, so it reads 0 when
 * absent. Every other field is a string, numeric-looking ones such as zhima_score included, and
 * stays null when absent.
 */
package com.fenvaza.mill.http.response.model;

/**
 * 登录回复
 */
public class RegisterResponse {
    public String head_pic;
    public String credit_manager_status;
    public String if_push;
    public String city;
    public String city_num;
    public String manager_tag;
    public String has_old_iou;
    public String if_push_schedule;
    public String nick_name;
    public String qr_code;
    public String id_card;
    public String user_id;
    public String mobile;
    public String mobile_md5;
    public String token;
    public String qr_code_url;
    public String style;
    public String id_card_name;
    public String email_address;
    public int identification;
    public String zhima_status;
    public String zhima_score;
    public String rongyun_token;
}
