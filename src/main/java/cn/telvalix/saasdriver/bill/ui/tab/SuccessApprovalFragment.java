/*
 * Shows a paged list of approval records with pull-to-refresh, load-more paging and an empty
 * state, filled from a presenter that reports back through returnSuccessApprovalList. initView
 * attaches the presenter, asks for page 1 and wraps a two-delegate adapter in a single
 * LoadMoreWrapper. Pull-to-refresh, becoming visible and the load-more listener all send requests
 * using the shared currentPage, while the reply and error callbacks read and correct it. Replies
 * for page 1 replace the shared list and later pages append to it, so the wrapper is notified
 * after each merge. When nothing is listed, the empty layout shows the server's message and
 * swallows touches.
 */
package cn.telvalix.saasdriver.bill.ui.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.base.BaseFragment;
import cn.telvalix.saasdriver.bill.adapter.SuccessApprovalDelegate;
import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.impl.SuccessApprovalPresenterImpl;
import cn.telvalix.saasdriver.bill.ui.tab.view.SuccessApprovalModelView;
import cn.telvalix.saasdriver.huawei.cost.adapter.HWSuccessApprovalDelegate;
import cn.telvalix.saasdriver.widge.StateButton;
import cn.telvalix.saasdriver.widge.loadsir.EmptyCallback;
import cn.telvalix.saasdriver.widge.loadsir.RetryCallback;
import cn.telvalix.saasdriver.widge.recyclerview.MultiItemTypeAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.wrapper.LoadMoreWrapper;

import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

public class SuccessApprovalFragment extends BaseFragment implements SuccessApprovalModelView {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private LoadMoreWrapper mLoadMoreWrapper;
    private MultiItemTypeAdapter<SuccessApprovalBean.Data.ListBean> multiItemTypeAdapter;
    private SuccessApprovalPresenterImpl successApprovalPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page last requested; the load-more listener raises it before asking, and a failed
     * request lowers it again, so it names the page the list has reached.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest successful reply; starting at 1 means a load-more before any
     * reply stops instead of asking for page 2.
     */
    private int maxPages = 1;
    /**
     * Backing list handed to the adapter; page 1 replies replace its contents and later pages
     * append to it.
     */
    private List<SuccessApprovalBean.Data.ListBean> successApprovalBeans = new ArrayList<>();
    /**
     * Sent as the list type with every request from this fragment.
     */
    private int type = 2;

    private final static int REQUESTCODE = 123;

