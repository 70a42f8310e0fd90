/*
 * Callbacks through which CopyModel reports the login outcome to CopyPresenter.
 */
package cn.telvalix.saasdriver.huawei.base.copy;

import java.util.List;

/**
 * 模型输出到Presenter的接口
 */
public interface CopyOnListener {
    void onFail(String s);

    void onSucceed(List<String> data);
}
