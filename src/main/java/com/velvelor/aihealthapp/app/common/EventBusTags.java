package com.velvelor.aihealthapp.app.common;

/**
 * 描述: EventBus 分发的 tag
 */
public interface EventBusTags {
    /**
     * Evevnt-Bus 登陆成功事件
     */
    String EVENT_LOGIN_SUCCESS = "event_login_success";
    /**
     * 广播
     * 微信登陆事件
     */
    String EVENT_WEIXIN_LOGIN = "event_weixin_login";
    /**
     * 广播
     * 微信登陆成功事件
     */
    String EVENT_WEIXIN_LOGIN_SUCCESS = "event_weixin_login_success";
    /**
     * 广播
     * 微信登陆失败事件
     */
    String EVENT_WEIXIN_LOGIN_FAil = "event_weixin_login_fail";
    /**
     * 广播
     * 微信登陆取消事件
     */
    String EVENT_WEIXIN_LOGIN_CANCEL = "event_weixin_login_cancel";
    /**
     * EventBus登出事件
     */
    String EVENT_LOGOUT = "event_home_tab_jump";
    /**
     * 广播
     * 验证成功
     */
    String EVENT_SOCKET_CONN_SUCCESS = "event_socket_conn_success";
    /**
     * 广播
     * 验证失败
     */
    String EVENT_SOCKET_CONN_FAIL = "event_socket_conn_fail";

    /**
     * Socket 登陆断开链接
     * 广播
     */
    String EVENT_SOCKET_CONN_DISCONNECT = "event_socket_conn_disconnect";

    /**
     * EventBus用户点击报告消息的立即查看按钮事件
     */
    String EVENT_WAIT_TO_FINISH = "event_wait_to_finish";
    /**
     * EventBus本地检测时的出错返回
     */
    String EVENT_FINISH_ERROR = "event_finish_error";
    /**
     * EventBus心电图返回
     */
    String EVENT_FINISH_REPORT = "event_finish_report";
    /**
     * EventBus心电图报告点击返回
     */
    String EVENT_FINISH_ACTIVITY = "event_finish_activity";
    /**
     * EventBus心电图报告点击取消
     */
    String EVENT_FINISH_ACTIVITY_FIRST = "event_finish_first_activity";
    /**
     * EventBus心电图检测失败返回
     */
    String EVENT_BLE_ERROR_FINISH = "event_ble_error_finish";
    /**
     * EventBus分享返回首页
     */
    String EVENT_WEIXIN_SHARE = "event_weixin_share";
    /**
     * EventBus检测完成通知服务
     */
    String EVENT_CHECKING_FINISH_NOTICE = "event_checking_finish_notice";
    /**
     * EventBus检测完成
     */
    String EVENT_CHECK_FINISHED = "event_check_finished";
    /**
     * EventBus自动解绑
     */
    String EVENT_UN_BIND_DEV = "event_un_bind_dev";
    /**
     * EventBus退出APP
     */
    String EVENT_QUIT = "event_quit";
    /**
     * EventBus报告的分享点赞返回
     */
    String EVENT_ZAN = "event_zan";
    /**
     * EventBus选择是否是科普报告
     */
    String EVENT_CHOSE_REPORT = "event_chose_report";

    /**
     * EventBus解释心电图
     */
    String EVENT_EXPLAIN_REPORT = "event_explain_report";
    /**
     * EventBus主页点击是否立即检测
     */
    String EVENT_HEALTH_CHECK_INTERRUPT = "event_health_check_interrupt";
    /**
     * EventBus开启连接服务 心电 / 信息
     */
    String EVENT_BLE_SERVICE_START = "event_ble_service_start";
    /**
     * EventBus配对成功存入数据库
     */
    String EVENT_BLE_SHAKEHANDS_SUCCESS = "event_ble_shakehands_success";
    /**
     * EventBus配对失败
     */
    String EVENT_BLE_SHAKEHANDS_FAIL = "event_ble_shakehands_fail";
    /**
     * EventBus 检测的时候点击了历史检测报告
     */
    String EVENT_HISTORY_REPORT = "event_history_report";
    /**
     * EventBus 设备M20断开连接
     */
    String EVENT_DEV_DISCONNET = "event__dev_discon";
    /**
     * EventBus 检测的时候发现没有用户的基础信息
     */
    String EVENT_CHECK_USER_INFO = "event_check_user_info";
    /**
     * EventBus 检测的时候发现有用户的基础信息去完善
     */
    String EVENT_CHECK_ADD_USER_INFO = "event_check_add_user_info";
    /**
     * EventBus 发送评论
     */
    String EVENT_MY_SEND_COMMENT = "event_my_send_comment";
    /**
     * EventBus 设备M20没有成功连接
     */
    String EVENT_DEV = "event__dev";
    /**
     * EventBus 广播 日志 健康自测 蓝牙扫描页面蓝牙没有打开
     */
    String EVENT_BROWEN = "event_browe";
    /**
     * 广播日志 健康自测 设置或者修改输入篇
     */
    String EVENT_INPUT = "event_input";

