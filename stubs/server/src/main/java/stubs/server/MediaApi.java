// Stand-in replacement for the Renviren app's backend, written from the app's own callers.
// This file: reading and watching: novels (home, list, details, chapters, content, bookshelf,
// reading records), comic videos and episodes, animations and their pictures, paid albums and
// orders (a payment never completes here: orders stay unpaid), picture likes/shares/downloads,
// the choice page, user picture collections, tag categories, official-account articles, splash
// config and ads, version check.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static stubs.server.Store.b;
import static stubs.server.Store.d;
import static stubs.server.Store.i;
import static stubs.server.Store.l;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Views.now;

final class MediaApi {
    private MediaApi() {
    }

    static void register(StubServer srv) {
        Store db = srv.db;
        Views v = srv.v;

        // ---------------------------------------------------------------- novels
        srv.read("novel/home", q -> {
            long viewer = q.viewer();
            JsonArray guess = new JsonArray();
            for (JsonObject bk : db.t("books")) {
                if (section(bk, "guess") && (viewer <= 0 || !db.has("shelf", "userId", viewer, "bookId", l(bk, "id")))) guess.add(v.book(bk, viewer));
            }
            return obj("editRecommend", books(db, v, "edit", viewer), "guessLike", guess,
                    "hotNewBook", books(db, v, "hot", viewer), "plantingInfo", books(db, v, "planting", viewer));
        });
        srv.read("novel/getMoreBooks", q -> {
            long viewer = q.viewer();
            List<JsonObject> all = db.t("books");
            return obj("count", all.size(), "bookList", Views.map(Views.page(all, q, 20), bk -> v.book(bk, viewer)));
        });
        srv.read("novel/getBookDetails", q -> {
            long viewer = q.viewer("userId");
            JsonObject bk = needBook(db, q.l("bookId", 0));
            List<JsonObject> others = db.filter("books", o -> l(o, "id") != l(bk, "id"));
            others.sort(Comparator.comparingInt(o -> s(o, "xstype", "").equals(s(bk, "xstype", "")) ? 0 : 1));
            return obj("bookDetails", v.book(bk, viewer), "bookListRand", Views.map(Views.page(others, 1, 6), o -> v.book(o, viewer)),
                    "color", s(bk, "color", ""));
        });
        srv.read("novel/getBookChapter", q -> {
            JsonObject bk = needBook(db, q.l("bookId", 0));
            List<JsonObject> ch = v.chapters(l(bk, "id"));
            if (q.i("type", 1) == 2) java.util.Collections.reverse(ch); // type 2: last chapter first
            JsonArray list = new JsonArray();
            for (JsonObject c : Views.page(ch, q, 20)) {
                list.add(obj("id", l(c, "id"), "bid", String.valueOf(l(bk, "id")), "title", s(c, "title", ""),
                        "zishu", s(c, "content", "").length()));
            }
            return obj("count", ch.size(), "type", q.i("type", 1), "getBookChapterList", list);
        });
        srv.read("novel/getBookChapterContent", q -> {
            JsonObject bk = needBook(db, q.l("bookId", 0));
            JsonObject c = db.byId("chapters", q.l("chapterId", 0));
            if (c == null || l(c, "bid") != l(bk, "id")) throw Req.fail("章节不存在");
            return obj("bookChapterInfo", obj("id", l(c, "id"), "bid", l(bk, "id"), "title", s(c, "title", ""),
                    "content", s(c, "content", "")));
        });
        srv.write("novel/operaShelf", q -> {
            long me = q.meId();
            JsonObject bk = needBook(db, q.l("bookId", 0));
            boolean add = q.i("type", 1) == 1;
            db.removeWhere("shelf", "userId", me, "bookId", l(bk, "id"));
            if (add) db.t("shelf").add(obj("userId", me, "bookId", l(bk, "id"), "createTime", now()));
            return add ? 1 : 0;
        });
        srv.read("novel/getUserShelf", q -> {
            long owner = q.subject("userId");
            if (owner <= 0) q.me();
            List<JsonObject> rows = Views.newestFirst(db.where("shelf", "userId", owner));
            rows.sort(Comparator.comparingLong((JsonObject r) -> {
                JsonObject rec = v.readRecord(owner, l(r, "bookId"));
                return -Math.max(l(r, "createTime"), rec == null ? 0 : l(rec, "createTime"));
            }));
            JsonArray list = new JsonArray();
            for (JsonObject r : Views.page(rows, q, 20)) {
                JsonObject bk = db.byId("books", l(r, "bookId"));
                if (bk != null) list.add(v.book(bk, owner));
            }
            return obj("count", rows.size(), "userShelfList", list);
        });
        srv.read("novel/getBookRecord", q -> {
            long owner = q.subject("userId");
            List<JsonObject> recs = Views.newestFirst(db.filter("readRecords", r -> l(r, "userId") == owner && !b(r, "isBookmark")));
            JsonArray out = new JsonArray();
            List<Long> seen = new ArrayList<>();
            for (JsonObject r : recs) {
                JsonObject bk = db.byId("books", l(r, "bookId"));
                if (bk != null && !seen.contains(l(bk, "id"))) {
                    seen.add(l(bk, "id"));
                    out.add(v.book(bk, owner));
                }
            }
            return out;
        });
        srv.write("novel/operaRecordMark", q -> {
            JsonObject u = q.tokenUser();
            if (u == null) u = db.byId("users", q.l("userId", 0));
            if (u == null) throw new Req.Fail(7, "登录已失效，请重新登录");
            long uid = l(u, "id");
            JsonObject bk = needBook(db, q.l("bookId", 0));
            JsonObject ch = db.byId("chapters", q.l("chapterId", 0));
            if (ch == null || l(ch, "bid") != l(bk, "id")) throw Req.fail("章节不存在");
            boolean mark = q.l("isBookmark", 0) == 1;
            long time = q.l("timeStamp", now());
            if (mark) {
                db.removeWhere("readRecords", "userId", uid, "bookId", l(bk, "id"), "chapterId", l(ch, "id"),
                        "wordIndex", q.l("wordIndex", 0), "isBookmark", true);
            } else {
                db.t("readRecords").removeIf(r -> l(r, "userId") == uid && l(r, "bookId") == l(bk, "id") && !b(r, "isBookmark"));
            }
            db.t("readRecords").add(obj("userId", uid, "bookId", l(bk, "id"), "chapterId", l(ch, "id"),
                    "idx", q.l("chapterIdx", 0), "wordIndex", q.l("wordIndex", 0), "isBookmark", mark, "createTime", time));
            return null;
        });
        srv.read("novel/getUserBookRecord", q -> {
            JsonObject u = q.tokenUser();
            long uid = u != null ? l(u, "id") : q.l("userId", 0);
            JsonArray out = new JsonArray();
            for (JsonObject r : Views.newestFirst(db.where("readRecords", "userId", uid))) {
                out.add(obj("bookId", l(r, "bookId"), "chapterId", l(r, "chapterId"), "idx", l(r, "idx"),
                        "wordIndex", l(r, "wordIndex"), "isBookmark", b(r, "isBookmark"), "createTime", l(r, "createTime"),
                        "userId", uid));
            }
            return out;
        });

        // ---------------------------------------------------------------- comic videos
        srv.read("video/getVideoList", q -> Views.map(db.t("videos"), v::video));
        srv.read("video/getVideoInfo", q -> v.video(needVideo(db, q.l("videoId", 0))));
        srv.read("video/getUserInfo", q -> {
            JsonObject vid = needVideo(db, q.l("videoId", 0));
            long viewer = q.viewer("userId");
            JsonArray out = new JsonArray();
            for (JsonObject e : episodes(db, l(vid, "id"))) {
                boolean open = i(e, "freeFlag") == 1 || v.bought(viewer, l(vid, "id"), l(e, "id"));
                out.add(obj("id", l(e, "id"), "contentUrlPath", open ? s(e, "contentUrlPath", "") : "",
                        "periodName", s(e, "periodName", ""), "periodNumber", i(e, "periodNumber"), "freeFlag", open ? 1 : 0));
            }
            return out;
        });
        srv.read("video/getVideoDetails", q -> {
            JsonObject vid = needVideo(db, q.l("videoId", 0));
            long viewer = q.viewer("userId");
            JsonArray res = new JsonArray();
            for (JsonObject e : episodes(db, l(vid, "id"))) {
                boolean open = i(e, "freeFlag") == 1 || v.bought(viewer, l(vid, "id"), l(e, "id"));
                // the album player reads freeFlag 0 as playable and 1 as still to pay
                res.add(obj("id", l(e, "id"), "periodName", s(e, "periodName", ""), "periodNumber", i(e, "periodNumber"),
                        "contentUrlPath", open ? s(e, "contentUrlPath", "") : "", "freeFlag", open ? 0 : 1, "amount", d(e, "amount")));
            }
            JsonArray rec = new JsonArray();
            for (JsonObject o : db.t("videos")) if (l(o, "id") != l(vid, "id")) rec.add(v.video(o));
            return obj("commentCount", v.commentCount(2, l(vid, "id")), "videoInfo", v.video(vid), "videoRecommend", rec,
                    "videoResource", res);
        });

        // ---------------------------------------------------------------- animations and pictures
        srv.read("album/getAnimationInfo", q -> {
            JsonObject a = db.byId("animations", q.l("animationId", q.l("id", 0)));
            if (a == null) throw Req.fail("番剧不存在");
            return obj("animationInfo", Views.animation(a), "animationtype", Store.strings(a.get("types")));
        });
        srv.read("getResourceByAnimationId", q -> {
            long viewer = q.viewer("userId");
            long aid = q.l("animationId", 0);
            if (db.byId("animations", aid) == null) throw Req.fail("番剧不存在");
            List<JsonObject> pics = orderedPics(db.where("pictures", "animationId", aid));
            return obj("count", pics.size(), "resourceList", Views.map(Views.page(pics, q, 20), p -> v.pic(p, viewer)));
        });
        srv.read("album/getGuoManOrRiMan", q -> {
            int region = q.i("type", 1);
            JsonArray groups = new JsonArray();
            for (JsonObject t : db.t("animTypes")) {
                List<JsonObject> anims = db.where("animations", "region", region, "animTypeId", l(t, "id"));
                if (anims.isEmpty()) continue;
                groups.add(obj("animationType", obj("id", l(t, "id"), "parentId", l(t, "parentId"), "name", s(t, "name", "")),
                        "animations", Views.map(anims, Views::animation)));
            }
            return obj("recommendResources", groups, "planing", v.wheels("fan" + region));
        });
        srv.read("homePage/selectedInfo", q -> obj("selectedAlbumPlaning", choiceAlbums(db), "selectedAnimation",
                Views.map(db.filter("animations", a -> b(a, "selected")), Views::animation)));
        srv.read("getSelectedResource", q -> {
            long viewer = q.viewer("userId");
            List<JsonObject> pics = Views.newestFirst(db.filter("pictures", p -> b(p, "selected")));
            return obj("count", pics.size(), "selectedResource", Views.map(Views.page(pics, q, 20), p -> v.pic(p, viewer)),
                    "selectedAnimation", Views.map(db.filter("animations", a -> b(a, "selected")), Views::animation),
                    "selectedAlbumPlaning", choiceAlbums(db));
        });
        srv.read("downloadBefore", q -> {
            long viewer = q.viewer("userNum", "userId");
            long id = q.l("id", 0);
            JsonObject p = db.byId("pictures", id);
            String url;
            if (p != null) {
                url = s(p, "originalGraphPath", "");
            } else {
                JsonObject r = db.byId("postRes", id);
                if (r == null) throw Req.fail("资源不存在");
                url = s(r, "originalGraphPath", "");
            }
            return obj("operaCode", viewer > 0 ? 1 : 0, "originalGraphPath", url, "resource", id);
        });
        srv.write("operaResource", q -> {
            long me = q.meId();
            long id = q.l("id", 0);
            JsonObject p = db.byId("pictures", id);
            if (p == null) throw Req.fail("资源不存在");
            int op = q.i("operaType", 1);
            if (op == 1) {
                if (!v.liked("pic", id, me)) db.t("likes").add(obj("kind", "pic", "targetId", id, "userId", me, "createTime", now()));
            } else if (op == 3) {
                db.removeWhere("likes", "kind", "pic", "targetId", id, "userId", me);
            } else if (op == 4) {
                p.addProperty("downLoadNum", i(p, "downLoadNum") + 1);
            } else {
                p.addProperty("transmittedNum", i(p, "transmittedNum") + 1);
            }
            return id;
        });

        // ---------------------------------------------------------------- paid albums and orders
        srv.read("album/getHomeList", q -> {
            List<JsonObject> types = new ArrayList<>(db.t("albumTypes"));
            JsonArray groups = new JsonArray();
            for (JsonObject t : Views.page(types, q, 20)) {
                List<JsonObject> items = db.where("albums", "typeId", l(t, "id"));
                items.sort(Comparator.comparingLong(a -> l(a, "sortNum")));
                groups.add(obj("albumTypeName", s(t, "name", ""), "albumTypeId", l(t, "id"),
                        "albumLineSize", t.has("lineSize") ? i(t, "lineSize") : 3, "albumInfo", Views.map(items, Views::album)));
            }
            JsonArray videos = new JsonArray();
            for (JsonObject o : db.t("videos")) {
                videos.add(obj("id", l(o, "id"), "name", s(o, "name", ""), "iconUrlPath", s(o, "iconUrlPath", s(o, "coverUrlPath", "")),
                        "description", s(o, "description", ""), "itemLocation", i(o, "itemLocation")));
            }
            JsonArray banners = new JsonArray();
            for (JsonObject bn : v.banners("album")) {
                banners.add(obj("id", l(bn, "id"), "type", i(bn, "contentType"), "typeId", l(bn, "typeId"),
                        "type_id", l(bn, "typeId"), "resourcePath", s(bn, "pictureUrl", "")));
            }
            return obj("albumBannerList", banners, "albumList", groups, "animationVideo", videos,
                    "albumListSize", types.size(), "albumBannerSize", banners.size());
        });
        srv.read("album/getAlbumResource", q -> {
            long viewer = q.viewer("userId");
            long aid = q.l("albumId", 0);
            if (db.byId("albums", aid) == null) throw Req.fail("专辑不存在");
            List<JsonObject> pics = orderedPics(db.where("pictures", "albumId", aid));
            JsonArray out = new JsonArray();
            for (JsonObject p : Views.page(pics, q, 20)) {
                JsonObject o = v.pic(p, viewer);
                o.remove("commentCount");
                o.remove("userLike");
                o.addProperty("likeTimestr", 0);
                out.add(o);
            }
            return obj("count", pics.size(), "albumResource", out);
        });
        srv.read("album/getMyAlbumList", q -> {
            long me = q.meId();
            int type = q.i("type", 1);
            List<Long> seen = new ArrayList<>();
            JsonArray list = new JsonArray();
            for (JsonObject o : Views.newestFirst(db.where("orders", "userId", me, "orderStatus", 1))) {
                long aid = l(o, "albumId");
                boolean isVideo = i(o, "type") == 2;
                if (seen.contains(aid) || (type == 2) != isVideo) continue;
                seen.add(aid);
                JsonObject a = db.byId(isVideo ? "videos" : "albums", aid);
                if (a == null) continue;
                int buyers = 0;
                for (JsonObject x : db.where("orders", "albumId", aid, "orderStatus", 1)) buyers++;
                list.add(obj("id", aid, "name", s(a, "name", ""), "description", s(a, isVideo ? "description" : "des", ""),
                        "iconUrlPath", s(a, isVideo ? "iconUrlPath" : "iconResource", ""), "purchasesNumber", buyers,
                        "albumInfo", isVideo ? v.video(a) : Views.album(a)));
            }
            List<JsonElement> all = new ArrayList<>();
            list.forEach(all::add);
            return obj("totalCount", all.size(), "pageNum", q.pageNum(), "albumList", Store.json(Views.page(all, q, 30)));
        });
        srv.write("order/getCreateOrder", q -> {
            long me = q.meId();
            long aid = q.l("albumId", 0);
            long period = q.l("periodId", 0);
            boolean isVideo = q.i("type", 1) == 2 || period > 0;
            JsonObject a = db.byId(isVideo ? "videos" : "albums", aid);
            if (a == null) throw Req.fail("专辑不存在");
            double amount = d(a, "price");
            String subject = s(a, "name", "");
            if (period > 0) {
                JsonObject e = db.byId("episodes", period);
                if (e == null || l(e, "videoId") != aid) throw Req.fail("剧集不存在");
                amount = d(e, "amount");
                subject += " " + s(e, "periodName", "");
            }
            int trade = q.i("orderTradeType", 1);
            String tradeNo = "RV" + now() + (int) (Math.random() * 1000);
            Object sign = trade == 1
                    ? obj("appid", "", "partnerid", "", "prepayid", "stub-" + tradeNo, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(now() / 1000), "sign", "")
                    : "stub-unpaid-" + tradeNo;
            JsonObject o = db.add("orders", obj("userId", me, "albumId", aid, "periodId", period, "type", isVideo ? 2 : 1,
                    "orderTradeType", trade, "orderAmount", amount, "orderTradeNo", tradeNo, "orderStatus", 0,
                    "orderSubject", subject, "orderTimeStart", now(), "createTime", now()));
            return obj("id", l(o, "id"), "albumId", aid, "userId", me, "orderAmount", amount, "orderTradeNo", tradeNo,
                    "orderStatus", 0, "orderTradeType", trade, "orderSubject", subject, "orderTimeStart", l(o, "orderTimeStart"),
                    "orderNotifyUrl", "", "orderSpbillCreateIp", "127.0.0.1", "newPaySign", Store.json(sign),
                    "appid", "", "signKey", "");
        });
        srv.read("order/getOrderStatus", q -> {
            long me = q.meId();
            long aid = q.l("albumId", 0);
            long period = q.l("periodId", 0);
            JsonObject last = null;
            for (JsonObject o : db.where("orders", "userId", me, "albumId", aid)) {
                if (period > 0 && l(o, "periodId") != period && l(o, "periodId") != 0) continue;
                if (last == null || l(o, "id") > l(last, "id")) last = o;
            }
            boolean paid = v.bought(me, aid, period);
            return obj("albumId", aid, "periodId", period, "orderStatus", paid ? 1 : 0, "paid", paid,
                    "orderTradeNo", last == null ? "" : s(last, "orderTradeNo", ""));
        });

        // ---------------------------------------------------------------- picture collections
        srv.read("picCollection/getUserPicCollection", q -> {
            long owner = q.subject("userId");
            return Views.map(Views.newestFirst(db.where("picCollections", "userId", owner)), c -> collection(db, c));
        });
        srv.read("picCollection/getResourceByCollection", q -> {
            long viewer = q.viewer("currentUserId");
            JsonObject c = needCollection(db, q.l("id", 0));
            List<JsonObject> pics = collectionPics(db, c);
            return obj("count", pics.size(), "resources", Views.map(Views.page(pics, q, 20), p -> v.pic(p, viewer)));
        });
        srv.read("picCollection/getPicInfo", q -> {
            long viewer = q.viewer();
            JsonObject c = needCollection(db, q.l("id", 0));
            List<JsonObject> pics = collectionPics(db, c);
            return obj("pictureCollection", collection(db, c), "userInfo", v.user(db.byId("users", l(c, "userId"))),
                    "resources", Views.map(Views.page(pics, 1, 20), p -> v.pic(p, viewer)), "count", pics.size());
        });
        srv.write("picCollection/newlyBuildPicCollection", q -> {
            long me = q.meId();
            String name = q.s("name", "").trim();
            if (name.isEmpty()) throw Req.fail("专辑名称不能为空");
            if (db.has("picCollections", "userId", me, "name", name)) throw Req.fail("专辑已存在");
            JsonObject c = db.add("picCollections", obj("userId", me, "name", name, "des", q.s("description", ""),
                    "coverUrl", "", "picIds", new JsonArray(), "createTime", now(), "updateTime", now()));
            return l(c, "id");
        });
        srv.write("picCollection/updatePicCollection", q -> {
            JsonObject c = ownCollection(db, q);
            if (q.has("name")) {
                String name = q.s("name").trim();
                if (name.isEmpty()) throw Req.fail("专辑名称不能为空");
                c.addProperty("name", name);
            }
            if (q.p.containsKey("description")) c.addProperty("des", q.p.get("description"));
            Req.Upload f = q.file("file");
            if (f == null && !q.files.isEmpty()) f = q.files.get(0);
            if (f != null) c.addProperty("coverUrl", srv.saveUpload(f));
            c.addProperty("updateTime", now());
            return collection(db, c);
        });
        srv.write("picCollection/putResourceInCollection", q -> {
            JsonObject c = ownCollection(db, q);
            List<Long> ids = Store.ids(c, "picIds");
            boolean add = q.i("type", 1) == 1;
            for (long id : q.ids("ids")) {
                if (add && !ids.contains(id) && db.byId("pictures", id) != null) ids.add(id);
                if (!add) ids.remove(id);
            }
            c.add("picIds", Store.json(ids));
            c.addProperty("updateTime", now());
            return collection(db, c);
        });

        // ---------------------------------------------------------------- tags and articles
        srv.read("tag/getResource", q -> {
            long viewer = q.viewer("userNum");
            long tag = q.l("id", 0);
            List<JsonObject> pics = Views.newestFirst(db.where("pictures", "tagId", tag));
            if (q.i("orderType", 1) == 2) pics.sort(Comparator.comparingInt(p -> -v.likes("pic", l(p, "id"))));
            return obj("count", pics.size(), "details", Views.map(Views.page(pics, q, 20), p -> v.resInfo(p, viewer)));
        });
        srv.read("tag/getTagInfo", q -> {
            long viewer = q.viewer("userNum");
            JsonObject t = db.byId("tags", q.l("id", 0));
            if (t == null) throw Req.fail("分类不存在");
            return tag(db, t, viewer);
        });
        srv.read("tag/getAttention", q -> {
            long owner = q.viewer("userNum");
            List<JsonObject> rows = Views.newestFirst(db.where("tagFollows", "userId", owner));
            JsonArray out = new JsonArray();
            for (JsonObject r : Views.page(rows, q, 20)) {
                JsonObject t = db.byId("tags", l(r, "tagId"));
                if (t != null) out.add(obj("id", l(t, "id"), "name", s(t, "name", ""), "resourceUrl", s(t, "resourceUrl", ""),
                        "followNum", db.count("tagFollows", "tagId", l(t, "id"))));
            }
            return obj("count", rows.size(), "details", out);
        });
        srv.write("tag/tagAttention", q -> {
            long me = q.meId();
            JsonObject t = db.byId("tags", q.l("id", 0));
            if (t == null) throw Req.fail("分类不存在");
            boolean follow = q.i("type", 1) == 1;
            db.removeWhere("tagFollows", "userId", me, "tagId", l(t, "id"));
            if (follow) db.t("tagFollows").add(obj("userId", me, "tagId", l(t, "id"), "createTime", now()));
            return follow ? 1 : 0;
        });
        srv.read("getWechatOfficial", q -> {
            JsonObject a = db.byId("articles", q.l("resourceId", q.l("id", 0)));
            if (a == null) throw Req.fail("文章不存在");
            return obj("linkUrl", s(a, "linkUrl", ""), "narrowCoverPath", s(a, "narrowCoverPath", ""));
        });
        srv.read("getWechatOfficialInfo", q -> {
            long tag = q.l("tagId", 0);
            List<JsonObject> list = Views.newestFirst(db.filter("articles", a -> tag <= 0 || l(a, "tagId") == tag));
            list.sort(Comparator.comparingLong(a -> -l(a, "writingTime")));
            return obj("count", list.size(), "details", Views.map(Views.page(list, q, 20), a -> obj("id", l(a, "id"),
                    "title", s(a, "title", ""), "originalCoverPath", s(a, "originalCoverPath", ""),
                    "narrowCoverPath", s(a, "narrowCoverPath", s(a, "originalCoverPath", "")), "authors", s(a, "authors", ""),
                    "linkUrl", s(a, "linkUrl", ""), "originalWidth", i(a, "originalWidth"), "originalHeight", i(a, "originalHeight"),
                    "narrowWidth", i(a, "originalWidth"), "narrowHeight", i(a, "originalHeight"),
                    "exhibitionType", i(a, "exhibitionType"), "writingTime", l(a, "writingTime"),
                    "createTime", l(a, "writingTime"), "updateTime", l(a, "writingTime"))));
        });

        // ---------------------------------------------------------------- splash, ads, version
        srv.read("advertisement/getAdvertiserStatusNew", q -> {
            JsonObject sp = db.cfgObject("splash");
            JsonObject ad = adFor(db, 1);
            return obj("advertiserStatus", i(sp, "advertiserStatus"), "firstPageType", i(sp, "firstPageType"),
                    "clickAd", i(sp, "clickAd"), "advertisementChangeTimeStr", ad == null ? 0 : l(ad, "updateTime"),
                    "advertisement", ad == null ? null : adBean(ad), "icons", sp.has("icons") ? sp.get("icons") : new JsonArray());
        });
        srv.read("advertisement/getAdvertiserStatus", q -> i(db.cfgObject("splash"), "advertiserStatus"));
        srv.read("advertisement/getResourceByClassification", q -> {
            JsonObject ad = adFor(db, q.i("type", 2));
            if (ad == null) throw Req.fail("暂无活动");
            return adBean(ad);
        });
        srv.read("system/systemUpdate", q -> {
            JsonObject ver = db.cfgObject("version");
            int client = q.i("verInt", 0);
            boolean newer = client > 0 && i(ver, "verInt") > client;
            return obj("id", i(ver, "verInt"), "isUpdate", newer ? "Y" : "N",
                    "isForce", newer && i(ver, "minVerInt") > client ? "1" : "0", "note", s(ver, "note", ""),
                    "updateUrl", s(ver, "updateUrl", ""), "coverResource", s(ver, "coverResource", ""),
                    "versionName", s(ver, "versionName", ""));
        });
    }

