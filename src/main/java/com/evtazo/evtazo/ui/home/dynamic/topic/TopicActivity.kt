/*
 * Lets the user pick a topic from a paged list and returns it to the caller. initListView reads
 * topicType from the intent, attaches the presenter and wires the adapter. loadListData asks
 * TopicPresenter for a page of that type, and onTopicListSuccess feeds the result into
 * onSetLoadData. Tapping a row ends the screen with the chosen TopicBean as the result.
 */
package com.evtazo.evtazo.ui.home.dynamic.topic

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.adapter.TopicAdapter
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.bean.TopicBean
import com.solsazo.R

/**
 * 选择主题
 */
class TopicActivity : BaseListActivity<TopicBean>(), TopicContract.View, BaseQuickAdapter.OnItemClickListener
    , View.OnClickListener {

    val presenter: TopicPresenter by lazy { TopicPresenter() }
    override fun getPresenter(): com.evtazo.evtazo.base.RPresenter<*> = presenter
    private val mAdapter: TopicAdapter by lazy { TopicAdapter(R.layout.item_personality) }

    var topicType = 0
    override fun initListView() {
        super.initListView()
        this.findViewById<TextView>(R.id.tv_title).text = "标签"
        this.findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        // A missing extra gives 0, which is then sent as the type in every page request.
        topicType = intent.getIntExtra("topicType",0)
        // TopicPresenter.getTopic does nothing until a view is attached.
        presenter.attachView(this)
        val recyclerView = this.findViewById<RecyclerView>(R.id.topic_recycler)
        recyclerView.adapter = mAdapter
        mAdapter.onItemClickListener = this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic
    }

    override fun onTopicListSuccess(list: List<TopicBean>) {
        onSetLoadData(list)
    }

    override fun bindAdapter(): BaseQuickAdapter<TopicBean, out BaseViewHolder> {
        return mAdapter
    }

    override fun getRecyclerView(): RecyclerView {
        return this.findViewById(R.id.topic_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return this.findViewById(R.id.sl_swipe)
    }

    override fun loadListData() {
        presenter.getTopic(mPageNum, mPageSize,topicType)
    }


    override fun onClick(view: View) {
        if (view.id == com.eryuyin.lovers.R.id.img_back) {
            finish()
        }
    }

    // The tapped bean goes back under the extra key bean with RESULT_OK, so the caller only
    // receives it if it started this activity for a result.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mAdapter.data[position]
        val intent = Intent()
        intent.putExtra("bean",bean)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

}
