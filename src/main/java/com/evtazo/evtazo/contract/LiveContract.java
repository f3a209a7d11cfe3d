/*
 * Declares the presenter and view pair for a live room with mic seats. Each seat operation takes a
 * position together with the whole seat list, so the position is read against the caller's list.
 * The result of updateOnWheat comes back as a list through updateSuccess. Room data, the token and
 * the gift list each have their own success callback on View.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.LiveDataBean;
import com.evtazo.evtazo.bean.LiveOnWheatBean;
import com.evtazo.evtazo.gift.Gift;

import java.util.List;

public interface LiveContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getOnWheatData(String liveId);       //获取麦上用户

        void offOnWheat(int position, List<LiveOnWheatBean> list);       //下麦

        void installLock(int position, boolean isLock, List<LiveOnWheatBean> list);    //麦是否锁定

        void installMute(int position, boolean isCloseMic, List<LiveOnWheatBean> list);       //麦是否关闭

        void getLiveData(String liveId);  // 获取直播间信息

        void getToken(String channel);  // 获取token

        void sendMessage(String text);  //发送文字消息

        void updateOnWheat(int position, List<LiveOnWheatBean> list);     //更新直播间麦上用户

        void getGift();     //获取礼物列表

        /**
         * The gift is named by its id, and num is the count sent in one request.
         */
        void sendGift(String liveId, int giftId, int num);     //送礼物给房主
    }


    interface View extends BaseContract.BaseView {
        void onWheatDataSuccess(List<LiveOnWheatBean> list);  // 获取麦上用户数据
        void liveDataSuccess(LiveDataBean liveDataBean);  // 获取直播间信息
        void tokenSuccess(String token);  //获取token
        void updateSuccess(List<LiveOnWheatBean> list);

        void giftSuccess(List<Gift> list);  // 礼物列表
    }
}
