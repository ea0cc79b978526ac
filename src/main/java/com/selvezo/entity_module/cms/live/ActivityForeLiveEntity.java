/*
 * Response of SelvezoForeService: a list of upcoming live entries, each with an id, a title and a
 * start time kept as an unparsed string.
 */
package com.selvezo.entity_module.cms.live;

import java.util.List;

// 直播预告
public class ActivityForeLiveEntity {
    public List<ResultEntity> result;

    public List<ResultEntity> getResult() { return result; }

    public static class ResultEntity {
        public String uuid;
        public String title;
        public String starttime;// yyyy-MM-dd'T'HH:mm:ss

        public String getUuid() { return uuid; }
        public String getTitle() { return title; }
        public String getStarttime() { return starttime; }
    }
}
