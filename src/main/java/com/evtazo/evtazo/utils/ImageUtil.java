package com.evtazo.evtazo.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving images.
 */
public class ImageUtil {

    /** Writes bitmap as dir/fileName.png and returns that path, or null if it could not be written. */
    public static String savePhoto(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) return null;
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) return null;
        File file = new File(folder, fileName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return null;
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
