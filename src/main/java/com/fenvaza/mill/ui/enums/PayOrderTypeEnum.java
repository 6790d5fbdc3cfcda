/*
 * Order types for payment, each paired with the string value stored in its type field.
 */
package com.fenvaza.mill.ui.enums;

/**
 * 支付订单类型
 */
public enum PayOrderTypeEnum {
    ZHIMA_CREDIT("zhima_credit"), MEMBER_SERVICE("member_service");

    public final String type;

    PayOrderTypeEnum(String type) {
        this.type = type;
    }
}
