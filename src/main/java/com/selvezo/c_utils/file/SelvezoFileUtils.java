/*
 * Checks whether a path exists; a null or empty path returns false without creating a File.
 */
package com.selvezo.c_utils.file;

import android.text.TextUtils;

import java.io.File;

public class SelvezoFileUtils {

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
