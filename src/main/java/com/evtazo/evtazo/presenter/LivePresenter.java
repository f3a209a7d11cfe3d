/*
 * Presenter for a live voice room. It fetches the RTM token and room data, builds the eight-seat
 * list, sends chat messages and gifts, and loads the gift catalogue. Network calls go through
 * AccountModel or ResourcesModel, and status "1001" counts as success. Seat changes are applied
 * locally and shown at once through updateSuccess; then the whole seat list is saved by update.
 * Some actions reach the rest of the app only as EventBus events: live_send_message,
 * live_on_wheat, live_off_wheat and live_gift_send_success.
 */
package com.evtazo.evtazo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.EventBean;
import com.evtazo.evtazo.bean.GiftSendBean;
import com.evtazo.evtazo.bean.LiveDataBean;
import com.evtazo.evtazo.bean.LiveMessageBean;
import com.evtazo.evtazo.bean.LiveOnWheatBean;
import com.evtazo.evtazo.bean.LiveUpdateBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.contract.LiveContract;
import com.evtazo.evtazo.gift.Gift;
import com.evtazo.evtazo.model.AccountModel;
import com.evtazo.evtazo.model.ResourcesModel;
import com.evtazo.evtazo.user.UserInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 直播
 */

public class LivePresenter extends RPresenter<LiveContract.View> implements LiveContract.Presenter<LiveContract.View> {

