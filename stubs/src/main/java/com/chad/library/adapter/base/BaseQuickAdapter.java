// Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (not served by the registry here).
// Written from the app's calls: binds each item into its layout through convert(), with an optional
// header row first, an empty view when there is no data, a load-more footer for paging and item /
// long / child click listeners (positions are indexes into getData()).
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library's adapter, this stub has no footer views and no item animations; the only
 * extra rows are the header, the empty view and the load-more row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x111;
    public static final int LOADING_VIEW = 0x222;
    public static final int EMPTY_VIEW = 0x555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private MultiTypeDelegate<T> multiTypeDelegate;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private LoadMoreView loadMoreView;
    private int loadStatus = LoadMoreView.STATUS_DEFAULT;
    private boolean loadMoreEnable;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Replaces the list (kept by reference) and starts paging afresh. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
            setStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        if (start == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    // ---- header / empty view ----

    public int addHeaderView(View header) {
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) notifyItemInserted(0);
        return headerLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        if (mData.isEmpty()) notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyLayout == null || emptyLayout.getChildCount() == 0 ? null : emptyLayout.getChildAt(0);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : ((BaseViewHolder) holder).getView(viewId);
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && getEmptyView() != null;
    }

    private static void detach(View v) {
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v);
    }

    // ---- view types ----

    public void setMultiTypeDelegate(MultiTypeDelegate<T> delegate) {
        multiTypeDelegate = delegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    protected int getDefItemViewType(int position) {
        return multiTypeDelegate != null ? multiTypeDelegate.getDefItemViewType(mData, position) : 0;
    }

    /** The item layout for a data view type. */
    protected int getLayoutId(int viewType) {
        return multiTypeDelegate != null ? multiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
    }

    @Override
    public int getItemCount() {
        // When the data is empty and an empty view is set, the header row stays above the empty
        // view here. The library by default shows only the empty view unless
        // setHeaderAndEmpty(true) was called.
        if (showsEmpty()) return getHeaderLayoutCount() + 1;
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) return HEADER_VIEW;
        if (showsEmpty()) return EMPTY_VIEW;
        int index = position - header;
        return index < mData.size() ? getDefItemViewType(index) : LOADING_VIEW;
    }

    private static boolean isSpecial(int viewType) {
        return viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = headerLayout;
                break;
            case EMPTY_VIEW:
                view = emptyLayout;
                break;
            case LOADING_VIEW:
                // With no LoadMoreView set, the footer here is a blank View that shows no load
                // state. The library starts with a SimpleLoadMoreView that shows loading, failed
                // and end views.
                view = loadMoreView == null ? new View(mContext)
                        : mLayoutInflater.inflate(loadMoreView.getLayoutId(), parent, false);
                view.setOnClickListener(v -> {
                    if (loadStatus == LoadMoreView.STATUS_FAIL) {
                        setStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyLoadMoreRow();
                    }
                });
                break;
            default:
                view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        }
        detach(view);
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            if (loadMoreView != null) loadMoreView.convert(holder);
            autoLoadMore();
            return;
        }
        if (type == HEADER_VIEW || type == EMPTY_VIEW) return;
        bindClicks(holder);
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    private void bindClicks(K holder) {
        View item = holder.itemView;
        if (onItemClickListener != null) {
            item.setOnClickListener(v -> {
                int pos = dataPosition(holder);
                if (pos >= 0 && onItemClickListener != null) onItemClickListener.onItemClick(this, v, pos);
            });
        }
        if (onItemLongClickListener != null) {
            item.setOnLongClickListener(v -> {
                int pos = dataPosition(holder);
                return pos >= 0 && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(this, v, pos);
            });
        }
    }

    private int dataPosition(K holder) {
        int pos = holder.getAdapterPosition();
        return pos == RecyclerView.NO_POSITION ? -1 : pos - getHeaderLayoutCount();
    }

    /** Header, empty and footer rows take a whole row in a grid. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        mContext = rv.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSpecial(getItemViewType(position)) ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        setStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
        view.setLoadMoreStatus(loadStatus);
        if (getLoadMoreViewCount() == 1) notifyDataSetChanged();
    }

    public int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        int row = getHeaderLayoutCount() + mData.size();
        if (before == 1 && after == 0) notifyItemRemoved(row);
        else if (before == 0 && after == 1) notifyItemInserted(row);
    }

    /** Paging ends for now: the footer shows its end view and asks for no more pages. */
    public void loadMoreEnd() {
        finishLoad(LoadMoreView.STATUS_END);
    }

    /** The page arrived: the next time the footer is bound, the following page is asked for. */
    public void loadMoreComplete() {
        finishLoad(LoadMoreView.STATUS_DEFAULT);
    }

    /** The page failed: the footer shows its fail view; a tap on it asks again. */
    public void loadMoreFail() {
        finishLoad(LoadMoreView.STATUS_FAIL);
    }

    private void finishLoad(int status) {
        if (getLoadMoreViewCount() == 0) return;
        setStatus(status);
        notifyLoadMoreRow();
    }

    /** Turns load more off now and back on once the list is seen to scroll, i.e. fills its view. */
    public void disableLoadMoreIfNotFullPage(RecyclerView rv) {
        setEnableLoadMore(false);
        if (rv == null) return;
        rv.post(() -> {
            if (rv.canScrollVertically(1) || rv.canScrollVertically(-1)
                    || rv.canScrollHorizontally(1) || rv.canScrollHorizontally(-1)) {
                setEnableLoadMore(true);
            }
        });
    }

    /**
     * With no RecyclerView passed to setOnLoadMoreListener, this stub still posts the request to
     * the main looper, whereas the library calls onLoadMoreRequested at once.
     */
    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || loadStatus != LoadMoreView.STATUS_DEFAULT) return;
        setStatus(LoadMoreView.STATUS_LOADING);
        RequestLoadMoreListener listener = loadMoreListener;
        Runnable ask = listener::onLoadMoreRequested;
        // Not called while the RecyclerView is binding, so the listener may change the adapter.
        if (recyclerView != null) recyclerView.post(ask);
        else new Handler(Looper.getMainLooper()).post(ask);
    }

    private void setStatus(int status) {
        loadStatus = status;
        if (loadMoreView != null) loadMoreView.setLoadMoreStatus(status);
    }

    private void notifyLoadMoreRow() {
        if (getLoadMoreViewCount() == 1) notifyItemChanged(getHeaderLayoutCount() + mData.size());
    }
}
