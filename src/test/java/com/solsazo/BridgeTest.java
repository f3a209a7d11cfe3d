package com.solsazo;

import com.facebook.react.bridge.Promise;
import com.google.gson.JsonParser;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

/** Helpers of the bridge tests and example: the JS side of a promise, a user's login JSON, other users' RTM clients. */
public abstract class BridgeTest extends AppTest {

    /** Records how the promise was settled, as JS would see it (null until then). */
    public static class JsPromise implements Promise {
        public volatile String settled;

        @Override
        public void resolve(Object value) {
            settled = "resolve " + value;
        }

        @Override
        public void reject(String code, String message) {
            settled = "reject " + code + " " + message;
        }
    }

    /** The user (NewLoginBean JSON) the JS side holds after a seeded user's login. */
    protected static String loginJson(String token) throws Exception {
        int id = storeUser(token).getUserid();
        return JsonParser.parseString(post("user/getAndSeeUserInfo", token, "userid=" + id + "&toUserid=" + id))
                .getAsJsonObject().get("data").toString();
    }

    /** An RTM client of this process standing for another user's phone. */
    protected static RtmClient otherClient() throws Exception {
        return RtmClient.createInstance(RuntimeEnvironment.getApplication(), "peer", new RtmClientListener() {
            @Override public void onConnectionStateChanged(int state, int reason) { }
            @Override public void onMessageReceived(RtmMessage message, String peerId) { }
            @Override public void onTokenExpired() { }
            @Override public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) { }
        });
    }

    /** The user's RTM online flag as another client sees it. */
    protected static Boolean online(String userId) throws Exception {
        RtmClient asker = otherClient();
        asker.login("", "asker", null);
        Boolean[] answer = new Boolean[1];
        asker.queryPeersOnlineStatus(Set.of(userId), new ResultCallback<Map<String, Boolean>>() {
            @Override public void onSuccess(Map<String, Boolean> status) { answer[0] = status.get(userId); }
            @Override public void onFailure(ErrorInfo errorInfo) { }
        });
        waitFor(() -> answer[0] != null);
        asker.logout(null);
        return answer[0];
    }
}
