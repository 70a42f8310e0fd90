/*
 * Response type for the push id call; it adds nothing to a raw BaseResult.
 */
package cn.telvalix.saasdriver.login.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

public class JPushBean extends BaseResult {
}
