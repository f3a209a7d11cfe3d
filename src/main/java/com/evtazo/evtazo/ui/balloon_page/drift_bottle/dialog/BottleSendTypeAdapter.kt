/*
 * Binds each JobBean to a type option, showing its textTitle and styling it by isSelect, so a
 * change to isSelect shows only once that item is rebound.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.JobBean
import com.solsazo.R

class BottleSendTypeAdapter : BaseQuickAdapter<JobBean, BaseViewHolder>(R.layout.item_bottle_send_type){

    override fun convert(helper: BaseViewHolder?, item: JobBean) {
        val view = helper?.getView<TextView>(R.id.tv_typeText)
        val bgView = helper?.getView<LinearLayout>(R.id.ll_bg)

        view?.text = item.textTitle.toString()
        // Both branches set the text colour and the background, because a recycled holder keeps
        // the previous item's styling otherwise.
        if (item.isSelect){
            view?.setTextColor(0xFFFFFFFF.toInt())
            bgView?.setBackgroundResource(R.drawable.bg_round_100r_fe629e)
        }else{
            view?.setTextColor(0xFF555555.toInt())
            bgView?.setBackgroundResource(R.drawable.shape_100r_line_e5e5e5)
        }
    }

}
