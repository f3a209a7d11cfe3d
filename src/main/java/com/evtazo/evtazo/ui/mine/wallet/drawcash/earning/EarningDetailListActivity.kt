/*
 * Shows a paged earnings history. BaseListActivity drives the paging by calling loadListData with
 * mPageNum and mPageSize. DrawCashPresenter fetches that page, and loadEarningDetailListSuccess
 * hands the rows to onSetLoadData, which fills the list through EarningDetailAdapter. The
 * presenter is attached in initListView so its results can reach this screen. The remaining
 * DrawCashContract callbacks exist only to satisfy the interface.
 */
package com.evtazo.evtazo.ui.mine.wallet.drawcash.earning

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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

class EarningDetailListActivity : BaseListActivity<EarningDetailBean>(), View.OnClickListener, DrawCashContract.View {

    companion object {
        /**
         * Launches the screen with no extras, because the list needs no arguments.
         */
        fun start(context: Context?) {
            val intent = Intent(context, EarningDetailListActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Created lazily, so the same instance serves attachView, getPresenter and every page load.
     */
    val presenter by lazy { DrawCashPresenter() }

    /**
     * Calls super first, then wires the back button, sets the title and attaches the presenter so
     * its callbacks reach this activity.
     */
    override fun initListView() {
        super.initListView()
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).text = "收益明细"
        presenter.attachView(this)
    }

    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back-> this.finish()
        }
    }

    override fun bindAdapter(): BaseQuickAdapter<EarningDetailBean, out BaseViewHolder> {
        return EarningDetailAdapter()
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return findViewById(R.id.sr_swipe)
    }

    /**
     * The base class calls this for each page and owns the page number and size, which are passed
     * through unchanged.
     */
    override fun loadListData() {
        presenter.loadEarningDetailList(mPageNum, mPageSize)
    }


    override fun loadEarningDetailListSuccess(list: MutableList<EarningDetailBean>) {
        onSetLoadData(list)
    }

//    ##########################未使用接口##################################
    override fun onAuthUserSuccess() {

    }
    override fun drawCashInfoSuccess(bean: DrawCashPrepareBean) {

    }
    override fun onDrawCashSuccess() {

    }
    override fun onDrawCashDetailListSuccess(list: List<DrawCashDetailBean>) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_earning_detail_list
    }

}
