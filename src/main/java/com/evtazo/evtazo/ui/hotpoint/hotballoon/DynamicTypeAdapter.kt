/*
 * Renders the topic chips for a horizontal list, each showing its TopicBean name. Backgrounds
 * cycle through four drawables by adapter position. On Lollipop and later the selected topic gets
 * elevation 0 and unselected ones get 15.
 */
package com.evtazo.evtazo.ui.hotpoint.hotballoon

import android.os.Build
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.TopicBean
import com.solsazo.R

class DynamicTypeAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_dynamic_type) {
    val bgList: List<Int> =
        listOf(R.drawable.bg_dynamic_type_pink, R.drawable.bg_dynamic_type_green, R.drawable.bg_dynamic_type_purple, R.drawable.bg_dynamic_type_yellow)

    protected override fun convert(helper: BaseViewHolder?, item: TopicBean) {
        helper?.setText(R.id.tv_typeName, item.name)
        // The % 4 matches the four entries in bgList. For example, position 5 gives 5 % 4 = 1,
        // which picks the green background.
        helper!!.setBackgroundRes(R.id.tv_typeName, bgList[helper.adapterPosition % 4])
        val textView = helper.getView<TextView>(R.id.tv_typeName)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.elevation = if (item.isSelect) 0F else 15F
        }
    }
}
