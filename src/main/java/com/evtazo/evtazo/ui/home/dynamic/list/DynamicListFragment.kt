/*
 * Shows a paged list of user dynamics on top of the base list fragment. newInstance packs type,
 * community_id and targetToken into the arguments, onViewCreated reads them back, and loadListData
 * sends them with the current page to NewDynamicPresenter. Results come back through
 * onDynamicListSuccess into onSetLoadData; of the other view callbacks only deleteDynamicSuccess
 * does anything. Tapping an image in a row opens PhotoListDialog, and when community_id is 1 a
 * long press asks for confirmation and deletes that dynamic.
 */
package com.evtazo.evtazo.ui.home.dynamic.list

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListFragment
import com.evtazo.evtazo.bean.DynamicCommentListBean
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicContract
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicPresenter
import com.evtazo.evtazo.ui.home.dynamic.PhotoListDialog
import com.evtazo.evtazo.ui.main.MessageHintDialog
import com.solsazo.R

class DynamicListFragment : BaseListFragment<UserDynamicBean>(), NewDynamicContract.View {

    /**
     * 动态类型
     */
    private var type = 0

    /**
     * 为1时长按可删除动态
     */
    private var community_id = 0

    /**
     * 目标用户Token
     */
    private lateinit var targetToken: String

    /**
     * Created on first access; initListView attaches this fragment to it as the view.
     */
    val presenter: NewDynamicPresenter by lazy { NewDynamicPresenter() }
    override fun getPresenter(): com.evtazo.evtazo.base.RPresenter<*> = presenter

    /**
     * Set only in bindAdapter; onViewCreated reaches it through ?., so no long-press listener is
     * registered while it is still null.
     */
    var mAdapter: DynamicListAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read before super.onViewCreated runs; if the bundle or targetToken is
        // missing, the method returns here and super is never called. community_id falls back to 1
        // when its key is absent.
        type = arguments?.getInt("type", 0) ?: return
        community_id = arguments?.getInt("community_id", 1) ?: return
        targetToken = arguments?.getString("targetToken") ?: return
        super.onViewCreated(view, savedInstanceState)
        if(community_id==1){
            // Only reached for community_id 1. The position captured at the long press is the
            // index read from mAdapter.data when the user confirms.
            mAdapter?.setOnItemLongClickListener() { _, _, position ->
                var mHintDialog = MessageHintDialog()
                mHintDialog.show(
                    childFragmentManager, "", "确认删除该条动态吗?",
                    object : MessageHintDialog.OnClickBtnListener {
                        override fun onClickConfirm() {//删除动态
                            val bean = mAdapter?.data?.get(position)
                            bean?.let {
                                presenter.deleteDynamic(it.id)
                            }
                        }

                        override fun onClickCancel() {
                        }
                    })
                // Returning true marks the long press as handled.
                true
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_only_list
    }

    override fun initListView() {
        presenter.attachView(this@DynamicListFragment)
    }

    override fun getRecyclerView(): RecyclerView {
        return requireView().findViewById(R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return requireView().findViewById(R.id.sr_swipe)
    }

    override fun loadListData() {
        presenter.loadDynamicList(mPageNum, mPageSize,type,community_id,targetToken)
    }

    override fun bindAdapter(): BaseQuickAdapter<UserDynamicBean, out BaseViewHolder> {
        // The adapter's flag is true only when type is 0.
        mAdapter = DynamicListAdapter(type == 0)
        mAdapter?.mListener = object : DynamicListAdapter.OnClickChildImgListener {
            // list holds the row's image entries and p the tapped index; both go to
            // PhotoListDialog under the keys photoList and position.
            override fun onClickChild(list: ArrayList<String>, p: Int) {
                val dialog = PhotoListDialog()
                val bundle = Bundle()
                bundle.putStringArrayList("photoList", list)
                bundle.putInt("position", p)
                dialog.arguments = bundle
                dialog.showDialog(childFragmentManager, "photolist")
            }
        }
        return mAdapter!!
    }

    override fun onDynamicListSuccess(list: List<UserDynamicBean>) {
        onSetLoadData(list)
    }
    override fun onReleaseDynamicSuccess() {}
    override fun onReleaseDynamicFailed() {}
    override fun onCLickGoodSuccess(isGood: Int) {}

    /**
     * Once the server confirms a delete, control passes to authRefresh.
     */
    override fun deleteDynamicSuccess() {
        authRefresh()
    }

    override fun onDynamicCommentListSuccess(bean: DynamicCommentListBean) {
    }

    override fun onSendCommentSuccess() {
    }


    companion object {
        /**
         * 动态列表界面：
         * @param type 动态类型
         * @param community_id 为1时长按可删除动态
         * @param targetToken 目标用户的Token
         */
        fun newInstance(type: Int,community_id: Int, targetToken: String): DynamicListFragment {
            // Logs the three arguments under the tag AAA each time an instance is built.
            Log.i("AAA","type="+type+" community_id="+community_id+" targetToken="+targetToken+" ")
            val fragment = DynamicListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("community_id", community_id)
            bundle.putString("targetToken", targetToken)
            fragment.arguments = bundle
            return fragment
        }
    }
}
