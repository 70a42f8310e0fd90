/*
 * Gives every subclass activity common setup: it registers itself with ActivityStackManager from
 * onCreate to onDestroy, binds ButterKnife views, falls back to portrait and creates the Retrofit
 * IService on demand. When a subclass supplies a loading view, initLoadingView wraps it in a
 * LoadingManager that starts on the loading page; the show*Page methods then switch between
 * loading, empty, data-error, retry and content pages, and do nothing if no loading view was
 * supplied. Taps on the empty, retry and data-error pages all go back to the loading page and call
 * loadNetData, so a subclass reloads its data in one place. Two RxJava transformers run work on
 * the io thread and deliver results on the main thread, and one of them also shows and hides a
 * loading dialog.
 */
package cn.telvalix.saasdriver.huawei.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvalix.saasdriver.huawei.base.ActivityStackManager;
import cn.telvalix.saasdriver.huawei.http.IService;
import cn.telvalix.saasdriver.huawei.http.RetrofitManager;
import cn.telvalix.saasdriver.huawei.loading.LoadingManager;
import cn.telvalix.saasdriver.huawei.loading.OnLoadingListener;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;

import com.hjq.bar.OnTitleBarListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 基本的MyActivity
 */
public abstract class MyActivity extends BaseTitleActivity implements OnTitleBarListener {
    /**
     * log 标签
     */
    protected final String TAG;
    private Unbinder mButterKnife;
    /**
     * Stays null until initLoadingView finds a non-null loading view, and each show*Page method
     * checks it before use.
     */
    private LoadingManager mLoadingLayout;
    private IService iService;

    {
        // getClass() returns the runtime subclass, so for a subclass named Foo the tag is "Foo",
        // not "MyActivity".
        TAG = getClass().getSimpleName();
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching onActivityDestroyed call in onDestroy removes this activity again, so the
        // manager tracks it only while it is alive.
        ActivityStackManager.getInstance().onActivityCreated(this);
    }

    @Override
    protected void initLoadingView() {
        // The null check on mLoadingLayout creates the manager only once, even if this method is
        // called again; a subclass whose getLoadingView returns null gets no page switching at
        // all.
        if (getLoadingView() != null && mLoadingLayout == null) {
            mLoadingLayout = LoadingManager.create(getLoadingView(), getOnLoadingListener());
            mLoadingLayout.showLoading();
        }
    }

    /**
     * The service is created on the first call and then reused for every later call on this
     * activity.
     */
    public IService getClient() {
        if (null == iService) {
            iService = RetrofitManager.getInstance().getRetrofit().create(IService.class);
        }
        return iService;
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // ButterKnife looks views up in the activity's current view hierarchy, so binding comes
        // after super.initLayout() and the views must already be in place by then.
        mButterKnife = ButterKnife.bind(this);
        initOrientation();
    }

    protected void initOrientation() {
        // Only an orientation still left unspecified is forced to portrait, so one already
        // requested, for example in the manifest, is kept; subclasses can override this method to
        // change that.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 设置title
     */
    @Override
    public void setTitle(@StringRes int id) {
        // Resolves the string resource and hands it to the CharSequence overload.
        setTitle(getText(id));
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button acts the same as the system back key.
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mButterKnife is null if initLayout never ran, so unbinding is skipped in that case.
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        ActivityStackManager.getInstance().onActivityDestroyed(this);
    }

    /**
     * 获取LoadingPageView的事件监听器
     */
    protected OnLoadingListener getOnLoadingListener() {
        // Subclasses can override this to supply their own listener; the default one sends all
        // three page taps back to this activity and takes custom layouts from getEmptyLayoutId and
        // getErrorLayoutId.
        return new AppLoadingListener();
    }

    /**
     * 空页面点击事件
     */
    protected void setEmptyEventClick(View view) {
        // A tap first shows the loading page and then calls loadNetData, which is expected to
        // switch to another page when it finishes.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingPage();
                loadNetData();
            }
        });
    }

    /**
     * 请求超时、网络错误、请求错误的点击事件
     */
    protected void setRetryEventClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingPage();
                loadNetData();
            }
        });
    }

    /**
     * 数据错误页面的点击事件
     */
    private void setErrorClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingPage();
                loadNetData();
            }
        });
    }

    public void toast(String msg) {
        ToastUtils.showMessageShort(msg);
    }

    public void toastLong(String msg) {
        ToastUtils.showMessageLong(msg);
    }

    public LoadingManager getLoadManager() {
        // Returns null until initLoadingView has created the manager.
        return mLoadingLayout != null ? mLoadingLayout : null;
    }

    public void showLoadingPage() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
    }

    public void showEmptyPage(String text, boolean showButton) {
        if (mLoadingLayout != null) {
            // A null or empty text is replaced by a default message, and showButton is passed
            // through unchanged.
            mLoadingLayout.showEmpty(TextUtils.isEmpty(text) ? "没用数据亲!" : text, showButton);
        }
    }

    public void showDataErrorPage(String text, boolean showButton) {
        if (mLoadingLayout != null) {
            // Unlike the empty and retry pages, the text is passed through unchanged, with no
            // default for null or empty.
            mLoadingLayout.showDataError(text, showButton);
        }
    }

    public void showRetryPage(String text) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showRetry(TextUtils.isEmpty(text) ? "请重试亲!" : text);
        }
    }

    public void showContentPage() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
    }

    public void showLoadingDialog() {
        // Unlike getDefaultTransformer, this and hideLoadingDialog leave showing and hiding to the
        // caller.
        LoadingDialog.showDialogForLoading(MyActivity.this);
    }

    public void hideLoadingDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    protected <T> ObservableTransformer<T, T> getDefaultTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The subscribeOn(io) nearest the source runs the upstream work on the io thread,
                // while the later subscribeOn(mainThread) makes the subscription, and so the
                // doOnSubscribe that shows the dialog, happen on the main thread. doAfterTerminate
                // hides the dialog after either onComplete or onError.
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                LoadingDialog.showDialogForLoading(MyActivity.this);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                LoadingDialog.cancelDialogForLoading();
                            }
                        });
            }
        };
    }

    protected <T> ObservableTransformer<T, T> getPageInnerTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Same threading as getDefaultTransformer but with no dialog, suited to requests
                // whose progress is shown by the loading page instead.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Sends each page's tap handler back to the activity, and picks each layout from the
     * activity's override, or from the superclass default when that override returns -1.
     */
    private class AppLoadingListener extends OnLoadingListener {
        @Override
        public void setEmptyEvent(View emptyView) {
            MyActivity.this.setEmptyEventClick(emptyView);
        }

        @Override
        public void setRetryEvent(View retry) {
            MyActivity.this.setRetryEventClick(retry);
        }

        @Override
        public void setDataErrorEvent(View dataErrorView) {
            MyActivity.this.setErrorClick(dataErrorView);
        }

        @Override
        public int generateEmptyLayoutId() {
            int id = getEmptyLayoutId();
            // -1 means "no custom layout": a subclass that returns 5 from getEmptyLayoutId gets 5,
            // and one that returns -1 gets the default from OnLoadingListener.
            return id != -1 ? id : super.generateEmptyLayoutId();
        }

        @Override
        public int generateDataErrorLayoutId() {
            int id = getErrorLayoutId();
            return id != -1 ? id : super.generateDataErrorLayoutId();
        }
    }

    /**
     * empty布局
     */
    protected int getEmptyLayoutId() {
        // Returning -1 keeps the default empty layout; override it to return a layout resource id
        // to replace that layout.
        return -1;
    }

    protected int getErrorLayoutId() {
        return -1;
    }
}
