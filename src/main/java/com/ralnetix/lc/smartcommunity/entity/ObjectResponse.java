/*
 * Carries code, message and an untyped data Object; callers must check its runtime type before
 * casting.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class ObjectResponse {
    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
