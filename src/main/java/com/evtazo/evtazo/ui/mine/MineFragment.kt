/*
 * Shows the profile header and a menu built from G.getMineButton(), where each row is dispatched
 * by its display text in open. The answer-state row works as a toggle, and its title is rewritten
 * from answerState whenever the state loads or changes. editProfile may be called before the view
 * exists; it then sets editOnInit so init requests the job list once the views are ready. Saving
 * the job dialog reloads the user info.
 */
package com.evtazo.evtazo.ui.mine

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseFragment
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.MineButtonBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.config.G
import com.evtazo.evtazo.ui.activity.GeneralHtml
import com.evtazo.evtazo.ui.activity.LuckyDrawActivity
import com.evtazo.evtazo.ui.dialog.InputDialog
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListActivity
import com.evtazo.evtazo.ui.login.dialog.SelectJobDialog
import com.evtazo.evtazo.ui.login.user_sound.UserSoundRecordActivity
import com.evtazo.evtazo.ui.mine.invite.InviteActivity
import com.evtazo.evtazo.ui.mine.wallet.WalletActivity
import com.evtazo.evtazo.ui.mine.wallet.setting.SettingActivity
import com.evtazo.evtazo.ui.mine.wallet.userlevel.UserLevelActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.FrescoUtil
import com.solsazo.R
import kotlinx.android.synthetic.main.fragment_mine.*

/**
 * The "mine" tab: the user from user/getuerinfoByuserToken and the menu of G.getMineButton(), each entry opening
 * the screen its name points to.
 */
class MineFragment : BaseFragment(), UserInfoContract.View {

    private val presenter by lazy { UserInfoPresenter() }
    private lateinit var adapter: BaseQuickAdapter<MineButtonBean, BaseViewHolder>
    // The last known answer state, where 2 means do-not-disturb; the toggle sends 0 or 2 based on
    // this value.
    private var answerState = 0
    private var feedBackDialog: InputDialog? = null
    // Set when editProfile runs before the view exists. init acts on it, and onJobListSuccess
    // clears it.
    private var editOnInit = false

    override fun getPresenter(): RPresenter<*> = presenter

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun init() {
        presenter.attachView(this)
        mine_recycler.layoutManager = LinearLayoutManager(context)
        // open matches rows by buttonString, so a row whose text matches no branch does nothing
        // when tapped.
        adapter = object : BaseQuickAdapter<MineButtonBean, BaseViewHolder>(R.layout.item_mine_button, G.getMineButton()) {
            override fun convert(helper: BaseViewHolder, item: MineButtonBean) {
                helper.setText(R.id.item_mine_text, item.buttonString).setText(R.id.item_mine_title, item.buttonTitle ?: "")
                // An icon id of 0 leaves the image view as it is.
                if (item.buttonIcon != 0) helper.getView<android.widget.ImageView>(R.id.item_mine_icon).setImageResource(item.buttonIcon)
            }
        }
        adapter.setOnItemClickListener { _, _, position -> open(adapter.data[position].buttonString) }
        mine_recycler.adapter = adapter
        presenter.loadUserInfo()
        if (editOnInit) presenter.getJobList(2)
    }

    /** The job / nickname / signature dialog of the login, saved to the user (the new-user guide's "complete profile"). */
    fun editProfile() {
        // A null view means init has not built the views yet, so the request is deferred until it
        // runs.
        if (view == null) editOnInit = true else presenter.getJobList(2)
    }

    private fun open(name: String) {
        val context = requireContext()
        // The row text selects the action. 我的VIP passes sex + 1 to NewPayActivity, e.g. sex 0
        // gives 1, and 接听状态 flips between 0 and 2 based on the last known state.
        when (name) {
            "我的红包" -> WalletActivity.start(context)
            "现金抽奖" -> startActivity(Intent(context, LuckyDrawActivity::class.java))
            "我的动态" -> DynamicListActivity.start(context, 3, 1)
            "我的VIP" -> NewPayActivity.start(context, UserInfoHelper.getInstance().user.sex + 1)
            "我的等级" -> UserLevelActivity.start(context)
            "玩法介绍" -> startActivity(Intent(context, GeneralHtml::class.java).putExtra("type", "playMethod"))
            "推广赚钱" -> InviteActivity.start(context)
            "任务中心" -> startActivity(Intent(context, GeneralHtml::class.java).putExtra("type", "task"))
            "声优认证" -> UserSoundRecordActivity.start(context)
            "设置" -> SettingActivity.start(context)
            "接听状态" -> presenter.updateAnswerState(if (answerState == 2) 0 else 2)
            "意见反馈" -> feedBackDialog = InputDialog(context).apply {
                // The feedback text goes to the presenter. The dialog is kept in feedBackDialog so
                // that onFeedBackSuccess can dismiss it.
                setOnClickListener { _, text -> presenter.feedBack(text) }
                show()
            }
        }
    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
        // Without balloonUser the header is left as it is.
        val user = wrapperBean.balloonUser ?: return
        mine_name.text = user.nickname
        mine_coin.text = "金币：${wrapperBean.balanceCoin}"
        FrescoUtil.loadUrl(user.firstPhoto, mine_head)
        // The loaded state goes through the same path as a toggle result, so the row title stays
        // in step with it.
        onAnswerStateSuccess(user.state)
    }

    /** The row of 接听状态 shows the state: 2 is do-not-disturb. */
    override fun onAnswerStateSuccess(state: Int) {
        answerState = state
        // The title is set on the matching row's bean, and then the whole list is redrawn.
        adapter.data.find { it.buttonString == "接听状态" }?.buttonTitle = if (state == 2) "勿扰" else "可接听"
        adapter.notifyDataSetChanged()
    }

    override fun onFeedBackSuccess() {
        feedBackDialog?.dismiss()
        showToast("感谢您的反馈")
    }

    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {}
    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {}
    override fun onJobListSuccess(list: List<JobBean>) {
        // Cleared so that a later init does not request the job list again.
        editOnInit = false
        val dialog = SelectJobDialog()
        dialog.dataList = list
        dialog.setListener { job, nickName, signature ->
            presenter.uploadUserInfo(UserInfoHelper.getInstance().user.apply {
                professional = job.textTitle
                nickname = nickName
                this.signature = signature
            })
        }
        dialog.showDialog(requireActivity().supportFragmentManager, "job")
    }

    // Reloads so the header shows the saved profile.
    override fun updataUserInfoSuccess() = presenter.loadUserInfo()
}
