/*
 * Shows a paged list of bills not yet uploaded. It asks NotUploadPresenterImpl for pages and,
 * attached as its view, gets replies in returnNotUploadList and failures in showError. currentPage
 * and maxPages are shared by pull-to-refresh, load-more, tab visibility and activity results:
 * every reload sets currentPage to 1 and reopens load-more, and each load-more step raises it by
 * one. A reply for page 1 replaces the contents of notUploads, later pages append, and the adapter
 * chain built in initView reads that same list. Tapping upload on an item opens BillUploadActivity
 * for a result, which can trigger a reload.
 */
package cn.telvalix.saasdriver.bill.ui.tab;

import android.content.Context;
import android.content.Intent;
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
import cn.telvalix.saasdriver.bill.adapter.NotUploadDelegate;
import cn.telvalix.saasdriver.bill.bean.NotUploadBean;
import cn.telvalix.saasdriver.bill.ui.BillUploadActivity;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.impl.NotUploadPresenterImpl;
import cn.telvalix.saasdriver.bill.ui.tab.view.NotUploadModelView;
import cn.telvalix.saasdriver.huawei.cost.adapter.HWNotUploadDelegate;
import cn.telvalix.saasdriver.widge.StateButton;
import cn.telvalix.saasdriver.widge.loadsir.EmptyCallback;
import cn.telvalix.saasdriver.widge.loadsir.RetryCallback;
import cn.telvalix.saasdriver.widge.recyclerview.MultiItemTypeAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.wrapper.LoadMoreWrapper;

import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

public class NotUploadFragment extends BaseFragment implements NotUploadModelView {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private LinearLayoutManager linearLayoutManager;
    private MultiItemTypeAdapter<NotUploadBean.DataBean.ListBean> multiItemTypeAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Page last requested. It starts at 1, returns to 1 on every reload, rises by one per
     * load-more step and drops back by one when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest successful reply. Because it starts at 1, a load-more before any
     * reply finishes loading instead of asking for page 2.
     */
    private int maxPages = 1;
    /**
     * Backing list of the adapter built in initView. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged on the wrapper shows its current contents.
     */
    private List<NotUploadBean.DataBean.ListBean> notUploads = new ArrayList<>();
    private NotUploadPresenterImpl notUploadPresenter;
    private static final int REQUESTCODE = 123;  //点击上传按钮请求码

    /**
     * Stores customer_id and date in the fragment arguments under those keys, which Android keeps
     * when it recreates the fragment.
     */
    public static NotUploadFragment newInstance(int customer_id, String date) {
        NotUploadFragment notUploadFragment = new NotUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customer_id", customer_id);
        bundle.putString("date", date);
        notUploadFragment.setArguments(bundle);
        return notUploadFragment;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_not_upload;
    }

