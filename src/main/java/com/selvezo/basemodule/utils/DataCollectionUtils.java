/*
 * Reports app start, page exposure and interaction events. Each public post method passes an event
 * id to postData. postData builds a request holding device and app fields plus one event, sends it
 * through SelvezoDataAcquisitionService, and then mirrors some events to Umeng. The params are
 * built twice in postData, once for the log line and once for the request, so their timestamps can
 * differ. Umeng receives only exposure types 1 to 4 and interact types 1 to 4. App start,
 * attention and the other exposure types reach only the collection service.
 */
package com.selvezo.basemodule.utils;

import android.os.Build;
import android.text.TextUtils;

import com.selvezo.c_utils.SelvezoUtils;
import com.selvezo.c_utils.app.SelvezoAppUtils;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.c_utils.device.SelvezoDeviceUtils;
import com.selvezo.entity_module.cms.dataacquisition.DataAcquisitionEntity;
import com.selvezo.entity_module.cms.dataacquisition.params.DataAcquisitionParams;
import com.selvezo.entity_module.utils.MyDeviceUtils;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.http.dataacquisition.service.SelvezoDataAcquisitionService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能：数据统计工具类
 */
public class DataCollectionUtils {

    /**
     * These exposure codes are sent as event_type. TV_LIVE and AUDIO_LIVE have no Umeng key in
     * UmengCollect.
     */
    public static final String EXPOSURE_TYPE_ARTICLE = "1";
    public static final String EXPOSURE_TYPE_VIDEO_LIVE = "2";
    public static final String EXPOSURE_TYPE_VOD_VIDEO = "3";
    public static final String EXPOSURE_TYPE_COLUMN = "4";
    public static final String EXPOSURE_TYPE_TV_LIVE = "5";
    public static final String EXPOSURE_TYPE_AUDIO_LIVE = "6";

    /**
     * These interact codes are sent as event_type. ATTENTION has no Umeng key, so it is reported
     * only to the collection service.
     */
    public static final String INTERACT_TYPE_PRAISE = "1";
    public static final String INTERACT_TYPE_COMMENT = "2";
    public static final String INTERACT_TYPE_COLLECT = "3";
    public static final String INTERACT_TYPE_SHARE = "4";
    public static final String INTERACT_TYPE_ATTENTION = "5";

    /**
     * Sent as both app_key and channel in the common block.
     */
    public static final String APP_KEY = "SHISHI";
    /**
     * Event ids passed to postData, which UmengCollect uses to choose its branch.
     */
    public static final String APP_START = "app_start";
    public static final String EXPOSURE_PAGE = "exposure_page";
    public static final String INTERACT_OPERATION = "interact_operation";

    //统计系统配置
    public static final String UM_COLUMN = "UM_Column";
    public static final String UM_MULTIMEDIA = "UM_Multimedia";
    public static final String UM_ACTIVITY_LIVE = "UM_Activity_Live";
    public static final String UM_VOD_VIDEO = "UM_Vod_Video";
    public static final String UM_SHARE = "UM_Share";
    public static final String UM_COLLECT = "UM_Collect";
    public static final String UM_LIKE = "UM_Like";
    public static final String UM_COMMENT = "UM_Comment";

    /**
     * Sends empty type, name, URL and id. APP_START matches neither Umeng branch, so nothing goes
     * to Umeng.
     */
    public static void postStartEvent() {
        SelvezoLogUtils.i("DataCollectionUtils  APP_START");
        postData(APP_START, "", "", "", "");
    }

    public static void postExposureEvent(String mEventType, String mContentName, String mUrl, String mId) {
        postData(EXPOSURE_PAGE, mEventType, mContentName, mUrl, mId);
    }

    public static void postInteractEvent(String mEventType, String mContentName, String mUrl, String mId) {
        postData(INTERACT_OPERATION, mEventType, mContentName, mUrl, mId);
    }

    private static void postData(String mEventId, String mEventType, String mContentName, String mUrl, String mId) {
        // This builds a separate params object just for logging, and the request below builds
        // another one.
        SelvezoLogUtils.i("aaa:onSuccess: getDataCollectionParam = " + getDataCollectionParam(mEventId, mEventType, mContentName, mUrl, mId).toJson());
        // Only success is logged here; failures fall to SelvezoSimpleCallback's own handling.
        new SelvezoDataAcquisitionService().execute(getDataCollectionParam(mEventId, mEventType, mContentName, mUrl, mId), new SelvezoSimpleCallback<DataAcquisitionEntity>() {
            @Override
            public void onSuccess(DataAcquisitionEntity dataAcquisitionEntity) {
                super.onSuccess(dataAcquisitionEntity);
                SelvezoLogUtils.i("aaa:onSuccess: result = " + dataAcquisitionEntity.getSucceed());
            }
        });
        // Runs as soon as execute returns, without waiting for the callback.
        UmengCollect(mEventId, mEventType, mContentName, mUrl);
    }

