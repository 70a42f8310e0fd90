package cn.telvalix.saasdriver.huawei.loading;

import android.view.View;

import cn.telvalix.saasdriver.R;

/**
 * What LoadingManager asks of its screen: the layouts of the empty and data-error pages, and what
 * the button of each page does.
 */
public abstract class OnLoadingListener {
    public abstract void setEmptyEvent(View emptyButton);

    public abstract void setRetryEvent(View retryButton);

    public abstract void setDataErrorEvent(View dataErrorButton);

    /**
     * A layout with tv_page_message and btn_page_action.
     */
    public int generateEmptyLayoutId() {
        return R.layout.hw_page_message;
    }

    public int generateDataErrorLayoutId() {
        return R.layout.hw_page_message;
    }
}
