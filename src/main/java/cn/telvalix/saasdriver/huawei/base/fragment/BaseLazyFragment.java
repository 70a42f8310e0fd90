package cn.telvalix.saasdriver.huawei.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page template: the layout of getLayoutId() is inflated once per instance (a pager re-attaching
 * the page gets the same view back) and initFragment(), which runs initView() and initData(),
 * follows once the view exists. loadNetData() runs when the page is first resumed while visible
 * to the user.
 */
public abstract class BaseLazyFragment extends Fragment {
    private View mRootView;
    private boolean mInitialized;
    private boolean mLoaded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mInitialized) {
            mInitialized = true;
            initFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            loadNetData();
        }
    }

    protected void initFragment() {
        initView();
        initData();
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    /** The id of the layout's TitleBar, or 0 for none. */
    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();

    /** The view that the loading, empty and error pages cover, or null for none. */
    protected abstract View getLoadingParentView();

    protected abstract void loadNetData();
}
