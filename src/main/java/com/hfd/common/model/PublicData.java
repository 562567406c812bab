package com.hfd.common.model;

/**
 * The fields that every server answer carries.
 */
public class PublicData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
