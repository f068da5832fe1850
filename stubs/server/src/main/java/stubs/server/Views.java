// Stand-in replacement for the Renviren app's backend, written from the app's own callers.
// This file: the shapes the app's Gson beans read (com.xy51.libcommon.bean.*, .pkg.*), computed
// from the store for a given viewer: users (AppUser, UserBaseInfo), posts (PostingBean,
// PostResBean), circles (CircleInfo/TopicBean), comments (CommentBean), books, works, materials,
// pictures, banners (every WheelBean key variant), videos, albums. Counts come from relations.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubs.server.Store.b;
import static stubs.server.Store.i;
import static stubs.server.Store.l;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

final class Views {
    final Store db;

    Views(Store db) {
        this.db = db;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static <T> List<T> page(List<T> all, Req q, int defSize) {
        return page(all, q.pageNum(), q.pageSize(defSize));
    }

    static JsonArray map(List<JsonObject> rows, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(f.apply(o));
        return a;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "createTime")).thenComparingLong(o -> l(o, "id")).reversed());
        return out;
    }

    static boolean contains(String hay, String needle) {
        return hay != null && needle != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- users

    JsonObject userRow(long id) {
        return db.byId("users", id);
    }

    static int age(JsonObject u) {
        if (u.has("age") && l(u, "age") > 0) return i(u, "age");
        long born = birthMillis(u);
        if (born == 0) return 0;
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(born);
        Calendar n = Calendar.getInstance();
        int a = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) a--;
        return Math.max(0, a);
    }

    static long birthMillis(JsonObject u) {
        String s = s(u, "birthday");
        if (s == null || s.isEmpty()) return 0;
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    JsonArray tagList(JsonObject u) {
        JsonArray out = new JsonArray();
        for (long id : Store.ids(u, "tags")) {
            String name = tagName(id);
            if (name != null) out.add(obj("id", id, "name", name));
        }
        return out;
    }

    String tagName(long id) {
        for (JsonElement g : db.cfgArray("userTags")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("itemTags")) {
                if (l(t.getAsJsonObject(), "id") == id) return s(t.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** AppUser (birthday as a millis string: PersonalInformationFragment.bindUser formats digits only). */
    JsonObject user(JsonObject u) {
        if (u == null) return null;
        long id = l(u, "id");
        String nick = s(u, "nickname", "");
        return obj("id", id, "userId", String.valueOf(id), "account", s(u, "account", s(u, "tel", "")),
                "accountStatus", i(u, "accountStatus"), "age", age(u), "autograph", s(u, "autograph", ""),
                "bgCardUrl", s(u, "bgCardUrl", ""), "birthday", birthMillis(u) > 0 ? String.valueOf(birthMillis(u)) : "", "city", s(u, "city", ""),
                "province", s(u, "province", ""), "constellation", s(u, "constellation", ""),
                "creatTime", l(u, "creatTime"), "updateTime", l(u, "updateTime"), "lastLoginTime", l(u, "lastLoginTime"),
                "gender", i(u, "gender"), "loginType", i(u, "loginType"), "name", nick, "nickname", nick,
                "portraitUrl", s(u, "portraitUrl", ""), "tel", s(u, "tel", ""), "tagList", tagList(u));
    }

    /** PostingUserInfo: AppUser with the times as numbers. */
    JsonObject postUser(JsonObject u) {
        JsonObject o = user(u);
        if (o != null) o.addProperty("birthday", birthMillis(u));
        return o;
    }

    boolean follows(long from, long to) {
        return from > 0 && to > 0 && db.has("follows", "userId", from, "targetId", to);
    }

    int followingCount(long uid) {
        return db.count("follows", "userId", uid);
    }

    int fansCount(long uid) {
        return db.count("follows", "targetId", uid);
    }

    int likesReceived(long uid) {
        int n = 0;
        for (JsonObject like : db.t("likes")) {
            String kind = s(like, "kind", "");
            String table = kind.equals("post") ? "posts" : kind.equals("comment") ? "comments" : kind.equals("work") ? "works" : null;
            if (table == null) continue;
            JsonObject target = db.byId(table, l(like, "targetId"));
            if (target != null && l(target, "userId") == uid) n++;
        }
        return n;
    }

    /** UserInfoData.UserBaseInfo: AppUser plus follow state and counters. */
    JsonObject userBase(JsonObject u, long viewer) {
        JsonObject o = user(u);
        long id = l(u, "id");
        o.addProperty("followFlag", follows(viewer, id) ? 1 : 0);
        o.addProperty("followUserCount", followingCount(id));
        o.addProperty("userFollowCount", fansCount(id));
        o.addProperty("getLikesCount", likesReceived(id));
        return o;
    }

    boolean blocked(long viewer, long author) {
        return viewer > 0 && db.has("blocks", "userId", viewer, "targetId", author);
    }

    // ---------------------------------------------------------------- posts

    boolean liked(String kind, long target, long viewer) {
        return viewer > 0 && db.has("likes", "kind", kind, "targetId", target, "userId", viewer);
    }

    int likes(String kind, long target) {
        return db.count("likes", "kind", kind, "targetId", target);
    }

    /** Posts anyone may see (plus the viewer's own), newest first, blocked authors left out. */
    List<JsonObject> visiblePosts(long viewer) {
        return newestFirst(db.filter("posts", p -> visible(p, viewer)));
    }

    boolean visible(JsonObject p, long viewer) {
        long author = l(p, "userId");
        if (author == viewer && viewer > 0) return true;
        if (blocked(viewer, author)) return false;
        return i(p, "auditStatus") == 1 && (!p.has("publicFlag") || i(p, "publicFlag") != 0);
    }

    List<JsonObject> postRes(long postId) {
        List<JsonObject> r = db.where("postRes", "postingsId", postId);
        r.sort(Comparator.comparingLong(o -> l(o, "id")));
        return r;
    }

    JsonObject res(JsonObject r) {
        return obj("id", l(r, "id"), "postingsId", l(r, "postingsId"), "originalGraphPath", s(r, "originalGraphPath", ""),
                "narrowGraphPath", s(r, "narrowGraphPath", s(r, "originalGraphPath", "")),
                "originalWidth", i(r, "originalWidth"), "originalHeight", i(r, "originalHeight"),
                "narrowWidth", i(r, "narrowWidth") > 0 ? i(r, "narrowWidth") : i(r, "originalWidth"),
                "narrowHeight", i(r, "narrowHeight") > 0 ? i(r, "narrowHeight") : i(r, "originalHeight"),
                "fileId", s(r, "fileId", ""), "exhibitionType", i(r, "exhibitionType"),
                "createTime", l(r, "createTime"), "updateTime", l(r, "updateTime"));
    }

    int commentCount(int type, long resourceId) {
        int n = 0;
        for (JsonObject c : db.t("comments")) {
            JsonObject root = rootOf(c);
            if (root != null && i(root, "type") == type && l(root, "resourceId") == resourceId) n++;
        }
        return n;
    }

    JsonObject rootOf(JsonObject c) {
        JsonObject cur = c;
        for (int guard = 0; cur != null && l(cur, "parentCommentId") > 0 && guard < 20; guard++) {
            cur = db.byId("comments", l(cur, "parentCommentId"));
        }
        return cur;
    }

    /** PostingBean. */
    JsonObject post(JsonObject p, long viewer) {
        long id = l(p, "id");
        long author = l(p, "userId");
        JsonObject u = userRow(author);
        JsonObject o = obj("id", id, "userId", author, "type", i(p, "type"), "title", s(p, "title", ""),
                "textContent", s(p, "textContent", ""), "publicFlag", p.has("publicFlag") ? i(p, "publicFlag") : 1,
                "auditStatus", i(p, "auditStatus"), "plateId", i(p, "plateId"), "originalReprint", i(p, "originalReprint"),
                "transmittedNum", i(p, "transmittedNum"), "browseCount", i(p, "browseCount"), "color", s(p, "color", ""),
                "createTime", l(p, "createTime"), "updateTime", l(p, "updateTime"),
                "nickName", s(u, "nickname", ""), "portraitUrl", s(u, "portraitUrl", ""), "gender", i(u, "gender"),
                "age", u == null ? 0 : age(u), "tagList", u == null ? new JsonArray() : tagList(u));
        List<JsonObject> res = postRes(id);
        if (!res.isEmpty()) {
            // a post without pictures has no list: PostingBean.getItemType counts a null list as one picture, an empty one as no type
            o.add("list", map(res, this::res));
            JsonObject first = res(res.get(0));
            o.addProperty("narrowGraphPath", s(first, "narrowGraphPath"));
            o.addProperty("narrowWidth", i(first, "narrowWidth"));
            o.addProperty("narrowHeight", i(first, "narrowHeight"));
        }
        List<JsonObject> likeRows = newestFirst(db.where("likes", "kind", "post", "targetId", id));
        o.addProperty("likeNum", likeRows.size());
        o.addProperty("likeFlag", liked("post", id, viewer) ? 1 : 0);
        JsonObject mine = viewer > 0 ? db.first("likes", "kind", "post", "targetId", id, "userId", viewer) : null;
        o.addProperty("likeTime", mine == null ? 0 : l(mine, "createTime"));
        List<String> portraits = new ArrayList<>();
        for (JsonObject lk : likeRows) {
            if (portraits.size() >= 5) break;
            String url = s(userRow(l(lk, "userId")), "portraitUrl");
            if (url != null && !url.isEmpty()) portraits.add(url);
        }
        o.add("likePortraitUrlList", Store.json(portraits));
        o.addProperty("commentNum", commentCount(1, id));
        JsonArray subjectList = new JsonArray();
        JsonArray subList = new JsonArray();
        for (long sid : Store.ids(p, "subjects")) {
            JsonObject c = db.byId("circles", sid);
            if (c == null) continue;
            subjectList.add(obj("id", sid, "name", s(c, "name", ""), "description", s(c, "description", ""),
                    "resourceUrl", s(c, "resourceUrl", "")));
            subList.add(obj("id", sid, "postingsId", id, "subjectId", sid, "subjectName", s(c, "name", "")));
        }
        o.add("subjectList", subjectList);
        o.add("subList", subList);
        if (subjectList.size() > 0) {
            o.addProperty("subId", l(subjectList.get(0).getAsJsonObject(), "id"));
            o.addProperty("subjectName", s(subjectList.get(0).getAsJsonObject(), "name"));
        }
        o.addProperty("followFlag", follows(viewer, author) ? 1 : 0);
        o.addProperty("meSelfFlag", viewer > 0 && viewer == author ? 1 : 0);
        if (l(p, "workId") > 0) {
            JsonObject w = db.byId("works", l(p, "workId"));
            if (w != null) o.add("yfkjRenvirenCreateWork", work(w, viewer));
        }
        return o;
    }

    // ---------------------------------------------------------------- circles

    List<JsonObject> circlePosts(long circleId, long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : visiblePosts(viewer)) if (Store.ids(p, "subjects").contains(circleId)) out.add(p);
        return out;
    }

    boolean member(long circleId, long uid) {
        return uid > 0 && db.has("members", "subjectId", circleId, "userId", uid);
    }

    /** CircleInfo (a superset of TopicBean). */
    JsonObject circle(JsonObject c, long viewer) {
        long id = l(c, "id");
        List<JsonObject> posts = circlePosts(id, 0);
        int likeNum = 0;
        List<String> pics = new ArrayList<>();
        List<String> postIds = new ArrayList<>();
        for (JsonObject p : posts) {
            likeNum += likes("post", l(p, "id"));
            if (postIds.size() < 3) postIds.add(String.valueOf(l(p, "id")));
            for (JsonObject r : postRes(l(p, "id"))) {
                if (pics.size() < 3) pics.add(s(r, "narrowGraphPath", s(r, "originalGraphPath", "")));
            }
        }
        List<JsonObject> members = newestFirst(db.where("members", "subjectId", id));
        List<String> portraits = new ArrayList<>();
        for (JsonObject m : members) {
            String url = s(userRow(l(m, "userId")), "portraitUrl");
            if (url != null && !url.isEmpty() && portraits.size() < 5) portraits.add(url);
        }
        int flag = member(id, viewer) ? 1 : 0;
        JsonArray notices = new JsonArray();
        for (JsonObject n : db.where("notices", "subjectId", id)) {
            notices.add(obj("id", l(n, "id"), "pointId", l(n, "pointId"), "subjectId", id, "type", i(n, "type"),
                    "title", s(n, "title", ""), "h5Link", s(n, "h5Link", ""), "createTime", String.valueOf(l(n, "createTime"))));
        }
        return obj("id", id, "name", s(c, "name", ""), "description", s(c, "description", ""), "userId", l(c, "userId"),
                "createType", i(c, "createType"), "sortLimit", i(c, "sortLimit"), "recommendFlag", i(c, "recommendFlag"),
                "classificationFlag", i(c, "classificationFlag"), "wallpaper", i(c, "wallpaper"), "plateId", i(c, "plateId"),
                "resourceUrl", s(c, "resourceUrl", ""), "resource2Url", s(c, "resource2Url", s(c, "resourceUrl", "")),
                "followNum", members.size(), "likeNum", likeNum, "postingsNum", posts.size(),
                "createTime", l(c, "createTime"), "updateTime", l(c, "updateTime"),
                "followFlag", flag, "userLikeFlag", flag, "listPortraitUrl", portraits, "picList", pics,
                "postingIds", String.join(",", postIds), "noticeList", notices);
    }

    /** Circles by activity: members plus posts. */
    List<JsonObject> hotCircles() {
        List<JsonObject> all = new ArrayList<>(db.t("circles"));
        all.sort(Comparator.comparingInt((JsonObject c) -> -(db.count("members", "subjectId", l(c, "id"))
                + circlePosts(l(c, "id"), 0).size())).thenComparingLong(c -> l(c, "id")));
        return all;
    }

    List<JsonObject> joinedCircles(long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newestFirst(db.where("members", "userId", uid))) {
            JsonObject c = db.byId("circles", l(m, "subjectId"));
            if (c != null) out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- comments

    List<JsonObject> replies(long rootId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.t("comments")) {
            if (l(c, "parentCommentId") > 0 && l(c, "id") != rootId) {
                JsonObject root = rootOf(c);
                if (root != null && l(root, "id") == rootId) out.add(c);
            }
        }
        return newestFirst(out);
    }

    long resourceOwner(int type, long resourceId) {
        String table = type == 1 ? "posts" : type == 4 ? "works" : null;
        JsonObject r = table == null ? null : db.byId(table, resourceId);
        return r == null ? 0 : l(r, "userId");
    }

    /** CommentBean; replies go into list (up to maxReplies, newest first). */
    JsonObject comment(JsonObject c, long viewer, int maxReplies, List<JsonObject> replyPage) {
        long id = l(c, "id");
        JsonObject u = userRow(l(c, "userId"));
        JsonObject at = l(c, "atUserId") > 0 ? userRow(l(c, "atUserId")) : null;
        JsonObject root = rootOf(c);
        int type = i(root, "type");
        long resId = l(root, "resourceId");
        JsonObject o = obj("id", id, "userId", l(c, "userId"), "nickName", s(u, "nickname", ""),
                "portraitUrl", s(u, "portraitUrl", ""), "gender", i(u, "gender"), "age", u == null ? 0 : age(u),
                "type", i(c, "type"), "resourceId", resId, "parentCommentId", l(c, "parentCommentId"),
                "atUserId", l(c, "atUserId"), "atNickName", s(at, "nickname", ""), "atCommentId", l(c, "atCommentId"),
                "content", s(c, "content", ""), "likeNum", likes("comment", id),
                "upOwner", resourceOwner(type, resId) == l(c, "userId") ? 1 : 0,
                "createTime", l(c, "createTime"), "updateTime", l(c, "createTime"));
        int flag = liked("comment", id, viewer) ? 1 : 0;
        o.addProperty("likeFlag", flag);
        o.addProperty("isLike", flag);
        if (l(c, "parentCommentId") == 0) {
            List<JsonObject> reps = replyPage != null ? replyPage : replies(id);
            o.addProperty("commentNum", replies(id).size());
            JsonArray list = new JsonArray();
            for (JsonObject r : reps) {
                if (list.size() >= maxReplies) break;
                list.add(comment(r, viewer, 0, null));
            }
            o.add("list", list);
        } else {
            o.addProperty("commentNum", 0);
            o.add("list", new JsonArray());
        }
        return o;
    }

    // ---------------------------------------------------------------- novels

    List<JsonObject> chapters(long bookId) {
        List<JsonObject> ch = db.where("chapters", "bid", bookId);
        ch.sort(Comparator.comparingLong((JsonObject o) -> l(o, "idx")).thenComparingLong(o -> l(o, "id")));
        return ch;
    }

    /** EBookBean. */
    JsonObject book(JsonObject b, long viewer) {
        long id = l(b, "id");
        List<JsonObject> ch = chapters(id);
        int words = 0;
        for (JsonObject c : ch) words += s(c, "content", "").length();
        JsonObject o = obj("id", id, "title", s(b, "title", ""), "image", s(b, "image", ""), "zuozhe", s(b, "zuozhe", ""),
                "zishu", String.valueOf(words), "describes", s(b, "describes", ""), "xstype", s(b, "xstype", ""),
                "maxChapter", ch.size(), "lastUpdateTime", l(b, "lastUpdateTime"),
                "shelfFlag", viewer > 0 && db.has("shelf", "userId", viewer, "bookId", id) ? 1 : 0);
        JsonObject rec = viewer > 0 ? readRecord(viewer, id) : null;
        if (rec != null) {
            o.addProperty("currentChapterId", l(rec, "chapterId"));
            o.addProperty("currentChapterIndex", l(rec, "idx"));
            o.addProperty("lastReadTime", l(rec, "createTime"));
        } else if (!ch.isEmpty()) {
            o.addProperty("currentChapterId", l(ch.get(0), "id"));
            o.addProperty("currentChapterIndex", 0);
        }
        return o;
    }

    JsonObject readRecord(long uid, long bookId) {
        JsonObject best = null;
        for (JsonObject r : db.where("readRecords", "userId", uid, "bookId", bookId)) {
            if (b(r, "isBookmark")) continue;
            if (best == null || l(r, "createTime") > l(best, "createTime")) best = r;
        }
        return best;
    }

    // ---------------------------------------------------------------- creations

    /** CreateWorkListBean. */
    JsonObject work(JsonObject w, long viewer) {
        long id = l(w, "id");
        JsonObject u = userRow(l(w, "userId"));
        long postId = l(w, "postingId");
        return obj("id", id, "userId", l(w, "userId"), "nickname", s(u, "nickname", ""), "iconUrlPath", s(u, "portraitUrl", ""),
                "name", s(w, "name", ""), "description", s(w, "description", ""), "coverUrl", s(w, "coverUrl", ""),
                "pointCoverUrlr", s(w, "coverUrl", ""), "coverWidth", i(w, "coverWidth"), "coverHeight", i(w, "coverHeight"),
                "createTime", l(w, "createTime"), "likeNum", postId > 0 ? likes("post", postId) : likes("work", id),
                "likeFlag", (postId > 0 ? liked("post", postId, viewer) : liked("work", id, viewer)) ? 1 : 0,
                "commentNum", postId > 0 ? commentCount(1, postId) : commentCount(4, id), "postingId", postId,
                "publicFlag", i(w, "publicFlag"), "workStatus", i(w, "workStatus"), "recommendation", s(w, "recommendation", ""),
                "sort", i(w, "sort"), "type", i(w, "type"), "uuId", String.valueOf(id));
    }

    List<JsonObject> pages(long workId) {
        List<JsonObject> p = db.where("workPages", "createWorkId", workId);
        p.sort(Comparator.comparingLong((JsonObject o) -> l(o, "sort")).thenComparingLong(o -> l(o, "id")));
        return p;
    }

    JsonObject page(JsonObject p) {
        return obj("id", l(p, "id"), "createWorkId", l(p, "createWorkId"), "synthesisUrl", s(p, "synthesisUrl", ""),
                "width", i(p, "width"), "height", i(p, "height"), "createTime", l(p, "createTime"));
    }

    /** Published works anyone may see. */
    List<JsonObject> publicWorks() {
        return newestFirst(db.filter("works", w -> i(w, "workStatus") == 1 && (!w.has("publicFlag") || i(w, "publicFlag") == 1)));
    }

    // ---------------------------------------------------------------- materials

    /** The first-level ancestor of a material type. */
    long rootType(long typeId) {
        JsonObject t = db.byId("materialTypes", typeId);
        for (int guard = 0; t != null && l(t, "parentId") > 0 && guard < 20; guard++) {
            JsonObject up = db.byId("materialTypes", l(t, "parentId"));
            if (up == null) break;
            t = up;
        }
        return t == null ? typeId : l(t, "id");
    }

    List<JsonObject> typeChildren(long parentId, long ownerId, boolean withOwn, boolean withMarket) {
        List<JsonObject> out = db.filter("materialTypes", t -> l(t, "parentId") == parentId
                && ((withMarket && l(t, "userId") == 0) || (withOwn && ownerId > 0 && l(t, "userId") == ownerId)));
        out.sort(Comparator.comparingLong((JsonObject t) -> l(t, "sort")).thenComparingLong(t -> l(t, "id")));
        return out;
    }

    /** MaterialSource, with its children in list down to depth levels. */
    JsonObject matType(JsonObject t, long ownerId, boolean withOwn, boolean withMarket, int depth) {
        long id = l(t, "id");
        long uid = l(t, "userId");
        JsonObject u = uid > 0 ? userRow(uid) : null;
        JsonObject o = obj("id", id, "name", s(t, "name", ""), "createType", i(t, "createType"), "type", i(t, "type"),
                "firstShow", b(t, "firstShow"), "parentId", l(t, "parentId"), "default", b(t, "isDefault"),
                "isNeedEdit", b(t, "isNeedEdit") || uid > 0, "userId", uid, "userName", s(u, "nickname", ""),
                "selfFlag", uid > 0 ? 1 : 0, "materialTypeParentId", rootType(id), "sort", i(t, "sort"));
        JsonArray list = new JsonArray();
        if (depth > 0) for (JsonObject c : typeChildren(id, ownerId, withOwn, withMarket)) list.add(matType(c, ownerId, withOwn, withMarket, depth - 1));
        o.add("list", list);
        return o;
    }

    /** Ids of a type and all its descendants. */
    List<Long> typeTree(long typeId) {
        List<Long> out = new ArrayList<>();
        out.add(typeId);
        for (int k = 0; k < out.size(); k++) {
            long cur = out.get(k);
            for (JsonObject t : db.where("materialTypes", "parentId", cur)) out.add(l(t, "id"));
        }
        return out;
    }

    boolean inLibrary(JsonObject m, long uid) {
        if (uid <= 0) return false;
        if (l(m, "ownerId") == uid) return true;
        long src = l(m, "sourceId") > 0 ? l(m, "sourceId") : l(m, "id");
        return db.has("materials", "ownerId", uid, "sourceId", src);
    }

    /** SourceMaterialListBean. */
    JsonObject material(JsonObject m, long viewer) {
        JsonObject author = userRow(l(m, "authorId"));
        String url = s(m, "url", "");
        long typeId = l(m, "materialTypeId");
        return obj("id", l(m, "id"), "name", s(m, "name", ""), "url", url, "path", s(m, "path", url),
                "originalUrl", s(m, "originalUrl", url), "materialTypeId", typeId,
                "parentId", m.has("parentId") ? l(m, "parentId") : parentOf(typeId),
                "materialTypeParentId", rootType(typeId), "resourceType", i(m, "resourceType"),
                "wordsCount", i(m, "wordsCount"), "privateFlag", i(m, "privateFlag"), "authorId", l(m, "authorId"),
                "nickname", s(author, "nickname", ""), "auditStatus", m.has("auditStatus") ? i(m, "auditStatus") : 1,
                "sort", i(m, "sort"), "groupId", i(m, "groupId"), "boundaryLeft", i(m, "boundaryLeft"),
                "boundaryTop", i(m, "boundaryTop"), "boundaryRight", i(m, "boundaryRight"), "boundaryLow", i(m, "boundaryLow"),
                "createTime", l(m, "createTime"), "updateTime", l(m, "updateTime"), "operatingType", 0, "localPicture", 0,
                "ownSourceMaterialFlag", inLibrary(m, viewer) ? 1 : 0);
    }

    long parentOf(long typeId) {
        JsonObject t = db.byId("materialTypes", typeId);
        return t == null ? 0 : l(t, "parentId");
    }

    /** Materials anyone may find: the market's and other users' public uploads (no library copies). */
    List<JsonObject> marketMaterials() {
        return db.filter("materials", m -> l(m, "sourceId") == 0 && i(m, "privateFlag") == 0
                && (!m.has("auditStatus") || i(m, "auditStatus") == 1));
    }

    // ---------------------------------------------------------------- pictures, banners, media

    /**
     * CartoonImageBean / AlbumImageBean (same keys). No screen of the build posts comments on a
     * picture; commentCount counts comments of type 6 (this server's own type for pictures).
     */
    JsonObject pic(JsonObject p, long viewer) {
        long id = l(p, "id");
        JsonObject mine = viewer > 0 ? db.first("likes", "kind", "pic", "targetId", id, "userId", viewer) : null;
        return obj("id", id, "tagId", i(p, "tagId"), "originalGraphPath", s(p, "originalGraphPath", ""),
                "narrowGraphPath", s(p, "narrowGraphPath", s(p, "originalGraphPath", "")),
                "originalWidth", i(p, "originalWidth"), "originalHeight", i(p, "originalHeight"),
                "narrowWidth", i(p, "narrowWidth") > 0 ? i(p, "narrowWidth") : i(p, "originalWidth"),
                "narrowHeight", i(p, "narrowHeight") > 0 ? i(p, "narrowHeight") : i(p, "originalHeight"),
                "likesNum", likes("pic", id), "transmittedNum", i(p, "transmittedNum"), "downLoadNum", i(p, "downLoadNum"),
                "type", i(p, "type"), "recommendFlag", i(p, "recommendFlag"), "orderNum", i(p, "orderNum"),
                "createTime", l(p, "createTime"), "updateTime", l(p, "updateTime"), "exhibitionType", i(p, "exhibitionType"),
                "resourceType", i(p, "resourceType"), "fileId", String.valueOf(id),
                "likeTimestr", mine == null ? 0 : l(mine, "createTime") / 1000, "commentCount", String.valueOf(commentCount(6, id)),
                "userLike", mine == null ? 0 : 1);
    }

    /** ResourceInfoBean. */
    JsonObject resInfo(JsonObject p, long viewer) {
        JsonObject o = pic(p, viewer);
        JsonObject tag = db.byId("tags", l(p, "tagId"));
        o.addProperty("tagName", s(tag, "name", ""));
        o.addProperty("code", s(tag, "code", ""));
        o.addProperty("description", s(tag, "description", ""));
        o.addProperty("level", i(tag, "level"));
        o.addProperty("tagResource1Url", s(tag, "resourceUrl", ""));
        o.addProperty("tagResource2Url", s(tag, "resource2Url", ""));
        return o;
    }

    /** A banner with every key variant the app's wheel beans read. */
    static JsonObject wheel(JsonObject b) {
        String pic = s(b, "pictureUrl", "");
        String link = s(b, "h5Url", "");
        return obj("id", l(b, "id"), "name", s(b, "name", ""), "sort", i(b, "sort"),
                "type", i(b, "type"), "planting_type", i(b, "type"),
                "contentType", i(b, "contentType"), "data_type", i(b, "contentType"),
                "typeId", l(b, "typeId"), "type_id", l(b, "typeId"),
                "h5Url", link, "linkUrl", link, "pictureUrl", pic, "resourcePath", pic);
    }

    List<JsonObject> banners(String slot) {
        List<JsonObject> out = db.where("banners", "slot", slot);
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "sort")).thenComparingLong(o -> l(o, "id")));
        return out;
    }

    JsonArray wheels(String slot) {
        return map(banners(slot), Views::wheel);
    }

    /** ComicBean / VideoInfoBean. */
    JsonObject video(JsonObject v) {
        int eps = db.count("episodes", "videoId", l(v, "id"));
        return obj("id", l(v, "id"), "name", s(v, "name", ""), "parentId", s(v, "parentId", "0"),
                "coverUrlPath", s(v, "coverUrlPath", ""), "iconUrlPath", s(v, "iconUrlPath", s(v, "coverUrlPath", "")),
                "periodAll", v.has("periodAll") ? i(v, "periodAll") : eps, "periodUpdate", eps,
                "description", s(v, "description", ""), "createTime", l(v, "createTime"), "updateTime", l(v, "updateTime"),
                "itemLocation", i(v, "itemLocation"));
    }

    /** CartoonBean. */
    static JsonObject animation(JsonObject a) {
        return obj("id", l(a, "id"), "name", s(a, "name", ""), "description", s(a, "description", ""),
                "resourceUrl", s(a, "resourceUrl", ""), "resource2Url", s(a, "resource2Url", s(a, "resourceUrl", "")),
                "iconRes", 0, "itemLocation", i(a, "itemLocation"));
    }

    /** AlbumItemInfoBean / BuyAlbumEntity.AlbumInfo. */
    static JsonObject album(JsonObject a) {
        return obj("id", l(a, "id"), "name", s(a, "name", ""), "des", s(a, "des", ""), "price", Store.d(a, "price"),
                "coverResource", s(a, "coverResource", ""), "iconResource", s(a, "iconResource", s(a, "coverResource", "")),
                "urlResource", s(a, "urlResource", ""), "style", s(a, "style", ""), "typeId", String.valueOf(l(a, "typeId")),
                "infoType", i(a, "infoType"), "itemLocation", i(a, "itemLocation"), "sortNum", i(a, "sortNum"),
                "albumRecommendFlag", i(a, "albumRecommendFlag"), "selectedRecommendFlag", b(a, "selected") ? 1 : 0,
                "picSimilarRecommendFlag", 0, "createTime", l(a, "createTime"), "updateTime", l(a, "updateTime"));
    }

    boolean bought(long uid, long albumId, long periodId) {
        if (uid <= 0) return false;
        for (JsonObject o : db.where("orders", "userId", uid, "albumId", albumId, "orderStatus", 1)) {
            if (l(o, "periodId") == 0 || l(o, "periodId") == periodId) return true;
        }
        return false;
    }

    /** {width, height} of a PNG, GIF or JPEG, or {0, 0}. */
    static int[] imageSize(byte[] d) {
        try {
            if (d.length > 24 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
                return new int[]{be32(d, 16), be32(d, 20)};
            }
            if (d.length > 10 && d[0] == 'G' && d[1] == 'I') {
                return new int[]{(d[6] & 0xff) | (d[7] & 0xff) << 8, (d[8] & 0xff) | (d[9] & 0xff) << 8};
            }
            if (d.length > 4 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
                int i = 2;
                while (i + 9 < d.length) {
                    if ((d[i] & 0xff) != 0xff) {
                        i++;
                        continue;
                    }
                    int marker = d[i + 1] & 0xff;
                    int len = (d[i + 2] & 0xff) << 8 | (d[i + 3] & 0xff);
                    if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                        return new int[]{(d[i + 7] & 0xff) << 8 | (d[i + 8] & 0xff), (d[i + 5] & 0xff) << 8 | (d[i + 6] & 0xff)};
                    }
                    i += 2 + len;
                }
            }
        } catch (RuntimeException ignored) {
            // not an image we can read
        }
        return new int[]{0, 0};
    }

    private static int be32(byte[] d, int o) {
        return (d[o] & 0xff) << 24 | (d[o + 1] & 0xff) << 16 | (d[o + 2] & 0xff) << 8 | (d[o + 3] & 0xff);
    }

    static <T> List<T> distinct(List<T> in) {
        return in.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }

    static <T> List<T> reversed(List<T> in) {
        List<T> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }
}
