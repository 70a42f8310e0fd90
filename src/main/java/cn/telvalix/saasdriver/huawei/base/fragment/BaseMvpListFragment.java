/*
 * A base list screen for the MVP layer. It creates and attaches its presenter, puts the subclass
 * adapter on a vertical RecyclerView and drives paging through SmartRefreshLayout. Pull-to-refresh
 * resets currentPage to 1, and load-more advances it up to maxPages; each then calls loadNetData.
 * The presenter reports back through setMaxPages and returnList, which replace or extend dataList
 * and close the matching spinner.
 */
package cn.telvalix.saasdriver.huawei.base.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.base.mvp.IMvpLoadMoreView;
import cn.telvalix.saasdriver.huawei.base.mvp.MvpListPresenter;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.recyclerview.MultiItemTypeAdapter;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpListFragment<T, P extends MvpListPresenter> extends MyLazyFragment implements IMvpLoadMoreView<T> {
    @BindView(R.id.headerView)
    protected MaterialHeader headerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvCarList)
    protected RecyclerView rvCarList;
    /**
     * Items from all loaded pages; page 1 replaces them and later pages are appended.
     */
    protected List<T> dataList = new ArrayList<>();
    /**
     * The 1-based page last requested; the refresh and load-more listeners set it before each
     * loadNetData call.
     */
    protected int currentPage = 1;
    /**
     * The page count from the first page's response; it stays 1 until setMaxPages is called.
     */
    protected int maxPages = 1;
    private P mPresenter;

    @Override
    protected void initFragment() {
        // Attach and start run before super.initFragment, so the presenter is ready before the
        // base class goes on with its setup.
        mPresenter = createPresenter();
        mPresenter.attach(this);
        mPresenter.start();
        super.initFragment();
    }

    protected abstract P createPresenter();

    @Override
    protected void initView() {
        headerView.setColorSchemeColors(Color.parseColor("#0DB592"));
        initAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over from page 1; resetNoMoreData turns load-more back on after
                // an earlier last page turned it off.
                currentPage = 1;
                refreshLayout.resetNoMoreData();
                loadNetData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With maxPages 3, this requests page 3 from page 2; at page 3 it ends loading
                // with no more data.
                if (currentPage >= maxPages) {
                    //将不会再次触发加载更多事件
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    loadNetData();
                }
            }
        });
    }

    private void initAdapter() {
        rvCarList.setLayoutManager(new LinearLayoutManager(getContext()));
        // getAdapter must return this same instance every time, because returnList notifies
        // whatever adapter it returns.
        rvCarList.setAdapter(getAdapter());

    }

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detach runs before super.onDestroy, which unbinds the ButterKnife views.
            mPresenter.detach();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showMessageShort(message);
    }

    @Override
    public void showDialogLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideDialogLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingPage();

    }

    @Override
    public void showContent() {
        super.showContentPage();
    }

    @Override
    public void showEmpty(String message, boolean showButton, String imageRes) {
        showEmptyPage(TextUtils.isEmpty(message) ? "该页面没用数据" : message, showButton);
    }

    @Override
    public void showError(String errorMessage, boolean showButton, String imageRes) {
        // A failed refresh or load-more ends its spinner. currentPage keeps the failed page, which
        // the error page's retry loads again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showDataErrorPage(errorMessage, showButton);
    }

    @Override
    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    @Override
    public void returnList(List<T> data) {
        showContent();
        // Worked case with maxPages 3: page 1 replaces the list and ends the refresh, page 2
        // appends and ends load-more, page 3 appends and marks no more data, and a page past 3
        // appends nothing.
        if (currentPage == 1) {
            dataList.clear();
            dataList.addAll(data);
            refreshLayout.finishRefresh();
            // With a single page, load-more is shut off right after the refresh.
            if (currentPage == maxPages) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (currentPage < maxPages) {
                dataList.addAll(data);
                refreshLayout.finishLoadMore();
            } else if (currentPage == maxPages) {
                dataList.addAll(data);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
        getAdapter().notifyDataSetChanged();
    }
}
