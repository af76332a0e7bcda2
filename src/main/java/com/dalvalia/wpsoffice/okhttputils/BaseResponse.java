/*
 * Generic envelope that Gson fills for each call. The type of data comes from the ApiService
 * declaration, and BaseObserver compares code with 200 and 401.
 */
package com.dalvalia.wpsoffice.okhttputils;

/**
 * Envelope of every backend answer: a status code, a message for the user and the payload.
 */
public class BaseResponse<T> {
    private int code;
    private String info;
    private T data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
