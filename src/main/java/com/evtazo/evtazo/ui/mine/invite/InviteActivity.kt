/*
 * Shows an invite screen: a 500 by 500 QR code is built from a registration URL that carries the
 * current user's token, and only when that bitmap exists is a profile card filled from the user
 * cached in UserInfoHelper and are the click listeners wired. Two presenters are attached in
 * initView. The user-info presenter's loadUserInfo reply arrives in onLoadUserInfoSuccess, which
 * puts the invitation proportion into tv_prize as a percentage. Because the class implements both
 * InviteContract.View and UserInfoContract.View, the callbacks it has no use for are left empty.
 * Other screens open it through the companion start method.
 */
package com.evtazo.evtazo.ui.mine.invite

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.QRCodeUtil
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R

class InviteActivity : BaseActivity(), View.OnClickListener, InviteContract.View, UserInfoContract.View {
    private var shareBitmap: Bitmap? = null
    /**
     * Built lazily on first use; this is the presenter returned from getPresenter.
     */
    val presenter by lazy {
        InvitePresenter()
    }
    val userPresenter by lazy {
        UserInfoPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "邀友赚钱"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        // Both presenters are attached before any request is made so their callbacks can reach
        // this view; InvitePresenter, for one, returns early when no view is attached.
        presenter.attachView(this)
        userPresenter.attachView(this)

        // QR code links to the registration page carrying the current user's token
        val bitmap = QRCodeUtil.createQRCodeBitmap("http://share.example/shareregister.html?userToken=" + UserInfoHelper.getInstance()
                .token, 500, 500)
        // The profile fill, the share-icon listeners and the loadUserInfo request all sit inside
        // this check, so a null QR bitmap leaves them all undone.
        if (bitmap != null) {
            findViewById<ImageView>(R.id.img_qrcode).setImageBitmap(bitmap)
            val userInfo = UserInfoHelper.getInstance().user
            findViewById<TextView>(R.id.tv_nickName).text = "${userInfo.nickname}"
            // A vipstate of 1 shows the VIP mark; any other value uses GONE, so the mark takes no
            // layout space.
            findViewById<TextView>(R.id.tv_vipMark).visibility = if (userInfo.vipstate == 1) View.VISIBLE else View.GONE
            // A sex of 0 gives ♂ and the first drawable below; any other value gives ♀ and the
            // second. For example, sex 0 with TimeUtil.getAge returning 25 shows "♂ 25".
            findViewById<TextView>(R.id.tv_age).text = "${if (userInfo.sex == 0) "♂" else "♀"} ${TimeUtil.getAge(userInfo.dateOfBirth)}"
            findViewById<TextView>(R.id.tv_age).setBackgroundResource(if (userInfo.sex == 0) R.drawable.bg_round_100r_6fb2f9 else R.drawable.bg_round_100r_fd94bc)
            findViewById<TextView>(R.id.tv_astro).text = "${userInfo.constellation}"
            findViewById<TextView>(R.id.tv_job).text = "${userInfo.professional}"
            findViewById<TextView>(R.id.tv_address).text = "${userInfo.city}"
            findViewById<TextView>(R.id.tv_signature).text = "${userInfo.signature}"
            findViewById<ImageView>(R.id.img_weixin).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_pengyouquan).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_qq).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_weibo).setOnClickListener(this)

            // The reply is delivered to onLoadUserInfoSuccess, which fills tv_prize.
            userPresenter.loadUserInfo()
        }
    }


    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    /**
     * This writes the raw prize text into the same tv_prize that onLoadUserInfoSuccess writes, so
     * whichever callback runs last decides what is shown.
     */
    override fun onLoadInvitePrizeSuccess(prize: String) {
        findViewById<TextView>(R.id.tv_prize).text = "$prize"
    }

    override fun updataUserInfoSuccess() {

    }

    override fun onJobListSuccess(list: List<JobBean>) {}
    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {}
    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
    }

    /**
     * A percent sign is appended to the proportion, so 20 is shown as "20%".
     */
    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
        findViewById<TextView>(R.id.tv_prize).text = "${wrapperBean.invitationProportion}%"
    }

    /**
     * Only img_back has an action, which is to finish the activity; the other ids match branches
     * that do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.img_weixin -> {
            }
            R.id.img_pengyouquan -> {
            }
            R.id.img_qq -> {

            }
        }
    }

    companion object {
        /**
         * Opens this screen with an explicit intent built from the given context.
         */
        fun start(context: Context?) {
            val intent = Intent(context, InviteActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
