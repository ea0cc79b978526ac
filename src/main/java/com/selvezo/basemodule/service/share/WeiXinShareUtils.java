/*
 * Static helpers for building WeChat share data, with no state of their own. getWebpageUrl maps an
 * in-app link scheme to a public share page on the share host. buildTransaction makes request ids,
 * bmpToByteArray turns a bitmap into PNG bytes for thumbnails, and addModel appends a model query
 * parameter. WeiXinShareService uses THUMB_SIZE, LOGO_URL, buildTransaction and bmpToByteArray
 * when sending. It also matches the SHARE_* filenames against a webpage URL to choose a bonus
 * type.
 */
package com.selvezo.basemodule.service.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.hd.HDConstants;

import java.io.ByteArrayOutputStream;

public class WeiXinShareUtils {

    /**
     * These link prefixes are tested with startsWith by getWebpageUrl.
     */
    public static final String PAGE = "app://Page";//专题页面
    public static final String PAGE_TAG_PREFIX = "PAGE_TAG";//话题页面
    public static final String PAGE_TAG = PAGE_TAG_PREFIX + PAGE;
    public static final String AUDI = "app://AUDI";//音频直播
    public static final String AUDA = "app://AUDA";//音频点播
    public static final String PHOA = "app://PHOA";//图集
    public static final String ARTI = "app://ARTI";//卡片文章
    public static final String VIDA = "app://VIDA";//视频点播
    public static final String VIDE = "app://VIDE";//视频短视频
    public static final String LIVE = "app://LIVE";//二次分享直播间
    public static final String VIDEO_LIVE = "videolive://LIVE";//视频直播列表转直播间

    /**
     * These filenames are matched with contains against a share URL to decide the bonus type.
     */
    public static final String SHARE_ARTICLE = "article_ysbt.html";
    public static final String SHARE_AUDIO = "music.html";
    public static final String SHARE_VIDEO = "video_ysbt.html";
    public static final String SHARE_PHOTO = "photo.html";

    public static final String LOGO_URL = "https://www.share-host.example/share/logo/10.png";

    public static final String URL_PREFIX = "http://www.share-host.example/share/";

    public static final int THUMB_SIZE = 150;

    /**
     * Passes an empty title, so page and tag links end with "&title=".
     */
    public static String getWebpageUrl(String mLink, String mCardId, String mModel) {
        return getWebpageUrl(mLink, mCardId, "", mModel);
    }

    public static String getWebpageUrl(String mLink, String mCardId, String mTitle, String mModel) {
        SelvezoLogUtils.i("link = " + mLink);
        SelvezoLogUtils.i("id = " + mCardId);
        if (mLink.startsWith(ARTI)) {
            return URL_PREFIX + "article/article_ys10.html?id=" + mCardId + "&model=" + mModel;
        } else if (mLink.startsWith(VIDA) || mLink.startsWith(VIDE)) {
            return URL_PREFIX + "video/video.html?id=" + mCardId + "&model=" + mModel;
        } else if (mLink.startsWith(PHOA)) {
            return URL_PREFIX + "photo/photo.html?id=" + mCardId + "&model=" + mModel;
        } else if (mLink.startsWith(AUDI) || mLink.startsWith(AUDA)) {
            return URL_PREFIX + "music/music.html?id=" + mCardId + "&model=" + mModel;
        } else if (mLink.startsWith(LIVE) || mLink.startsWith(VIDEO_LIVE)) {
            return URL_PREFIX + "live/live.html?live_id=" + mCardId + "&model=" + mModel;
        } else if (mLink.startsWith(PAGE)) {
            return URL_PREFIX + "special/index.html?id=" + mCardId + "&model=" + mModel + "&title=" + mTitle;
        } else if (mLink.startsWith(PAGE_TAG)) {
            return URL_PREFIX + "te/index.html#/?id=" + mCardId + "&model=" + mModel + "&title=" + mTitle;
        } else if (mLink.startsWith("http://") || mLink.startsWith("https://")) {
            return mLink;
        } else {
            return "";
        }
    }

    /**
     * 构造请求的 transaction 标识
     * @return 类型加当前时间戳
     */
    public static String buildTransaction(final String type) {
        // For example, "webpage" followed by the current millis. A null type gives the millis
        // alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Bitmap --> byte[]
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Compression must come before recycle, because a recycled bitmap cannot be compressed.
        // PNG is lossless, so the quality value of 100 has no effect.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 向分享拼接的url添加model
     */
    public static String addModel(String url) {
        // Null or empty urls, and urls already containing "model=" plus HDConstants.SOURCE, are
        // returned unchanged. A url without "?" gets "?model=" plus HDConstants.SOURCE.
        if (!TextUtils.isEmpty(url) && !url.contains("model=" + HDConstants.SOURCE)) {
            // For example, "a?b=1" becomes "a?b=1&model=" + SOURCE, and "a?" becomes "a?model=" +
            // SOURCE.
            if (url.contains("?")) {
                if (!url.endsWith("?")) {
                    url = url + "&model=" + HDConstants.SOURCE;
                } else {
                    url = url + "model=" + HDConstants.SOURCE;
                }
            } else {
                url = url + "?model=" + HDConstants.SOURCE;
            }
        }
        return url;
    }

}
