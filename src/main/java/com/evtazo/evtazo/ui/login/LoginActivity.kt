/*
 * Drives login and first-time setup as a chain of presenter callbacks and dialogs. A protocol
 * dialog opens first, and declining it finishes the screen. Code login and the register path both
 * reach registerOrLoginSuccess, which stores the user and branches on password (set only from
 * RegisterDialog) and on sex == -1. The profile steps edit that stored user in place and upload an
 * avatar, whose URL is saved through updataUserInfo. Completed flows end in getAddressByIP and
 * openMain, and the address is written first when a province is known.
 */
package com.evtazo.evtazo.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.AmapAddressBean
import com.evtazo.evtazo.bean.CallBackVo
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.UserInfoBean
import com.evtazo.evtazo.listener.DialogBackListener
import com.evtazo.evtazo.picker.PickerActivity
import com.evtazo.evtazo.picker.entity.Media
import com.evtazo.evtazo.ui.dialog.BindingDialog
import com.evtazo.evtazo.ui.dialog.RegisterDialog
import com.evtazo.evtazo.ui.dialog.VerifyDialog
import com.evtazo.evtazo.ui.login.dialog.AvatarFormatDialog
import com.evtazo.evtazo.ui.login.dialog.ProtocolDialog
import com.evtazo.evtazo.ui.login.dialog.SelectJobDialog
import com.evtazo.evtazo.ui.login.dialog.SelectSexAndBirthday
import com.evtazo.evtazo.ui.user_info.AddressContract
import com.evtazo.evtazo.ui.user_info.AddressPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.MainActivity
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_login.*

/**
 * Phone number + SMS code login (a new number is registered by the same call). A user without a sex completes
 * sex and birthday, job and nickname, then an avatar; "注册新账号" goes VerifyDialog -> RegisterDialog ->
 * BindingDialog instead. The IP location is saved before the main screen opens.
 */
class LoginActivity : BaseActivity(), LoginContract.View, AddressContract.View, DialogBackListener {

