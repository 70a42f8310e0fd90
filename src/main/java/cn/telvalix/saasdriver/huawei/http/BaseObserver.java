package cn.telvalix.saasdriver.huawei.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request: subclasses handle onNext, and onError when they want more than the
 * printed stack trace.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
