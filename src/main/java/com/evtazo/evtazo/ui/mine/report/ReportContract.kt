/*
 * Declares the report screen's contract: the presenter sends a ReportBean, and the view is told
 * when the server accepts it.
 */
package com.evtazo.evtazo.ui.mine.report

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.ReportBean

interface ReportContract {
    interface View: BaseContract.BaseView {
        fun sendReportSuccess();
    }
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun sendReport(bean: ReportBean)
    }
}
