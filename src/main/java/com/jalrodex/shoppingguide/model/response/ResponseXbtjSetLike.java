/*
 * Reply to a recommendation like request, filled by Gson: a status, and a nested SetLike whose
 * success flag has only a getter, since Gson writes fields directly by reflection.
 */
package com.jalrodex.shoppingguide.model.response;

/**
 * 推荐点赞应答
 */
public class ResponseXbtjSetLike {
    private int status;
    private SetLike data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SetLike getData() {
        return data;
    }

    public void setData(SetLike data) {
        this.data = data;
    }

    public static class SetLike {
        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
