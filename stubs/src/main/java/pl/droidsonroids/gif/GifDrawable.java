// Stand-in for GifDrawable of android-gif-drawable (the served package loads a native library that
// cannot run here). Decodes the GIF with Android's own decoders: android.graphics.Movie animates it
// where available, otherwise BitmapFactory's first frame is shown. Starts running when made;
// stop() pauses on the current frame, reset() plays again from the start.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    /**
     * Each frame is redrawn on a fixed 40 ms tick here, whereas the library's GifDrawable waits
     * for each frame's own delay as stored in the GIF.
     */
    private static final int FRAME_MS = 40;

    private final Movie movie;
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Runnable tick = this::invalidateSelf;
    private boolean running;
    private long startedAt;
    private int position;

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] bytes;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            bytes = out.toByteArray();
        }
        movie = decodeMovie(bytes);
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Any image BitmapFactory can read, such as a PNG, is accepted here and shown as a single
        // still frame; the library throws a GifIOException for input that is not a GIF.
        if (movie == null && firstFrame == null) throw new IOException("Cannot decode image resource " + id);
        start();
    }

    @SuppressWarnings("deprecation")
    private static Movie decodeMovie(byte[] bytes) {
        try {
            Movie m = Movie.decodeByteArray(bytes, 0, bytes.length);
            return m != null && m.duration() > 0 && m.width() > 0 && m.height() > 0 ? m : null;
        } catch (Throwable e) { // no native Movie decoder on this runtime: first frame only
            return null;
        }
    }

    private int now() {
        return running ? (int) (SystemClock.uptimeMillis() - startedAt) : position;
    }

    @Override
    public void start() {
        if (running) return;
        startedAt = SystemClock.uptimeMillis() - position;
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) return;
        position = now();
        running = false;
        unscheduleSelf(tick);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Plays again from the first frame. */
    public void reset() {
        stop();
        position = 0;
        start();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (movie != null) {
            // Taking the time modulo the duration loops the animation forever, so the GIF's loop
            // count is ignored, unlike the library, which honours it.
            movie.setTime(now() % movie.duration());
            canvas.save();
            canvas.translate(b.left, b.top);
            canvas.scale(b.width() / (float) movie.width(), b.height() / (float) movie.height());
            movie.draw(canvas, 0, 0, paint);
            canvas.restore();
            if (running) scheduleSelf(tick, SystemClock.uptimeMillis() + FRAME_MS);
        } else if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, b, paint);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : -1;
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