    // ---------------------------------------------------------------- helpers

    private static boolean section(JsonObject bk, String name) {
        return Store.strings(bk.get("sections")).contains(name);
    }

    private static JsonArray books(Store db, Views v, String section, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject bk : db.t("books")) if (section(bk, section)) out.add(v.book(bk, viewer));
        return out;
    }

    private static JsonObject needBook(Store db, long id) {
        JsonObject bk = db.byId("books", id);
        if (bk == null) throw Req.fail("书籍不存在");
        return bk;
    }

    private static JsonObject needVideo(Store db, long id) {
        JsonObject vid = db.byId("videos", id);
        if (vid == null) throw Req.fail("视频不存在");
        return vid;
    }

    private static List<JsonObject> episodes(Store db, long videoId) {
        List<JsonObject> eps = db.where("episodes", "videoId", videoId);
        eps.sort(Comparator.comparingLong(e -> l(e, "periodNumber")));
        return eps;
    }

    private static List<JsonObject> orderedPics(List<JsonObject> pics) {
        pics.sort(Comparator.comparingLong((JsonObject p) -> l(p, "orderNum")).thenComparingLong(p -> l(p, "id")));
        return pics;
    }

    private static JsonArray choiceAlbums(Store db) {
        JsonArray out = new JsonArray();
        for (JsonObject a : db.filter("albums", a -> b(a, "selected"))) {
            out.add(obj("id", l(a, "id"), "name", s(a, "name", ""), "resourcePath", s(a, "coverResource", ""),
                    "count", db.count("pictures", "albumId", l(a, "id"))));
        }
        return out;
    }

    private static JsonObject needCollection(Store db, long id) {
        JsonObject c = db.byId("picCollections", id);
        if (c == null) throw Req.fail("专辑不存在");
        return c;
    }

    private static JsonObject ownCollection(Store db, Req q) {
        long me = q.meId();
        JsonObject c = needCollection(db, q.l("id", 0));
        if (l(c, "userId") != me) throw Req.fail("只能修改自己的专辑");
        return c;
    }

    private static List<JsonObject> collectionPics(Store db, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : Store.ids(c, "picIds")) {
            JsonObject p = db.byId("pictures", id);
            if (p != null) out.add(p);
        }
        return Views.reversed(out);
    }

    /** ImageAlbumBean. */
    private static JsonObject collection(Store db, JsonObject c) {
        List<JsonObject> pics = collectionPics(db, c);
        String cover = s(c, "coverUrl", "");
        if (cover.isEmpty() && !pics.isEmpty()) cover = s(pics.get(0), "narrowGraphPath", s(pics.get(0), "originalGraphPath", ""));
        return obj("id", l(c, "id"), "userId", l(c, "userId"), "name", s(c, "name", ""), "des", s(c, "des", ""),
                "coverUrl", cover, "resourceCount", pics.size(), "createTime", l(c, "createTime"), "updateTime", l(c, "updateTime"));
    }

    /** CategoryThirdBean. */
    private static JsonObject tag(Store db, JsonObject t, long viewer) {
        return obj("id", l(t, "id"), "name", s(t, "name", ""), "code", s(t, "code", ""), "description", s(t, "description", ""),
                "resourceUrl", s(t, "resourceUrl", ""), "resource2Url", s(t, "resource2Url", s(t, "resourceUrl", "")),
                "level", i(t, "level"), "category", i(t, "category"), "type", i(t, "type"), "sortLimit", i(t, "sortLimit"),
                "followNum", db.count("tagFollows", "tagId", l(t, "id")),
                "userFollow", viewer > 0 && db.has("tagFollows", "userId", viewer, "tagId", l(t, "id")) ? 1 : 0,
                "createTime", String.valueOf(l(t, "createTime")), "updateTime", String.valueOf(l(t, "updateTime")));
    }

    private static JsonObject adFor(Store db, int classification) {
        JsonObject best = null;
        for (JsonObject a : db.where("ads", "classification", classification)) {
            if (i(a, "enabled") == 0 && a.has("enabled")) continue;
            if (best == null || l(a, "updateTime") > l(best, "updateTime")) best = a;
        }
        return best;
    }

    /** AdBean. */
    private static JsonObject adBean(JsonObject a) {
        return obj("id", l(a, "id"), "coverResource", s(a, "coverResource", ""), "h5Url", s(a, "h5Url", ""),
                "pointId", l(a, "pointId"), "pointType", i(a, "pointType"));
    }
}
