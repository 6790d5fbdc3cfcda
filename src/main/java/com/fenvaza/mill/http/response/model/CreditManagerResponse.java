/*
 * Plain public-field model for one credit manager entry, with no logic.
 */
package com.fenvaza.mill.http.response.model;

/**
 * 信贷经理
 */
public class CreditManagerResponse {
    public String user_id;
    public String nick_name;
    public String company;
}
