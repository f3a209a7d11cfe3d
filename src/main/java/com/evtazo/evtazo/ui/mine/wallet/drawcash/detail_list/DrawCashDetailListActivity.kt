/*
 * Shows the paged list of withdrawal records. `BaseListActivity` supplies the paging state, the
 * swipe layout and the list wiring, and this class supplies the layout, the views, the adapter and
 * the presenter. When the base asks for data, `loadListData` sends the current page to
 * `DrawCashPresenter`. The reply comes back through `onDrawCashDetailListSuccess` and goes into
 * `onSetLoadData`. The shared contract's other callbacks are left empty because this screen only
 * requests the record list.
 */
package com.evtazo.evtazo.ui.mine.wallet.drawcash.detail_list

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DrawCashDetailBean
import com.evtazo.evtazo.bean.DrawCashPrepareBean
import com.evtazo.evtazo.bean.EarningDetailBean
import com.evtazo.evtazo.ui.mine.wallet.drawcash.DrawCashContract
import com.evtazo.evtazo.ui.mine.wallet.drawcash.DrawCashPresenter
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_draw_cash_detail_list.*

class DrawCashDetailListActivity : BaseListActivity<DrawCashDetailBean>(), View.OnClickListener,
    DrawCashContract.View {

    // Created lazily, so `getPresenter` and the list calls all use this same instance.
    val presenter: DrawCashPresenter by lazy {
        DrawCashPresenter()
    }

    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, DrawCashDetailListActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun initListView() {
        super.initListView()
        tv_title.text = "提现明细"
        img_back.setOnClickListener(this)
        // The view is attached here, so the presenter's `isViewAttached` checks pass for the
        // requests `loadListData` sends afterwards.
        presenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_draw_cash_detail_list;
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> {
                finish()
            }
        }
    }

    override fun getPresenter(): RPresenter<*> {
        return presenter;
    }

    override fun bindAdapter(): BaseQuickAdapter<DrawCashDetailBean, out BaseViewHolder> {
        return DrawCashDetailAdapter()
    }

    override fun getRecyclerView(): RecyclerView {
        return rv_recycler;
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return sr_swipe
    }

    override fun loadListData() {
        // `mPageNum` and `mPageSize` come from the base class, which controls paging on refresh
        // and load-more.
        presenter.loadDrawCashDetailList(mPageNum, mPageSize)
    }

    override fun drawCashInfoSuccess(bean: DrawCashPrepareBean) {

    }

    override fun loadEarningDetailListSuccess(list: MutableList<EarningDetailBean>) {

    }

    override fun onAuthUserSuccess() {

    }

    override fun onDrawCashSuccess() {

    }

    override fun onDrawCashDetailListSuccess(list: List<DrawCashDetailBean>) {
        // Passes the parsed page to the base class, which adds it to the adapter.
        onSetLoadData(list)
    }
}
