/*
 * Defines the view/presenter contract for the withdrawal screens. View lists the callbacks a
 * presenter calls with loaded data or on success, and Presenter lists the requests it accepts. The
 * activity shown implements all five View callbacks but calls only loadDrawCashInfo,
 * authUserRealName and srartDrawCash. The two list loaders take a page number and a page size.
 */
package com.evtazo.evtazo.ui.mine.wallet.drawcash

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.ApplyDrawCashBean
import com.evtazo.evtazo.bean.DrawCashDetailBean
import com.evtazo.evtazo.bean.DrawCashPrepareBean
import com.evtazo.evtazo.bean.EarningDetailBean

interface DrawCashContract {
    interface View : BaseContract.BaseView {
        fun drawCashInfoSuccess(bean: DrawCashPrepareBean)

        fun loadEarningDetailListSuccess(list: MutableList<EarningDetailBean>)

        fun onDrawCashDetailListSuccess(list: List<DrawCashDetailBean>)

        fun onAuthUserSuccess()

        fun onDrawCashSuccess()
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {

        fun loadEarningDetailList(pageNum: Int, pageSize: Int)

        fun loadDrawCashDetailList(pageNum: Int, pageSize: Int)

        // 提现准备好的信息拿出来
        fun loadDrawCashInfo()

        // 点击实名认证
        fun authUserRealName(name: String, idcard: String)

        // 点击提交申请发起转账
        fun srartDrawCash(bean: ApplyDrawCashBean)
    }
}
