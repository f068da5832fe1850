// Stand-in replacement for the Renviren app's backend, written from the app's own callers.
// This file: users and accounts: SMS code and login (ApiService2 sendMessage, login, user/login),
// token -> user, profiles and uploads of avatar/background, nickname check, tags, cities, follows
// and fans, recommended users, blocks (with the crossed comment/tag wirings), reports, sign-in,
// behaviour points, addresses.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static stubs.server.Store.i;
import static stubs.server.Store.l;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Views.now;

final class UserApi {
    private UserApi() {
    }

    static void register(StubServer srv) {
        Store db = srv.db;
        Views v = srv.v;

        // ---- SMS and login (port 7045 paths; served on both ports) ----
        srv.write("sendMessage", q -> {
            String phone = q.any("phone", "userName", "tel");
            if (phone == null || !phone.trim().matches("\\+?\\d{5,15}")) throw Req.fail("请输入正确的手机号");
            String code = srv.newSmsCode(phone);
            db.removeWhere("smsCodes", "phone", phone.trim());
            db.t("smsCodes").add(obj("phone", phone.trim(), "code", code, "sendType", q.s("sendType", "login"), "createTime", now()));
            return null;
        });
        srv.write("login", q -> {
            JsonObject[] out = login(srv, q);
            JsonObject u = out[0];
            return obj("token", s(out[1], "token"), "userId", l(u, "id"), "loginTypeSign", s(out[1], "loginSign"),
                    "yjcyIsNew", i(u, "isNew"));
        });
        srv.write("user/login", q -> {
            JsonObject u;
            String token;
            try {
                if (q.any("code", "pwd", "password", "openId", "unionId") == null && q.tokenUser() != null) {
                    u = q.tokenUser();
                    token = q.token();
                } else {
                    JsonObject[] out = login(srv, q);
                    u = out[0];
                    token = s(out[1], "token");
                }
            } catch (Req.Fail f) {
                return new Req.Raw(obj("status", f.status, "message", f.getMessage()));
            }
            return new Req.Raw(obj("status", 1, "message", "成功", "token", token, "user", v.user(u), "yjcyIsNew", i(u, "isNew")));
        });
        srv.read("user/getUserByToken", q -> {
            String token = q.s("token", q.token());
            JsonObject sess = token == null ? null : db.first("sessions", "token", token);
            JsonObject u = sess == null ? null : db.byId("users", l(sess, "userId"));
            if (u == null) throw new Req.Fail(7, "token无效");
            return v.user(u);
        });

        // ---- profiles ----
        srv.read("user/getUserInfo", q -> v.user(need(db, q.subject("userId"))));
        srv.read("user/getUserInfoNew", q -> {
            JsonObject u = need(db, q.subject("userId"));
            long id = l(u, "id");
            long viewer = q.viewer("currentUserId");
            int posts = 0;
            for (JsonObject p : db.where("posts", "userId", id)) if (v.visible(p, viewer)) posts++;
            return obj("followFlag", v.follows(viewer, id) ? 1 : 0, "postingsCount", posts,
                    "sourceMaterialCount", db.count("materials", "ownerId", id), "userBaseInfo", v.userBase(u, viewer),
                    "userVisualize", s(u, "visualize", ""));
        });
        srv.read("user/getUserInfoAndIsFollow", q -> {
            JsonObject u = need(db, q.subject("userId"));
            boolean f = v.follows(q.viewer("currentUserId"), l(u, "id"));
            return obj("id", l(u, "id"), "nickname", s(u, "nickname", ""), "portraitUrl", s(u, "portraitUrl", ""),
                    "followFlag", f ? 1 : 0, "isFollow", f);
        });
        srv.read("postings/getUserInfoByPostingId", q -> {
            JsonObject p = db.byId("posts", q.l("postingId", 0));
            if (p == null) throw Req.fail("帖子不存在");
            JsonObject u = need(db, l(p, "userId"));
            return obj("id", l(u, "id"), "nickname", s(u, "nickname", ""), "portraitUrl", s(u, "portraitUrl", ""));
        });
        srv.write("user/updateUserInfo", q -> {
            JsonObject u = q.me();
            String nick = q.any("nickName", "nickname");
            if (nick != null) {
                checkNickname(db, nick, l(u, "id"));
                u.addProperty("nickname", nick.trim());
            }
            copy(q, u, "birthday", "birthday");
            copy(q, u, "occupation", "constellation");
            copy(q, u, "constellation", "constellation");
            copy(q, u, "province", "province");
            copy(q, u, "city", "city");
            copy(q, u, "autograph", "autograph");
            if (q.has("gender")) u.addProperty("gender", q.i("gender", 0));
            Req.Upload portrait = q.file("portraitFile");
            if (portrait != null) u.addProperty("portraitUrl", srv.saveUpload(portrait));
            Req.Upload card = q.file("bgCardFile");
            if (card != null) u.addProperty("bgCardUrl", srv.saveUpload(card));
            if (q.has("portraitUrl")) u.addProperty("portraitUrl", StubServer.local(q.s("portraitUrl")));
            if (q.has("bgCardUrl")) u.addProperty("bgCardUrl", StubServer.local(q.s("bgCardUrl")));
            u.addProperty("updateTime", now());
            return v.user(u);
        });
        srv.read("user/selectUserNickName", q -> {
            String nick = q.any("nickName", "nickname");
            if (nick == null) throw Req.fail("昵称不能为空");
            long self = q.viewer();
            boolean taken = false;
            for (JsonObject u : db.t("users")) {
                if (l(u, "id") != self && nick.trim().equals(s(u, "nickname"))) taken = true;
            }
            return obj("nickname_repeat_flag", taken ? 1 : 0);
        });
        srv.write("user/loginCommitUserInfo", q -> {
            JsonObject u = q.me();
            String nick = q.any("nickName", "nickname");
            if (nick != null) {
                checkNickname(db, nick, l(u, "id"));
                u.addProperty("nickname", nick.trim());
            }
            if (q.has("gender")) u.addProperty("gender", q.i("gender", 0));
            copy(q, u, "birthday", "birthday");
            copy(q, u, "city", "city");
            copy(q, u, "province", "province");
            copy(q, u, "visualize", "visualize");
            copy(q, u, "hobby", "hobbies");
            copy(q, u, "hobbies", "hobbies");
            u.addProperty("isNew", 0);
            u.addProperty("updateTime", now());
            return v.user(u);
        });
        srv.read("user/getHobbiesList", q -> db.cfgArray("hobbies"));
        srv.read("user/getVisualizeList", q -> db.cfgArray("visualize"));
        srv.read("user/getUserTags", q -> db.cfgArray("userTags"));
        srv.write("user/userGetTags", q -> saveTags(q, v));
        srv.read("getPosition", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.t("cities")) {
                out.add(obj("id", l(c, "id"), "code", s(c, "code", ""), "name", s(c, "name", ""),
                        "parentCode", s(c, "parentCode", ""), "type", i(c, "type")));
            }
            return out;
        });

        // ---- follows ----
        srv.read("user/getUserFollowAndFollowedAndLikeNum", q -> {
            long id = q.tokenUser() != null ? q.meId() : q.viewer("userId");
            if (id <= 0) q.me();
            return obj("followUserCount", v.followingCount(id), "userFollowCount", v.fansCount(id), "getLikesCount", v.likesReceived(id));
        });
        srv.write("user/userFollowOpera", q -> {
            long me = q.meId();
            long target = q.l("authorUserId", q.l("targetUserId", 0));
            if (db.byId("users", target) == null) throw Req.fail("用户不存在");
            if (target == me) throw Req.fail("不能关注自己");
            boolean follow = q.i("type", 1) == 1;
            db.removeWhere("follows", "userId", me, "targetId", target);
            if (follow) db.t("follows").add(obj("userId", me, "targetId", target, "createTime", now()));
            return follow ? 1 : 0;
        });
        srv.read("user/getUserFollow", q -> {
            long owner = q.subject("userId");
            boolean fans = q.i("type", 1) == 2;
            List<JsonObject> rows = Views.newestFirst(db.where("follows", fans ? "targetId" : "userId", owner));
            JsonArray list = new JsonArray();
            for (JsonObject f : Views.page(rows, q, 20)) {
                long other = l(f, fans ? "userId" : "targetId");
                JsonObject u = db.byId("users", other);
                if (u == null) continue;
                boolean mutual = fans ? v.follows(owner, other) : v.follows(other, owner);
                list.add(obj("userId", l(f, "userId"), "authorUserId", l(f, "targetId"), "nickName", s(u, "nickname", ""),
                        "portraitUrl", s(u, "portraitUrl", ""), "gender", i(u, "gender"), "age", Views.age(u),
                        "type", mutual ? 2 : 1));
            }
            return obj("count", rows.size(), "followList", list);
        });
        srv.read("user/getRecommendUser", q -> {
            long viewer = q.viewer("userId");
            List<JsonObject> users = db.filter("users", u -> l(u, "id") != viewer && !v.follows(viewer, l(u, "id"))
                    && !v.blocked(viewer, l(u, "id")) && i(u, "accountStatus") != 2);
            users.sort(Comparator.comparingInt((JsonObject u) -> -v.fansCount(l(u, "id"))).thenComparingLong(u -> l(u, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject u : Views.page(users, 1, q.pageSize(10))) {
                out.add(obj("id", l(u, "id"), "nickname", s(u, "nickname", ""), "portraitUrl", s(u, "portraitUrl", ""),
                        "gender", i(u, "gender"), "tagList", v.tagList(u)));
            }
            return out;
        });

        // ---- blocks, reports ----
        srv.write("user/addBlackList", q -> {
            // Crossed wiring in the app (notes §2.12): the tag save also lands here.
            if (q.has("tags")) return saveTags(q, v);
            long me = q.meId();
            long target = q.l("userIdInBlack", 0);
            if (db.byId("users", target) == null) throw Req.fail("用户不存在");
            if (target == me) throw Req.fail("不能拉黑自己");
            if (!db.has("blocks", "userId", me, "targetId", target)) {
                db.t("blocks").add(obj("userId", me, "targetId", target, "createTime", now()));
            }
            db.removeWhere("follows", "userId", me, "targetId", target);
            return null;
        });
        srv.read("user/getTipoffOption", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : db.where("reasons", "type", q.i("type", 1))) out.add(obj("id", l(r, "id"), "name", s(r, "name", "")));
            return out;
        });
        srv.write("user/tipoffUser", q -> {
            long me = q.meId();
            long reason = q.l("tipoffId", 0);
            if (reason <= 0 && !q.has("tipoffContent")) throw Req.fail("请选择举报原因");
            if (reason > 0 && db.byId("reasons", reason) == null) throw Req.fail("举报原因不存在");
            JsonObject r = db.add("reports", obj("userId", me, "type", q.i("type", 1), "targetUserId", q.l("userIdTiioff", 0),
                    "postingId", q.l("postingId", 0), "tipoffId", reason, "content", q.s("tipoffContent", ""), "createTime", now()));
            return obj("id", l(r, "id"));
        });

        // ---- welfare ----
        srv.write("user/sign", q -> {
            JsonObject u = q.me();
            String today = day(now());
            String yesterday = day(now() - 86_400_000L);
            if (today.equals(s(u, "lastSignDay"))) throw Req.fail("今日已签到");
            int streak = yesterday.equals(s(u, "lastSignDay")) ? i(u, "signDays") + 1 : 1;
            int coins = Math.min(7, streak) * 10;
            u.addProperty("signDays", streak);
            u.addProperty("lastSignDay", today);
            u.addProperty("goldCoin", l(u, "goldCoin") + coins);
            u.addProperty("integral", l(u, "integral") + 5);
            return obj("continuitySign", streak, "describe", "已连续签到" + streak + "天，获得" + coins + "金币",
                    "goldCoin", l(u, "goldCoin"), "integral", l(u, "integral"));
        });
        srv.write("user/userBehavior", q -> {
            JsonObject u = q.tokenUser();
            if (u == null) u = db.byId("users", q.l("userId", 0));
            if (u == null) throw new Req.Fail(7, "登录已失效，请重新登录");
            int type = q.i("type", 0);
            int points = type == 2 ? 5 : type == 3 ? 10 : type == 7 ? 0 : 1;
            u.addProperty("integral", l(u, "integral") + points);
            db.t("events").add(obj("userId", l(u, "id"), "type", type, "bargainId", q.l("bargainId", 0), "points", points, "createTime", now()));
            return obj("integral", l(u, "integral"), "points", points);
        });
        srv.write("user/userClickFocus", q -> {
            db.t("events").add(obj("userId", q.viewer("userId"), "type", "clickFocus", "createTime", now()));
            return null;
        });

        // ---- addresses ----
        srv.write("user/orderUserCommunication", q -> {
            long me = q.meId();
            int type = q.i("type", 3);
            if (type == 1 || type == 2) {
                String name = q.s("name");
                String tel = q.s("tel");
                String address = q.s("address");
                JsonObject a = type == 2 ? db.first("addresses", "id", q.l("id", 0), "userId", me) : new JsonObject();
                if (a == null) throw Req.fail("地址不存在");
                if (type == 1 && (name == null || tel == null || address == null)) throw Req.fail("请填写完整的收货信息");
                if (name != null) a.addProperty("name", name);
                if (tel != null) a.addProperty("tel", tel);
                if (address != null) a.addProperty("address", address);
                if (type == 1) {
                    a.addProperty("userId", me);
                    a.addProperty("createTime", now());
                    db.add("addresses", a);
                }
            } else if (type == 4) {
                if (db.removeWhere("addresses", "id", q.l("id", 0), "userId", me) == 0) throw Req.fail("地址不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : Views.newestFirst(db.where("addresses", "userId", me))) {
                list.add(obj("id", l(a, "id"), "name", s(a, "name", ""), "tel", s(a, "tel", ""), "address", s(a, "address", "")));
            }
            return obj("userCommunications", list);
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject need(Store db, long id) {
        JsonObject u = id > 0 ? db.byId("users", id) : null;
        if (u == null) throw Req.fail("用户不存在");
        return u;
    }

    private static void copy(Req q, JsonObject u, String param, String field) {
        if (q.p.containsKey(param) && !"null".equals(q.p.get(param))) u.addProperty(field, q.p.get(param));
    }

    private static void checkNickname(Store db, String nick, long self) {
        String n = nick.trim();
        if (n.isEmpty()) throw Req.fail("昵称不能为空");
        if (n.length() > 20) throw Req.fail("昵称不能超过20个字");
        for (JsonObject u : db.t("users")) {
            if (l(u, "id") != self && n.equals(s(u, "nickname"))) throw Req.fail("昵称已被占用");
        }
    }

    private static Object saveTags(Req q, Views v) {
        JsonObject u = q.me();
        List<Long> ids = new ArrayList<>();
        for (long id : q.ids("tags")) if (v.tagName(id) != null && !ids.contains(id)) ids.add(id);
        u.add("tags", Store.json(ids));
        u.addProperty("updateTime", now());
        return v.tagList(u);
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(t));
    }

    /** Checks the credentials of login / user/login; returns {user, session}. */
    static JsonObject[] login(StubServer srv, Req q) {
        Store db = srv.db;
        String sign = q.s("loginSign");
        if (sign == null) {
            // The twin view models send loginType/operaType instead of loginSign.
            sign = q.has("code") ? "M" : q.any("pwd", "password") != null ? "U" : q.any("openId", "unionId") != null ? "W" : null;
        }
        if (sign == null) throw Req.fail("缺少登录参数");
        JsonObject u;
        switch (sign.toUpperCase(Locale.ROOT)) {
            case "M": {
                String phone = q.any("userName", "phone", "tel");
                String code = q.s("code");
                if (phone == null || code == null) throw Req.fail("请输入手机号和验证码");
                phone = phone.trim();
                JsonObject sms = db.first("smsCodes", "phone", phone);
                if (sms == null || !code.trim().equals(s(sms, "code"))) throw Req.fail("验证码错误");
                if (now() - l(sms, "createTime") > 10 * 60_000L) throw Req.fail("验证码已过期");
                db.remove("smsCodes", sms);
                u = db.first("users", "tel", phone);
                if (u == null) u = newUser(db, phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)), 2);
                break;
            }
            case "U": {
                String name = q.any("userName", "account", "phone");
                String pwd = q.any("pwd", "password");
                if (name == null || pwd == null) throw Req.fail("请输入账号和密码");
                u = db.first("users", "account", name.trim());
                if (u == null) u = db.first("users", "tel", name.trim());
                // LoginYFragment sends the password's MD5 (lower-case hex); the seed keeps it plain.
                if (u == null || s(u, "pwd") == null || !(s(u, "pwd").equals(pwd) || md5(s(u, "pwd")).equalsIgnoreCase(pwd))) throw Req.fail("账号或密码错误");
                break;
            }
            case "W": {
                String union = q.s("unionId");
                String open = q.s("openId");
                if (union == null && open == null) throw Req.fail("微信授权失败");
                u = union != null ? db.first("users", "unionId", union) : null;
                if (u == null && open != null) u = db.first("users", "openId", open);
                if (u == null) {
                    String key = (union != null ? union : open).replaceAll("\\W", "");
                    u = newUser(db, null, "微信用户" + key.substring(Math.max(0, key.length() - 4)), 3);
                    if (union != null) u.addProperty("unionId", union);
                    if (open != null) u.addProperty("openId", open);
                }
                break;
            }
            default:
                throw Req.fail("不支持的登录方式");
        }
        if (i(u, "accountStatus") == 2) throw Req.fail("账号已被封禁");
        u.addProperty("lastLoginTime", now());
        JsonObject sess = obj("token", UUID.randomUUID().toString().replace("-", ""), "userId", l(u, "id"),
                "loginSign", sign.toUpperCase(Locale.ROOT), "createTime", now());
        db.t("sessions").add(sess);
        return new JsonObject[]{u, sess};
    }

    private static JsonObject newUser(Store db, String phone, String nickname, int loginType) {
        String nick = nickname;
        for (int n = 2; db.has("users", "nickname", nick); n++) nick = nickname + n;
        JsonObject u = obj("tel", phone == null ? "" : phone, "account", phone == null ? "" : phone, "nickname", nick,
                "portraitUrl", "", "bgCardUrl", "", "gender", 1, "birthday", "", "province", "", "city", "",
                "constellation", "", "autograph", "", "tags", new JsonArray(), "visualize", "", "isNew", 1,
                "accountStatus", 1, "loginType", loginType, "creatTime", now(), "updateTime", now(),
                "integral", 0, "goldCoin", 0);
        return db.add("users", u);
    }
}