    @Override
    public void getToken(String houseId) {
        if (!isViewAttached()) return;

        Map<String, String> map = new HashMap<>();
        map.put("channelName", houseId);
        // The channel name is the house id. type is the constant "1".
        map.put("type", "1");
        addDisposable(AccountModel.getRTMToken(map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    // The token is the raw data string, passed on without parsing.
                    getView().tokenSuccess(baseBean.getData());
                } else {
                    getView().showToast(baseBean.getTips());
                }
            }
        });
    }

    @Override
    public void getLiveData(String houseId) {
        if (!isViewAttached()) return;

        Map<String, String> map = new HashMap<>();
        map.put("house_id", houseId);
        addDisposable(AccountModel.getLiveData(map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                // On failure liveDataSuccess receives null, with no toast, so the view must handle
                // null.
                getView().liveDataSuccess("1001".equals(baseBean.getStatus()) ? new Gson().fromJson(baseBean.getData(), LiveDataBean.class) : null);
            }
        });
    }

    @Override
    public void getOnWheatData(String houseId) {
        if (!isViewAttached()) return;

        // 生成8个空麦位
        List<LiveOnWheatBean> onWheatBeanList = new ArrayList<>();
        // No request is made. The eight seats are built locally, each holding only the house id,
        // and handed to the view straight away.
        for (int i = 0; i < 8; i++) {
            LiveOnWheatBean onWheatBean = new LiveOnWheatBean();
            onWheatBean.setHouse_id(houseId);
            onWheatBeanList.add(onWheatBean);
        }
        getView().onWheatDataSuccess(onWheatBeanList);
    }

    @Override
    public void sendMessage(String content) {
        if (!isViewAttached()) return;

        // LiveService sends it over the room's RTM channel and reports the history back.
        LiveMessageBean messageBean = new LiveMessageBean();
        // The sender's nickname comes from the cached user in UserInfoHelper; no request is sent
        // from here.
        messageBean.setNikeName(UserInfoHelper.getInstance().getUser().getNickname());
        messageBean.setContent(content);
        EventBus.getDefault().post(new EventBean("live_send_message", messageBean));
    }

    /**
     * Puts the current user on the seat at position (上麦).
     */
    @Override
    public void updateOnWheat(int position,List<LiveOnWheatBean> onWheatBeanList) {
        if (!isViewAttached()) return;

        UserInfoBean user = UserInfoHelper.getInstance().getUser();
        // The new list copies only references, so changing onWheatBean below also changes the bean
        // in the caller's list. A position outside the list throws IndexOutOfBoundsException.
        List<LiveOnWheatBean> copyOnWheatBeanList = new ArrayList<>(onWheatBeanList);
        LiveOnWheatBean onWheatBean = copyOnWheatBeanList.get(position);
        onWheatBean.setUserId(user.getUserid());
        onWheatBean.setNikeName(user.getNickname());
        onWheatBean.setPhotoAddress(user.getFirstPhoto());
        // The event is posted before the view is updated and before the list is saved to the
        // server.
        EventBus.getDefault().post(new EventBean("live_on_wheat", onWheatBean));
        getView().updateSuccess(copyOnWheatBeanList);
        // The whole seat list is saved, not just the changed seat.
        update(copyOnWheatBeanList);
    }

    @Override
    public void getGift() {
        if (!isViewAttached()) return;

        // The catalogue is requested with an empty parameter map and parsed as a list of Gift.
        addDisposable(ResourcesModel.getLiveGift(new HashMap<>()), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    getView().giftSuccess(new Gson().fromJson(baseBean.getData(), new TypeToken<List<Gift>>(){}.getType()));
                } else {
                    getView().showToast(baseBean.getTips());
                }
            }
        });
    }

    /**
     * On success LiveService shows the gift and passes it to the room.
     */
    @Override
    public void sendGift(String houseId, int giftId, int num) {
        if (!isViewAttached()) return;

        Map<String, String> map = new HashMap<>();
        map.put("house_id", houseId);
        map.put("giftid", String.valueOf(giftId));
        map.put("number", String.valueOf(num));
        addDisposable(AccountModel.liveSendGift(map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    // Success does not call the view. The parsed GiftSendBean is posted on
                    // EventBus for whoever shows the gift.
                    EventBus.getDefault().post(new EventBean("live_gift_send_success", new Gson().fromJson(baseBean.getData(), GiftSendBean.class)));
                } else {
                    getView().showToast(baseBean.getTips());
                }
            }
        });
    }

    @Override
    public void offOnWheat(int position,List<LiveOnWheatBean> onWheatBeanList) {
        if (!isViewAttached()) return;

        List<LiveOnWheatBean> copyOnWheatBeanList = new ArrayList<>();
        copyOnWheatBeanList.addAll(onWheatBeanList);
        LiveOnWheatBean onWheatBean = copyOnWheatBeanList.get(position);
        // The event is posted before the seat is cleared, so subscribers still see the user who is
        // leaving. Moving it below the reset would send an empty seat.
        EventBus.getDefault().post(new EventBean("live_off_wheat", onWheatBean));
        // A user id of 0 and an empty name and photo mark the seat as free.
        onWheatBean.setUserId(0);
        onWheatBean.setPhotoAddress("");
        onWheatBean.setNikeName("");
        copyOnWheatBeanList.set(position, onWheatBean);
        getView().updateSuccess(copyOnWheatBeanList);
        update(copyOnWheatBeanList);
    }

    @Override
    public void installMute(int position,boolean isSetMute,List<LiveOnWheatBean> onWheatBeanList) {
        if (!isViewAttached()) return;

        List<LiveOnWheatBean> copyOnWheatBeanList = new ArrayList<>();
        copyOnWheatBeanList.addAll(onWheatBeanList);
        LiveOnWheatBean onWheatBean = copyOnWheatBeanList.get(position);
        // Only the mute flag changes; who sits on the seat stays the same.
        onWheatBean.setCreateMute(isSetMute);
        copyOnWheatBeanList.set(position, onWheatBean);
        getView().updateSuccess(copyOnWheatBeanList);
        update(copyOnWheatBeanList);
    }

    @Override
    public void installLock(int position,boolean isSetLock,List<LiveOnWheatBean> onWheatBeanList) {
        if (!isViewAttached()) return;

        List<LiveOnWheatBean> copyOnWheatBeanList = new ArrayList<>();
        copyOnWheatBeanList.addAll(onWheatBeanList);
        LiveOnWheatBean onWheatBean = copyOnWheatBeanList.get(position);
        // Only the lock flag changes; as with mute, the full list is then shown and saved.
        onWheatBean.setLocking(isSetLock);
        copyOnWheatBeanList.set(position, onWheatBean);
        getView().updateSuccess(copyOnWheatBeanList);
        update(copyOnWheatBeanList);
    }

    /**
     * Sends the full seat list as one JSON string under "param". onSuccess does nothing, so the
     * view, which was already updated, does not react to the result.
     */
    private void update(List<LiveOnWheatBean> onWheatBeanList) {
        Map<String, Object> map = new HashMap<>();
        map.put("param", new Gson().toJson(onWheatBeanList));
        addDisposable(AccountModel.updateWheat((Map) map), new BaseObserver<LiveUpdateBean>(getView()) {
            @Override
            public void onSuccess(LiveUpdateBean liveUpdateBean) {
            }
        });
    }

}
