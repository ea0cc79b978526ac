/*
 * Produces a device id. It uses the system ANDROID_ID when one is available, and otherwise a
 * random UUID kept under the preference key device_id.
 */
package com.selvezo.entity_module.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.selvezo.c_utils.SelvezoUtils;
import com.selvezo.c_utils.file.SelvezoSPUtils;

import java.util.UUID;

public class MyDeviceUtils {

    // ANDROID_ID，取不到时用首次生成并保存的 UUID
    public static String getDeviceID() {
        String id = Settings.Secure.getString(SelvezoUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        // Reading the stored value before generating a new one keeps the id the same across calls
        // once it has been saved.
        id = (String) SelvezoSPUtils.get("device_id", "");
        // A missing or empty value means no id was saved yet, so a new one is generated and
        // stored.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SelvezoSPUtils.put("device_id", id);
        }
        return id;
    }
}
