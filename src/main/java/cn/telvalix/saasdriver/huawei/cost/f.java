/*
 * Empty public class with no fields, methods or constructors.
 */
package cn.telvalix.saasdriver.huawei.cost;

public class f {
}
