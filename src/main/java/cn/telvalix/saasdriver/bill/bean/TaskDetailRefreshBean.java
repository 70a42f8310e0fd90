/*
 * Declares an empty class with no fields or methods.
 */
package cn.telvalix.saasdriver.bill.bean;

public class TaskDetailRefreshBean {
}
