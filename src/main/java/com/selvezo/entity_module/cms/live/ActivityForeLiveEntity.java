package com.selvezo.entity_module.cms.live;

import java.util.List;

/**
 * 直播预告
 */
public class ActivityForeLiveEntity {
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() { return result; }
    public void setResult(List<ResultEntity> result) { this.result = result; }

    public static class ResultEntity {
        private String uuid;
        private String title;
        private String starttime;// yyyy-MM-dd'T'HH:mm:ss

        public String getUuid() { return uuid; }
        public void setUuid(String uuid) { this.uuid = uuid; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getStarttime() { return starttime; }
        public void setStarttime(String starttime) { this.starttime = starttime; }
    }
}
