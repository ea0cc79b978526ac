/*
 * Holds a live-broadcast list response: a message string plus a list of BestLiveEntity records.
 * Each record is a flat bag of one broadcast's fields, such as stream addresses, image paths,
 * times, counters and integer flags. Every field has a plain getter and setter with no logic
 * between them. Both classes implement Serializable and only store and return values, so the code
 * that reads them does all interpretation of the flags and times.
 */
package com.selvezo.entity_module.cms.live;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response holder with no validation, so a message or data list that is never set simply
 * stays null.
 */
public class ActivityBestLiveEntity implements Serializable {

    private String message;
    /**
     * Stored by reference and null until set, so callers must check for null before iterating the
     * records.
     */
    private List<BestLiveEntity> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * entity's data.
     */
    public List<BestLiveEntity> getData() {
        return data;
    }

    public void setData(List<BestLiveEntity> data) {
        this.data = data;
    }

    /**
     * Static, so records can be created without an outer instance. It implements Serializable
     * because Java serialization of the outer object also writes every element of data, and an
     * element of a non-serializable type would make that fail.
     */
    public static class BestLiveEntity implements Serializable {

        /**
         * tenancy_name, tenancyId and tenant_id are three independent fields. Setting one does not
         * update the others, so each must be filled separately.
         */
        private String tenancy_name;
        private String live_brief;
        private String img_back_patch;
        private String streamId;
        /**
         * The stream address fields, streamUrl with its Hd, Cd and Bak variants, are all separate
         * strings. None is derived from another, so a missing variant stays null rather than
         * falling back to a sibling.
         */
        private String streamHdUrl;
        private String lastModify_id;
        /**
         * Int flags such as this one hold 0 in a new instance, so an unset flag reads the same as
         * an explicit 0.
         */
        private int if_modify;
        private int live_recommen_flg;
        /**
         * live_share_count and live_share_count_number are separate ints and neither is computed
         * from the other. The same holds for the comment and view count pairs.
         */
        private int live_share_count;
        private int live_comment_count;
        private int if_comment;
        /**
         * All time values in this class except systemTime are strings. Nothing here parses them,
         * so the caller must parse them before any ordering or arithmetic.
         */
        private String live_create_time;
        private int live_apply_type;
        private int live_state;
        private int live_share_count_number;
        private int live_comment_count_number;
        private int recommen_flg;
        private String live_id;
        /**
         * Object-typed fields such as this one accept any value. If a non-serializable value is
         * stored, Java serialization of the record throws NotSerializableException.
         */
        private Object order_flag;
        private String streamBakcdUrl;
        private String tenancyId;
        /**
         * Unlike the other stream address fields, this one and streamPushUrl are typed Object, so
         * readers must cast their values before using them as strings.
         */
        private Object streamPushBakUrl;
        private int live_url_flg;
        private int live_appointment;
        private String streamBrief;
        /**
         * status is separate from live_state, record_state and delete_flg, and no setter keeps
         * these values consistent with each other.
         */
        private int status;
        private Object station_logo;
        private String tenant_id;
        private String streamCdUrl;
        private String img_font_patch;
        private int live_view_count;
        private String streamBakUrl;
        private int if_record;
        private Object streamPushUrl;
        /**
         * The only long field, so values beyond the int range fit; this class does not fix its
         * unit.
         */
        private long systemTime;
        private int live_immediate_flg;
        /**
         * Plain int with no unit or range enforced here, so a negative value is stored as given.
         */
        private int duration;
        private String live_name;
        private String streamUrl;
        private int live_push_flg;
        private int record_state;
        private int live_photo_flg;
        private String end_time;
        private String lastModify_time;
        /**
         * begin_time and end_time are independent strings, and nothing checks that one comes
         * before the other.
         */
        private String begin_time;
        private int live_view_count_number;
        private String img_cover;
        /**
         * Held as Object, so a list, map or single value can be stored unchanged.
         */
        private Object write_list;
        private String img_back;
        private String streamName;
        private String streamBakhdUrl;
        private String live_stream;
        private int if_gift;
        private int live_time_shift_flg;
        private int live_recommend_top;
        private String live_notice;
        private int delete_flg;

        public String getTenancy_name() {
            return tenancy_name;
        }

        public void setTenancy_name(String tenancy_name) {
            this.tenancy_name = tenancy_name;
        }

        public String getLive_brief() {
            return live_brief;
        }

