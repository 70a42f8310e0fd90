package cn.telvalix.saasdriver.huawei.base.mvp;

import java.util.List;

public interface IMvpLoadMoreView<T> extends IMvpView {
    /**
     * Total page count. List views compare their page number, which starts at 1, against it.
     */
    void setMaxPages(int maxPages);

    /**
     *
     * @param data
     * 1.刷新的时候 清空原先数据
     * 2.加载更多的时候，保留数据
     * 3.刷新结束关闭头部视图
     *
     */
    void returnList(List<T> data);

}
