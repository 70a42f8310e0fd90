/*
 * Carries the server's answer to the update check: status and message come from BaseResult, and
 * data holds the offered build number, its display name, download URL and release notes.
 */
package cn.telvalix.saasdriver.login.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

/**
 * The newest app version the server offers.
 */
public class UpdateBeanCDZS extends BaseResult<UpdateBeanCDZS> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * MainActivity compares this with the installed versionCode and shows the update dialog
         * only when it is larger.
         */
        private int version;
        private String version_name;
        private String url;
        private String content;

        public int getVersion() {
            return version;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
