/*
 * Holds the app's network addresses: a base API host picked at run time, plus a long list of fixed
 * relative endpoint paths and web page paths. HOST is built once, when the class is initialized,
 * from getIpHost(). That method prefers a host stored in shared preferences and otherwise falls
 * back to a built-in default, and the suffix "iou-site/api/" is then appended. Most other public
 * constants join a resource prefix, either a literal such as "credit" or a private ACTION_
 * segment, to a ".json" name with a ver query parameter. The ".html" entries name web pages, and
 * the few full URLs carry their own scheme and host. Because the string constants are compile-time
 * constants, Java copies their values into every class that uses them, so changing one means
 * rebuilding those classes; HOST is a plain static field and is read at run time.
 */
package com.fenvaza.mill.logic;

import android.text.TextUtils;

import com.fenvaza.mill.utils.SharedPreferencesUtils;

/**
 * Static holder with no instance state. Reading one of the compile-time string constants does not
 * initialize the class, but reading HOST or calling getIpHost() does, and that runs the HOST
 * initializer, which calls getIpHost() exactly once.
 */
public class URLs {
    /**
     * 阿里云图片服务器地址
     */
    public static final String AliBucket = "http://sample-app.img.example/";
    /**
     * 阿里云保存路径
     */
    public static final String AliImagePath = "test/android/credit_infomation//";
    /**
     * 线上图片地址
     */
    public static final String NewPicServer = "http://img.sample-app.example/";

    /**
     * get wechat token
     */
    public static final String WECHAT_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    /**
     * API root: the chosen host followed by "iou-site/api/". With nothing stored, it is the
     * default host from getIpHost() plus that suffix. The field is not final and is computed only
     * once, so a later change to the stored host setting is not reflected unless code assigns HOST
     * again. A stored host is used verbatim, so it must end in "/" for "iou-site" to start a new
     * path segment: a stored value ending in ":8080/" gives "…:8080/iou-site/api/".
     */
    public static String HOST = getIpHost() + "iou-site/api/";


