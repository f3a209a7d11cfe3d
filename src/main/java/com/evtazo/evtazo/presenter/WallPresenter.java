/*
 * Loads one page of the gift wall for the attached view. getData sends pageSize 10 and the
 * requested pageNum through WallModel.getGift, and registers the observer with addDisposable. The
 * observer parses the reply with Gson. Only the first page also turns the tips field into a
 * WallBean header.
 */
package com.evtazo.evtazo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.GiftListBean;
import com.evtazo.evtazo.bean.WallBean;
import com.evtazo.evtazo.contract.WallContract;
import com.evtazo.evtazo.model.WallModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallPresenter extends RPresenter<WallContract.View> implements WallContract.Presenter<WallContract.View>{
    @Override
    public void getData(final int pageNum) {
        if (!isViewAttached()){
            return;
        }
        Map map = new HashMap();
        map.put("pageSize",10);
        map.put("pageNum",pageNum);
        addDisposable(WallModel.getGift(map),new BaseObserver<BaseBean>(getView()) {

            @Override
            public void onSuccess(BaseBean baseBean) {
                // The view can detach while the request is in flight, so the check is repeated
                // before touching it.
                if (!isViewAttached()){
                    return;
                }
                // Replies with any other status are dropped silently. For "1001", page 1 calls
                // getWallSuccess before getGiftList; later pages only deliver the list.
                if ("1001".equals(baseBean.getStatus())){
                    if (pageNum == 1){
                        WallBean bean = new Gson().fromJson(baseBean.getTips(),WallBean.class);
                        getView().getWallSuccess(bean);
                    }

                    List<GiftListBean> list = new Gson().fromJson(baseBean.getData(),new TypeToken<List<GiftListBean>>(){}.getType());
                    getView().getGiftList(list);
                }
            }
        });

    }
}
