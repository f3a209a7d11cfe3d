/*
 * Paged gift-box history list. BaseListFragment asks loadListData for each page, WalletPresenter
 * fetches it, and onGiftBoxDetailListSuccess hands the rows to onSetLoadData for
 * GiftBoxDetailListAdapter. Only that WalletContract.View callback does anything; the other
 * callbacks are empty.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift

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

class GiftboxDetailListFragment : BaseListFragment<GiftBoxDetailBean>(), WalletContract.View {

    val presenter by lazy { WalletPresenter() }

    /**
     * Only attaches the lazily created presenter; this fragment sets no title and no back button.
     */
    override fun initListView() {
        presenter.attachView(this)
    }

    override fun bindAdapter(): BaseQuickAdapter<GiftBoxDetailBean, out BaseViewHolder> {
        return GiftBoxDetailListAdapter()
    }

    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    override fun getRecyclerView(): RecyclerView {
        // view!! requires the fragment's view to exist, so this must run after the view is created
        // or it throws.
        return view!!.findViewById(R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return view!!.findViewById(R.id.sr_swipe)
    }

    /**
     * The page number and size come from the base class and pass to the presenter unchanged.
     */
    override fun loadListData() {
        presenter.loadGiftBoxDetailList(mPageNum, mPageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_only_list
    }

    override fun onGiftSotreListSuccess(list: List<GiftStoreBean>) {
    }

    override fun onGiftBoxListSuccess(list: List<GiftBoxBean>) {
    }

    override fun onSendGiftSuccess(bean: SendGiftEntity) {
    }

    override fun onGiftBoxDetailListSuccess(list: List<GiftBoxDetailBean>) {
        onSetLoadData(list)
    }

}
