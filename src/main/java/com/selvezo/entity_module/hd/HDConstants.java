/*
 * Constants for the hd code: a source value and the bonus type codes.
 */
package com.selvezo.entity_module.hd;

public class HDConstants {
    // 来源
    public static final String SOURCE = "15";

    // 积分类型
    public interface BonusParamsType {
        /**
         * Fields of an interface are implicitly public static final ints.
         */
        int SHARE_ARTICLE = 1;// 分享文章
        int SHARE_VIDEO = 2;// 分享视频
        int SHARE_BROADCAST = 3;// 分享广播
    }
}
