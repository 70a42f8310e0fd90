/*
 * Wraps an existing view in place inside a FrameLayout that also holds four status pages, then
 * switches which single child is visible. The screen supplies the empty and data-error layouts and
 * the button actions through OnLoadingListener; the loading and retry pages use fixed layouts.
 */
package cn.telvalix.saasdriver.huawei.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.telvalix.saasdriver.R;

/**
 * Puts a view in a frame with a loading, an empty, a retry and a data-error page, and shows one of
 * them or the view itself.
 */
public class LoadingManager {
    private final View mContent;
    private final View mLoading;
    private final View mEmpty;
    private final View mRetry;
    private final View mDataError;

    private LoadingManager(View content, OnLoadingListener listener) {
        mContent = content;
        // content must already sit in a ViewGroup; a view with no parent fails here.
        ViewGroup parent = (ViewGroup) content.getParent();
        FrameLayout frame = new FrameLayout(content.getContext());
        // The index is read before removal so the frame takes the content's slot and layout
        // params, leaving the parent's layout unchanged.
        int index = parent.indexOfChild(content);
        parent.removeView(content);
        parent.addView(frame, index, content.getLayoutParams());
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(content.getContext());
        mLoading = inflater.inflate(R.layout.hw_page_loading, frame, false);
        mEmpty = inflater.inflate(listener.generateEmptyLayoutId(), frame, false);
        mRetry = inflater.inflate(R.layout.hw_page_message, frame, false);
        mDataError = inflater.inflate(listener.generateDataErrorLayoutId(), frame, false);
        // Pages are added after the content and start GONE, so the content shows until a show
        // call, and a visible page draws over it.
        for (View page : new View[]{mLoading, mEmpty, mRetry, mDataError}) {
            page.setVisibility(View.GONE);
            frame.addView(page);
        }
        // Every page layout must contain btn_page_action and tv_page_message, since the listener
        // and withMessage look both up without a null check.
        listener.setEmptyEvent(mEmpty.findViewById(R.id.btn_page_action));
        listener.setRetryEvent(mRetry.findViewById(R.id.btn_page_action));
        listener.setDataErrorEvent(mDataError.findViewById(R.id.btn_page_action));
    }

    public static LoadingManager create(View content, OnLoadingListener listener) {
        return new LoadingManager(content, listener);
    }

    public void showLoading() {
        show(mLoading);
    }

    public void showContent() {
        show(mContent);
    }

    public void showEmpty(String message, boolean showButton) {
        show(withMessage(mEmpty, message, showButton));
    }

    public void showDataError(String message, boolean showButton) {
        show(withMessage(mDataError, message, showButton));
    }

    public void showRetry(String message) {
        show(withMessage(mRetry, message, true));
    }

    private static View withMessage(View page, String message, boolean showButton) {
        ((TextView) page.findViewById(R.id.tv_page_message)).setText(message);
        page.findViewById(R.id.btn_page_action).setVisibility(showButton ? View.VISIBLE : View.GONE);
        return page;
    }

    private void show(View page) {
        for (View view : new View[]{mContent, mLoading, mEmpty, mRetry, mDataError}) {
            // Exactly one of the five views stays visible: showEmpty("No tasks", false) sets the
            // text, hides the button, shows the empty page and hides the content and the other
            // three pages.
            view.setVisibility(view == page ? View.VISIBLE : View.GONE);
        }
    }
}
