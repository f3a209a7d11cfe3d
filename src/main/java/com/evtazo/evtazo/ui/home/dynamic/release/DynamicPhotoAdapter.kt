/*
 * Binds each string as one tile of the photo grid: an empty string becomes the add button, and any
 * other string is treated as an image file path and shown as a thumbnail.
 */
package com.evtazo.evtazo.ui.home.dynamic.release

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solsazo.R

class DynamicPhotoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_realease_dynamic) {
    override fun convert(helper: BaseViewHolder, item: String) {
        if (item.length==0){
            helper.setGone(R.id.rl_photoLayout,false)
            helper.setGone(R.id.img_add,true)
        }else{
            helper.setGone(R.id.rl_photoLayout,true)
            helper.setGone(R.id.img_add,false)
            // inSampleSize 4 decodes at a quarter of the width and height, so a 4000x3000 file
            // becomes 1000x750 and uses about a sixteenth of the memory.
            helper.getView<ImageView>(R.id.img_photo).setImageBitmap(BitmapFactory.decodeFile(item, BitmapFactory.Options().apply { inSampleSize = 4 }))
        }
        helper.addOnClickListener(R.id.img_delete)
    }
}
