/*
 * Helpers for updates: one launches the system installer for a downloaded APK file, and the other
 * turns a dotted version name into an integer for comparison.
 */
package com.selvezo.basemodule.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.selvezo.c_utils.content.SelvezoLogUtils;

import java.io.File;

public class UpdateUtils {

    public static void openApkInstall(Context mContext, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filePath = filePath.replace("file://", "");
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.selvezo.shishi.fileProvider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
        }

        mContext.startActivity(intent);

    }

    /**
     * Each segment is left-padded to five characters and the segments are joined before parsing.
     * For example, "1.2" becomes "00001" + "00002" = "0000100002", which parses to 100002. A
     * segment longer than five characters has no padding entry. "." splits to nothing and returns
     * 0, and non-digit text makes parseInt throw.
     */
    public static Integer versionToNum(String versionName) {
        SelvezoLogUtils.i("版本111：" + versionName);
        String[] versionNameStrArr = versionName.split("\\.");
        String[] versionFormat = {"0000", "000", "00", "0", ""};

        for (int i = 0; i < versionNameStrArr.length; i++) {
            // 每段版本号前面补零到5位
            versionNameStrArr[i] = versionFormat[versionNameStrArr[i].length()] + versionNameStrArr[i];
            SelvezoLogUtils.i("版本222：" + versionNameStrArr[i]);
        }
        String versionNumStr = String.join("", versionNameStrArr);
        SelvezoLogUtils.i("版本333：" + versionNumStr);

        int num = 0;
        if (!TextUtils.isEmpty(versionNumStr)) {
            num = Integer.parseInt(versionNumStr);
        }
        return num;
    }
}
