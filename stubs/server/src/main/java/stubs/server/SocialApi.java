// Stand-in replacement for the Renviren app's backend, written from the app's own callers.
// This file: the social side: home banners and feeds (recommend mix, plate/subject/hot feeds,
// follow feed), posts (publish with pictures or video, upload/delete files, like, delete,
// details, per-user and liked lists, video and wallpaper lists), circles ("subject": plates,
// create, join/leave, members, recommended/hot/joined), comments (list, replies, post, like) and
// search (posts, circles, users, suggestions).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static stubs.server.Store.b;
import static stubs.server.Store.i;
import static stubs.server.Store.l;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Views.now;

final class SocialApi {
    private SocialApi() {
    }

    static void register(StubServer srv) {
        Store db = srv.db;
        Views v = srv.v;

        // ---------------------------------------------------------------- banners and feeds
        srv.read("getHomePlanting", q -> v.wheels("home"));
        srv.read("getPlanting", q -> v.wheels("planting" + q.i("type", 0)));
        srv.read("getWheelPlantingNewByType", q -> {
            String slot = "wheel" + q.i("type", 0);
            return obj("pData", v.wheels(slot), "recommendData", v.wheels(slot + "rec"));
        });
        srv.read("recommend/getPlateRecommend", q -> {
            String slot = "plate" + q.i("plateId", 0);
            return obj("pData", v.wheels(slot), "recommendData", v.wheels(slot + "rec"));
        });
        srv.read("recommend/getRecommendData", q -> recommendMix(db, v, q));
        srv.read("postings/getPostingIds", q -> {
            long viewer = q.viewer("currentUserId");
            List<JsonObject> posts = v.visiblePosts(viewer);
            int requestType = q.i("requestType", 5);
            long plateId = q.l("plateId", -1);
            long subjectId = q.l("subjectId", -1);
            if (plateId > 0) posts.removeIf(p -> l(p, "plateId") != plateId);
            if (subjectId > 0) posts.removeIf(p -> !Store.ids(p, "subjects").contains(subjectId));
            if (requestType == 1 || q.i("orderType", 1) == 2) posts.sort(hot(v));
            if (requestType == 5) posts.removeIf(p -> i(p, "type") != 2); // the video waterfall
            if (requestType == 5) posts.sort(Comparator.comparingInt(p -> b(p, "recommend") ? 0 : 1));
            int size = q.pageSize(10);
            int recommended = (int) posts.stream().filter(p -> b(p, "recommend")).count();
            return obj("count", posts.size(), "pageNum", q.pageNum(), "initialPageNum", Math.max(1, q.i("initialPageNum", 1)),
                    "orderType", q.i("orderType", 1), "recommendCount", recommended,
                    "totlePageNum", (posts.size() + size - 1) / size,
                    "resource", Views.map(Views.page(posts, q.pageNum(), size), p -> v.post(p, viewer)));
        });
        srv.read("postings/getFollowPlateData", q -> {
            long viewer = q.viewer("userId");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : v.visiblePosts(viewer)) {
                long author = l(p, "userId");
                boolean joined = false;
                for (long sid : Store.ids(p, "subjects")) joined |= v.member(sid, viewer);
                if (author != viewer && (v.follows(viewer, author) || joined)) posts.add(p);
            }
            return obj("dataCounts", posts.size(), "dataList", Views.map(Views.page(posts, q, 10), p -> v.post(p, viewer)));
        });
        srv.read("homePage/getHomeInfo3", q -> {
            long viewer = q.viewer("userId");
            List<JsonObject> posts = v.visiblePosts(viewer);
            List<JsonObject> circles = db.filter("circles", c -> i(c, "recommendFlag") == 1);
            return obj("postingsListCount", posts.size(),
                    "postingsList", Views.map(Views.page(posts, q, 20), p -> v.post(p, viewer)),
                    "yfkjWheelPlantings", v.wheels("home"),
                    "subject", obj("subjectList", Views.map(circles, c -> v.circle(c, viewer))));
        });
        srv.read("getRecommend", q -> pictureResources(v, q, false));
        srv.read("getGoodPic", q -> pictureResources(v, q, true));