    companion object {
        private const val REQUEST_AVATAR = 1

        fun start(context: Context?) {
            context?.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    private val presenter by lazy { LoginPresenter() }
    private val addressPresenter by lazy { AddressPresenter() }
    // Lives as long as the activity, unlike registerDialog, which exists only once the register
    // path has been reached.
    private val verifyDialog = VerifyDialog()
    private val bindingDialog = BindingDialog()
    private var registerDialog: RegisterDialog? = null
    // The number taken from VerifyDialog, reused for register codes and the register login.
    private var phone = ""
    /** Typed in RegisterDialog; a user registered there completes the profile in BindingDialog. */
    private var password: String? = null

    override fun getLayoutId() = R.layout.activity_login

    override fun getPresenter(): RPresenter<*> = presenter

    override fun initView() {
        presenter.attachView(this)
        addressPresenter.attachView(this)
        ProtocolDialog().show(supportFragmentManager, "protocol", object : ProtocolDialog.OnClickBtnListener {
            override fun onClickConfirm() {}
            override fun onClickCancel() = finish()
        })
        tv_getCode.setOnClickListener { presenter.sendCode(et_phone.text.toString().trim(), 0) }
        bt_login.setOnClickListener {
            // Cleared so that a plain login is never routed to BindingDialog by a password left
            // over from an abandoned registration.
            password = null
            presenter.codeRegisterLogin(et_phone.text.toString().trim(), et_code.text.toString().trim(), 0)
        }
        tv_register.setOnClickListener { verifyDialog.showDialog(supportFragmentManager, "verify") }
    }

    override fun OnDialogBackListener(vo: CallBackVo) {
        // Null when the data is not a map; only the register and binding branches read it, forcing
        // it with !!.
        val map = vo.data as? Map<*, *>
        when (vo.tag) {
            "verify" -> {
                // "verify" carries the phone as a String, while "register_code" carries an Int
                // that is passed to sendCode as its code type.
                phone = vo.data as String
                presenter.checkUserRegister(phone)
            }
            "register_code" -> presenter.sendCode(phone, vo.data as Int)
            "register" -> {
                // Set before the login call so that registerOrLoginSuccess takes the binding
                // branch.
                password = map!!["password"] as String
                presenter.codeRegisterLogin(phone, map["verCode"] as String, 0)
            }
            "binding" -> {
                bindingDialog.dismissDialog()
                UserInfoHelper.getInstance().user.apply {
                    nickname = map!!["nickname"] as String
                    // "男" maps to 0 and any other value maps to 1.
                    sex = if (map["sex"] == "男") 0 else 1
                }
                // The binding avatar goes through the same upload as the profile avatar, so
                // onImageUploadSuccess saves the user on both paths.
                presenter.uploadImage(map!!["path"] as String)
            }
        }
    }

    override fun checkUserRegisterSuccess(bean: UserInfoBean?) {
        verifyDialog.dismissDialog()
        // A non-null bean means the number is already registered: it is copied into the login
        // field and registration stops.
        if (bean != null) {
            et_phone.setText(phone)
            return showToast("该手机号已注册，请直接登录")
        }
        registerDialog = RegisterDialog().apply { arguments = Bundle().apply { putString("phone", phone) } }
        registerDialog!!.showDialog(supportFragmentManager, "register")
    }

    /** The user is stored first: the RTM login that follows reads it from UserInfoHelper. */
    override fun registerOrLoginSuccess(bean: UserInfoBean) {
        UserInfoHelper.getInstance().user = bean
        registerDialog?.dismissDialog()
        // password is checked before sex, so a fresh registration goes to BindingDialog even when
        // sex is -1.
        when {
            password != null -> {
                bean.password = password!!
                bindingDialog.showDialog(supportFragmentManager, "register_binding")
            }
            bean.sex == -1 -> needToRegister()
            else -> addressPresenter.getAddressByIP()
        }
    }

    override fun needToRegister() {
        val dialog = SelectSexAndBirthday()
        dialog.setListener { sex, year, month, day ->
            UserInfoHelper.getInstance().user.apply {
                this.sex = sex
                // Month and day are zero-padded, e.g. 2000, 3, 7 becomes 2000-03-07.
                dateOfBirth = String.format("%d-%02d-%02d", year, month, day)
            }
            // The job list (type 2) arrives in onJobListSuccess, which opens the job and nickname
            // step.
            presenter.getJobList(2)
        }
        dialog.showDialog(supportFragmentManager, "sex_birthday")
    }

    override fun onJobListSuccess(list: List<JobBean>) {
        val dialog = SelectJobDialog()
        dialog.dataList = list
        dialog.setListener { job, nickName, signature ->
            UserInfoHelper.getInstance().user.apply {
                professional = job.textTitle
                nickname = nickName
                this.signature = signature
            }
            val avatar = AvatarFormatDialog()
            avatar.setListener {
                // The picker opens in mode 100 for one image, and its result arrives in
                // onActivityResult.
                startActivityForResult(Intent(this, PickerActivity::class.java).putExtra("select_mode", 100)
                        .putExtra("max_select_count", 1), REQUEST_AVATAR)
            }
            avatar.showDialog(supportFragmentManager, "avatar")
        }
        dialog.showDialog(supportFragmentManager, "job")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the avatar request is handled. A null result or an empty selection stops here and
        // uploads nothing.
        if (requestCode != REQUEST_AVATAR) return
        data?.getParcelableArrayListExtra<Media>("select_result")?.firstOrNull()?.let { presenter.uploadImage(it.path) }
    }

    override fun onImageUploadSuccess(fileUrl: String) {
        val user = UserInfoHelper.getInstance().user
        // The stored user already carries the profile edits; it gets the uploaded URL as
        // firstPhoto and is saved whole.
        user.firstPhoto = fileUrl
        presenter.updataUserInfo(user)
    }

    override fun updataUserInfoSuccess() = addressPresenter.getAddressByIP()

    override fun onAddressSuccess(bean: AmapAddressBean) {
        // With no province the address update is skipped, and a missing city is sent as an empty
        // string.
        if (bean.province.isNullOrEmpty()) openMain() else addressPresenter.updateUserAddress(bean.province, bean.city ?: "")
    }

    override fun updateUserAddressSuccess(user: UserInfoBean) {
        // The user returned by the server replaces the local one before the main screen opens.
        UserInfoHelper.getInstance().user = user
        openMain()
    }

    private fun openMain() {
        // finish removes login from the back stack.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun oneKeyLoginSuccess(bean: UserInfoBean?) {}

    /** The code was sent: the button that asked for it (the register dialog's while it is open) counts down. */
    override fun sendCodeSuccess() = (registerDialog?.dialog_register_get_code ?: tv_getCode).start()
}
