/*
 * Stand-in: in-memory data of the replacement of the app's backend server (BackendServer), for running and
 * testing the app on this machine. Replaces the app's remote database; nothing is persisted. Holds users,
 * dynamics, gifts, orders, calls, chats ... plus a small seed, and the JSON shapes the app's beans read.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final int PROPORTION = 50;       // % of spent coins a receiver earns
    static final int COINS_PER_YUAN = 10;
    static final int BALLOON_RATE = 6;      // coins per minute of a balloon call
    static final int FREE_BOTTLES = 3, FREE_LETTERS = 1, VIP_LETTERS = 3, FREE_CHATS = 5; // daily quotas

    // JSON shapes of the app's beans: name:type with s=String i=int d=double l=list
    static final String DYN = "clicknumber:i communityId:i communityName:s createtime:i dateOfBirth:s dynamicPhoto:s "
            + "dynamicVoiceLength:i dynamicVoice:s dynumber:i firstPhoto:s id:i isShow:i likenumber:i mobile:s msg:s "
            + "nickname:s sex:i updatetime:i userToken:s";
    static final String BLOW = DYN + " actualReplies:i bestCommontId:i coin:i isgivelike:i number:s balloonDynamicCommentList:l";
    static final String COMMENT = "content:s createtime:i dynamicId:i fromUserMobile:s fromUserNickname:s fromUserPhoto:s "
            + "fromUserSex:i id:i isShow:i praise:i reply:i toUserMobile:s toUserNickname:s fromUserToken:s toUserToken:s";
    static final String BCOMMENT = "bestCommontId:i id:i dynamicId:i fromUserToken:s fromUserNickname:s fromUserMobile:s "
            + "fromUserPhoto:s fromUserSex:i commentVoiceName:s commentVoiceLength:i praiseNumber:i stepNumber:i "
            + "rewardedCoin:i createtime:i update:i isShow:i isPraise:i isStep:i isRefunded:i";
    static final String TOPIC = "booleanthrough:i createtime:i id:i introduction:s isShow:i mobile:s name:s photourl:s";
    static final String GIFT = "address:s createtime:i id:i isShow:i name:s sort:i type:i unitCoin:d unitPrice:d";
    static final String GIFTREC = "address:s createtime:i fromMobile:s fromUserNickname:s fromUserToken:s giftName:s "
            + "giftType:i id:i isShow:i number:i toMobile:s toUserNickname:s toUserToken:s totalPrice:d type:i "
            + "unitPrice:d fromUserPhoto:s toUserPhoto:s";
    static final String GIFTBOX = "address:s createtime:i giftSourceMobile:s giftSourceNickname:s giftSourceUsertoken:s "
            + "id:i isShow:i mobile:s name:s number:i totalPrice:d type:i unitPrice:d updatetime:i userToken:s";
    static final String EARN = "callTime:i createtime:i fromMobile:s fromUserNickname:s fromUserToken:s giftName:s id:i "
            + "isShow:i number:i ownIncomeCoin:d proportion:i toMobile:s toUserToken:s totalMoney:d totalPriceCoin:d type:i";
    static final String DRAW = "id:i createtime:i userToken:s nickname:s money:s poundage:s realityMoney:s name:s alipayAccount:s status:i";
    static final String PRICE = "coin:i createtime:i details:s id:i isShow:i price:d sort:i type:i unitPrice:d";
    static final String BOTTLE = "id:i type:i sex:i content:s contenttype:i second:i number:i createtime:s dateOfBirth:s "
            + "skillContent:s totalPrice:s unitPrice:s giftName:s address:s fromUserToken:s nickname:s firstPhoto:s "
            + "state:i star:i userEvaluation:s";
    static final String PRIVCHAT = "callDuration:i contentType:i content:s createtime:i firstPhoto:s howMany:i nickname:s "
            + "number:i sex:i state:i type:i userToken:s vipstate:i universeId:i userid:i";
    static final String HIDDEN = "firstPhoto:s lastbehaviorcontent:s lastbehaviortime:i nickname:s state:i userToken:s";
    static final String PHOTO = "createtime:i id:i isSecret:i isShow:i photoAddress:s photoSort:i updatetime:i userToken:s";
    static final String ROOM = "id:i create_userid:i house_id:s house_name:s house_notice:s photo_address:s tag_name:s "
            + "nickname:s house_type:i house_contenttype:i is_del:i updateTime:i createTime:i noout:i onlinenumber:i call_duration:i";
    static final String WAIT = "callEndtyep:i callEnttime:i callEnttimeString:s callRingTime:i callStarttime:i createtime:i "
            + "createtimestring:s dateOfBirth:s durationThisCall:i firstPhoto:s fromUserMobile:s fromUserNickname:s "
            + "fromUserSex:i fromUserToken:s id:i isRefunded:i isShow:i lastDeductionTime:i ownCallCoin:i ownCallgiftCoin:i "
            + "ownIncomeCoin:i ownIncomeMoney:i payingParty:i totalCallCoin:i totalCallgiftCoin:i totalMoney:i "
            + "totalPriceCoin:i type:i voiceChannel:s whetherRecommend:i balanceCoin:i";
    static final String TEXT = "id:i textTitle:s";

    /** A user; the serialised fields are those of the app's BalloonUserBean / UserInfoBean family. */
    static final class U {
        int id, userid, sex = -1, state, allBelove, allBelike, allBrowse, thedayBrowse, currentRates, channelId,
                platform = 1, loginStatus, callDuration = 6, isShow = 1, personalIntroductionType,
                personalIntroductionSecond, vipstate, balanceCoin, createtime, effectiveAllNumber,
                effectiveThedayNumber, lastBlackhouseTime, theOnlineUpdatetime, whetherRecommend;
        String userToken, mobile, loginId, nickname = "", firstPhoto = "", city = "", province = "", constellation = "",
                dateOfBirth = "", personalIntroduction = "", personalIntroductionTypeText = "", professional = "",
                signature = "", password = "", channelnumber = "huawei", registrationid = "", versioncode = "",
                versionname = "", vipnumdays = "0", cumulativeCallTime = "0", theOnlineUpdatetimestring = "";
        boolean isLeft;
        transient long vipUntil;
        transient int balloons, callSeconds, signDays;
        transient double money;             // withdrawable income in yuan
        transient String realName = "", idcard = "", lastSign = "", quotaDay = "";
        transient final Map<String, Integer> quota = new HashMap<>();
        transient final List<JsonObject> photos = new ArrayList<>();
        transient final LinkedHashSet<String> visitors = new LinkedHashSet<>();
        transient final Map<String, Integer> loves = new LinkedHashMap<>(); // token -> time of the secret crush
        transient final Set<String> skipped = new HashSet<>(), hiddenThreads = new HashSet<>();

        boolean vip() { return vipUntil > System.currentTimeMillis(); }

        void refresh() {
            vipstate = vip() ? 1 : 0;
            vipnumdays = String.valueOf(vip() ? (vipUntil - System.currentTimeMillis() + 86_399_999L) / 86_400_000L : 0);
            cumulativeCallTime = String.valueOf(callSeconds / 3600);
        }

        int used(String what) {
            String today = LocalDate.now().toString();
            if (!today.equals(quotaDay)) { quota.clear(); quotaDay = today; }
            return quota.getOrDefault(what, 0);
        }

        void use(String what) { quota.put(what, used(what) + 1); }
    }

    /** A call: one-on-one (type 1) or balloon (type 2, waiting for someone to grab it while to == null). */
    static final class Call {
        String channel, from, to;
        int id, type, rates, minutes, coins, giftCoins, endType;
        long created = System.currentTimeMillis(), connected, ended, deducted;

        boolean active() {
            return ended == 0 && (connected > 0 || System.currentTimeMillis() - created < (type == 2 ? 600_000 : 60_000));
        }
    }

    static final class Msg {
        int id;
        String from, to;
        int time;
        boolean read;
        JsonObject body;
    }

    static final class Order {
        String orderNo, user, status = "UNPAID";
        JsonObject item;
        int payWay, created;
    }

    final List<U> users = new ArrayList<>();
    final Map<String, U> byToken = new HashMap<>(), byMobile = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();          // mobile -> {code, expiry millis}
    final Map<String, String[]> uploadTokens = new HashMap<>();   // token -> {user token, expiry millis}
    final Map<String, byte[]> files = new LinkedHashMap<>();
    int version = 1;                                             // newest app versionCode (version/info)
    final List<JsonObject> dynamics = new ArrayList<>(), blows = new ArrayList<>(), topics = new ArrayList<>(),
            comments = new ArrayList<>(), blowComments = new ArrayList<>(), gifts = new ArrayList<>(),
            giftRecords = new ArrayList<>(), earnings = new ArrayList<>(), withdrawals = new ArrayList<>(),
            prices = new ArrayList<>(), privileges = new ArrayList<>(), texts = new ArrayList<>(),
            bottles = new ArrayList<>(), confessions = new ArrayList<>(), rooms = new ArrayList<>(),
            music = new ArrayList<>(), truths = new ArrayList<>(), banners = new ArrayList<>(), labels = new ArrayList<>(),
            reports = new ArrayList<>(), feedback = new ArrayList<>(), voiceApprovals = new ArrayList<>(),
            tones = new ArrayList<>(), features = new ArrayList<>();
    final Map<Integer, Set<String>> likes = new HashMap<>();      // dynamic id -> liker tokens
    final Map<String, JsonArray> seats = new HashMap<>();         // house_id -> seats
    final Map<String, Set<Integer>> roomUsers = new HashMap<>();
    final Map<String, String> roomPasswords = new HashMap<>();   // house_id -> password of a locked room
    final Set<String> threads = new HashSet<>();                  // "a|b" tokens, a < b, opened private letters
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Call> calls = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final int[] rankHours = {5, 20, 50, 100}, rankRates = {6, 8, 10, 15};
    int seq = 100;

    int nextId() { return ++seq; }

    /** Placeholder art of the seed pictures: one solid 8x8 square. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP4O2UPVsQwtCQAmV+TQTlMpAIAAAAASUVORK5CYII=");

    /** A seed picture: its key, served under files/. */
    String pic(String key) {
        files.put(key, PNG);
        return key;
    }

    static int now() { return (int) (System.currentTimeMillis() / 1000); }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- JSON helpers ----
    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return G.toJsonTree(v);
    }

    static JsonObject obj(Object... kv) { return set(new JsonObject(), kv); }

    static JsonObject set(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    /** A bean of the given shape with every field at its default, then kv applied. */
    static JsonObject make(String shape, Object... kv) {
        JsonObject o = new JsonObject();
        for (String f : shape.split(" ")) {
            String[] p = f.split(":");
            switch (p[1]) {
                case "s": o.addProperty(p[0], ""); break;
                case "i": o.addProperty(p[0], 0); break;
                case "d": o.addProperty(p[0], 0.0); break;
                default: o.add(p[0], new JsonArray());
            }
        }
        return set(o, kv);
    }

    /** Copies the fields of shape from src (a bean the app sent), coerced to the shape's types. */
    static JsonObject fit(String shape, JsonObject src) {
        JsonObject o = make(shape);
        if (src == null) return o;
        for (String f : shape.split(" ")) {
            String[] p = f.split(":");
            JsonElement v = src.get(p[0]);
            if (v == null || v.isJsonNull()) continue;
            try {
                switch (p[1]) {
                    case "s": o.addProperty(p[0], v.isJsonPrimitive() ? v.getAsString() : v.toString()); break;
                    case "i": o.addProperty(p[0], (int) v.getAsDouble()); break;
                    case "d": o.addProperty(p[0], v.getAsDouble()); break;
                    default: if (v.isJsonArray()) o.add(p[0], v);
                }
            } catch (RuntimeException ignored) { /* keeps the default */ }
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int i(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (RuntimeException e) { return 0; }
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (RuntimeException e) { return 0; }
    }

    static JsonObject find(List<JsonObject> list, String key, Object value) {
        for (JsonObject o : list) if (s(o, key).equals(String.valueOf(value))) return o;
        return null;
    }

    // ---- users ----
    U user(String token) { return token == null || token.isEmpty() ? null : byToken.get(token); }

    U userById(int id) {
        for (U u : users) if (u.userid == id) return u;
        return null;
    }

    U newUser(String mobile) {
        U u = new U();
        u.id = u.userid = nextId();
        u.userToken = hex(16);
        u.mobile = u.loginId = mobile;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.createtime = now();
        users.add(u);
        byToken.put(u.userToken, u);
        byMobile.put(mobile, u);
        return u;
    }

    /** BalloonUserBean shape (also DriftBottleUserBean / DriftBalloonBean.BalloonUser), phone number hidden. */
    JsonObject view(U u) {
        if (u == null) return null;
        u.refresh();
        return set(G.toJsonTree(u).getAsJsonObject(), "mobile", "", "loginId", "");
    }

    /** UserInfoBean shape: the user's own profile, with balloonUser nested as the app keeps it. */
    JsonObject self(U u) {
        JsonObject o = set(view(u), "mobile", u.mobile, "loginId", u.loginId);
        o.add("balloonUser", o.deepCopy());
        return o;
    }

    /** NewLoginBean shape. */
    JsonObject login(U u, boolean own) {
        u.refresh();
        return obj("id", u.userid, "userid", u.userid, "userToken", own ? u.userToken : "", "mobile", own ? u.mobile : "",
                "phone", own ? u.mobile : "", "nickname", u.nickname, "userName", u.nickname, "avatarUrl", u.firstPhoto,
                "userImageUrl", u.firstPhoto, "gender", u.sex, "city", u.city, "province", u.province,
                "dateOfBirth", u.dateOfBirth, "userConstellation", u.constellation, "selfIntroduction", u.signature,
                "goldCoin", own ? u.balanceCoin : 0, "vipStatus", u.vipstate, "vipExpirationTime", u.vipnumdays,
                "avaiGiftNumber", u.balloons, "age", age(u), "isShow", 1);
    }

    static int age(U u) {
        try { return LocalDate.now().getYear() - Integer.parseInt(u.dateOfBirth.substring(0, 4)); }
        catch (RuntimeException e) { return 0; }
    }

    /** Fills the author fields of a dynamic, comment ... from the current profile of the user of tokenKey. */
    JsonObject author(JsonObject o, String tokenKey, String prefix) {
        U u = user(s(o, tokenKey));
        if (u == null) return o;
        String n = prefix.isEmpty() ? "nickname" : prefix + "Nickname";
        String p = prefix.isEmpty() ? "firstPhoto" : prefix + "Photo";
        set(o, n, u.nickname, p, u.firstPhoto, prefix.isEmpty() ? "sex" : prefix + "Sex", u.sex);
        if (prefix.isEmpty()) o.addProperty("dateOfBirth", u.dateOfBirth);
        return o;
    }

    int level(U u) {
        int l = 0;
        for (int h : rankHours) if (u.callSeconds / 3600 >= h) l++;
        return l;
    }

    // ---- money ----
    /** Records that receiver earned from coins spent by payer (gift, call minute, reward). */
    void earn(U payer, U receiver, int type, String what, int number, int coins, int callSeconds) {
        double ownCoin = coins * PROPORTION / 100.0, money = ownCoin / COINS_PER_YUAN;
        receiver.money += money;
        earnings.add(0, make(EARN, "callTime", callSeconds, "createtime", now(),
                "fromUserNickname", payer.nickname, "fromUserToken", payer.userToken, "giftName", what, "id", nextId(),
                "isShow", 1, "number", number, "ownIncomeCoin", ownCoin, "proportion", PROPORTION,
                "toUserToken", receiver.userToken, "totalMoney", money, "totalPriceCoin", coins,
                "type", type));
    }

    /** A gift-detail record; its type is the state the app shows: 0 balloon awaiting its confession, 2 received. */
    JsonObject giftRecord(U from, U to, String name, String address, int number, double unitPrice, int giftType) {
        JsonObject r = make(GIFTREC, "address", address, "createtime", now(),
                "fromUserNickname", from.nickname, "fromUserToken", from.userToken, "giftName", name, "giftType", giftType,
                "id", nextId(), "isShow", 1, "number", number, "toUserNickname", to.nickname,
                "toUserToken", to.userToken, "totalPrice", unitPrice * number, "type", giftType == 1 ? 0 : 2,
                "unitPrice", unitPrice,
                "fromUserPhoto", from.firstPhoto, "toUserPhoto", to.firstPhoto);
        giftRecords.add(0, r);
        return r;
    }

    /** Pays an order: credits its coins, VIP days or balloons. False when unknown or not unpaid. */
    boolean pay(String orderNo) {
        Order o = orders.get(orderNo);
        U u = o == null ? null : user(o.user);
        if (u == null || !"UNPAID".equals(o.status)) return false;
        o.status = "PAID";
        int type = i(o.item, "type"), n = i(o.item, "coin");
        if (type == 1 || type == 2) {  // n months of VIP plus the bonus coins in details
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + n * 30 * 86_400_000L;
            u.balanceCoin += i(o.item, "details");
        }
        else if (type == 3) u.balloons += n;
        else u.balanceCoin += n;
        return true;
    }

    // ---- seed ----
    Store(int port) {
        String[][] people = {
                // mobile, nickname, sex, vip days, coins, city, province, birth, job, signature
                {"13800000001", "小雨", "1", "30", "200", "深圳市", "广东省", "1998-05-02", "设计师", "喜欢听雨"},
                {"13800000002", "阿杰", "0", "90", "1000", "深圳市", "广东省", "1995-10-11", "工程师", "周末爬山"},
                {"13800000003", "晴天", "1", "0", "50", "广州市", "广东省", "2000-01-20", "学生", "晴天最好"},
                {"13800000004", "大海", "0", "0", "30", "北京市", "北京市", "1993-07-08", "销售", "看海去"},
                {"13800000005", "月亮", "1", "7", "120", "杭州市", "浙江省", "1997-03-15", "教师", "晚安"},
                {"13800000006", "山风", "0", "0", "0", "成都市", "四川省", "1999-12-30", "厨师", "爱吃辣"}};
        String[] constellations = {"金牛座", "天秤座", "水瓶座", "巨蟹座", "双鱼座", "摩羯座"};
        for (int k = 0; k < people.length; k++) {
            String[] p = people[k];
            U u = newUser(p[0]);
            u.userToken = "seedtoken" + (k + 1);
            byToken.clear();
            u.nickname = p[1];
            u.sex = Integer.parseInt(p[2]);
            u.vipUntil = Integer.parseInt(p[3]) > 0 ? System.currentTimeMillis() + Integer.parseInt(p[3]) * 86_400_000L : 0;
            u.balanceCoin = Integer.parseInt(p[4]);
            u.city = p[5];
            u.province = p[6];
            u.dateOfBirth = p[7];
            u.professional = p[8];
            u.signature = p[9];
            u.constellation = constellations[k];
            u.firstPhoto = pic("seed/avatar" + (k + 1) + ".png");
            u.personalIntroduction = k % 2 == 0 ? "seed/intro" + (k + 1) + ".amr" : "";
            u.personalIntroductionSecond = k % 2 == 0 ? 8 : 0;
            u.personalIntroductionTypeText = u.sex == 1 ? "温柔" : "阳光";
            u.callSeconds = k * 4 * 3600;
            u.callDuration = rankRates[Math.min(level(u), rankRates.length - 1)];
            u.loginStatus = 1;
            u.photos.add(make(PHOTO, "createtime", now(), "id", nextId(), "isShow", 1, "photoAddress",
                    pic("seed/photo" + (k + 1) + ".png"), "photoSort", 1, "userToken", u.userToken));
            u.photos.add(make(PHOTO, "createtime", now(), "id", nextId(), "isSecret", 1, "isShow", 1,
                    "photoAddress", pic("seed/secret" + (k + 1) + ".png"), "photoSort", 2, "userToken", u.userToken));
        }
        for (U u : users) byToken.put(u.userToken, u);
        U u1 = users.get(0), u2 = users.get(1), u3 = users.get(2), u4 = users.get(3);

        String[][] tp = {{"今日心情", "说说今天的心情"}, {"美食", "分享好吃的"}, {"旅行", "在路上"}, {"音乐", "单曲循环"}};
        for (String[] t : tp)
            topics.add(make(TOPIC, "booleanthrough", 1, "createtime", now(), "id", nextId(), "introduction", t[1],
                    "isShow", 1, "name", t[0], "photourl", pic("seed/topic" + topics.size() + ".png")));
        Object[][] dy = {{u1, 0, "今天天气真好", pic("seed/d1.png")}, {u2, 1, "周末做了红烧肉", pic("seed/d2.png") + "," + pic("seed/d3.png")},
                {u3, 2, "第一次去海边", ""}, {u4, 3, "这首歌好听", ""}};
        for (Object[] x : dy) {
            JsonObject t = topics.get((Integer) x[1]);
            JsonObject o = make(DYN, "communityId", i(t, "id"), "communityName", s(t, "name"), "createtime", now(),
                    "dynamicPhoto", x[3], "id", nextId(), "isShow", 1, "msg", x[2], "userToken", ((U) x[0]).userToken);
            dynamics.add(0, o);
            likes.put(i(o, "id"), new HashSet<>());
        }
        JsonObject d0 = dynamics.get(dynamics.size() - 1);
        likes.get(i(d0, "id")).add(u2.userToken);
        d0.addProperty("likenumber", 1);
        comments.add(make(COMMENT, "content", "好看", "createtime", now(), "dynamicId", i(d0, "id"), "id", nextId(),
                "isShow", 1, "fromUserToken", u2.userToken, "toUserToken", u1.userToken));
        d0.addProperty("dynumber", 1);
        blows.add(make(BLOW, "createtime", now(), "id", nextId(), "isShow", 1, "msg", "谁来唱首歌给我听", "coin", 20,
                "number", "2", "userToken", u2.userToken));
        u2.balanceCoin -= 20;

        Object[][] gs = {{"玫瑰", 0, 1.0}, {"棒棒糖", 0, 2.0}, {"小熊", 0, 5.2}, {"跑车", 0, 52.0},
                {"奶茶", 2, 1.5}, {"蛋糕", 2, 3.0}, {"星星", 3, 1.0}, {"月亮", 3, 6.6}};
        for (Object[] g : gs)
            gifts.add(make(GIFT, "address", pic("seed/gift" + gifts.size() + ".png"), "createtime", now(), "id", nextId(),
                    "isShow", 1, "name", g[0], "sort", gifts.size(), "type", g[1],
                    "unitCoin", (Double) g[2] * COINS_PER_YUAN, "unitPrice", g[2]));
        giftRecord(u2, u1, "玫瑰", "seed/gift0.png", 3, 1.0, 0);
        earn(u2, u1, 0, "玫瑰", 3, 30, 0);
        earn(u2, u1, 1, "通话", 10, 400, 600);

        // price lists: type 0/4 coins, 1 male / 2 female VIP months (details: bonus coins), 3 balloons,
        // 5 blow-people price (details = people)
        Object[][] pr = {{0, 60, 6.0}, {0, 300, 30.0}, {0, 980, 98.0}, {0, 1980, 198.0},
                {4, 60, 6.0}, {4, 300, 30.0}, {4, 980, 98.0},
                {1, 1, 30.0}, {1, 3, 88.0}, {1, 12, 298.0}, {2, 1, 25.0}, {2, 3, 68.0}, {2, 12, 228.0},
                {3, 1, 1.0}, {3, 10, 10.0}, {3, 52, 50.0}, {5, 10, 1.0}, {5, 50, 5.0}, {5, 100, 10.0}};
        for (Object[] p : pr) {
            int type = (Integer) p[0], n = (Integer) p[1];
            String details = type == 1 || type == 2 ? String.valueOf(n * 60) : type == 5 ? String.valueOf(n / 10) : n + (type == 3 ? "个气球" : "金币");
            prices.add(make(PRICE, "coin", n, "createtime", now(), "details", details, "id", nextId(), "isShow", 1,
                    "price", p[2], "sort", prices.size(), "type", type, "unitPrice", Math.round((Double) p[2] * 100 / n) / 100.0));
        }
        String[] pv = {"无限制发私信", "查看谁暗恋我", "解锁私密照片"};
        for (int sex = 0; sex < 2; sex++)
            for (String p : pv)
                privileges.add(obj("detail", p, "id", nextId(), "introduction", p + "，畅享特权", "sex", sex));

        Object[][] tx = {{1, "你好，很高兴认识你"}, {1, "我喜欢安静地听歌"}, {1, "周末一起看电影吧"},
                {2, "学生"}, {2, "工程师"}, {2, "设计师"}, {2, "教师"}, {2, "自由职业"},
                {3, "温柔"}, {3, "甜美"}, {3, "御姐"}, {4, "阳光"}, {4, "大叔"}, {4, "少年"},
                {13, "每邀请一位好友注册，可得20金币"}, {22, "想喝奶茶"}, {22, "想要蛋糕"}, {22, "求一首歌"},
                {23, "宇宙漂流"}, {23, "星星的愿望"}, {23, "月亮的回信"},
                {30, "完善资料"}, {30, "录制语音介绍"}, {30, "给喜欢的人送气球"}};
        for (Object[] t : tx) texts.add(make(TEXT + " type:i", "id", nextId(), "textTitle", t[1], "type", t[0]));

        JsonObject wish = gifts.get(4), star = gifts.get(6);
        bottles.add(make(BOTTLE, "id", nextId(), "type", 0, "content", "想喝一杯奶茶", "number", 1,
                "createtime", String.valueOf(now()), "skillContent", "想喝奶茶", "giftName", s(wish, "name"),
                "address", s(wish, "address"), "unitPrice", s(wish, "unitPrice"), "totalPrice", s(wish, "unitPrice"),
                "fromUserToken", u3.userToken));
        bottles.add(make(BOTTLE, "id", nextId(), "type", 1, "content", "陪我聊聊天", "number", 2,
                "createtime", String.valueOf(now()), "skillContent", "宇宙漂流", "giftName", s(star, "name"),
                "address", s(star, "address"), "unitPrice", s(star, "unitPrice"),
                "totalPrice", String.valueOf(d(star, "unitPrice") * 2), "fromUserToken", u1.userToken));

        String[] tw = {"你最难忘的一次旅行是？", "说出你的一个小秘密", "唱一句你最喜欢的歌", "模仿一种小动物"};
        for (int k = 0; k < tw.length; k++)
            truths.add(obj("content", tw[k], "contentType", k % 2 == 0 ? "真心话" : "大冒险", "id", nextId(),
                    "sexType", 2, "type", k % 2));
        String[] lb = {"交友", "唱歌", "情感"};
        for (int k = 0; k < lb.length; k++)
            labels.add(obj("id", nextId(), "tag_name", lb[k], "sex", 2, "tag_id", k + 1, "createtime", now()));
        for (int k = 0; k < 2; k++) {
            U owner = users.get(k);
            String house = "h" + nextId();
            rooms.add(make(ROOM, "id", nextId(), "create_userid", owner.userid, "house_id", house,
                    "house_name", owner.nickname + "的房间", "house_notice", "欢迎来玩", "photo_address", owner.firstPhoto,
                    "tag_name", lb[k], "nickname", owner.nickname, "house_type", 2, "createTime", now(),
                    "updateTime", now(), "call_duration", owner.callDuration));
            roomUsers.put(house, new HashSet<>());
        }
        roomPasswords.put(s(rooms.get(1), "house_id"), "1234");
        String[][] tf = {{"甜美", "唱歌"}, {"温柔", "聊天"}, {"磁性", "哄睡"}};
        for (int k = 0; k < tf.length; k++) {
            tones.add(obj("id", nextId(), "tag_name", tf[k][0], "sex", 2, "tag_id", k + 1, "createtime", now()));
            features.add(obj("id", nextId(), "tag_name", tf[k][1], "sex", 2, "tag_id", k + 1, "createtime", now()));
        }
        for (int k = 0; k < 2; k++)
            banners.add(obj("id", nextId(), "address", pic("seed/banner" + k + ".png"), "detail", k == 0 ? "新人礼包" : "签到有礼",
                    "type", 1, "createtime", now(), "site", k, "ip", "http://127.0.0.1:" + port + "/files/pages/" + k + "-" + (k + 3) + ".html"));

        byte[] frame = new byte[417];  // one silent MPEG-1 layer III frame, 128 kbit/s, 44.1 kHz, mono
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0xC4;
        String[][] ms = {{"清晨", "小鸟乐队", "2"}, {"晚风", "海边歌手", "3"}, {"星河", "夜行者", "4"}};
        for (String[] m : ms) {
            byte[] mp3 = new byte[frame.length * 38 * Integer.parseInt(m[2])];
            for (int off = 0; off < mp3.length; off += frame.length) System.arraycopy(frame, 0, mp3, off, frame.length);
            String key = "music/" + m[0] + ".mp3";
            files.put(key, mp3);
            music.add(obj("id", nextId(), "musicName", m[0], "musicAuthor", m[1], "key", key));
        }
        files.put("app/latest.apk", "PK\3\4 app update".getBytes(StandardCharsets.UTF_8));
        String[][] pages = {{"0-3", "赚钱攻略与封禁规则"}, {"3-6", "玩法说明与认证"}, {"5-9", "每日任务"},
                {"1-4", "关于我们"}, {"2-5", "用户协议"}};
        for (String[] pg : pages)
            files.put("pages/" + pg[0] + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + pg[1]
                    + "</title></head><body><h1>" + pg[1] + "</h1><p>本页由本机后端提供。</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
    }
}
