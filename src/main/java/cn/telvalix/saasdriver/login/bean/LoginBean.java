/*
 * Login answer built on the shared BaseResult of bean.base, with the profile in its own data
 * field: user id, session token, mobile, name and title, all as text.
 */
package cn.telvalix.saasdriver.login.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

/**
 * Login answer: the driver's session and profile.
 */
public class LoginBean extends BaseResult<LoginBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        /**
         * token is the session value as sent; nothing here stores or checks it.
         */
        private String token;
        private String mobile;
        private String name;
        private String title;

        public String getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
