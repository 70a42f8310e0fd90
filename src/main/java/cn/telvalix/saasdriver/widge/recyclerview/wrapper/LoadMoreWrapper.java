package cn.telvalix.saasdriver.widge.recyclerview.wrapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Wraps an adapter and adds a footer row after its items (only while it has items). Each time the
 * footer is bound and loading is not done, the OnLoadMoreListener is asked for more; once done, the
 * footer shows the no-more text instead.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private Context mContext;
    private View mFooter;
    private boolean mLoadMoreDone;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /** The footer (progress and "加载中…"/no-more text) is inflated with this context. */
    public LoadMoreWrapper<T> setLoadMoreView(Context context, View loadMoreView) {
        mContext = context;
        return this;
    }

    /** done stops the requests until it is set back to false, and the footer shows the no-more text. */
    public void setLoadMoreDone(boolean done, boolean showNoMore) {
        mLoadMoreDone = done;
        if (mFooter != null) {
            showFooterState(mFooter);
        }
    }

    public LoadMoreWrapper<T> setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        return this;
    }

    private boolean hasFooter(int position) {
        return mInnerAdapter.getItemCount() > 0 && position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter(position) ? TYPE_LOAD_MORE : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            Context context = mContext != null ? mContext : parent.getContext();
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_LOAD_MORE) {
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        mFooter = holder.itemView;
        showFooterState(mFooter);
        if (!mLoadMoreDone && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMoreRequested();
        }
    }

    private void showFooterState(View footer) {
        footer.findViewById(R.id.load_more_progress).setVisibility(mLoadMoreDone ? View.GONE : View.VISIBLE);
        ((TextView) footer.findViewById(R.id.load_more_text)).setText(mLoadMoreDone ? R.string.load_more_done : R.string.load_more_loading);
    }

    @Override
    public int getItemCount() {
        int count = mInnerAdapter.getItemCount();
        return count > 0 ? count + 1 : 0;
    }
}
