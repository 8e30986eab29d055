package com.jalrodex.shoppingguide.model;

import java.util.Map;

/**
 * 个人中心配置：新旧版本、分享文案与各页面链接
 */
public class UserConfig {
    private VersionInfo old;
    private VersionInfo pro;
    private String share_text;
    private Map<String, String> pages;

    public VersionInfo getOld() {
        return old;
    }

    public void setOld(VersionInfo old) {
        this.old = old;
    }

    public VersionInfo getPro() {
        return pro;
    }

    public void setPro(VersionInfo pro) {
        this.pro = pro;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public Map<String, String> getPages() {
        return pages;
    }

    public void setPages(Map<String, String> pages) {
        this.pages = pages;
    }

    /**
     * 版本信息
     */
    public static class VersionInfo {
        private String version_name;
        private int version_code;
        private String remind;
        private String notification;
        private String url;

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public String getNotification() {
            return notification;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
