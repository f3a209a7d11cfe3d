/*
 * Shows the user's gift boxes as a paged grid three columns wide, on the list machinery of
 * BaseListFragment. A WalletPresenter is attached to this fragment as its view when the list is
 * set up. Each page request passes the base class's page number and size to the presenter. The
 * presenter's gift-box success callback hands the returned beans back to the base class through
 * onSetLoadData. The other WalletContract.View callbacks do nothing here.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListFragment
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.GiftBoxBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.GiftStoreBean
import com.evtazo.evtazo.bean.SendGiftEntity
import com.evtazo.evtazo.ui.mine.wallet.WalletContract
import com.evtazo.evtazo.ui.mine.wallet.WalletPresenter
import com.solsazo.R

class GiftboxListFragment : BaseListFragment<GiftBoxBean>(), WalletContract.View {

    /**
     * Created lazily on first use and shared by initListView, getPresenter and loadListData, so
     * all three use the same presenter instance.
     */
    private val walletPresenter by lazy { WalletPresenter() }

    override fun initListView() {
        walletPresenter.attachView(this)
    }

    override fun bindAdapter(): BaseQuickAdapter<GiftBoxBean, out BaseViewHolder> {
        return GiftBoxListAdapter()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        // Three columns per row, so a page of nine boxes fills three rows.
        return GridLayoutManager(activity, 3)
    }

    override fun getPresenter(): RPresenter<*>? {
        return walletPresenter
    }

    override fun getRecyclerView(): RecyclerView? {
        return requireView().findViewById(R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return requireView().findViewById(R.id.sr_swipe)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_only_list
    }

    override fun loadListData() {
        // Paging state lives in the base class; this fragment only forwards mPageNum and
        // mPageSize.
        walletPresenter.loadGiftBoxList(mPageNum, mPageSize)
    }

    override fun onGiftBoxListSuccess(list: List<GiftBoxBean>) {
        onSetLoadData(list)
    }

    /**
     * Required by WalletContract.View, but this screen only requests the gift-box list.
     */
    override fun onGiftBoxDetailListSuccess(list: List<GiftBoxDetailBean>) {
    }

    override fun onGiftSotreListSuccess(list: List<GiftStoreBean>) {
    }

    override fun onSendGiftSuccess(bean: SendGiftEntity) {
    }
}
