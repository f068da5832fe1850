// Stand-in replacement for the Renviren app's backend, written from the app's own callers.
// This file: the creation side: creation works and drafts (renviren/createWork/*, the creation
// home page), the material market and the user's own material library (types tree, materials,
// upload, add to mine, move/rename/delete/privacy, sort), material search and suggestions,
// dubbing, and the image tools (picDeal, mattingPicOpera, selfieAnime): they cut the subject out of
// a picture or draw it in comic style, keep the result and hand its URL back.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubs.server.Store.i;
import static stubs.server.Store.l;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Views.now;

final class CreationApi {
    private CreationApi() {
    }

    static void register(StubServer srv) {
        Store db = srv.db;
        Views v = srv.v;

        // ---------------------------------------------------------------- works
        srv.write("renviren/createWork/createCreateWork", q -> {
            long me = q.meId();
            long editId = q.l("createWorkId", q.l("id", 0));
            JsonObject w = editId > 0 ? db.byId("works", editId) : null;
            if (editId > 0 && (w == null || l(w, "userId") != me)) throw Req.fail("作品不存在");
            String name = q.s("name", w == null ? "" : s(w, "name", "")).trim();
            List<Req.Upload> pageFiles = new ArrayList<>();
            Req.Upload cover = null;
            for (Req.Upload u : q.files) {
                if (u.field.equals("coverFile")) cover = u;
                else pageFiles.add(u);
            }
            JsonArray info = new JsonArray();
            if (q.has("createWorkInfoStr")) {
                try {
                    JsonElement e = JsonParser.parseString(q.s("createWorkInfoStr"));
                    if (e.isJsonArray()) info = e.getAsJsonArray();
                    else if (e.isJsonObject()) info.add(e);
                } catch (RuntimeException e) {
                    throw Req.fail("createWorkInfoStr 格式错误");
                }
            }
            if (w == null && cover == null && pageFiles.isEmpty() && info.size() == 0) throw Req.fail("作品内容为空");
            boolean isNew = w == null;
            if (isNew) w = new JsonObject();
            int status = q.i("workStatus", isNew ? 1 : i(w, "workStatus"));
            w.addProperty("userId", me);
            w.addProperty("name", name.isEmpty() ? "未命名作品" : name);
            w.addProperty("description", q.s("description", s(w, "description", "")));
            w.addProperty("publicFlag", q.i("publicFlag", w.has("publicFlag") ? i(w, "publicFlag") : 1));
            w.addProperty("workStatus", status == 2 ? 2 : 1);
            w.addProperty("type", q.i("type", i(w, "type")));
            w.addProperty("listName", q.s("listName", s(w, "listName", "")));
            w.addProperty("bargainId", q.l("bargainId", l(w, "bargainId")));
            w.addProperty("updateTime", now());
            if (isNew) {
                w.addProperty("createTime", now());
                db.add("works", w);
            }
            long wid = l(w, "id");
            if (info.size() == 1 && info.get(0).isJsonObject() && info.get(0).getAsJsonObject().has("paperList")) w.add("creation", info.get(0));
            if (cover != null) {
                int[] size = Views.imageSize(cover.data);
                w.addProperty("coverUrl", srv.saveUpload(cover));
                w.addProperty("coverWidth", q.i("coverWidth", size[0]));
                w.addProperty("coverHeight", q.i("coverHeight", size[1]));
            } else {
                if (q.has("coverWidth")) w.addProperty("coverWidth", q.i("coverWidth", 0));
                if (q.has("coverHeight")) w.addProperty("coverHeight", q.i("coverHeight", 0));
            }
            if (!pageFiles.isEmpty() || info.size() > 0) {
                db.removeWhere("workPages", "createWorkId", wid);
                int n = Math.max(pageFiles.size(), info.size());
                for (int k = 0; k < n; k++) {
                    JsonObject in = k < info.size() && info.get(k).isJsonObject() ? info.get(k).getAsJsonObject() : new JsonObject();
                    Req.Upload f = k < pageFiles.size() ? pageFiles.get(k) : null;
                    String url = f != null ? srv.saveUpload(f) : StubServer.local(s(in, "synthesisUrl", s(in, "url", "")));
                    if (url == null || url.isEmpty()) continue;
                    int[] size = f != null ? Views.imageSize(f.data) : new int[]{i(in, "width"), i(in, "height")};
                    db.add("workPages", obj("createWorkId", wid, "synthesisUrl", url, "width", size[0] > 0 ? size[0] : i(in, "width"),
                            "height", size[1] > 0 ? size[1] : i(in, "height"), "sort", k, "createTime", now()));
                }
            }
            if (!w.has("coverUrl") || s(w, "coverUrl", "").isEmpty()) {
                List<JsonObject> pages = v.pages(wid);
                if (!pages.isEmpty()) {
                    w.addProperty("coverUrl", s(pages.get(0), "synthesisUrl"));
                    w.addProperty("coverWidth", i(pages.get(0), "width"));
                    w.addProperty("coverHeight", i(pages.get(0), "height"));
                }
            }
            if (q.i("postingFlag", 0) == 1 && status != 2 && l(w, "postingId") == 0) publishAsPost(db, v, w);
            return wid; // the publish page opens the share page with this id
        });
        srv.read("renviren/createWork/getCreateWork", q -> {
            long owner = q.subject("userId");
            long viewer = q.viewer();
            int status = q.i("workStatus", 1);
            List<JsonObject> works = Views.newestFirst(db.filter("works", w -> l(w, "userId") == owner && i(w, "workStatus") == status
                    && (owner == viewer || i(w, "publicFlag") == 1)));
            if (status == 2 && owner != viewer) works.clear();
            return obj("count", works.size(), "createWorkList", Views.map(Views.page(works, q, 10), w -> v.work(w, viewer)));
        });
        srv.read("renviren/createWork/getCreateWorkResourceWithLikeNum", q -> {
            long viewer = q.viewer("currentUserId");
            JsonObject w = visibleWork(db, q.l("createWorkId", 0), viewer);
            return obj("createWorkInfo", v.work(w, viewer), "createWorkResource", Views.map(v.pages(l(w, "id")), v::page));
        });
        srv.read("renviren/createWork/getCreateWorkResource", q -> {
            JsonObject w = visibleWork(db, q.l("createWorkId", 0), q.viewer());
            // type 2: the work as the editor saved it (background music, pages with their sounds)
            if (q.i("type", 1) == 2 && w.has("creation")) return w.get("creation");
            return Views.map(v.pages(l(w, "id")), v::page);
        });
        srv.write("renviren/createWork/operaCreateWork", q -> {
            long me = q.meId();
            JsonObject w = visibleWork(db, q.l("createWorkId", 0), me);
            long id = l(w, "id");
            int st = q.i("status", 1);
            boolean own = l(w, "userId") == me;
            // the app's only caller (My works' menu) sends 1 public and 2 private for its own work
            if (own && (st == 1 || st == 2)) st = st == 1 ? 4 : 5;
            switch (st) {
                case 1:
                    if (!v.liked("work", id, me)) db.t("likes").add(obj("kind", "work", "targetId", id, "userId", me, "createTime", now()));
                    break;
                case 2:
                    db.removeWhere("likes", "kind", "work", "targetId", id, "userId", me);
                    break;
                case 3:
                    if (!own) throw Req.fail("只能发布自己的作品");
                    w.addProperty("workStatus", 1);
                    if (l(w, "postingId") == 0) publishAsPost(db, v, w);
                    break;
                case 4:
                case 5:
                    if (!own) throw Req.fail("只能修改自己的作品");
                    w.addProperty("publicFlag", st == 4 ? 1 : 0);
                    JsonObject p = db.byId("posts", l(w, "postingId"));
                    if (p != null) p.addProperty("publicFlag", st == 4 ? 1 : 0);
                    break;
                default:
                    throw Req.fail("不支持的操作");
            }
            w.addProperty("updateTime", now());
            return String.valueOf(v.likes("work", id));
        });
        srv.write("renviren/createWork/deleteCreateWork", q -> {
            long me = q.meId();
            JsonObject w = db.byId("works", q.l("createWorkId", 0));
            if (w == null || l(w, "userId") != me) throw Req.fail("作品不存在");
            long id = l(w, "id");
            db.remove("works", w);
            db.removeWhere("workPages", "createWorkId", id);
            db.removeWhere("likes", "kind", "work", "targetId", id);
            JsonObject p = db.byId("posts", l(w, "postingId"));
            if (p != null) p.remove("workId");
            return String.valueOf(id);
        });
        srv.read("renviren/createWork/getHomeMoreCreateWork", q -> {
            long viewer = q.viewer();
            long admin = q.l("sysAdminId", 0);
            List<JsonObject> works = v.publicWorks();
            if (admin > 0) works.removeIf(w -> l(w, "adminId") != admin);
            return obj("count", works.size(), "createWorks", Views.map(Views.page(works, q, 20), w -> v.work(w, viewer)));
        });
        srv.read("renviren/createWork/getLastTimeCreatWork", q -> {
            long viewer = q.viewer("userId");
            List<JsonObject> works = v.publicWorks();
            return obj("count", works.size(), "createWorks", Views.map(Views.page(works, q, 20), w -> v.work(w, viewer)));
        });
        srv.read("homePage/getCreateWorkHome", q -> {
            long viewer = q.viewer("currentUserId");
            JsonObject home = db.cfgObject("creationHome");
            JsonArray sections = new JsonArray();
            List<JsonObject> works = v.publicWorks();
            for (JsonElement e : home.has("sections") ? home.getAsJsonArray("sections") : new JsonArray()) {
                JsonObject sec = e.getAsJsonObject().deepCopy();
                long admin = l(sec, "adminId");
                int line = Math.max(1, i(sec, "lineNum"));
                JsonArray list = new JsonArray();
                // the 动态漫画 section (type 3): its items open ComicDetailFragment, which reads a comic series (video) by id
                boolean comics = i(sec, "type") == 3;
                for (JsonObject w : comics ? db.t("videos") : works) {
                    if (list.size() >= line * 2) break;
                    if (comics) list.add(v.video(w));
                    else if (admin == 0 || l(w, "adminId") == admin) list.add(v.work(w, viewer));
                }
                sec.add("resources", list);
                sections.add(sec);
            }
            return obj("supplementPlang", home.has("supplementPlang") ? home.get("supplementPlang") : new JsonObject(),
                    "plantingData", v.wheels("creation"), "resources", sections);
        });

        // ---------------------------------------------------------------- material types
        srv.read("getMarketSourceMaterialTypes", q -> {
            long viewer = q.viewer("userId");
            boolean own = q.i("selfFlag", 0) == 1;
            return types(v, q.l("parentId", 0), viewer, own, true, 3);
        });
        srv.read("getSecondSourceMaterialType", q -> types(v, q.l("firstParentId", q.l("parentId", 0)), q.viewer("userId"), false, true, 2));
        srv.read("getThirdAndFourthSourceMaterialType", q -> {
            // parentId is the type whose levels the editor shows; typeId only says which source (0 mine, 1 market)
            long parent = q.l("parentId", 0) > 0 ? q.l("parentId", 0) : q.l("typeId", 0);
            JsonArray out = types(v, parent, q.viewer("userId"), true, true, 2);
            JsonObject self = db.byId("materialTypes", parent);
            if (q.l("typeId", -1) == 0 && self != null) out = new JsonArray(); // my library: the whole kind at once
            if (out.size() == 0 && self != null) out.add(v.matType(self, q.viewer("userId"), true, true, 0));
            return out;
        });
        srv.read("getUserSourceMaterialTypeByFirstParentId", q -> {
            long owner = q.viewer("userId");
            JsonArray out = types(v, q.l("parentId", 0), owner, true, true, 3);
            // a signed-in user's own library comes last as source 0 ("我的"; the editor then asks for selectType 2)
            if (owner > 0 && q.l("parentId", 0) > 0) out.add(obj("id", 0, "name", "我的", "type", 1, "selfFlag", 1,
                    "userId", owner, "materialTypeParentId", q.l("parentId", 0), "list", new JsonArray()));
            return out;
        });
        srv.write("sourceMaterialTypeOpera", q -> typeOpera(db, v, q, q.i("operaType", 1), q.l("materialTypeId", 0),
                q.l("parentMaterialTypeId", 0), q.s("newName")));
        srv.write("dealSourceMaterialType", q -> typeOpera(db, v, q, q.i("operaType", 1), q.l("typeId", 0),
                q.l("firstTypeId", 0), q.any("name", "newName")));
        srv.write("sortSourceMaterialTypes", q -> {
            long me = q.meId();
            int k = 0;
            for (long id : q.ids("sourceMaterialTypeIds")) {
                JsonObject t = db.byId("materialTypes", id);
                if (t != null && l(t, "userId") == me) t.addProperty("sort", k++);
            }
            return k;
        });

        // ---------------------------------------------------------------- materials
        StubServer.Handler byType = q -> {
            long viewer = q.viewer("userId");
            long type = q.l("sourceMaterialTypeId", q.l("materialTypeId", q.l("typeId", 0)));
            List<Long> tree = type > 0 ? v.typeTree(type) : null;
            // the editor asks with selectType (1 market, 2 mine); the library with selfFlag=1 (mine)
            boolean mine = q.has("selectType") ? q.i("selectType", 0) == 2 : q.i("selfFlag", 0) == 1;
            List<JsonObject> list = mine ? db.where("materials", "ownerId", viewer) : v.marketMaterials();
            if (tree != null) list.removeIf(m -> !tree.contains(l(m, "materialTypeId")));
            list.sort(Comparator.comparingLong((JsonObject m) -> l(m, "sort")).thenComparing(
                    Comparator.comparingLong((JsonObject m) -> l(m, "createTime")).reversed()));
            return obj("count", list.size(), "materialList", Views.map(Views.page(list, q, 30), m -> v.material(m, viewer)));
        };
        srv.read("getSourceMaterialByMaterialTypeId", byType);
        srv.read("getSourceMaterialByTypeId", byType);
        StubServer.Handler upload = q -> {
            long me = q.meId();
            Req.Upload f = q.file("file");
            if (f == null && !q.files.isEmpty()) f = q.files.get(0);
            String url = f != null ? srv.saveUpload(f) : StubServer.local(q.s("url"));
            if (url == null || url.isEmpty()) throw Req.fail("请选择文件");
            long type = q.l("materialTypeId", 0) > 0 ? q.l("materialTypeId", 0) : q.l("parentSourceMaterialTypeId", 0);
            if (type > 0 && db.byId("materialTypes", type) == null) throw Req.fail("素材分类不存在");
            int[] size = f != null ? Views.imageSize(f.data) : new int[]{0, 0};
            String name = q.s("name", f != null ? f.filename : "素材");
            db.add("materials", obj("name", name, "url", url, "originalUrl", url, "materialTypeId", type,
                    "parentId", q.l("parentSourceMaterialTypeId", v.parentOf(type)), "resourceType", q.i("resourceType", 1),
                    "wordsCount", q.i("wordsCount", 0), "privateFlag", q.i("privateFlag", 0) == 1 ? 1 : 0, "authorId", me, "ownerId", me,
                    "sourceId", 0, "auditStatus", 1, "originalReprint", q.i("originalReprint", 1),
                    "width", size[0], "height", size[1], "createTime", now(), "updateTime", now()));
            return url;
        };
        srv.write("uploadSourceMaterial", upload);
        srv.write("uploadDubbing", q -> {
            if (!q.has("resourceType")) q.p.put("resourceType", "3");
            return upload.run(q);
        });
        srv.write("userGetSourceMaterial", q -> {
            long me = q.meId();
            JsonObject m = db.byId("materials", q.l("materialId", 0));
            if (m == null || (i(m, "privateFlag") == 1 && l(m, "ownerId") != me)) throw Req.fail("素材不存在");
            long src = l(m, "sourceId") > 0 ? l(m, "sourceId") : l(m, "id");
            if (l(m, "ownerId") == me || db.has("materials", "ownerId", me, "sourceId", src)) throw Req.fail("素材已在我的素材库中");
            JsonObject copy = m.deepCopy();
            copy.remove("id");
            copy.addProperty("ownerId", me);
            copy.addProperty("sourceId", src);
            copy.addProperty("privateFlag", 1);
            if (q.has("materialName")) copy.addProperty("name", q.s("materialName"));
            if (q.has("materialTypeParentId")) copy.addProperty("materialTypeParentId", q.l("materialTypeParentId", 0));
            copy.addProperty("createTime", now());
            copy.addProperty("updateTime", now());
            return l(db.add("materials", copy), "id");
        });
        srv.write("sourceMaterialOpera", q -> materialOpera(db, q, q.i("operaType", 0), q.ids("materialIds"),
                q.s("newName"), q.l("newMaterialTypeId", 0), q.l("parentId", 0), q.s("privateFlag")));
        srv.write("operaSourceMaterial", q -> materialOpera(db, q, q.i("operaType", 0), q.ids("sourceMaterialIds"),
                q.any("name", "newName"), q.l("materialTypeId", q.l("newMaterialTypeId", 0)), q.l("pointParentId", 0), q.s("privateFlag")));
        srv.write("operaDubbing", q -> materialOpera(db, q, q.i("operaType", 0), q.ids("materialId"), q.s("newName"), 0, 0, null));
        srv.read("sourceMaterialSupplementInfo", q -> {
            long viewer = q.viewer("userId");
            JsonObject m = db.byId("materials", q.l("materialId", 0));
            if (m == null) throw Req.fail("素材不存在");
            JsonObject author = db.byId("users", l(m, "authorId"));
            return obj("followFlag", v.follows(viewer, l(m, "authorId")) ? 1 : 0, "userMaterialFlag", v.inLibrary(m, viewer) ? 1 : 0,
                    "userSelf", viewer > 0 && viewer == l(m, "authorId") ? 1 : 0,
                    "authorUserInfo", obj("id", l(m, "authorId"), "nickname", s(author, "nickname", "官方"),
                            "portraitUrl", s(author, "portraitUrl", "")));
        });
        srv.read("solrOpear/searchRecordMaterial", q -> {
            long viewer = q.viewer();
            String text = q.s("textContent", "").trim();
            List<JsonObject> list = text.isEmpty() ? new ArrayList<>() : v.marketMaterials();
            list.removeIf(m -> !Views.contains(s(m, "name"), text));
            return obj("count", list.size(), "materialList", Views.map(Views.page(list, q, 30), m -> v.material(m, viewer)));
        });
        srv.read("solrOpear/suggestMaterial", q -> {
            String text = q.s("textContent", "").trim();
            Set<String> out = new LinkedHashSet<>();
            if (!text.isEmpty()) for (JsonObject m : v.marketMaterials()) if (Views.contains(s(m, "name"), text)) out.add(s(m, "name"));
            return Views.page(new ArrayList<>(out), 1, 10);
        });

        // ---------------------------------------------------------------- image tools
        // picDeal operaType: 1 cut the subject out, 2/3 comic style (of an earlier result's url / of a picture file),
        // 4 the user dropped an earlier result: it is deleted
        StubServer.Handler picDeal = q -> {
            q.me();
            int op = q.i("operaType", 3);
            if (op == 4) {
                srv.deleteUpload(q.s("url"));
                return q.s("url", "");
            }
            if (op < 1 || op > 3) throw Req.fail("不支持的操作");
            return processed(srv, q, op == 1);
        };
        srv.write("picDeal", picDeal);
        srv.write("mattingPicOpera", q -> {
            q.me();
            return processed(srv, q, true);
        });
        srv.write("selfieAnime", q -> {
            q.me();
            return processed(srv, q, false);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Reads the picture (part file, or url of a stored file), cuts it out or draws it in comic style, stores the PNG. */
    private static String processed(StubServer srv, Req q, boolean matting) throws IOException {
        Req.Upload f = q.file("file");
        if (f == null && !q.files.isEmpty()) f = q.files.get(0);
        byte[] data;
        if (f != null) {
            data = f.data;
        } else {
            String p = StubServer.local(q.s("url"));
            if (p == null || !p.startsWith("/files/") || p.contains("..")) throw Req.fail("请选择图片");
            data = srv.served(p.substring("/files/".length()));
            if (data == null) throw Req.fail("图片不存在");
        }
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(data));
        if (in == null) throw Req.fail("无法识别的图片");
        BufferedImage out = matting ? cutOut(in) : comic(in);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return srv.saveUpload(new Req.Upload("file", "processed.png", "image/png", png.toByteArray()));
    }

    /** The background, the colour along the picture's border, flood-filled from the edges, turns transparent. */
    private static BufferedImage cutOut(BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        ArrayDeque<Integer> todo = new ArrayDeque<>();
        for (int k = 0; k < w * h; k++) {
            if (k % w != 0 && k % w != w - 1 && k / w != 0 && k / w != h - 1) continue;
            int c = in.getRGB(k % w, k / w);
            r += c >> 16 & 0xff;
            g += c >> 8 & 0xff;
            b += c & 0xff;
            n++;
            todo.add(k);
        }
        int bg = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        boolean[] clear = new boolean[w * h];
        int kept = w * h;
        while (!todo.isEmpty()) {
            int k = todo.poll();
            if (clear[k] || near(in.getRGB(k % w, k / w), bg) > 60) continue;
            clear[k] = true;
            kept--;
            int x = k % w, y = k / w;
            if (x > 0) todo.add(k - 1);
            if (x < w - 1) todo.add(k + 1);
            if (y > 0) todo.add(k - w);
            if (y < h - 1) todo.add(k + w);
        }
        if (kept < w * h / 100) throw Req.fail("未识别到人像，请换一张图片");
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int k = 0; k < w * h; k++) out.setRGB(k % w, k / w, clear[k] ? 0 : in.getRGB(k % w, k / w));
        return out;
    }

    /** Comic style: four tones a channel, and black outlines where the brightness changes sharply. */
    private static BufferedImage comic(BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        int[] lum = new int[w * h];
        for (int k = 0; k < w * h; k++) {
            int c = in.getRGB(k % w, k / w);
            lum[k] = (299 * (c >> 16 & 0xff) + 587 * (c >> 8 & 0xff) + 114 * (c & 0xff)) / 1000;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int c = in.getRGB(x, y);
            int gx = 0, gy = 0;
            if (x > 0 && x < w - 1 && y > 0 && y < h - 1) {
                gx = lum[y * w + x + 1] - lum[y * w + x - 1];
                gy = lum[(y + 1) * w + x] - lum[(y - 1) * w + x];
            }
            int rgb = Math.abs(gx) + Math.abs(gy) > 48 ? 0 : tone(c >> 16) << 16 | tone(c >> 8) << 8 | tone(c);
            out.setRGB(x, y, c & 0xff000000 | rgb);
        }
        return out;
    }

    private static int tone(int channel) {
        return (channel & 0xff) / 64 * 85;
    }

    private static int near(int c, int bg) {
        return Math.abs((c >> 16 & 0xff) - (bg >> 16 & 0xff)) + Math.abs((c >> 8 & 0xff) - (bg >> 8 & 0xff)) + Math.abs((c & 0xff) - (bg & 0xff));
    }

    private static JsonObject visibleWork(Store db, long id, long viewer) {
        JsonObject w = db.byId("works", id);
        boolean own = w != null && viewer > 0 && l(w, "userId") == viewer;
        if (w == null || (!own && (i(w, "workStatus") != 1 || i(w, "publicFlag") != 1))) throw Req.fail("作品不存在");
        return w;
    }

    /** A published creation also shows up as a post of type 3. */
    private static void publishAsPost(Store db, Views v, JsonObject w) {
        JsonObject p = db.add("posts", obj("userId", l(w, "userId"), "type", 3, "title", s(w, "name", ""),
                "textContent", s(w, "description", ""), "publicFlag", i(w, "publicFlag"), "auditStatus", 1,
                "subjects", new JsonArray(), "workId", l(w, "id"), "createTime", now(), "updateTime", now()));
        for (JsonObject pg : v.pages(l(w, "id"))) {
            db.add("postRes", obj("postingsId", l(p, "id"), "originalGraphPath", s(pg, "synthesisUrl", ""),
                    "narrowGraphPath", s(pg, "synthesisUrl", ""), "originalWidth", i(pg, "width"), "originalHeight", i(pg, "height"),
                    "exhibitionType", 1, "createTime", now(), "updateTime", now()));
        }
        w.addProperty("postingId", l(p, "id"));
    }

    private static JsonArray types(Views v, long parent, long owner, boolean withOwn, boolean withMarket, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject t : v.typeChildren(parent, owner, withOwn, withMarket)) out.add(v.matType(t, owner, withOwn, withMarket, depth));
        return out;
    }

