/*
 * Shows a paged list of drift bottles and lets the user accept one or release a new one. The base
 * list class drives paging: `loadListData` asks the presenter for page `mPageNum` of size
 * `mPageSize`, and the presenter answers through `onloadBottleListSuccess`, which passes the rows
 * to `onSetLoadData`. Tapping a row opens one of two confirmation dialogs, chosen by the row's
 * `type`, and both can end in `acceptBottle`. The release button opens `ReleaseBottleDialog`, and
 * activity results are forwarded to it so it can finish flows it started.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DriftBottleEntity
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog.AcceptUniverceDialog
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog.ReleaseBottleDialog
import com.evtazo.evtazo.ui.main.MessageHintDialog
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_drift_bottle.*
import java.util.ArrayList

class DriftBottleActivity : BaseListActivity<DriftBottleEntity>(), View.OnClickListener,
    DriftBottleContract.View {
    /**
     * Created on first access; `getPresenter` returns this same instance, so the base class and
     * every request in this activity share one presenter.
     */
    val bottlePresenter: DriftBottlePresenter by lazy { DriftBottlePresenter() }
    /**
     * Kept as a field only so `onActivityResult` can reach it; each tap on the release button
     * replaces it, so only the most recently shown dialog receives results.
     */
    private var releaseBottleDialog: ReleaseBottleDialog? = null

    override fun getLayoutId(): Int {

        return R.layout.activity_drift_bottle
    }

    override fun initListView() {
        super.initListView()
        tv_title.text = "新鲜许愿瓶"
        img_back.setOnClickListener(this)
        img_releaseBottle.setOnClickListener(this)
        // Attaching here is what lets the presenter's success callbacks below reach this activity.
        bottlePresenter.attachView(this)
    }

    override fun getPresenter(): RPresenter<*> {

        return bottlePresenter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> finish()
            com.eryuyin.lovers.R.id.img_releaseBottle -> {
                //新建宇宙瓶
                releaseBottleDialog = ReleaseBottleDialog()
                // The release-success callback is empty, so a successful release does not reload
                // the list.
                releaseBottleDialog?.apply {
                    setListener(object :ReleaseBottleDialog.OnReleaseListener{
                        override fun releaseSuccess() {


                        }
                    })
                }
                releaseBottleDialog?.showDialog(supportFragmentManager, "release")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on whatever their request code, so the dialog must ignore codes it
        // did not start; before the first release tap the field is null and nothing is forwarded.
        releaseBottleDialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun bindAdapter(): BaseQuickAdapter<DriftBottleEntity, out BaseViewHolder> {
        return DriftBottleAdapter()
    }

    override fun getRecyclerView(): RecyclerView {
        return rv_recycler
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return sr_swipe
    }

    override fun loadListData() {

        // The rows come back asynchronously through `onloadBottleListSuccess`, not as a return
        // value.
        bottlePresenter.loadBottleList(mPageNum, mPageSize)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // `position` indexes the adapter's data directly, so it must match the rows currently
        // bound.
        val bottleEntity: DriftBottleEntity = this.adapter!!.data[position]
        // Only an explicit 0 takes the wish branch; a null type falls to the else branch, so type
        // null, 1 or 2 all open `AcceptUniverceDialog`.
        if (bottleEntity.type != null && bottleEntity.type == 0) {
            //接收用户的小心愿
            MessageHintDialog().apply {
                show(
                    supportFragmentManager, "wish"
                    , "确认接收TA的小心愿\n并实现TA的愿望吗?"
                    , object : MessageHintDialog.OnClickBtnListener {
                        override fun onClickConfirm() {
                            bottlePresenter.acceptBottle(bottleEntity)
                        }

                        override fun onClickCancel() {
                        }
                    }
                )
            }
        } else {
            //点击接受瓶子
            AcceptUniverceDialog().apply {
                show(supportFragmentManager, bottleEntity, object : AcceptUniverceDialog.OnClickBtnListener {
                    override fun onClickConfirm() {
                        // The check uses strict less-than: with a balance of 5 and a price of 10
                        // the pay screen opens and nothing is accepted, while a balance of 10
                        // against a price of 10 goes straight to `acceptBottle`.
                        if (UserInfoHelper.getInstance().user.balanceCoin < bottleEntity.totalPrice) {
                            NewPayActivity.start(this@DriftBottleActivity, 0)
                        } else {
                            bottlePresenter.acceptBottle(bottleEntity)
                        }
                    }

                    override fun onClickCancel() {
                    }
                })
            }
        }

    }

    /**
     * `onSetLoadData` comes from the base list class, which decides how the page is merged into
     * the list.
     */
    override fun onloadBottleListSuccess(list: ArrayList<DriftBottleEntity>) {
        onSetLoadData(list)
    }

    /**
     * These callbacks are empty, so accepting, grading or sending a bottle changes nothing on this
     * screen.
     */
    override fun acceptBottleSuccess(bean: DriftBottleEntity) {
    }

    override fun onloadBottleTypeListSuccess(
        type: Int,
        list: ArrayList<JobBean>
    ) {
    }

    override fun gradeBottleSuccess() {
    }

    override fun onSendDriftBottleSuccess(inputVip: Boolean) {
    }

    override fun onloadSendUniverseCountSuccess(count: String) {
    }

    companion object {

        /**
         * 跳转至新鲜的许愿瓶页面
         */
        fun start(context: Context?) {
            // With a null context nothing is started.
            context?.startActivity(Intent(context, DriftBottleActivity::class.java))
        }
    }
}
