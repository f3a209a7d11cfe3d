package com.solsazo;

import android.app.Activity;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** AppTest plus a recording view for presenters, in an activity: each call a presenter makes on it is kept, in order. */
public abstract class PresenterTest extends AppTest {
    /** Calls on views made by view(): the method name, then the arguments. */
    protected final List<Object[]> calls = new CopyOnWriteArrayList<>();

    /** The activity the views report as their context. */
    protected Activity host;

    @SuppressWarnings("unchecked")
    protected <T> T view(Class<T> type) {
        if (host == null) host = Robolectric.buildActivity(Activity.class).setup().get();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "getContext": return host;
                case "isActive": return true;
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName();
            }
            List<Object> call = new ArrayList<>();
            call.add(m.getName());
            if (args != null) call.addAll(Arrays.asList(args));
            calls.add(call.toArray());
            return null;
        });
    }

    /** Waits until the view gets a call of that name; returns its first argument (null if none). */
    protected Object await(String method) {
        try {
            waitFor(() -> find(method) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + method + "; the view got " + names());
        }
        Object[] c = find(method);
        return c.length > 1 ? c[1] : null;
    }

    /** The names of the calls made so far. */
    protected List<Object> names() {
        List<Object> names = new ArrayList<>();
        for (Object[] c : calls) names.add(c[0]);
        return names;
    }

    private Object[] find(String method) {
        for (Object[] c : calls) if (c[0].equals(method)) return c;
        return null;
    }
}
