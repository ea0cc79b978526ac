/*
 * Holds the parsed app-update response. The succeed field reports the call, and result carries the
 * latest version number, its description, the force flag and the package URL.
 */
package com.selvezo.entity_module.cms.appupdate;

// 最新版本记录
public class AppUpdateEntity {
    public int succeed;
    public ResultBean result;

    public int getSucceed() { return succeed; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        public String versionNo;
        public String versionDescribe;
        public int forceupdate;// 0 强制更新，1 非强制
        public String packageUrl;

        public String getVersionNo() { return versionNo; }
        public String getVersionDescribe() { return versionDescribe; }
        public int getForceupdate() { return forceupdate; }
        public String getPackageUrl() { return packageUrl; }
    }
}
