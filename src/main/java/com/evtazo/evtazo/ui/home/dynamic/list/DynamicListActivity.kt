/*
 * Shows a dynamic-list fragment under a title bar with a back button. start() puts the type,
 * community id and target token into the intent. initView() reads them back, sets the title from
 * the type, and adds the fragment only once, so a recreated activity keeps its restored fragment.
 * Tapping back finishes the screen.
 */
package com.evtazo.evtazo.ui.home.dynamic.list

import android.content.Context
import android.content.Intent
import android.view.View

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_dynamic_list.*

class DynamicListActivity: BaseActivity() ,View.OnClickListener{

    override fun getLayoutId(): Int =R.layout.activity_dynamic_list

    override fun initView() {
        // These defaults (type 0, community_id 1) apply only when the extra is absent. start()
        // always writes all three extras, so they matter only for other launchers. A missing
        // targetToken comes back null.
        val type = intent.getIntExtra("type",0)
        val community_id = intent.getIntExtra("community_id",1)
        val targetToken = intent.getStringExtra("targetToken")

        // Type 0 gives the topic title. Any other type gives the dynamic title, matching the
        // start() parameter doc.
        tv_title.text  = if(type==0){ "话题" } else "动态"

        img_back.setOnClickListener(this)

        // A recreated activity already holds its restored fragment, so none is added over it.
        if (supportFragmentManager.findFragmentByTag("dynamic_list") != null) return
        val fragment = DynamicListFragment.newInstance(type,community_id,targetToken)

        // The tag must match the one looked up above, or recreation would stack a second fragment.
        supportFragmentManager.beginTransaction().add(R.id.fl_frame,fragment,"dynamic_list").commit()
    }

    override fun onClick(p0: View?) {
        // Only the back button is handled. Clicks from any other view are ignored.
        when(p0?.id){
            R.id.img_back ->finish()
        }
    }

    override fun getPresenter(): RPresenter<*>? =null

    companion object{
        /**
         * @param type 请求类型 0话题1动态列表
         * @param community_id 社区id
         */
        fun start(context: Context?, type:Int=1,community_id:Int=0,targetToken:String=UserInfoHelper.getInstance().token){
            val intent = Intent(context,DynamicListActivity::class.java)
            intent.putExtra("type",type)
            intent.putExtra("community_id",community_id)
            intent.putExtra("targetToken",targetToken)
            context?.startActivity(intent)
        }
    }
}
