/*
 * Search hot-word response: a list of entries, each holding the word and its status string.
 */
package com.selvezo.entity_module.cms.search;

import java.util.List;

public class HotWordEntity {
    public List<Hotword> hotword;

    public List<Hotword> getHotword() { return hotword; }

    public static class Hotword {
        public String hotword;
        public String status;// "1" 启用

        public String getHotword() { return hotword; }
        public String getStatus() { return status; }
    }
}
