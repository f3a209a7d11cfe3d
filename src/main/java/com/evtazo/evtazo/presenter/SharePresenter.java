/*
 * Presenter that asks for the user's share data by mobile number and passes the raw data string
 * and a SkillBean list to the view.
 */
package com.evtazo.evtazo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.SkillBean;
import com.evtazo.evtazo.contract.ShareContract;
import com.evtazo.evtazo.model.AccountModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe: 分享
 */

public class SharePresenter extends RPresenter<ShareContract.View> implements ShareContract.Presenter<ShareContract.View> {

    @Override
    public void getData(String mobile) {
        if (!isViewAttached()) return;

        Map<String,Object> map = new HashMap<>();
        // platform is always sent as the constant 1.
        map.put("platform",1);
        map.put("mobile",mobile);
        addDisposable(AccountModel.getUserShare((Map) map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (!isViewAttached()) return;
                if ("1001".equals(bean.getStatus())) {
                    // The SkillBean list is parsed from the tips field, not from data. Any other
                    // status gives the view no callback at all.
                    getView().dataSuccess(bean.getData(),new Gson().fromJson(bean.getTips(),new TypeToken<List<SkillBean>>(){}.getType()));
                }
            }
        });
    }

}
