/*
 * Presenter for the company live list. It fetches pages of live rooms, checks whether the user may
 * enter a room, loads live tags and creates rooms. Each public method returns early if no view is
 * attached, sends one request through ResourcesModel or AccountModel, and registers it with
 * addDisposable. Each observer checks the view again before calling back, because the response can
 * arrive after the view has detached. Status "1001" counts as success, and the data field is
 * parsed from JSON with Gson.
 */
package com.evtazo.evtazo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.contract.CompanyLiveContract;
import com.evtazo.evtazo.model.AccountModel;
import com.evtazo.evtazo.model.ResourcesModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe: 企业直播
 */

public class CompanyLivePresenter extends RPresenter<CompanyLiveContract.View> implements CompanyLiveContract.Presenter<CompanyLiveContract.View> {

    @Override
    public void getData(int pageNum) {
        if (!isViewAttached()) return;

        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        // The page size is fixed at 15, so the caller only advances pageNum.
        map.put("pageSize",15);
        addDisposable(ResourcesModel.getCompanyLive((Map) map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    List<HomeBean.LivingLiveHousModelListBean> beanList = new Gson()
                            .fromJson(baseBean.getData(),new TypeToken<List<HomeBean.LivingLiveHousModelListBean>>(){}.getType());
                    getView().dataSuccess(beanList);
                } else {
                    // Any status other than 1001 gives the view null instead of a list, with no
                    // toast, so dataSuccess must accept null.
                    getView().dataSuccess(null);
                }
            }
        });
    }

    @Override
    public void enter(HomeBean.LivingLiveHousModelListBean bean, String password) {
        if (!isViewAttached()) return;

        // Only the room's house_id and the given password are sent; the password may be empty when
        // the room has none.
        Map<String, String> map = new HashMap<>();
        map.put("house_id", bean.getHouse_id());
        map.put("password", password);
        addDisposable(AccountModel.isCanEnter(map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    // On success the view gets back the same bean it passed in, not data from the
                    // response.
                    getView().enterSuccess(bean);
                    return;
                }
                // Every non-success status shows the server's tips. Only 1006 also asks the view
                // for a password.
                getView().showToast(baseBean.getTips());
                // 1006: the room is locked and the password is missing or wrong.
                if ("1006".equals(baseBean.getStatus())) getView().needPassword(bean);
            }
        });
    }

    @Override
    public void getLiveTag(String type) {
        if (!isViewAttached()) return;

        // The request is sent with an empty parameter map. type is never sent; it is only passed
        // back to liveTagSuccess so the view can tell which request this answers.
        addDisposable(ResourcesModel.getLiveTag(new HashMap<>()), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    // The data is parsed as a map from string keys to lists of first-level label
                    // beans.
                    getView().liveTagSuccess(type, new Gson().fromJson(baseBean.getData(),
                            new TypeToken<Map<String, List<HomeBean.FirstLabelModelListBean>>>(){}.getType()));
                } else {
                    getView().showToast(baseBean.getTips());
                }
            }
        });
    }

    @Override
    public void createLive(Map<String, String> map) {
        if (!isViewAttached()) return;

        addDisposable(AccountModel.createLive(map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    // A newly created room is handled like an entered one: the response data is
                    // parsed into a room bean and given to enterSuccess.
                    getView().enterSuccess(new Gson().fromJson(baseBean.getData(), HomeBean.LivingLiveHousModelListBean.class));
                } else {
                    getView().showToast(baseBean.getTips());
                }
            }
        });
    }

}