        // ---------------------------------------------------------------- posts
        srv.write("postings/release", q -> {
            long me = q.meId();
            int files = q.i("filesSize", 0);
            String text = q.s("textContent", "").trim();
            if (text.isEmpty() && files <= 0) throw Req.fail("内容不能为空");
            List<Long> subjects = circles(db, q.ids("subjects"));
            JsonObject p = db.add("posts", obj("userId", me, "type", q.i("type", 1) == 2 ? 2 : 1, "title", q.s("title", ""),
                    "textContent", text, "publicFlag", q.i("publicFlag", 1), "auditStatus", files > 0 ? -1 : 1,
                    "subjects", subjects, "plateId", plateOf(db, subjects), "filesSize", files,
                    "createTime", now(), "updateTime", now()));
            return obj("id", l(p, "id"));
        });
        srv.write("postings/releaseResource", q -> {
            JsonObject p = db.byId("posts", q.l("postingId", 0));
            if (p == null) throw Req.fail("帖子不存在");
            JsonObject r = obj("postingsId", l(p, "id"), "createTime", now(), "updateTime", now());
            if (q.i("type", 1) == 2 || q.has("videoUrl")) {
                if (!q.has("videoUrl")) throw Req.fail("视频地址为空");
                r.addProperty("originalGraphPath", StubServer.local(q.s("videoUrl")));
                r.addProperty("narrowGraphPath", StubServer.local(q.s("videoCoverUrl", "")));
                r.addProperty("fileId", q.s("videoFildId", ""));
                r.addProperty("originalWidth", q.i("width", 0));
                r.addProperty("originalHeight", q.i("height", 0));
                r.addProperty("exhibitionType", 2);
                p.addProperty("type", 2);
            } else {
                Req.Upload f = q.file("file");
                if (f == null && !q.files.isEmpty()) f = q.files.get(0);
                if (f == null) throw Req.fail("请选择文件");
                String path = srv.saveUpload(f);
                int[] size = Views.imageSize(f.data);
                r.addProperty("originalGraphPath", path);
                r.addProperty("narrowGraphPath", path);
                r.addProperty("originalWidth", size[0]);
                r.addProperty("originalHeight", size[1]);
                r.addProperty("fileId", path.substring(path.lastIndexOf('/') + 1));
                r.addProperty("exhibitionType", size[1] > size[0] * 3 / 2 ? 2 : 1);
            }
            db.add("postRes", r);
            if (q.i("resourceEnd", 0) == 1 || db.count("postRes", "postingsId", l(p, "id")) >= i(p, "filesSize")) {
                p.addProperty("auditStatus", 1);
            }
            p.addProperty("updateTime", now());
            return null;
        });
        srv.write("postings/releasePostingsNew", q -> {
            long me = q.meId();
            List<Long> subjects = new ArrayList<>();
            for (String name : q.s("subjectlist", "").split(",")) {
                JsonObject c = db.first("circles", "name", name.trim());
                if (c != null && !subjects.contains(l(c, "id"))) subjects.add(l(c, "id"));
            }
            for (long id : circles(db, q.ids("subjects"))) if (!subjects.contains(id)) subjects.add(id);
            JsonArray infos = new JsonArray();
            if (q.has("urlInfos")) {
                try {
                    JsonElement e = JsonParser.parseString(q.s("urlInfos"));
                    if (e.isJsonArray()) infos = e.getAsJsonArray();
                } catch (RuntimeException e) {
                    throw Req.fail("urlInfos 格式错误");
                }
            }
            String title = q.s("title", "").trim();
            String text = q.s("textContent", "").trim();
            if (title.isEmpty() && text.isEmpty() && infos.size() == 0) throw Req.fail("内容不能为空");
            boolean video = false;
            for (JsonElement e : infos) video |= e.isJsonObject() && i(e.getAsJsonObject(), "resourceType") == 2;
            JsonObject p = db.add("posts", obj("userId", me, "type", video ? 2 : 1, "title", title, "textContent", text,
                    "publicFlag", q.i("publicFlag", 1), "auditStatus", 1, "subjects", subjects, "plateId", plateOf(db, subjects),
                    "originalReprint", q.i("originalReprint", 0), "editorType", q.i("type", 1),
                    "createTime", now(), "updateTime", now()));
            for (JsonElement e : infos) {
                if (!e.isJsonObject()) continue;
                JsonObject in = e.getAsJsonObject();
                String url = StubServer.local(s(in, "url", s(in, "path", "")));
                boolean isVideo = i(in, "resourceType") == 2;
                db.add("postRes", obj("postingsId", l(p, "id"), "originalGraphPath", url,
                        "narrowGraphPath", isVideo ? StubServer.local(s(in, "coverUrl", "")) : url,
                        "originalWidth", i(in, "width"), "originalHeight", i(in, "height"),
                        "fileId", s(in, "videoId", s(in, "uuid", "")), "exhibitionType", isVideo ? 2 : 1,
                        "createTime", now(), "updateTime", now()));
            }
            return l(p, "id");
        });
        StubServer.Handler upload = q -> {
            Req.Upload f = q.file("file");
            if (f == null && !q.files.isEmpty()) f = q.files.get(0);
            if (q.i("type", f != null ? 1 : 2) == 2) {
                String url = q.any("picUrl", "url");
                if (url == null) throw Req.fail("缺少 picUrl");
                if (!srv.deleteUpload(url)) throw Req.fail("文件不存在");
                return null;
            }
            if (f == null) throw Req.fail("请选择文件");
            return srv.saveUpload(f);
        };
        srv.write("postings/upOrDeleteloadFile", upload);
        srv.write("upload/video", upload);
        srv.write("postings/opear", q -> {
            long me = q.meId();
            JsonObject p = db.byId("posts", q.l("postingId", 0));
            if (p == null || !v.visible(p, me)) throw Req.fail("帖子不存在");
            long id = l(p, "id");
            int type = q.i("type", 1);
            if (type == 1) {
                if (!v.liked("post", id, me)) db.t("likes").add(obj("kind", "post", "targetId", id, "userId", me, "createTime", now()));
            } else if (type == 3) {
                db.removeWhere("likes", "kind", "post", "targetId", id, "userId", me);
            } else {
                p.addProperty("transmittedNum", i(p, "transmittedNum") + 1);
            }
            return id;
        });
        srv.write("postings/deletePosting", q -> {
            long me = q.meId();
            JsonObject p = db.byId("posts", q.l("postingId", 0));
            if (p == null) throw Req.fail("帖子不存在");
            if (l(p, "userId") != me) throw Req.fail("只能删除自己的帖子");
            long id = l(p, "id");
            db.remove("posts", p);
            db.removeWhere("postRes", "postingsId", id);
            db.removeWhere("likes", "kind", "post", "targetId", id);
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject c : db.t("comments")) {
                JsonObject root = v.rootOf(c);
                if (root == null || (i(root, "type") == 1 && l(root, "resourceId") == id)) gone.add(c);
            }
            db.t("comments").removeAll(gone);
            for (JsonObject w : db.where("works", "postingId", id)) w.addProperty("postingId", 0);
            return null;
        });
        StubServer.Handler detail = q -> {
            long viewer = q.viewer("userId", "currentUserId");
            JsonObject p = db.byId("posts", q.l("postingId", q.l("id", 0)));
            if (p == null || !v.visible(p, viewer)) throw Req.fail("帖子不存在或已删除");
            p.addProperty("browseCount", i(p, "browseCount") + 1);
            long author = l(p, "userId");
            JsonObject u = db.byId("users", author);
            JsonArray topics = new JsonArray();
            for (long sid : Store.ids(p, "subjects")) {
                JsonObject c = db.byId("circles", sid);
                if (c != null) topics.add(v.circle(c, viewer));
            }
            return obj("followFlag", v.follows(viewer, author) ? 1 : 0, "meSelfFlag", viewer == author ? 1 : 0,
                    "userLikeFlag", v.liked("post", l(p, "id"), viewer) ? 1 : 0, "postingBean", v.post(p, viewer),
                    "yfkjRenvirenUser", v.postUser(u), "listByPostings", topics,
                    "postResources", Views.map(v.postRes(l(p, "id")), v::res));
        };
        srv.write("postings/getPostingDetailsFirstPage", detail);
        srv.write("postings/getPostingDetailsByPostingId", detail);
        srv.read("postings/getPostingByUser", q -> {
            long owner = q.subject("userId");
            long viewer = q.viewer("currentUserId");
            List<JsonObject> posts = Views.newestFirst(db.filter("posts", p -> l(p, "userId") == owner && v.visible(p, viewer)));
            return obj("count", posts.size(), "postingsList", Views.map(Views.page(posts, q, 20), p -> v.post(p, viewer)));
        });
        srv.read("postings/getUserLikePostings", q -> {
            long owner = q.subject("userId");
            long viewer = q.viewer();
            JsonArray out = new JsonArray();
            int count;
            if (q.i("type", 1) == 2) {
                List<JsonObject> works = new ArrayList<>();
                // a published work is liked through its post (the detail pages like the post)
                for (JsonObject lk : Views.newestFirst(db.where("likes", "userId", owner))) {
                    String kind = s(lk, "kind", "");
                    JsonObject p = kind.equals("post") ? db.byId("posts", l(lk, "targetId")) : null;
                    JsonObject w = kind.equals("work") ? db.byId("works", l(lk, "targetId")) : p != null && l(p, "workId") > 0 ? db.byId("works", l(p, "workId")) : null;
                    if (w != null && i(w, "workStatus") == 1 && !works.contains(w)) works.add(w);
                }
                count = works.size();
                for (JsonObject w : Views.page(works, q, 20)) out.add(workAsPost(db, v, w, viewer));
            } else {
                List<JsonObject> posts = new ArrayList<>();
                for (JsonObject lk : Views.newestFirst(db.where("likes", "kind", "post", "userId", owner))) {
                    JsonObject p = db.byId("posts", l(lk, "targetId"));
                    if (p != null && v.visible(p, viewer)) posts.add(p);
                }
                count = posts.size();
                for (JsonObject p : Views.page(posts, q, 20)) out.add(v.post(p, viewer));
            }
            return obj("count", count, "userLikePostings", out, "postingsList", out);
        });
        srv.read("postings/getSubject", q -> {
            long viewer = q.viewer("userId");
            long sid = q.l("subjectId", 0);
            if (db.byId("circles", sid) == null) throw Req.fail("圈子不存在");
            List<JsonObject> posts = v.circlePosts(sid, viewer);
            if (q.i("type", 1) != 2) posts.sort(hot(v)); // the topic page: 1 recommended (hot first), 2 latest
            return obj("followFlag", v.member(sid, viewer) ? 1 : 0, "postingsListCount", posts.size(),
                    "postingsList", Views.map(Views.page(posts, q, 20), p -> v.post(p, viewer)));
        });
        srv.read("postings/getRandomVideoList", q -> {
            long viewer = q.viewer();
            List<JsonObject> videos = db.filter("posts", p -> i(p, "type") == 2 && v.visible(p, viewer));
            Collections.shuffle(videos, new Random());
            return obj("count", videos.size(), "resource", Views.map(Views.page(videos, 1, q.pageSize(20)), p -> v.post(p, viewer)));
        });
        srv.read("postings/getPicResource", q -> {
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject p : v.visiblePosts(0)) if (i(p, "type") == 1) res.addAll(v.postRes(l(p, "id")));
            return obj("count", res.size(), "picResourceList", Views.map(Views.page(res, q, 20), v::res));
        });
        srv.read("postings/getWallPaper", q -> {
            JsonObject p = db.byId("posts", q.l("postingsId", q.l("postingId", 0)));
            if (p == null || !v.visible(p, q.viewer())) throw Req.fail("帖子不存在");
            return Views.map(v.postRes(l(p, "id")), v::res);
        });

        // ---------------------------------------------------------------- circles
        srv.read("subject/getAllPlate", q -> {
            List<JsonObject> plates = new ArrayList<>(db.t("plates"));
            if (q.has("type")) plates.removeIf(p -> i(p, "type") != q.i("type", 1));
            plates.sort(Comparator.comparingLong((JsonObject p) -> l(p, "sort")).thenComparingLong(p -> l(p, "id")));
            boolean fresh = db.t("circles").stream().anyMatch(c -> now() - l(c, "createTime") < 86_400_000L);
            return obj("plates", Views.map(plates, p -> obj("id", l(p, "id"), "name", s(p, "name", ""), "type", i(p, "type"))), "redPoint", fresh ? 1 : 0);
        });
        srv.read("subject/getPlateSubject", q -> {
            long viewer = q.viewer();
            long plate = q.l("plateId", 0);
            List<JsonObject> list = db.filter("circles", c -> plate <= 0 || l(c, "plateId") == plate);
            list.sort(Comparator.comparingLong((JsonObject c) -> l(c, "sortLimit")).thenComparingLong(c -> l(c, "id")));
            return obj("count", list.size(), "resources", Views.map(Views.page(list, q, 20), c -> v.circle(c, viewer)));
        });
        srv.read("subject/getSubjectFirstPage", q -> {
            JsonArray rec = new JsonArray();
            for (JsonObject c : db.where("circles", "recommendFlag", 1)) {
                rec.add(obj("resourcePath", s(c, "resourceUrl", ""), "planting_type", 0, "linkUrl", "", "data_type", 3,
                        "type_id", l(c, "id"), "name", s(c, "name", "")));
            }
            return obj("plantingData", v.wheels("circle"), "recommendData", rec);
        });
        srv.read("subject/getSubjectFirstPageSubject", q -> {
            long viewer = q.viewer();
            List<JsonObject> hot = v.hotCircles();
            return obj("count", hot.size(), "resources", Views.map(Views.page(hot, q, 20), c -> v.circle(c, viewer)));
        });
        srv.read("subject/getUserCommonlySubejct", q -> {
            long viewer = q.viewer("userId");
            List<JsonObject> list = v.joinedCircles(viewer);
            list.sort(Comparator.comparingInt(c -> -db.filter("posts", p -> l(p, "userId") == viewer
                    && Store.ids(p, "subjects").contains(l(c, "id"))).size()));
            return obj("count", list.size(), "resource", Views.map(Views.page(list, q, 20), c -> v.circle(c, viewer)));
        });
        srv.read("subject/getSubjectByUser", q -> {
            long owner = q.subject("userId");
            long viewer = q.viewer();
            List<JsonObject> list = v.joinedCircles(owner);
            return obj("count", list.size(), "subjectList", Views.map(Views.page(list, q, 20), c -> v.circle(c, viewer)));
        });
        srv.read("subject/getUserSubject", q -> {
            long owner = q.subject("userId");
            long viewer = q.viewer();
            return Views.map(v.joinedCircles(owner), c -> v.circle(c, viewer));
        });
        srv.read("subject/getRecommendSubjectList", q -> {
            long viewer = q.viewer("currentUserId", "userId");
            if (q.i("type", 4) == 4) return Views.map(v.joinedCircles(viewer), c -> v.circle(c, viewer));
            List<JsonObject> list = v.hotCircles();
            list.sort(Comparator.comparingInt(c -> i(c, "recommendFlag") == 1 ? 0 : 1));
            return Views.map(Views.page(list, 1, q.pageSize(20)), c -> v.circle(c, viewer));
        });
        srv.read("subject/getSubjectMember", q -> {
            long viewer = q.viewer();
            JsonObject c = db.byId("circles", q.l("subjectId", 0));
            if (c == null) throw Req.fail("圈子不存在");
            List<JsonObject> members = Views.newestFirst(db.where("members", "subjectId", l(c, "id")));
            members.sort(Comparator.comparingInt(m -> l(m, "userId") == l(c, "userId") ? 0 : 1));
            JsonArray out = new JsonArray();
            for (JsonObject m : Views.page(members, q, 20)) {
                JsonObject u = db.byId("users", l(m, "userId"));
                if (u != null) out.add(v.userBase(u, viewer));
            }
            return obj("count", members.size(), "resource", out);
        });
        StubServer.Handler info = q -> {
            JsonObject c = db.byId("circles", q.l("subjectId", q.l("id", 0)));
            if (c == null) throw Req.fail("圈子不存在");
            return v.circle(c, q.viewer("userId"));
        };
        srv.read("subject/getSubjectInfo", info);
        srv.read("subject/getSubjectById", info);
        srv.read("subject/getSubject", q -> {
            long viewer = q.viewer("userId");
            List<JsonObject> list = v.hotCircles();
            if (q.i("wallPage", 0) == 1) list.removeIf(c -> i(c, "wallpaper") != 1);
            int limit = q.i("limit", -1);
            if (limit > 0 && list.size() > limit) list = new ArrayList<>(list.subList(0, limit));
            List<JsonObject> shown = q.has("pageSize") ? Views.page(list, q, 20) : list;
            return obj("count", list.size(), "subjectList", Views.map(shown, c -> v.circle(c, viewer)));
        });
        srv.write("subject/createSubject", q -> {
            long me = q.meId();
            String name = q.s("name", "").trim();
            if (name.isEmpty()) throw Req.fail("圈子名称不能为空");
            if (name.length() > 20) throw Req.fail("圈子名称不能超过20个字");
            if (db.has("circles", "name", name)) throw Req.fail("圈子已存在");
            Req.Upload f = q.file("file");
            if (f == null && !q.files.isEmpty()) f = q.files.get(0);
            String cover = f != null ? srv.saveUpload(f) : StubServer.local(q.s("resourceUrl", ""));
            long plate = q.l("plateId", 0);
            if (plate <= 0 && !db.t("plates").isEmpty()) plate = l(db.t("plates").get(0), "id");
            JsonObject c = db.add("circles", obj("name", name, "description", q.s("description", ""), "userId", me,
                    "createType", 1, "plateId", plate, "resourceUrl", cover, "resource2Url", cover, "recommendFlag", 0,
                    "createTime", now(), "updateTime", now()));
            db.t("members").add(obj("subjectId", l(c, "id"), "userId", me, "createTime", now()));
            return l(c, "id");
        });
        srv.write("subject/subjectOpera", q -> {
            long me = q.meId();
            JsonObject c = db.byId("circles", q.l("subjectId", 0));
            if (c == null) throw Req.fail("圈子不存在");
            boolean join = q.i("type", 1) == 1;
            db.removeWhere("members", "subjectId", l(c, "id"), "userId", me);
            if (join) db.t("members").add(obj("subjectId", l(c, "id"), "userId", me, "createTime", now()));
            return join ? 1 : 0;
        });

        // ---------------------------------------------------------------- comments
        srv.read("comment/getComment", q -> {
            long viewer = q.viewer("userId");
            long cid = q.l("commentId", 0);
            if (cid <= 0) cid = q.l("parentCommentId", 0);
            if (cid <= 0) cid = q.l("commentCommentId", 0);
            if (cid > 0) {
                JsonObject root = v.rootOf(db.byId("comments", cid));
                if (root == null) throw Req.fail("评论不存在或已删除");
                List<JsonObject> all = v.replies(l(root, "id"));
                List<JsonObject> reps = Views.page(all, q, 20);
                JsonArray one = new JsonArray();
                one.add(v.comment(root, viewer, reps.size(), reps));
                return obj("commentCount", all.size(), "commentByResources", one);
            }
            int type = q.i("type", 1);
            long rid = q.l("resourceId", q.l("contentId", 0));
            List<JsonObject> tops = Views.newestFirst(db.filter("comments", c -> l(c, "parentCommentId") == 0
                    && l(c, "resourceId") == rid && (type == 3 || i(c, "type") == type) && !v.blocked(viewer, l(c, "userId"))));
            int total = 0;
            for (JsonObject c : tops) total += 1 + v.replies(l(c, "id")).size();
            return obj("commentCount", total, "commentByResources",
                    Views.map(Views.page(tops, q, 20), c -> v.comment(c, viewer, Integer.MAX_VALUE, null)));
        });
        srv.write("comment/releaseComment", q -> releaseComment(q, v));
        srv.write("comment/operaComment", q -> {
            long me = q.meId();
            JsonObject c = db.byId("comments", q.l("commentId", q.l("id", 0)));
            if (c == null) throw Req.fail("评论不存在或已删除");
            long id = l(c, "id");
            if (q.i("operaType", 1) == 1) {
                if (!v.liked("comment", id, me)) db.t("likes").add(obj("kind", "comment", "targetId", id, "userId", me, "createTime", now()));
            } else {
                db.removeWhere("likes", "kind", "comment", "targetId", id, "userId", me);
            }
            return id;
        });

        // ---------------------------------------------------------------- search
        srv.read("solrOpear/searchRecord", q -> {
            long viewer = q.viewer();
            String text = q.s("textContent", "").trim();
            int typeId = q.i("typeId", 0);
            List<JsonObject> users = text.isEmpty() ? new ArrayList<>() : db.filter("users", u -> Views.contains(s(u, "nickname"), text)
                    && i(u, "accountStatus") != 2 && !v.blocked(viewer, l(u, "id")));
            List<JsonObject> circles = text.isEmpty() ? new ArrayList<>() : db.filter("circles", c -> Views.contains(s(c, "name"), text)
                    || Views.contains(s(c, "description"), text));
            List<JsonObject> posts = new ArrayList<>();
            if (!text.isEmpty()) {
                for (JsonObject p : v.visiblePosts(viewer)) {
                    if (Views.contains(s(p, "title"), text) || Views.contains(s(p, "textContent"), text)) posts.add(p);
                }
            }
            int count = typeId == 1 ? users.size() : typeId == 2 ? circles.size() : typeId == 3 ? posts.size()
                    : users.size() + circles.size() + posts.size();
            return obj("count", count,
                    "userInfoList", typeId == 0 || typeId == 1 ? Views.map(Views.page(users, q, 20), u -> v.userBase(u, viewer)) : new JsonArray(),
                    "subjectInfoList", typeId == 0 || typeId == 2 ? Views.map(Views.page(circles, q, 20), c -> v.circle(c, viewer)) : new JsonArray(),
                    "postingInfoList", typeId == 0 || typeId == 3 ? Views.map(Views.page(posts, q, 20), p -> v.post(p, viewer)) : new JsonArray());
        });
        srv.read("solrOpear/suggest", q -> {
            String text = q.s("textContent", "").trim();
            Set<String> out = new LinkedHashSet<>();
            if (!text.isEmpty()) {
                for (JsonObject c : db.t("circles")) if (Views.contains(s(c, "name"), text)) out.add(s(c, "name"));
                for (JsonObject u : db.t("users")) if (Views.contains(s(u, "nickname"), text)) out.add(s(u, "nickname"));
                for (JsonObject p : v.visiblePosts(0)) if (Views.contains(s(p, "title"), text)) out.add(s(p, "title"));
            }
            return Views.page(new ArrayList<>(out), 1, 10);
        });
    }

    // ---------------------------------------------------------------- helpers

    static Comparator<JsonObject> hot(Views v) {
        return Comparator.comparingInt((JsonObject p) -> -(v.likes("post", l(p, "id")) + v.commentCount(1, l(p, "id"))))
                .thenComparing(Comparator.comparingLong((JsonObject p) -> l(p, "createTime")).reversed());
    }

    private static List<Long> circles(Store db, List<Long> ids) {
        List<Long> out = new ArrayList<>();
        for (long id : ids) if (db.byId("circles", id) != null && !out.contains(id)) out.add(id);
        return out;
    }

    private static long plateOf(Store db, List<Long> subjects) {
        return subjects.isEmpty() ? 0 : l(db.byId("circles", subjects.get(0)), "plateId");
    }

    /** releaseComment. */
    static Object releaseComment(Req q, Views v) {
        Store db = q.db;
        long me = q.meId();
        String content = q.s("content", "").trim();
        if (content.isEmpty()) throw Req.fail("评论内容不能为空");
        if (content.length() > 500) throw Req.fail("评论不能超过500字");
        long parent = q.l("parentCommentId", 0);
        long atComment = q.l("atCommentId", 0);
        int type = q.i("type", 1);
        long rid;
        long rootId = 0;
        if (parent > 0 || (type == 3 && atComment > 0)) {
            JsonObject root = v.rootOf(db.byId("comments", parent > 0 ? parent : atComment));
            if (root == null) throw Req.fail("评论不存在或已删除");
            rootId = l(root, "id");
            rid = l(root, "resourceId");
        } else {
            rid = q.l("resourceId", 0);
            if (rid <= 0) throw Req.fail("评论对象不存在");
            if (type == 1) {
                JsonObject p = db.byId("posts", rid);
                if (p == null || !v.visible(p, me)) throw Req.fail("帖子不存在或已删除");
            }
        }
        long atUser = q.l("atUserId", 0);
        if (atUser > 0 && db.byId("users", atUser) == null) atUser = 0;
        if (atUser == 0 && atComment > 0) atUser = l(db.byId("comments", atComment), "userId");
        JsonObject c = db.add("comments", obj("userId", me, "type", type, "resourceId", rid, "parentCommentId", rootId,
                "atUserId", atUser, "atCommentId", atComment, "replyCommentFlag", q.i("replyCommentFlag", 0),
                "content", content, "createTime", now()));
        return v.comment(c, me, Integer.MAX_VALUE, null);
    }

    /** A liked creation in the PostingBean shape (type 3). */
    private static JsonObject workAsPost(Store db, Views v, JsonObject w, long viewer) {
        JsonObject p = l(w, "postingId") > 0 ? db.byId("posts", l(w, "postingId")) : null;
        if (p != null) return v.post(p, viewer);
        JsonObject u = db.byId("users", l(w, "userId"));
        JsonArray list = new JsonArray();
        for (JsonObject pg : v.pages(l(w, "id"))) {
            list.add(obj("id", l(pg, "id"), "postingsId", 0, "originalGraphPath", s(pg, "synthesisUrl", ""),
                    "narrowGraphPath", s(pg, "synthesisUrl", ""), "originalWidth", i(pg, "width"), "originalHeight", i(pg, "height"),
                    "narrowWidth", i(pg, "width"), "narrowHeight", i(pg, "height"), "createTime", l(pg, "createTime")));
        }
        JsonObject work = v.work(w, viewer);
        return obj("id", l(w, "id"), "userId", l(w, "userId"), "type", 3, "title", s(w, "name", ""),
                "textContent", s(w, "description", ""), "nickName", s(u, "nickname", ""), "portraitUrl", s(u, "portraitUrl", ""),
                "gender", i(u, "gender"), "auditStatus", 1, "publicFlag", 1, "createTime", l(w, "createTime"),
                "narrowGraphPath", s(w, "coverUrl", ""), "narrowWidth", i(w, "coverWidth"), "narrowHeight", i(w, "coverHeight"),
                "likeNum", l(work, "likeNum"), "likeFlag", l(work, "likeFlag"), "commentNum", l(work, "commentNum"),
                "list", list, "yfkjRenvirenCreateWork", work);
    }

    /** ResponseRecommend: pictures of public picture posts, newest or most liked first. */
    private static Object pictureResources(Views v, Req q, boolean byLikes) {
        List<JsonObject> posts = v.visiblePosts(0);
        if (byLikes) posts.sort(hot(v));
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject p : posts) if (i(p, "type") == 1) res.addAll(v.postRes(l(p, "id")));
        return obj("count", res.size(), "resource", Views.map(Views.page(res, q, 20), v::res));
    }

    /** NewHomeRecommend: posts interleaved with videos, albums, animations, books and planings. */
    private static Object recommendMix(Store db, Views v, Req q) {
        long viewer = q.viewer("userId");
        List<JsonObject> posts = v.visiblePosts(viewer);
        JsonArray roof = new JsonArray();
        List<JsonObject> pinned = new ArrayList<>();
        for (JsonObject p : posts) if (b(p, "top")) pinned.add(p);
        posts.removeAll(pinned);
        if (q.pageNum() == 1) for (JsonObject p : pinned) roof.add(postItem(db, v, p, viewer, true));
        Deque<JsonObject> extras = new ArrayDeque<>();
        List<List<JsonObject>> kinds = new ArrayList<>();
        kinds.add(db.t("videos"));
        kinds.add(db.t("albums"));
        kinds.add(db.t("animations"));
        kinds.add(db.t("books"));
        kinds.add(v.banners("rec"));
        int[] kindType = {2, 3, 4, 5, 0};
        for (int round = 0; ; round++) {
            boolean any = false;
            for (int k = 0; k < kinds.size(); k++) {
                if (round < kinds.get(k).size()) {
                    JsonObject e = kinds.get(k).get(round).deepCopy();
                    e.addProperty("__itemType", kindType[k]);
                    extras.add(e);
                    any = true;
                }
            }
            if (!any) break;
        }
        JsonArray all = new JsonArray();
        int n = 0;
        for (JsonObject p : posts) {
            all.add(postItem(db, v, p, viewer, false));
            if (++n % 2 == 0 && !extras.isEmpty()) all.add(extraItem(db, v, extras.poll(), viewer));
        }
        while (!extras.isEmpty()) all.add(extraItem(db, v, extras.poll(), viewer));
        List<JsonElement> items = new ArrayList<>();
        all.forEach(items::add);
        List<JsonElement> shown = Views.page(items, q.pageNum(), q.pageSize(10));
        return obj("totalCount", items.size(), "roofPlacementData", roof, "recommendInfo", Store.json(shown));
    }

    private static JsonObject postItem(Store db, Views v, JsonObject p, long viewer, boolean top) {
        JsonObject post = v.post(p, viewer);
        return obj("itemType", 1, "isTop", top, "subjectName", s(post, "subjectName", ""), "postingsList", post);
    }

    private static JsonObject extraItem(Store db, Views v, JsonObject e, long viewer) {
        int type = i(e, "__itemType");
        String color = s(e, "color", "");
        switch (type) {
            case 2:
                return obj("itemType", 2, "isTop", false, "videoInfo", v.video(e), "videoColor", color);
            case 3:
                return obj("itemType", 3, "isTop", false, "albumInfo", obj("id", l(e, "id"), "name", s(e, "name", ""),
                        "iconResource", s(e, "iconResource", s(e, "coverResource", "")), "coverResource", s(e, "coverResource", "")),
                        "albumColor", color);
            case 4:
                return obj("itemType", 4, "isTop", false, "animationInfo", obj("id", l(e, "id"), "name", s(e, "name", ""),
                        "resourceUrl", s(e, "resourceUrl", "")), "animationColor", color);
            case 5:
                return obj("itemType", 5, "isTop", false, "book", v.book(db.byId("books", l(e, "id")), viewer), "bookColor", color);
            default:
                return obj("itemType", 0, "isTop", false, "planing", obj("id", l(e, "id"), "type", i(e, "contentType"),
                        "typeId", l(e, "typeId"), "resourcePath", s(e, "pictureUrl", "")));
        }
    }
}
