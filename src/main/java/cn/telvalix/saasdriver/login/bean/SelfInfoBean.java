/*
 * Profile answer built on the bean.base BaseResult, with the driver's company, name and mobile in
 * its own data field, all as text.
 */
package cn.telvalix.saasdriver.login.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

/**
 * The driver's profile.
 */
public class SelfInfoBean extends BaseResult<SelfInfoBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String company_name;
        private String name;
        private String mobile;

        public String getCompany_name() {
            return company_name;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
