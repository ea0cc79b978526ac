package com.selvezo.entity_module.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.selvezo.c_utils.SelvezoUtils;
import com.selvezo.c_utils.file.SelvezoSPUtils;

import java.util.UUID;

public class MyDeviceUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * 设备 id：ANDROID_ID，取不到时用首次生成并保存的 UUID
     */
    public static String getDeviceID() {
        String id = Settings.Secure.getString(SelvezoUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        id = (String) SelvezoSPUtils.get(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SelvezoSPUtils.put(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
