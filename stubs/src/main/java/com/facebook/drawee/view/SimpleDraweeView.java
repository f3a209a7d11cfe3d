// Stand-in for Fresco's SimpleDraweeView (the served Fresco needs its native image pipeline, which
// cannot run here). An ImageView that shows an image URI through Android's own decoders:
// http(s) is fetched on a background thread with HttpURLConnection and the bitmap posted back;
// file://, content://, android.resource://, asset:/// and res:///<id> are loaded directly.
// The view is cleared first; a failure leaves it empty; a later request or drawable wins.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleDraweeView extends ImageView {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "SimpleDraweeView-loader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Uri requested;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageDrawable(null);
        if (uri == null) return;
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https")) {
            requested = uri;
            LOADER.execute(() -> {
                Bitmap bitmap = download(uri);
                if (bitmap != null) MAIN.post(() -> {
                    if (uri.equals(requested)) setImageBitmap(bitmap);
                });
            });
            return;
        }
        try {
            if (scheme.equals("res")) {
                setImageResource(Integer.parseInt(uri.getLastPathSegment()));
                return;
            }
            Bitmap bitmap;
            if (scheme.equals("file") || scheme.isEmpty()) {
                bitmap = new File(uri.getPath()).isFile() ? BitmapFactory.decodeFile(uri.getPath()) : null;
            } else {
                try (InputStream in = scheme.equals("asset")
                        ? getContext().getAssets().open(uri.getPath().substring(1))
                        : getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            if (bitmap != null) setImageBitmap(bitmap);
        } catch (Exception e) {
            // unreadable or not an image: the view stays empty
        }
    }

    /** Any drawable set directly replaces a download still under way. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        requested = null;
        super.setImageDrawable(drawable);
    }

    private static Bitmap download(Uri uri) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) return null;
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
