/*
 * Builds the absolute endpoint URLs for the app's HTTP API as public static strings. Each one is
 * the shared base URL followed by a relative path, and the concatenation happens once, when the
 * class is first loaded. Callers read these fields directly, so they all see URLs fixed at load
 * time. Two endpoints, HOME_BANNER and SALON_BANNER_LIST, resolve to the same path. The fields are
 * not final, so code elsewhere can reassign any single URL, but reassigning BASEURL later does not
 * rebuild the others.
 */
package com.ixvera.yonghezhihui.api;

/**
 * 接口工具集
 */

public class NetUrlUtils {
    /**
     * The base comes from the system property yonghe.baseurl, or from the default string when the
     * property is unset. The property must be set before this class is first touched, because
     * every endpoint field below copies the value during static initialization. The base should
     * end with a slash, since most paths start without one: a base ending in "example/" plus
     * "api/user/login" yields "example/api/user/login", while a base with no trailing slash would
     * run the host straight into "api". This field must stay declared above the endpoints, because
     * Java rejects a forward reference by simple name in a static initializer.
     */
    public static String BASEURL = System.getProperty("yonghe.baseurl", "http://api.sample-host.example/");

    //验证码
    public static String GET_MESSAGE_CODE = BASEURL + "api/v1/communal/sendSmsCode";
    //上传图片
    public static String UPLOAD_PHOTOS = BASEURL + "api/v1/communal/imagesUpload";
    //登录
    public static String LOGIN = BASEURL + "api/user/login";
    //注册
    public static String JOIN_IN = BASEURL + "api/user/register";
    //省市区列表
    public static String PROVINCE_CITY_LIST = BASEURL + "api/v1/area/getAreaInfo";
    //忘记密码
    public static String FORGET_PWD = BASEURL + "api/user/resetpwd";
    //获取联系方式
    public static String GET_CONVERSION_PHONE = BASEURL + "api/v1/config/getContactNumber";
    //搜索帖子
    public static String HOME_SEARCH_ARTICLE = BASEURL + "api/v1/article/getsearchArticle";
    //获取banner图
    public static String HOME_BANNER = BASEURL + "api/v1/config/getBanner";
    //首页一级分类
    public static String HOME_FIRST_LIST = BASEURL + "api/v1/category/getLayoutList";
    //首页二级分类
    public static String HOME_SECOND_LIST = BASEURL + "/api/v1/category/getChildCateList";
    //二级新帖子列表
    public static String HOME_SECOND_NEW_ARTICLE = BASEURL + "api/v1/article/getNewArticleList";
    //三级所有帖子
    public static String HOME_THIRD_ARTICLE = BASEURL + "api/v1/article/getAllArticleList";
    //获取帖子详情
    public static String HOME_ARTICLE_DETAIL = BASEURL + "api/v1/article/getArticleInfo";
    //收藏帖子
    public static String HOME_ARTICLE_COLLECTION = BASEURL + "api/v1/article/updateCollection";
    //社区列表
    public static String CIRCLE_LIST = BASEURL + "api/v1/topic/getTopicList";
    //社区搜索
    public static String CIRCLE_SEARCH_LIST = BASEURL + "api/v1/topic/getSearchTopicList";
    //话题详情帖子列表
    public static String CIRCLE_DETAIL_COMMENT_LIST = BASEURL + "api/v1/topic/getTopicInfo";
    //帖子详情
    public static String CIRCLE_CONTENT_DETAIL = BASEURL + "api/v1/community/getCommunityInfo";
    //关注
    public static String CIRCLE_CONCERN = BASEURL + "api/v1/topic/updateAttention";
    //发表评论
    public static String CIRCLE_PUBLIC_COMMENT = BASEURL + "api/v1/community/addCommunity";
    //回复评论
    public static String CIRCLE_RESPONSE_COMMENT = BASEURL + "api/v1/community/addComments";
    //点赞
    public static String CIRCLE_PRAISE = BASEURL + "api/v1/community/updateAwesome";
    //删除帖子
    public static String CIRCLE_DELETE_COMMENT = BASEURL + "api/v1/community/deleteCommunity";
    //举报
    public static String CIRCLE_REPORT_COMMENT = BASEURL + "api/v1/community/reportTopicContent";
    //回复点赞
    public static String CIRCLE_RESPONSE_PRAISE = BASEURL + "api/v1/community/updateComment";
    //查看更多评论
    public static String CIRCLE_WATCH_COMMENT = BASEURL + "api/v1/community/getMoreComments";
    //沙龙banner
    public static String SALON_BANNER_LIST = BASEURL + "api/v1/config/getBanner";
    //最新沙龙
    public static String SALON_NEW_LIST = BASEURL + "api/v1/activity/getNewList";
    //沙龙历史列表
    public static String SALON_HISTORY_LIST = BASEURL + "api/v1/activity/getHistoryList";
    //沙龙详情
    public static String SALON_DETAIL = BASEURL + "api/v1/activity/getActivityInfo";
    //沙龙往期详情
    public static String SALON_HISTORY_DETAIL = BASEURL + "api/v1/activity/getActivityHistory";
    //沙龙门票类型
    public static String SALON_TICKET_TYPE = BASEURL + "api/v1/activity/getAttrList";
    //沙龙门票提交
    public static String SALON_SUBMIT_PAY = BASEURL + "api/v1/activity/addActivityOrder";
    //沙龙提交支付订单
    public static String SALON_PAY_ORDERINFO = BASEURL + "api/v1/pay/addPayment";
    //支付结果
    public static String SALON_PAY_RESULT = BASEURL + "api/v1/activity/getPayInfo";
    //我的主页原始数据
    public static String MINE_PAGE_DATA = BASEURL + "api/user/getUserIndex";
    //我的关注列表
    public static String MINE_CONCERN_LIST = BASEURL + "api/v1/topic/getAttentionList";
    //我发布的帖子列表
    public static String MINE_POST_LIST = BASEURL + "api/v1/community/getMyList";
    //我的收藏列表
    public static String MINE_COLLECTION_LIST = BASEURL + "api/v1/article/getCollectionList";
    //我的门票列表
    public static String MINE_TICKET_LIST = BASEURL + "api/v1/activity/getMyList";
    //已获取门票详情
    public static String MINE_TICKET_DETAIL = BASEURL + "api/v1/activity/getMyTicketInfo";
    //我的设置机构信息
    public static String MINE_SCHOOL_DATA = BASEURL + "api/v1/institution/getInstitutionInfo";
    //修改我的设置机构信息
    public static String MINE_UPDATE_SCHOOL_DATA = BASEURL + "api/v1/institution/updateInfo";
    //获取个人信息
    public static String SETTING_GET_PERSON_DATA = BASEURL + "api/user/getMyInfo";
    //修改个人信息
    public static String SETTING_UPDATE_PERSON_DATA = BASEURL + "api/user/updateUserinfo";
    //修改密码
    public static String SETTING_UPDATE_PWD = BASEURL + "api/user/updatePassword";
    //意见建议
    public static String SETTING_FEEDBACK = BASEURL + "api/user/addFeedback";
    //关于我们
    public static String SETTING_ABOUT = BASEURL + "api/v1/config/getAboutUs";
    //版本升级
    public static String SETTING_VERSION = BASEURL + "api/v1/config/getVersionUpdate";
    //我的消息列表
    public static String MESSAGE_LIST = BASEURL + "api/v1/message/getMessageList";
    //系统消息列表
    public static String MESSAGE_SYSTEM_LIST = BASEURL + "api/v1/message/getSystemPublic";
    //评论消息列表
    public static String MESSAGE_COMMENT_LIST = BASEURL + "api/v1/community/getMyCommentsList";
    //收到的点赞列表
    public static String MESSAGE_RECEIVER_PRAISE = BASEURL + "api/v1/community/getMyAwesome";
    //系统消息感谢类型列表
    public static String MESSAGE_SYSTEM_THANK = BASEURL + "api/v1/community/getConfigThank";
    //提交感谢
    public static String MESSAGE_SUBMIT_THANK = BASEURL + "api/v1/community/addThank";
    //工作人员核销门票
    public static String CHECK_TICKET = BASEURL + "api/v1/activity/checkTicketCode";
    //查询搜索参与人员
    public static String CHECK_SEARCH_PARTNER = BASEURL + "api/v1/activity/getSearchParticipant";
    //查询校验记录
    public static String CHECK_RECORD = BASEURL + "api/v1/activity/getConfirmRecord";
    //园长获取可授权管理人
    public static String DEAN_POWER_MANAGER = BASEURL + "api/v1/rule/getUserList";
    //园长获取管理人的园长自己园的名称
    public static String DEAN_SCHOOL_NAME = BASEURL + "api/v1/rule/getInstitutionName";
    //园长提交申请
    public static String DEAN_APPLY_SUBMIT = BASEURL + "api/v1/rule/addInstitutionRole";
    //查询角色权限详情
    public static String DEAN_ROLE_DETAIL = BASEURL + "api/v1/rule/getUserInfo";
    //修改被配置信息权限
    public static String DEAN_UPDATE_ROLE_POWER = BASEURL + "api/v1/rule/updateUserRule";
    //申请暂停
    public static String DEAN_APPLY_STOP = BASEURL + "api/v1/rule/applySuspension";
    //查询合作协议
    public static String DEAN_AGREE_DETAIL = BASEURL + "api/v1/config/getPlatformIntroduction";
    //申请加入平台
    public static String DEAN_APPLY_AGREE = BASEURL + "api/v1/config/ApplyCooperation";
}
