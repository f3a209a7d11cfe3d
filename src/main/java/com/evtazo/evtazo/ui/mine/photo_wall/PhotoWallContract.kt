/*
 * Declares the contract between the photo-wall screen and its presenter: the presenter uploads the
 * photo list or a new head image, and the view is told when either update succeeds.
 */
package com.evtazo.evtazo.ui.mine.photo_wall

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.UserPhotoListBean

interface PhotoWallContract {
    interface View: BaseContract.BaseView {
        //照片墙更新成功
        fun onPhotoWallUpdateSuccess()
        //用户头像更新成功
        fun onUserHeadUpdateSuccess()
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        //更新图片墙
        fun uploadPhotoWall(photoList: List<UserPhotoListBean>)
        //上传头像
        fun uploadHeadImage(imgPath: String)
    }
}
