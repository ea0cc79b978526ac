package com.selvezo.entity_module.cms.search;

import java.util.List;

/**
 * 搜索热词
 */
public class HotWordEntity {
    private List<Hotword> hotword;

    public List<Hotword> getHotword() { return hotword; }
    public void setHotword(List<Hotword> hotword) { this.hotword = hotword; }

    public static class Hotword {
        private String hotword;
        private String status;// "1" 启用

        public String getHotword() { return hotword; }
        public void setHotword(String hotword) { this.hotword = hotword; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }
}
