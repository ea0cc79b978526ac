package com.selvezo.entity_module.cms.appupdate;

/**
 * 最新版本记录
 */
public class AppUpdateEntity {
    private int succeed;
    private ResultBean result;

    public int getSucceed() { return succeed; }
    public void setSucceed(int succeed) { this.succeed = succeed; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String versionNo;
        private String versionDescribe;
        private int forceupdate;// 0 强制更新，1 非强制
        private String packageUrl;

        public String getVersionNo() { return versionNo; }
        public void setVersionNo(String versionNo) { this.versionNo = versionNo; }
        public String getVersionDescribe() { return versionDescribe; }
        public void setVersionDescribe(String versionDescribe) { this.versionDescribe = versionDescribe; }
        public int getForceupdate() { return forceupdate; }
        public void setForceupdate(int forceupdate) { this.forceupdate = forceupdate; }
        public String getPackageUrl() { return packageUrl; }
        public void setPackageUrl(String packageUrl) { this.packageUrl = packageUrl; }
    }
}
