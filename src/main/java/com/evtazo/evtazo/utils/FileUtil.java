package com.evtazo.evtazo.utils;

import java.io.File;
import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtil {

    /** Deletes the file at path; true if it is gone afterwards. */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Lower-case copy of a name or extension (null stays null). */
    public static String getLowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }
}
