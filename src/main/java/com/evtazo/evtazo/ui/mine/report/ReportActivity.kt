/*
 * Shows a report form about another user and submits it through ReportPresenter. The target's
 * token arrives as the userToken extra set by start. The send button needs both trimmed fields to
 * be non-empty, and success shows a toast and closes the screen.
 */
package com.evtazo.evtazo.ui.mine.report

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ReportBean
import com.evtazo.evtazo.utils.extendfunction.setProtectClickListener
import com.solsazo.R

class ReportActivity : BaseActivity(),View.OnClickListener,ReportContract.View {

    companion object {
        fun start(context: Context?, userToken: String) {
            // With a null context, start does nothing and no screen opens.
            if (context == null) return
            val intent = Intent(context, ReportActivity::class.java).putExtra("userToken", userToken)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "举报"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_sendReport).setProtectClickListener {
            //检验数据完好性
            val reportContent = findViewById<EditText>(R.id.et_reportTitle).text.toString().trim()
            val reportDetailContent = findViewById<EditText>(R.id.et_reportDetail).text.toString().trim()

            if (reportContent.isNotEmpty() && reportDetailContent.isNotEmpty()) {
                //提交数据
                val reportBean = ReportBean(reportContent,reportDetailContent,intent.getStringExtra("userToken"))
                presenter.sendReport(reportBean)
            } else {
                showToast("请将信息填写完整")
            }
        }
        // sendReport does nothing unless isViewAttached holds, which is why the presenter is
        // attached here.
        presenter.attachView(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == com.eryuyin.lovers.R.id.img_back) finish()
    }

    val presenter: ReportPresenter by lazy {
        ReportPresenter()
    }

    /**
     * Returns null; this screen drives its own lazy presenter, attached in initView.
     */
    override fun getPresenter(): RPresenter<*>? {
        return null
    }

    override fun sendReportSuccess() {
        showToast("您的举报已接受,我们将尽快处理")
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }
}
