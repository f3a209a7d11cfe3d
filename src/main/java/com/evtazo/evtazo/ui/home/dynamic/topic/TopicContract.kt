/*
 * Pairs the topic screen's single callback, which receives one page of TopicBean, with the
 * presenter request for a page of a given type.
 */
package com.evtazo.evtazo.ui.home.dynamic.topic

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.TopicBean

interface TopicContract {

    interface View : BaseContract.BaseView {
        fun onTopicListSuccess(list: List<TopicBean>)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun getTopic(pageNum: Int, pageSize: Int,type:Int)
    }
}
