/*
 * Response type for the login code request, passing itself as BaseResult's type argument.
 */
package cn.telvalix.saasdriver.login.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

public class LoginCode extends BaseResult<LoginCode> {
}
