package cn.telvalix.saasdriver.huawei.home.bean;

/**
 * Order info of the track edit screen; no field of it is read.
 */
public class TaskOrderInfoBean {
}