    @Override
    protected Object registerTarget() {
        return ll_root;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        notUploadPresenter = new NotUploadPresenterImpl();
        notUploadPresenter.attachView(this);
        // Asks for page 1 before the adapter chain below exists. returnNotUploadList calls
        // mLoadMoreWrapper, so the reply to this request must arrive after this method has built
        // it.
        notUploadPresenter.requestNotUploadList("list", currentPage);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the reply replaces the list instead of appending to it.
                currentPage = 1;
                mLoadMoreWrapper.notifyDataSetChanged();
                mLoadMoreWrapper.setLoadMoreDone(false, true);       //打开加载更多
                notUploadPresenter.requestNotUploadList("list", currentPage);
            }
        });

        // Builds the adapter chain once: a MultiItemTypeAdapter over notUploads with two item
        // delegates, wrapped for load-more and attached to the RecyclerView.
        if (mLoadMoreWrapper == null) {
            multiItemTypeAdapter = new MultiItemTypeAdapter<NotUploadBean.DataBean.ListBean>(getContext(), notUploads);
            NotUploadDelegate notUploadDelegate = new NotUploadDelegate(getContext());
            HWNotUploadDelegate hwNotUploadDelegate = new HWNotUploadDelegate(getContext());
            multiItemTypeAdapter.addItemViewDelegate(notUploadDelegate);
            multiItemTypeAdapter.addItemViewDelegate(hwNotUploadDelegate);
            // Only the NotUploadDelegate gets the upload click listener; the HWNotUploadDelegate
            // is registered without one here.
            notUploadDelegate.setAddBillClickListener(new NotUploadDelegate.AddBillClickListener() {
                @Override
                public void changeRoute(NotUploadBean.DataBean.ListBean route, int position) {
                    // Hands the tapped item's order, order-car and car ids, car number, and travel
                    // begin and end times to BillUploadActivity under the extra keys below.
                    Intent intent = new Intent(getActivity(), BillUploadActivity.class);
                    intent.putExtra("saas_order_id", route.getSaas_order_id());
                    intent.putExtra("saas_order_car_id", route.getSaas_order_car_id());
                    intent.putExtra("saas_car_id", route.getSaas_car_id());
                    intent.putExtra("carName", route.getCar_number());
                    intent.putExtra("begin_at", route.getTravel_begin_at());
                    intent.putExtra("end_at", route.getTravel_end_at());
                    //在当前页启动上传账单的Activity并请求成功的时候回调onActivityResult
                    startActivityForResult(intent, REQUESTCODE);
                }
            });
            mLoadMoreWrapper = getLoadMoreWrapper(multiItemTypeAdapter);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Creates the wrapper on the first call only; later calls return the existing one and ignore
     * the adapter passed in.
     */
    public LoadMoreWrapper getLoadMoreWrapper(MultiItemTypeAdapter multiItemTypeAdapter) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(multiItemTypeAdapter);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With maxPages 3, pages 1 and 2 go on to ask for the next page. At page 3 or
                    // beyond, setLoadMoreDone gets true, the opposite of the false passed on every
                    // reload.
                    if (currentPage == maxPages || currentPage > maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        // Raised before the request so that returnNotUploadList sees a page above
                        // 1 and appends; showError lowers it again if the request fails.
                        currentPage = currentPage + 1;
                        notUploadPresenter.requestNotUploadList("list", currentPage);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The list is reloaded from page 1, with load-more reopened, each time the tab becomes
        // visible. The presenter stays null until initView has run.
        if (isVisible && notUploadPresenter != null) {
            currentPage = 1;
            mLoadMoreWrapper.setLoadMoreDone(false, true);
            notUploadPresenter.requestNotUploadList("list", currentPage);
        }
    }

    @Override
    public void showLoading(String msg) {
        // The pull-to-refresh spinner doubles as the loading indicator; the null check covers
        // calls while the bound layout is not set.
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
    public void returnNotUploadList(NotUploadBean notUploadBean) {
        // A reply whose status code is not 200 leaves the list, the page count and the displayed
        // page unchanged, and gives back a load-more page.
        if (notUploadBean.getStatus_code() == 200) {
            // Taken from every successful reply, so the page limit can grow or shrink between
            // pages.
            maxPages = notUploadBean.getData().getPages();
            if (currentPage == 1) {
                notUploads.clear();
                notUploads.addAll(notUploadBean.getData().getList());
            } else {
                notUploads.addAll(notUploadBean.getData().getList());
            }
            // Only a list that is still empty after this reply shows the empty page. Page 1 with
            // no items does, while an empty page 2 after ten items on page 1 keeps showing the
            // ten. The reply's data and list are read without null checks, so a status 200 reply
            // must carry both.
            if (notUploads.size() == 0 && notUploadBean.getData().getList().size() == 0) {
                // Copied into a final local so the Transport below can use the server's message
                // when it sets up the empty view.
                final String msg = notUploadBean.getData().getEmpty_list_message();
                // Dresses the empty view for this screen: the bill icon, the server's message, the
                // add button hidden, and a touch listener on its root.
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView message = view.findViewById(R.id.message_info);
                        ImageView messageIcon = view.findViewById(R.id.message_icon);
                        messageIcon.setImageResource(R.mipmap.empty_bill);
                        message.setText(msg);
                        StateButton btnAdd = view.findViewById(R.id.btn_add);
                        btnAdd.setVisibility(View.GONE);
                        view.findViewById(R.id.ll_root).setOnTouchListener(new GestureListener());
                    }
                });
                showPageEmpty();
            } else {
                showPageContent();
            }
            // Runs for both the empty and the content case, so the list redraws with its new
            // contents either way.
            mLoadMoreWrapper.notifyDataSetChanged();
        } else if (currentPage > 1) {
            // A failed load-more gives its page back, so the next one asks for it again.
            currentPage--;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Gives a failed load-more page back: if page 3 fails, currentPage drops to 2 and the next
        // load-more asks for 3 again. A failed page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void showPageEmpty() {
        // mLoadService comes from BaseFragment; each page-state method here does nothing while it
        // is null.
        if (mLoadService != null) {

            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showException(String message) {


    }

    @Override
    public void showNetError() {

    }

    /**
     * Tracks a vertical swipe on the empty view's root from the down position and the last move
     * position, both in that view's own coordinates.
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
                    // At release, vertical travel above 25 pixels counts as a swipe, downward when
                    // it ends lower than it began. For example, from y 10 to y 40 is 30 pixels
                    // down.
                    if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                        //向下滑动
                        Log.i("aaaaaa", "sssss");
                    } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                        //向上滑动
                    }
                    break;
                default:
                    break;
            }
            // Returning true consumes every event, ACTION_DOWN included, which Android needs in
            // order to keep delivering the MOVE and UP events of the same gesture to this
            // listener.
            return true;
        }
    }

    @Override
    public void showPageError() {
        if (mLoadService != null) {
            mLoadService.showCallback(RetryCallback.class);
        }
    }

    @Override
    public void showPageContent() {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for result code 111 from the screen started with REQUESTCODE. It
        // reloads from page 1, as a refresh does.
        if (REQUESTCODE == requestCode && resultCode == 111 && notUploadPresenter != null) {
            currentPage = 1;
            mLoadMoreWrapper.setLoadMoreDone(false, true);
            notUploadPresenter.requestNotUploadList("list", currentPage);
        }
    }
}
