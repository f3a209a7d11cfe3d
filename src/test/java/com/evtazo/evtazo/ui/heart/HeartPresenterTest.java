/*
 * Checks that HeartPresenter turns status 1111 into the VIP pay screen. It stores a seeded user
 * whose sex leads to pay type 2, sends a hidden-love request, waits for the started activity and
 * checks its class and "type" extra, and confirms that no toast was recorded.
 */
package com.evtazo.evtazo.ui.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity;
import com.solsazo.PresenterTest;

import org.junit.Test;

public class HeartPresenterTest extends PresenterTest {

    /** Status 1111 (VIP required) opens the VIP pay screen for the user's sex (woman: type 2) instead of a toast. */
    @Test
    public void vipRequiredOpensThePayScreen() throws Exception {
        storeUser("seedtoken3");
        HeartPresenter presenter = new HeartPresenter();
        presenter.attachView(view(HeartContract.View.class));
        presenter.hiddenLoveTo("seedtoken2", 1);
        // The request is asynchronous, so the test polls until an activity has been started.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(NewPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("type", 0));
        // A recorded showToast would mean status 1111 fell through to the generic error path.
        assertFalse(names().contains("showToast"));
    }
}
