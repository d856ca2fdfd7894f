/*
 * Part of the server stand-in (see StubServer). Operations of the local news (NW-1, NW-2) that a data spec can't
 * say (records and the other operations: data/news.json):
 *   newslistdata     the channels (collection "news_channels", by sort) as "mychannel", and the news of the
 *                    channel "mtype" (all channels when it is empty or the first channel), newest first, as
 *                    "newslist" (NewsNewMainBean); "keyword" keeps the titles that contain it; "pretime" (the
 *                    date, unix seconds, of the last row the app holds) gives the rows older than it; 20 rows a page
 *   newsdetailnew    the news record of "id" (NewsDetailBean) with its newest comments, their count
 *                    ("commentCnt") and the caller's praise ("praise_flag", "praise_num")
 *   newscommentlist  the comments of news "id", newest first, older than "last_id" when it is given; each with
 *                    its replies ("tid") and praises (news_praises of stype 1) counted and, for a reply to a
 *                    reply, the reply it answers ("pid") as pname / pcontent
 *   newsdata         the older news list (NewsMainBean): channel "mtype" (all when empty or 0) or titles holding
 *                    "keyword", newest first, 20 a page from page 0 (1 with a keyword)
 *   newscollectlist  the news that user "userid" collected (collection "favorites", type 3 or 10), newest first,
 *                    each with its collect time (unix seconds) as "creation_time"
 *   newsdetail       the news record of "news_id" as the older article screen reads it (NewsBean)
 *   likelist         the users who praised news or comment "id" (news_praises of "type"), ForumRecentFansBean
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class NewsOps {

    static final int PAGE_SIZE = 20;

    private NewsOps() {
    }

    public static void register(Ops ops) {
        ops.register("newslistdata", NewsOps::list);
        ops.register("newsdetailnew", NewsOps::detail);
        ops.register("newscommentlist", NewsOps::comments);
        ops.register("newsdata", NewsOps::oldList);
        ops.register("newscollectlist", NewsOps::collected);
        ops.register("likelist", NewsOps::likes);
        ops.register("newsdetail", (c, spec) -> {
            synchronized (c.store) {
                JsonObject n = c.store.byId("news", c.arg("news_id", ""));
                return n == null ? Reply.fail("该资讯不存在或已删除") : Reply.ok(oldBean(n));
            }
        });
    }

    static Reply list(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            List<JsonObject> channels = sorted(s.collection("news_channels"), "sort", false);
            String mtype = c.arg("mtype");
            boolean all = mtype == null || "0".equals(mtype)
                    || (!channels.isEmpty() && Store.sameText(Store.text(channels.get(0).get("id")), mtype));
            String keyword = c.arg("keyword");
            String pretime = c.arg("pretime");
            JsonArray rows = new JsonArray();
            for (JsonObject n : sorted(s.collection("news"), "time", true)) {
                if (!all && !Store.sameText(Store.text(n.get("channel")), mtype)) {
                    continue;
                }
                if (keyword != null && !Store.text(n.get("title")).contains(keyword)) {
                    continue;
                }
                if (pretime != null && num(n.get("date")) >= num(new com.google.gson.JsonPrimitive(pretime))) {
                    continue;
                }
                if (rows.size() < PAGE_SIZE) {
                    rows.add(withCommentCount(s, n));
                }
            }
            JsonObject out = new JsonObject();
            JsonArray my = new JsonArray();
            for (JsonObject ch : channels) {
                my.add(ch.deepCopy());
            }
            out.add("mychannel", my);
            out.add("unchannel", new JsonArray());
            out.add("top", new JsonArray());
            out.add("rec", new JsonArray());
            out.add("newslist", rows);
            out.addProperty("count", pretime == null ? rows.size() : 0);
            return Reply.ok(out);
        }
    }

    static Reply oldList(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String mtype = c.arg("mtype", "0");
            String keyword = c.arg("keyword");
            int first = Math.max(0, c.argInt("page", 0) - (keyword != null ? 1 : 0)) * PAGE_SIZE;
            JsonArray rows = new JsonArray();
            int count = 0;
            for (JsonObject n : sorted(s.collection("news"), "time", true)) {
                if (!"0".equals(mtype) && !mtype.isEmpty() && !Store.sameText(Store.text(n.get("channel")), mtype)
                        || keyword != null && !Store.text(n.get("title")).contains(keyword)) {
                    continue;
                }
                if (count++ >= first && rows.size() < PAGE_SIZE) {
                    rows.add(oldBean(n));
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            out.add("newslist", rows);
            JsonArray types = new JsonArray();
            for (JsonObject ch : sorted(s.collection("news_channels"), "sort", false)) {
                types.add(ch.deepCopy());
            }
            out.add("type", types);
            return Reply.ok(out);
        }
    }

    /** A news record as the older screens' NewsBean reads it (image: the first picture). */
    private static JsonObject oldBean(JsonObject n) {
        JsonObject b = new JsonObject();
        b.addProperty("id", Integer.parseInt(Store.text(n.get("id"))));
        b.addProperty("title", Store.text(n.get("title")));
        JsonElement img = n.get("image");
        b.addProperty("image", img != null && img.isJsonArray() && img.getAsJsonArray().size() > 0
                ? img.getAsJsonArray().get(0).getAsString() : Store.text(img));
        b.addProperty("date", Store.text(n.get("creation_time")));
        b.addProperty("share_url", Store.text(n.get("share_url")));
        b.addProperty("url", Store.text(n.get("share_url")));
        JsonElement content = n.get("content");
        b.addProperty("content", content != null && content.isJsonObject() ? Store.text(content.getAsJsonObject().get("body")) : Store.text(content));
        b.addProperty("isTop", (int) num(n.get("isTop")));
        return b;
    }

    static Reply collected(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.arg("userid", "");
            JsonArray rows = new JsonArray();
            for (JsonObject f : sorted(s.collection("favorites"), "time", true)) {
                String type = Store.text(f.get("type"));
                JsonObject n = s.byId("news", Store.text(f.get("subjectid")));
                if (n != null && uid.equals(Store.text(f.get("userid"))) && ("3".equals(type) || "10".equals(type))) {
                    JsonObject row = withCommentCount(s, n);
                    row.remove("content");
                    row.addProperty("collect_flag", 1);
                    row.addProperty("creation_time", Store.text(f.get("time"))); // the collect time, unix seconds
                    rows.add(row);
                }
            }
            return c.argInt("page", 0) > 0 ? Reply.ok(new JsonArray()) : Reply.ok(rows);
        }
    }

    static Reply likes(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.collection("news_praises")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject u = s.byId("users", Store.text(p.get("userid")));
                if (u != null && Store.sameText(Store.text(p.get("subject")), c.arg("id", ""))
                        && Store.sameText(Store.text(p.get("type")), c.arg("type", "0"))) {
                    JsonObject f = ForumOps.fan(u);
                    f.addProperty("c", Store.text(p.get("time")));
                    rows.add(f);
                }
            }
            return c.argInt("page", 0) > 1 ? Reply.ok(new JsonArray()) : Reply.ok(rows);
        }
    }

    static Reply detail(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject n = s.byId("news", c.arg("id", ""));
            if (n == null) {
                return Reply.fail("该资讯不存在或已删除");
            }
            JsonObject out = withCommentCount(s, n);
            JsonArray comments = new JsonArray();
            for (JsonObject cm : commentsOf(s, Store.text(n.get("id")), null)) {
                if (comments.size() < 10) {
                    comments.add(cm);
                }
            }
            out.add("comment", comments);
            out.add("rec", new JsonArray());
            out.add("like", new JsonArray());
            int praises = 0;
            int mine = 0;
            for (JsonElement e : s.collection("news_praises")) {
                JsonObject p = e.getAsJsonObject();
                if (Store.sameText(Store.text(p.get("subject")), Store.text(n.get("id"))) && "0".equals(Store.text(p.get("type")))
                        && !"1".equals(Store.text(p.get("stype")))) {
                    praises++;
                    if (c.userId() != null && c.userId().equals(Store.text(p.get("userid")))) {
                        mine = 1;
                    }
                }
            }
            out.addProperty("praise_num", praises);
            out.addProperty("praise_flag", mine);
            return Reply.ok(out);
        }
    }

    static Reply comments(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonArray out = new JsonArray();
            for (JsonObject cm : commentsOf(s, c.arg("id", ""), c.arg("last_id"))) {
                if (out.size() < PAGE_SIZE) {
                    out.add(cm);
                }
            }
            return Reply.ok(out);
        }
    }

    /** The comments of one news item, newest (largest id) first; below lastId when it is given. */
    private static List<JsonObject> commentsOf(Store s, String newsId, String lastId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject cm : sorted(s.collection("news_comments"), "id", true)) {
            if (!Store.sameText(Store.text(cm.get("subject_id")), newsId)) {
                continue;
            }
            if (lastId != null && num(cm.get("id")) >= num(new com.google.gson.JsonPrimitive(lastId))) {
                continue;
            }
            JsonObject row = cm.deepCopy();
            String id = Store.text(cm.get("id"));
            row.addProperty("reply_num", s.find("news_comments", Store.match("tid", id)).size());
            row.addProperty("praise_num", s.find("news_praises", Store.match("subject", id, "type", "0", "stype", "1")).size());
            JsonObject parent = s.byId("news_comments", Store.text(cm.get("pid")));
            if (parent != null && !Store.text(cm.get("pid")).equals(Store.text(cm.get("tid")))) {
                row.add("pname", parent.get("nickname"));
                row.add("puserid", parent.get("userid"));
                row.add("pcontent", parent.get("content"));
            }
            out.add(row);
        }
        return out;
    }

    private static JsonObject withCommentCount(Store s, JsonObject n) {
        JsonObject out = n.deepCopy();
        int count = 0;
        for (JsonElement e : s.collection("news_comments")) {
            if (Store.sameText(Store.text(e.getAsJsonObject().get("subject_id")), Store.text(n.get("id")))) {
                count++;
            }
        }
        out.addProperty("commentCnt", count);
        return out;
    }

    private static List<JsonObject> sorted(JsonArray records, final String field, final boolean desc) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : records) {
            out.add(e.getAsJsonObject());
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int r = Double.compare(num(a.get(field)), num(b.get(field)));
                return desc ? -r : r;
            }
        });
        return out;
    }

    private static double num(JsonElement e) {
        try {
            return Double.parseDouble(Store.text(e));
        } catch (NumberFormatException x) {
            return 0;
        }
    }
}
