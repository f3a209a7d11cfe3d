/*
 * Fragment form of the same paged-list flow: once the view is created it binds a subclass adapter
 * to the recycler view, wires pull-to-refresh and load-more, and may post a first load. Refresh
 * and load-more set isRefresh and mPageNum, call loadListData, and expect the result through
 * onSetLoadData or onLoadError. Here the recycler view may be null, so setup, the automatic load
 * and result handling check for it, and the layout manager is replaced on every setup.
 * initListView is abstract, so each subclass must supply it, even as an empty body.
 */
package com.evtazo.evtazo.base

import android.app.Activity
import android.os.Bundle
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
abstract class BaseListFragment<DATA>
    : BaseFragment(), RecyclerViewLoadListListener<DATA>, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Paging end is judged by this value in onSetLoadData.
     */
    protected var mPageSize: Int = 20
    /**
     * Reset to 1 on each refresh, raised by load-more and lowered again by onLoadError after a
     * failed later page.
     */
    protected var mPageNum = 1
    /**
     * Protected, so subclasses can read whether the pending load is a refresh.
     */
    protected var isRefresh = true

    private lateinit var mAdapter: BaseQuickAdapter<DATA, out BaseViewHolder>

    /**
     * Left empty and final; list setup runs from onViewCreated instead, once the view exists.
     */
    final override fun init() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when the recycler view exists. Otherwise mAdapter
        // stays unset, and getAdapter() throws.
        initRecyclerRefreshAdapter()
        initListView()
    }
    override fun getMListActivity(): Activity? {
        return this.getActivity()
    }

    /**
     * 初始化刷新的recyclerView
     */
    override fun initRecyclerRefreshAdapter() {
        if (getRecyclerView() != null) {
            swipeRefreshLayout?.setOnRefreshListener(this)
            // Set on every call, replacing any layout manager already on the view.
            getRecyclerView()!!.layoutManager = getLayoutManager()
            setAdapter()
            if (isOpenAuthRefresh()) {
                authRefresh()
            }
        }
    }

    private fun setAdapter() {
        // mAdapter is assigned only here, so any getAdapter() call before this point throws.
        mAdapter = bindAdapter()
        getRecyclerView()!!.adapter = getAdapter()
        if (isOpenEmptyView()) {
            setMyEmptyView()
        }
        getAdapter()!!.onItemClickListener = this
        if (isOpenLoadMore()) {
            getAdapter()!!.setOnLoadMoreListener(this, getRecyclerView())
            getAdapter()!!.setLoadMoreView(loadMoreView)
        }
    }

    /**
     * Not open, so subclasses cannot turn the empty view off through this method; they can
     * override setMyEmptyView instead.
     */
    protected fun isOpenEmptyView(): Boolean {
        return true
    }

    open fun setMyEmptyView() {
        getAdapter()!!.emptyView = MEmptyView(this).getView()
    }

    open val loadMoreView: LoadMoreView
        get() = MLoadMoreView()

    override fun getAdapter(): BaseQuickAdapter<DATA, out BaseViewHolder> {
        return mAdapter
    }

    /**
     * 手动自动刷新
     */
    fun authRefresh() {
        if (getRecyclerView() != null) {
            // Posting defers the load until after the current setup call returns, so initListView
            // has run before loadListData.
            getRecyclerView()!!.post(Runnable {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout!!.setRefreshing(true)
                }
                isRefresh = true
                mPageNum = 1
                loadListData()
            })
        }
    }

    /**
     * LinearLayoutManager，根据不同的需求，可以在子类重写
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(getActivity())
    }

    /**
     * 绑定列表的adapter，子类实现
     */
    protected abstract fun bindAdapter(): BaseQuickAdapter<DATA, out BaseViewHolder>

    /**
     * 初始化recyclerAdapter，主要是对那些需要添加头布局或其他布局的子类使用
     */
    abstract fun initListView()

    /**
     * 默认为true，自动打开加载功能
     */
    override fun isOpenAuthRefresh(): Boolean {
        return true
    }

    /**
     * true表示打开自动加载更多功能，子类重写
     */
    override fun isOpenLoadMore(): Boolean {
        return true
    }

    override fun startRefresh() {
        authRefresh()
    }


    override fun onSetLoadData(data: List<DATA>?) {
        // Results are dropped unless the recycler view exists.
        if (getRecyclerView() == null) {
            return
        }
        swipeRefreshLayout?.setRefreshing(false)
        // Re-enabled before the null check, so paging resumes after a pull refresh either way.
        getAdapter()!!.setEnableLoadMore(true)

        if (data == null) {
            return
        }

        val size = data.size
        if (isRefresh) {
            // A refresh replaces the whole list, even with an empty result, which clears the old
            // items.
            getAdapter()!!.setNewData(data)
            isRefresh = false
        } else {
            if (size > 0) {
                getAdapter()!!.addData(data)
            }
        }
        // A page shorter than mPageSize calls loadMoreEnd; a full page allows another request.
        if (size < mPageSize) {
            getAdapter()!!.loadMoreEnd()
        } else {
            getAdapter()!!.loadMoreComplete()
        }
    }

    override fun onLoadError() {
        // Rolls back the page raised in onLoadMoreRequested, so a retry requests the same page; a
        // failed refresh leaves page 1 untouched.
        if (!isRefresh && mPageNum > 1) {
            mPageNum--
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setRefreshing(false)
        }
        if (getAdapter() != null) {
            getAdapter()!!.setEnableLoadMore(true)
            getAdapter()!!.loadMoreFail()
        }
    }

    override fun onRefresh() {
        if (isOpenLoadMore()) {
            // Paging pauses during the reload; onSetLoadData or onLoadError re-enables it.
            getAdapter()!!.setEnableLoadMore(false)
        }
        isRefresh = true
        mPageNum = 1
        loadListData()
    }

    override fun onLoadMoreRequested() {
        // Example: after page 1 of 20 items this requests page 2, and isRefresh false makes its
        // result append.
        mPageNum++
        getAdapter()!!.setEnableLoadMore(true)
        isRefresh = false
        loadListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
