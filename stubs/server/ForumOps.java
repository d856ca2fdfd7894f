/*
 * Part of the server stand-in (see StubServer). The forum operations that a data spec can't say
 * (data/helper/ForumRequestHelper): the reply list pages by floor (the app sends the last floor it holds),
 * and a reply gets the next floor of its post and counts on the post. Posts are collection "bbs_threads",
 * replies "bbs_replies" (stubs/server/data/forum.json). Voting contests: a user gives a player of an open
 * contest one vote a day ("votes", "vote_players", ballots in "vote_ballots"); a vote post's poll takes one vote a day
 * ("bbs_vote_records"), which its detail shows as act_flag 1. Secret garden: "看小秘密" deals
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
        ops.register("bbsforumgood", ForumOps::good);
        ops.register("bbsforumvote", ForumOps::vote);
        ops.register("bbsforumdetail", ForumOps::detail);
        ops.register("bbsforumjoin", ForumOps::join);
        ops.register("bbsvotecreate", (c, spec) -> createSpecial(c, 2));
        ops.register("bbsactcreate", (c, spec) -> createSpecial(c, 3));
        ops.register("bbsforumrereply", ForumOps::subReply);
        ops.register("bbsmyreply", ForumOps::myReplies);
        ops.register("admincfgthread", ForumOps::adminConfig);
        ops.register("admindeletethread", (c, spec) -> deleteThread(c, true));
        ops.register("deletethread", (c, spec) -> deleteThread(c, false));
        ops.register("adminforbid", ForumOps::adminForbid);
        ops.register("bbslistflag", ForumOps::listFlags);
        ops.register("mylist", ForumOps::people);
        ops.register("userfocus", (c, spec) -> toggleUser(c, "bbs_user_focus", "focus_flag", "关注成功", "已取消关注"));
        ops.register("userfobid", (c, spec) -> toggleUser(c, "bbs_user_blocks", "forbid_flag", "已拉黑", "已移出黑名单"));
        ops.register("userflag", ForumOps::userFlag);
        ops.register("userinfor", ForumOps::userInfo);
        ops.register("focustalklist", (c, spec) -> talks(c, "focus"));
        ops.register("mytalklist", (c, spec) -> talks(c, "mine"));
        ops.register("talkhots", ForumOps::talkHots);
        ops.register("secretdetail", ForumOps::secretDetail);
        ops.register("giveorder", ForumOps::rewardOrder);
        ops.register("bbsnotice", ForumOps::notice);
        ops.register("talkpics", ForumOps::talkPictures);
        ops.register("serachtalklist", ForumOps::topicChoices);
    }

    static java.util.Map<String, String> m(String... kv) {
        return Store.match(kv);
    }

    /** A user in the forum's short keys (ForumRecentFansBean). */
    static JsonObject fan(JsonObject u) {
        JsonObject f = new JsonObject();
        f.addProperty("i", Store.text(u.get("id")));
        f.addProperty("n", Store.text(u.get("nickname")));
        f.addProperty("h", Store.text(u.get("headimage")));
        f.addProperty("s", Store.text(u.get("isign")));
        f.addProperty("l", u.has("level") ? u.get("level").getAsInt() : 1);
        f.addProperty("lc", lc(u));
        f.addProperty("mt", Store.text(u.get("level_name")));
        f.addProperty("mp", "");
        f.addProperty("ff", 0);
        return f;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String lc(JsonObject u) { // a user's level badge colour (hex without #), FF9900 when the user has none
        return u.has("lc") ? Store.text(u.get("lc")) : "FF9900";
    }

    /** bbsforumgood: forumid, userid, good_flag (1 like, 0 take back), replyid (a reply's like). */
    static Reply good(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            String replyId = c.arg("replyid", "");
            JsonObject target = replyId.isEmpty() ? c.store.byId("bbs_threads", c.arg("forumid", ""))
                    : c.store.byId("bbs_replies", replyId);
            if (target == null) {
                return Reply.fail("帖子不存在或已删除");
            }
            java.util.Map<String, String> key = m("forumid", c.arg("forumid", ""), "replyid", replyId, "userid", c.userId());
            boolean liked = c.store.first("bbs_goods", key) != null;
            int count = target.has("good_count") ? target.get("good_count").getAsInt() : 0;
            if (c.argInt("good_flag", 1) == 1) {
                if (liked) {
                    return Reply.fail("504", "您已经赞过了");
                }
                JsonObject g = fan(user);
                g.addProperty("kind", replyId.isEmpty() ? "post" : "reply");
                g.addProperty("forumid", c.arg("forumid", ""));
                g.addProperty("replyid", replyId);
                g.addProperty("userid", c.userId());
                g.addProperty("c", now());
                c.store.insert("bbs_goods", g);
                target.addProperty("good_count", count + 1);
                return Reply.ok("点赞成功");
            }
            if (c.store.delete("bbs_goods", key) > 0) {
                target.addProperty("good_count", Math.max(0, count - 1));
            }
            return Reply.ok("已取消点赞");
        }
    }

    /** bbsforumvote: userid, forumid, choiceid (a JSON array of ids): one vote a day on a vote post. */
    static Reply vote(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject post = c.store.byId("bbs_threads", c.arg("forumid", ""));
            if (post == null || !post.has("vote_choices")) {
                return Reply.fail("投票不存在");
            }
            String day = today();
            if (c.store.first("bbs_vote_records", m("forumid", c.arg("forumid"), "userid", c.userId(), "day", day)) != null) {
                return Reply.fail("今日已投");
            }
            int hit = 0;
            List<String> ids = new ArrayList<>();
            arrayArg(c, "choiceid").forEach(id -> ids.add(Store.text(id))); // the app sends the ids as a JSON array, or none
            for (String id : ids) {
                for (JsonElement e : post.getAsJsonArray("vote_choices")) {
                    JsonObject ch = e.getAsJsonObject();
                    if (Store.text(ch.get("id")).equals(id.trim())) {
                        ch.addProperty("count", ch.get("count").getAsInt() + 1);
                        hit++;
                    }
                }
            }
            if (hit == 0) {
                return Reply.fail("请选择投票选项");
            }
            JsonObject r = new JsonObject();
            r.addProperty("forumid", c.arg("forumid"));
            r.addProperty("userid", c.userId());
            r.addProperty("day", day);
            r.addProperty("choiceid", String.join(",", ids));
            c.store.insert("bbs_vote_records", r);
            post.addProperty("vote_count", post.get("vote_count").getAsInt() + 1);
            return Reply.ok("投票成功");
        }
    }

    /** bbsforumdetail: the spec's answer (data/forum.json); on a vote post act_flag says whether the caller voted today. */
    static Reply detail(Call c, JsonObject spec) {
        synchronized (c.store) {
            Reply r = Engine.run(c, spec);
            if (r.msg != null && r.msg.isJsonObject() && "2".equals(Store.text(r.msg.getAsJsonObject().get("bbs_type")))) {
                String day = today();
                boolean voted = c.userId() != null && c.store.first("bbs_vote_records", m("forumid", c.arg("id", ""), "userid", c.userId(), "day", day)) != null;
                r.msg.getAsJsonObject().addProperty("act_flag", voted ? 1 : 0);
            }
            return r;
        }
    }

    /** bbsforumjoin: forumid, userid, contact, mobile, add_count: sign up for an event post. */
    static Reply join(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject post = c.store.byId("bbs_threads", c.arg("forumid", ""));
            if (post == null || !"3".equals(Store.text(post.get("bbs_type")))) {
                return Reply.fail("活动不存在");
            }
            if (c.store.first("bbs_joins", m("forumid", c.arg("forumid"), "userid", c.userId())) != null) {
                return Reply.fail("您已报名");
            }
            if (c.arg("mobile", "").trim().isEmpty() || c.arg("contact", "").trim().isEmpty()) {
                return Reply.fail("请填写联系人和电话");
            }
            int count = Math.max(1, c.argInt("add_count", 1));
            JsonObject r = new JsonObject();
            r.addProperty("forumid", c.arg("forumid"));
            r.addProperty("userid", c.userId());
            r.addProperty("contact", c.arg("contact"));
            r.addProperty("mobile", c.arg("mobile"));
            r.addProperty("join_count", count);
            r.addProperty("join_time", now());
            r.add("nickname", user.get("nickname"));
            r.add("headimage", user.get("headimage"));
            r.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
            r.addProperty("level", "1");
            r.addProperty("lc", "FF9900");
            c.store.insert("bbs_joins", r);
            post.addProperty("join_count", (post.has("join_count") ? post.get("join_count").getAsInt() : 0) + count);
            post.addProperty("actual_count", (post.has("actual_count") ? post.get("actual_count").getAsInt() : 0) + count);
            return Reply.ok("报名成功");
        }
    }

    /** bbsvotecreate (bbs_type 2: choice [{title, pic}]) and bbsactcreate (3: an event): a post on board type_id. */
    static Reply createSpecial(Call c, int bbsType) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject type = c.store.byId("bbs_types", c.arg("type_id", ""));
            if (type == null) {
                return Reply.fail("版块不存在");
            }
            if (c.arg("title", "").trim().isEmpty()) {
                return Reply.fail("请输入标题");
            }
            JsonObject t = new JsonObject();
            t.add("type_id", type.get("id"));
            t.add("type_name", type.get("title"));
            t.addProperty("bbs_type", bbsType);
            for (String k : new String[]{"title", "content", "address", "latitude", "longitude", "end_time", "act_time",
                    "max_count", "act_type", "join_limit", "costs", "vote_type", "choice_type"}) {
                if (c.arg(k) != null) {
                    t.addProperty(k, c.arg(k));
                }
            }
            t.addProperty("userid", c.userId());
            t.add("nickname", user.get("nickname"));
            t.add("headimage", user.get("headimage"));
            t.addProperty("creation_time", now());
            for (String k : new String[]{"good_count", "comment_count", "click_count", "share_count", "isTop", "img_count",
                    "join_count", "vote_count"}) {
                t.addProperty(k, 0);
            }
            t.add("images", arrayArg(c, "images"));
            t.addProperty("lc", "FF9900");
            t.add("tc", type.get("tc"));
            t.addProperty("_published", 1);
            if (bbsType == 2) {
                JsonArray choices = new JsonArray();
                for (JsonElement e : arrayArg(c, "choice")) {
                    JsonObject ch = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
                    if (!e.isJsonObject()) {
                        ch.addProperty("title", e.getAsString());
                    }
                    ch.addProperty("id", String.valueOf(choices.size() + 1));
                    ch.addProperty("count", 0);
                    choices.add(ch);
                }
                if (choices.size() < 2) {
                    return Reply.fail("至少需要两个投票选项");
                }
                t.add("vote_choices", choices);
                t.addProperty("choice_count", choices.size());
            }
            c.store.insert("bbs_threads", t);
            type.addProperty("bbs_count", type.get("bbs_count").getAsInt() + 1);
            JsonObject msg = new JsonObject();
            msg.addProperty("id", Store.text(t.get("id")));
            msg.addProperty("status", "1");
            msg.addProperty("add_jifen", 0); // both forms read these as numbers
            msg.addProperty("add_empiric", 0);
            return Reply.ok(msg);
        }
    }

    /** bbsforumrereply: userid, forumid, replyid, content, reuserid, replyid1: a reply to a reply ("bbs_rereplies"). */
    static Reply subReply(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject reply = c.store.byId("bbs_replies", c.arg("replyid", ""));
            if (reply == null) {
                return Reply.fail("回复不存在或已删除");
            }
            if (c.arg("content", "").trim().isEmpty()) {
                return Reply.fail("回复内容不能为空");
            }
            JsonObject to = c.store.byId("users", c.arg("reuserid", ""));
            JsonObject r = new JsonObject();
            r.addProperty("forumid", Store.text(reply.get("forumid")));
            r.addProperty("replyid", Store.text(reply.get("id")));
            r.addProperty("userid", c.userId());
            r.add("nickname", user.get("nickname"));
            r.add("headimage", user.get("headimage"));
            r.addProperty("content", c.arg("content"));
            r.addProperty("time", now());
            r.addProperty("lc", "FF9900");
            r.addProperty("ismoderator", 0);
            r.addProperty("reuserid", to == null ? 0 : to.get("id").getAsInt());
            r.addProperty("renickname", to == null ? "" : Store.text(to.get("nickname")));
            c.store.insert("bbs_rereplies", r);
            return Reply.ok("回复成功");
        }
    }

    /** bbsmyreply: userid, page: the posts the user replied to, each with the user's replies (FourmMyReplyInfoBean). */
    static Reply myReplies(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonArray out = new JsonArray();
            for (JsonObject t : sortedDesc(c.store.collection("bbs_threads"))) {
                JsonArray mine = new JsonArray();
                for (JsonObject r : c.store.find("bbs_replies", m("forumid", Store.text(t.get("id")), "userid", c.userId()))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("content", Store.text(r.get("content")));
                    e.addProperty("forumId", Store.text(t.get("id")));
                    e.addProperty("replyid", Store.text(r.get("id")));
                    e.addProperty("userid", c.userId());
                    e.addProperty("nickname", Store.text(r.get("nickname")));
                    e.addProperty("time", Store.text(r.get("time")));
                    e.add("images", new JsonArray());
                    mine.add(e);
                }
                if (mine.size() > 0) {
                    JsonObject p = new JsonObject();
                    for (String k : new String[]{"title", "creation_time", "type_name", "userid", "nickname", "headimage", "lc", "tc", "level", "mtitle", "medal_pic"}) {
                        p.addProperty(k, Store.text(t.get(k)));
                    }
                    p.addProperty("city", "邵阳市"); // where the replies were written from ("来自" the city)
                    p.addProperty("forumid", Store.text(t.get("id")));
                    p.add("comment_count", t.get("comment_count"));
                    p.add("good_count", t.get("good_count"));
                    p.add("replylist", mine);
                    out.add(p);
                }
            }
            return c.argInt("page", 0) > 1 ? Reply.ok(new JsonArray()) : Reply.ok(out);
        }
    }

    private static List<JsonObject> sortedDesc(JsonArray all) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : all) {
            out.add(e.getAsJsonObject());
        }
        Collections.sort(out, (a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return out;
    }

    /** Whether the user moderates the board: named in the board's "moderators" ({i, n, h}), or approved for it. */
    private static boolean moderates(Call c, String uid, String typeId) {
        JsonObject u = c.store.byId("users", uid);
        if (u == null) {
            return false;
        }
        if ("1".equals(Store.text(u.get("moderator_status"))) && typeId.equals(Store.text(u.get("bbs_type_id")))) {
            return true;
        }
        JsonObject type = c.store.byId("bbs_types", typeId);
        if (type != null && type.has("moderators")) {
            for (JsonElement e : type.getAsJsonArray("moderators")) {
                if (uid.equals(Store.text(e.getAsJsonObject().get("i")))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** admincfgthread: userid (a moderator of the post's board), id, cfg_type (1 recommend, 2 essence: the app's isTop, 3 hot), cfg_flag 1/0. */
    static Reply adminConfig(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject post = c.store.byId("bbs_threads", c.arg("id", ""));
            if (post == null) {
                return Reply.fail("帖子不存在或已删除");
            }
            if (!moderates(c, c.userId(), Store.text(post.get("type_id")))) {
                return Reply.fail("您不是该版块的版主");
            }
            String field = "1".equals(c.arg("cfg_type")) ? "recommend" : "2".equals(c.arg("cfg_type")) ? "isTop" : "hot";
            post.addProperty(field, c.argInt("cfg_flag", 0));
            return Reply.ok("设置成功");
        }
    }

    /** deletethread (the author) / admindeletethread (a moderator of the board): id, type 1 a post, 2 a reply. */
    static Reply deleteThread(Call c, boolean admin) {
        synchronized (c.store) {
            boolean reply = "2".equals(c.arg("type"));
            JsonObject r = c.store.byId(reply ? "bbs_replies" : "bbs_threads", c.arg("id", ""));
            if (r == null) {
                return Reply.fail("内容不存在或已删除");
            }
            JsonObject post = reply ? c.store.byId("bbs_threads", Store.text(r.get("forumid"))) : r;
            boolean may = admin ? post != null && moderates(c, c.userId(), Store.text(post.get("type_id")))
                    : Store.text(r.get("userid")).equals(c.userId());
            if (!may) {
                return Reply.fail("没有删除权限");
            }
            c.store.collection(reply ? "bbs_replies" : "bbs_threads").remove(r);
            if (reply && post != null) {
                post.addProperty("comment_count", Math.max(0, post.get("comment_count").getAsInt() - 1));
            }
            return Reply.ok("删除成功");
        }
    }

    /** adminforbid: adminid (a moderator of board typeid), userid, typeid, forbid_flag 1 ban / 0 lift ("bbs_forbids"). */
    static Reply adminForbid(Call c, JsonObject spec) {
        synchronized (c.store) {
            String typeId = c.arg("typeid", "");
            if (!moderates(c, c.arg("adminid", ""), typeId)) {
                return Reply.fail("您不是该版块的版主");
            }
            JsonObject u = c.store.byId("users", c.arg("userid", ""));
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            c.store.delete("bbs_forbids", m("userid", c.arg("userid"), "typeid", typeId));
            if (c.argInt("forbid_flag", 1) == 0) {
                return Reply.ok("已解除禁言");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userid", Store.text(u.get("id")));
            r.addProperty("typeid", typeId);
            r.add("nickname", u.get("nickname"));
            r.add("headimage", u.get("headimage"));
            r.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
            r.addProperty("lc", "FF9900");
            r.addProperty("level", "1");
            r.addProperty("time", now());
            c.store.insert("bbs_forbids", r);
            return Reply.ok("禁言成功");
        }
    }

    /** bbslistflag: userid, id (a board, else 0), ids (post ids joined by ","): the posts the user liked and
     * whether the user follows the board (ForumLoginZanListBean). */
    static Reply listFlags(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonArray ids = new JsonArray();
            for (String id : c.arg("ids", "").split(",")) {
                if (!id.trim().isEmpty() && c.userId() != null
                        && c.store.first("bbs_goods", m("forumid", id.trim(), "userid", c.userId(), "replyid", "")) != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(id.trim()));
                    ids.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("focus", 0);
            out.add("ids", ids);
            return Reply.ok(out);
        }
    }

    /** mylist: userid, type (3 the users followed, 4 fans, 5 blacklist), page, keyword (part of a nickname). */
    static Reply people(Call c, JsonObject spec) {
        synchronized (c.store) {
            int type = c.argInt("type", 3);
            String coll = type == 5 ? "bbs_user_blocks" : "bbs_user_focus";
            List<JsonObject> links = c.store.find(coll, type == 4 ? m("touserid", c.arg("userid", "")) : m("userid", c.arg("userid", "")));
            JsonArray out = new JsonArray();
            for (JsonObject l : links) {
                JsonObject u = c.store.byId("users", Store.text(l.get(type == 4 ? "userid" : "touserid")));
                if (u != null && Store.text(u.get("nickname")).contains(c.arg("keyword", ""))) {
                    JsonObject f = fan(u);
                    f.addProperty("ff", type == 3 || type == 4 && !c.store.find("bbs_user_focus",
                            m("userid", c.arg("userid", ""), "touserid", Store.text(u.get("id")))).isEmpty() ? 1 : 0);
                    f.addProperty("c", Store.text(l.get("time")));
                    out.add(f);
                }
            }
            return c.argInt("page", 0) > 1 ? Reply.ok(new JsonArray()) : Reply.ok(out);
        }
    }

    /** userfocus / userfobid: userid, touserid, focus_flag / forbid_flag 1 on, 0 off. */
    static Reply toggleUser(Call c, String coll, String flag, String on, String off) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            if (c.store.byId("users", c.arg("touserid", "")) == null) {
                return Reply.fail("用户不存在");
            }
            java.util.Map<String, String> key = m("userid", c.userId(), "touserid", c.arg("touserid"));
            c.store.delete(coll, key);
            if (c.argInt(flag, 1) == 0) {
                return Reply.ok(off);
            }
            JsonObject r = new JsonObject();
            r.addProperty("userid", c.userId());
            r.addProperty("touserid", c.arg("touserid"));
            r.addProperty("time", now());
            c.store.insert(coll, r);
            return Reply.ok(on);
        }
    }

    /** userflag: userid (the viewer), touserid: the other user's forum home with follow and block flags. */
    static Reply userFlag(Call c, JsonObject spec) {
        String viewer = c.arg("userid", "");
        JsonObject args = c.args.deepCopy();
        c.args.addProperty("userid", c.arg("touserid", ""));
        Reply home = userHome(c, spec);
        c.args.entrySet().clear();
        for (java.util.Map.Entry<String, JsonElement> e : args.entrySet()) {
            c.args.add(e.getKey(), e.getValue());
        }
        if (home.msg.isJsonObject()) {
            synchronized (c.store) {
                java.util.Map<String, String> key = m("userid", viewer, "touserid", c.arg("touserid", ""));
                home.msg.getAsJsonObject().addProperty("ff", c.store.first("bbs_user_focus", key) != null ? 1 : 0);
                home.msg.getAsJsonObject().addProperty("bf", c.store.first("bbs_user_blocks", key) != null ? 1 : 0);
                home.msg.getAsJsonObject().addProperty("fc", c.store.find("bbs_user_focus", m("touserid", c.arg("touserid", ""))).size());
            }
        }
        return home;
    }

    /** userinfor: userid -> FourmUserInfoBean (profile, post count, last post). */
    static Reply userInfo(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.store.byId("users", c.arg("userid", ""));
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userid", Store.text(u.get("id")));
            r.addProperty("nickname", Store.text(u.get("nickname")));
            r.addProperty("headimage", Store.text(u.get("headimage")));
            r.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
            r.addProperty("isgin", Store.text(u.get("isign")));
            r.addProperty("city", "邵阳市");
            r.addProperty("province", "湖南省");
            r.add("medals", new JsonArray());
            List<JsonObject> posts = c.store.find("bbs_threads", m("userid", Store.text(u.get("id")), "_published", "1"));
            r.addProperty("bbs", posts.size());
            if (!posts.isEmpty()) {
                JsonObject last = new JsonObject();
                last.add("id", posts.get(posts.size() - 1).get("id"));
                last.add("title", posts.get(posts.size() - 1).get("title"));
                r.add("last_bbs", last);
            }
            return Reply.ok(r);
        }
    }

    /** focustalklist / mytalklist: userid -> the topics the user follows / wrote in (ForumTopicBaseBean). */
    static Reply talks(Call c, String which) {
        synchronized (c.store) {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.collection("bbs_talks")) {
                JsonObject t = e.getAsJsonObject();
                String id = Store.text(t.get("id"));
                boolean in = "focus".equals(which) ? c.store.first("talk_focus", m("talk_id", id, "userid", c.arg("userid", ""))) != null
                        : c.store.first("bbs_threads", m("talk_id", id, "userid", c.arg("userid", ""))) != null;
                if (in && c.userId() != null) {
                    out.add(t.deepCopy());
                }
            }
            return c.argInt("page", 0) > 1 ? Reply.ok(new JsonArray()) : Reply.ok(out);
        }
    }

    /** talkhots: ti (a topic), page: the users who posted in it (ForumRecentFansBean). */
    static Reply talkHots(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<String>();
            for (JsonObject t : c.store.find("bbs_threads", m("talk_id", c.arg("ti", ""), "_published", "1"))) {
                JsonObject u = c.store.byId("users", Store.text(t.get("userid")));
                if (u != null && seen.add(Store.text(u.get("id")))) {
                    out.add(fan(u));
                }
            }
            return c.argInt("page", 0) > 1 ? Reply.ok(new JsonArray()) : Reply.ok(out);
        }
    }

    /** secretdetail: id -> the secret with its replies ("secret_replies") as cmt (GardenSecretDetailsBean). */
    static Reply secretDetail(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject s = c.store.byId("secrets", c.arg("id", ""));
            if (s == null) {
                return Reply.fail("秘密不存在");
            }
            JsonObject out = s.deepCopy();
            JsonArray cmt = new JsonArray();
            for (JsonObject r : c.store.find("secret_replies", m("secretid", c.arg("id")))) {
                cmt.add(r.deepCopy());
            }
            out.add("cmt", cmt);
            out.addProperty("reply_count", cmt.size());
            out.add("pics", s.has("pics") && s.get("pics").isJsonArray() ? s.get("pics") : new JsonArray());
            return Reply.ok(out);
        }
    }

    /** bbsnotice: userid (the board's moderator), typeid, notice: the board's notice (bbstypeinfo shows it). */
    static Reply notice(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject type = c.store.byId("bbs_types", c.arg("typeid", ""));
            if (type == null) {
                return Reply.fail("版块不存在");
            }
            if (!moderates(c, c.userId(), Store.text(type.get("id")))) {
                return Reply.fail("您不是该版块的版主");
            }
            type.addProperty("notice", c.arg("notice", ""));
            return Reply.ok("公告已发布");
        }
    }

    /** talkpics: the pictures of the posts that belong to a topic, newest first (a list of addresses). */
    static Reply talkPictures(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonArray out = new JsonArray();
            for (JsonObject t : sortedDesc(c.store.collection("bbs_threads"))) {
                if (!"0".equals(Store.text(t.get("talk_id"))) && t.has("talk_id") && !"0".equals(Store.text(t.get("_published")))) {
                    for (JsonElement i : t.getAsJsonArray("images")) {
                        out.add(Store.text(i.getAsJsonObject().get("url")));
                    }
                }
            }
            return Reply.ok(out);
        }
    }

    /** serachtalklist: userid -> the topics to pick from (ForumTopicSerachList: focus, hot, my). */
    static Reply topicChoices(Call c, JsonObject spec) {
        JsonObject out = new JsonObject();
        out.add("focus", talks(c, "focus").msg);
        out.add("my", talks(c, "mine").msg);
        synchronized (c.store) {
            JsonArray hot = new JsonArray();
            for (JsonElement e : c.store.collection("bbs_talks")) {
                if ("1".equals(Store.text(e.getAsJsonObject().get("week")))) {
                    hot.add(e.deepCopy());
                }
            }
            out.add("hot", hot);
        }
        return Reply.ok(out);
    }

    /** giveorder: userid, messageid (a post), money, pay_way, word: a tip order, kept unpaid ("bbs_reward_orders");
     * balance is refused, Alipay / WeChat get the order's pay details (ForumRewardOrderBean, "weixin" for WeChat) and it stays unpaid. */
    static Reply rewardOrder(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject post = c.store.byId("bbs_threads", c.arg("messageid", ""));
            if (post == null) {
                return Reply.fail("帖子不存在或已删除");
            }
            double money = c.argDouble("money", 0);
            if (money <= 0) {
                return Reply.fail("请输入打赏金额");
            }
            JsonObject o = new JsonObject();
            o.addProperty("userid", c.userId());
            o.addProperty("messageid", c.arg("messageid"));
            o.addProperty("touserid", Store.text(post.get("userid")));
            o.addProperty("money", money);
            o.addProperty("word", c.arg("word", ""));
            o.addProperty("pay_way", c.arg("pay_way", ""));
            o.addProperty("order_no", "R" + System.currentTimeMillis());
            o.addProperty("order_status", 0);
            c.store.insert("bbs_reward_orders", o);
            String way = c.arg("pay_way", "");
            if (!"alipay".equals(way) && !"weixin".equals(way)) {
                return Reply.fail("支付未完成：测试服务器不收款，打赏订单仍为未支付");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("order_id", o.get("id").getAsInt());
            msg.add("order_no", o.get("order_no"));
            msg.addProperty("order_status", 0);
            msg.addProperty("order_fee", String.format(java.util.Locale.ROOT, "%.2f", money));
            msg.addProperty("order_name", "帖子打赏");
            msg.addProperty("order_url", "${server}notify/giveorder");
            msg.addProperty("al_account", "pay@example.com");
            msg.addProperty("al_partner_id", "2088000000000000");
            msg.addProperty("al_orderinfo", "out_trade_no=\"" + Store.text(o.get("order_no")) + "\"&subject=\"帖子打赏\"");
            msg.add("weixin", Ops.weixin(Store.text(o.get("order_no")))); // the bean's "weixin" (AppWeiXinEntity)
            return Reply.ok(msg);
        }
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
            r.addProperty("lc", lc(user));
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
            String today = today();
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
                    p.addProperty("ct", Store.text(t.get("creation_time")).replaceAll(" .*", "")); // the day: the timeline groups posts by it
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
     * A post sent with type_id 0 (from a topic's send screen, ForumSendTopicActivity) is on no board (board fields empty,
     * no board's bbs_count changes). It goes into the topic of its talkid; sent without one (the screen opened from the
     * 话题 tab or the forum index), into the first topic (bbs_talks) its text names as #title#, as the screen's 添加话题
     * puts it; naming none, into no topic (talk_id 0; the screen does not require one).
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
            if (type == null && c.argInt("type_id", 0) == 0) {
                type = new JsonObject(); // a post of the topic screen: no board, so a stand-in one that is not stored
                type.addProperty("id", 0);
                type.addProperty("title", "");
                type.addProperty("tc", "");
                type.addProperty("bbs_count", 0);
            }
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
            t.addProperty("lc", lc(user));
            t.add("tc", type.get("tc"));
            t.addProperty("level_pic", "");
            t.addProperty("medal_pic", "");
            t.add("mtitle", user.get("level_name"));
            t.addProperty("level", user.has("level") ? user.get("level").getAsInt() : 1);
            t.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
            int talkId = c.argInt("talkid", 0);
            for (JsonElement e : c.store.collection("bbs_talks")) { // no talk id on no board: the topic the text names
                if (talkId == 0 && c.argInt("type_id", 0) == 0 && content.indexOf("#" + Store.text(e.getAsJsonObject().get("title")) + "#") >= 0) {
                    talkId = e.getAsJsonObject().get("id").getAsInt();
                }
            }
            t.addProperty("talk_id", talkId);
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