    /**
     * 获取ip域名，未配置时使用默认地址
     */
    public static String getIpHost(){

        // TextUtils.isEmpty is true for both null and "", so a missing setting and an empty one
        // both choose the default. The setting is read through the application-wide object held in
        // ApplicationController.instance.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getIpConfig(ApplicationController.instance))) {
            // Built-in default; it ends in "/", so the "iou-site/api/" suffix in HOST becomes its
            // own path segment.
            return "https://api.sample-app.example/";
        } else {
            // The setting is read a second time instead of reusing the value just tested, and it
            // is returned without trimming or adding a trailing slash.
            return SharedPreferencesUtils.getIpConfig(ApplicationController.instance);
        }
    }

    //埋点跳转地址
    public static final String BURIED_POINT_HOST = "http://www.sample-company.example?code=";

    /**
     * get wechat userinfo
     */
    public static final String WECHAT_USERINFO = "https://api.weixin.qq.com/sns/userinfo";


    /**
     * 获取验证码
     */
    public static final String GET_VERIFICATION_CODE = "get_verification_code.json?ver=2.6.1";

    /**
     * 获取验证码2
     */
    public static final String GET_VERIFICATION_CODE2 = "get_verification_code2.json?ver=2.6.1";

    /**
     * 校验验证码
     */
    public static final String VERIFICATION_CODE = "verifiy_code.json?ver=2.6.1";


    /**
     * 自动登录
     */
    public static final String LOGIN = "login_in.json?ver=2.6.1";

    /**
     * 注册
     */
    public static final String REGISTER = "register.json?ver=2.6.1";

    /**
     * 登录
     */
    public static final String LOGIN_IN = "login_in.json?ver=2.6.1";

    /**
     * 注销
     */
    public static final String LOGIN_OUT = "login_out.json?ver=2.6.1";


    /**
     * 获取服务当前时间
     */
    public static final String Get_Time_Stamp = "current_timestamp.json?ver=2.6.1";

    /**
     * 消息
     */
    private static final String ACTION_MSG = "msg";

    /**
     * 获取圈子消息列表
     */
    public static final String MESSAGE_IOUS = ACTION_MSG + "/find_notify_msgs.json?ver=2.6.1";
    /**
     * 获取圈子消息详情
     */
    public static final String SENDDETAILSHOW = ACTION_MSG + "/get_chat_detail.json?ver=2.6.1";
    /**
     * 获取个人资料接口
     */
    public static final String SENDPROFILE = "user/get_simple_info.json?ver=2.6.1";

    /**
     * 上报圈子消息列表
     */
    public static final String MODIFY_MESSAGE = ACTION_MSG + "/modify_msg.json?ver=2.6.1";

    /**
     * 判断是否可以聊天
     */
    public static final String IS_CHAT = ACTION_MSG + "/if_can_chat.json?ver=2.6.1";

    /**
     * 获取系统数据
     */
    public static final String INIT = "sys/get_sys_data.json?ver=2.6.1";

    /**
     * 系统消息
     */
    private static final String ACTION_SYSMSG = "sysMsg";

    /**
     * 获取系统消息
     */
    public static final String LOOP_SYSMSG = ACTION_SYSMSG + "/find_sys_msgs.json?ver=2.6.1";

    /**
     * 绑定设备令牌
     */
    public static final String LOOP_BIND_DEVICE_TOKEN = ACTION_SYSMSG + "/bind_device_token.json?ver=2.6.1";
    /**
     * 上报系统消息状态已读
     */
    public static final String MODIFY_MSG_FLAG = ACTION_SYSMSG + "/modify_msg_flag.json?ver=2.6.1";
    /**
     * 全部系统消息置为已读
     */
    public static final String MODIFY_ALL_MSG = ACTION_SYSMSG + "/modify_all_msg_finished.json?ver=2.6.1";


    /**
     * 个人相关
     */
    private static final String ACTION_USER = "user";

    /**
     * 修改用户头像和昵称
     */
    public static final String REVIC_ENICK_HEAD = ACTION_USER + "/modify_user_new.json?ver=2.6.1";

    /*
     * 忘记密码
     */
    public static final String FORGET_PASSWORD = ACTION_USER + "/modify_pwd_reset.json?ver=2.6.1";


    /*
     * 根据open id获取用户信息
     */
    public static final String EMGETGROUPPAVATER = ACTION_USER + "/find_users_by_open_id.json?ver=2.6.1";

    /*
     * 获取用户信息
     */
    public static final String USERINFOR = ACTION_USER + "/get_user_info.json?ver=2.6.1";

    /*
     * 获取他人信息
     */
    public static final String FIND_OTHERS_PROFITS = ACTION_USER + "/get_other_user_info.json?ver=2.6.1";

    /*
     * 获取个人收益
     */
    public static final String FIND_PERSONAL_PROFITS = ACTION_USER + "/get_personal_profits.json?ver=2.6.1";

    /*
     * 上传芝麻信用数据
     */
    public static final String SENDZHIMACREDITIMAGE = "credit" + "/modify_upload_zhima.json?ver=2.6.1";

    /**
     * 获取借款用户认证信息
     */
    public static final String OTHERINFDETAIL = "credit" + "/get_credit_info_loan.json?ver=2.6.1";

    /**
     * 新上传征信报告
     */

    public static final String SENDCREDITIMAGE = "credit" + "/submit_user_credit_data.json?ver=2.6.1";

    /**
     * 身份认证 （认证之前 ， 获取用户认证状态）
     */
    public static final String CONFIGURATION = "credit" + "/get_auth_list.json?ver=2.6.1";

    /**
     * 获取用户认证信息
     */
    public static final String GETUSERCREDIT = "credit" + "/get_credit_info.json?ver=2.6.1";
    /**
     * Second credit-info endpoint, "credit/get_credit_info_new.json"; both this and GETUSERCREDIT
     * stay defined and name different server paths.
     */
    public static final String NEWGETUSERCREDIT = "credit" + "/get_credit_info_new.json?ver=2.6.1";

    /**
     * 获取用户认证详情信息
     */
    public static final String GETUSERCREDITDETAIL = "credit" + "/get_credit_detail_msg.json?ver=2.6.1";


    /**
     * 获取芝麻信用分数
     */
    public static final String GETZHIMASCORE = "credit" + "/get_zhima_score.json?ver=2.6.1";

    /**
     * 获取芝麻认证参数
     */
    public static final String ZHIMAAU = "credit" + "/get_zhima_auth_params.json?ver=2.6.1";

    /**
     * 芝麻回调
     */
    public static final String ZHIMACALLBACK = "credit" + "/auth_callback_zhima.json?ver=2.6.1";

    /**
     * 获取贷款公司平台
     */
    public static final String LOANCOMPANYPLATFROMS = "loanPlatform" + "/find_platforms_new.json?ver=2.6.1";

    /**
     * 获取助贷经理当前信息
     */
    public static final String Credir_Manager = "loanManager" + "/get_apply_data.json?ver=2.6.1";

    /**
     * Written with the literal "envelope", the same value as ACTION_ENVELOPE, which is declared
     * further down and so cannot be named here by simple name.
     */
    public static final String FIND_MYSELFS = "envelope" + "/find_myselfs.json?ver=2.6.1";

    /**
     * 获取推荐贷款平台列表
     */
    public static final String LOANRECOMPANYPLATFROMS = "loanPlatform" + "/find_platforms_new.json?ver=2.6.1";

    /**
     * Apply-recommend list under "loanPlatform"; it is a different leaf from HELPRECOMMEND's
     * get_loan_recommend_list under the same prefix.
     */
    public static final String GET_APPLY_RECOMMEND = "loanPlatform" + "/get_apply_recommend_list.json?ver=2.6.1";

    /**
     * 助贷经理提交推荐信息
     */
    public static final String Credit_Commit = "loanManager" + "/modify_apply_detail.json?ver=2.6.1";

    /**
     * 获取验证码v2
     */
    public static final String Get_Verification_CodeV = "get_verification_code_v2.json?ver=2.6.1";

    /**
     * 获取我的助贷经理
     */
    public static final String Credit_Manager = "loanManager" + "/find_my_managers.json?ver=2.6.1";

    /**
     * 获取助贷经理明细
     */
    public static final String GETMANAGERDETAIL = "loanManager" + "/get_apply_detail.json?ver=2.6.1";

    /**
     * 获得正在跟进明细
     */
    public static final String GETFOLLOWDETAILS = "loanManager" + "/find_order_track_list.json?ver=2.6.1";

    /**
     * 添加订单跟进
     */
    public static final String ADD_TRACK = "loanManager" + "/create_order_track.json?ver=2.6.1";

    /**
     * 提交申请
     */
    public static final String GETMANAGERSUBMIT = "loanManager" + "/submit_apply.json?ver=2.6.1";

    /**
     * 获得推荐公司
     */
    public static final String HELPRECOMMEND = "loanPlatform" + "/get_loan_recommend_list.json?ver=2.6.1";

    /**
     * 贷款列表筛选
     */
    public static final String GETLISTFILTER = "loanPlatform/find_filters.json?ver=2.6.1";

    /**
     * 根据身份获取贷款公司信息
     */
    public static final String IOURECOMMANDLIST = "loanPlatform" + "/find_identities.json?ver=2.6.1";

    /**
     * 获取附近订单
     */
    public static final String FIND_NEARBY = "loanOrder" + "/find_nearby.json?ver=2.6.1";

    /**
     * 获取OSS令牌
     */
    public static final String OSSTOKEN = "util" + "/get_oss_token.json?ver=2.6.1";

    /**
     * 支持银行列表
     */
    public static final String FIND_SUPPORT_BANK = "bank" + "/find_supp_banks.json?ver=2.6.1";

    /**
     * 添加银行卡二次认证
     */
    public static final String BANK_SECOND = "bank" + "/validate_bank_card.json?ver=2.6.1";

    /**
     * 删除银行卡
     */
    public static final String REMOVE_BANK = "bank" + "/remove_bank_card.json?ver=2.6.1";

    /**
     * 绑定银行卡
     */
    public static final String CREATE_BANK = "bank" + "/create_bank_card.json?ver=2.6.1";

    /**
     * 默认银行卡设置
     */
    public static final String MODIFY_DEFAULT_BANK_CARD = "bank" + "/modify_default_bank_card.json?ver=2.6.1";

    /**
     * 银行卡列表
     */
    public static final String FIND_BANK_CARDS = "bank" + "/find_bank_cards.json?ver=2.6.1";

    /**
     * 已经绑定的银行卡
     */
    public static final String FIND_BANK = "bank" + "/find_bank_cards.json?ver=2.6.1";

    /**
     * 订单
     */
    private static final String ACTION_ORDER = "order";

    /**
     * Literal "car", the same value as ACTION_CAR. That constant is declared further down and
     * cannot be referenced here by simple name. Gives "car/create_iou_child.json?ver=2.6.1".
     */
    public static final String CREATE_IOU_CHILD = "car/create_iou_child.json?ver=2.6.1";

    /**
     * Gives "car/create_borrower.json?ver=2.6.1". CREATE_TURN_STAGES uses the same leaf name under
     * "instalment", so only the prefix tells the two apart.
     */
    public static final String CREATE_BORROWER = "car/create_borrower.json?ver=2.6.1";

    /**
     * Bill detail. Several constants end in "/get_detail.json", under car, order, ioup2p,
     * instalment and overtIou, so the first segment alone selects which resource is read.
     */
    public static final String BILL_GET_DETAIL = "bill/get_detail.json?ver=2.6.1";

    /**
     * Bill list, under the same "bill" prefix as BILL_GET_DETAIL.
     */
    public static final String FIND_BILLS = "bill/find_bills.json?ver=2.6.1";

    /**
     * Edit counterpart of CREATE_IOU_CHILD, with the same literal "car" prefix.
     */
    public static final String MODIFY_IOU_CHILD = "car/modify_iou_child.json?ver=2.6.1";

    /**
     * 订单列表
     */
    public static final String FIND_ORDERS = ACTION_ORDER + "/find_orders.json?ver=2.6.1";

    /**
     * 订单详情
     */
    public static final String GET_CAR_ORDER_DETAIL = ACTION_ORDER + "/get_detail.json?ver=2.6.1";


    /**
     * 付费商品列表
     */
    public static final String FIND_PAID_GOODS_LIST = "pay" + "/find_goods.json?ver=2.6.1";

    /**
     * ACTION_ORDER is declared above, so it can be used here by name; the result is
     * "order/create_manual.json?ver=2.6.1".
     */
    public static final String CREATE_MANUAL_IOU = ACTION_ORDER + "/create_manual.json?ver=2.6.1";

    /**
     * 付费商品历史
     */
    public static final String FIND_PAID_GOODS_HISTORY = "pay" + "/find_goods_history.json?ver=2.6.1";

    /**
     * 获取车贷详情
     */
    public static final String GET_DETAIL = "car" + "/get_detail.json?ver=2.6.1";

    /**
     * 提交支付
     */
    public static final String GET_PAY_ORDER = "pay" + "/get_pay_order.json?ver=2.6.1";

    /**
     * 修改支付密码
     */
    public static final String MODIFY_PAY_PASSWORD = ACTION_USER + "/modify_pay_pwd.json?ver=2.6.1";

    /**
     * 获取转账代码
     */
    public static final String GET_TRANSFER_CODE = "get_transfer_code.json?ver=2.6.1";

    /**
     * 重置支付密码
     */
    public static final String FORGET_PAY_PASSWORD = ACTION_USER + "/modify_pay_pwd_reset.json?ver=2.6.1";

    /**
     * 校验支付密码
     */
    public static final String VERIFITY_PAY_PASSWORD = ACTION_USER + "/verifiy_pay_pwd.json?ver=2.6.1";


    /**
     * 借条
     */
    private static final String ACTION_IOU = "iou";

    /**
     * 获取借条详情
     */
    public static final String GET_IOUS_DETAIL = "ioup2p" + "/get_detail.json?ver=2.6.1";

    /**
     * 更新借条进度
     */
    public static final String MODFIY_IOU_PROCESS = "ioup2p" + "/modfiy_iou_process.json?ver=2.6.1";

    /**
     * 补借条
     */
    public static final String CREATE_PATCH_IOU = ACTION_IOU + "/create_patch.json?ver=2.6.1";

    /**
     * 补借条消息通知
     */
    public static final String IOU_MSG_NOTICE = ACTION_IOU + "/create_patch_msg_notice.json?ver=2.6.1";

    /**
     * 更新状态
     */
    public static final String MODIFY_PROCESS = ACTION_IOU + "/modfiy_process.json?ver=2.6.1";

    /**
     * 首页借条列表
     */
    public static final String FIND_HOME_IOU_LIST = ACTION_IOU + "/news/find_home_ious.json?ver=2.6.1";

    /**
     * 借条列表分页
     */
    public static final String FIND_IOU_LIST_PAGE = ACTION_IOU + "/news/find_iou_news.json?ver=2.6.1";

    /**
     * 废纸篓借条
     */
    public static final String FIND_WASTE = ACTION_IOU + "/news/find_waste_ious.json?ver=2.6.1";

    /**
     * 创建无出借人借条
     */
    public static final String CREATE_NOLENDER = "ioup2p" + "/create_nolender.json?ver=2.6.1";

    /**
     * 创建添加出借人借条
     */
    public static final String CREATE_ADD_LENDER = "ioup2p" + "/create_add_lender.json?ver=2.6.1";

    /**
     * 转账
     */
    private static final String ACTION_transfer = "transfer";

    /**
     * 车贷
     */
    private static final String ACTION_CAR = "car";

    /**
     * 重新支付
     */
    public static final String RETRY_PAY = ACTION_transfer + "/create_iou_his_pay.json?ver=2.6.1";

    /**
     * 申请退款
     */
    public static final String APPLY_REFUND = ACTION_CAR + "/apply_refund.json?ver=2.6.1";

    /**
     * 借条转账
     */
    public static final String IOU_TRANSFER = ACTION_transfer + "/create_iou_transfer.json?ver=2.6.1";

    /**
     * First of five instalment endpoints that share the literal "instalment/" prefix; no ACTION_
     * constant exists for that segment.
     */
    public static final String CREATE_TURN_STAGES = "instalment/create_borrower.json?ver=2.6.1";

    /**
     * Instalment detail; the leaf matches the other get_detail endpoints, so the "instalment"
     * prefix is what selects it.
     */
    public static final String TURN_STAGES_DETAIL = "instalment/get_detail.json?ver=2.6.1";

    /**
     * Lender-side create call, paired with CREATE_TURN_STAGES, which posts to create_borrower
     * under the same prefix.
     */
    public static final String LENDER_FILL_IN = "instalment/create_lender.json?ver=2.6.1";

    /**
     * Agreement step for an instalment, at "instalment/modify_agree.json".
     */
    public static final String AGREE_INSTALMENT = "instalment/modify_agree.json?ver=2.6.1";

    /**
     * The leaf segment is spelled exactly as in MODFIY_IOU_PROCESS, and only the "instalment"
     * prefix differs from that "ioup2p" endpoint.
     */
    public static final String CANCEL_STATUS = "instalment/modfiy_iou_process.json?ver=2.6.1";

    /**
     * 第三方转账
     */
    public static final String CREATE_TRANSFER_THIRD = ACTION_transfer + "/create_transfer_third.json?ver=2.6.1";

    /**
     * 订单详情
     */
    public static final String THRID_GET_DETAIL = ACTION_ORDER + "/get_detail.json?ver=2.6.1";

    /**
     * 删除信息
     */
    public static final String REMOVE_BORROW = ACTION_CAR + "/remove_borrow.json?ver=2.6.1";

    /**
     * 删除借条
     */
    public static final String REMOVE_IOU = ACTION_IOU + "/news/remove_iou_news.json?ver=2.6.1";

    /**
     * 线下转账入口
     */
    public static final String TRANSFER_CERTIFICATE = ACTION_transfer + "/get_offline_entrance.json?ver=2.6.1";

    /**
     * 红包
     */
    private static final String ACTION_ENVELOPE = "envelope";

    /**
     * 余额
     */
    private static final String ACTION_BALANCE = "balance";

    /**
     * 创建抵扣
     */
    public static final String CREATE_DEDUCT = ACTION_transfer + "/create_deduct.json?ver=2.6.1";

    /**
     * 红包抵扣
     */
    public static final String CREATE_REDPACK_DEDUCT = ACTION_transfer + "/create_redpack_deduct.json?ver=2.6.1";

    /**
     * 现金红包配置
     */
    public static final String CREATE_CASHENVELOPE_CONFIG = ACTION_ENVELOPE + "/create_cashEnvelope_config.json?ver=2.6.1";

    /**
     * 红包转账记录
     */
    public static final String FIND_TRANSFERS = ACTION_ENVELOPE + "/find_transfers.json?ver=2.6.1";

    /**
     * 查询余额
     */
    public static final String GET_BALANCE = ACTION_BALANCE + "/get_balance.json?ver=2.6.1";

    /**
     * 提现
     */
    public static final String CREATE_CASH_OUT = ACTION_BALANCE + "/create_cash_out.json?ver=2.6.1";

    /**
     * 提现入口
     */
    public static final String GET_CASH_OUT_ENTRANCE = ACTION_BALANCE + "/get_cash_out_entrance.json?ver=2.6.1";


    /**
     * 首页借条
     */
    public static final String FIND_IOUS = ACTION_IOU + "/news/find_home_ious.json?ver=2.6.1";

    /**
     * 修改废纸篓
     */
    public static final String MODIFY_WASTE_PAPER_BASKET = ACTION_IOU + "/news/modify_waste_paper_basket.json?ver=2.6.1";

    /**
     * 每日活动
     */
    public static final String BALL_ADVERTISING = "sys" + "/find_daily_activities_c.json?ver=2.6.1";

    /**
     * 登录前绑定设备令牌
     */
    public static final String BIND_DEVICE_TOKEN_BEFORE_LOGIN = "sys" + "/bind_device_token_before_login.json?ver=2.6.1";

    /**
     * 获取支持的还款平台
     */
    public static final String FIND_SUPP_PAYMENTS = ACTION_transfer + "/find_supp_payments.json?ver=2.6.1";

    /**
     * 上传联系人
     */
    public static final String ADDRESS = "friend/create_addr_book.json?ver=2.6.1";

    /**
     * 获取静态内容
     */
    public static final String GET_STATIC_CONTENTS = "sys" + "/get_static_contents.json?ver=2.6.1";

    /**
     * 修改身份证信息
     */
    public static final String AUTHEN_ID = ACTION_USER + "/modify_idcard.json?ver=2.6.1";

    /*
     * 实名认证
     */
    public static final String SHIMINGAU = "credit" + "/verify_udcredit.json?ver=2.6.1";


    /*
     * 获取好友列表
     */
    public static final String LIST_FRIEND = "friend/find_friends.json?ver=2.6.1";

    /*
     * 获取通讯录好友
     */
    public static final String LIST_ADDR_BOOK_FRIEND = "friend/find_addr_friends.json?ver=2.6.1";

    /*
     * 搜索好友
     */
    public static final String FIND_SEARCH_FREINDS = "friend/find_search_freinds.json?ver=2.6.1";

    /*
     * 好友操作
     */
    public static final String FRIEND_OPT = "friend/modify_opt.json?ver=2.6.1";

    /*
     * 修改用户信息
     */
    public static final String MODIFY_USER = "user/modify_user.json?ver=2.6.1";

    /*
     * 创建支付密码
     */
    public static final String CREATE_PAY_PASSWORD = "user/create_pay_pwd.json?ver=2.6.1";


    /*
     * 新朋友列表
     */
    public static final String LIST_NEW_FRIEND = "friend/find_new_friends.json?ver=2.6.1";


    /*
     * 菜单
     */
    public static final String FIND_MENUS = "fun" + "/find_menus.json?ver=2.6.1";

    /*
     * 横幅
     */
    public static final String FIND_BANNERS = "banner/find_banners.json?ver=2.6.1";

    /*
     * 设置备注名
     */
    public static final String Add_Remark = "friend/modify_note_name.json?ver=2.6.1";
    /*
     * 添加黑名单
     */
    public static final String Add_Black_List = "friend/add_blacklist.json?ver=2.6.1";
    /*
     * 移除黑名单
     */
    public static final String Remove_Black_List = "friend/remove_blacklist.json?ver=2.6.1";
    /*
     * 获取黑名单
     */
    public static final String Black_List = "friend/find_blacklist.json?ver=2.6.1";


    /*
     * 公开借款及还款计划
     */
    public static final String CREATE_PUBLIC_NOLENDER = "loanOrder/create_public_loan_order.json?ver=2.6.1";
    /**
     * Variant of CREATE_PUBLIC_NOLENDER whose leaf ends in "_new2"; both remain defined.
     */
    public static final String NEW_CREATE_PUBLIC_NOLENDER = "loanOrder/create_public_loan_order_new2.json?ver=2.6.1";
    /**
     * Despite the name, it points to the public loan order "entry" path,
     * "loanOrder/create_public_loan_order_entry.json".
     */
    public static final String PUBLIC_CONFIG = "loanOrder/create_public_loan_order_entry.json?ver=2.6.1";
    /**
     * Start of the repay-schedule group. All seven of these lines use the literal "loanPlatform/"
     * prefix; this one modifies an existing schedule.
     */
    public static final String MODIFY_REPAY_SCHEDULE = "loanPlatform/modify_repay_schedule.json?ver=2.6.1";
    /**
     * Push-notification setting for a repay schedule.
     */
    public static final String Repayment_Push = "loanPlatform/modify_repay_schedule_push_setting.json?ver=2.6.1";
    /**
     * Clears a repay schedule ("clear_repay_schedule").
     */
    public static final String Repayment_Details_Clear = "loanPlatform/clear_repay_schedule.json?ver=2.6.1";
    /**
     * Entry call for creating a schedule, the "_entry" counterpart of Repayment_Plan on the next
     * line.
     */
    public static final String Repayment_Plan_In = "loanPlatform/create_repay_schedule_entry.json?ver=2.6.1";
    /**
     * Creates a repay schedule.
     */
    public static final String Repayment_Plan = "loanPlatform/create_repay_schedule.json?ver=2.6.1";
    /**
     * Lists repay schedules ("find_repay_schedule_list").
     */
    public static final String Repayment_Details = "loanPlatform/find_repay_schedule_list.json?ver=2.6.1";
    /**
     * 公告栏
     */
    public static final String GET_NOTICE_BOARD = "module_data" + "/notice_board.json?ver=2.6.1";
    /**
     * 是否可以发布
     */
    public static final String IF_CAN_PUBLISH = "loanOrder" + "/if_can_publish.json?ver=2.6.1";

    /**
     * 公开借条
     */
    private static final String ACTION_PUBLIC_IOUS = "overtIou";

    /**
     * 定制贷款
     */
    public static final String MODIFY_PUSH_SETTINGS = "loanManager" + "/modify_push_settings.json?ver=2.6.1";
    /**
     * Paid order list under "loanManager".
     */
    public static final String FIND_PAID_ORDER_LIST = "loanManager" + "/find_paid_order_list.json?ver=2.6.1";
    /**
     * Marks an order, "loanManager/mark_order.json".
     */
    public static final String MARK_ORDER = "loanManager" + "/mark_order.json?ver=2.6.1";
    /**
     * Service status; the constant says MEMBER but the leaf is "get_service_status".
     */
    public static final String GET_MEMBER_SERVICE_STATUS = "loanManager" + "/get_service_status.json?ver=2.6.1";

    /**
     * Square list of public loan orders under "loanOrder".
     */
    public static final String PUBLIC_ORDERS = "loanOrder" + "/find_square_loan_order_list.json?ver=2.6.1";
    /**
     * Loan order detail; GET_LOAN_ORDER_DETAIL_NEW two lines down adds "_new" to the same leaf.
     */
    public static final String GET_LOAN_ORDER_DETAIL = "loanOrder" + "/get_loan_order_detail.json?ver=2.6.1";
    /**
     * ACTION_PUBLIC_IOUS is declared above, so it resolves to
     * "overtIou/get_present_config.json?ver=2.6.1".
     */
    public static final String GET_PRESENT_CONFIG = ACTION_PUBLIC_IOUS + "/get_present_config.json?ver=2.6.1";
    /**
     * "_new" counterpart of GET_LOAN_ORDER_DETAIL; both paths stay in use as separate constants.
     */
    public static final String GET_LOAN_ORDER_DETAIL_NEW = "loanOrder" + "/get_loan_order_detail_new.json?ver=2.6.1";
    /**
     * Same leaf as GET_LOAN_ORDER_DETAIL, but under "loanManager" instead of "loanOrder".
     */
    public static final String GET_MANAGER_LOAN_ORDER_DETAIL = "loanManager" + "/get_loan_order_detail.json?ver=2.6.1";
    /**
     * "_new" detail under "loanManager", mirroring GET_LOAN_ORDER_DETAIL_NEW.
     */
    public static final String GET_MANAGER_LOAN_ORDER_DETAIL_NEW = "loanManager" + "/get_loan_order_detail_new.json?ver=2.6.1";
    /**
     * Collection list of loan orders under "loanOrder".
     */
    public static final String FIND_LOAN_ORDER_COLLECTION = "loanOrder" + "/find_loan_order_collection.json?ver=2.6.1";
    /**
     * The leaf is "manager_collect", under "loanOrder", not under the "loanManager" prefix.
     */
    public static final String GET_MANAGE_COLLECT = "loanOrder" + "/manager_collect.json?ver=2.6.1";
    /**
     * "loanOrder/get_user_credit_info_loan.json"; it differs from OTHERINFDETAIL, which is
     * "credit/get_credit_info_loan.json".
     */
    public static final String GET_USER_CREDIT_INFO = "loanOrder" + "/get_user_credit_info_loan.json?ver=2.6.1";
    /**
     * Cancels a loan order.
     */
    public static final String CANCEL_LOAN_ORDER = "loanOrder" + "/cancel_loan_order.json?ver=2.6.1";

    /**
     * 公开借条
     */
    public static final String PUBLIC_IOUS_SHOWDATA = ACTION_PUBLIC_IOUS + "/get_overtIou_statistics.json?ver=2.6.1";
    /**
     * Both of the next two lines build on ACTION_PUBLIC_IOUS ("overtIou"); this one toggles up and
     * down via "modify_up_down".
     */
    public static final String PUBLIC_IOUS_MODIFY_UP_DOWN = ACTION_PUBLIC_IOUS + "/modify_up_down.json?ver=2.6.1";
    /**
     * Submits a report on a public IOU.
     */
    public static final String PUBLIC_IOUS_REPORT = ACTION_PUBLIC_IOUS + "/create_iou_report.json?ver=2.6.1";
    /**
     * Report type options, meant to be fetched for use with PUBLIC_IOUS_REPORT.
     */
    public static final String GET_PUBLIC_IOUS_REPORT_OPTIONS = ACTION_PUBLIC_IOUS + "/find_iou_report_types.json?ver=2.6.1";



    /**
     * Public IOU detail, giving "overtIou/get_detail.json?ver=2.6.1".
     */
    public static final String GET_PUBLIC_IOUS_DETAIL = ACTION_PUBLIC_IOUS + "/get_detail.json?ver=2.6.1";


    /**
     * Loan apply record group under "loanPlatform"; this one changes a record's status.
     */
    public static final String MODIFY_STATUS = "loanPlatform" + "/modify_loan_apply_record_status.json?ver=2.6.1";
    /**
     * Creates a loan apply record.
     */
    public static final String CREATE_PLAT = "loanPlatform" + "/create_loan_apply_record.json?ver=2.6.1";
    /**
     * Detail of a single loan apply record.
     */
    public static final String PLAT_DETAIL = "loanPlatform" + "/get_loan_apply_record_detail.json?ver=2.6.1";
    /**
     * List of loan apply records ("find_loan_apply_records").
     */
    public static final String PLATFROM_DATA = "loanPlatform" + "/find_loan_apply_records.json?ver=2.6.1";

    /**
     * Layout group: the three lines share the literal "layout_config" prefix; this one is the full
     * module list.
     */
    public static final String GET_MODULE_LIST = "layout_config" + "/module_list.json?ver=2.6.1";
    /**
     * The user's own module list.
     */
    public static final String GET_MY_MODULE_LIST = "layout_config" + "/my_module_list.json?ver=2.6.1";
    /**
     * Tab bar layout.
     */
    public static final String GET_TABBAR_LAYOUT = "layout_config" + "/tabbar.json?ver=2.6.1";


    /**
     * Uses the literal "module_data", the same value as ACTION_MODULE_DATA, which is declared a
     * few lines further down and so cannot be referenced here by simple name. The leaf is camel
     * case ("getActivityNews"), unlike most other endpoints.
     */
    public static final String GET_ACTIVITY_NEWS = "module_data" + "/getActivityNews.json?ver=2.6.1";
    /**
     * Detail counterpart of GET_ACTIVITY_NEWS, with the same literal prefix.
     */
    public static final String GET_ACTIVITY_NEWS_DETAIL = "module_data" + "/getActivityNewsDetail.json?ver=2.6.1";

    /**
     * moduledata
     */
    private static final String ACTION_MODULE_DATA = "module_data";

    /**
     * From here ACTION_MODULE_DATA is declared above, so the constant is used by name; the result
     * is "module_data/banner_small.json?ver=2.6.1".
     */
    public static final String GET_BANNER_SMALL = ACTION_MODULE_DATA + "/banner_small.json?ver=2.6.1";
    /**
     * Credit card intro content, under "module_data".
     */
    public static final String GET_CREDIT_CARD_INTRO = ACTION_MODULE_DATA + "/credit_card_intro.json?ver=2.6.1";
    /**
     * Daily activity, under "module_data". BALL_ADVERTISING is a separate path under "sys".
     */
    public static final String GET_DAILY_ACTIVITY = ACTION_MODULE_DATA + "/get_daily_activity.json?ver=2.6.1";
    /**
     * Loan intro content, under "module_data".
     */
    public static final String GET_LOAN_INTRO = ACTION_MODULE_DATA + "/loan_intro.json?ver=2.6.1";


    /**
     * dataAnalyzer统计
     */
    private static final String ACTION_DATA_ANALYZER = "data";
    /**
     * Gives "data/create_buried_point.json?ver=2.6.1", a relative API path. BURIED_POINT_HOST is a
     * separate full URL that ends in "?code=".
     */
    public static final String CREATE_BURIED_POINT = ACTION_DATA_ANALYZER + "/create_buried_point.json?ver=2.6.1";


    /**
     * Gives "sys/find_recommends.json?ver=2.6.1".
     */
    public static final String FIND_RECOMMENDS = "sys" + "/find_recommends.json?ver=2.6.1";
    /**
     * Feedback submission; the leaf is "create_advise" under "sys".
     */
    public static final String SUGGEST = "sys" + "/create_advise.json?ver=2.6.1";

    /**
     * 未读消息数
     */
    public static final String GET_UNFINISH_MSG_COUNT = ACTION_SYSMSG + "/get_unfinish_msg_count.json?ver=2.6.1";

    /**
     * Personal statistics under ACTION_USER; FIND_PERSONAL_PROFITS is a separate leaf under the
     * same prefix.
     */
    public static final String FIND_PERSONAL_STATICTIS = ACTION_USER + "/get_personal_statictis.json?ver=2.6.1";

    /**
     * Normal-size banner, the counterpart of GET_BANNER_SMALL under "module_data". FIND_BANNERS
     * uses a separate "banner" prefix.
     */
    public static final String GET_BANNER_NORMAL = ACTION_MODULE_DATA + "/banner_normal.json?ver=2.6.1";

    /**
     * recommand list: "module_data/find_recommends.json?ver=2.6.1", a different path from
     * FIND_RECOMMENDS, which sits under "sys".
     */
    public static final String GET_RECOMMENDS = ACTION_MODULE_DATA + "/find_recommends.json?ver=2.6.1";

    /**
     * 工具列表
     */
    public static final String GET_TOOLS_LIST = "web" + "/getTools.json?ver=2.6.1";

    /**
     * Credit endpoint that decides which auth way applies, "credit/judge_auth_way.json".
     */
    public static final String JUDGE_AUTH_WAY = "credit" + "/judge_auth_way.json?ver=2.6.1";

    /**
     * ID-card-keyed variant of ZHIMAAU: the same leaf with "_by_idcard" appended, also under
     * "credit".
     */
    public static final String NEW_GET_ZHIMA_AUTH_PARAMS = "credit" + "/get_zhima_auth_params_by_idcard.json?ver=2.6.1";

    //服务协议
    public static final String SERVERAGREEMENT = "h5/huishan.html";

    //贷款攻略
    public static final String STRATEGY = "h5/iou/home/loanGuide.html";

    //关于我们
    public static final String ABOUTAS = "h5/iou/aboutUs.html";

    /**
     * Page path with no query string, unlike the ".json" endpoints above.
     */
    public static final String DISCOVER = "h5/iou/discover/index.html";

    //常见问题
    public static final String ALWAYSQUESTION = "/h5/iou/comProb.html";
    //芝麻认证
    public static final String CHECKZHIMA = "h5/iou/zhimaCertified.html";
    //信贷公司详情
    public static final String PLATFORM = "h5/iou/cooperatePlatform/vest51Detail.html?lp_id=";
    //智能借款
    public static final String TestToLoan = "h5/iou/smartLoan/index.html";

    //member service intro
    public static final String MemberServiceIntro = "h5/iou/cooperatePlatform/serviceExplain.html";
    //芝麻结果反馈
    public static final String ZHIMASTATUS = "/h5/iou/zhimaCertified.html?userID=";
    //查看他人详情
    public static final String PROFILE = "h5/iou/other_user_info.html?uid=";
    //公告栏
    public static final String PUBLICNOTICLOAN = "util/notice_board.json?ver=2.6.1";

    /**
     * Calculator pages sit under "h5/iou/discover/calcTools/". NEW_DISCOVER_CALCULATOR below is
     * the sibling index page "h5/iou/discover/calcTools.html".
     */
    public static final String CAR_DEBIT = "h5/iou/discover/calcTools/tool_chedai.html";
    /**
     * House calculator page, comparison variant ("bijiao" file name).
     */
    public static final String HOUSE_DEBIT_COMPARE = "h5/iou/discover/calcTools/tool_fangdai_bijiao.html";
    /**
     * House calculator page, combination variant ("zuhe" file name).
     */
    public static final String HOUSE_DEBIT_COMPUTE = "h5/iou/discover/calcTools/tool_fangdai_zuhe.html";
    /**
     * A ".json" API path with a ver query parameter, not an h5 page, even though it sits among the
     * page paths.
     */
    public static final String IOU_LAWER_HELP = "lawyer/create_consultant.json?ver=2.6.1";

    /**
     * First of four form pages that share a prefix other than "h5/"; they differ only by file name
     * (less, full, more, assess) and carry no query string.
     */
    public static final String ApplyFast = "xindaijia-web/entries/vanitatum-form/less.html";
    /**
     * Form page "full.html", from the same form directory as ApplyFast.
     */
    public static final String ApplyInsurance = "xindaijia-web/entries/vanitatum-form/full.html";
    /**
     * Form page "more.html", from the same form directory.
     */
    public static final String ApplySteady = "xindaijia-web/entries/vanitatum-form/more.html";
    /**
     * Assessment form page "assess.html", from the same form directory.
     */
    public static final String ESTIMATE_FORM = "xindaijia-web/entries/vanitatum-form/assess.html";

    // NEW DISCOVER
    public static final String NEW_DISCOVER_CALCULATOR = "h5/iou/discover/calcTools.html";

    // NEW DISCOVER
    public static final String NEW_DISCOVER_GAME_CENTER = "h5/iou/discover/gameCenter.html";

    // NEW DISCOVER
    public static final String NEW_DISCOVER_SIGN_IN = "h5/iou/discover/sign.html";


    /**
     * 前端支付结果通知后台服务器
     */
    public static final String NOTIFY_FROM_FRONTEND = "upacp/create_front_result.json";

}
