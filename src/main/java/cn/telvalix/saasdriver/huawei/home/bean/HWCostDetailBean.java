/*
 * Declares a public class with no members beyond Java's implicit default constructor.
 */
package cn.telvalix.saasdriver.huawei.home.bean;

public class HWCostDetailBean {

}
