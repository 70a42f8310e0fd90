/*
 * A base lazy fragment that binds ButterKnife views when its view is created and unbinds them in
 * onDestroy. Once the view exists, it builds a LoadingManager over getLoadingParentView and shows
 * the loading page. It also wires the empty and error pages so that a tap shows loading again and
 * calls loadNetData. The page helpers pass through to that manager, while the toast and dialog
 * helpers go through ToastUtils and LoadingDialog. Subclasses can supply their own empty or error
 * layout ids; -1 means the default is used.
 */
package cn.telvalix.saasdriver.huawei.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvalix.saasdriver.huawei.http.Client;
import cn.telvalix.saasdriver.huawei.http.IService;
import cn.telvalix.saasdriver.huawei.loading.LoadingManager;
import cn.telvalix.saasdriver.huawei.loading.OnLoadingListener;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;

import com.hjq.bar.TitleBar;

public abstract class MyLazyFragment extends BaseLazyFragment {
    private Unbinder mButterKnife;

    private LoadingManager mLoadingLayout;

    public IService getClient() {
        return Client.getService();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that super.onCreateView returns; the Unbinder is kept for
        // onDestroy.
        mButterKnife = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化 LoadingView
        if (getLoadingParentView() != null && mLoadingLayout == null) {
            mLoadingLayout = LoadingManager.create(getLoadingParentView(), getOnLoadingListener());
            mLoadingLayout.showLoading();//显示加载页面
        }
    }

    /**
     * 加载监听器
     */
    protected OnLoadingListener getOnLoadingListener() {
        return new AppLoadingListener();
    }

    /**
     * 空布局事件监听
     */
    protected void setEmptyEventClick(View v) {
        // A tap on the empty page shows the loading page first and then calls loadNetData again.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoadingPage();
                loadNetData();
            }
        });
    }

    /**
     * 错误布局事件监听
     */
    private void setDataErrorClick(View v) {
        // This is the same reload flow for the error page, but it is private, so subclasses cannot
        // replace it the way they can the empty-page handler.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingPage();
                loadNetData();
            }
        });
    }

    /**
     * 重试布局事件监听
     */
    protected void setRetryEventClick(View v) {

    }

    /**
     * 初始化加载类
     */
    private class AppLoadingListener extends OnLoadingListener {
        @Override
        public void setRetryEvent(View retryView) {
            // The retry view gets only what setRetryEventClick adds, and the default adds no click
            // action.
            MyLazyFragment.this.setRetryEventClick(retryView);

        }//设置重试页面事件

        @Override
        public void setEmptyEvent(View dataEmptyView) {
            MyLazyFragment.this.setEmptyEventClick(dataEmptyView);
        }//设置空页面事件

        @Override
        public void setDataErrorEvent(View errorView) {
            MyLazyFragment.this.setDataErrorClick(errorView);
        }//设置异常监听

        @Override
        public int generateEmptyLayoutId() {
            // -1 from getEmptyLayoutId means there is no custom layout, so the listener's own
            // default id is used.
            int emptyId = getEmptyLayoutId();
            if (emptyId != -1) {
                return emptyId;
            }
            return super.generateEmptyLayoutId();
        }//获取自定义空页面

        @Override
        public int generateDataErrorLayoutId() {
            int errorId = getErrorLayoutId();
            if (errorId != -1) {
                return errorId;
            }
            return super.generateDataErrorLayoutId();
        }//获取自定义异常页面
    }

    /**
     * Returns -1 so the default empty layout is used; override it with a layout id to replace that
     * layout.
     */
    protected int getEmptyLayoutId() {
        return -1;
    }

    protected int getErrorLayoutId() {
        return -1;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, and the ButterKnife views are unbound after it.
        super.onDestroy();
        // 解绑 ButterKnife
        mButterKnife.unbind();
    }




    @Nullable
    public TitleBar getTitleBar() {
        // Returns the view only when getTitleBarId is positive and the view it finds is a
        // TitleBar; otherwise it returns null.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            return (TitleBar) findViewById(getTitleBarId());
        }
        return null;
    }

    /**
     * 显示短暂的吐司
     *
     * @param text
     */
    public void toast(String text) {
        ToastUtils.showMessageShort(text);
    }

    /**
     * 显示很长的吐司
     *
     * @param text
     */
    public void toastLong(String text) {
        ToastUtils.showMessageLong(text);
    }


    /**
     * 获取载入布局管理器
     */
    public LoadingManager getLoadManager() {
        // This is null until onViewCreated builds the manager, and it stays null when there is no
        // loading parent view.
        if (mLoadingLayout != null) {
            return mLoadingLayout;
        }
        return null;
    }

    /**
     * 显示载入页面
     */
    public void showLoadingPage() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
    }


    /**
     * 显示空页面
     */
    public void showEmptyPage(String message, boolean showbutton) {
        if (mLoadingLayout != null) {
            // A null or empty message is replaced by a default text before it reaches the manager.
            mLoadingLayout.showEmpty(TextUtils.isEmpty(message) ? "没用数据亲!" : message, showbutton);
        }
    }

    /**
     * 显示请求异常页面
     */
    public void showDataErrorPage(String message, boolean showbutton) {
        if (mLoadingLayout != null) {
            // Unlike the empty and retry pages, the error page passes its message through with no
            // default.
            mLoadingLayout.showDataError(message, showbutton);
        }
    }

    /**
     * 显示重试页面
     */
    public void showRetryPage(String message) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showRetry((TextUtils.isEmpty(message) ? "请重试亲!" : message));
        }
    }

    /**
     * 显示成功页面
     */
    public void showContentPage() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
    }

    /**
     * 显示载入对话框
     */
    public void showLoadingDialog() {
        LoadingDialog.showDialogForLoading(getActivity());
    }

    /**
     * 隐藏载入对话框
     */
    public void hideLoadingDialog() {
        LoadingDialog.cancelDialogForLoading();
    }


}
