/*
 * Gson-mapped reply for the limited-time rush jump: a numeric status plus a nested Data object
 * whose url field holds the address to open.
 */
package com.jalrodex.shoppingguide.model.response;

/**
 * 限时抢商品跳转应答
 */
public class ResponseEveryRushIntentData {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
