package com.evtazo.evtazo.ui.telephone;

import static org.junit.Assert.assertEquals;

import com.evtazo.evtazo.bean.UCSBChannelBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.bean.UserInfoWrapperBean;
import com.evtazo.evtazo.gift.BaseGiftBean;
import com.evtazo.evtazo.gift.Gift;
import com.evtazo.evtazo.ui.mine.UserInfoContract;
import com.evtazo.evtazo.ui.mine.UserInfoPresenter;
import com.solsazo.PresenterTest;

import org.junit.Test;

public class TelephonePresenterTest extends PresenterTest {

    private UserInfoWrapperBean loadUserInfo(UserInfoPresenter users) {
        calls.clear();
        users.loadUserInfo();
        return (UserInfoWrapperBean) await("onLoadUserInfoSuccess");
    }

    /**
     * A gift sent in a call costs the sender its coin price times the number (the reply carries the new balance) and
     * adds the receiver's half share, in yuan at 10 coins each, to the receiver's money; more than the balance is refused.
     */
    @Test
    public void giftMovesCoinsFromSenderToReceiver() throws Exception {
        UserInfoPresenter users = new UserInfoPresenter();
        users.attachView(view(UserInfoContract.View.class));
        UserInfoBean receiver = storeUser("seedtoken1");
        double money = loadUserInfo(users).getCurrentMoney();
        storeUser("seedtoken2");
        int coins = loadUserInfo(users).getBalanceCoin();

        TelephonePresenter presenter = new TelephonePresenter();
        presenter.attachView(view(TelephoneContract.View.class));
        presenter.getGift();
        Gift gift = ((BaseGiftBean) await("getGiftSuccess")).getData().get(0);
        presenter.sendGift(receiver.getUserid(), 2, gift.getId(), gift.getType());
        int cost = 2 * gift.getGiftUnitCoin();
        assertEquals(String.valueOf(coins - cost), ((UCSBChannelBean) await("sendGiftSuccess")).getData());
        calls.clear();
        presenter.sendGift(receiver.getUserid(), coins, gift.getId(), gift.getType());
        assertEquals("金币不足", await("showToast"));
        assertEquals(coins - cost, loadUserInfo(users).getBalanceCoin());

        storeUser("seedtoken1");
        assertEquals(money + cost * 0.5 / 10, loadUserInfo(users).getCurrentMoney(), 0.01);
    }
}
