/*
 * Central app-wide settings: server hosts, ports and base URLs in dev and prod sets with one
 * active set, storage paths, mutable runtime identifiers and flags, message-type strings, a random
 * color picker, the nested table of endpoint paths and command id ints. Most members are
 * compile-time constants; the storage paths and the arrays are set when the class is initialized,
 * and the non-final statics change at runtime.
 */
package com.evtazo.evtazo.config;

import android.os.Environment;

import com.solsazo.R;

public class Constant {
    /**
     * Development and production variants sit side by side; the unprefixed BASE_URL, MARS_IP and
     * port values further down choose between them.
     */
    public static final String DEV_MARS_IP = "10.10.0.68";
    public static final String DEV_BASE_URL = "http://api.example/yiban/";
    public static final String IMAGE_URL = "http://img.example/";

    public static final String PROD_MARS_IP = "longlink.example";
    public static final int DEV_MARS_SHORT_PORTS = 28086;
    public static final int PROD_MARS_SHORT_PORTS = 28082;

    public static final int[] DEV_MARS_LONG_PORTS = new int[]{28087};
    /**
     * final fixes only the array reference; elements can still be written, and MARS_LONG_PORTS
     * below refers to this very array, so a write through either name is seen through both.
     */
    public static final int[] PROD_MARS_LONG_PORTS = new int[]{28081};

    /**
     * Holds the same string as DEV_BASE_URL, so switching sets changes only the host and ports.
     */
    public static final String PROD_BASE_URL = "http://api.example/yiban/";

    /**
     * Active selection, all four pointing at the production set; switch them together to move
     * environments. The String and int ones are compile-time constants that javac copies into
     * every class reading them, so a change takes effect only after those classes are recompiled.
     */
    public static final String BASE_URL = PROD_BASE_URL;
    public static final String MARS_IP = PROD_MARS_IP;
    public static final int[] MARS_LONG_PORTS = PROD_MARS_LONG_PORTS;
    public static final int MARS_SHORT_PORTS = PROD_MARS_SHORT_PORTS;

    /**
     * Computed once when the class is initialized, which happens on first use of a non-constant
     * member such as getColor or CHANNEL_NUMBER, not on reads of inlined constants; the external
     * storage root must be resolvable at that point. MUSIC_PATH then appends /music, giving the
     * storage root plus /yuyinCache/music.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yuyinCache";
    public static final String MUSIC_PATH = BASE_PATH + "/music";

    /**
     * Not final and start as empty strings; reads see whatever was last assigned, with no
     * synchronization around the writes.
     */
    public static String CHANNEL_NUMBER = "";
    public static String DEVICE_ID = "";
    public static String JPUSH_REGISTRATION_ID = "";

    public static String APPID = "YOUR_WECHAT_APP_ID";

    public static final String MARK_PACKAGE_NAME = "com.evtazo.evtazo";
    //隐私政策
    public static final String PRIVATE_POLICY_URL = "http://pages.example/balloonyinsezhengce.html";
    //用户协议
    public static final String USER_AGREEMENT_URL = "http://pages.example/balloonuserxieyi.html";

    /**
     * Message kind strings; Constant.SEND_GIFT here holds gifts, while Constant.URL.SEND_GIFT is
     * an endpoint path, so the nested name must be qualified to reach the path.
     */
    public static final String JOIN = "join";
    public static final String SEND_TEXT = "text";
    public static final String SEND_GIFT = "gifts";

    public static final String TOPIC = "0";

    public static final String PUSHACTION = "com.tencent.mars.RecvMessagePush";

    /**
     * volatile makes a write from one thread visible to later reads on other threads; isIncall
     * below is a plain static and has no such guarantee.
     */
    public static volatile boolean isBreak;
    public static boolean isIncall;

    /**
     * PUSHCMD, the two message type ints and SEND_GIFT_TYPE are plain int constants, inlined into
     * callers like the other primitives here.
     */
    public static final int PUSHCMD = 10001;

    public static final int COMMON_MSG_TYPE_WISH = 22;
    public static final int COMMON_MSG_TYPE_UNIVERSE = 23;

    public static final int LIST_EMPTY_TONGYONG = 0x5001;

    public static final int SEND_GIFT_TYPE = 3;

