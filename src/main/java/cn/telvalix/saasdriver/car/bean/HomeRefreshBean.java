package cn.telvalix.saasdriver.car.bean;

/**
 * Posted when a task changed, so the task list reloads.
 */
public class HomeRefreshBean {
}
