// Stand-in for MultiCallback of android-gif-drawable (the served package loads a native library that
// cannot run here). A Drawable.Callback that passes each redraw / schedule call on to every view
// added, so one drawable can animate in several views. Views are held weakly.
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiCallback implements Drawable.Callback {
    private final CopyOnWriteArrayList<WeakReference<Drawable.Callback>> callbacks = new CopyOnWriteArrayList<>();

    public MultiCallback() {
    }

    public void addView(Drawable.Callback view) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c == null) callbacks.remove(ref);
            else if (c == view) return;
        }
        callbacks.add(new WeakReference<>(view));
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c == null) callbacks.remove(ref);
            else c.invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c != null) c.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c != null) c.unscheduleDrawable(who, what);
        }
    }
}