    /**
     * Picks one of six color resource ids at random. Math.random() lies in [0, 1), so times 6 lies
     * in [0, 6) and the int cast truncates to 0..5, always a valid index; for example 0.99 gives
     * 5.94, which becomes 5, the sixth entry. The result is a resource id, not an ARGB color, so
     * it must be resolved through resources before drawing; the array is rebuilt on every call.
     */
    public static int getColor() {
        int flag = (int) (Math.random() * 6);
        int[] colors = new int[]{R.color.flow_color_1, R.color.flow_color_2,
                R.color.flow_color_3, R.color.flow_color_4,
                R.color.flow_color_5, R.color.flow_color_6};
        return colors[flag];
    }

    /**
     * Relative endpoint paths with no leading slash; the base URLs above end in a slash, so
     * joining one with a path by plain concatenation gives exactly one separator, for example
     * BASE_URL followed by LOGIN ends in /yiban/user/login.
     */
    public static final class URL {
        public static final String UPDATE_USER = "user/updateUserInfoMoHu";
        public static final String UPDATE = "version/info";
        public static final String GET_CODE = "version/sendVerification_code";
        public static final String LOGIN = "user/login";
        public static final String GET_USERINFO = "user/getuserBaseInfo";
        public static final String GET_TRUEWORDS = "newcommunity/selectTestGame";
        public static final String GET_LABLE = "user/getLabel";
        public static final String BINDING = "user/registerSex";
        public static final String GET_TOPIC = "newcommunity/selectAllcommunity";
        public static final String VERIFY_PHONE = "user/checkphone";
        public static final String REGISTER = "user/register";
        public static final String ALIPAY = "tradzs/generateorders";
        public static final String WECHATPAY = "wxtrad/weixinetSgin";
        public static final String GET_LIVE_TAG = "newcommunity/createHouseInterfaceinitializenew";
        public static final String GET_CALL_STATE = "user/getStateByMobilenewlast";
        public static final String GET_RECHARGE = "trad/getrechargeparams";
        public static final String GET_VIP_RECHARGE = "trad/getVIPparams";
        public static final String RANKING = "bangdan/selectBangDan";
        public static final String SUBMIT_FEED = "user/insertidea";
        public static final String GET_DYNAMIC = "newcommunity/selectAllDynamicBytag";
        public static final String RECOMMEND_MAN = "newcommunity/suggesteduser";
        public static final String GET_USER = "user/wodeinfonew";
        public static final String GET_LIVE_DATA = "voiceHousenew/selecthouseInfo";
        public static final String GET_LIVE_GIFT = "voiceHousenew/getHouseGiftList";
        public static final String GET_QNY = "auth/simpleupload";
        public static final String DELETE_QNY = "auth/deleteQiNiu";
        public static final String QUERY_LEVEL = "bangdan/selectlevel";
        public static final String IS_ENTER = "newcommunity/manJoinBeforeYuYinRoom";
        public static final String COMPANY_CALL = "newcommunity/manJoinOrLeaveYuYouRoom";
        public static final String RANDOM_CALL = "bangdan/randomcallssw";
        public static final String GET_LABLE_DATA = "user/selectuserbylabel";
        public static final String SEARCH = "user/selectuserbychoose";
        public static final String UPDATE_CALL_STATE = "newcommunity/updateStateByMobilenew";
        public static final String CLICK_CHAT = "community/openprivateChat";
        public static final String GET_MESSAGE = "newcommunity/userTalked";
        public static final String GET_USER_ASSETS = "trad/getProfitparams";
        public static final String GET_USER_INCOME = "trad/getprofitDetails";
        public static final String GET_WITHDRAWAL_RECORD = "trad/getTiXianList";
        public static final String WITHDRAWAL = "trad/tixian";
        public static final String GET_SYSTEM_MSG = "community/getUsernotification";
        public static final String GET_MISSED_CALLS = "community/getUsermisscall";
        public static final String GET_TOKEN = "agoraoto/getAgoraToken";
        public static final String QUERY_LIVE = "newcommunity/selecthousebylabel";
        public static final String GET_CHAT_MESSAGE = "community/userChatList";
        public static final String SEND_CHAT_MESSAGE = "community/insertChat";
        public static final String SHIELDING = "bangdan/lahei";
        public static final String REPORT = "bangdan/report";
        public static final String EXIT = "user/yuyinlogout";
        public static final String DYNAMIC_RELEASE = "newcommunity/savevoicedynamic";
        public static final String GET_RED_ENVELOPE = "hshare/getzijiyouhuijuan";
        public static final String SEND_GIFT = "bangdan/sendgift";
        public static final String GET_HOME = "newcommunity/getHomePageDataTypeUser";
        public static final String TO_LIKE = "newcommunity/insertonezan";
        public static final String COMMONIT_COMMENT = "newcommunity/cummentjk";
        public static final String QUERY_IP = "activity/selectIpById";
        public static final String SIGN_IN = "hshare/signBymobile";
        public static final String GET_USER_SHARE = "version/getQrCodeDownload";
        public static final String GET_USER_PROMOTE = "hshare/getMyShareProfit";
        public static final String RECEIVE_GOLD = "hshare/receiveShareProfit";
        public static final String CHANGELIVE = "newcommunity/updateHouseNameAndNotice";
        public static final String CREATE_LIVE = "newcommunity/createhvoicelivingousenew";
        public static final String LIVE_OPERATION = "voiceHousenew/userJoinHouseSuccessNotice";
        public static final String LIVE_SEND_GIFT = "voiceHousenew/sendhouselivingGiftnew";
        public static final String GET_MUSIC = "voiceHousenew/getHouseMusicNotBy";
        public static final String GET_UNREAD_NUMBER = "newcommunity/getUnreadMessageNew";
        public static final String UPDATE_WHEAT = "voiceHousenew/updateLivewheetByHouseid";
        public static final String LEAVE_CHANNEL = "newcommunity/newadduserTalked";
        public static final String INITIALIZE_USER = "newcommunity/initializeStatus";
        public static final String GET_TEMPLATE = "newcommunity/getCommunityScriptData";
        public static final String UPDATE_ANSWER_STATE = "user/updateAnswer";
        public static final String GET_DETAILS_PHOTO = "user/getXiangQing";
        public static final String GET_COMPANY_LIVE = "newcommunity/selectMeetFriendsList";
        public static final String DEDUCTION = "newcommunity/callchargestask";
        public static final String GET_PERSONALITY = "bangdan/selectskill";
        public static final String GET_GIFT = "bangdan/getGiftList";
        public static final String GET_CONFESSION = "bangdan/getConfessionList";
        public static final String GET_COMMENTS = "newcommunity/selectcummentphotoById";
        public static final String FOCUS = "newcommunity/focusorcancelfocus";
        public static final String GET_FOCUS_FANS = "newcommunity/getFocusUuserList";
        public static final String SUBMIT_VOICE = "dynamic/saveVoiceApproveInfo";
        public static final String GET_CERTIFICATION = "community/selectVoiceApproveByMobile";
        public static final String FORGOT_PWD = "user/forgotpassword";
        public static final String GET_USER_DYNAMIC = "newcommunity/getUserDynamicALLnew";
        public static final String GET_SKILL = "newcommunity/getUserSkillRelationList";
        public static final String GET_BANNER = "hshare/gethomeadvertsing";
        public static final String GET_MESSAGE_BANNER = "hshare/getfoundadvertsing";
        public static final String GET_GIFT_LIST = "bangdan/userChatListfenye";
        public static final String CHECK_REAL_NAME = "newcommunity/geteidcheckinfoBymobile";
        public static final String APPLY_AUTH_REAL_NAME = "newcommunity/eidcheckmethod";
        public static final String DATING_GET_LABEL = "newcommunity/getHouseLabel";
    }
    /**
     * The five command values are distinct, so none can be mistaken for another when compared.
     */
    public static final int CMD_ID_SEND_MESSAGE_VALUE = 10;
    public static final int CMD_ID_LOGIN_VALUE = 11;
    public static final int CMD_ID_LOOP_MESSAGE_VALUE = 12;
    public static final int CMD_ID_BALLOON_CALL_VALUE = 16;
    public static final int CMD_ID_BALLOON_USER_VALUE = 17;

    public static final String CALLINFO = "callInfo";

}
