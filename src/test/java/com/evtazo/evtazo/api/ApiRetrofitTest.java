package com.evtazo.evtazo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.bean.UserInfoWrapperBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.ui.mine.UserInfoContract;
import com.evtazo.evtazo.ui.mine.UserInfoPresenter;
import com.evtazo.evtazo.ui.user_info.AddressContract;
import com.evtazo.evtazo.ui.user_info.AddressPresenter;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.solsazo.PresenterTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApiRetrofitTest extends PresenterTest {

    /**
     * TokenInterceptor sends the stored user's token, so the backend answers as that user (the data string parsed into
     * the user's wrapper); with no user stored it refuses (status 1003) and the presenter toasts the server's tips.
     */
    @Test
    public void requestsCarryTheStoredUsersToken() throws Exception {
        UserInfoPresenter presenter = new UserInfoPresenter();
        presenter.attachView(view(UserInfoContract.View.class));
        String[][] users = {{"seedtoken2", "阿杰", "1000"}, {"seedtoken3", "晴天", "50"}};
        for (String[] user : users) {
            storeUser(user[0]);
            calls.clear();
            presenter.loadUserInfo();
            UserInfoWrapperBean info = (UserInfoWrapperBean) await("onLoadUserInfoSuccess");
            assertEquals(user[1], info.getBalloonUser().getNickname());
            assertEquals(user[0], info.getBalloonUser().getUserToken());
        }
        UserInfoHelper.getInstance().clean();
        UserInfoHelper.init(RuntimeEnvironment.getApplication());
        calls.clear();
        presenter.loadUserInfo();
        assertEquals("请先登录", await("showToast"));
    }

    /**
     * The base URL is Constant.BASE_URL unless evtazo.baseUrl names another, read on each request: AMap's IP lookup
     * goes to the same local server; a server that cannot be reached ends in BaseObserver's error path (showErr, no
     * success callback), and the next request after the setting is back gets through.
     */
    @Test
    public void baseUrlSettingDecidesWhereRequestsGo() throws Exception {
        UserInfoBean me = storeUser("seedtoken4");
        AddressPresenter presenter = new AddressPresenter();
        presenter.attachView(view(AddressContract.View.class));
        presenter.getAddressByIP();
        assertNotNull(await("onAddressSuccess"));
        try {
            System.clearProperty("evtazo.baseUrl");
            assertEquals(Constant.BASE_URL, ApiRetrofit.getInstance().getBaseUrl());
            System.setProperty("evtazo.baseUrl", "http://127.0.0.1:1/yiban/");
            calls.clear();
            presenter.updateUserAddress("四川省", "成都市");
            assertNotNull(await("showErr"));
            assertFalse(names().contains("updateUserAddressSuccess"));
        } finally {
            System.setProperty("evtazo.baseUrl", baseUrl());
        }
        calls.clear();
        presenter.updateUserAddress(me.getProvince(), me.getCity() + "南");
        assertEquals(me.getCity() + "南", ((UserInfoBean) await("updateUserAddressSuccess")).getCity());
        post("user/updateGeographicalLocation", "seedtoken4",
                "province=" + enc(me.getProvince()) + "&city=" + enc(me.getCity()));
    }
}
