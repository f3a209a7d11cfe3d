/*
 * Shows the user's cumulative call hours, a progress bar toward the next level and a list of all
 * level rules. initView attaches a UserLevelPresenter and asks it to load. The result arrives in
 * loadUserLevelInfoSuccess, which picks one of three bar layouts based on currentLevel and then
 * fills the list. The code reads the rule at index currentLevel as the hours threshold for level
 * currentLevel + 1.
 */
package com.evtazo.evtazo.ui.mine.wallet.userlevel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.UserLevelInfoBean
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_user_level.*

class UserLevelActivity : BaseActivity() , View.OnClickListener , UserLevelContract.View {

    val presenter by lazy {
        UserLevelPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_level
    }

    // The base class gets no presenter; this screen's presenter is attached by hand in initView
    // instead.
    override fun getPresenter(): RPresenter<*>? {
        return null
    }
    val mAdapter by lazy {
        UserLevelAdapter()
    }


    override fun initView() {
        tv_title.text = "我的等级"
        img_back.setOnClickListener(this)
        presenter.attachView(this)
        presenter.loadUserLevelInfo()

        rl_level.layoutManager = LinearLayoutManager(this)
        rl_level.adapter = mAdapter
    }

    companion object {

        fun start(context: Context?){
            val intent = Intent(context, UserLevelActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.eryuyin.lovers.R.id.img_back -> {finish()}
        }

    }

    @SuppressLint("SetTextI18n")
    override fun loadUserLevelInfoSuccess(bean: UserLevelInfoBean) {
        tv_currentHour.text = bean.cumulativeCallTime.toString() + "小时"


        // Taken at level 0: the bar runs from zero to the first rule's hours. For example, a first
        // rule of 5 hours with 3 hours logged gives max 5, progress 3 and a hint of 2 hours left.
        if (bean.currentLevel - 1 < 0) {
            val toRule = bean.balloonRankRuleList[bean.currentLevel]
            val currentLevelHour = toRule.upgradeRequirementsHours
            pb_progress.max = currentLevelHour
            pb_progress.progress = bean.cumulativeCallTime
            tv_leftLevel.setText(bean.currentLevel.toString() + "级")
            tv_rightLevel.setText((bean.currentLevel + 1).toString() + "级")
            tv_upLevelHint.setText("还差" + (toRule.upgradeRequirementsHours - bean.cumulativeCallTime) + "小时升级为" + (bean.currentLevel + 1) + "级")
        } else if (bean.currentLevel >= bean.balloonRankRuleList.size) {
            val currentLevelHour = bean.balloonRankRuleList[bean.currentLevel - 1].upgradeRequirementsHours
            val fromLevelHour = bean.cumulativeCallTime
            pb_progress.max = currentLevelHour
            pb_progress.progress = fromLevelHour
            tv_leftLevel.setText(bean.currentLevel.toString() + "级")
            tv_rightLevel.setText(bean.currentLevel.toString() + "级")
            tv_upLevelHint.setText("您已达到最大等级")
        } else {
            val toRule = bean.balloonRankRuleList.get(bean.currentLevel)
            val fromRule = bean.balloonRankRuleList.get(bean.currentLevel - 1)


            // Bar max is the hour span between neighbouring rules, and progress is hours earned
            // past the lower rule. For example, rules at 10 and 30 with 12 hours logged give max 20 and
            // progress 2.
            val currentLevelHour = toRule.upgradeRequirementsHours - fromRule.upgradeRequirementsHours
            val fromLevelHour = bean.cumulativeCallTime - fromRule.upgradeRequirementsHours
            pb_progress.max = currentLevelHour
            pb_progress.progress = fromLevelHour
            tv_leftLevel.setText(bean.currentLevel.toString() + "级")
            tv_rightLevel.setText((bean.currentLevel + 1).toString() + "级")
            // The hours left are counted from the total rather than the span, so with rules at 10
            // and 30 and 12 hours logged the hint says 18 hours.
            tv_upLevelHint.setText("还差" + (toRule.upgradeRequirementsHours - bean.cumulativeCallTime) + "小时升级为" + (bean.currentLevel + 1) + "级")

        }

        // The adapter receives the whole rule list in all three cases.
        mAdapter.setNewData(bean.balloonRankRuleList)
    }
}
