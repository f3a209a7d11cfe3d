/*
 * Renders each photo-wall cell from a UserPhotoListBean, switching between an add tile and a photo
 * layout. Clicks on the delete and lock views are registered with the adapter, so the hosting
 * screen handles them through the adapter's child-click callback.
 */
package com.evtazo.evtazo.ui.mine.photo_wall

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.UserPhotoListBean
import com.solsazo.R

//相册适配器
class PhotoWallAdapter : BaseQuickAdapter<UserPhotoListBean, BaseViewHolder>(R.layout.item_photo_wall){
    override fun convert(helper: BaseViewHolder, item: UserPhotoListBean) {
        //根据addIcon判断此次渲染是否为添加图标，是的话显示添加图标，否的话显示照片布局
        if (item.isAddIcon) {
            // In setGone the boolean means visible, so an add-icon item shows only img_add, and
            // any other item shows only rl_photoLayout.
            helper.setGone(R.id.rl_photoLayout,false)
            helper.setGone(R.id.img_add,true)
        } else {
            helper.setGone(R.id.rl_photoLayout,true)
            helper.setGone(R.id.img_add,false)
            val imgPhoto = helper.getView<ImageView>(R.id.img_photo)
            val photoIsEmpty = if(item.photoAddress == null || item.photoAddress.isEmpty()) 1 else 2
            val imgLock = helper.getView<ImageView>(R.id.img_lock)
        }
        helper.addOnClickListener(R.id.img_delete)
        helper.addOnClickListener(R.id.img_lock)
    }
}