    /** The user's own material types: 1 create under parent, 2 rename, 3 delete (materials move up). */
    private static Object typeOpera(Store db, Views v, Req q, int op, long typeId, long parentId, String name) {
        long me = q.meId();
        if (op == 1 || typeId <= 0) {
            if (name == null || name.trim().isEmpty()) throw Req.fail("分类名称不能为空");
            if (parentId > 0 && db.byId("materialTypes", parentId) == null) throw Req.fail("上级分类不存在");
            if (db.has("materialTypes", "userId", me, "parentId", parentId, "name", name.trim())) throw Req.fail("分类已存在");
            JsonObject t = db.add("materialTypes", obj("name", name.trim(), "parentId", parentId, "userId", me, "createType", 1,
                    "privateFlag", q.i("privateFlag", 1), "isNeedEdit", true, "sort", db.count("materialTypes", "userId", me)));
            return v.matType(t, me, true, false, 1);
        }
        JsonObject t = db.byId("materialTypes", typeId);
        if (t == null || l(t, "userId") != me) throw Req.fail("只能修改自己的分类");
        if (op == 3) {
            for (JsonObject m : db.where("materials", "ownerId", me, "materialTypeId", typeId)) m.addProperty("materialTypeId", l(t, "parentId"));
            for (JsonObject c : db.where("materialTypes", "parentId", typeId)) c.addProperty("parentId", l(t, "parentId"));
            db.remove("materialTypes", t);
            return typeId;
        }
        if (name != null && !name.trim().isEmpty()) t.addProperty("name", name.trim());
        if (parentId > 0 && parentId != typeId) t.addProperty("parentId", parentId);
        if (q.has("privateFlag")) t.addProperty("privateFlag", q.i("privateFlag", 1));
        return v.matType(t, me, true, false, 1);
    }

    /** The user's materials: 1 move (and rename), 2 rename, 3 delete, 4 privacy; any op applies the given name/flag. */
    private static Object materialOpera(Store db, Req q, int op, List<Long> ids, String newName, long newType, long parentId, String privateFlag) {
        long me = q.meId();
        if (ids.isEmpty()) throw Req.fail("请选择素材");
        List<JsonObject> rows = new ArrayList<>();
        for (long id : ids) {
            JsonObject m = db.byId("materials", id);
            if (m == null || l(m, "ownerId") != me) throw Req.fail("素材不存在");
            rows.add(m);
        }
        if (newType > 0 && db.byId("materialTypes", newType) == null) throw Req.fail("分类不存在");
        for (JsonObject m : rows) {
            if (op == 3) {
                db.remove("materials", m);
                continue;
            }
            if (newType > 0) m.addProperty("materialTypeId", newType);
            if (parentId > 0) m.addProperty("parentId", parentId);
            if (newName != null && !newName.trim().isEmpty()) m.addProperty("name", newName.trim());
            if (privateFlag != null && !privateFlag.isEmpty()) m.addProperty("privateFlag", q.i("privateFlag", 0));
            m.addProperty("updateTime", now());
        }
        return rows.size();
    }
}
