/*
 * Shows a gift box screen with two tabs that switch between a list fragment and a detail fragment
 * stacked in one frame. initView fills the fragments list, either with the two tagged fragments
 * the FragmentManager already holds or with new ones it adds. onClick then indexes that list to
 * hide one fragment and show the other. Index 0 is always the list fragment and index 1 the detail
 * fragment, so the tabs only work after initView has run.
 */
package com.evtazo.evtazo.ui.mine.wallet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.ui.mine.wallet.gift.GiftboxDetailListFragment
import com.evtazo.evtazo.ui.mine.wallet.gift.GiftboxListFragment
import com.solsazo.R

/**
 * 我的礼盒
 */
class MyGiftBoxActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled only in initView; onClick reads positions 0 and 1 directly, so an empty list there
     * would throw IndexOutOfBoundsException.
     */
    val fragments by lazy { ArrayList<Fragment>() }

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_box
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "我的礼盒"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_availGift).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_giftDetail).setOnClickListener(this)

        val restoredList = supportFragmentManager.findFragmentByTag("giftbox_list")
        val restoredDetail = supportFragmentManager.findFragmentByTag("giftbox_detail")
        // After the activity is recreated the FragmentManager has already re-added both tagged
        // fragments, so reusing them avoids stacking a second pair in fl_frame; both tags must be
        // found, otherwise a new pair is created.
        if (restoredList != null && restoredDetail != null) {
            fragments += restoredList
            fragments += restoredDetail
            return
        }
        fragments += GiftboxListFragment()
        fragments += GiftboxDetailListFragment()

        // Detail is added first and then hidden, which leaves the list fragment as the visible
        // default tab.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_frame, fragments[1], "giftbox_detail")
            .add(R.id.fl_frame, fragments[0], "giftbox_list")
            .hide(fragments[1])
            .commit()
    }

    override fun getPresenter(): RPresenter<*>? {
        return null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> {
                finish()
            }

            com.eryuyin.lovers.R.id.tv_availGift -> {//可用礼物
                // The chosen tab gets the highlight color and 24f text while the other tab gets
                // the other color and 16f; the detail branch below mirrors this.
                findViewById<TextView>(R.id.tv_availGift).setTextColor(0xFFFE629E.toInt())
                findViewById<TextView>(R.id.tv_availGift).textSize = 24f
                findViewById<TextView>(R.id.tv_giftDetail).setTextColor(0xFF666666.toInt())
                findViewById<TextView>(R.id.tv_giftDetail).textSize = 16f
                supportFragmentManager.beginTransaction()
                    .hide(fragments[1])
                    .show(fragments[0])
                    .commit()
            }

            com.eryuyin.lovers.R.id.tv_giftDetail -> {//礼物帐变
                findViewById<TextView>(R.id.tv_availGift).setTextColor(0xFF666666.toInt())
                findViewById<TextView>(R.id.tv_availGift).textSize = 16f
                findViewById<TextView>(R.id.tv_giftDetail).setTextColor(0xFFFE629E.toInt())
                findViewById<TextView>(R.id.tv_giftDetail).textSize = 24f
                supportFragmentManager.beginTransaction()
                    .hide(fragments[0])
                    .show(fragments[1])
                    .commit()
            }

        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyGiftBoxActivity::class.java))
        }
    }
}
