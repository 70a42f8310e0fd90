// Stand-in for LoadSir 1.3 (com.kingja.loadsir): shows a registered target or one of the state
// pages in its place.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts the target into a FrameLayout at the target's old index in its parent, with the target's
 * layout parameters. Each state page is inflated once per callback class and kept as a hidden
 * child. Showing a view makes only that child visible and hides the others.
 */
public class LoadService<T> {
    private final View mContent;
    private final FrameLayout mLoadLayout;
    private final List<Callback> mCallbacks;
    private final Map<Class<? extends Callback>, View> mPages = new HashMap<>();

    LoadService(View target, List<Callback> callbacks) {
        mContent = target;
        mCallbacks = callbacks;
        mLoadLayout = new FrameLayout(mContent.getContext());
        ViewGroup parent = (ViewGroup) mContent.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mContent);
            ViewGroup.LayoutParams params = mContent.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mLoadLayout, index, params);
        }
        mLoadLayout.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The container that now holds the target; return it as the root view when the target had no parent. */
    public FrameLayout getLoadLayout() {
        return mLoadLayout;
    }

    public void showSuccess() {
        show(mContent);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(page(callback));
    }

    /** Hands the state page's view (made now if needed) to transport. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(mContent.getContext(), page(callback));
        return this;
    }

    private void show(View view) {
        for (int i = 0; i < mLoadLayout.getChildCount(); i++) {
            View child = mLoadLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }

    private View page(Class<? extends Callback> type) {
        View page = mPages.get(type);
        if (page != null) {
            return page;
        }
        for (Callback callback : mCallbacks) {
            if (callback.getClass() == type) {
                Context context = mContent.getContext();
                page = callback.obtainRootView(context);
                page.setVisibility(View.GONE);
                mLoadLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mPages.put(type, page);
                return page;
            }
        }
        throw new IllegalArgumentException("The Callback (" + type.getName() + ") is not added to LoadSir");
    }
}
