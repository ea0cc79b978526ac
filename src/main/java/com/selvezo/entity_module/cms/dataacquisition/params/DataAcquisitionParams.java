/*
 * Models one data-collection upload made of four parts: a Common block with app, device, channel
 * and send-time details, a list of Event records, a list of AppError records and an sdk_error
 * list. Callers fill the nested objects through their setters, attach them with setCommon,
 * setEvent and setApp_error, and then call toJson to get the request body. toJson copies the parts
 * into a fastjson JSONObject under fixed snake-case keys and serializes it, so fastjson writes
 * each nested object from its getters at that moment.
 */
package com.selvezo.entity_module.cms.dataacquisition.params;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class DataAcquisitionParams {
    private Common common;
    private List<Event> event;
    private List<AppError> app_error;
    private List<Object> sdk_error;

    // sdk_error is not included in the serialized payload
    public String toJson(){
        // Building the object key by key fixes the top-level names as common, event and app_error.
        // The Common object and the lists are put in as live references and are only read when
        // toJSONString runs.
        JSONObject object = new JSONObject();
        object.put("common",getCommon());
        object.put("event",getEvent());
        object.put("app_error",getApp_error());
        return object.toJSONString();
    }

    /**
     * Context for the whole payload rather than for each event. The int fields are written as JSON
     * numbers, while the string fields stay null until they are set.
     */
    public static class Common {
        private String app_key;
        private String device_id;
        private String manufacturer;
        private String product_model;
        private String resolution;
        private String app_version_name;
        /**
         * Defaults to 0 in a new Common, so an unset version code reads the same as a real 0.
         */
        private int app_version_code;
        private String os_version;
        private int app_os;
        private String channel;
        /**
         * Kept as a string, so its time format is whatever the caller supplies; nothing here
         * formats or checks it.
         */
        private String send_time;

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getProduct_model() {
            return product_model;
        }

        public void setProduct_model(String product_model) {
            this.product_model = product_model;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getApp_version_name() {
            return app_version_name;
        }

        public void setApp_version_name(String app_version_name) {
            this.app_version_name = app_version_name;
        }

        public int getApp_version_code() {
            return app_version_code;
        }

        public void setApp_version_code(int app_version_code) {
            this.app_version_code = app_version_code;
        }

        public String getOs_version() {
            return os_version;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public int getApp_os() {
            return app_os;
        }

        public void setApp_os(int app_os) {
            this.app_os = app_os;
        }
    }

    /**
     * One tracked action. Every field is a string, including event_num and occur_time, so this
     * class does not parse or validate counts or times.
     */
    public static class Event {
        private String event_id;
        private String content_id;
        private String parentid;
        /**
         * The field name starts with a capital letter, so setSource can assign it without this,
         * because the parameter source does not shadow it.
         */
        private String Source;
        private String event_type;
        private String event_url;
        private String event_num;
        private String occur_time;
        private String content_name;
        private String first_navigation;
        private String second_navigation;
        private String bottom_navigation;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getEvent_url() {
            return event_url;
        }

        public void setEvent_url(String event_url) {
            this.event_url = event_url;
        }

        public String getEvent_num() {
            return event_num;
        }

        public void setEvent_num(String event_num) {
            this.event_num = event_num;
        }

        public String getOccur_time() {
            return occur_time;
        }

        public void setOccur_time(String occur_time) {
            this.occur_time = occur_time;
        }

        public String getContent_name() {
            return content_name;
        }

        public void setContent_name(String content_name) {
            this.content_name = content_name;
        }

        public String getFirst_navigation() {
            return first_navigation;
        }

        public void setFirst_navigation(String first_navigation) {
            this.first_navigation = first_navigation;
        }

        public String getSecond_navigation() {
            return second_navigation;
        }

        public void setSecond_navigation(String second_navigation) {
            this.second_navigation = second_navigation;
        }

        public String getBottom_navigation() {
            return bottom_navigation;
        }

        public void setBottom_navigation(String bottom_navigation) {
            this.bottom_navigation = bottom_navigation;
        }
    }

    /**
     * One recorded application error. stacktrace holds the whole trace as one string, and
     * occur_time is a separate string from Event's field of the same name.
     */
    public static class AppError {
        private String error_type;
        private String error_reason;
        private String occur_time;
        private String network_type;
        private String stacktrace;

        public String getStacktrace() {
            return stacktrace;
        }

        public void setStacktrace(String stacktrace) {
            this.stacktrace = stacktrace;
        }

        public String getNetwork_type() {
            return network_type;
        }

        public void setNetwork_type(String network_type) {
            this.network_type = network_type;
        }

        public String getOccur_time() {
            return occur_time;
        }

        public void setOccur_time(String occur_time) {
            this.occur_time = occur_time;
        }

        public String getError_type() {
            return error_type;
        }

        public void setError_type(String error_type) {
            this.error_type = error_type;
        }

        public String getError_reason() {
            return error_reason;
        }

        public void setError_reason(String error_reason) {
            this.error_reason = error_reason;
        }
    }

    /**
     * Returns the stored Common itself, so changes made to it after setCommon still appear in a
     * later toJson call.
     */
    public Common getCommon() {
        return common;
    }

    public void setCommon(Common common) {
        this.common = common;
    }

    public List<Event> getEvent() {
        return event;
    }

    /**
     * Keeps the caller's list rather than a copy, so events added to it afterwards are included
     * when toJson runs.
     */
    public void setEvent(List<Event> event) {
        this.event = event;
    }

    public List<AppError> getApp_error() {
        return app_error;
    }

    /**
     * Handles the reference the same way as setEvent: the given list is stored as is and read by
     * toJson.
     */
    public void setApp_error(List<AppError> app_error) {
        this.app_error = app_error;
    }

    /**
     * Typed as a list of Object, so entries of any type are accepted; these two accessors are the
     * only code here that touches it.
     */
    public List<Object> getSdk_error() {
        return sdk_error;
    }

    public void setSdk_error(List<Object> sdk_error) {
        this.sdk_error = sdk_error;
    }

}
