package com.evtazo.evtazo.utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads an image url into a SimpleDraweeView.
 */
public class FrescoUtil {

    /** An empty url clears the view. */
    public static void loadUrl(String url, SimpleDraweeView view) {
        if (view == null) return;
        view.setImageURI(url);
    }
}
