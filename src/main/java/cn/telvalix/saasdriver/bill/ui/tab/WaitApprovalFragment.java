/*
 * Shows a paged list of approval records with pull-to-refresh, load-more paging and an empty
 * state, filled from a presenter that reports back through returnWaitApprovalList. Every request
 * uses the shared currentPage: initView asks for page 1 and the load-more listener advances it.
 * Pull-to-refresh, becoming visible, a returning edit screen and an EventBus message each reset it
 * to 1 and reload. Page 1 replies replace the shared list, later pages append, and failed
 * load-more requests step the page back. Row edits open BillDetailModifyActivity for a result, and
 * the fragment stays registered on the default EventBus from initView until onDestroy.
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
import cn.telvalix.saasdriver.bill.adapter.WaiteApprovalDelegate;
import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;
import cn.telvalix.saasdriver.bill.eventbus.EventMessage;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailModifyActivity;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.impl.WaitApprovalPresenterImpl;
import cn.telvalix.saasdriver.bill.ui.tab.view.WaitApprovalModelView;
import cn.telvalix.saasdriver.huawei.cost.adapter.HWWaiteApprovalDelegate;
import cn.telvalix.saasdriver.widge.StateButton;
import cn.telvalix.saasdriver.widge.loadsir.EmptyCallback;
import cn.telvalix.saasdriver.widge.loadsir.RetryCallback;
import cn.telvalix.saasdriver.widge.recyclerview.MultiItemTypeAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.wrapper.LoadMoreWrapper;

import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitApprovalFragment extends BaseFragment implements WaitApprovalModelView {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private LoadMoreWrapper mLoadMoreWrapper;
    private MultiItemTypeAdapter<WaitApprovalBean.Data.ListBean> multiItemTypeAdapter;
    private WaitApprovalPresenterImpl waitApprovalPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page last requested; raised before each load-more request and lowered again when
     * that request fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest successful reply; starting at 1 makes a load-more before any
     * reply stop rather than ask for page 2.
     */
    private int maxPages = 1;
    /**
     * Backing list handed to the adapter; replaced on page 1 and appended to on later pages.
     */
    private List<WaitApprovalBean.Data.ListBean> waitApprovalBeans = new ArrayList<>();
    /**
     * Sent as the list type with every request from this fragment.
     */
    private int type=1;

    /**
     * Request code for the edit screen; onActivityResult reloads only for this code.
     */
    private final static int REQUESTCODE=123;

    /**
     * Puts the customer id and date into the argument bundle, which Android keeps when it
     * re-creates the fragment.
     */
    public static WaitApprovalFragment newInstance(int customerId,String date){
        WaitApprovalFragment waitApprovalFragment = new WaitApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customer_id",customerId);
        bundle.putString("date",date);
        waitApprovalFragment.setArguments(bundle);
        return waitApprovalFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wait_approval;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the pair must stay matched, as the
        // default bus holds a reference to this fragment while it is registered.
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        waitApprovalPresenter = new WaitApprovalPresenterImpl();
        waitApprovalPresenter.attachView(this);
        // Loads page 1 as soon as the views are bound; the reply arrives through
        // returnWaitApprovalList.
        waitApprovalPresenter.requestWaitApprovalList("query", type, currentPage);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and re-arms load-more, so a list that had
                // reached its last page can page again.
                currentPage = 1;
                mLoadMoreWrapper.notifyDataSetChanged();
                mLoadMoreWrapper.setLoadMoreDone(false,true);
                waitApprovalPresenter.requestWaitApprovalList("query", type, currentPage);
            }
        });
        // Builds the adapter once, so a later run of initView does not create a second wrapper.
        if (mLoadMoreWrapper == null) {
            multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(),waitApprovalBeans);
            WaiteApprovalDelegate waiteApprovalDelegate = new WaiteApprovalDelegate(getContext());
            HWWaiteApprovalDelegate hwWaiteApprovalDelegate = new HWWaiteApprovalDelegate(getContext());
            multiItemTypeAdapter.addItemViewDelegate(waiteApprovalDelegate);
            multiItemTypeAdapter.addItemViewDelegate(hwWaiteApprovalDelegate);
            // An edit tap on a row opens the modify screen with the row's fee id as "bill_id"; its
            // result returns to onActivityResult under REQUESTCODE.
            waiteApprovalDelegate.setModifyBillClickListener(new WaiteApprovalDelegate.ModifyBillClickListener() {
                @Override
                public void modifyBill(WaitApprovalBean.Data.ListBean bean,int position) {
                   Intent intent = new Intent(getActivity(), BillDetailModifyActivity.class);
                   intent.putExtra("bill_id",bean.getFee_id());
                   startActivityForResult(intent,REQUESTCODE);
                }
            });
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
                    // With maxPages 2, the call at page 1 requests page 2 and the call at page 2
                    // marks loading done; if currentPage is above maxPages, as after a reply
                    // reporting 0 pages, loading is also marked done.
                    if (currentPage == maxPages) {//停止加载
                        mLoadMoreWrapper.setLoadMoreDone(true,true);
                    } else if (currentPage <= maxPages) {
                        currentPage++;
                        waitApprovalPresenter.requestWaitApprovalList("query", type, currentPage);
                    } else {//停止加载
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
        if (isVisible && waitApprovalPresenter != null) {
            //刷新数据
            currentPage = 1;
            mLoadMoreWrapper.setLoadMoreDone(false,true);
            waitApprovalPresenter.requestWaitApprovalList("query", type, currentPage);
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
    public void returnWaitApprovalList(WaitApprovalBean waitApprovalBean) {
        // A response with any other status code leaves the list, page count and view state
        // unchanged, and gives back a load-more page.
        if (waitApprovalBean.getStatus_code() == 200) {
            // Stored before merging so the next load-more compares against the newest page count.
            maxPages = waitApprovalBean.getData().getPages();
            if (currentPage == 1){
                waitApprovalBeans.clear();
                waitApprovalBeans.addAll(waitApprovalBean.getData().getList());
            } else {
                waitApprovalBeans.addAll(waitApprovalBean.getData().getList());
            }
            // The merged list is empty only when no page so far has returned rows; the server's
            // empty-list message is then shown.
            if(waitApprovalBeans.size()==0&&waitApprovalBean.getData().getList().size()==0){
                // Held in a final local so the anonymous Transport can read it.
                final String msg = waitApprovalBean.getData().getEmpty_list_message();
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
                        LinearLayout ll_root= view.findViewById(R.id.ll_root);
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
        // The root layout, rather than the recycler view, is the target the base class uses for
        // its load-state layouts, so empty and retry states stand in for the whole root.
        return ll_root;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the edit screen returns result code 111 for REQUESTCODE;
        // any other result leaves the list and page as they are.
        if(requestCode==REQUESTCODE&&resultCode==111&&waitApprovalPresenter!=null){
            currentPage = 1;
            mLoadMoreWrapper.setLoadMoreDone(false,true);
            waitApprovalPresenter.requestWaitApprovalList("query", type, currentPage);
        }
    }

    /**
     * Delivered on the main thread, so the wrapper can be touched directly; only events with
     * success code 200 reload, and the presenter check skips events that arrive before initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        //刷新
        if(event.getSuccess_code()==200&&waitApprovalPresenter!=null){
            currentPage = 1;
            mLoadMoreWrapper.setLoadMoreDone(false,true);
            waitApprovalPresenter.requestWaitApprovalList("query", type, currentPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration made in initView.
        EventBus.getDefault().unregister(this);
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
