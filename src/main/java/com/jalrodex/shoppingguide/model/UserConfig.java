/*
 * Config model with two version records (old and pro), a share text, and a map from string keys to
 * string values. Only VersionInfo.url has a setter.
 */
package com.jalrodex.shoppingguide.model;

import java.util.Map;

/**
 * 个人中心配置：新旧版本、分享文案与各页面链接
 */
public class UserConfig {
    private VersionInfo old;
    private VersionInfo pro;
    private String share_text;
    /**
     * A lookup returns null for an absent key, and the field itself stays null if it is never
     * filled.
     */
    private Map<String, String> pages;

    public VersionInfo getOld() {
        return old;
    }

    public VersionInfo getPro() {
        return pro;
    }

    public String getShare_text() {
        return share_text;
    }

    public Map<String, String> getPages() {
        return pages;
    }

    /**
     * 版本信息
     */
    public static class VersionInfo {
        private String version_name;
        /**
         * An int, so it can be compared numerically, unlike version_name.
         */
        private int version_code;
        private String remind;
        private String notification;
        private String url;

        public String getVersion_name() {
            return version_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getRemind() {
            return remind;
        }

        public String getNotification() {
            return notification;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
