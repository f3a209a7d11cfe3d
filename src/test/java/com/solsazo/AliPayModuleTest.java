/*
 * Checks that the Alipay bridge module reports an unpaid order through its error callback alone.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AliPayModuleTest extends AppTest {

    /** The billing stand-in answers unpaid: only the error callback fires, with "fail". */
    @Test
    public void unpaidOrderReachesErrorCallback() {
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        react.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Callbacks may run on another thread while waitFor reads the list.
        List<String> calls = new CopyOnWriteArrayList<>();
        new AliPayModule(react).aliPay("orderNo=NO1&total_amount=6.00", a -> calls.add("ok " + a[0]), a -> calls.add("err " + a[0]));
        waitFor(() -> !calls.isEmpty());
        // List equality also proves the success callback never fired.
        assertEquals(List.of("err fail"), calls);
    }
}
