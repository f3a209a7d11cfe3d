/*
 * Event name strings grouped by area: login and session exits, user, message and balance updates,
 * floating window control, call lifecycle, live room content, seats and gifts, and live music
 * control. Every value in the class is distinct, so a listener comparing a received name with
 * equals can tell each event apart; a new constant must not reuse an existing value.
 */
package com.evtazo.evtazo.config;

/**
 * Values are lowercase words joined by underscores, yet they do not always spell the field name:
 * GONE_VIE holds gone_view, so compare against the constant rather than a retyped string.
 */
public class EventState {
    public static final String LOGIN = "login";
    public static final String EXIT = "exit";
    /**
     * BE_QUIT, BE_KICKED_OUT and SERVICE_QUIT are values separate from EXIT, so handling EXIT
     * alone does not catch them.
     */
    public static final String BE_QUIT = "be_quit";
    public static final String BE_KICKED_OUT = "be_kicked_out";
    public static final String SERVICE_QUIT = "service_quit";
    public static final String UPDATE_USER = "update_user";
    public static final String UPDATE_MESSAGE = "update_message";
    /***系统消息更新***/
    public static final String UPDATE_SYSTEM_MESSAGE = "update_system_message";
    /*余额更新*/
    public static final String UPDATE_BALANCE = "update_balance";

    /**
     * 更新用户金币
     */
    public static final String UPDATE_USER_COIN = "update_user_coin";
    // 创建显示窗口
    public static final String CREATE_WINDOW_VIEW = "create_window_view";
    // 移除窗口
    public static final String REMOVE_WINDOW_VIEW = "remove_window_view";
    // 隐藏窗口
    public static final String GONE_VIE = "gone_view";
    public static final String UPDATE_VIEW_TO_GIFT = "update_view_to_gift";
    //提醒房主
    public static final String JOIN_NOTICE_HOMEOWNERS = "join_notice_homeowners";
    //被踢出频道
    public static final String KICK_OUT = "kick_out";
    //入会
    public static final String CALL_JOIN = "call_join";
    //被动入会
    public static final String CALL_JOIN_PASSIVE = "call_join_passive";
    //发送信息
    public static final String CALL_SEND_MESSAGE = "call_send_message";
    //发送信息成功
    public static final String CALL_SEND_MESSAGE_SUCCESS = "call_send_message_success";
    //发送礼物
    public static final String CALL_SEND_GIFT = "call_send_gift";
    //设置声音
    public static final String CALL_VOICE_STATE = "call_voice_state";
    //设置声音 被动
    public static final String CALL_VOICE_STATE_PASSIVE = "call_voice_state_passive";
    //设置声音 成功
    public static final String CALL_VOICE_STATE_SUCCESS = "call_voice_state_success";
    //入会过程扣钱
    public static final String CALL_START_DEDUCTION = "call_start_deduction";
    //入会过程 退出
    public static final String CALL_EXIT = "call_exit";
    //入会过程 被动退出
    public static final String CALL_EXIT_PASSIVE = "call_exit_passive";
    //入会过程 被用户挂断
    public static final String CALL_EXIT_PASSIVE_USER = "call_exit_passive_user";
    //被强制退出
    public static final String CALL_MANDATORY_EXIT = "call_mandatory_exit";
    /**
     * Declared at the end of the call group, but its value carries no call_ prefix.
     */
    public static final String HAVE_LOVE = "have_love";

    // 直播数据更新
    public static final String UPDATE_LIVE_CONTENT = "update_live_content";
    // 创建直播view
    public static final String LIVE_CREATE_WINDOW = "live_create_window";
    // 直播间已上麦
    public static final String LIVE_ON_WHEAT = "live_on_wheat";
    // 直播更新麦位
    public static final String LIVE_UPDATE_WHEAT = "live_update_wheat";
    // 直播间更新麦view
    public static final String LIVE_UPDATE_WHEAT_VIEW = "live_update_wheat_view";
    // 直播间已下麦
    public static final String LIVE_OFF_WHEAT = "live_off_wheat";
    // 直播间发送消息
    public static final String LIVE_SEND_MESSAGE = "live_send_message";
    // 直播间发送消息成功
    public static final String LIVE_SEND_MESSAGE_SUCCESS = "live_send_message_success";
    // 直播间礼物发送成功
    public static final String LIVE_GIFT_SEND_SUCCESS = "live_gift_send_success";
    // 退出直播间
    public static final String LIVE_EXIT = "live_exit";
    /**
     * Its value has the call_ prefix although it is declared among the live room entries; the
     * grouping here carries no meaning to the code.
     */
    public static final String CALL_START = "call_start";
    // 成功退出直播间
    public static final String LIVE_EXIT_SUCCESS = "live_exit_success";
    public static final String LIVE_MUSIC_PAUSE = "live_music_pause";
    //移除直播窗口
    public static final String LIVE_REMOVE_WINDOW = "live_remove_window";
    public static final String NOTIFY_HOME_COMPANY = "notify_home_company";
    //收到直播间礼物
    public static final String RECEIVED_LIVE_GIFT_SEND = "received_live_geft_send";
    //收到直播间内容更新
    public static final String RECEIVED_UPDATE_LIVE_CONTENT = "received_update_live_content";
    //赚钱推送
    public static final String EARNING_PUSH = "earning_push";
    //播放音乐
    public static final String LIVE_MUSIC_START = "live_music_start";
    //继续播放
    public static final String LIVE_MUSIC_RESUME = "live_music_resume";
    //下一首
    public static final String LIVE_MUSIC_NEXT = "live_music_next";
    //设置音量
    public static final String LIVE_MUSIC_VOLUME = "live_music_volume";
    //更新音乐标题
    public static final String LIVE_MUSIC_UPDATE_VIEW = "live_music_update_view";
    public static final String LIVE_MUSIC_GET = "live_music_get";
    //音乐切换模式
    public static final String LIVE_MUSIC_SWITCH_MODE = "live_music_switch_mode";
    /**
     * Values are compared as whole strings; live_music_update does not match
     * live_music_update_view even though one is a prefix of the other, and LIVE_MUSIC_GET is a
     * third, separate value.
     */
    public static final String LIVE_MUSIC_UPDATE = "live_music_update";
    public static final String START_COMMPANY = "start_commpany";
}
