/*
 * Shares a web page to WeChat and records the share. share shows a loading dialog, then builds a
 * webpage message on a background thread, fetches and shrinks a thumbnail, and sends the request
 * through the WeChat API. The thumbnail comes from the param's image URL when useParamImg is true,
 * and from the shared logo URL otherwise. If the download fails, the message is sent without a
 * thumbnail. Only when useParamImg is false does the calling thread also request a share bonus and
 * post a share interact event, without waiting for the send.
 */
package com.selvezo.basemodule.service.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.selvezo.basemodule.dialog.LoadingDialog;
import com.selvezo.basemodule.service.AddBonusService;
import com.selvezo.basemodule.utils.DataCollectionUtils;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.hd.HDConstants;
import com.selvezo.userpreferencemodule.weixin.SelvezoWeiXin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 功    能：用来调用微信分享的service
 */
public class WeiXinShareService {

    /**
     * Uses the logo thumbnail, so this overload always records the bonus and the statistics event.
     */
    public void share(Context mContext, final WeiXinShareParam mParam) {
        share(mContext, mParam, false);
    }

    public void share(final Context mContext, final WeiXinShareParam mParam, boolean useParamImg) {

        final Dialog loadingDialog = new LoadingDialog(mContext);

        loadingDialog.show();

        SelvezoLogUtils.i("WeiXinShareParam = " + mParam.toString());

        // Opening the URL stream blocks, so building, downloading and sending all happen off the
        // caller's thread.
        new Thread(() -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mParam.getWebpageUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mParam.getTitle();
            msg.description = "点击查看更多";
            // 缩略图
            Bitmap thumb = null;
            try {
                URL url = null;
                if (useParamImg) {
                    url = new URL(mParam.getUrlImg());
                } else {
                    url = new URL(WeiXinShareUtils.LOGO_URL);
                }
                try (InputStream in = url.openStream()) {
                    thumb = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (thumb != null) {
                // Scaled to 150x150. The source bitmap is recycled here unless scaling returned it
                // as is, and bmpToByteArray recycles the scaled one after compressing it.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, WeiXinShareUtils.THUMB_SIZE, WeiXinShareUtils.THUMB_SIZE, true);
                if (thumbBmp != thumb) {
                    thumb.recycle();
                }
                msg.thumbData = WeiXinShareUtils.bmpToByteArray(thumbBmp, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WeiXinShareUtils.buildTransaction("webpage");
            req.message = msg;
            // The param's type is passed through unchanged as the WeChat scene.
            req.scene = mParam.getType();

            SelvezoWeiXin.getWeChatApi().sendReq(req);

            // Dismissal has to be posted to the UI thread, and this code does it only when the
            // context is an Activity.
            if (mContext instanceof Activity) {
                ((Activity) mContext).runOnUiThread(() -> loadingDialog.dismiss());
            }
        }).start();

        // This runs right after the thread starts, so the bonus and the event do not depend on
        // whether sendReq succeeds.
        if (!useParamImg) {
            //分享朋友圈/好友内容增加积分
            addShareBonus(mParam);
            //统计行为
            DataCollectionUtils.postInteractEvent(DataCollectionUtils.INTERACT_TYPE_SHARE,
                    mParam.getTitle(), mParam.getLink(), mParam.getCardId());
        }
    }

    /**
     * Picks a bonus type by checking which share page filename the webpage URL contains, in order.
     * For example, a URL containing "music.html" gives SHARE_BROADCAST, and "photo.html" gives
     * SHARE_ARTICLE. A null param, an empty URL or no matching filename leaves type at 0, and no
     * bonus request is sent.
     */
    private void addShareBonus(WeiXinShareParam mParam) {
        if (mParam == null || TextUtils.isEmpty(mParam.getWebpageUrl())) {
            return;
        }
        String webpageUrl = mParam.getWebpageUrl();
        int type = 0;
        if (webpageUrl.contains(WeiXinShareUtils.SHARE_ARTICLE) || webpageUrl.contains(WeiXinShareUtils.SHARE_PHOTO)) {
            type = HDConstants.BonusParamsType.SHARE_ARTICLE;
        } else if (webpageUrl.contains(WeiXinShareUtils.SHARE_VIDEO)) {
            type = HDConstants.BonusParamsType.SHARE_VIDEO;
        } else if (webpageUrl.contains(WeiXinShareUtils.SHARE_AUDIO)) {
            type = HDConstants.BonusParamsType.SHARE_BROADCAST;
        }
        if (type != 0) {
            new AddBonusService().addBonus(type);
        }
    }
}
