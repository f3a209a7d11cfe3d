/*
 * Sends the face check screen's two requests and turns each answer into one call on the view.
 * Status "1001" counts as success: it delivers the identity on record, or the check's token
 * through finishWith. Any other status goes to fail with the server's tips. Step gives both
 * requests the same error handling.
 */
package com.solsazo.faceCheck;

import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.AnyBean;
import com.evtazo.evtazo.bean.CheckRealNameBean;
import com.evtazo.evtazo.model.AccountModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the face check screen: the identity on record for a mobile, then the check itself. A refused
 * request or a network error ends the screen with "none".
 */
public class FacePresenter extends RPresenter<FaceActivity> {

    void loadIdentity(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        addDisposable(AccountModel.checkRealName(map), new Step<CheckRealNameBean>() {
            @Override
            public void onSuccess(CheckRealNameBean bean) {
                // A response can arrive after the screen has detached, so it is dropped then.
                if (!isViewAttached()) return;
                if ("1001".equals(bean.getStatus())) getView().onIdentity(bean.getData());
                else getView().fail(bean.getTips());
            }
        });
    }

    void check(String mobile, String name, String idcard, String photo) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("idcard", idcard);
        map.put("photo", photo);
        addDisposable(AccountModel.applyUserRealNameAuth(map), new Step<AnyBean>() {
            @Override
            public void onSuccess(AnyBean bean) {
                if (!isViewAttached()) return;
                // On success the response's data string is the token that is broadcast.
                if ("1001".equals(bean.getStatus())) getView().finishWith(bean.getData());
                else getView().fail(bean.getTips());
            }
        });
    }

    /**
     * Step is an inner class, so it can reach getView and isViewAttached on this presenter.
     */
    private abstract class Step<T> extends BaseObserver<T> {
        Step() {
            // The view is read when the Step is created, so the presenter must be attached before
            // loadIdentity or check is called.
            super(getView());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // After BaseObserver's own error handling, the screen closes with "none" so the caller
            // is not left waiting.
            if (isViewAttached()) getView().finishWith("none");
        }
    }
}
