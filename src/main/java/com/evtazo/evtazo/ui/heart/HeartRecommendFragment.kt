/*
 * Shows a swipeable stack of recommended user cards, loads them page by page through
 * HeartPresenter, and acts on the card on top. A swipe moves on through onStackPageChange. A
 * hidden-love success, a started private chat or a SendBalloonEvent move on through toNextPage,
 * which removes the top card from dataList. currentPosition and currentItem track the top card.
 * Pages are appended by onLoadHeartrecommendResult, which also clears isLoadIng so the next
 * request can be sent. init attaches both presenters and registers with EventBus; onDestroy
 * unregisters.
 */
package com.evtazo.evtazo.ui.heart

import android.util.Log
import android.view.View
import android.widget.TextView

import com.fashare.stack_layout.StackLayout
import com.fashare.stack_layout.transformer.AngleTransformer
import com.fashare.stack_layout.transformer.StackPageTransformer
import com.evtazo.evtazo.base.BaseFragment
import com.evtazo.evtazo.bean.BalloonUserBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.event.SendBalloonEvent
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.ui.dialog.LoadingDialog
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeartRecommendFragment : BaseFragment(), View.OnClickListener,
        HeartContract.View, UserInfoContract.View {
    private lateinit var mAdapter: HeartRecommendAdapter
    /**
     * Index in dataList of the card treated as on top. Only onStackPageChange moves it.
     */
    private var currentPosition: Int = 0
    private var currentItem: BalloonUserBean? = null
    val presenter: HeartPresenter by lazy {
        HeartPresenter()
    }
    override fun getPresenter(): com.evtazo.evtazo.base.RPresenter<*> = presenter
    val userinfoPresenter: UserInfoPresenter by lazy {
        UserInfoPresenter()
    }

    /**
     * The adapter reads this same list, so every change to it is followed by notifyDataSetChanged.
     */
    var dataList = ArrayList<BalloonUserBean>()

    /**
     * Starts at 1 and is incremented before each further page request.
     */
    var mPageNum =1
    var mPageSize =10

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart_recommend
    }
    private val loadingDialog : LoadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * True while a page request is outstanding. It is set in init and onStackPageChange and
     * cleared on the result, so only one extra page is requested at a time.
     */
    var isLoadIng: Boolean = false

    override fun init() {
        presenter.attachView(this)
        userinfoPresenter.attachView(this)
        EventBus.getDefault().register(this)
        mAdapter = HeartRecommendAdapter(activity, dataList)
        requireView().findViewById<StackLayout>(R.id.rv_page)
                .setAdapter(mAdapter)
        requireView().findViewById<StackLayout>(R.id.rv_page).
        addPageTransformer(StackPageTransformer(0.90f, 0.98f, 3),AngleTransformer())
        requireView().findViewById<StackLayout>(R.id.rv_page).onSwipeListener = object : StackLayout.OnSwipeListener {
            override fun onSwiped(swipedView: View?, swipedItemPos: Int, isSwipeLeft: Boolean, itemLeft: Int) {
                Log.i("AAA", "onSwiped: ${if (isSwipeLeft) "往左" else "往右"}移除$swipedItemPos.剩余${itemLeft}项")
                // Marks the card at currentPosition as looked at before onStackPageChange advances
                // the index.
                presenter.alreadLookUser(dataList.get(currentPosition).userToken,0)
                onStackPageChange(swipedItemPos)
            }
        }
        presenter.loadHeartRecommendList(mPageNum,mPageSize,0)
        isLoadIng =true
        requireView().findViewById<TextView>(R.id.tv_privateChat)
                .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toConfession)
                .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_hiddenLove)
                .setOnClickListener(this)
        // A sex value of 0 picks the first label; any other value picks the second.
        requireView().findViewById<TextView>(R.id.tv_toConfession).text =if (UserInfoHelper.getInstance().user.sex ==0) "喜欢她" else "喜欢他"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_privateChat -> {
                // Each button needs a current card and does nothing when there is none.
                if(currentItem==null)return;

                loadingDialog?.show(childFragmentManager,"")
                // Private chat takes two steps. The target's info loads behind the loading dialog,
                // then onLoadTargetUserSuccess starts the chat, and onStartPrivateChatSuccess
                // advances the stack.
                userinfoPresenter.loadTargetUserInfo(currentItem!!.userToken)
            }

            com.eryuyin.lovers.R.id.tv_toConfession -> {
                 if(currentItem==null)return;
                BalloonPayActivity.start(activity,currentItem!!.userToken)
            }
            com.eryuyin.lovers.R.id.tv_hiddenLove -> {

                if(currentItem==null)
                    return;
                presenter.hiddenLoveTo(currentItem!!.userToken,0)
            }

        }
    }

    /**
     * Example: with 10 cards and swipedItemPos 6, position 7 becomes current and its audio
     * replaces the previous audio. endSize is 10 - 7 = 3, which is under 5, so the next page is
     * requested unless one is already loading.
     */
    fun onStackPageChange(swipedItemPos: Int) {
        val endSize = dataList.size- (swipedItemPos+1)
        // When the swiped card was the last one, currentPosition and currentItem keep their
        // values.
        if (swipedItemPos+1 < dataList.size) {
            this.currentPosition = swipedItemPos+1;
             this.currentItem = dataList[swipedItemPos+1]
            MediaManager.release()
            MediaManager.playSound("http://images.example/"+currentItem?.personalIntroduction) {
            }
        }
        // Fetch the next page once fewer than 5 cards remain
        if (endSize<5 && !isLoadIng){
             isLoadIng =true
             mPageNum++
             presenter.loadHeartRecommendList(mPageNum,mPageSize,0)
        }

    }
    /**
     * Runs on the main thread, so the list and adapter are changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendBalloon(event: SendBalloonEvent){
        toNextPage()
    }

    override fun onLoadHeartrecommendResult(list: List<BalloonUserBean>) {
        // Sets currentItem when none is chosen yet, as on the first page or after the last card was dropped.
        if (currentItem==null&&list.isNotEmpty())
            currentItem = list[0]
        isLoadIng =false;
        // Appends the page, so the positions of existing cards do not change.
        dataList.addAll(list)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onHindenLoveSuccess(type:Int) {
        toNextPage()
        HiddenLoveSuccessDialog().showDialog(childFragmentManager,"")
    }


    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
        loadingDialog?.dismissDialog()
       presenter.startPrivateChat(currentItem!!)
    }

    /**
     * Removes the top card. Passing currentPosition - 1 to onStackPageChange makes the card that
     * slid into that slot current. Example: with 5 cards and position 2, 4 cards remain and
     * dataList[2] becomes current. With position 4, currentItem is cleared, nothing is selected,
     * endSize 0 requests a page, and that page's first card fills currentItem.
     */
    fun toNextPage() {
        try {
            dataList.removeAt(currentPosition)
            mAdapter.notifyDataSetChanged()
            if (currentPosition >= dataList.size) currentItem = null
            onStackPageChange(currentPosition - 1)
            // getOrNull skips the look mark when no card sits at the new position.
            dataList.getOrNull(currentPosition)?.let { presenter.alreadLookUser(it.userToken,0) }
        }catch ( e :Exception){
            e.printStackTrace()
        }
    }

    override fun onStartPrivateChatSuccess(bean: BalloonUserBean) {
        toNextPage()
    }


    override fun updataUserInfoSuccess() {

    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {

    }

    override fun onDeleteChatSuccess(targetToken: String, type: Int) {

    }



    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {

    }

    override fun onJobListSuccess(list: List<JobBean>) {

    }



    /**
     * Releases audio and removes the EventBus registration made in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaManager.release()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        fun newInstance() =
                HeartRecommendFragment().apply {}
    }
}