    /**
     * The common block carries the device id, brand, model, resolution, app version name and code,
     * OS release and the app key. The event list always holds exactly one event, with event_num
     * "1". send_time and occur_time each read the clock separately and use the format "yyyy-MM-dd
     * HH:mm:ss". The parent, source and navigation fields are sent as empty strings.
     */
    public static DataAcquisitionParams getDataCollectionParam(String mEventId, String mEventType, String mContentName, String mUrl, String mId) {
        DataAcquisitionParams params = new DataAcquisitionParams();
        DataAcquisitionParams.Common common = new DataAcquisitionParams.Common();
        common.setApp_key(APP_KEY);
        common.setDevice_id(MyDeviceUtils.getDeviceID());
        common.setManufacturer(SelvezoDeviceUtils.getDeviceBrand());
        common.setProduct_model(SelvezoDeviceUtils.getDeviceModel());
        common.setResolution(SelvezoDeviceUtils.getResolution());

        common.setApp_version_name(SelvezoAppUtils.getVersionName());
        common.setApp_version_code(SelvezoAppUtils.getVersionCode());
        common.setOs_version(android.os.Build.VERSION.RELEASE);
        common.setChannel(APP_KEY);
        common.setSend_time(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        common.setApp_os(2);

        params.setCommon(common);

        List<DataAcquisitionParams.Event> eventList = new ArrayList<>();
        DataAcquisitionParams.Event event = new DataAcquisitionParams.Event();
        event.setEvent_id(mEventId);
        event.setEvent_type(mEventType);
        event.setEvent_url(mUrl);
        event.setEvent_num("1");
        event.setOccur_time(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        event.setContent_name(mContentName);
        event.setContent_id(mId);
        event.setParentid("");
        event.setSource("");
        event.setFirst_navigation("");
        event.setSecond_navigation("");
        event.setBottom_navigation("");

        eventList.add(event);
        params.setEvent(eventList);

        return params;
    }

    /**
     * Chooses the Umeng key only for known event id and type pairs. For example, the share
     * service's postInteractEvent(INTERACT_TYPE_SHARE, ...) reaches INTERACT_OPERATION with type
     * "4" and gets UM_SHARE. The id is not included in the Umeng map.
     */
    private static void UmengCollect(String mEventId, String mEventType, String mContentName, String mUrl) {
        String key = null;
        if (EXPOSURE_PAGE.equals(mEventId)) {
            if (EXPOSURE_TYPE_ARTICLE.equals(mEventType)) {
                key = UM_MULTIMEDIA;
            } else if (EXPOSURE_TYPE_VIDEO_LIVE.equals(mEventType)) {
                key = UM_ACTIVITY_LIVE;
            } else if (EXPOSURE_TYPE_VOD_VIDEO.equals(mEventType)) {
                key = UM_VOD_VIDEO;
            } else if (EXPOSURE_TYPE_COLUMN.equals(mEventType)) {
                key = UM_COLUMN;
            }
        } else if (INTERACT_OPERATION.equals(mEventId)) {
            if (INTERACT_TYPE_SHARE.equals(mEventType)) {
                key = UM_SHARE;
            } else if (INTERACT_TYPE_COLLECT.equals(mEventType)) {
                key = UM_COLLECT;
            } else if (INTERACT_TYPE_PRAISE.equals(mEventType)) {
                key = UM_LIKE;
            } else if (INTERACT_TYPE_COMMENT.equals(mEventType)) {
                key = UM_COMMENT;
            }
        }

        // An unmatched pair leaves key null, and Umeng is skipped.
        if (!TextUtils.isEmpty(key)) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", mEventType);
            map.put("title", mContentName);
            map.put("link", mUrl);
            MobclickAgent.onEventObject(SelvezoUtils.getContext(), key, map);
            SelvezoLogUtils.i("umeng UM_EventId = " + key + ";UM_Map type = " + map.get("type") + "; title = " + map.get("title") + "; link = " + map.get("link"));
        }
    }
}
