package com.selvezo.us_appupdate.dowloadmanager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.selvezo.basemodule.SelvezoConstants;
import com.selvezo.c_utils.app.SelvezoAppUtils;
import com.selvezo.c_utils.file.SelvezoSPUtils;

import java.io.File;

/**
 * 通过系统 DownloadManager 下载安装包到应用外部存储的 Download 目录，下载id记录在 SP 中
 */
public class SelvezoDownloadManager {

    private static final String APK_NAME = "shishi.apk";
    private static SelvezoDownloadManager instance;
    private Context mContext;
    private DownloadManager mDownloadManager;

    public static synchronized SelvezoDownloadManager getInstance() {
        if (instance == null) instance = new SelvezoDownloadManager();
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void download(String url) {
        removeOldFile();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(SelvezoAppUtils.getAppName());
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        long id = mDownloadManager.enqueue(request);
        SelvezoSPUtils.put(SelvezoConstants.SPKey.UPDATE_DOWNLOAD_ID, id);
    }

    // 没有下载记录时为 0
    public long getDownloadId() {
        return ((Number) SelvezoSPUtils.get(SelvezoConstants.SPKey.UPDATE_DOWNLOAD_ID, 0L)).longValue();
    }

    public boolean isDownloading() {
        long id = getDownloadId();
        if (id == 0 || mDownloadManager == null) return false;
        try (Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) return false;
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING;
        }
    }

    public String getFilePath() {
        return new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME).getAbsolutePath();
    }

    // 交给 UpdateUtils.openApkInstall 的安装包路径
    public String getDownloadPath() {
        return getFilePath();
    }

    public void removeOldFile() {
        File file = new File(getFilePath());
        if (file.exists()) file.delete();
    }
}
