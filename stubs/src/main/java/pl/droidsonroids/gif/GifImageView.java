// Stand-in for GifImageView of android-gif-drawable (the served package loads a native library that
// cannot run here). An ImageView; a GifDrawable set on it animates through the usual Drawable callback.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
