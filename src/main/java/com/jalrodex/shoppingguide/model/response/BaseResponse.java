/*
 * Generic response wrapper with an int status, a message string and a typed data payload. msg has
 * a getter only.
 */
package com.jalrodex.shoppingguide.model.response;

/**
 * 服务端应答：status 为 0 时 data 有效
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