    /**
     * Puts the customer id and date into the argument bundle, which Android keeps when it
     * re-creates the fragment.
     */
    public static SuccessApprovalFragment newInstance(int customerId, String date) {
        SuccessApprovalFragment fragment = new SuccessApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customer_id", customerId);
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_success_approval;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        successApprovalPresenter = new SuccessApprovalPresenterImpl();
        successApprovalPresenter.attachView(this);
        // Loads page 1 as soon as the views are bound; the reply arrives through
        // returnSuccessApprovalList.
        successApprovalPresenter.requestSuccessApprovalList("query", type, currentPage);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and re-arms load-more, so a list that had
                // reached its last page can page again after the reload.
                currentPage = 1;
                mLoadMoreWrapper.notifyDataSetChanged();
                mLoadMoreWrapper.setLoadMoreDone(false,true);
                successApprovalPresenter.requestSuccessApprovalList("query", type, currentPage);
            }
        });
        // Builds the adapter only once, so a later run of initView does not create a second
        // wrapper.
        if (mLoadMoreWrapper == null) {
            multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), successApprovalBeans);
            SuccessApprovalDelegate successApprovalDelegate = new SuccessApprovalDelegate(getContext());
            HWSuccessApprovalDelegate hwSuccessApprovalDelegate = new HWSuccessApprovalDelegate(getContext());
            multiItemTypeAdapter.addItemViewDelegate(successApprovalDelegate);
            multiItemTypeAdapter.addItemViewDelegate(hwSuccessApprovalDelegate);
            mLoadMoreWrapper = getLoadMoreWrapper(multiItemTypeAdapter);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Returns the single wrapper, creating it around the given adapter on the first call and
     * attaching the paging listener; later calls ignore the argument.
     */
    public LoadMoreWrapper getLoadMoreWrapper(MultiItemTypeAdapter adapter) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(adapter);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With maxPages 3, calls at pages 1 and 2 request pages 2 and 3, and the call
                    // at page 3 marks loading done; if currentPage is above maxPages, as after a
                    // reply reporting 0 pages, loading is also marked done.
                    if (currentPage == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true,true);
                    } else if (currentPage <= maxPages) {
                        currentPage++;
                        successApprovalPresenter.requestSuccessApprovalList("query", type, currentPage);
                    } else {
                        mLoadMoreWrapper.setLoadMoreDone(true,true);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The presenter check skips visibility changes that arrive before initView; after that,
        // each time the tab becomes visible the list reloads from page 1.
        if (isVisible && successApprovalPresenter != null) {
            //刷新数据
            currentPage = 1;
            mLoadMoreWrapper.setLoadMoreDone(false,true);
            successApprovalPresenter.requestSuccessApprovalList("query", type, currentPage);
        }
    }

    @Override
    public void showLoading(String message) {
        // Null checks cover calls made while the views are not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void returnSuccessApprovalList(SuccessApprovalBean successApprovalBean) {
        // A response with any other status code leaves the list, page count and view state
        // unchanged, and gives back a load-more page.
        if (successApprovalBean.getStatus_code() == 200) {
            // Stored before merging so the next load-more compares against the newest page count.
            maxPages = successApprovalBean.getData().getPages();
            if (currentPage == 1) {
                successApprovalBeans.clear();
                successApprovalBeans.addAll(successApprovalBean.getData().getList());
            } else {
                successApprovalBeans.addAll(successApprovalBean.getData().getList());
            }
            // The merged list is empty only when no page so far has returned rows; the server's
            // empty-list message is then shown instead of the list.
            if(successApprovalBeans.size()==0&&successApprovalBean.getData().getList().size()==0){
                // Held in a final local so the anonymous Transport can read it.
                final String msg = successApprovalBean.getData().getEmpty_list_message();
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        // The Transport fills the empty layout with the fixed empty icon and the
                        // server message, and hides its add button.
                        TextView message_info = view.findViewById(R.id.message_info);
                        ImageView message_icon = view.findViewById(R.id.message_icon);
                        message_icon.setImageResource(R.mipmap.empty_bill);
                        message_info.setText(msg);
                        //点击空布局时，防止事件穿透
                        StateButton stateButton = view.findViewById(R.id.btn_add);
                        stateButton.setVisibility(View.GONE);
                        LinearLayout ll_root = view.findViewById(R.id.ll_root);
                        // GestureListener returns true from onTouch, so the root consumes each
                        // touch it receives.
                        ll_root.setOnTouchListener(new GestureListener());
                    }
                });
                showPageEmpty();
            }else{
                showPageContent();
            }
            // Runs for empty and filled results alike, keeping the wrapper in step with the list.
            mLoadMoreWrapper.notifyDataSetChanged();
        } else if (currentPage > 1) {
            // A failed load-more gives its page back, so the next one asks for it again.
            currentPage--;
        }
    }

    @Override
    public void showError(String message) {
        // Undoes the increment made by the load-more listener, so the next load-more asks for the
        // same page again; a failed page-1 load stays on page 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void showException(String message) {

    }


    @Override
    public void showPageEmpty() {
        if(mLoadService!=null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showPageError() {
        if(mLoadService!=null) {
            mLoadService.showCallback(RetryCallback.class);
        }
    }

    @Override
    public void showPageContent() {
        if(mLoadService!=null) {
            mLoadService.showSuccess();
        }
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    protected Object registerTarget() {
        // The recycler view is the target the base class uses for its load-state layouts, since
        // useLoadSir returns true.
        return mRecycleView;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Consumes touches on the empty layout and compares vertical positions between press and
     * release.
     */
    private class GestureListener implements View.OnTouchListener {
        private float mPosX;
        private float mPosY;
        private float mCurPosX;
        private float mCurPosY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    mPosX = event.getX();

                    mPosY = event.getY();

                    break;

                case MotionEvent.ACTION_MOVE:

                    mCurPosX = event.getX();

                    mCurPosY = event.getY();

                    break;

                case MotionEvent.ACTION_UP:


                    // A swipe counts when the vertical move exceeds 25 pixels: press at y 100 and
                    // last move at y 140 gives 40, a downward swipe; 140 to 100 gives -40, an
                    // upward one.
                    if (mCurPosY - mPosY > 0

                            && (Math.abs(mCurPosY - mPosY) > 25)) {

                        //向下滑动

                        Log.i("aaaaaa","sssss");

                    } else if (mCurPosY - mPosY < 0

                            && (Math.abs(mCurPosY - mPosY) > 25)) {
                        //向上滑动
                    }
                    break;

                case MotionEvent.ACTION_OUTSIDE:

                    break;

            }

            // Returning true claims every event, including actions the switch does not list.
            return true;
        }
    }
}
