/*
 * Declares the presenter and view pair for a live room list screen. getData answers through
 * dataSuccess. enter answers with enterSuccess or, for a room that asks for one, needPassword.
 * getLiveTag answers with liveTagSuccess, which echoes the requested type next to the tags map.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.HomeBean;

import java.util.List;
import java.util.Map;

/**
 * 获取在线真人列表
 */
public interface CompanyLiveContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getData(int type);

        void enter(HomeBean.LivingLiveHousModelListBean bean, String password);  // 进入房间前检查（上锁的房间要密码）

        void getLiveTag(String type);  // 创建房间的可选标签

        void createLive(Map<String, String> map);  // 创建房间
    }

    interface View extends BaseContract.BaseView {
        void dataSuccess(List<HomeBean.LivingLiveHousModelListBean> list);

        void enterSuccess(HomeBean.LivingLiveHousModelListBean bean);

        void needPassword(HomeBean.LivingLiveHousModelListBean bean);

        void liveTagSuccess(String type, Map<String, List<HomeBean.FirstLabelModelListBean>> tags);
    }

}
