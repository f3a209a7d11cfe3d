/*
 * Presenter that loads one page of available music, optionally filtered by name, through the
 * shared API service, then passes the parsed MusicBean list to the view.
 */
package com.evtazo.evtazo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.contract.MusicChildContract;
import com.evtazo.evtazo.utils.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe: 音乐
 */

public class MusicChildPresenter extends RPresenter<MusicChildContract.View> implements MusicChildContract.Presenter<MusicChildContract.View> {

    @Override
    public void getMusic(String musicName, int pageNum) {
        if (!isViewAttached()) return;

        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        // Pages hold 20 items. music_name is added only when ToolUtil.StringIsNull reports the
        // name as not null or empty.
        map.put("pageSize",20);
        if (!ToolUtil.StringIsNull(musicName)) map.put("music_name",musicName);
        // The endpoint path is given directly to postRequestUsually instead of going through a
        // model class.
        addDisposable(ApiRetrofit.getInstance().getApiService().postRequestUsually("voicecall/getListofavailablemusic",map),new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (!isViewAttached()) return;
                if ("1001".equals(baseBean.getStatus())) {
                    List<MusicBean> beanList = new Gson().fromJson(baseBean.getData(),new TypeToken<List<MusicBean>>(){}.getType());
                    getView().musicSuccess(beanList);
                } else {
                    // Any status other than 1001 gives the view null instead of a list, with no
                    // toast.
                    getView().musicSuccess(null);
                }
            }
        });
    }

}
