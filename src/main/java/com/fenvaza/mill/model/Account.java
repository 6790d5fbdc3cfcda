/*
 * Holds the logged-in user's account data in public fields with matching setters, so the fields
 * can be read or written either way. NetworkHelper.sendPostRequest reads getUserId and getToken to
 * add user_id and token to every request when an account is stored. ReverseRegisterNetworkHelper
 * clears the stored account on a "-2" reply. Code that checks login state treats a null account
 * from Utility.getAccount as logged out, so a stored Account counts as logged in whatever its
 * fields hold.
 */
package com.fenvaza.mill.model;

/**
 * 登录账号, 由 Utility 以 JSON 保存
 */
public class Account {
    public String headPic;
    public String credit_manager_status;
    public String if_push;
    public String city;
    public String city_num;
    public String manager_tag;
    public String has_old_iou;
    public String if_push_schedule;
    public String nickname;
    public String qrCode;
    public String idCard;
    /**
     * loginType and identification are ints, so they read 0 when never set. All other fields stay
     * null.
     */
    public int loginType;
    /**
     * Sent as user_id with every request while this account is stored. A null value is sent as an
     * empty string.
     */
    public String userId;
    public String mobile;
    public String mobileMd5;
    /**
     * Sent as token with every request while this account is stored. Like userId, null is sent as
     * an empty string.
     */
    public String token;
    public String qr_code_url;
    public String realname;
    public String email_address;
    public String version;
    public int identification;
    public String zhima_status;
    public String score;
    public String rongyun_token;

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setCredit_manager_status(String credit_manager_status) {
        this.credit_manager_status = credit_manager_status;
    }

    public void setIf_push(String if_push) {
        this.if_push = if_push;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_num(String city_num) {
        this.city_num = city_num;
    }

    public void setManager_tag(String manager_tag) {
        this.manager_tag = manager_tag;
    }

    public void setHas_old_iou(String has_old_iou) {
        this.has_old_iou = has_old_iou;
    }

    public void setIf_push_schedule(String if_push_schedule) {
        this.if_push_schedule = if_push_schedule;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileMd5(String mobileMd5) {
        this.mobileMd5 = mobileMd5;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setZhima_status(String zhima_status) {
        this.zhima_status = zhima_status;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRongyun_token() {
        return rongyun_token;
    }

    public void setRongyun_token(String rongyun_token) {
        this.rongyun_token = rongyun_token;
    }
}
