/*
 * Groups two parts of the home screen: an ad record, and an effects record with a show flag and an
 * HTML string.
 */
package com.jalrodex.shoppingguide.model;

import com.jalrodex.shoppingguide.model.db.Ad_Popularize_Data;

/**
 * 首页状态：悬浮广告与网页特效
 */
public class StateData {
    private Ad_Popularize_Data ad;
    private Effects effects;

    public Ad_Popularize_Data getAd() {
        return ad;
    }

    public Effects getEffects() {
        return effects;
    }

    /**
     * 网页特效层
     */
    public static class Effects {
        /**
         * show is an int flag with a setter, and html has a getter only.
         */
        private int show;
        private String html;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getHtml() {
            return html;
        }
    }
}
