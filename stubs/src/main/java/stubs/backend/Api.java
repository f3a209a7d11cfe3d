/*
 * Stand-in: the endpoints of the replacement of the app's backend server (BackendServer), for running and
 * testing the app on this machine. Replaces the remote API under /yiban/: each path of ApiServer's callers is
 * answered from the in-memory Store, in the reply envelope its caller parses (BaseBean with data as a JSON
 * string, or the typed envelopes with real JSON objects).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Call;
import stubs.backend.Store.Msg;
import stubs.backend.Store.U;

import static stubs.backend.Store.G;
import static stubs.backend.Store.d;
import static stubs.backend.Store.find;
import static stubs.backend.Store.i;
import static stubs.backend.Store.make;
import static stubs.backend.Store.now;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.s;
import static stubs.backend.Store.set;

final class Api {
    interface H { Object run(Req r); }

    interface MyH { Object run(Req r, U me); }

    private static final int MIN_WITHDRAW = 10;
    /** The developer test account TestActivity logs in with: its code 1234 stays valid. */
    private static final String DEV_PHONE = "18600000010";
    private final Map<String, H> routes = new HashMap<>();
    private final Store st;

    Api(Store st) {
        this.st = st;
        users();
        home();
        confession();
        calls();
        money();
        other();
    }

    Object call(String path, Req r) {
        H h = routes.get(path);
        return h == null ? null : urls(Store.tree(h.run(r)), r.base + "files/");
    }

    /** Picture fields the app loads as given: stored as keys, sent as URLs of the files this backend serves. */
    private static final Set<String> PICTURES = Set.of("firstPhoto", "avatarUrl", "userImageUrl", "photoAddress", "dynamicPhoto",
            "address", "giftPictureAddress", "giftAddress", "userPhoto", "photo", "fromUserPhoto", "toUserPhoto");

    /** Makes URLs under files of the keys in the picture fields of a reply, also inside its JSON-string data. */
    static JsonElement urls(JsonElement e, String files) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) urls(x, files);
        if (!e.isJsonObject()) return e;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : null;
            if (v != null && f.getKey().equals("data") && v.matches("(?s)[\\[{].*"))
                f.setValue(new JsonPrimitive(G.toJson(urls(JsonParser.parseString(v), files))));
            else if (v != null && PICTURES.contains(f.getKey()))
                f.setValue(new JsonPrimitive(v.replaceAll("(^|,)(?!http)([^,]+)", "$1" + files + "$2")));
            else urls(f.getValue(), files);
        }
        return e;
    }

    // ---- envelopes ----
    /** BaseBean: data carries objects and lists as a JSON-encoded string. */
    static JsonObject ok(Object data) {
        return obj("status", "1001", "tips", "调用成功",
                "data", data == null ? null : data instanceof String ? data : G.toJson(Store.tree(data)));
    }

    /** Typed envelopes (NewLoginBaseBean, LateststatusBean, UCSBChannelBean ...): data is real JSON. */
    static JsonObject typed(Object data) { return obj("status", "1001", "tips", "调用成功", "data", data, "sundryMap", null); }

    static JsonObject fail(String status, String tips) { return obj("status", status, "tips", tips); }

    static JsonObject fail(String tips) { return fail("1000", tips); }

    static final JsonObject NEED_VIP = fail("1111", "开通VIP后可使用");

    private void on(String path, H h) { routes.put(path, h); }

    /** An endpoint that needs the caller resolved from yuyin_token (or a userToken field). */
    private void my(String path, MyH h) {
        routes.put(path, r -> r.user == null ? fail("1003", "请先登录") : h.run(r, r.user));
    }

    private void alias(String path, String to) { routes.put(path, routes.get(to)); }

    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, Math.min(100, r.n("pageSize", 20))), num = Math.max(1, r.n("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<T> filter(List<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (p.test(t)) out.add(t);
        return out;
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    private List<JsonObject> views(List<U> us) {
        List<JsonObject> out = new ArrayList<>();
        for (U u : us) out.add(st.view(u));
        return out;
    }

    private List<U> others(U me, boolean oppositeSex) {
        return filter(st.users, u -> u != me && (!oppositeSex || me == null || me.sex < 0 || u.sex != me.sex));
    }

    private List<JsonObject> prices(int type) { return filter(st.prices, p -> i(p, "type") == type); }

    // ---- users, login, profile ----
    private void users() {
        st.codes.put(DEV_PHONE, new String[]{"1234", String.valueOf(Long.MAX_VALUE)});
        on("user/send_verification_code", r -> {
            String mobile = r.p("mobile").trim();
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            String code = String.format("%04d", Store.RND.nextInt(10000));
            st.codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000)});
            System.out.println("verification code for " + mobile + ": " + code);
            return ok(null);
        });
        alias("version/sendVerification_code", "user/send_verification_code");
        on("user/validateUserInforByMobileandCode", r -> {
            U u = loginByCode(r.p("mobile").trim(), r.p("code").trim());
            return u == null ? fail("1004", "验证码错误或已过期") : typed(st.login(u, true));
        });
        on("user/insertUserbaseInfo", r -> {
            U u = loginByCode(r.p("mobile").trim(), r.p("verCode").trim());
            return u == null ? fail("1004", "验证码错误或已过期") : ok(st.self(u));
        });
        on("user/verifyuserisreg", r -> {
            U u = st.byMobile.get(r.p("mobile").trim());
            return ok(u == null ? null : set(st.view(u), "userToken", ""));
        });
        alias("user/checkphone", "user/verifyuserisreg");
        on("user/loginTokenVerify", r -> fail("本机不支持一键登录，请使用验证码登录"));
        my("user/getuerinfoByuserToken", (r, me) -> ok(obj("balloonUser", st.self(me), "balanceCoin", me.balanceCoin,
                "availGiftNumber", giftBox(me).stream().mapToInt(g -> i(g, "number")).sum(),
                "currentMoney", round2(me.money), "invitationProportion", 10,
                "minAmount", MIN_WITHDRAW, "shareText", "邀请好友一起来玩，邀请码 " + me.userid,
                "vipText", me.vip() ? "VIP剩余" + me.vipnumdays + "天" : "开通VIP享更多特权", "userPhotoList", me.photos)));
        my("user/getuserBaseInfo", (r, me) -> ok(st.self(me)));
        alias("user/wodeinfonew", "user/getuserBaseInfo");
        on("user/gettextBytype", r -> {
            int type = r.n("type", -1);
            List<JsonObject> list = filter(st.texts, t -> i(t, "type") == type);
            if (type == 13) return list.isEmpty() ? fail("没有内容") : ok(s(list.get(0), "textTitle"));
            return ok(list);
        });
        on("user/getCoupleLead", r -> ok(filter(st.texts, t -> i(t, "type") == 30)));
        on("user/gettopupparametersBytype", r -> {
            int type = r.n("type", 0);
            int sex = type == 1 || type == 2 ? type - 1 : -1;
            return ok(obj("balloonPriceList", prices(type),
                    "balloonVipPrivilegeList", filter(st.privileges, p -> i(p, "sex") == sex)));
        });
        my("user/getMyRatinData", (r, me) -> {
            JsonArray rules = new JsonArray();
            for (int k = 0; k < st.rankHours.length; k++)
                rules.add(obj("chargeLevel", st.rankRates[k], "id", k + 1, "level", k + 1,
                        "upgradeRequirementsHours", st.rankHours[k], "upgradeRequirementsMinutes", st.rankHours[k] * 60));
            int level = st.level(me);
            return ok(obj("balloonRankRuleList", rules, "cumulativeCallTime", me.callSeconds / 3600, "currentLevel", level,
                    "nextLevel", Math.min(level + 1, st.rankHours.length)));
        });
        my("user/identityauthentication", (r, me) -> {
            String name = r.p("name").trim(), id = r.p("idcard").trim();
            if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) return fail("姓名或身份证号不正确");
            me.realName = name;
            me.idcard = id;
            return ok(null);
        });
        my("newcommunity/geteidcheckinfoBymobile", (r, me) -> !me.mobile.equals(r.p("mobile").trim())
                ? fail("手机号与登录账号不符") : typed(obj("mobile", me.mobile, "name", me.realName, "idcard", me.idcard)));
        my("newcommunity/eidcheckmethod", (r, me) -> {
            String name = r.p("name").trim(), id = r.p("idcard").trim(), photo = r.p("photo");
            if (!me.mobile.equals(r.p("mobile").trim())) return fail("手机号与登录账号不符");
            if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) return fail("姓名或身份证号不正确");
            if (!me.idcard.isEmpty() && !(me.idcard.equalsIgnoreCase(id) && me.realName.equals(name)))
                return fail("与已实名的身份不符");
            if (!photo.isEmpty() && !isImage(photo)) return fail("照片无法识别");
            me.realName = name;
            me.idcard = id;
            return ok(Store.hex(16));
        });
        my("user/getewithdrawaluserinfo", (r, me) -> ok(obj("idcard", me.idcard, "minwithdrawalAmount",
                String.valueOf(MIN_WITHDRAW), "mobile", me.mobile, "name", me.realName, "poundage", "0",
                "promptCopywriter", "提现申请审核后1-3个工作日到账", "userToken", me.userToken, "withdrawalAmount", round2(me.money))));
        my("user/updateUserInfoByuser_token", (r, me) -> {
            JsonObject b = r.bean("balloonUser");
            if (b == null) return fail("参数错误");
            me.nickname = pick(b, "nickname", me.nickname);
            me.firstPhoto = pick(b, "firstPhoto", me.firstPhoto).replace(r.base + "files/", "");
            me.city = pick(b, "city", me.city);
            me.province = pick(b, "province", me.province);
            me.constellation = pick(b, "constellation", me.constellation);
            me.dateOfBirth = pick(b, "dateOfBirth", me.dateOfBirth);
            me.professional = pick(b, "professional", me.professional);
            me.signature = pick(b, "signature", me.signature);
            me.personalIntroduction = pick(b, "personalIntroduction", me.personalIntroduction);
            me.personalIntroductionTypeText = pick(b, "personalIntroductionTypeText", me.personalIntroductionTypeText);
            if (b.has("sex") && i(b, "sex") >= 0 && i(b, "sex") <= 1) me.sex = i(b, "sex");
            if (b.has("personalIntroductionType")) me.personalIntroductionType = i(b, "personalIntroductionType");
            if (b.has("personalIntroductionSecond")) me.personalIntroductionSecond = i(b, "personalIntroductionSecond");
            if (me.nickname.trim().isEmpty()) me.nickname = "用户" + me.userid;
            return ok(st.self(me));
        });
        alias("user/updateUserInfo", "user/updateUserInfoByuser_token");
        my("user/updateGeographicalLocation", (r, me) -> {
            me.province = r.p("province");
            me.city = r.p("city");
            return ok(st.self(me));
        });
        my("user/logout", (r, me) -> {
            endCalls(me);
            me.loginStatus = 0;
            return ok(null);
        });
        alias("user/yuyinlogout", "user/logout");
        my("user/updatephotoalbum", (r, me) -> {
            JsonArray arr;
            try { arr = JsonParser.parseString(r.p("balloonUserPhotoListparam")).getAsJsonArray(); }
            catch (RuntimeException e) { return fail("参数错误"); }
            me.photos.clear();
            for (JsonElement e : arr) {
                if (!e.isJsonObject() || s(e.getAsJsonObject(), "photoAddress").isEmpty()) continue;
                JsonObject p = Store.fit(Store.PHOTO, e.getAsJsonObject());
                set(p, "id", i(p, "id") > 0 ? i(p, "id") : st.nextId(), "userToken", me.userToken, "isShow", 1,
                        "createtime", i(p, "createtime") > 0 ? i(p, "createtime") : now(), "updatetime", now());
                me.photos.add(p);
            }
            return ok(me.photos);
        });
        on("user/getAndSeeUserInfo", r -> {
            U t = st.userById(r.n("toUserid", r.n("userid", 0)));
            if (t == null) return fail("用户不存在");
            if (r.user != null && r.user != t) visit(r.user, t);
            return typed(st.login(t, t == r.user));
        });
        my("user/checkeachotherdetailsinfo", (r, me) -> {
            U t = st.user(r.p("to_user_token"));
            if (t == null) return fail("用户不存在");
            if (t != me) visit(me, t);
            List<U> letters = filter(st.users, u -> u != t && st.threads.contains(key(u, t)));
            List<U> lovers = filter(st.users, u -> u.loves.containsKey(t.userToken));
            List<U> seen = new ArrayList<>();
            for (String v : t.visitors) seen.add(0, st.user(v));
            boolean mine = me.loves.containsKey(t.userToken);
            return ok(obj("balloonUser", st.view(t), "havaLove", mine && t.loves.containsKey(me.userToken) ? 1 : 0,
                    "havaSecret", mine ? 1 : 0, "privateletteruserlist", views(letters),
                    "receivedgiftlist", giftBox(t), "secretloveuserlist", views(lovers),
                    "seeuserlist", views(seen.subList(0, Math.min(20, seen.size()))), "userPhotoList", t.photos));
        });
    }

    static String pick(JsonObject b, String k, String old) { return b.has(k) && !b.get(k).isJsonNull() ? s(b, k) : old; }

    /** A base64 JPEG/PNG the JDK can decode (the face photo of eidcheckmethod). */
    static boolean isImage(String base64) {
        try { return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(base64))) != null; }
        catch (java.io.IOException | IllegalArgumentException e) { return false; }
    }

    private U loginByCode(String mobile, String code) {
        String[] c = st.codes.get(mobile);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) return null;
        if (!DEV_PHONE.equals(mobile)) st.codes.remove(mobile);
        U u = st.byMobile.containsKey(mobile) ? st.byMobile.get(mobile) : st.newUser(mobile);
        u.loginStatus = 1;
        u.theOnlineUpdatetime = now();
        return u;
    }

    private void visit(U me, U t) {
        t.visitors.remove(me.userToken);
        t.visitors.add(me.userToken);
        t.allBrowse++;
        t.thedayBrowse++;
    }

    static String key(U a, U b) {
        return a.userToken.compareTo(b.userToken) < 0 ? a.userToken + "|" + b.userToken : b.userToken + "|" + a.userToken;
    }

    /** GiftBoxBean list: gifts u received, one entry per gift name. */
    private List<JsonObject> giftBox(U u) {
        Map<String, JsonObject> box = new LinkedHashMap<>();
        for (JsonObject g : st.giftRecords) {
            if (!s(g, "toUserToken").equals(u.userToken) || i(g, "giftType") == 1) continue;
            JsonObject e = box.computeIfAbsent(s(g, "giftName"), n -> make(Store.GIFTBOX, "address", s(g, "address"),
                    "createtime", i(g, "createtime"), "id", st.nextId(), "isShow", 1, "name", n, "unitPrice", d(g, "unitPrice"),
                    "userToken", u.userToken, "giftSourceNickname", s(g, "fromUserNickname"),
                    "giftSourceUsertoken", s(g, "fromUserToken")));
            set(e, "number", i(e, "number") + i(g, "number"), "totalPrice", d(e, "totalPrice") + d(g, "totalPrice"),
                    "updatetime", Math.max(i(e, "updatetime"), i(g, "createtime")));
        }
        return new ArrayList<>(box.values());
    }

    // ---- dynamics, home feed, blow-balloons, sign-in ----
    private JsonObject dyn(JsonObject o) { return st.author(o.deepCopy(), "userToken", ""); }

    private JsonObject comment(JsonObject c) {
        JsonObject o = st.author(c.deepCopy(), "fromUserToken", "fromUser");
        U to = st.user(s(c, "toUserToken"));
        if (to != null) o.addProperty("toUserNickname", to.nickname);
        return o;
    }

    private JsonObject blow(JsonObject b, U viewer) {
        JsonObject o = dyn(b);
        JsonArray list = new JsonArray();
        for (JsonObject c : st.blowComments)
            if (i(c, "dynamicId") == i(b, "id")) {
                JsonObject v = st.author(c.deepCopy(), "fromUserToken", "fromUser");
                v.addProperty("isPraise", viewer != null && liked(i(c, "id"), viewer) ? 1 : 0);
                list.add(v);
            }
        set(o, "balloonDynamicCommentList", list, "actualReplies", list.size(),
                "isgivelike", viewer != null && liked(i(b, "id"), viewer) ? 1 : 0);
        return o;
    }

    private boolean liked(int id, U u) { return st.likes.getOrDefault(id, Collections.emptySet()).contains(u.userToken); }

    /** Likes (type 1) or unlikes (else) item id; returns the new count. */
    private int like(int id, U u, int type) {
        if (type == 1) st.likes.computeIfAbsent(id, k -> new HashSet<>()).add(u.userToken);
        else st.likes.getOrDefault(id, new HashSet<>()).remove(u.userToken);
        return st.likes.getOrDefault(id, Collections.emptySet()).size();
    }

    private void home() {
        on("home/querydynamiclist", r -> {
            int type = r.n("type", 0), community = r.n("community_id", 0);
            String owner = r.p("to_user_token");
            List<JsonObject> list = (type == 1 || type == 3) && !owner.isEmpty() ? filter(st.dynamics, o -> s(o, "userToken").equals(owner))
                    : community != 0 ? filter(st.dynamics, o -> i(o, "communityId") == community) : new ArrayList<>(st.dynamics);
            if (type == 2) list.sort(Comparator.comparingInt(o -> -(i(o, "likenumber") * 2 + i(o, "dynumber") + i(o, "clicknumber") / 10)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(list, r)) out.add(dyn(o));
            return ok(out);
        });
        on("home/querycommentdatalist", r -> {
            JsonObject d = find(st.dynamics, "id", r.n("dynamic_id", 0));
            if (d == null) return fail("动态不存在");
            d.addProperty("clicknumber", i(d, "clicknumber") + 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(filter(st.comments, c -> i(c, "dynamicId") == i(d, "id")), r)) out.add(comment(c));
            return ok(obj("balloonCommunityDynamicCommentList", out, "isZan", r.user != null && liked(i(d, "id"), r.user) ? 1 : 0));
        });
        my("home/thumbuporunlike", (r, me) -> {
            JsonObject b = r.bean("balloonCommunityGiveLikelistparam");
            JsonObject d = b == null ? null : find(st.dynamics, "id", i(b, "dynamicId"));
            if (d == null) return fail("动态不存在");
            int type = r.n("type", 1) == 1 ? 1 : 0;
            d.addProperty("likenumber", like(i(d, "id"), me, type));
            return ok(String.valueOf(type));
        });
        my("home/commentsorreplies", (r, me) -> {
            JsonObject b = r.bean("balloonCommunityDynamicCommentparam");
            JsonObject d = b == null ? null : find(st.dynamics, "id", i(b, "dynamicId"));
            if (d == null) return fail("动态不存在");
            if (s(b, "content").trim().isEmpty()) return fail("评论内容不能为空");
            JsonObject c = Store.fit(Store.COMMENT, b);
            set(c, "id", st.nextId(), "createtime", now(), "fromUserToken", me.userToken, "isShow", 1, "praise", 0,
                    "fromUserMobile", "", "toUserMobile", "");
            if (st.user(s(c, "toUserToken")) == null) c.addProperty("toUserToken", s(d, "userToken"));
            st.comments.add(0, c);
            d.addProperty("dynumber", i(d, "dynumber") + 1);
            return ok(comment(c));
        });
        my("home/deleteDynamicByid", (r, me) -> {
            JsonObject d = find(st.dynamics, "id", r.n("id", 0));
            if (d == null) return fail("动态不存在");
            if (!s(d, "userToken").equals(me.userToken)) return fail("只能删除自己的动态");
            st.dynamics.remove(d);
            st.comments.removeIf(c -> i(c, "dynamicId") == i(d, "id"));
            return ok(null);
        });
        my("home/releasethedynamic", (r, me) -> {
            JsonObject b = r.bean("balloonCommunityDynamicparam");
            if (b == null || (s(b, "msg") + s(b, "dynamicPhoto") + s(b, "dynamicVoice")).trim().isEmpty())
                return fail("动态内容不能为空");
            JsonObject o = Store.fit(Store.DYN, b);
            JsonObject topic = find(st.topics, "id", i(o, "communityId"));
            set(o, "id", st.nextId(), "createtime", now(), "updatetime", now(), "userToken", me.userToken, "isShow", 1,
                    "likenumber", 0, "dynumber", 0, "clicknumber", 0, "mobile", "",
                    "communityName", topic == null ? "" : s(topic, "name"), "communityId", topic == null ? 0 : i(topic, "id"));
            st.dynamics.add(0, o);
            return ok(dyn(o));
        });
        on("home/queryhomeballoondata", r -> {
            List<JsonObject> ds = new ArrayList<>();
            for (JsonObject o : page(st.dynamics, r)) ds.add(dyn(o));
            return ok(obj("balloonCommunityDynamicList", ds, "balloonUserList", views(page(others(r.user, true), r))));
        });
        on("home/queryhomeshufflingdata", r -> ok(obj("balloonText", "听听TA的声音", "balloonType", 0, "balloonUserList",
                views(page(filter(others(r.user, true), u -> !u.personalIntroduction.isEmpty()), r)))));
        on("home/selectAllBalloonSquare", r -> {
            List<JsonObject> waiting = new ArrayList<>();
            for (Call c : st.calls.values()) {
                U from = st.user(c.from);
                if (c.type == 2 && c.to == null && c.active() && from != null && from != r.user)
                    waiting.add(0, make(Store.WAIT, "createtime", (int) (c.created / 1000), "createtimestring",
                            new java.util.Date(c.created).toString(), "dateOfBirth", from.dateOfBirth, "firstPhoto",
                            from.firstPhoto, "fromUserNickname", from.nickname, "fromUserSex", from.sex, "fromUserToken",
                            from.userToken, "id", c.id, "isShow", 1, "payingParty", from.userid, "type", 2,
                            "voiceChannel", c.channel, "balanceCoin", from.balanceCoin));
            }
            List<U> newest = others(r.user, false);
            List<JsonObject> floating = filter(st.bottles, b -> i(b, "state") == 0);
            return ok(obj("balloonUser", newest.isEmpty() ? null : st.view(newest.get(newest.size() - 1)),
                    "balloonDynamic", st.blows.isEmpty() ? null : blow(st.blows.get(0), r.user),
                    "BalloonUniverseDynamic", floating.isEmpty() ? null : st.author(floating.get(0).deepCopy(), "fromUserToken", ""),
                    "balloonVoiceAndUserModelList", page(waiting, r)));
        });
        on("home/selectAllcommunity", r -> ok(page(st.topics, r)));
        alias("newcommunity/selectAllcommunity", "home/selectAllcommunity");
        my("home/selectunreadmessageNumber", (r, me) -> ok(String.valueOf(filter(st.msgs, m -> m.to.equals(me.userToken) && !m.read).size())));
        alias("newcommunity/getUnreadMessageNew", "home/selectunreadmessageNumber");
        my("home/querysignin", (r, me) -> {
            LocalDate today = LocalDate.now();
            boolean fresh = !today.toString().equals(me.lastSign);
            if (fresh) {
                me.signDays = today.minusDays(1).toString().equals(me.lastSign) ? me.signDays + 1 : 1;
                me.lastSign = today.toString();
                me.balanceCoin += reward(me.signDays);
            }
            return ok(obj("createtime", now(), "howManyDays", me.signDays, "id", me.userid, "isShow", fresh ? 1 : 2,
                    "theSignReward", reward(me.signDays) + "金币", "tomorrowSignReward", reward(me.signDays + 1) + "金币",
                    "updatetime", now(), "recommendedOperating", 0));
        });
        alias("hshare/signBymobile", "home/querysignin");
        my("home/reportUser", (r, me) -> {
            JsonObject b = r.bean("reportUserString");
            if (b == null || b.size() == 0) return fail("举报内容不能为空");
            if (st.user(s(b, "toUserToken")) == null) return fail("被举报的用户不存在");
            st.reports.add(obj("id", st.nextId(), "fromUserToken", me.userToken, "report", b, "createtime", now()));
            return ok(null);
        });
        my("home/initializeData", (r, me) -> {
            endCalls(me);
            me.loginStatus = 1;
            me.theOnlineUpdatetime = now();
            return ok(null);
        });
        on("home/getHomeTopData2", r -> {
            JsonArray ids = new JsonArray();
            for (U u : others(r.user, true)) if (u.loginStatus == 1 && activeCall(u) == null) ids.add(u.userid);
            return obj("status", "1001", "tips", "调用成功", "data", ids);
        });

        on("balloondynamic/queryballoonDynamiclist", r -> {
            String owner = r.p("to_user_token");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : page(r.n("type", 0) == 3 ? filter(st.blows, b -> s(b, "userToken").equals(owner)) : st.blows, r))
                out.add(blow(b, r.user));
            return ok(out);
        });
        my("balloondynamic/releaseBlowBalloon", (r, me) -> {
            JsonObject b = r.bean("balloonDynamicparam");
            if (b == null || (s(b, "msg") + s(b, "dynamicPhoto") + s(b, "dynamicVoice")).trim().isEmpty())
                return fail("内容不能为空");
            int coin = Math.max(0, i(b, "coin"));
            if (coin > me.balanceCoin) return fail("1005", "金币不足");
            me.balanceCoin -= coin;
            JsonObject o = Store.fit(Store.BLOW, b);
            set(o, "id", st.nextId(), "createtime", now(), "updatetime", now(), "userToken", me.userToken, "isShow", 1,
                    "coin", coin, "bestCommontId", 0, "likenumber", 0, "dynumber", 0, "mobile", "");
            st.blows.add(0, o);
            return ok(blow(o, me));
        });
        my("balloondynamic/commentballoonDynamic", (r, me) -> {
            JsonObject b = r.bean("balloonDynamicCommentparam");
            JsonObject d = b == null ? null : find(st.blows, "id", i(b, "dynamicId"));
            if (d == null) return fail("内容不存在");
            if (s(b, "commentVoiceName").isEmpty()) return fail("请先录制语音");
            JsonObject c = Store.fit(Store.BCOMMENT, b);
            set(c, "id", st.nextId(), "createtime", now(), "fromUserToken", me.userToken, "isShow", 1, "praiseNumber", 0,
                    "stepNumber", 0, "rewardedCoin", 0, "bestCommontId", 0, "fromUserMobile", "");
            st.blowComments.add(c);
            d.addProperty("dynumber", i(d, "dynumber") + 1);
            return ok(st.author(c.deepCopy(), "fromUserToken", "fromUser"));
        });
        my("balloondynamic/balloondynamicthumbuporunlike", (r, me) -> {
            JsonObject c = find(st.blowComments, "id", r.n("id", 0));
            if (c == null) return fail("评论不存在");
            int type = r.n("type", 1) == 1 ? 1 : 0;
            c.addProperty("praiseNumber", like(i(c, "id"), me, type));
            return ok(String.valueOf(type));
        });
        my("balloondynamic/setbettercomment", (r, me) -> {
            JsonObject d = find(st.blows, "id", r.n("dynamicid", 0)), c = find(st.blowComments, "id", r.n("commentid", 0));
            if (d == null || c == null || i(c, "dynamicId") != i(d, "id")) return fail("内容不存在");
            if (!s(d, "userToken").equals(me.userToken)) return fail("只有发布者可以选择最佳评论");
            if (i(d, "bestCommontId") != 0) return fail("已经选过最佳评论");
            U author = st.user(s(c, "fromUserToken"));
            if (author == null || author == me) return fail("不能选择自己的评论");
            set(d, "bestCommontId", i(c, "id"));
            set(c, "bestCommontId", i(c, "id"), "rewardedCoin", i(d, "coin"));
            for (JsonObject o : st.blowComments) if (i(o, "dynamicId") == i(d, "id")) o.addProperty("isRefunded", 1);
            if (i(d, "coin") > 0) st.earn(me, author, 2, "悬赏", 1, i(d, "coin"), 0);
            return ok(null);
        });
    }

    static int reward(int days) { return 5 * Math.min(Math.max(days, 1), 7); }

    // ---- confession, letters, bottles, hidden love, chat ----
    private JsonObject msg(Msg m) {
        return set(m.body.deepCopy(), "id", m.id, "fromUserToken", m.from, "toUserToken", m.to, "createtime", m.time);
    }

    private Msg send(U from, U to, JsonObject body) {
        Msg m = new Msg();
        m.id = st.nextId();
        m.from = from.userToken;
        m.to = to.userToken;
        m.time = now();
        m.body = body;
        st.msgs.add(m);
        st.threads.add(key(from, to));
        from.hiddenThreads.remove(to.userToken);
        to.hiddenThreads.remove(from.userToken);
        return m;
    }

    private JsonObject hidden(U u, String content, int time, boolean mutual) {
        return make(Store.HIDDEN, "firstPhoto", u.firstPhoto, "lastbehaviorcontent", content, "lastbehaviortime", time,
                "nickname", u.nickname, "state", mutual ? 1 : 0, "userToken", u.userToken);
    }

    private void confession() {
        my("confession/queryhomeballoonlimiteddata", (r, me) -> ok(obj("numberOfDriftingLetters",
                Math.max(0, (me.vip() ? Store.VIP_LETTERS : Store.FREE_LETTERS) - me.used("letter")),
                "toAchieveWishingNumber", filter(st.bottles, b -> i(b, "state") == 0 && i(b, "type") == 0).size())));
        my("confession/deletechatobject", (r, me) -> {
            String t = r.p("to_user_token");
            if (st.user(t) == null) return fail("用户不存在");
            if (r.n("type", 0) == 1) me.loves.remove(t);
            else me.hiddenThreads.add(t);
            return ok(null);
        });
        my("confession/querywholikemeuserlist", (r, me) -> {
            int type = r.n("type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (U u : st.users) {
                boolean mine = me.loves.containsKey(u.userToken), theirs = u.loves.containsKey(me.userToken);
                if (type == 0 && theirs) out.add(hidden(u, "TA暗恋了你", u.loves.get(me.userToken), mine));
                else if (type == 1 && mine) out.add(hidden(u, "你暗恋了TA", me.loves.get(u.userToken), theirs));
                else if (type == 2 && mine && theirs) out.add(hidden(u, "你们互相暗恋", me.loves.get(u.userToken), true));
            }
            out.sort(Comparator.comparingInt(o -> -i(o, "lastbehaviortime")));
            return ok(page(out, r));
        });
        my("confession/querydirectmessageslist", (r, me) -> {
            List<JsonObject> out = new ArrayList<>();
            for (U u : others(me, false)) {
                if (!st.threads.contains(key(me, u)) || me.hiddenThreads.contains(u.userToken)) continue;
                List<Msg> ms = filter(st.msgs, m -> (m.from.equals(me.userToken) && m.to.equals(u.userToken))
                        || (m.to.equals(me.userToken) && m.from.equals(u.userToken)));
                Msg last = ms.isEmpty() ? null : ms.get(ms.size() - 1);
                int unread = filter(ms, m -> m.to.equals(me.userToken) && !m.read).size();
                u.refresh();
                // chat codes 0 text, 1 photo, 2 voice; the list's 1 voice, 2 photo (letters already send 1 for voice)
                int type = last == null ? 0 : i(last.body, "contenttype");
                out.add(make(Store.PRIVCHAT, "contentType", type == 0 || i(last.body, "drift") == 1 ? type : 3 - type,
                        "content", last == null ? "" : s(last.body, "content"), "createtime", last == null ? 0 : last.time,
                        "firstPhoto", u.firstPhoto, "howMany", unread, "nickname", u.nickname, "number", ms.size(),
                        "sex", u.sex, "state", unread > 0 ? 0 : 1, "type", last != null && last.to.equals(me.userToken) ? 1 : 0,
                        "userToken", u.userToken, "vipstate", u.vipstate, "userid", u.userid));
            }
            out.sort(Comparator.comparingInt(o -> -i(o, "createtime")));
            return ok(page(out, r));
        });
        my("confession/querylikedmeuserlist", (r, me) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(filter(st.confessions, c -> s(c, "toUserToken").equals(me.userToken)), r))
                out.add(set(c.deepCopy(), "fromBalloonUser", st.view(st.user(s(c, "fromUserToken"))), "toBalloonUser", st.view(me)));
            return ok(out);
        });
        my("confession/confirmorrefusedconfession", (r, me) -> {
            JsonObject b = r.bean("balloonLikeMeparam");
            JsonObject c = b == null ? null : find(st.confessions, "id", i(b, "id"));
            if (c == null || !s(c, "toUserToken").equals(me.userToken)) return fail("表白不存在");
            if (i(c, "status") != 0) return fail("已经处理过了");
            U from = st.user(s(c, "fromUserToken"));
            boolean accept = r.n("type", 0) == 1;
            int number = i(c, "balloonNumber");
            c.addProperty("status", accept ? 1 : 2);
            JsonObject rec = find(st.giftRecords, "id", i(c, "giftDetailId"));
            if (rec != null) rec.addProperty("type", accept ? 2 : 3);
            // the balloons go to the receiver when accepted, back to the sender when refused
            if (accept && from != null) {
                st.threads.add(key(me, from));
                me.allBelove += number;
                st.earn(from, me, 2, "气球", number, number * Store.COINS_PER_YUAN, 0);
            } else if (from != null) from.balloons += number;
            return ok(c);
        });
        on("confession/queryuniversedynamic", r -> {
            List<JsonObject> out = new ArrayList<>();
            String mine = r.user == null ? "" : r.user.userToken;
            for (JsonObject b : page(filter(st.bottles, b -> i(b, "state") == 0 && !s(b, "fromUserToken").equals(mine)), r))
                out.add(st.author(b.deepCopy(), "fromUserToken", ""));
            return ok(out);
        });
        my("confession/insertuniversedynamic", (r, me) -> {
            JsonObject b = r.bean("balloonUniverseDynamicParam");
            if (b == null || s(b, "content").trim().isEmpty()) return fail("内容不能为空");
            if (!me.vip() && me.used("bottle") >= Store.FREE_BOTTLES) return NEED_VIP;
            JsonObject o = Store.fit(Store.BOTTLE, b);
            JsonObject g = find(st.gifts, "name", s(b, "giftName"));
            int number = Math.max(1, i(o, "number"));
            double unit = g == null ? 0 : d(g, "unitPrice");
            set(o, "id", st.nextId(), "createtime", String.valueOf(now()), "fromUserToken", me.userToken, "state", 0,
                    "number", number, "unitPrice", String.valueOf(unit), "totalPrice", String.valueOf(round2(unit * number)),
                    "address", g == null ? s(o, "address") : s(g, "address"), "star", 0, "userEvaluation", "");
            st.bottles.add(0, o);
            me.use("bottle");
            return ok(st.author(o.deepCopy(), "fromUserToken", ""));
        });
        my("confession/queryLimitTimes", (r, me) -> ok(String.valueOf(Math.max(0, Store.FREE_BOTTLES - me.used("bottle")))));
        on("confession/querysystempresentslist", r -> {
            int type = r.n("type", 0);
            return ok(filter(st.gifts, g -> i(g, "type") == type));
        });
        my("confession/giftgivinginterface", (r, me) -> {
            JsonObject b = r.bean("balloonGiftDetailaparam");
            U to = b == null ? null : st.user(s(b, "toUserToken"));
            if (to == null) return fail("对方不存在");
            if (to == me) return fail("不能送给自己");
            int number = i(b, "number");
            if (number < 1) return fail("数量不正确");
            if (i(b, "type") == 1) {
                if (me.balloons < number) return fail("1005", "气球不足");
                me.balloons -= number;
                JsonObject rec = st.giftRecord(me, to, "告白气球", "", number, 1.0, 1);
                st.confessions.add(0, obj("id", st.nextId(), "fromUserToken", me.userToken, "toUserToken", to.userToken,
                        "likeStart", now(), "likeDeadline", now() + 3 * 86400, "balloonNumber", number, "address", "",
                        "confessionMessage", "", "proportion", Store.PROPORTION, "giftName", "气球", "status", 0,
                        "isShow", 1, "giftDetailId", i(rec, "id"), "balloonChatDataList", new JsonArray(), "callDuration", 0,
                        "totalPriceCoin", number * Store.COINS_PER_YUAN));
                return ok(rec);
            }
            JsonObject g = find(st.gifts, "name", s(b, "giftName"));
            if (g == null) g = find(st.gifts, "address", s(b, "address"));
            if (g == null) return fail("礼物不存在");
            JsonObject rec = payGift(me, to, g, number);
            if (rec == null) return fail("1005", "金币不足");
            Call c = st.calls.get(r.p("voiceChannel"));
            if (c != null && c.active() && me.userToken.equals(c.from) && to.userToken.equals(c.to)) c.giftCoins += giftCost(g, number);
            return ok(rec);
        });
        my("confession/querychatStatus", (r, me) -> {
            U t = st.user(r.p("to_user_token"));
            if (t == null) return fail("用户不存在");
            List<Msg> ms = filter(st.msgs, m -> m.from.equals(me.userToken) && m.to.equals(t.userToken)
                    || m.from.equals(t.userToken) && m.to.equals(me.userToken));
            int left = me.vip() ? 999 : Math.max(0, Store.FREE_CHATS - me.used("chat"));
            List<JsonObject> wishes = filter(st.bottles, b -> s(b, "fromUserToken").equals(me.userToken)
                    && s(b, "pickerToken").equals(t.userToken) && i(b, "star") == 0);
            return ok(obj("number", left, "status", st.threads.contains(key(me, t)) ? 1 : 0,
                    "universeId", wishes.isEmpty() ? 0 : i(wishes.get(0), "id"),
                    "lastType", ms.isEmpty() ? 0 : i(ms.get(ms.size() - 1).body, "contenttype")));
        });
        my("confession/querychatrecords", (r, me) -> {
            String t = r.p("to_user_token");
            List<Msg> ms = filter(st.msgs, m -> m.from.equals(me.userToken) && m.to.equals(t) || m.from.equals(t) && m.to.equals(me.userToken));
            Collections.reverse(ms);
            List<JsonObject> out = new ArrayList<>();
            for (Msg m : page(ms, r)) {
                if (m.to.equals(me.userToken)) m.read = true;
                out.add(msg(m));
            }
            return ok(out);
        });
        my("confession/insertachatdata", (r, me) -> {
            JsonObject b = r.bean("balloonChatDataparam");
            U to = b == null ? null : st.user(s(b, "toUserToken"));
            if (to == null || to == me) return fail("对方不存在");
            if (s(b, "content").isEmpty()) return fail("消息不能为空");
            if (!me.vip() && me.used("chat") >= Store.FREE_CHATS) return NEED_VIP;
            me.use("chat");
            return ok(msg(send(me, to, b)));
        });
        my("balloondynamic/sendDriftMessage", (r, me) -> {
            JsonObject b = r.bean("balloonChatDataparam");
            if (b == null || s(b, "content").trim().isEmpty()) return fail("内容不能为空");
            if (me.used("letter") >= (me.vip() ? Store.VIP_LETTERS : Store.FREE_LETTERS))
                return me.vip() ? fail("今天的次数已用完") : NEED_VIP;
            List<U> to = others(me, true);
            if (to.isEmpty()) return fail("暂时没有可以收信的人");
            me.use("letter");
            JsonObject body = set(b.deepCopy(), "drift", 1);
            return ok(msg(send(me, to.get(Store.RND.nextInt(to.size())), body)));
        });

        my("cardiac/privateletter", (r, me) -> {
            U t = st.user(r.p("to_user_token"));
            if (t == null || t == me) return fail("用户不存在");
            st.threads.add(key(me, t));
            me.hiddenThreads.remove(t.userToken);
            return ok(null);
        });
        on("cardiac/queryhomeshufflingdata", r -> {
            U me = r.user;
            List<U> list = filter(others(me, true), u -> me == null || !me.skipped.contains(u.userToken));
            if (r.n("type", 0) == 1)
                list.sort(Comparator.comparingInt((U u) -> -u.loginStatus).thenComparingInt(u -> -u.theOnlineUpdatetime));
            return ok(views(page(list, r)));
        });
        my("cardiac/hiddenUserPort", (r, me) -> {
            if (st.user(r.p("to_user_token")) == null) return fail("用户不存在");
            me.skipped.add(r.p("to_user_token"));
            return ok(null);
        });
        my("cardiac/expresshiddenlove", (r, me) -> {
            U t = st.user(r.p("to_user_token"));
            if (t == null || t == me) return fail("用户不存在");
            if (!me.vip()) return NEED_VIP;
            me.loves.put(t.userToken, now());
            if (t.loves.containsKey(me.userToken)) st.threads.add(key(me, t));
            return ok(null);
        });
        my("balloondynamic/getallgiftdetail", (r, me) -> ok(page(filter(st.giftRecords, g -> s(g, "toUserToken").equals(me.userToken)), r)));
        my("balloondynamic/pickaSigngleInferface", (r, me) -> {
            JsonObject b = find(st.bottles, "id", r.n("id", 0));
            if (b == null) return fail("瓶子不存在");
            if (i(b, "state") != 0) return fail("瓶子已经被捞走了");
            U from = st.user(s(b, "fromUserToken"));
            if (from == null || from == me) return fail("不能捞自己的瓶子");
            int cost = (int) Math.round(d(b, "totalPrice") * Store.COINS_PER_YUAN);
            if (me.balanceCoin < cost) return fail("1005", "金币不足");
            me.balanceCoin -= cost;
            if (cost > 0) {
                st.giftRecord(me, from, s(b, "giftName"), s(b, "address"), i(b, "number"), d(b, "unitPrice"), 2 + i(b, "type"));
                st.earn(me, from, 0, s(b, "giftName"), i(b, "number"), cost, 0);
            }
            set(b, "state", 1, "pickerToken", me.userToken);
            st.threads.add(key(me, from));
            return ok(st.author(b.deepCopy(), "fromUserToken", ""));
        });
        my("balloondynamic/taskevaluation", (r, me) -> {
            JsonObject b = find(st.bottles, "id", r.n("id", 0));
            int star = r.n("star", 0);
            if (b == null || !s(b, "fromUserToken").equals(me.userToken)) return fail("瓶子不存在");
            if (i(b, "state") != 1) return fail("心愿还没有被实现");
            if (star < 1 || star > 5) return fail("评分为1到5星");
            set(b, "star", star, "userEvaluation", r.p("userEvaluation"));
            return ok(null);
        });
    }

    // ---- calls ----
    private Call activeCall(U u) {
        for (Call c : st.calls.values())
            if (c.active() && (u.userToken.equals(c.from) || u.userToken.equals(c.to))) return c;
        return null;
    }

    private void endCalls(U u) {
        Call c;
        while ((c = activeCall(u)) != null) end(c, 3);
    }

    private void end(Call c, int type) {
        if (c.ended != 0) return;
        c.ended = System.currentTimeMillis();
        c.endType = type;
        int secs = c.connected > 0 ? (int) ((c.ended - c.connected) / 1000) : 0;
        for (String t : new String[]{c.from, c.to}) if (st.user(t) != null) st.user(t).callSeconds += secs;
    }

    private Call newCall(U from, U to, int type, int rates) {
        Call c = new Call();
        c.id = st.nextId();
        c.channel = "ch" + Store.hex(6);
        c.from = from.userToken;
        c.to = to == null ? null : to.userToken;
        c.type = type;
        c.rates = rates;
        st.calls.put(c.channel, c);
        return c;
    }

    /** Joins / answers a call; a waiting balloon call is grabbed. Null when that worked, else the error reply. */
    private JsonObject answer(Call c, U me) {
        if (c == null || !c.active()) return fail("通话已结束");
        if (c.to == null) {
            if (me.userToken.equals(c.from)) return fail("不能接自己的气球");
            if (activeCall(me) != null) return fail("您正在通话中");
            c.to = me.userToken;
        } else if (!me.userToken.equals(c.to) && !me.userToken.equals(c.from)) return fail("通话已被他人接听");
        if (c.connected == 0) c.connected = System.currentTimeMillis();
        return null;
    }

    /**
     * Charges the payer (the caller) one minute of a connected call, at most once a minute: a poll within a minute of
     * the last deduction charges nothing. Returns the payer's balance, or -1 when it is short (call ends).
     */
    private int deduct(Call c, U me) {
        long now = System.currentTimeMillis();
        if (!me.userToken.equals(c.from) || c.connected == 0 || now - c.deducted < 60_000) return me.balanceCoin;
        U to = st.user(c.to);
        if (me.balanceCoin < c.rates) {
            end(c, 4);
            return -1;
        }
        me.balanceCoin -= c.rates;
        c.deducted = now;
        c.minutes++;
        c.coins += c.rates;
        if (to != null) st.earn(me, to, 1, "通话", 1, c.rates, 60);
        return me.balanceCoin;
    }

    /** Call-state reply for a call from me to t (t null: balloon call); creates the call when both are free. */
    private Object[] callState(U me, U t) {
        int from = activeCall(me) != null ? 1 : me.state == 2 ? 2 : 0,
                to = t == null ? 0 : activeCall(t) != null ? 3 : t.state == 2 ? 2 : 0;
        int rates = t == null ? Store.BALLOON_RATE : t.callDuration;
        String channel = "";
        if (from == 0 && to == 0) {
            // a balloon call (no callee) short of coins gets no channel: the app itself then opens the pay screen
            if (me.balanceCoin >= rates) channel = newCall(me, t, t == null ? 2 : 1, rates).channel;
            else if (t != null) return new Object[]{fail("1005", "金币不足，请先充值")};
        }
        return new Object[]{null, from, to, rates, channel};
    }

    private void calls() {
        my("voicecall/getthelateststatusBytoken", (r, me) -> {
            U t = null;
            if (r.n("type", 1) != 2) {
                t = st.user(r.p("to_user_token"));
                if (t == null || t == me) return fail("用户不存在");
            }
            Object[] s = callState(me, t);
            if (s[0] != null) return s[0];
            return ok(obj("from_status", s[1], "to_status", s[2], "voiceChannel", s[4], "fromthereFreeCall", 2, "tothereFreeCall", 2));
        });
        my("oneOnOneCall/getthelateststatus", (r, me) -> {
            U t = st.userById(r.n("touserid", 0));
            if (t == null || t == me) return fail("用户不存在");
            Object[] s = callState(me, t);
            if (s[0] != null) return s[0];
            return typed(obj("toStatus", s[2], "fromStatus", s[1], "rates", s[3], "voiceChannel", s[4]));
        });
        my("voicecall/getAgoraToken", (r, me) -> ok("local." + me.userid + "." + Store.hex(16)));
        alias("agoraoto/getAgoraToken", "voicecall/getAgoraToken");
        my("oneOnOneCall/updateCallStateByvoiceChannel", (r, me) -> {
            Call c = st.calls.get(r.p("voiceChannel"));
            JsonObject err = answer(c, me);
            if (err != null) return err;
            return r.json != null ? typed(c.channel) : ok(obj("aleady", 1, "thereFreeCall", 2));
        });
        my("voicecall/updateCallStateBytoken", (r, me) -> {
            Call c = st.calls.get(r.p("voiceChannel"));
            JsonObject err = answer(c, me);
            return err != null ? err : ok(obj("aleady", 1, "thereFreeCall", 2));
        });
        my("voicecall/liveCallDeduction", (r, me) -> {
            Call c = st.calls.get(r.p("voiceChannel"));
            if (c == null || !c.active()) return fail("1005", "通话已结束");
            int left = deduct(c, me);
            return left < 0 ? fail("1005", "余额不足，通话结束") : ok(obj("coin", left, "type", 0));
        });
        my("oneOnOneCall/liveCallDeduction", (r, me) -> {
            Call c = st.calls.get(r.p("voiceChannel"));
            if (c == null || !c.active()) return set(typed("-1"), "tips", "通话已结束");
            int left = deduct(c, me);
            return left < 0 ? set(typed("-1"), "tips", "余额不足，通话结束") : typed(String.valueOf(left));
        });
        my("oneOnOneCall/aftercallendsinterface", (r, me) -> {
            Call c = st.calls.get(r.p("voiceChannel"));
            if (c == null || !me.userToken.equals(c.from) && !me.userToken.equals(c.to)) return fail("通话不存在");
            end(c, r.n("type", 1));
            boolean payer = me.userToken.equals(c.from);
            U from = st.user(c.from), to = st.user(c.to);
            // own* is what this side paid (the payer) or earned
            double income = (c.coins + c.giftCoins) * (payer ? 100 : Store.PROPORTION) / 100.0;
            return typed(obj("proportion", Store.PROPORTION, "ownCallCoin", payer ? c.coins : c.coins * Store.PROPORTION / 100,
                    "ownGiftCoin", payer ? c.giftCoins : c.giftCoins * Store.PROPORTION / 100, "ownIncomeTotalCoin", income,
                    "ownIncomeCoin", income,
                    "ownIncomeTotalMoney", (int) (income / Store.COINS_PER_YUAN), "lastDeductionTime", c.deducted / 1000,
                    "type", c.type, "fromUserId", from == null ? 0 : from.userid, "toUserId", to == null ? 0 : to.userid,
                    "fromUserGender", from == null ? 0 : from.sex, "toUserGender", to == null ? 0 : to.sex,
                    "voiceChannel", c.channel, "callEndtyep", c.endType, "payingParty", from == null ? 0 : from.userid,
                    "durationThisCall", c.connected > 0 ? (int) ((c.ended - c.connected) / 1000) : 0,
                    "callRingTime", (int) (((c.connected > 0 ? c.connected : c.ended) - c.created) / 1000), "rates", c.rates,
                    "totalCallCoin", c.coins, "totalGiftCoin", c.giftCoins, "totalPriceCoin", c.coins + c.giftCoins,
                    "totalMoney", (c.coins + c.giftCoins) / Store.COINS_PER_YUAN, "isRefunded", 0, "isShow", "1",
                    "callStartTime", String.valueOf(c.connected / 1000), "callEntTime", String.valueOf(c.ended / 1000),
                    "createTime", c.created / 1000));
        });
        on("voicecall/getListofavailablemusic", r -> {
            String q = r.p("music_name").trim();
            List<JsonObject> all = new ArrayList<>(st.music);
            File[] extra = System.getProperty("backend.files") == null ? null
                    : new File(System.getProperty("backend.files")).listFiles((dir, n) -> n.toLowerCase().endsWith(".mp3"));
            if (extra != null)
                for (File f : extra)
                    all.add(obj("musicName", f.getName().replaceAll("(?i)\\.mp3$", ""), "musicAuthor", "本地", "key", f.getName()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(filter(all, m -> q.isEmpty() || s(m, "musicName").contains(q) || s(m, "musicAuthor").contains(q)), r)) {
                StringBuilder link = new StringBuilder(r.base + "files");
                for (String part : s(m, "key").split("/"))
                    link.append('/').append(URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20"));
                out.add(obj("musicName", s(m, "musicName"), "musicAuthor", s(m, "musicAuthor"), "downloadLink", link.toString()));
            }
            return ok(out);
        });
        on("voicecall/selecttruewordsbysex", r -> ok(page(filter(st.truths,
                t -> r.user == null || i(t, "sexType") == 2 || i(t, "sexType") == r.user.sex), r)));
        on("gift/selectGiftParameters", r -> {
            int type = r.n("type", 0);
            JsonArray out = new JsonArray();
            for (JsonObject g : filter(st.gifts, g -> i(g, "type") == type))
                out.add(obj("id", i(g, "id"), "giftName", s(g, "name"), "giftUnitPrice", d(g, "unitPrice"),
                        "giftUnitCoin", (int) d(g, "unitCoin"), "giftPictureAddress", s(g, "address"), "type", i(g, "type"),
                        "sort", i(g, "sort"), "isShow", 1, "createtime", i(g, "createtime"), "updatetime", i(g, "createtime")));
            return obj("status", "1001", "tips", "调用成功", "data", out);
        });
        my("gift/sendCommonGift", (r, me) -> {
            JsonObject g = find(st.gifts, "id", r.n("giftid", 0));
            U to = st.userById(r.n("touserid", 0));
            int number = r.n("number", 1);
            if (g == null) return fail("礼物不存在");
            if (to == null || to == me) return fail("对方不存在");
            if (number < 1) return fail("数量不正确");
            if (payGift(me, to, g, number) == null) return fail("1005", "金币不足");
            Call c = activeCall(me);
            if (c != null && (to.userToken.equals(c.to) || to.userToken.equals(c.from))) c.giftCoins += giftCost(g, number);
            return typed(String.valueOf(me.balanceCoin));
        });
    }

    // ---- recharge, orders, income, withdrawals, gift box ----
    private void money() {
        on("tradzs/getRechargeParameterByType", r -> obj("status", "1001", "tips", "调用成功", "data", prices(r.n("type", 0))));
        on("balloondynamic/gethometopUpParam", r -> ok(obj("balloonPricecoinList", prices(0),
                "balloonPricevipList", prices(r.user != null && r.user.sex == 1 ? 2 : 1))));
        on("trad/getrechargeparams", r -> ok(prices(0)));
        on("trad/getVIPparams", r -> ok(prices(r.user != null && r.user.sex == 1 ? 2 : 1)));
        my("tradzs/generateorders", (r, me) -> {
            int payWay = r.n("type", 0);
            JsonObject sent = r.json != null ? r.bean("yuyinPrice") : r.bean("balloonPricejson");
            JsonObject item = sent == null ? null : find(st.prices, "id", i(sent, "id"));
            if (item == null) return fail("套餐不存在");
            if (payWay != 0 && payWay != 1) return fail("不支持的支付方式");
            Store.Order o = new Store.Order();
            o.orderNo = "NO" + System.currentTimeMillis() + Store.hex(3);
            o.user = me.userToken;
            o.item = item;
            o.payWay = payWay;
            o.created = now();
            st.orders.put(o.orderNo, o);
            String orderString = "orderNo=" + o.orderNo + "&subject=" + s(item, "details") + "&total_amount="
                    + d(item, "price") + "&status=UNPAID";
            JsonObject trade = obj("orderNo", o.orderNo, "prepayid", "local" + Store.hex(8), "noncestr", Store.hex(8),
                    "timestamp", String.valueOf(o.created), "package", "Sign=WXPay", "totalFee", (int) Math.round(d(item, "price") * 100));
            if (r.json == null) return ok(payWay == 0 ? orderString : G.toJson(trade));
            JsonObject reply = obj("status", "1001", "tips", "订单已创建");
            if (payWay == 0) reply.add("data", obj("body", orderString));
            else reply.add("weChatTradeBean", trade);
            return reply;
        });
        my("user/getuserincomedetail", (r, me) -> ok(page(filter(st.earnings, e -> s(e, "toUserToken").equals(me.userToken)), r)));
        alias("trad/getprofitDetails", "user/getuserincomedetail");
        my("user/getwithdrawalRecordlog", (r, me) -> ok(page(filter(st.withdrawals, w -> s(w, "userToken").equals(me.userToken)), r)));
        alias("trad/getTiXianList", "user/getwithdrawalRecordlog");
        my("user/requestwithdrawal", (r, me) -> {
            JsonObject b = r.bean("balloonUserTixianDetail");
            double money = b == null ? 0 : d(b, "money");
            if (me.idcard.isEmpty()) return fail("请先完成实名认证");
            if (money < MIN_WITHDRAW) return fail("最低提现" + MIN_WITHDRAW + "元");
            if (money > me.money + 1e-9) return fail("可提现金额不足");
            if (s(b, "alipayAccount").trim().isEmpty()) return fail("请填写支付宝账号");
            me.money -= money;
            JsonObject w = make(Store.DRAW, "id", st.nextId(), "createtime", now(), "userToken", me.userToken,
                    "nickname", me.nickname, "money", String.valueOf(money), "poundage", "0",
                    "realityMoney", String.valueOf(money), "name", me.realName, "alipayAccount", s(b, "alipayAccount"), "status", 0);
            st.withdrawals.add(0, w);
            return ok(w);
        });
        my("user/getusergiftdetail", (r, me) -> ok(page(filter(st.giftRecords,
                g -> s(g, "toUserToken").equals(me.userToken) || s(g, "fromUserToken").equals(me.userToken)), r)));
        my("user/getuseravailablegift", (r, me) -> {
            if (r.n("type", 0) == 1)
                return ok(List.of(make(Store.GIFTBOX, "id", me.userid, "isShow", 1, "name", "气球", "number", me.balloons,
                        "type", 1, "unitPrice", 1.0, "totalPrice", (double) me.balloons, "userToken", me.userToken,
                        "updatetime", now())));
            return ok(page(giftBox(me), r));
        });
        on("bangdan/userChatListfenye", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(st.giftRecords, r)) out.add(g);
            JsonObject reply = ok(out);
            if (r.n("pageNum", 1) <= 1) {
                HashSet<String> receivers = new HashSet<>();
                for (JsonObject g : st.giftRecords) receivers.add(s(g, "toUserToken"));
                reply.addProperty("tips", G.toJson(obj("giftCount", st.giftRecords.size(), "userCount", receivers.size())));
            }
            return reply;
        });
        on("bangdan/getGiftList", r -> ok(filter(st.gifts, g -> i(g, "type") == 0)));
        on("voiceHousenew/getHouseGiftList", r -> ok(((JsonObject) call("gift/selectGiftParameters", r)).get("data")));
    }

    // ---- uploads, pages, rooms, versions, misc ----
    private void other() {
        on("auth/simpleupload", r -> {
            String token = Store.hex(16);
            st.uploadTokens.put(token, new String[]{r.user == null ? "" : r.user.userToken,
                    String.valueOf(System.currentTimeMillis() + 3_600_000)});
            return ok(token);
        });
        my("auth/deleteQiNiu", (r, me) -> st.files.remove(r.p("key")) == null ? fail("文件不存在") : ok(null));
        on("activity/selectIpById", r -> {
            String key = "pages/" + r.p("id") + "-" + r.p("type") + ".html";
            return st.files.containsKey(key) ? ok(obj("ip", r.base + "files/" + key)) : fail("页面不存在");
        });
        on("hshare/gethomeadvertsing", r -> ok(st.banners));
        alias("hshare/getfoundadvertsing", "hshare/gethomeadvertsing");
        on("newcommunity/getHouseLabel", r -> ok(st.labels));
        on("newcommunity/selectMeetFriendsList", r -> {
            for (JsonObject room : st.rooms)
                room.addProperty("onlinenumber", st.roomUsers.getOrDefault(s(room, "house_id"), Collections.emptySet()).size());
            return ok(page(st.rooms, r));
        });
        my("newcommunity/updateHouseNameAndNotice", (r, me) -> {
            JsonObject room = find(st.rooms, "house_id", r.p("house_id"));
            if (room == null) return fail("房间不存在");
            if (i(room, "create_userid") != me.userid) return fail("只有房主可以修改");
            if (r.p("house_name").trim().isEmpty()) return fail("房间名不能为空");
            set(room, "house_name", r.p("house_name").trim(), "house_notice", r.p("house_notice"), "updateTime", now());
            return ok(room);
        });
        my("voiceHousenew/updateLivewheetByHouseid", (r, me) -> {
            JsonArray seats;
            try { seats = JsonParser.parseString(r.p("param")).getAsJsonArray(); }
            catch (RuntimeException e) { return fail("参数错误"); }
            String house = "";
            for (JsonElement e : seats) if (house.isEmpty() && e.isJsonObject()) house = s(e.getAsJsonObject(), "house_id");
            JsonObject room = find(st.rooms, "house_id", house);
            if (room == null) return fail("房间不存在");
            if (i(room, "create_userid") != me.userid && !st.roomUsers.get(house).contains(me.userid)) return fail("不在房间内");
            st.seats.put(house, seats);
            return obj("status", "1001", "tips", "调用成功");
        });
        my("voiceHousenew/userJoinHouseSuccessNotice", (r, me) -> {
            JsonObject b = r.bean("param");
            JsonObject room = b == null ? null : find(st.rooms, "house_id", s(b, "house_id"));
            if (room == null) return fail("房间不存在");
            if (i(b, "type") == 1 || i(b, "is_leave") == 1) {
                st.roomUsers.get(s(b, "house_id")).remove(me.userid);
                for (JsonElement e : st.seats.getOrDefault(s(b, "house_id"), new JsonArray()))   // a leaver leaves his seat
                    if (i(e.getAsJsonObject(), "userId") == me.userid) set(e.getAsJsonObject(), "userId", 0, "nikeName", "", "photoAddress", "");
            } else st.roomUsers.get(s(b, "house_id")).add(me.userid);
            room.addProperty("onlinenumber", st.roomUsers.get(s(b, "house_id")).size());
            return ok(null);
        });
        on("newcommunity/createHouseInterfaceinitializenew", r -> ok(obj("firstLabelModelList", st.labels,
                "toneLabelModelList", st.tones, "featureLabelModelList", st.features)));
        my("newcommunity/createhvoicelivingousenew", (r, me) -> {
            JsonObject tag = find(st.labels, "id", r.n("house_contenttype", 0)), tone = find(st.tones, "id", r.n("tone_id", 0)),
                    feature = find(st.features, "id", r.n("feature_id", 0));
            if (r.p("house_name").trim().isEmpty()) return fail("请输入房间名称");
            if (tag == null && (tone == null || feature == null)) return fail("请选择房间标签");
            String house = "h" + st.nextId();
            JsonObject room = make(Store.ROOM, "id", st.nextId(), "create_userid", me.userid, "house_id", house,
                    "house_name", r.p("house_name").trim(), "photo_address", me.firstPhoto, "nickname", me.nickname,
                    "house_type", tag == null ? 1 : 2, "createTime", now(), "updateTime", now(), "call_duration", me.callDuration);
            if (tag != null) set(room, "tag_name", s(tag, "tag_name"), "house_contenttype", i(tag, "id"));
            else set(room, "tone_id", i(tone, "id"), "tone_name", s(tone, "tag_name"), "feature_id", i(feature, "id"),
                    "feature_name", s(feature, "tag_name"));
            st.rooms.add(0, room);
            st.roomUsers.put(house, new HashSet<>());
            return ok(room);
        });
        my("newcommunity/manJoinBeforeYuYinRoom", (r, me) -> {
            JsonObject room = find(st.rooms, "house_id", r.p("house_id"));
            String password = st.roomPasswords.get(r.p("house_id"));
            if (room == null) return fail("房间不存在");
            if (password != null && i(room, "create_userid") != me.userid && !password.equals(r.p("password")))
                return fail("1006", r.p("password").isEmpty() ? "该房间已上锁，请输入密码" : "密码错误");
            return ok(null);
        });
        on("voiceHousenew/selecthouseInfo", r -> {
            JsonObject room = find(st.rooms, "house_id", r.p("house_id"));
            if (room == null) return fail("房间不存在");
            return ok(obj("house_notice", s(room, "house_notice"), "onlinenumber", st.roomUsers.get(r.p("house_id")).size(),
                    "livingCtbtHouseModelList", new JsonArray(), "seats", st.seats.getOrDefault(r.p("house_id"), new JsonArray())));
        });
        my("voiceHousenew/sendhouselivingGiftnew", (r, me) -> {
            JsonObject room = find(st.rooms, "house_id", r.p("house_id")), g = find(st.gifts, "id", r.n("giftid", 0));
            int number = r.n("number", 1);
            if (room == null || g == null) return fail("礼物不存在");
            U to = st.userById(i(room, "create_userid"));
            if (to == null || to == me) return fail("不能给自己送礼物");
            if (number < 1) return fail("数量不正确");
            if (payGift(me, to, g, number) == null) return fail("1005", "金币不足");
            return ok(obj("giftAddress", s(g, "address"), "giftId", i(g, "id"), "giftNum", number, "userId", me.userid,
                    "userName", me.nickname, "userPhoto", me.firstPhoto,
                    "toUsers", List.of(obj("userId", to.userid, "nikeName", to.nickname, "photo", to.firstPhoto))));
        });
        on("version/info", r -> {
            int current = r.n("versionCode", 0);
            return ok(obj("download_link", r.base + "files/app/latest.apk", "version_desc", "修复已知问题",
                    "update_flag", current < st.version ? 1 : 2, "version_code", st.version));
        });
        my("version/getQrCodeDownload", (r, me) -> {
            JsonArray skills = new JsonArray();
            for (JsonObject t : filter(st.texts, t -> i(t, "type") == 22)) skills.add(obj("id", i(t, "id"), "skills_name", s(t, "textTitle")));
            return set(ok("邀请好友注册，邀请码 " + me.userid), "tips", G.toJson(skills));
        });
        my("dynamic/saveVoiceApproveInfo", (r, me) -> {
            JsonObject b = r.bean("voiceAppLogModel");
            if (b == null || s(b, "voicename").isEmpty()) return fail("请先录制语音");
            JsonObject rec = obj("id", st.nextId(), "mobile", me.mobile, "voicename", s(b, "voicename"),
                    "voice_id", i(b, "voice_id"), "issuccessful", 0, "reason", "", "createtime", now());
            st.voiceApprovals.add(rec);
            return ok(rec);
        });
        my("user/updateAnswer", (r, me) -> {
            me.state = r.n("state", 0) == 2 ? 2 : 0;   // 2: do not disturb
            return ok(null);
        });
        my("user/insertidea", (r, me) -> {
            if (r.p.isEmpty()) return fail("内容不能为空");
            st.feedback.add(obj("id", st.nextId(), "fromUserToken", me.userToken, "fields", r.p, "createtime", now()));
            return ok(null);
        });
    }

    private static int giftCost(JsonObject g, int number) {
        return (int) Math.round(d(g, "unitCoin") * number);
    }

    /** Pays number of gift g from me to to: the coins leave me and the receiver's records gain it; null when me is short. */
    private JsonObject payGift(U me, U to, JsonObject g, int number) {
        int cost = giftCost(g, number);
        if (me.balanceCoin < cost) return null;
        me.balanceCoin -= cost;
        JsonObject rec = st.giftRecord(me, to, s(g, "name"), s(g, "address"), number, d(g, "unitPrice"), 0);
        st.earn(me, to, 0, s(g, "name"), number, cost, 0);
        return rec;
    }
}
