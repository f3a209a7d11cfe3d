/*
 * Presenter that saves a live room's name and notice in one request, and tells the view when the
 * save succeeds.
 */
package com.evtazo.evtazo.presenter;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.contract.LiveNoticeContract;
import com.evtazo.evtazo.model.OtherModel;

import java.util.HashMap;
import java.util.Map;

/**
 * describe: 直播间公告
 */

public class LiveNoticePresenter extends RPresenter<LiveNoticeContract.View> implements LiveNoticeContract.Presenter<LiveNoticeContract.View> {

    @Override
    public void submitNotice(String houseId, String houseName, String houseNotice) {
        if (!isViewAttached()) return;

        // All three values are sent in every request, under the keys house_id, house_name and
        // house_notice.
        Map<String,Object> map = new HashMap<>();
        map.put("house_id",houseId);
        map.put("house_name",houseName);
        map.put("house_notice",houseNotice);
        // Here the observer is built without the view, unlike the other presenters in this
        // package.
        addDisposable(OtherModel.changeNotice((Map) map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                // 1001 means the save succeeded. Any other status shows the server's tips, and
                // submitSuccess is not called.
                if ("1001".equals(baseBean.getStatus())) {
                    getView().submitSuccess();
                } else {
                    getView().showToast(baseBean.getTips());
                }
            }
        });
    }

}
