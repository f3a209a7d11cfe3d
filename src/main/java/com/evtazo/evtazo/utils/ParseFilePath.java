package com.evtazo.evtazo.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Turns a file:// uri into a content:// uri of the app's FileProvider so another app (the crop screen) may read it;
 * other uris are returned as they are.
 */
public class ParseFilePath {

    public static Uri getUri(Context context, Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) return uri;
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
        } catch (IllegalArgumentException e) {
            // The file lies outside the provider's paths.
            return uri;
        }
    }
}
