/*
 * Fills one page of an MZBanner carousel from a DriftBottleUserBean. createView inflates the page
 * and stores the avatar and status views in lateinit fields, so it must run before onBind for the
 * same holder. onBind then loads the first photo through FrescoUtil and turns the numeric state
 * into a status label.
 */
package com.evtazo.evtazo.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evtazo.evtazo.bean.DriftBottleUserBean
import com.evtazo.evtazo.utils.FrescoUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.solsazo.R
import com.zhouwei.mzbanner.holder.MZViewHolder

class HomeTopViewHolder : MZViewHolder<DriftBottleUserBean> {
    private lateinit var img_userHead: SimpleDraweeView
    private lateinit var tv_userOLState: TextView

    override fun createView(context: Context?): View {
        // The null parent means the inflated root gets no layout params from a container; the
        // banner attaches the returned view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner_home_top, null)
        //        头像
        img_userHead = view.findViewById(R.id.img_userHead)
        //        在线状态
        tv_userOLState = view.findViewById(R.id.tv_userOLState)

        return view
    }

    override fun onBind(context: Context?, position: Int, item: DriftBottleUserBean) {
        FrescoUtil.loadUrl(item.firstPhoto, img_userHead)
        // States 0 to 3 map to online, busy, do not disturb and in a room; any other value clears
        // the label so no earlier text stays.
        when (item.state) {
            0 -> {
                tv_userOLState.text = "在线"
            }
            1 -> {
                tv_userOLState.text = "忙碌"

            }
            2 -> {
                tv_userOLState.text = "勿扰"

            }
            3 -> {
                tv_userOLState.text = "房间中"

            }
            else -> {
                tv_userOLState.text = ""
            }
        }


    }


}
