package cn.telvalix.saasdriver.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * Page template: the layout of getLayoutResource() is inflated and bound once per instance, the
 * view of registerTarget() is handed to LoadSir when useLoadSir(), then initView(Bundle) runs. A
 * pager detaching and re-attaching the page gets the same view back. onFragmentVisibleChange
 * follows setUserVisibleHint once the view exists (the first load is initView's).
 */
public abstract class BaseFragment extends Fragment {
    protected LoadService mLoadService;
    private View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            if (useLoadSir()) {
                Object target = registerTarget();
                mLoadService = LoadSir.getDefault().register(target, null);
                if (target == rootView) {
                    rootView = mLoadService.getLoadLayout();
                }
            }
            initView(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract boolean useLoadSir();

    /** The view LoadSir's pages replace; may be the layout's root. */
    protected abstract Object registerTarget();

    protected abstract View getLoadingTargetView();

    protected abstract void onFragmentVisibleChange(boolean isVisible);
}
