package cn.telvalix.saasdriver.huawei.base.mvp;

import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of one view, attached while the screen lives. Requests composed with the transformers
 * below are dropped on detach, so no answer reaches a closed screen.
 */
public abstract class MvpPresenter<V extends IMvpView> {
    private final CompositeDisposable mRequests = new CompositeDisposable();
    private V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mRequests.clear();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public abstract void start();

    /**
     * Requests on io, answers on the main thread, with the view's loading dialog shown meanwhile.
     */
    protected <T> ObservableTransformer<T, T> getDefaultTransformer() {
        V view = mView;
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> view.showDialogLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideDialogLoading)
                .doOnSubscribe(mRequests::add);
    }

    /**
     * As getDefaultTransformer, without the dialog: the page shows its own loading state.
     */
    protected <T> ObservableTransformer<T, T> getNoLoadingTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mRequests::add);
    }

    /**
     * Observer of a first page load: data of a 200 answer goes to the callback, anything else is
     * shown as the page's error.
     */
    protected class NormalFirstLoadObserver<T> implements Observer<BaseResult<T>> {
        private final IRequestCallback<T> callback;

        public NormalFirstLoadObserver(IRequestCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(BaseResult<T> result) {
            if (result.getStatus_code() == 200 && result.getData() != null) {
                callback.success(result.getData());
            } else {
                getView().showError(result.getMessage(), true, "");
            }
        }

        @Override
        public void onError(Throwable e) {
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

    protected interface IRequestCallback<T> {
        void success(T data);
    }
}
