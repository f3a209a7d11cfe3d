/*
 * Hosts two child list fragments in one frame and switches between them with two tab labels. init
 * creates both, adding the active list hidden and the recommend list visible, so the recommend tab
 * shows first. onClick hides one fragment and shows the other instead of replacing it, so both
 * stay alive with their loaded lists. Both fields are lateinit and must be set by init before any
 * click.
 */
package com.evtazo.evtazo.ui.heart

import android.view.View

import com.evtazo.evtazo.base.BaseFragment
import com.evtazo.evtazo.base.RPresenter
import com.solsazo.R
import kotlinx.android.synthetic.main.fragment_heart.*

class HeartFragment : BaseFragment(),View.OnClickListener {
    /**推荐列表Fragment*/
    private lateinit var recommendFragment: HeartRecommendFragment
    /**活跃列表Fragment*/
    private lateinit var activeFragment: HeartActiveFragment

    companion object {
        fun newInstance() = HeartFragment()
    }

    override fun getPresenter(): RPresenter<*>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart
    }

    override fun init() {
        tv_recommend.setOnClickListener(this)
        tv_active.setOnClickListener(this)

        recommendFragment = HeartRecommendFragment.newInstance()
        activeFragment = HeartActiveFragment.newInstance()
        childFragmentManager
                .beginTransaction()
                .add(R.id.fl_frame, activeFragment)
                .hide(activeFragment)
                .add(R.id.fl_frame, recommendFragment)
                .commit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_recommend -> {
                // The selected tab gets 24f text and the highlight color, and the other tab goes
                // back to 16f with the second color; the active branch below mirrors this.
                tv_recommend.apply {setTextColor(0xFFFE629E.toInt());textSize = 24f}
                tv_active.apply {setTextColor(0xFF666666.toInt());textSize = 16f}
                childFragmentManager
                    .beginTransaction()
                    .hide(activeFragment)
                    .show(recommendFragment)
                    .commit()
            }

            com.eryuyin.lovers.R.id.tv_active -> {
                tv_active.apply {setTextColor(0xFFFE629E.toInt());textSize = 24f}
                tv_recommend.apply {setTextColor(0xFF666666.toInt());textSize = 16f}
                childFragmentManager
                    .beginTransaction()
                    .hide(recommendFragment)
                    .show(activeFragment)
                    .commit()
            }
        }
    }

}
