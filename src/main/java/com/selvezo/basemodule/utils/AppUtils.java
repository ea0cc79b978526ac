/*
 * Reads and writes the privacy-policy consent flag in preferences; before anything is stored, the
 * read falls back to false.
 */
package com.selvezo.basemodule.utils;

import com.selvezo.c_utils.file.SelvezoSPUtils;

public class AppUtils {
    private static final String KEY_AGREE_PRIVACY_POLICY = "agree_privacy_policy";

    public static boolean isAgreePrivacyPolicy() {
        return (boolean) SelvezoSPUtils.get(KEY_AGREE_PRIVACY_POLICY, false);
    }

    public static void setAgreePrivacyPolicy(boolean agree) {
        SelvezoSPUtils.put(KEY_AGREE_PRIVACY_POLICY, agree);
    }
}
