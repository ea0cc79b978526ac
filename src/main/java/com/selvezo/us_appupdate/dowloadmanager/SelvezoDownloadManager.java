/*
 * Downloads the update package through the system DownloadManager into the app's external
 * Downloads folder, under one fixed file name. The singleton needs init before any other call. The
 * id of the queued download is kept in shared preferences, so a later process can still ask for
 * its status.
 */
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

// 通过系统 DownloadManager 下载安装包，下载id记录在 SP 中
public class SelvezoDownloadManager {

    private static final String APK_NAME = "shishi.apk";
    private static SelvezoDownloadManager instance;
    private Context mContext;
    private DownloadManager mDownloadManager;

    /**
     * Created lazily under synchronization; init must still be called to set the context and the
     * manager.
     */
    public static synchronized SelvezoDownloadManager getInstance() {
        if (instance == null) instance = new SelvezoDownloadManager();
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding an activity.
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void download(String url) {
        // Removes the earlier package so that only one file uses the fixed name.
        removeOldFile();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(SelvezoAppUtils.getAppName());
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        long id = mDownloadManager.enqueue(request);
        // The saved id replaces any earlier one, so only the latest download is tracked.
        SelvezoSPUtils.put(SelvezoConstants.SPKey.UPDATE_DOWNLOAD_ID, id);
    }

    public long getDownloadId() {
        // 0 when nothing was stored; the Number cast accepts any numeric type the preference
        // returns.
        return ((Number) SelvezoSPUtils.get(SelvezoConstants.SPKey.UPDATE_DOWNLOAD_ID, 0L)).longValue();
    }

    public boolean isDownloading() {
        try (Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(getDownloadId()))) {
            // An unknown id or an empty result counts as not downloading.
            if (!cursor.moveToFirst()) return false;
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Paused, failed and finished downloads all count as not downloading.
            return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING;
        }
    }

    public String getFilePath() {
        // The same path the request writes to.
        return new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME).getAbsolutePath();
    }

    public String getDownloadPath() {
        return getFilePath();
    }

    public void removeOldFile() {
        // The result of delete is ignored, so a missing file does no harm.
        new File(getFilePath()).delete();
    }
}
