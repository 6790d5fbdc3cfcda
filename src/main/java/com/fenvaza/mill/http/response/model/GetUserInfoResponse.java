package com.fenvaza.mill.http.response.model;

/**
 * identification is an Integer, so it stays null when no value is set.
 */
public class GetUserInfoResponse {
    public Integer identification;
    public String id_card;
    public String id_card_name;
}
