package cn.telvalix.saasdriver.base;

/**
 * Presenter base of the bill screens: the view it reports to is set with attachView.
 */
public class BasePresenterImpl<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
