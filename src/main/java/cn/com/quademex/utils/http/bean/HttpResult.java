/*
 * Generic envelope of each server answer; ApiClient compares code with SUCCESS and either returns
 * data or throws an ApiException carrying msg.
 */
package cn.com.quademex.utils.http.bean;

/**
 * Every answer of the server: code 0 with its data, or another code with the message to show.
 */
public class HttpResult<T> {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
