/*
 * User-service endpoint addresses kept as String constants, each formed by appending a path to
 * BASE_URL. They cover account and login, follows, tip-offs, likes and collections, comments and
 * replies, live bookings, gifts and barrages, points and history. Because every endpoint derives
 * from BASE_URL, which the isAppTest flag picks from two base addresses, changing the base moves
 * all of them at once. All values are compile-time constants, so other classes embed the
 * concatenated strings when compiled.
 */
package com.selvezo.shishi.api;

/**
 * Paths are joined to BASE_URL by plain concatenation with no separator added, so each must begin
 * with a slash for the result to be well-formed; every path here does.
 */
public class HdApi {
    /**
     * Static final boolean, so javac folds the ternary below, and classes using these URLs keep
     * the inlined strings until they are recompiled.
     */
    public static final boolean isAppTest = false;
    /**
     * Base used for BASE_URL, and so for every endpoint below, when isAppTest is true.
     */
    public static final String BASE_URL_TEXT = "https://hd.newsportal.example/xinjiang";
    /**
     * Base used while isAppTest stays false, which is the current setting.
     */
    public static final String BASE_URL_FORMAL = "https://hd.newsportal.example/xinjiang";
    /**
     * Resolves to BASE_URL_FORMAL here; since both bases are the same string, the result is
     * identical either way. Example: LOGIN becomes this base followed by "/Users/userLogin".
     */
    public static final String BASE_URL = isAppTest ? BASE_URL_TEXT : BASE_URL_FORMAL;

    // 一键登录
    public static final String ONE_LOGIN = BASE_URL + "/Users/OneclickLogin";
    //微信登录
    public static final String WEIXIN_LOGIN = BASE_URL + "/Users/userOauth";
    //用户关联微信
    public static final String BIND_WECHAT = BASE_URL + "/Users/userBindwechat";
    //用户解除微信
    public static final String RELIEVE_WECHAT = BASE_URL + "/Users/userRelieveWechat";
    //注册
    public static final String REGISTER = BASE_URL + "/Users/userRegister";
    //登录
    public static final String LOGIN = BASE_URL + "/Users/userLogin";
    //获取验证码
    public static final String SMS = BASE_URL + "/Users/newUserSmscode";
    //获取用户信息
    public static final String USER_INFO = BASE_URL + "/Users/newGetuserInfo";
    //修改用户信息
    public static final String USER_INFO_UPDATE = BASE_URL + "/Users/userUpdate";
    //绑定手机号
    public static final String BIND_PHONE = BASE_URL + "/Users/newUserBindphone";
    //添加关注
    public static final String ADD_FOLLOW = BASE_URL + "/Users/getUserFollow";
    //取消关注
    public static final String DELETE_FOLLOW = BASE_URL + "/Users/deleteUserFollow";
    //是否关注
    public static final String IF_FOLLOW = BASE_URL + "/Users/checkUserFollow";

    //爆料者列表
    public static final String TIPSTER_LIST = BASE_URL + "/tipster/tipsterList";
    //我的爆料列表
    public static final String MY_TIPSTER_LIST = BASE_URL + "/tipster/tipsterUserList";
    //爆料
    public static final String ADD_TIP_OFF = BASE_URL + "/tipster/addTipster";
    //点赞收藏列表
    public static final String COLLECT_LIST = BASE_URL + "/Collect/getList";
    //点赞收藏
    public static final String ADD_COLLECT = BASE_URL + "/Collect/addCollect";
    //取消点赞收藏
    public static final String DEL_COLLECT = BASE_URL + "/Collect/delCollect";
    //是否点赞收藏
    public static final String COLLECT_STATUS = BASE_URL + "/Collect/getCollectStatus";
    //用户注销
    public static final String LOGOUT = BASE_URL + "/Users/delUser";
    //用户注销二次调用
    public static final String LOGOUT_APPEND = BASE_URL + "/Daemon/updateUserListTo10DB";
    //忘记密码
    public static final String FORGET_PWS = BASE_URL + "/Users/forgetPassword";
    //最新活动列表
    public static final String LATEST_ACTIVITY = BASE_URL + "/Activity/activityOverview";
    //意见反馈
    public static final String FEEDBACK = BASE_URL + "/Feedback/addFeedback";
    //我的消息
    public static final String MY_MESSAGE = BASE_URL + "/Comment/getMyReplyList";
    //我的点赞
    public static final String MY_LIKE = BASE_URL + "/Collect/articlePraise";
    //我的点赞状态
    public static final String MY_LIKE_STATUS = BASE_URL + "/Collect/userZanStatus";
    //获取礼物链表
    public static final String GIFT_LIST_URL = BASE_URL + "/Live/getLiveGiftlist";
    //举报
    public static final String INFORM = BASE_URL + "/feedback/reportArticle";
    //直播预约
    public static final String LIVE_BOOKING = BASE_URL + "/Users/addUserBooking";
    //删除直播预约
    public static final String DEL_LIVE_BOOKING = BASE_URL + "/Users/deleteUserBooking";
    //直播预约状态
    public static final String LIVE_BOOKING_STATUS = BASE_URL + "/Users/checkUserBooking";

    //直播间获取评论数据
    public static final String LIVE_COMMENT_URL = BASE_URL + "/Comment/getBarrangList";

    //app直播间弹幕url
    public static final String APP_LIVE_COMMENT_URL = BASE_URL + "/Comment/sendBarrage";
    //app直播间礼物url
    public static final String APP_LIVE_GIFT_URL = BASE_URL + "/Live/giveLiveGift";



    //添加评论
    public static final String ADD_COMMENT = BASE_URL + "/Comment/addComment";
    //评论列表
    public static final String COMMENT_LIST = BASE_URL + "/Comment/getCommentList";
    //回复评论
    public static final String COMMENT_REPLY = BASE_URL + "/Comment/addReply";
    //回复列表
    public static final String COMMENT_REPLY_LIST = BASE_URL + "/Comment/getReplyCommentList";
    //评论点赞
    public static final String COMMENT_LIKE = BASE_URL + "/Comment/topComment";
    //用户历史记录
    public static final String ADD_HISTORY = BASE_URL + "/Users/getUserHistory";
    //添加积分
    public static final String ADD_BONUS = BASE_URL + "/Integral/checkIntegral";
    //积分列表
    public static final String BONUS_LIST = BASE_URL + "/Integral/userIntegralList";
    //获取我的总积分
    public static final String BONUS_TOTAL = BASE_URL + "/Integral/getUserIntegral";
    //用户统计PV
    public static final String LIVE_ADD_PV_URL = BASE_URL + "/Users/liveUser";
    //获取用户所在地
    public static final String GET_IP_PROVINCE = BASE_URL + "/Comment/get_ip_province";
    //获取用户历史记录列表
    public static final String USER_HISTORY_LIST = BASE_URL + "/Users/userHistoryList";
}
