/*
 * Shows the user's photo wall in a three-column grid and lets them add a photo, delete one, or set
 * a new avatar. The list `photos` mirrors the server's photo list. Each add or delete changes it
 * and sends the whole list through `uploadPhotoWall`. Each successful upload reloads the user
 * info, which refills `photos` and the grid. Both presenters must be attached before
 * `loadUserInfo` runs.
 */
package com.evtazo.evtazo.ui.mine.photo_wall

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.bean.UserPhotoListBean
import com.evtazo.evtazo.picker.PickerActivity
import com.evtazo.evtazo.picker.entity.Media
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_photo_wall.*

/**
 * My photo wall (from user/getuerinfoByuserToken): add a picked photo, delete one, or pick a new avatar.
 */
class PhotoWallActivity : BaseActivity(), PhotoWallContract.View, UserInfoContract.View {

    companion object {
        private const val REQUEST_HEAD = 1
        private const val REQUEST_PHOTO = 2

        fun start(context: Context?) {
            context?.startActivity(Intent(context, PhotoWallActivity::class.java))
        }
    }

    private val presenter by lazy { PhotoWallPresenter() }
    private val userInfoPresenter by lazy { UserInfoPresenter() }
    private val adapter = PhotoWallAdapter()
    // Working copy of the photo list. The adapter shows a separate list made from it, with the add
    // icon appended.
    private val photos = ArrayList<UserPhotoListBean>()

    override fun getLayoutId() = R.layout.activity_photo_wall

    override fun getPresenter(): RPresenter<*> = presenter

    override fun initView() {
        presenter.attachView(this)
        userInfoPresenter.attachView(this)
        tv_title.text = "照片墙"
        img_back.setOnClickListener { finish() }
        tv_head.setOnClickListener { pick(REQUEST_HEAD) }
        rv_photo.layoutManager = GridLayoutManager(this, 3)
        rv_photo.adapter = adapter
        // The add icon is the last grid item, after every photo.
        adapter.setOnItemClickListener { _, _, position -> if (adapter.data[position].isAddIcon) pick(REQUEST_PHOTO) }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.img_delete) {
                // The position indexes `photos` directly, because the adapter lists the photos in
                // the same order ahead of the add icon.
                photos.removeAt(position)
                presenter.uploadPhotoWall(photos)
            }
        }
        userInfoPresenter.loadUserInfo()
    }

    private fun pick(requestCode: Int) {
        startActivityForResult(Intent(this, PickerActivity::class.java).putExtra("select_mode", 100)
                .putExtra("max_select_count", 1), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stops here when there is no intent or no picked media. `resultCode` itself is not
        // checked.
        val path = data?.getParcelableArrayListExtra<Media>("select_result")?.firstOrNull()?.path ?: return
        if (requestCode == REQUEST_HEAD) presenter.uploadHeadImage(path)
        if (requestCode == REQUEST_PHOTO) {
            // The new entry carries only a local path, and the presenter uploads the list with it.
            photos.add(UserPhotoListBean().apply { photoLocalPath = path })
            presenter.uploadPhotoWall(photos)
        }
    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
        photos.clear()
        photos.addAll(wrapperBean.userPhotoList ?: emptyList())
        // `photos + item` builds a new list, so later changes to `photos` stay off screen until
        // this runs again.
        adapter.setNewData(photos + UserPhotoListBean().apply { isAddIcon = true })
    }

    override fun onPhotoWallUpdateSuccess() = userInfoPresenter.loadUserInfo()

    override fun onUserHeadUpdateSuccess() = showToast("头像已更新")

    // This screen uses only `loadUserInfo` from `UserInfoContract`, so these callbacks do nothing.
    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {}
    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {}
    override fun onJobListSuccess(list: List<JobBean>) {}
    override fun updataUserInfoSuccess() {}
}
