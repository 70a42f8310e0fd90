/*
 * An observer that turns one paged server response into calls on the list view. On page 1 it sends
 * the page count to setMaxPages. It then either hands the items to the callback and shows content,
 * or shows the empty page with the server's empty-list message. Later pages reach the callback
 * only when they hold items. A response without data shows the error page with its message, and a
 * failed request shows an error page that treats a missing host as a network problem.
 */
package cn.telvalix.saasdriver.huawei.base.mvp;

import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class MvpListPresenter<V extends IMvpLoadMoreView> extends MvpPresenter<V> {
    protected class RefreshLoadMoreObserver<T> implements Observer<BaseResult<BaseResult.Array<T>>> {
        IRefreshLoadMoreCallback<T> callback;

        public RefreshLoadMoreObserver(IRefreshLoadMoreCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseResult<BaseResult.Array<T>> arrayBaseResult) {

            if (arrayBaseResult != null) {
                if (arrayBaseResult.getData() != null) {
                    BaseResult.Array<T> array = arrayBaseResult.getData();
                    // setMaxPages runs before callback.success, so a callback that calls
                    // returnList already sees the new page count.
                    if (array.getPage() == 1) {
                        getView().setMaxPages(array.getPages());
                        if (array.getList() != null && array.getList().size() > 0) {
                            callback.success(arrayBaseResult.getData().getList());
                            getView().showContent();
                        } else {
                            getView().showEmpty(arrayBaseResult.getData().getEmpty_list_message(), true, "");
                        }

                    } else {
                        if (array.getList() != null && array.getList().size() > 0) {
                            callback.success(arrayBaseResult.getData().getList());
                        }
                    }
                } else {
                    getView().showError(arrayBaseResult.getMessage(), true, "");
                }
            } else {
                getView().showEmpty("请求失败!请重试", true, "");
            }

        }

        @Override
        public void onError(Throwable e) {
            // The match is on text, so any exception whose string contains UnknownHostException
            // gets the network message.
            if (e.toString().contains("UnknownHostException")) {
                getView().showError("网络出错，请检查网络后重试", true, "");
            } else {
                getView().showError(e.toString(), true, "");
            }

        }

        @Override
        public void onComplete() {

        }
    }

    protected interface IRefreshLoadMoreCallback<T> {
        void success(List<T> data);
    }
}