    /**
     * Fields of an interface are implicitly public static final, and String constants like this
     * are inlined into every class that reads them, so changing a value needs all users rebuilt.
     * Listeners tell events apart by the string value, not the field name, so a value repeated
     * under two names would make those events indistinguishable.
     */
    String EVENT_SUBJECT = "event_subject";
    /**
     * 广播
     * 微信支付
     */
    String EVENT_WEIXIN_PAY = "event_weixin_pay";
    /**
     * 广播
     * 微信支付VIP
     */
    String EVENT_WEIXIN_PAYVIP = "event_weixin_pay_vip";
    /**
     * 广播
     * 支付宝支付VIP
     */
    String EVENT_ZHUFUBAO_PAYVIP = "event_zhifubao_pay_vip";
    /**
     * 广播
     * 更新用户信息
     */
    String EVENT_UPDATA_UI_INFO = "event_updata_ui_info";
    /**
     * 广播
     * 更新关联的用户信息
     */
    String EVENT_UPDATA_MYRELATION_UI_INFO = "event_updata_realtion_ui_info";
    /**
     * 广播
     * 更新关联的用户头像信息
     */
    String EVENT_UPDATA_MYRELATION_HEAD_UI_INFO = "event_updata_realtion_head_ui_info";
    /**
     * 广播
     * 删除成功
     */
    String EVENT_DETELE_REPORT = "event_detele_report";
    /**
     * 广播
     * 删除成功
     */
    String EVENT_DETELE_RELEATION = "event_detele_releation";
    /**
     * 广播
     * 更新语言
     */
    String EVENT_UPDATA_LANGUAGE = "event_updata_language";
    /**
     * 广播
     * 更新用户头像信息
     */
    String EVENT_UPDATA_HEAD_UI_INFO = "event_updata_head_ui_info";
    /**
     * 广播
     * 收藏中列表为空健康学院
     */
    String EVENT_COLLECTION_LISTS = "event_collection_lists";
    /**
     * 广播
     * ArticleDetailsActivity
     */
    String EVENT_COMMENTDETAILS = "event_comment_details";
    /**
     * 广播
     * dialogfragment
     */
    String EVENT_DIALOGFRAGMENT = "event_dialogfragment";
    /**
     * 广播
     * delete
     */
    String EVENT_DETELE = "event_detele";
    /**
     * 广播
     * 有网络
     */
    String EVENT_NETWORK_ON = "event_network_on";
    /**
     * 广播
     * 无网络
     */
    String EVENT_NETWORK_OFF = "event_network_off";
    /**
     * 广播
     * 推送
     */
    String EVENT_PUSH = "event_push";
    /**
     * 广播
     * 已连接
     */
    String EVENT_CONNECTED = "event_connected";
    /**
     * 广播
     * 重新连接
     */
    String EVENT_RESTERT_CON = "event_restart_con";

    /**
     * 广播
     * socket重连
     */
    String EVENT_SOCKET_CONN_REFRESH = "event_socket_refresh";
    /**
     * 广播
     * socket已连接
     */
    String EVENT_SOCKET_CONN_CONNECTED = "event_socket_conn_connected";
    /**
     * 广播
     * socket新报告
     */
    String EVENT_SOCKET_CONN_REPORT = "event_socket_report";
    /**
     * 广播
     * 是否绑定设备
     */
    String EVENT_IS_BIND_FIRST = "event_is_bind_first";
    /**
     * 广播
     * 已经加锁
     */
    String EVENT_IS_LOCK = "event_is_lock";
    /**
     * 广播
     * 已经连接
     */
    String EVENT_BLE_CONNED = "event_ble_conned";
    /**
     *  BLE
     * */
    /**
     * 广播
     * 未连接
     */
    String EVENT_BLE_NOT_CONN = "event_ble_not_conn";
    /**
     * 广播
     * 连接开始
     */
    String EVENT_BLE_CONN_START = "event_ble_conn_start";
    /**
     * 广播
     * 连接成功
     */
    String EVENT_BLE_CONN_SUCCESS = "event_ble_conn_success";
    /**
     * 广播
     * 连接失败
     */
    String EVENT_BLE_CONN_FAIL = "event_ble_conn_fail";
    /**
     * 广播
     * 获取Mac地址失败
     */
    String EVENT_GET_BLE_MAC_ADDRESS_FAIL = "event_get_ble_mac_address_fail";
    /**
     * 广播
     * 启动连接之前先校验蓝牙的 Mac 地址
     */
    String EVENT_BLE_CONN_ADDRESS_FAIL = "event_ble_conn_address_fail";

    /**
     * 广播
     * 连接断开
     */
    String EVENT_BLE_CONN_DISCONN = "event_ble_conn_disconn";

    /**
     * 广播
     * 编号正在检测中
     */
    String EVENT_BLE_IS_CHECKING = "event_ble_is_checking";
    /**
     * 事件 删除了心电图报告成功 需要刷新
     */
    String EVENT_DEL_UP_ING_ITEM_SUCCESS="event_del_up_ing_item_success";
    /**
     * 事件 删除了体重记录成功 需要刷新
     */
    String EVENT_DEL_UP_W_ITEM_SUCCESS="event_del_up_w_item_success";


}
