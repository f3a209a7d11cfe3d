/*
 * Presenter that asks the server for a page address by id and type, then hands the "ip" field of
 * the response data to the view as the URL.
 */
package com.evtazo.evtazo.presenter;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.contract.GeneralHtmlContract;
import com.evtazo.evtazo.model.ResourcesModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 通用网页，查询页面地址
 */

public class GeneralHtmlPresenter extends RPresenter<GeneralHtmlContract.View> implements GeneralHtmlContract.Presenter<GeneralHtmlContract.View> {

    @Override
    public void queryIp(String id,String type) {
        if (!isViewAttached()) return;

        // Both values are sent under the keys "id" and "type", exactly as the caller gives them.
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("type",type);
        addDisposable(ResourcesModel.queryIp((Map) map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                // The status is not checked. If the data is not a JSON object, or has no "ip", the
                // JSONException is only printed and the view gets no callback.
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    String ip = jsonObject.getString("ip");
                    getView().returnUrl(ip);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