        public void setLive_brief(String live_brief) {
            this.live_brief = live_brief;
        }

        public String getImg_back_patch() {
            return img_back_patch;
        }

        public void setImg_back_patch(String img_back_patch) {
            this.img_back_patch = img_back_patch;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getStreamHdUrl() {
            return streamHdUrl;
        }

        public void setStreamHdUrl(String streamHdUrl) {
            this.streamHdUrl = streamHdUrl;
        }

        public String getLastModify_id() {
            return lastModify_id;
        }

        public void setLastModify_id(String lastModify_id) {
            this.lastModify_id = lastModify_id;
        }

        public int getIf_modify() {
            return if_modify;
        }

        public void setIf_modify(int if_modify) {
            this.if_modify = if_modify;
        }

        public int getLive_recommen_flg() {
            return live_recommen_flg;
        }

        public void setLive_recommen_flg(int live_recommen_flg) {
            this.live_recommen_flg = live_recommen_flg;
        }

        public int getLive_share_count() {
            return live_share_count;
        }

        /**
         * Any int is stored, including negatives, and it is not checked against
         * live_share_count_number.
         */
        public void setLive_share_count(int live_share_count) {
            this.live_share_count = live_share_count;
        }

        public int getLive_comment_count() {
            return live_comment_count;
        }

        public void setLive_comment_count(int live_comment_count) {
            this.live_comment_count = live_comment_count;
        }

        public int getIf_comment() {
            return if_comment;
        }

        public void setIf_comment(int if_comment) {
            this.if_comment = if_comment;
        }

        public String getLive_create_time() {
            return live_create_time;
        }

        public void setLive_create_time(String live_create_time) {
            this.live_create_time = live_create_time;
        }

        public int getLive_apply_type() {
            return live_apply_type;
        }

        public void setLive_apply_type(int live_apply_type) {
            this.live_apply_type = live_apply_type;
        }

        public int getLive_state() {
            return live_state;
        }

        /**
         * Any int is accepted; no check limits live_state to a known set of values.
         */
        public void setLive_state(int live_state) {
            this.live_state = live_state;
        }

        public int getLive_share_count_number() {
            return live_share_count_number;
        }

        public void setLive_share_count_number(int live_share_count_number) {
            this.live_share_count_number = live_share_count_number;
        }

        public int getLive_comment_count_number() {
            return live_comment_count_number;
        }

        public void setLive_comment_count_number(int live_comment_count_number) {
            this.live_comment_count_number = live_comment_count_number;
        }

        public int getRecommen_flg() {
            return recommen_flg;
        }

        public void setRecommen_flg(int recommen_flg) {
            this.recommen_flg = recommen_flg;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        /**
         * Returns the stored Object itself, so callers must check its runtime type before casting.
         */
        public Object getOrder_flag() {
            return order_flag;
        }

        public void setOrder_flag(Object order_flag) {
            this.order_flag = order_flag;
        }

        public String getStreamBakcdUrl() {
            return streamBakcdUrl;
        }

        public void setStreamBakcdUrl(String streamBakcdUrl) {
            this.streamBakcdUrl = streamBakcdUrl;
        }

        public String getTenancyId() {
            return tenancyId;
        }

        public void setTenancyId(String tenancyId) {
            this.tenancyId = tenancyId;
        }

        public Object getStreamPushBakUrl() {
            return streamPushBakUrl;
        }

        public void setStreamPushBakUrl(Object streamPushBakUrl) {
            this.streamPushBakUrl = streamPushBakUrl;
        }

        public int getLive_url_flg() {
            return live_url_flg;
        }

        public void setLive_url_flg(int live_url_flg) {
            this.live_url_flg = live_url_flg;
        }

        public int getLive_appointment() {
            return live_appointment;
        }

        public void setLive_appointment(int live_appointment) {
            this.live_appointment = live_appointment;
        }

        public String getStreamBrief() {
            return streamBrief;
        }

        public void setStreamBrief(String streamBrief) {
            this.streamBrief = streamBrief;
        }

        /**
         * Returns 0 when status was never set, as with every int getter here.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getStation_logo() {
            return station_logo;
        }

        public void setStation_logo(Object station_logo) {
            this.station_logo = station_logo;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public String getStreamCdUrl() {
            return streamCdUrl;
        }

        /**
         * Replaces only streamCdUrl; the other stream address fields keep their values.
         */
        public void setStreamCdUrl(String streamCdUrl) {
            this.streamCdUrl = streamCdUrl;
        }

        public String getImg_font_patch() {
            return img_font_patch;
        }

        public void setImg_font_patch(String img_font_patch) {
            this.img_font_patch = img_font_patch;
        }

        public int getLive_view_count() {
            return live_view_count;
        }

        public void setLive_view_count(int live_view_count) {
            this.live_view_count = live_view_count;
        }

        public String getStreamBakUrl() {
            return streamBakUrl;
        }

        public void setStreamBakUrl(String streamBakUrl) {
            this.streamBakUrl = streamBakUrl;
        }

        public int getIf_record() {
            return if_record;
        }

        public void setIf_record(int if_record) {
            this.if_record = if_record;
        }

        public Object getStreamPushUrl() {
            return streamPushUrl;
        }

        public void setStreamPushUrl(Object streamPushUrl) {
            this.streamPushUrl = streamPushUrl;
        }

        /**
         * Returns the raw long; converting it to a date needs a unit, which this class does not
         * define.
         */
        public long getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        public int getLive_immediate_flg() {
            return live_immediate_flg;
        }

        public void setLive_immediate_flg(int live_immediate_flg) {
            this.live_immediate_flg = live_immediate_flg;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        /**
         * Like the other _flg getters, this returns the raw int with no mapping to a boolean, so
         * callers decide which values count as set.
         */
        public int getLive_push_flg() {
            return live_push_flg;
        }

        public void setLive_push_flg(int live_push_flg) {
            this.live_push_flg = live_push_flg;
        }

        public int getRecord_state() {
            return record_state;
        }

        public void setRecord_state(int record_state) {
            this.record_state = record_state;
        }

        public int getLive_photo_flg() {
            return live_photo_flg;
        }

        public void setLive_photo_flg(int live_photo_flg) {
            this.live_photo_flg = live_photo_flg;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLastModify_time() {
            return lastModify_time;
        }

        public void setLastModify_time(String lastModify_time) {
            this.lastModify_time = lastModify_time;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public int getLive_view_count_number() {
            return live_view_count_number;
        }

        public void setLive_view_count_number(int live_view_count_number) {
            this.live_view_count_number = live_view_count_number;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public void setImg_cover(String img_cover) {
            this.img_cover = img_cover;
        }

        /**
         * Returns the same Object that was set, without copying, so every holder of the record
         * sees changes to a mutable value.
         */
        public Object getWrite_list() {
            return write_list;
        }

        public void setWrite_list(Object write_list) {
            this.write_list = write_list;
        }

        public String getImg_back() {
            return img_back;
        }

        public void setImg_back(String img_back) {
            this.img_back = img_back;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        /**
         * Returns null when this backup variant was not set; there is no fallback to streamHdUrl
         * or streamUrl.
         */
        public String getStreamBakhdUrl() {
            return streamBakhdUrl;
        }

        public void setStreamBakhdUrl(String streamBakhdUrl) {
            this.streamBakhdUrl = streamBakhdUrl;
        }

        /**
         * live_stream is a separate string from streamName and streamId, and setting it does not
         * touch them.
         */
        public String getLive_stream() {
            return live_stream;
        }

        public void setLive_stream(String live_stream) {
            this.live_stream = live_stream;
        }

        public int getIf_gift() {
            return if_gift;
        }

        public void setIf_gift(int if_gift) {
            this.if_gift = if_gift;
        }

        public int getLive_time_shift_flg() {
            return live_time_shift_flg;
        }

        public void setLive_time_shift_flg(int live_time_shift_flg) {
            this.live_time_shift_flg = live_time_shift_flg;
        }

        public int getLive_recommend_top() {
            return live_recommend_top;
        }

        /**
         * Stored as given; this class does no ranking or ordering by this value.
         */
        public void setLive_recommend_top(int live_recommend_top) {
            this.live_recommend_top = live_recommend_top;
        }

        public String getLive_notice() {
            return live_notice;
        }

        public void setLive_notice(String live_notice) {
            this.live_notice = live_notice;
        }

        public int getDelete_flg() {
            return delete_flg;
        }

        /**
         * Only stores the flag. This class does not skip or remove records whose delete_flg is
         * set, so filtering is left to callers.
         */
        public void setDelete_flg(int delete_flg) {
            this.delete_flg = delete_flg;
        }
    }
}
