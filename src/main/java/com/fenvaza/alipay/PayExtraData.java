/*
 * Holds the name and ID card number for a verification step. Both fields start as null and are set
 * only through the setters.
 */
package com.fenvaza.alipay;

/**
 * 支付附加数据: 认证用的姓名和身份证号
 */
public class PayExtraData {
    private String idCardName;
    private String idCard;

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
