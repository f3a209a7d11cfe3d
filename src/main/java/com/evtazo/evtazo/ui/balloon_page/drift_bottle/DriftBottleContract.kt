/*
 * Defines the view and presenter for the drift-bottle screens as paired interfaces. Each presenter
 * request has one success callback on the view: `loadBottleList` reports to
 * `onloadBottleListSuccess`, `loadBottleTypeList` to `onloadBottleTypeListSuccess`,
 * `loadSendUniverseCount` to `onloadSendUniverseCountSuccess`, `sendDriftBottle` to
 * `onSendDriftBottleSuccess`, `acceptBottle` to `acceptBottleSuccess` and `gradeBottle` to
 * `gradeBottleSuccess`.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.DriftBottleEntity
import com.evtazo.evtazo.bean.JobBean
import java.util.ArrayList

interface DriftBottleContract {
    interface View : BaseContract.BaseView {
        /**
         * 加载瓶子列表
         */
        fun onloadBottleListSuccess(list: ArrayList<DriftBottleEntity>)

        /**
         * 加载瓶子类型
         */
        fun onloadBottleTypeListSuccess(type: Int, list: ArrayList<JobBean>)

        /**
         * 获取用户 发送和接收到的瓶子数量
         */
        fun onloadSendUniverseCountSuccess(count: String)

        /**
         * 扔瓶子成功
         */
        fun onSendDriftBottleSuccess( inputVip: Boolean)

        /**
         * 接受瓶子成功
         */
        fun acceptBottleSuccess(bean: DriftBottleEntity)

        /**
         * 评价瓶子成功
         */
        fun gradeBottleSuccess()
    }

    /**
     * `T` is passed straight on to `BaseContract.BasePresenter`.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        /**
         * 加载瓶子列表
         */
        fun loadBottleList(pageNum: Int, pageSize: Int)

        /**
         * 加载瓶子类型
         */
        fun loadBottleTypeList(type: Int)

        /**
         * 获取用户 发送和接收到的瓶子数量
         */
        fun loadSendUniverseCount()

        /**
         * 扔瓶子
         */
        fun sendDriftBottle(bean: DriftBottleEntity)

        /**
         * 接受瓶子
         */
        fun acceptBottle(bean: DriftBottleEntity)

        /**
         * 评价瓶子
         */
        fun gradeBottle(id: Int, star: Int, userEvaluation: String)
    }
}
