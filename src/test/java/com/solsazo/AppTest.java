package com.solsazo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Test helpers: the backend replacement on 127.0.0.1, a stored user, waiting for replies, the texts a screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    /** The backend, freshly seeded for each test class. */
    @BeforeClass
    public static void startBackend() {
        if (server == null) server = BackendServer.start(0);
        else server.reset();
        System.setProperty("evtazo.baseUrl", baseUrl());
    }

    protected static String baseUrl() {
        return "http://127.0.0.1:" + server.port() + "/yiban/";
    }

    /** A base URL on this machine where nothing listens: set as "evtazo.baseUrl", the network is down. */
    protected static String unreachableUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/yiban/";
        }
    }

    /** Stores a seeded user of the backend as the app does after a login (seedtoken1..6), past the first-run guide. */
    protected static UserInfoBean storeUser(String token) throws IOException {
        UserInfoBean user = user(token);
        UserInfoHelper.getInstance().setUser(user);
        SharedPreferencesUtil.getInstance().putBooleanValue("isFirst", true);
        return user;
    }

    /** A seeded user of the backend (seedtoken1..6), not stored. */
    protected static UserInfoBean user(String token) throws IOException {
        return new Gson().fromJson(data(post("user/getuerinfoByuserToken", token, "")).getAsJsonObject().get("balloonUser"), UserInfoBean.class);
    }

    /** The data of a backend reply; data sent as a JSON text is parsed. */
    protected static JsonElement data(String reply) {
        JsonElement data = new Gson().fromJson(reply, JsonObject.class).get("data");
        return data.isJsonPrimitive() && data.getAsString().matches("[\\[{].*") ? new Gson().fromJson(data.getAsString(), JsonElement.class) : data;
    }

    /** The user's coin balance on the backend. */
    protected static int coins(String token) throws IOException {
        return data(post("user/getuerinfoByuserToken", token, "")).getAsJsonObject().get("balanceCoin").getAsInt();
    }

    /** A form POST to the backend as another client would make it; returns the reply body. */
    protected static String post(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("yuyin_token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    protected static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews, top to bottom in layout order. */
    protected static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
