/*
 * Hosts a paged feed of UserDynamicBean posts under a horizontal row of topic filters. During list
 * setup it attaches both presenters, requests the topics and wires up the click handlers. Topic
 * results fill topicAdapter, while BaseListFragment calls loadListData and the feed pages come
 * back through onDynamicListSuccess. Choosing a topic sets curTopic and refreshes the feed
 * filtered by that topic, and deselecting it returns to the unfiltered query. Tapping a post opens
 * its details, tapping an avatar opens the author's profile, and tapping an image opens a photo
 * dialog.
 */
package com.evtazo.evtazo.ui.hotpoint.hotballoon

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListFragment
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DynamicCommentListBean
import com.evtazo.evtazo.bean.TopicBean
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicContract
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicPresenter
import com.evtazo.evtazo.ui.home.dynamic.PhotoListDialog
import com.evtazo.evtazo.ui.home.dynamic.detail.NewDynamicDetailActivity
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListAdapter
import com.evtazo.evtazo.ui.home.dynamic.release.ReleaseDynamicActivity
import com.evtazo.evtazo.ui.home.dynamic.topic.TopicContract
import com.evtazo.evtazo.ui.home.dynamic.topic.TopicPresenter
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.solsazo.R
import kotlinx.android.synthetic.main.fragment_hot_balloon.view.*

class HotBalloonFragent : BaseListFragment<UserDynamicBean>(),
    View.OnClickListener,
    NewDynamicContract.View,
    TopicContract.View {

    companion object{
         fun newInstance(): HotBalloonFragent {
             val fragment = HotBalloonFragent()
             return fragment
        }
    }

    // Both presenters are created lazily on first use in initListView. Only dynamicPresenter is
    // returned from getPresenter.
    val dynamicPresenter: NewDynamicPresenter by lazy {
        NewDynamicPresenter()
    }

    val topicPresenter: TopicPresenter by lazy {
        TopicPresenter()
    }


    private val mAdapter: DynamicListAdapter by lazy {
        DynamicListAdapter(true)
    }

    private val topicAdapter: DynamicTypeAdapter by lazy {
        DynamicTypeAdapter()
    }

    // Holds the active topic filter, where null means no topic is chosen. It is kept in step with
    // the isSelect flags in topicAdapter.data.
    private var curTopic: TopicBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_hot_balloon

    override fun initListView() {
        dynamicPresenter.attachView(this)
        topicPresenter.attachView(this)
        // Topics are requested once, with a size of 100 and the current mPageNum.
        topicPresenter.getTopic(mPageNum, 100, 0)
        view!!.tv_release.setOnClickListener(this)

        view!!.rv_typeList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        view!!.rv_typeList.adapter = topicAdapter
        topicAdapter.setOnItemClickListener { adapter, view, i ->
            val topicBean = topicAdapter.data[i]
            // Tapping the selected chip clears the filter. Tapping any other chip first clears
            // every flag, so at most one chip is selected at a time.
            if (topicBean.isSelect) {
                topicBean.isSelect = false
                curTopic = null
            } else {
                for (bean in topicAdapter.data) {
                    bean.isSelect = false
                }
                topicBean.isSelect = true
                curTopic = topicBean
            }
            // A full refresh is needed because up to two chips change elevation. curTopic is
            // already updated here, so any load started by authRefresh uses the new filter.
            topicAdapter.notifyDataSetChanged()
            authRefresh()
        }

        mAdapter.mListener = object : DynamicListAdapter.OnClickChildImgListener {
            // Passes the image list and the tapped index to PhotoListDialog through its arguments,
            // under the keys photoList and position.
            override fun onClickChild(list: ArrayList<String>, position: Int) {
                val photoDialog = PhotoListDialog()
                val bundle = Bundle()
                bundle.putStringArrayList("photoList", list)
                bundle.putInt("position", position)
                photoDialog.arguments = bundle
                photoDialog.showDialog(childFragmentManager, "photolist")
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val dynamicInfo = mAdapter.data[position]
            // Only the avatar child is handled, and other child clicks are ignored.
            when (view.id) {
                R.id.img_userHead -> {
                    UserDetailActivity.start(activity, dynamicInfo.userToken)
                }
            }
        }
    }

    override fun getPresenter(): RPresenter<*>? {
        return dynamicPresenter
    }

    override fun bindAdapter(): BaseQuickAdapter<UserDynamicBean, out BaseViewHolder> {
        return mAdapter
    }

    override fun getRecyclerView(): RecyclerView {
        return view!!.rv_recycler
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return view!!.sr_swipe
    }

    override fun loadListData() {
        // With no topic it passes 2 and topic id 0. With a topic it passes 0 and that topic's id.
        if (curTopic == null) {
            dynamicPresenter.loadDynamicList(mPageNum, mPageSize, 2, 0, "")
        } else {
            dynamicPresenter.loadDynamicList(mPageNum, mPageSize, 0, curTopic!!.id, "")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val dynamicInfo = mAdapter.data[position]
        NewDynamicDetailActivity.start(activity, dynamicInfo)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_release -> ReleaseDynamicActivity.selectSendType(childFragmentManager, activity, 0)
        }
    }

    override fun onDynamicListSuccess(list: List<UserDynamicBean>) {
        onSetLoadData(list)
    }

    // These NewDynamicContract callbacks are left empty, so this screen does nothing for deleting,
    // liking, commenting or releasing posts.
    override fun deleteDynamicSuccess() {

    }

    override fun onCLickGoodSuccess(isGood: Int) {
    }

    override fun onSendCommentSuccess() {
    }

    override fun onDynamicCommentListSuccess(bean: DynamicCommentListBean) {

    }

    override fun onReleaseDynamicSuccess() {

    }

    override fun onReleaseDynamicFailed() {

    }

    // Replaces the chips with the fetched topics, but curTopic keeps its current value.
    override fun onTopicListSuccess(list: List<TopicBean>) {
        topicAdapter.setNewData(list)
    }
}
