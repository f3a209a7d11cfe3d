/*
 * Drives a paged list screen: initView binds a subclass adapter to the recycler view, then may
 * post a first load. Pull-to-refresh, the automatic load and the adapter's load-more callback each
 * set isRefresh and mPageNum before calling loadListData, and results come back through
 * onSetLoadData or onLoadError. isRefresh decides whether results replace or append to the
 * adapter's data, and mPageNum steps back by one when a later page fails. mAdapter is lateinit, so
 * it must be bound before any callback calls getAdapter().
 */
package com.evtazo.evtazo.base

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.evtazo.evtazo.interf.RecyclerViewLoadListListener
import com.evtazo.evtazo.view.MEmptyView
import com.evtazo.evtazo.view.MLoadMoreView

/**
 * ================================================
 * des:封装了recycler view的列表界面基类
 *
 * 需要注意的是：
 * 1.getSwipeRefreshLayout，返回是否需要下拉刷新的swipe，若不需要下载，返回null
 * 2.isOpenLoadMore，是否打开加载更多功能，默认返回true，子类可重写
 * 3.isOpenAuthRefresh,表示是否打开自动刷新功能
 * 4.bindAdapter，子类实现，返回列表的adapter
 * ================================================
 */
abstract class BaseListActivity<DATA>
    : BaseActivity(), RecyclerViewLoadListListener<DATA>, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page length used to detect the last page: a response with fewer items, e.g. 15 when this is
     * 20, ends load-more.
     */
    protected var mPageSize: Int = 20
    protected var mPageNum = 1
    /**
     * True while the next result should replace the list rather than append; onSetLoadData clears
     * it after a replace.
     */
    private var isRefresh = true

    private lateinit var mAdapter: BaseQuickAdapter<DATA, out BaseViewHolder>

    /**
     * Final so the order is fixed: the adapter is bound before initListView runs, so initListView
     * can use it.
     */
    final override fun initView() {
        initRecyclerRefreshAdapter()
        initListView()
    }

    override fun getMListActivity(): Activity {
        return this
    }

    /**
     * 初始化刷新的recyclerView
     */
    override fun initRecyclerRefreshAdapter() {
        getSwipeRefreshLayout()?.setOnRefreshListener(this)
        // A layout manager set on the view before this call is kept; getLayoutManager is used only
        // when none exists.
        if (getRecyclerView().layoutManager == null) {
            getRecyclerView().layoutManager = getLayoutManager()
        }
        // Bound before authRefresh so the posted load finds mAdapter initialized.
        setAdapter()
        if (isOpenAuthRefresh()) {
            authRefresh()
        }
    }

    private fun setAdapter() {
        mAdapter = bindAdapter()
        getRecyclerView().adapter = getAdapter()
        if (isOpenEmptyView) {
            setMyEmptyView()
        }
        getAdapter()!!.onItemClickListener = this
        if (isOpenLoadMore()) {
            getAdapter()!!.setOnLoadMoreListener(this, getRecyclerView())
            getAdapter()!!.setLoadMoreView(loadMoreView)
        }
    }

    open val loadMoreView: LoadMoreView
        get() = MLoadMoreView()


    open fun setMyEmptyView() {
        getAdapter()!!.emptyView = MEmptyView(this).view
    }

    /**
     * 手动自动刷新
     */
    fun authRefresh() {
        // Posted on the list view, so the automatic load also starts without a swipe layout.
        getRecyclerView().post {
            getSwipeRefreshLayout()?.isRefreshing = true
            isRefresh = true
            mPageNum = 1
            loadListData()
        }
    }

    /**
     * LinearLayoutManager，根据不同的需求，可以在子类重写
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(getMListActivity())
    }

    override fun startRefresh() {
        authRefresh()
    }

    override fun onSetLoadData(data: List<DATA>?) {
        // The spinner stops and paging is re-enabled even when data is null, undoing the disable
        // done in onRefresh.
        getSwipeRefreshLayout()?.isRefreshing = false
        if (getAdapter() != null) {
            getAdapter()!!.setEnableLoadMore(true)
        }
        if (data == null) {
            return
        }
        val size = data.size
        // Example: after a refresh with 20 items isRefresh is false, so the next page of 20 is
        // appended and loadMoreComplete allows another request.
        if (isRefresh) {
            if (getAdapter() != null) {
                getAdapter()!!.setNewData(data)
            }
            isRefresh = false
        } else {
            if (size > 0) {
                if (getAdapter() != null) {
                    getAdapter()!!.addData(data)
                }
            }
        }
        // An empty refresh result also reaches here with size 0, so load-more ends at once.
        if (size < mPageSize) {
            if (getAdapter() != null) {
                getAdapter()!!.loadMoreEnd()
            }
        } else {
            if (getAdapter() != null) {
                getAdapter()!!.loadMoreComplete()
            }
        }
    }

    override fun onLoadError() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout()!!.isRefreshing = false
        }
        if (getAdapter() != null) {
            getAdapter()!!.setEnableLoadMore(true)
            getAdapter()!!.loadMoreFail()
        }
        // Undoes the increment from onLoadMoreRequested so a retry asks for the same page; a
        // failed page 3 leaves mPageNum at 2, and the retry raises it to 3 again.
        if (!isRefresh && mPageNum > 1) {
            mPageNum--
        }
    }

    override fun onRefresh() {
        if (isOpenLoadMore()) {
            // Load-more is paused during a pull refresh so a page request cannot overlap the
            // reload; onSetLoadData or onLoadError turns it back on.
            getAdapter()!!.setEnableLoadMore(false)
        }
        isRefresh = true
        mPageNum = 1
        loadListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onLoadMoreRequested() {
        // Incremented before the load so loadListData sees the page being requested.
        mPageNum++
        getAdapter()!!.setEnableLoadMore(true)
        isRefresh = false
        loadListData()
    }

    /**
     * true表示打开自动加载更多功能，子类重写
     */
    override fun isOpenLoadMore(): Boolean {
        return true
    }

    /**
     * 默认为true，自动打开加载功能
     */
    override fun isOpenAuthRefresh(): Boolean {
        return true
    }

    open val isOpenEmptyView: Boolean
        get() = true

    override fun getAdapter(): BaseQuickAdapter<DATA, out BaseViewHolder>? {
        return mAdapter
    }

    /**
     * 绑定列表的adapter，子类实现
     */
    protected abstract fun bindAdapter(): BaseQuickAdapter<DATA, out BaseViewHolder>

    /**
     * 初始化recyclerAdapter，主要是对那些需要添加头布局或其他布局的子类使用
     */
    open fun initListView() {

    }
}
