package com.evtazo.evtazo.ui.mine.wallet.setting

import android.content.Context
import android.content.Intent
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.event.LoginOutEvent
import com.evtazo.evtazo.manager.UpdateManager
import com.evtazo.evtazo.ui.login.LoginActivity
import com.evtazo.evtazo.ui.mine.photo_wall.PhotoWallActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.MainApplication
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

/**
 * Settings: the photo wall, the update check and logging out.
 */
class SettingActivity : BaseActivity(), SettingContract.View {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    private val presenter by lazy { SettingPresenter() }

    override fun getLayoutId() = R.layout.activity_setting

    override fun getPresenter(): RPresenter<*> = presenter

    override fun initView() {
        presenter.attachView(this)
        tv_title.text = "设置"
        img_back.setOnClickListener { finish() }
        tv_photoWall.setOnClickListener { PhotoWallActivity.start(this) }
        tv_checkUpdate.setOnClickListener { UpdateManager(this).checkUpdate(0, 1) }
        tv_logout.setOnClickListener { presenter.loginExit() }
    }

    /** Forgets the stored user (also in memory), leaves RTM, closes every screen and opens the login screen. */
    override fun loginExitSuccess() {
        UserInfoHelper.getInstance().clean()
        UserInfoHelper.init(applicationContext)
        MainApplication.getInstance().callManager.rtmClient.logout(null)
        LoginActivity.start(this)
        EventBus.getDefault().post(LoginOutEvent())
    }
}
