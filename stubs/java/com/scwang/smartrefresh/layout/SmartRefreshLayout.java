// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): a vertical layout around a header
// and the content. A pull down (more than PULL_DP) while the content is at its top refreshes, showing
// the header until finishRefresh(); a pull up while the content is at its end loads more, unless
// finishLoadMoreWithNoMoreData() stopped it; finishRefresh() lifts that stop again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int PULL_DP = 40;
    private final int mTouchSlop;
    private final float mPullDistance;
    private float mDownY;
    private RefreshState mState = RefreshState.None;
    private boolean mNoMoreData;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showHeader(false);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mNoMoreData = false;
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            // The header disappears at once, where the library animates it back before the refresh
            // ends.
            showHeader(false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return (dy > mTouchSlop && !contentCanScroll(-1)) || (dy < -mTouchSlop && !contentCanScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Nothing moves during the drag; only the distance at release counts, where the
            // library drags the header and content with the finger.
            float dy = ev.getY() - mDownY;
            if (dy > mPullDistance && !contentCanScroll(-1)) {
                refresh();
            } else if (dy < -mPullDistance && !contentCanScroll(1)) {
                loadMore();
            }
        }
        return true;
    }

    private void refresh() {
        if (mState != RefreshState.None || mOnRefreshListener == null) {
            return;
        }
        mState = RefreshState.Refreshing;
        showHeader(true);
        mOnRefreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (mState != RefreshState.None || mNoMoreData || mOnLoadMoreListener == null) {
            return;
        }
        mState = RefreshState.Loading;
        mOnLoadMoreListener.onLoadMore(this);
    }

    /**
     * Only the first visible child that is not the header is asked, where the library looks for
     * the scrollable view inside the content.
     */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof MaterialHeader) && child.getVisibility() == VISIBLE) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }

    private void showHeader(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MaterialHeader) {
                getChildAt(i).setVisibility(show ? VISIBLE : GONE);
            }
        }
    }
}
