/*
 * Part of the server stand-in (see StubServer). The forum operations that a data spec can't say
 * (data/helper/ForumRequestHelper): the reply list pages by floor (the app sends the last floor it holds),
 * and a reply gets the next floor of its post and counts on the post. Posts are collection "bbs_threads",
 * replies "bbs_replies" (stubs/server/data/forum.json). Voting contests: a user gives a player of an open
 * contest one vote a day ("votes", "vote_players", ballots in "vote_ballots"). Secret garden: "看小秘密" deals
 * the others' secrets that the user has not yet cut away ("挥剑斩草" = secretread, kept in "secret_reads").
 * A user's forum home (userhome) is the user's record with the posts they wrote, in the app's short keys.
 * Publishing (bbsforumcreate): a post with images is kept back ("_published" 0, out of the lists) until the app's
 * upload service has sent its images and calls bbsforumpublish; a post without images is out at once.
 * Moderators: moderatorrequest stores an application ("moderator_requests", status 0 = in review, 1 = approved,
 * 2 = refused) and sets the user's moderator_status as the app reads it (-1 never applied, 0 in review, 1 approved,
 * 2 refused); moderatorquery answers the user's latest application.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ForumOps {

    private static final int REPLY_PAGE = 10;

    private ForumOps() {
    }

    public static void register(Ops ops) {
        ops.register("bbsreplylist", ForumOps::replyList);
        ops.register("bbsforumreply", ForumOps::reply);
        ops.register("votetoplayer", ForumOps::voteToPlayer);
        ops.register("secretlist", ForumOps::secretList);
        ops.register("secretread", ForumOps::secretRead);
        ops.register("userhome", ForumOps::userHome);
        ops.register("bbsforumcreate", ForumOps::createPost);
        ops.register("bbsforumpublish", ForumOps::publishPost);
        ops.register("moderatorrequest", ForumOps::moderatorRequest);
        ops.register("moderatorquery", ForumOps::moderatorQuery);
    }

    private static List<JsonObject> replies(Store s, String forumId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.collection("bbs_replies")) {
            JsonObject r = e.getAsJsonObject();
            if (forumId.equals(Store.text(r.get("forumid")))) {
                out.add(r);
            }
        }
        Collections.sort(out, (a, b) -> Integer.compare(a.get("floor").getAsInt(), b.get("floor").getAsInt()));
        return out;
    }

    /** bbsreplylist: forumid, floor (0 = first page, else the last floor the app holds). */
    static Reply replyList(Call c, JsonObject spec) {
        synchronized (c.store) {
            int after = c.argInt("floor", 0);
            JsonArray page = new JsonArray();
            for (JsonObject r : replies(c.store, c.arg("forumid", ""))) {
                if (r.get("floor").getAsInt() > after && page.size() < REPLY_PAGE) {
                    page.add(r.deepCopy());
                }
            }
            return Reply.ok(page);
        }
    }

    /** bbsforumreply: userid, forumid, content (images). Answers {replyid, floor, status 1 = shown}. */
    static Reply reply(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            String forumId = c.arg("forumid", "");
            JsonObject post = c.store.byId("bbs_threads", forumId);
            if (post == null) {
                return Reply.fail("帖子不存在或已删除");
            }
            String content = c.arg("content", "");
            if (content.trim().isEmpty()) {
                return Reply.fail("回复内容不能为空");
            }
            List<JsonObject> all = replies(c.store, forumId);
            int floor = all.isEmpty() ? 1 : all.get(all.size() - 1).get("floor").getAsInt() + 1;
            JsonObject r = new JsonObject();
            r.addProperty("forumid", forumId);
            r.addProperty("userid", Store.text(user.get("id")));
            r.add("nickname", user.get("nickname"));
            r.add("headimage", user.get("headimage"));
            r.addProperty("content", content);
            r.addProperty("floor", floor);
            r.addProperty("lc", user.has("lc") ? Store.text(user.get("lc")) : "FF9900");
            r.addProperty("level", user.has("level") ? user.get("level").getAsInt() : 1);
            r.add("mtitle", user.get("level_name"));
            r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            r.addProperty("good_count", 0);
            r.addProperty("good_flag", 0);
            r.addProperty("ismoderator", 0);
            r.add("images", c.args.has("images") ? c.args.get("images") : new JsonArray());
            r.add("comments", new JsonArray());
            c.store.insert("bbs_replies", r);
            post.addProperty("comment_count", all.size() + 1);
            JsonObject msg = new JsonObject();
            msg.addProperty("replyid", Store.text(r.get("id")));
            msg.addProperty("floor", floor);
            msg.addProperty("status", "1");
            return Reply.ok(msg);
        }
    }

    /** votetoplayer: vote_id, player_id, user_id (from_way, longitude, latitude). */
    static Reply voteToPlayer(Call c, JsonObject spec) {
        String uid = c.arg("user_id", "");
        if (c.store.byId("users", uid) == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject vote = c.store.byId("votes", c.arg("vote_id", ""));
            JsonObject player = c.store.byId("vote_players", c.arg("player_id", ""));
            if (vote == null || player == null || !Store.text(player.get("vote_id")).equals(Store.text(vote.get("id")))) {
                return Reply.fail("选手不存在");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (vote.get("vote_status").getAsInt() != 1 || Store.text(vote.get("end_time")).compareTo(today) < 0) {
                return Reply.fail("投票活动已结束");
            }
            for (JsonElement e : c.store.collection("vote_ballots")) {
                JsonObject b = e.getAsJsonObject();
                if (uid.equals(Store.text(b.get("user_id"))) && Store.text(player.get("id")).equals(Store.text(b.get("player_id")))
                        && today.equals(Store.text(b.get("day")))) {
                    return Reply.fail("今天已经给TA投过票了，明天再来吧");
                }
            }
            JsonObject b = new JsonObject();
            b.addProperty("vote_id", Store.text(vote.get("id")));
            b.addProperty("player_id", Store.text(player.get("id")));
            b.addProperty("user_id", uid);
            b.addProperty("day", today);
            c.store.insert("vote_ballots", b);
            player.addProperty("player_vote_counts", player.get("player_vote_counts").getAsInt() + 1);
            return Reply.ok("投票成功");
        }
    }

    private static boolean secretRead(Store s, String uid, String sid) {
        for (JsonElement e : s.collection("secret_reads")) {
            JsonObject r = e.getAsJsonObject();
            if (uid.equals(Store.text(r.get("userid"))) && sid.equals(Store.text(r.get("sid")))) {
                return true;
            }
        }
        return false;
    }

    /** secretlist: userid. The newest secrets of others that this user has not cut away yet. */
    static Reply secretList(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        String uid = c.userId();
        synchronized (c.store) {
            JsonArray out = new JsonArray();
            JsonArray all = c.store.collection("secrets");
            for (int i = all.size() - 1; i >= 0 && out.size() < 20; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                String sid = Store.text(r.get("id"));
                if (!uid.equals(Store.text(r.get("userid"))) && !secretRead(c.store, uid, sid)) {
                    out.add(r.deepCopy());
                }
            }
            return Reply.ok(out);
        }
    }

    /** secretread: userid, sid. */
    static Reply secretRead(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            String sid = c.arg("sid", "");
            if (c.store.byId("secrets", sid) == null) {
                return Reply.fail("秘密不存在");
            }
            if (!secretRead(c.store, c.userId(), sid)) {
                JsonObject r = new JsonObject();
                r.addProperty("userid", c.userId());
                r.addProperty("sid", sid);
                c.store.insert("secret_reads", r);
            }
            return Reply.ok("操作成功");
        }
    }

    /** userhome: userid -> the user's profile and own posts (ForumPersonalIndexBean's short keys). */
    static Reply userHome(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.store.byId("users", c.arg("userid", ""));
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", u.get("id").getAsInt());
            r.addProperty("nn", Store.text(u.get("nickname")));
            r.addProperty("hi", Store.text(u.get("headimage")));
            r.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
            r.addProperty("is", Store.text(u.get("isign")));
            r.addProperty("lv", "2");
            r.addProperty("mt", "秀才");
            r.addProperty("lc", "FF9900");
            JsonArray posts = new JsonArray();
            long good = 0;
            for (JsonElement e : c.store.collection("bbs_threads")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.text(u.get("id")).equals(Store.text(t.get("userid"))) && !"0".equals(Store.text(t.get("_published")))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", t.get("id").getAsInt());
                    p.addProperty("ti", Store.text(t.get("title")));
                    p.addProperty("ct", Store.text(t.get("creation_time")));
                    p.addProperty("cc", t.get("click_count").getAsLong());
                    p.addProperty("rc", t.get("comment_count").getAsLong());
                    p.addProperty("gc", t.get("good_count").getAsLong());
                    p.addProperty("pc", 0);
                    posts.add(p);
                    good += t.get("good_count").getAsLong();
                }
            }
            r.addProperty("gc", good);
            r.add("bl", posts);
            return Reply.ok(r);
        }
    }

    /** A parameter that holds a JSON array, sent either as an array or as its text. */
    private static JsonArray arrayArg(Call c, String name) {
        JsonElement e = c.args.get(name);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        try {
            return com.google.gson.JsonParser.parseString(e.getAsString()).getAsJsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    /** bbsforumcreate: userid, type_id, title, content_arr [{t, c}], images [{url, thumb_url, w, h, o}], talkid.
     * Answers the bean ForumPostEntity: {id, status "1" = shown, classify_status 0, add_jifen, add_empiric}. */
    static Reply createPost(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (user.has("forbid") && user.get("forbid").getAsInt() == 1) {
            return Reply.fail("您已被禁言");
        }
        synchronized (c.store) {
            JsonObject type = c.store.byId("bbs_types", c.arg("type_id", ""));
            if (type == null) {
                return Reply.fail("版块不存在");
            }
            StringBuilder content = new StringBuilder();
            for (JsonElement e : arrayArg(c, "content_arr")) {
                JsonObject part = e.getAsJsonObject();
                if (part.has("t") && !part.get("t").isJsonNull()) {
                    content.append(content.length() > 0 ? "\n" : "").append(part.get("t").getAsString());
                }
            }
            JsonArray images = new JsonArray();
            for (JsonElement e : arrayArg(c, "images")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject img = new JsonObject();
                img.add("url", i.get("url"));
                img.add("thumb_url", i.get("thumb_url"));
                img.add("w", i.get("w"));
                img.add("h", i.get("h"));
                images.add(img);
            }
            String title = c.arg("title", "");
            if (title.trim().isEmpty() && content.toString().trim().isEmpty() && images.size() == 0) {
                return Reply.fail("请输入帖子内容");
            }
            JsonObject t = new JsonObject();
            t.add("type_id", type.get("id"));
            t.add("type_name", type.get("title"));
            t.addProperty("bbs_type", 1);
            t.addProperty("title", title);
            t.addProperty("content", content.toString());
            t.addProperty("userid", Store.text(user.get("id")));
            t.add("nickname", user.get("nickname"));
            t.add("headimage", user.get("headimage"));
            t.addProperty("creation_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            t.addProperty("good_count", 0);
            t.addProperty("comment_count", 0);
            t.addProperty("click_count", 0);
            t.addProperty("share_count", 0);
            t.addProperty("collect_count", "0");
            t.addProperty("hot", "0");
            t.addProperty("isTop", 0);
            t.add("images", images);
            t.addProperty("img_count", images.size());
            t.addProperty("lc", user.has("lc") ? Store.text(user.get("lc")) : "FF9900");
            t.add("tc", type.get("tc"));
            t.addProperty("level_pic", "");
            t.addProperty("medal_pic", "");
            t.add("mtitle", user.get("level_name"));
            t.addProperty("level", user.has("level") ? user.get("level").getAsInt() : 1);
            t.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
            t.addProperty("talk_id", c.argInt("talkid", 0));
            t.addProperty("_published", images.size() == 0 ? 1 : 0);
            c.store.insert("bbs_threads", t);
            type.addProperty("bbs_count", type.get("bbs_count").getAsInt() + 1);
            JsonObject msg = new JsonObject();
            msg.addProperty("id", Store.text(t.get("id")));
            msg.addProperty("status", "1");
            msg.addProperty("classify_status", 0);
            msg.addProperty("add_jifen", 0);
            msg.addProperty("add_empiric", 0);
            return Reply.ok(msg);
        }
    }

    /** bbsforumpublish: bbsforumid, userid (replyid, type = the app's task type, echoed): the author's post whose
     * images are uploaded goes out. Answers the bean PublishSetBean. */
    static Reply publishPost(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject post = c.store.byId("bbs_threads", c.arg("bbsforumid", ""));
            if (post == null) {
                return Reply.fail("帖子不存在或已删除");
            }
            if (!Store.text(post.get("userid")).equals(c.arg("userid", ""))) {
                return Reply.fail("只能发布自己的帖子");
            }
            post.addProperty("_published", 1);
            JsonObject msg = new JsonObject();
            msg.addProperty("bbsforumid", Store.text(post.get("id")));
            msg.addProperty("replyid", c.arg("replyid", ""));
            msg.addProperty("type", c.argInt("type", 0));
            msg.addProperty("userid", Store.text(post.get("userid")));
            msg.addProperty("id", Store.text(post.get("id")));
            msg.addProperty("status", "1");
            msg.addProperty("add_jifen", 0);
            msg.addProperty("add_empiric", 0);
            return Reply.ok(msg);
        }
    }

    /** moderatorrequest: userid, type_id (the board), realname, telephone, message. */
    static Reply moderatorRequest(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            int status = user.has("moderator_status") ? user.get("moderator_status").getAsInt() : -1;
            if (status == 0 || status == 1) {
                return Reply.fail(status == 0 ? "您的版主申请正在审核中" : "您已经是版主了");
            }
            if (c.store.byId("bbs_types", c.arg("type_id", "")) == null) {
                return Reply.fail("版块不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userid", Store.text(user.get("id")));
            r.addProperty("type_id", c.argInt("type_id", 0));
            r.addProperty("realname", c.arg("realname", ""));
            r.addProperty("telephone", c.arg("telephone", ""));
            r.addProperty("message", c.arg("message", ""));
            r.addProperty("status", 0);
            r.addProperty("remark", "");
            c.store.insert("moderator_requests", r);
            user.addProperty("moderator_status", 0);
            user.addProperty("moderator_type", 0);
            user.addProperty("bbs_type_id", c.argInt("type_id", 0));
            return Reply.ok("申请已提交，请等待审核");
        }
    }

    /** moderatorquery: userid. The latest application (bean ForumApplyAdminBean). */
    static Reply moderatorQuery(Call c, JsonObject spec) {
        synchronized (c.store) {
            String uid = c.arg("userid", "");
            JsonObject last = null;
            for (JsonElement e : c.store.collection("moderator_requests")) {
                JsonObject r = e.getAsJsonObject();
                if (uid.equals(Store.text(r.get("userid")))) {
                    last = r;
                }
            }
            if (last == null) {
                return Reply.fail("没有版主申请");
            }
            return Reply.ok(last.deepCopy());
        }
    }
}
