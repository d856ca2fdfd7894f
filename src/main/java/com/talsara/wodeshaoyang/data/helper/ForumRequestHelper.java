package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.CommonPopItem;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.find.ForumCousBean;
import com.talsara.wodeshaoyang.data.forum.ForumApplyAdminBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsFlagBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumBean;
import com.talsara.wodeshaoyang.data.forum.ForumCostItem;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumFloorCommentBean;
import com.talsara.wodeshaoyang.data.forum.ForumJoinUserListBean;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumMoneyWord;
import com.talsara.wodeshaoyang.data.forum.ForumPersonalIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostContentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishVoteChoicesItem;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumRewardOrderBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopListBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicDetailBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicSerachList;
import com.talsara.wodeshaoyang.data.forum.ForumTypeInfoBean;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.forum.FourmBBsCntEntity;
import com.talsara.wodeshaoyang.data.forum.FourmBannedListBean;
import com.talsara.wodeshaoyang.data.forum.FourmMyReplyInfoBean;
import com.talsara.wodeshaoyang.data.forum.FourmUserInfoBean;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

import app.util.UploadPaths;

import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helpers. Each method builds one Param named after a server action, adds its keys, and
 * passes it to the calling screen or to HttpHelper.send under a numeric request code. Activity and
 * Fragment overloads of the same method must keep the same keys and codes.
 */
public class ForumRequestHelper {
    private static final String FORUM_TALK_INDEX = "talkindex";
    private static final String FORUM_BBS_TYPE_LIST = "bbstypelist";
    private static final String FORUM_BBS_TYPE_FLAG = "bbstype";
    private static final String FORUM_BBS_ACTTAG_LIST = "acttaglist";
    private static final String FORUM_BBS_DATA = "bbsdata";
    private static final String FORUM_BBS_FLAG = "bbsflag";
    private static final String FORUM_BBS_NOTICE = "bbsnotice";
    private static final String FORUM_BBSLIST_FLAG = "bbslistflag";
    private static final String FORUM_TALK_NEW_LIST = "newtalks";
    private static final String FORUM_TALK_HOTS_LIST = "talkhots";
    private static final String FORUM_TALK_SEARCH = "searchtalk";
    private static final String FORUM_TALK_LIST = "serachtalklist";
    private static final String FORUM_MY_LIST = "mylist";
    private static final String FORUM_TOP_INDEX = "topindex";
    private static final String FORUM_TOP_LIST = "toplist";
    private static final String FORUM_TALK_PHOTOS = "talkpics";
    private static final String FORUM_TALK_HOT_WORDS = "talkhotwords";
    private static final String FORUM_POST_GOODLIST = "bbsgoodlist";
    private static final String FORUM_TALK_DETAIL = "talkdetail";
    private static final String FORUM_BBS_PLAY_CNT = "bbsplaycnt";
    private static final String FORUM_FOCUS_TALK_LIST = "focustalklist";
    private static final String FORUM_FOCUS_TALK = "focustalk";
    private static final String FORUM_CREATE_TALK = "createtalk";
    private static final String FORUM_MY_TALK_LIST = "mytalklist";
    private static final String FORUM_REWARD_MONEY_ORDER = "giveorder";
    private static final String FORUM_REWARD_UPDATE_ORDER_STATUS = "giveorderrs";

    private static final String FORUM_TALK_EDIT = "edittalk";
    private static final String FORUM_USER_HOME = "userhome";
    private static final String FORUM_USER_FLAG = "userflag";
    private static final String FORUM_USER_FOCUS = "userfocus";
    private static final String FORUM_USER_FOBID = "userfobid";
    private static final String FORUM_SET_MONEY_WORD = "setmoneyword";
    private static final String FORUM_MY_MONEY_WORD = "mymoneyword";
    private static final String FORUM_BBS_TYPE_INFO = "bbstypeinfo";
    private static final String FORUM_BBS_COLORS = "bbscolors";


    /**
     * 后台管理_论坛管理_打开权限设置_打开/关闭
     *
     * @param act
     * @param userid
     * @param id
     * @param cfg_type
     * @param cfg_flag
     */
    public static void admincfgthread(BaseActivity act, String userid, int id, int cfg_type, int cfg_flag) {
        Param param = new Param("admincfgthread");
        param.add("userid", userid);
        param.add("id", id);
        param.add("cfg_type", cfg_type);
        param.add("cfg_flag", cfg_flag);
        // Request code 16389 is also passed by bbsForumPublish and bbsForumReplyPublish, which
        // send the action bbsforumpublish instead.
        act.sendRemoteProto(16389, param.getParams());
    }

    /**
     * 后台管理_论坛管理_删除权限_打开/关闭
     *
     * @param act
     * @param userid
     * @param id
     * @param type
     */
    public static void admindeletethread(BaseActivity act, String userid, int id, int type) {
        Param param = new Param("admindeletethread");
        param.add("userid", userid);
        param.add("id", id);
        param.add("type", type);
        // Request code 16390 is also used by myForumList, whose result is parsed as ForumBean.
        act.sendRemoteProto(16390, param.getParams());
    }

    /**
     * 设置后台禁言
     *
     * @param adminId
     * @param userId
     * @param type    1帖子、2回复
     * @param flag    1禁言、2解禁
     */
    public static void adminforbid(BaseActivity act, String adminId, String userId, int type, int flag) {
        Param param = new Param("adminforbid");
        param.add("adminid", adminId);
        param.add("userid", userId);
        // type goes out as typeid and flag as forbid_flag.
        param.add("typeid", type);
        param.add("forbid_flag", flag);
        // Request code 16388 is also used by bbsFourmCreate and bbsFourmVideoCreate.
        act.sendRemoteProto(16388, param.getParams());
    }

    /**
     * 版主申请
     *
     * @param act
     * @param typeid   类型 1、论坛
     * @param userid
     * @param realname 真实姓名
     * @param mobile   电话
     * @param message  申请理由
     */
    public static void applyForumAdmin(BaseActivity act, String typeid, String userid, String realname, String mobile,
                                       String message) {
        Param param = new Param("moderatorrequest");
        param.add("type_id", typeid);
        param.add("userid", userid);
        param.add("realname", realname);
        // typeid is sent under type_id and mobile under telephone.
        param.add("telephone", mobile);
        param.add("message", message);
        act.sendRemoteProto(16392, param.getParams());
    }

    /**
     * 申请版主状态查询
     *
     * @param fragment
     * @param userId
     */
    public static void applyForumAdminQuery(BaseFragment fragment, String userId) {
        Param param = new Param("moderatorquery");
        param.add("userid", userId);
        fragment.sendRemoteProto(16393, false, param.getParams(),
                ForumApplyAdminBean.class, true);
    }

    /**
     * 自有论坛 - 打开/关闭精彩推荐权限
     *
     * @param act
     * @param forum_id
     * @param userid
     * @param good_flag
     */
    public static void bbsForumGood(BaseActivity act, int forum_id, String userid, int good_flag) {
        Param param = new Param("bbsforumgood");
        param.add("forumid", forum_id);
        param.add("userid", userid);
        param.add("good_flag", good_flag);
        act.sendRemoteProto(16659, param.getParams());
    }

    /**
     * 活动论坛 - 活动报名
     *
     * @param act
     * @param forum_id
     * @param contact
     * @param userid
     * @param mobile
     * @param add_count
     */
    public static void bbsForumHDSignUp(BaseActivity act, String forum_id, String contact, String userid,
                                        String mobile, int add_count) {
        Param param = new Param("bbsforumjoin");
        param.add("forumid", forum_id);
        // Null or empty text is sent unchanged, and only non-empty text goes through
        // FormatUtils.passThrough. Every free-text field in this class follows this pattern.
        param.add("contact", (TextTimeUtils.isEmptyOrNull(contact) ? contact :
                FormatUtils.passThrough(contact)));
        param.add("userid", userid);
        param.add("mobile", mobile);
        param.add("add_count", add_count);
        act.sendRemoteProto(16660, param.getParams());
    }

    /**
     * Sends without replyid, while bbsForumReplyPublish adds it. Both go out under 16389, here
     * with int ids and there with String ids.
     */
    public static void bbsForumPublish(BaseActivity act, int bbsforumid, int userid) {
        Param param = new Param("bbsforumpublish");
        param.add("bbsforumid", bbsforumid);
        param.add("userid", userid);
        act.sendRemoteProto(16389, param.getParams());
    }

    /**
     * 论坛 - 管理员对 发布 - 回复的发布 或 撤销
     *
     * @param act
     * @param fourm_id
     * @param reply_id
     * @param userid
     */
    public static void bbsForumReplyPublish(BaseActivity act, String fourm_id, String reply_id, String userid) {
        Param param = new Param("bbsforumpublish");
        param.add("bbsforumid", fourm_id);
        param.add("userid", userid);
        param.add("replyid", reply_id);
        act.sendRemoteProto(16389, param.getParams());
    }

    /**
     * 发布帖子
     *
     * @param act
     * @param type_id     主题 id
     * @param userid
     * @param title       标题
     * @param content_arr 内容 （标签， 标题， 内容）
     * @param address     地址
     * @param latitude    纬度
     * @param longitude   经度
     * @param images      图片地址数据
     */
    public static void bbsFourmCreate(BaseActivity act, int type_id, String userid, String title, List<ForumPostContentEntity> content_arr,
                                      String address, String latitude, String longitude,
                                      List<ForumPublishContentImgsItem> images, String talkid) {
        Param param = new Param("bbsforumcreate", false);
        param.add("type_id", type_id);
        param.add("userid", userid);
        param.add("title", (TextTimeUtils.isEmptyOrNull(title) ? title : FormatUtils.passThrough(title)));
        if (content_arr != null && !content_arr.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            for (ForumPostContentEntity item : content_arr) {
                try {
                    json = new JSONObject();
                    String t = item.getContent();
                    if (!TextTimeUtils.isEmptyOrNull(t))
                        t = FormatUtils.passThrough(t);
                    // A null content makes put remove the key, so that entry goes out with only c.
                    // An empty string is sent unchanged as t.
                    json.put("t", t);
                    json.put("c", item.getColor());
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            // The key is left out entirely when no entry made it into the array, rather than sent
            // as an empty list.
            if (array.length() > 0)
                param.add("content_arr", array);
        }
        param.add("address", address);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        // newbbs is always 1 for posts created here, as in bbsFourmVideoCreate and bbsindex.
        param.add("newbbs", 1);
        param.add("talkid", talkid);
        if (images != null && !images.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            for (ForumPublishContentImgsItem item : images) {
                try {
                    // An image is skipped when it has no local picture. The url and thumb_url that
                    // are sent still come from getPic() and getThbpic(), each with the share path
                    // put in front.
                    if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()))
                        continue;
                    json = new JSONObject();
                    json.put("url", UploadPaths.getSharePath() + item.getPic());
                    json.put("thumb_url", UploadPaths.getSharePath() + item.getThbpic());
                    json.put("w", item.getPw());
                    json.put("h", item.getPh());
                    // o is the position among the images actually sent, not the index in the input
                    // list, because i only advances after an entry is stored. Example: with images
                    // A, B and C, where B has no local picture, A gets o 0 and C gets o 1.
                    json.put("o", i);
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            if (array.length() > 0)
                param.add("images", array);
        }
        act.sendRemoteProto(16388, false, param.getParams(),
                ForumPostEntity.class, true);
    }

    /**
     * 创建活动帖子
     *
     * @param act
     * @param title        标题
     * @param content
     * @param type_id
     * @param userid
     * @param end_time
     * @param act_time
     * @param max_count
     * @param join_limit
     * @param images
     */
    public static void bbsFourmHDCreate(BaseActivity act, String title, String content, int type_id, String userid,
                                        String address, String latitude, String longitude,
                                        String end_time, String act_time, int max_count, String act_type, int join_limit, List<ForumCostItem> costs, List<ForumPublishContentImgsItem> images) {
        Param param = new Param("bbsactcreate", false);
        param.add("type_id", type_id);
        param.add("userid", userid);
        param.add("title", (TextTimeUtils.isEmptyOrNull(title) ? title : FormatUtils.passThrough(title)));
        param.add("content", (TextTimeUtils.isEmptyOrNull(content) ? content : FormatUtils.passThrough(content)));
        // address is converted here as well, while latitude and longitude are sent as given.
        param.add("address", (TextTimeUtils.isEmptyOrNull(address) ? address : FormatUtils.passThrough(address)));
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("end_time", end_time);
        param.add("act_time", act_time);
        param.add("max_count", max_count);
        param.add("act_type", act_type);
        param.add("join_limit", join_limit);
        if (images != null && !images.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            for (ForumPublishContentImgsItem item : images) {
                // Images here are skipped on an empty getPic() rather than an empty local picture,
                // and they carry no o field.
                if (TextTimeUtils.isEmptyOrNull(item.getPic()))
                    continue;
                json = new JSONObject();
                try {
                    json.put("url", UploadPaths.getSharePath() + item.getPic());
                    json.put("thumb_url", UploadPaths.getSharePath() + item.getThbpic());
                    json.put("w", item.getPw());
                    json.put("h", item.getPh());
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            if (array.length() > 0)
                param.add("images", array);
        }
        if (costs != null && !costs.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            for (ForumCostItem item : costs) {
                // A cost entry with an empty cost is skipped, so its count is never sent either.
                if (TextTimeUtils.isEmptyOrNull(item.getCost()))
                    continue;
                json = new JSONObject();
                try {
                    json.put("cost", item.getCost());
                    json.put("count", item.getCount());
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            // costs is left out when nothing was stored. The whole request goes out with no result
            // class.
            if (array.length() > 0)
                param.add("costs", array);
        }
        act.sendRemoteProto(16657, false, param.getParams());
    }


    /**
     * 我的回复列表
     *
     * @param fragment
     * @param userid   用户 id
     * @param bbs_type 类别
     * @param page     页
     */
    public static void bbsFourmMyReply(BaseFragment fragment, String userid, int bbs_type, int page) {
        Param param = new Param("bbsmyreply", false);
        param.add("userid", userid);
        param.add("page", page);
        param.add("bbs_type", bbs_type);
        fragment.sendRemoteProto(16665, false, param.getParams(),
                FourmMyReplyInfoBean.class, true);
    }

    /**
     * 回复内容
     *
     * @param act
     * @param userid
     * @param replyid
     * @param content
     * @param images
     */
    public static void bbsFourmReply(BaseActivity act, String userid, String replyid, String content, List<ForumPublishContentImgsItem> images) {
        Param param = new Param("bbsforumreply", false);
        param.add("userid", userid);
        param.add("content", (TextTimeUtils.isEmptyOrNull(content) ? content : FormatUtils.passThrough(content)));
        param.add("forumid", replyid);
        if (images != null && !images.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            for (ForumPublishContentImgsItem item : images) {
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()))
                    continue;
                json = new JSONObject();
                try {
                    json.put("url", UploadPaths.getSharePath() + item.getPic());
                    json.put("thumb_url", UploadPaths.getSharePath() + item.getThbpic());
                    json.put("w", item.getPw());
                    json.put("h", item.getPh());
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            if (array.length() > 0)
                param.add("images", array);
        }
        act.sendRemoteProto(16662, false, param.getParams());
    }

    /**
     * 回复二级
     *
     * @param act
     * @param userid
     * @param reuserid
     * @param replyid1
     * @param forumid
     * @param replyid
     * @param content
     */
    public static void bbsFourmSubReply(BaseActivity act, String userid, String reuserid, String replyid1, String forumid,
                                        String replyid, String content) {
        Param param = new Param("bbsforumrereply", false);
        param.add("userid", userid);
        content = (TextTimeUtils.isEmptyOrNull(content) ? content : FormatUtils.passThrough(content));
        param.add("reuserid", reuserid);
        // Only this overload sends replyid1. The BaseFragment bbsFourmSubReply sends the same
        // action without it.
        param.add("replyid1", replyid1);
        param.add("forumid", forumid);
        param.add("replyid", replyid);
        param.add("content", content);
        act.sendRemoteProto(16664, false, param.getParams());
    }

    /**
     * 发布视频
     *
     * @param act
     * @param type_id
     * @param userid
     * @param title
     * @param content_arr
     * @param address
     * @param latitude
     * @param longitude
     * @param images
     * @param talkid
     * @param viode_short
     * @param video_url
     */
    public static void bbsFourmVideoCreate(BaseActivity act, int type_id, String userid, String title, List<ForumPostContentEntity> content_arr,
                                           String address, String latitude, String longitude,
                                           List<ForumPublishContentImgsItem> images, String talkid, String viode_short, String video_url) {
        Param param = new Param("bbsforumcreate", false);
        param.add("type_id", type_id);
        param.add("userid", userid);
        param.add("title", (TextTimeUtils.isEmptyOrNull(title) ? title : FormatUtils.passThrough(title)));
        if (content_arr != null && !content_arr.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            for (ForumPostContentEntity item : content_arr) {
                try {
                    json = new JSONObject();
                    String t = item.getContent();
                    if (!TextTimeUtils.isEmptyOrNull(t))
                        t = FormatUtils.passThrough(t);
                    json.put("t", t);
                    json.put("c", item.getColor());
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            if (array.length() > 0)
                param.add("content_arr", array);
        }
        param.add("address", address);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("newbbs", 1);
        param.add("talkid", talkid);
        if (images != null && !images.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            for (ForumPublishContentImgsItem item : images) {
                try {
                    if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()))
                        continue;
                    json = new JSONObject();
                    // Here url and thumb_url are sent exactly as getPic() and getThbpic() return
                    // them, with no UploadPaths share path in front. The image lists of the other
                    // create methods do add that prefix.
                    json.put("url", item.getPic());
                    json.put("thumb_url", item.getThbpic());
                    json.put("w", item.getPw());
                    json.put("h", item.getPh());
                    json.put("o", i);
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            if (array.length() > 0)
                param.add("images", array);
        }
        param.add("video_short", viode_short);
        param.add("video_url", video_url);
        act.sendRemoteProto(16388, false, param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * 投票
     *
     * @param act
     * @param bbsid
     * @param userid
     * @param choiceid
     */
    public static void bbsFourmVoteChoice(BaseActivity act, String bbsid, String userid, List<String> choiceid) {
        Param param = new Param("bbsforumvote", false);
        param.add("userid", userid);
        param.add("forumid", bbsid);
        // choiceid is left out when the list is null or empty. Otherwise the ids are sent as
        // strings in list order.
        if (choiceid != null && !choiceid.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String item : choiceid) {
                jsonArray.put(item);
            }
            param.add("choiceid", jsonArray);
        }
        act.sendRemoteProto(16658, false, param.getParams());
    }

    /**
     * 创建投票
     *
     * @param act
     * @param title        标题
     * @param content      内容
     * @param type_id      类别 id
     * @param userid       用户名
     * @param address      地址
     * @param latitude     纬度
     * @param longitude    经度
     * @param endTime      终止时间
     * @param vote_type    投票范围 1-所有人，2-仅粉丝
     * @param choice_type  1-单选，2-多选
     * @param choiceArray  投票选项
     */
    public static void bbsFourmVoteCreate(BaseActivity act, String title, String content, int type_id, String userid,
                                          String address, String latitude, String longitude,
                                          String endTime, int vote_type,
                                          int choice_type, List<ForumPublishVoteChoicesItem> choiceArray) {
        Param param = new Param("bbsvotecreate", false);
        param.add("type_id", type_id);
        param.add("userid", userid);
        param.add("title", (TextTimeUtils.isEmptyOrNull(title) ? title : FormatUtils.passThrough(title)));
        param.add("content", (TextTimeUtils.isEmptyOrNull(content) ? content : FormatUtils.passThrough(content)));
        param.add("address", address);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("vote_type", vote_type);
        param.add("end_time", endTime);
        param.add("choice_type", choice_type);
        if (choiceArray != null && !choiceArray.isEmpty()) {
            JSONArray array = new JSONArray();
            JSONObject json = null;
            int i = 0;
            // No choice is skipped here, so each item of choiceArray yields one entry and the
            // entries keep its order.
            for (ForumPublishVoteChoicesItem item : choiceArray) {
                json = new JSONObject();
                try {
                    json.put("url", UploadPaths.getSharePath() + item.getPic());
                    json.put("thumb_url", UploadPaths.getSharePath() + item.getThbpic());
                    json.put("w", item.getPw());
                    json.put("h", item.getPh());
                    // An empty description maps to null, and JSONObject.put with a null value
                    // removes the key. Such a choice therefore goes out with no title field at
                    // all.
                    json.put("title", TextTimeUtils.isEmptyOrNull(item.getDesc()) ? null : FormatUtils.passThrough(item.getDesc()));
                    array.put(i, json);
                    i++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            // Unlike the other lists in this class, choice is added even when the array ended up
            // empty. It is left out only when choiceArray itself is null or empty.
            param.add("choice", array);
        }
        act.sendRemoteProto(16656, false, param.getParams());
    }

    /**
     * 活动帖子查询报名用户名单
     *
     * @param act
     * @param bbsid 活动 id
     * @param page
     */
    public static void bbsJoinUserList(BaseActivity act, String bbsid, int page) {
        Param param = new Param("bbsjoinlist");
        param.add("forumid", bbsid);
        param.add("page", page);
        act.sendRemoteProto(16661, false, param.getParams(),
                ForumJoinUserListBean.class, true);
    }

    /**
     * 论坛 - 版块管理- 发布公告
     *
     * @param act
     * @param userid
     * @param typeid
     * @param notice
     */
    public static void bbsNotice(BaseActivity act, String userid, String typeid, String notice) {
        Param param = new Param("bbsnotice");
        param.add("userid", userid);
        param.add("typeid", typeid);
        notice = TextTimeUtils.isEmptyOrNull(notice) ? notice : FormatUtils.passThrough(notice);
        param.add("notice", notice);
        act.sendRemoteProto(16728, param.getParams());
    }

    /**
     * 获取最近帖子点赞列表
     *
     * @param act
     * @param bbsid
     * @param page
     */
    public static void bbsPostGoodList(BaseActivity act, String bbsid, int page) {
        Param param = new Param("bbsgoodlist");
        param.add("bbsid", bbsid);
        param.add("page", page);
        act.sendRemoteProto(16726, false, param.getParams(),
                ForumRecentFansBean.class, true);

    }

    /**
     * 自有论坛 - 回复列表中 - 打开/关闭精彩推荐权限
     *
     * @param act
     * @param forum_id
     * @param replyid
     * @param userid
     * @param good_flag
     */
    public static void bbsReplyForumGood(BaseActivity act, int forum_id, String replyid, String userid, int good_flag) {
        Param param = new Param("bbsforumgood");
        param.add("forumid", forum_id);
        param.add("userid", userid);
        param.add("good_flag", good_flag);
        param.add("replyid", replyid);
        // Same action as bbsForumGood plus replyid, but sent under request code 16736 instead of
        // 16659.
        act.sendRemoteProto(16736, param.getParams());
    }

    /**
     * 当前帖子的回复列表
     *
     * @param act
     * @param forumid    帖子 id
     * @param page       页码
     * @param order_type 排序 0-发布时间，1-最新回复时间，2-回复数
     * @param owneronly  是否只看楼主的回复评论 1是，0否
     */
    public static void bbsReplyList(BaseActivity act, String forumid, int page, int owneronly, int order_type) {
        Param param = new Param("bbsreplylist");
        param.add("forumid", forumid);
        // The page number is sent under the key floor. The parameters run page, owneronly,
        // order_type, which differs from the order in the doc comment. Swapping the last two ints
        // at a call site still compiles.
        param.add("floor", page);
        param.add("owneronly", owneronly);
        param.add("order_type", order_type);
        act.sendRemoteProto(16672, false, param.getParams(),
                CommentEntity.class, true);
    }

    /**
     * 悬赏接口
     *
     * @param act
     * @param userid
     * @param messageid 帖子id
     * @param paymethod 支付方式 0 零 1 微信 例子:0
     * @param money     魔豆 例子:1
     * @param word      悬赏留言 例子:谁是神
     * @param stoken
     */
    public static void bbsRewardMoneyOrder(BaseActivity act, String userid, String messageid, String paymethod,
                                           String money, String word, String stoken) {
        Param param = new Param("giveorder");
        param.add("userid", userid);
        param.add("messageid", messageid);
        // paymethod goes out under the key pay_way. money stays the string the caller passed.
        param.add("pay_way", paymethod);
        param.add("money", money);
        word = TextTimeUtils.isEmptyOrNull(word) ? word : FormatUtils.passThrough(word);
        param.add("word", word);
        param.add("stoken", stoken);
        act.sendRemoteProto(16712, false, param.getParams(),
                ForumRewardOrderBean.class, true);
    }

    /**
     * 悬赏订单状态修改接口
     *
     * @param act
     * @param orderid 订单 id
     * @param userid
     */
    public static void bbsRewardupgradeOrdersbbg(BaseActivity act, String orderid, String userid) {
        Param param = new Param("giveorderrs");
        param.add("orderid", orderid);
        param.add("userid", userid);
        act.sendRemoteProto(16713, false, param.getParams(),
                ForumUpdateorderEntity.class, true);
    }

    /**
     * 回复的双层回复列表，即楼中楼的回复列表
     *
     * @param act
     * @param forumid 帖子 id
     * @param replyid 回复 id
     * @param page    页
     */
    public static void bbsSubComment(BaseActivity act, String forumid, String replyid, int page) {
        Param param = new Param("bbsrereplylist");
        param.add("forumid", forumid);
        param.add("replyid", replyid);
        param.add("page", page);
        act.sendRemoteProto(16663, false, param.getParams(),
                ForumFloorCommentBean.class, true);
    }

    /**
     * 侃一侃列表
     *
     * @param act
     * @param talkid    帖子 id
     * @param talktitle 帖子标题
     * @param talkorder 默认 0，后台配置值
     * @param page      页数
     */
    public static void bbsTopicDetail(BaseActivity act, String talkid, String talktitle, int talkorder, int page) {
        Param param = new Param("talkdetail");
        // The short keys carry talkid as ti, the converted title as tt and talkorder as to.
        param.add("ti", talkid);
        param.add("tt", (TextTimeUtils.isEmptyOrNull(talktitle) ? talktitle : FormatUtils.passThrough(talktitle)));
        param.add("to", talkorder);
        param.add("page", page);
        act.sendRemoteProto(16711, false, param.getParams(), ForumTopicDetailBean.class, true);
    }

    /**
     * 编辑主题帖子
     *
     * @param act
     * @param userid
     * @param talkid      帖子 id
     * @param description 描述
     * @param picture     图片 id
     */
    public static void bbsTopicEdit(BaseActivity act, String userid, String talkid, String description, String picture) {
        Param param = new Param("edittalk");
        param.add("userid", userid);
        param.add("talkid", talkid);
        description = TextTimeUtils.isEmptyOrNull(description) ? description : FormatUtils.passThrough(description);
        param.add("description", description);
        param.add("picture", picture);
        act.sendRemoteProto(16722, param.getParams());
    }

    /**
     * 关注主题
     *
     * @param act
     * @param userid
     * @param typeid 根据 mtype(用户搜索获得)区分类型(模块 id 或关注用户 id，关注话题 id，后台对应配置)
     *               如:创建话题(后台配置值)
     * @param mtype
     * @param focus
     */
    public static void bbsTopicFocus(BaseActivity act, String userid, int mtype, String typeid, int focus) {
        Param param = new Param("focustalk");
        param.add("userid", userid);
        param.add("mtype", mtype);
        param.add("typeid", typeid);
        param.add("focus", focus);
        act.sendRemoteProto(16725, param.getParams());
    }

    /**
     * 获取待选择图片 id
     *
     * @param act
     */
    public static void bbsTopicPhotos(BaseActivity act) {
        Param param = new Param("talkpics");
        act.sendRemoteProto(16724, param.getParams());
    }

    /**
     * 选择论坛类别
     *
     * @param act
     * @param typeid
     */
    public static void bbsTypeLnfo(BaseActivity act, String typeid) {
        Param param = new Param("bbstypeinfo");
        param.add("typeid", typeid);
        act.sendRemoteProto(16727, false, param.getParams(),
                ForumTypeInfoBean.class, true);
    }

    /**
     * 论坛管理_帖子 - 禁言列表
     *
     * @param act
     * @param typeid 类型有关论坛 id 1、论坛
     * @param page
     */
    public static void bbsforbidlist(BaseActivity act, int typeid, int page) {
        Param param = new Param("bbsforbidlist");
        param.add("typeid", typeid);
        param.add("page", page);
        // Request code 16387 is also used by getForumDetail.
        act.sendRemoteProto(16387, false, param.getParams(),
                FourmBannedListBean.class, true);
    }

    /**
     * 查询帖子列表id keyword
     *
     * @param activity
     * @param keyword
     * @param page
     * @param type_id
     */
    public static void bbsforumSearchPost(BaseActivity activity, String keyword, int page, int type_id) {
        Param param = new Param("bbsforumlist");
        // This check uses TextUtils.isEmpty, so a null or empty keyword is still added unchanged.
        // Only non-empty text goes through FormatUtils.passThrough.
        if (!TextUtils.isEmpty(keyword))
            keyword = FormatUtils.passThrough(keyword);
        param.add("keyword", keyword);
        param.add("page", page);
        param.add("type_id", type_id);
        activity.sendRemoteProto(16386, false, param.getParams(),
                ForumBBsListBean.class, true);
    }

    /**
     * 发现 - 论坛
     *
     * @param fragment
     * @param type_id
     * @param page
     * @param isadmin  是否为版主 1是，0否
     */
    public static void bbsforumlist(BaseFragment fragment, String type_id,
                                    int page, int isadmin) {
        Param param = new Param("bbsforumlist");
        // A blank type_id leaves the key out. order_type is always 1 and bbs_type always 0 in this
        // overload, whatever the caller's context.
        if (!TextTimeUtils.isBlankString(type_id))
            param.add("type_id", type_id);
        param.add("page", page);
        param.add("order_type", 1);
        param.add("isadmin", isadmin);
        param.add("bbs_type", 0);
        fragment.sendRemoteProto(16386, false, param.getParams(),
                ForumBBsListBean.class, true);
    }

    /**
     * 发现 - 论坛
     *
     * @param act
     * @param act_tag    0默认
     * @param ent_type   酒吧：1 ,网吧：2, 电影：3, 羽毛球：4,足球：5,汪汪：6,乒乓球：7,夜店：8,KTV:9
     * @param page
     * @param bbs_type   0普通类型，1活动类型，2汪汪
     * @param typeid     0默认
     * @param type_fetch 1多个版块，0一个版块，
     */
    public static void bbsforumlistSport(BaseActivity act, int act_tag, int ent_type,
                                         int page, int bbs_type, int typeid, int type_fetch) {
        Param param = new Param("bbsforumlist");
        param.add("page", page);
        // act_tag 0 is never sent. Only a non-zero tag adds the key.
        if (act_tag != 0) {
            param.add("act_tag", act_tag);
        }
        param.add("type_id", typeid);
        param.add("ent_type", ent_type);
        param.add("bbs_type", bbs_type);
        param.add("type_fetch", type_fetch);
        // Code 16386 is shared by every bbsforumlist overload, bbsforumSearchPost and
        // getForumList. Here the result is parsed as ForumCousBean, elsewhere as ForumBBsListBean
        // or ForumBean.
        act.sendRemoteProto(16386, false, param.getParams(), ForumCousBean.class, true);
    }


    /**
     * 首页 "论坛" 的index 接口
     *
     * @param fragment
     * @param page
     */
    public static void bbsindex(BaseFragment fragment, int type_fetch, int page, int order_type) {
        Param param = new Param("bbsindex");
        param.add("newbbs", 1);
        param.add("type_fetch", type_fetch);
        param.add("order_type", order_type);
        param.add("page", page);
        // Request code 16385 is also used by getRecommendForum, whose result is parsed as
        // ForumBean.
        fragment.sendRemoteProto(16385, false, param.getParams(), ForumBBsIndexBean.class, true);
    }

    /**
     * 创建侃一侃
     *
     * @param act
     * @param userid
     * @param title
     * @param description
     * @param picture     图片 id
     */
    public static void createForumTalk(BaseActivity act, String userid, String title, String description, String picture) {
        Param param = new Param("createtalk");
        param.add("userid", userid);
        title = TextTimeUtils.isEmptyOrNull(title) ? title : FormatUtils.passThrough(title);
        param.add("title", title);
        description = TextTimeUtils.isEmptyOrNull(description) ? description : FormatUtils.passThrough(description);
        param.add("description", description);
        param.add("picture", picture);
        act.sendRemoteProto(16679, param.getParams());
    }

    /**
     * 自有论坛 - 我的发布 的删除论坛 或 帖子
     *
     * @param fragment
     * @param fourmid  论坛 或 帖子 的 id
     * @param type     1为论坛 ，2为帖子 ，3为取消删除
     */
    public static void deleteMyForum(BaseFragment fragment, String userid, String fourmid, int type) {
        Param param = new Param("deletethread");
        param.add("userid", userid);
        param.add("id", fourmid);
        param.add("type", type);
        fragment.sendRemoteProto(16391, param.getParams());
    }

    /**
     * 自有论坛 - 我的收藏 - 删除论坛 或 帖子 中
     *
     * @param act
     * @param subjectid
     * @param userid
     * @param type      类型1:论坛;2:帖子
     */
    public static void deteteMyColForum(BaseActivity act, String subjectid, String userid, int type) {
        Param param = new Param("deletecollection");
        param.add("subjectid", subjectid);
        // The key here is userId with a capital I, as in myCollectionForumList. The other actions
        // in this class use userid.
        param.add("userId", userid);
        param.add("type", type);
        act.sendRemoteProto(1794, param.getParams());
    }

    /**
     * 后台管理_论坛管理_打开权限设置_打开/关闭
     *
     * @param context
     * @param fourmid
     * @param userid
     * @param type
     * @param power   无权限 10  精彩推荐 11 版主移动 12
     * @param handler
     */
    public static void forumAdminConfig(Context context, String fourmid,
                                        String userid, int type, int power, Handler handler) {
        Param param = new Param("admincfgthread");
        param.add("userid", userid);
        param.add("id", fourmid);
        param.add("cfg_type", type);
        param.add("cfg_flag", power);
        NetworkUtils.isNetworkAvailable(context);
        // Goes through HttpHelper.send and the caller's Handler rather than a screen's
        // sendRemoteProto, under code 262161. admincfgthread sends the same action under 16389 and
        // with an int id instead of a String.
        HttpHelper.send(
                null,
                context,
                "",
                HttpConfig.RequestMode.SOAP,
                false,
                param.getParams(),
                null,
                false,
                262161,
                handler);
    }

    /**
     * 自有论坛 - 后台删除
     *
     * @param context
     * @param fourmid 论坛 或 帖子 的 id
     * @param userid  管理员 id
     * @param type    1为论坛 ，2为帖子
     * @param handler
     */
    public static void forumAdminDelete(Context context, String fourmid, String userid, int type, Handler handler) {
        Param param = new Param("admindeletethread");
        param.add("userid", userid);
        param.add("id", fourmid);
        param.add("type", type);
        NetworkUtils.isNetworkAvailable(context);
        HttpHelper.send(
                null,
                context,
                "",
                HttpConfig.RequestMode.SOAP,
                false,
                param.getParams(),
                null,
                false,
                262160,
                handler);
    }

    /**
     * Same action and request code 16737 as the BaseActivity getBBSTypeFlagMethod, with the result
     * parsed as AppForumCategoryEntity.
     */
    public static void getBBSTypeFlagMethod(BaseFragment fragment) {
        Param param = new Param("bbstype");
        fragment.sendRemoteProto(16737, false, param.getParams(),
                AppForumCategoryEntity.class,
                true);
    }

    /**
     * 跑个腿 - 获取活动标签列表
     *
     * @param act
     */
    public static void getBbsActList(BaseActivity act) {
        Param param = new Param("acttaglist");
        act.sendRemoteProto(16675, false, param.getParams(),
                CommonPopItem.class, true);
    }

    /**
     * 跑个腿 - 论坛data
     *
     * @param act
     * @param type_id
     * @param page
     * @param act_tag   活动
     * @param end_type  活动是否结束  1 已结束，0 没结束，2 全部
     * @param order_type 0发布
     * @param isadmin
     * @param bbs_type
     * @param keyword
     * @param type_fetch 1多个版块，0一个版块，
     * @param tag_fetch  0 某个标签

     */
    public static void getBbsData(BaseActivity act, String type_id, int page, String act_tag, String end_type,
                                  int order_type, String isadmin, int bbs_type, String keyword, int type_fetch, int tag_fetch) {
        Param param = new Param("bbsdata");
        // type_id is omitted when blank, and isadmin and keyword when empty or null. act_tag and
        // end_type are always added. keyword goes out without FormatUtils.passThrough, unlike the
        // keyword in bbsforumSearchPost.
        if (!TextTimeUtils.isBlankString(type_id)) {
            param.add("type_id", type_id);
        }
        param.add("page", page);
        param.add("act_tag", act_tag);
        param.add("end_type", end_type);
        param.add("order_type", order_type);
        if (!TextTimeUtils.isEmptyOrNull(isadmin)) {
            param.add("isadmin", isadmin);
        }
        param.add("bbs_type", bbs_type);
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("type_fetch", type_fetch);
        param.add("tag_fetch", tag_fetch);
        act.sendRemoteProto(16673, false, param.getParams(), ForumCousBean.class, true);
    }

    /**
     * 自有论坛-返回走起 广场 列表的false 或 true 的列表
     *
     * @param act
     * @param userid
     * @param id     论坛或帖子的 id
     * @param type   1业务id为帖子 2为论坛
     * @param list_1 当前页的帖子
     * @param list_2 其他的精彩推荐
     */
    public static void getBbsFlag(BaseActivity act, String userid, String id, int type,
                                  List<CommentEntity> list_1, List<CommentEntity> list_2) {
        Param param = new Param("bbsflag");
        param.add("userid", userid);
        param.add("id", id);
        param.add("type", type);
        JSONArray array = new JSONArray();
        int i = 0;
        if (list_1 != null && list_1.size() > 0) {
            // The ids of list_1 come first, then those of list_2, each in list order, and
            // duplicates are kept. Example: list_1 ids 5 and 6 with list_2 id 9 give [5, 6, 9].
            // Each loop resets the shared counter i.
            for (i = 0; i < list_1.size(); i++)
                array.put(list_1.get(i).getId());
        }
        if (list_2 != null && list_2.size() > 0) {
            for (i = 0; i < list_2.size(); i++)
                array.put(list_2.get(i).getId());
        }
        // ids is always sent, as an empty array when both lists are null or empty.
        param.add("ids", array);
        act.sendRemoteProto(16676, false, param.getParams(),
                ForumBBsFlagBean.class, true);
    }

    /**
     * 跑个腿 - 获取帖子类型列表
     *
     * @param act
     */
    public static void getBbsTypeList(BaseActivity act) {
        Param param = new Param("bbstypelist");
        act.sendRemoteProto(16674, false, param.getParams(), AppForumCategoryEntity
                .class, true);
    }

    /**
     * 悬赏 - 论坛的点赞接口 - 2
     *
     * @param fragment
     * @param userid
     * @param id
     * @param forumIDs
     */
    public static void getForumBBSListFlagMethod(BaseFragment fragment, String userid, String id,
                                                 List<ForumBBsListBean> forumIDs) {
        Param param = new Param("bbslistflag");
        param.add("userid", userid);
        // id is sent only when non-empty. ids is always sent, as an empty array when forumIDs is
        // null or empty, and otherwise holds each bean's id field in list order.
        if (!TextTimeUtils.isEmptyOrNull(id))
            param.add("id", id);//论坛的 id
        JSONArray jsonArray = new JSONArray();
        if (forumIDs != null && forumIDs.size() > 0) {
            for (int i = 0; i < forumIDs.size(); i++)
                jsonArray.put(forumIDs.get(i).id);
        }
        param.add("ids", jsonArray);
        fragment.sendRemoteProto(16739, false, param.getParams(),
                ForumLoginZanListBean.class, true);
    }

    /**
     * 自有论坛 - 论坛 - 自己论坛 - 爆料 - 打开论坛色值
     *
     * @param act
     * @param userid
     */
    public static void getForumBBsColors(BaseActivity act, String userid) {
        Param param = new Param("bbscolors");
        param.add("userid", userid);
        act.sendRemoteProto(16741, param.getParams());
    }

    /**
     * 悬赏 - 论坛回复数和带图数
     */
    public static void getForumBBsPlayCnt(BaseActivity act, String id) {
        Param param = new Param("bbsplaycnt");
        param.add("id", id);
        act.sendRemoteProto(16740, false, param.getParams(),
                FourmBBsCntEntity.class, true);
    }


    /**
     * 悬赏 - 论坛回复数和带图数
     */
    public static void getForumBBsPlayCntUni(BaseActivity act, String id) {
        Param param = new Param("bbsplaycnt");
        // Identical to getForumBBsPlayCnt except for the extra unigo 1 and sending through
        // sendRemoteProtoUni.
        param.add("unigo", 1);
        param.add("id", id);
        act.sendRemoteProtoUni(16740, false, param.getParams(),
                FourmBBsCntEntity.class, true);
    }


    /**
     * 论坛帖子详情
     *
     * @param fragment
     * @param id
     * @param isAdmin  是否为版主 1是，0否
     * @param index    排序规则 0，发布，1最新跟帖
     */
    public static void getForumDetail(BaseActivity fragment, String id, int isAdmin, int index) {
        Param param = new Param("bbsforumdetail");
        param.add("id", id);
        param.add("isadmin", isAdmin);
        param.add("order_type", index);
        fragment.sendRemoteProto(16387, false, param.getParams(),
                ForumDetailEntity.class, true);
    }

    /**
     * 自有论坛 - 论坛列表
     *
     * @param fragment
     * @param type_id    1为论坛 ，2为帖子 悬赏
     * @param order_type 0默认以topping最大值和默认值之和进行倒序，再replydate进行倒叙
     *                   1默认以topping最大值和默认值之和进行倒序，再refresh_time进行倒叙
     * @param page       分页
     * @param isadmin    是否为版主 1是，0否
     */
    public static void getForumList(BaseFragment fragment, int type_id, int order_type,
                                    int page, int isadmin) {
        Param param = new Param("bbsforumlist");
        param.add("type_id", type_id);
        param.add("order_type", order_type);
        param.add("page", page);
        param.add("isadmin", isadmin);
        fragment.sendRemoteProto(16386, false, param.getParams(),
                ForumBean.class, true);
    }

    /**
     * 获取话题帖子点赞列表
     *
     * @param act
     * @param talkid 话题 id
     * @param hc     页数
     * @param page   页码
     */
    public static void getHotsTalk(BaseActivity act, String talkid, int hc, int page) {
        Param param = new Param("talkhots");
        param.add("ti", talkid);
        param.add("hc", hc);
        param.add("page", page);
        act.sendRemoteProto(16710, false, param.getParams(),
                ForumRecentFansBean.class, true);
    }

    /**
     * 走起",goo,暖吧的index接口(论坛小模板)
     *
     * @param fragment
     * @param page
     */
    public static void getIndexTalk(BaseFragment fragment, int page) {
        Param param = new Param("talkindex");
        param.add("page", page);
        fragment.sendRemoteProto(16708, false, param.getParams(),
                ForumTopicIndexBean.class, true);
    }

    /**
     * 话题类表最新接口
     *
     * @param act
     * @param page
     */
    public static void getNewTalk(BaseActivity act, int page) {
        Param param = new Param("newtalks");
        param.add("page", page);
        act.sendRemoteProto(16709, false, param.getParams(),
                ForumTopicBean.class, true);
    }

    /**
     * 获取最近粉丝列表
     *
     * @param act    handler
     * @param userid 用户 id
     * @param type   2为点赞列表
     * @param page   页数
     */
    public static void getRecentFansData(BaseActivity act, String userid, int type, int page) {
        Param param = new Param("mylist");
        param.add("userid", userid);
        param.add("type", type);
        param.add("page", page);
        act.sendRemoteProto(16705, false, param.getParams(),
                ForumRecentFansBean.class, true);
    }

    /**
     * 自有论坛 - 搜索新
     *
     * @param fragment
     */
    public static void getRecommendForum(BaseFragment fragment) {
        Param param = new Param("hotbbsforumlist");
        fragment.sendRemoteProto(16385, false, param.getParams(),
                ForumBean.class, true);
    }

    /**
     * 搜索话题列表
     *
     * @param fragment
     * @param title
     * @param page
     */
    public static void getSerachTalk(BaseFragment fragment, String title, int page) {
        Param param = new Param("searchtalk");
        title = TextTimeUtils.isEmptyOrNull(title) ? title : FormatUtils.passThrough(title);
        param.add("title", title);
        param.add("page", page);
        fragment.sendRemoteProto(16707, false, param.getParams(),
                ForumTopicBaseBean.class, true);
    }

    /**
     * 获取搜索的话题列表
     *
     * @param fragment
     * @param userid
     */
    public static void getSerachTalkList(BaseFragment fragment, String userid) {
        Param param = new Param("serachtalklist");
        param.add("userid", userid);
        fragment.sendRemoteProto(16706, false, param.getParams(),
                ForumTopicBaseBean.class, true);
    }

    /**
     * 获取排行榜首页
     *
     * @param fragment
     */
    public static void getTopIndex(BaseFragment fragment) {
        Param param = new Param("topindex");
        fragment.sendRemoteProto(16721, false, param.getParams(), ForumTopIndexBean
                .class, true);
    }

    /**
     * 排行榜二级列表
     *
     * @param fragment
     * @param sign   ttype 1 女神榜 2魅力榜 3 土豪榜
     *               atype 0代表总榜 1代表成都
     * @param cityid
     */
    public static void getTopList(BaseFragment fragment, String sign, String cityid) {
        Param param = new Param("toplist");
        // sign goes out as ttype and cityid as atype.
        param.add("ttype", sign);
        param.add("atype", cityid);
        fragment.sendRemoteProto(16723, false, param.getParams(), ForumTopListBean.class,
                true);
    }

    /**
     * 获取最近关注的列表
     *
     * @param act
     * @param userid
     * @param page
     */
    public static void getTopicFoucsTaklList(BaseFragment act, String userid, int page) {
        Param param = new Param("focustalklist");
        param.add("userid", userid);
        param.add("page", page);
        act.sendRemoteProto(16677, false, param.getParams(),
                ForumTopicBaseBean.class, true);
    }

    /**
     * 获取我的发布列列表
     *
     * @param act
     * @param userid
     * @param page
     */
    public static void getTopicMyTalkList(BaseFragment act, String userid, int page) {
        Param param = new Param("mytalklist");
        param.add("userid", userid);
        param.add("page", page);
        act.sendRemoteProto(16678, false, param.getParams(),
                ForumTopicBaseBean.class, true);
    }

    /**
     * 自有论坛 - 我的收藏 - 帖子列表或我的发布
     *
     * @param act
     * @param userid
     * @param page
     * @param type   类型1:论坛;2:帖子;3:攻略;
     *               未加上3攻略
     */
    public static void myCollectionForumList(BaseActivity act, String userid, int page, int type) {
        Param param = new Param("collectionlist");
        // userId with a capital I, paired with deteteMyColForum. Request codes 1793 and 1794 sit
        // outside the 16xxx codes used by the other forum actions.
        param.add("userId", userid);
        param.add("page", page);
        param.add("type", type);
        act.sendRemoteProto(1793, false, param.getParams(),
                ForumBBsListBean.class, true);
    }

    /**
     * 论坛或帖子列表
     *
     * @param act
     * @param userid
     * @param fourmid
     * @param type    1业务id为帖子 2为论坛
     */
    public static void myForumList(BaseActivity act, String userid, String fourmid, int type) {
        Param param = new Param("mythreadlist");
        param.add("userid", userid);
        param.add("id", fourmid);
        param.add("type", type);
        // Sent under 16390, the code admindeletethread also uses, with the result parsed as
        // ForumBean.
        act.sendRemoteProto(16390, false, param.getParams(),
                ForumBean.class, true);
    }

    /**
     * 获取我的悬赏留言
     *
     * @param act
     * @param userid
     */
    public static void myMoneyWord(BaseActivity act, String userid) {
        Param param = new Param("mymoneyword");
        param.add("userid", userid);
        act.sendRemoteProto(16738, false, param.getParams(),
                ForumMoneyWord.class, true);
    }

    /**
     * 设置悬赏留言
     *
     * @param act
     * @param userid
     * @param word   留言
     */
    public static void setMoneyWord(BaseActivity act, String userid, String word) {
        Param param = new Param("setmoneyword");
        param.add("userid", userid);
        word = TextTimeUtils.isEmptyOrNull(word) ? word : FormatUtils.passThrough(word);
        param.add("word", word);
        act.sendRemoteProto(16720, param.getParams());
    }

    /**
     * 热门发现列表
     *
     * @param act
     */
    public static void talkHotWords(BaseActivity act) {
        Param param = new Param("talkhotwords");
        act.sendRemoteProto(16729, false, param.getParams(),
                ForumTopicBaseBean.class, true);
    }

    /**
     * 获取别人个人中心对某个用户的关注 屏蔽 等信息
     *
     * @param act      handler
     * @param userid   用户 id
     * @param touserid 关注的用户 ID
     */
    public static void userFlag(BaseActivity act, String userid, String touserid) {
        Param param = new Param("userflag");
        param.add("userid", userid);
        param.add("touserid", touserid);
        act.sendRemoteProto(16704, false, param.getParams(),
                ForumPersonalIndexBean.class, true);
    }

    /**
     * 论坛点击用户的 屏蔽
     *
     * @param act
     * @param userid
     * @param touserid
     * @param forbid_flag 1寻求 ，2取消
     */
    public static void userFobid(BaseActivity act, String userid, String touserid, int forbid_flag) {
        Param param = new Param("userfobid");
        param.add("userid", userid);
        param.add("touserid", touserid);
        param.add("forbid_flag", forbid_flag);
        act.sendRemoteProto(16688, param.getParams());
    }

    /**
     * 论坛点击用户的 关注
     *
     * @param act
     * @param userid
     * @param touserid
     * @param focus_flag 1寻求 ，2取消
     */
    public static void userFocus(BaseActivity act, String userid, String touserid, int focus_flag) {
        Param param = new Param("userfocus");
        param.add("userid", userid);
        param.add("touserid", touserid);
        param.add("focus_flag", focus_flag);
        act.sendRemoteProto(16681, param.getParams());
    }

    /**
     * 获取别人个人中心首页
     *
     * @param act
     * @param userid 用户 id
     * @param page   页
     */
    public static void userHomeIndex(BaseActivity act, String userid, int page) {
        Param param = new Param("userhome");
        param.add("userid", userid);
        param.add("page", page);
        act.sendRemoteProto(16680, false, param.getParams(),
                ForumPersonalIndexBean.class, true);
    }

    /**
     * 查询用户信息
     *
     * @param act
     * @param userid 用户 id
     */
    public static void userinfor(BaseActivity act, String userid) {
        Param param = new Param("userinfor");
        param.add("userid", userid);
        // Request code 16391 is also used by both deleteMyForum overloads.
        act.sendRemoteProto(16391, false, param.getParams(),
                FourmUserInfoBean.class, true);
    }

    /**
     * 申请版主状态查询
     *
     * @param act
     * @param userId
     */
    public static void applyForumAdminQuery(BaseActivity act, String userId) {
        Param param = new Param("moderatorquery");
        param.add("userid", userId);
        act.sendRemoteProto(16393, false, param.getParams(),
                ForumApplyAdminBean.class, true);
    }

    /**
     * 用来获取论坛的flag列表，用于论坛详情页按钮展示
     *
     * @param act
     */
    public static void getBBSTypeFlagMethod(BaseActivity act) {
        Param param = new Param("bbstype");
        act.sendRemoteProto(16737, false, param.getParams(),
                AppForumCategoryEntity.class,
                true);
    }

    /**
     * 获取当前用户的发的话题的列表
     *
     * @param act
     * @param userid
     */
    public static void getSerachTalkList(BaseActivity act, String userid) {
        Param param = new Param("serachtalklist");
        param.add("userid", userid);
        // Same action and code as the BaseFragment getSerachTalkList, but this overload parses the
        // result as ForumTopicSerachList instead of ForumTopicBaseBean.
        act.sendRemoteProto(16706, false, param.getParams(),
                ForumTopicSerachList.class, true);
    }

    /**
     * 查询用户信息
     *
     * @param act
     * @param userid 用户 id
     */
    public static void userinfor(BaseFragment act, String userid) {
        Param param = new Param("userinfor");
        param.add("userid", userid);
        act.sendRemoteProto(16391, false, param.getParams(), FourmUserInfoBean.class, true);
    }


    /**
     * 自有论坛 - 后台删除
     *
     * @param act
     * @param userid 管理员 id
     * @param id     论坛 或 帖子 的 id
     * @param type   1为论坛 ，2为帖子
     */
    public static void admindeletethread(BaseFragment act, String userid, int id, int type) {
        Param param = new Param("admindeletethread");
        param.add("userid", userid);
        param.add("id", id);
        param.add("type", type);
        act.sendRemoteProto(16390, param.getParams());
    }

    /**
     * 自有论坛 - 打开/关闭精彩推荐权限
     *
     * @param act
     * @param formid
     * @param userid
     * @param light_flag
     */
    public static void bbsForumGood(BaseFragment act, int formid, String userid, int light_flag) {
        Param param = new Param("bbsforumgood");
        param.add("forumid", formid);
        param.add("userid", userid);
        param.add("good_flag", light_flag);
        // light_flag is sent under the key good_flag, matching the BaseActivity bbsForumGood.
        act.sendRemoteProto(16659, param.getParams());
    }

    /**
     * 列表页 - 刪除 論壇 或 帖子
     *
     * @param act
     * @param userid
     * @param fourmid 帖子或论坛的 id
     * @param type    1为论坛 ，2为帖子
     */
    public static void deleteMyForum(BaseActivity act, String userid, String fourmid, int type) {
        Param param = new Param("deletethread");
        param.add("userid", userid);
        param.add("id", fourmid);
        param.add("type", type);
        act.sendRemoteProto(16391, param.getParams());
    }

    /**
     * 论坛点击用户的 关注
     *
     * @param act
     * @param userid
     * @param touserid
     * @param focus_flag 1寻求 ，2取消
     */
    public static void userFocus(BaseFragment act, String userid, String touserid, int focus_flag) {
        Param param = new Param("userfocus");
        param.add("userid", userid);
        param.add("touserid", touserid);
        param.add("focus_flag", focus_flag);
        act.sendRemoteProto(16681, param.getParams());
    }

    /**
     * 获取别人个人中心首页
     *
     * @param act  handler
     * @param uid  用户 id
     * @param page 页
     */
    public static void userHomeIndex(BaseFragment act, String uid, int page) {
        Param param = new Param("userhome");
        param.add("userid", uid);
        param.add("page", page);
        act.sendRemoteProto(16680, false, param.getParams(),
                ForumPersonalIndexBean.class, true);
    }

    /**
     * 后台管理_论坛管理_打开权限设置_打开/关闭
     *
     * @param fragment
     * @param userid
     * @param id
     * @param cfg_type
     * @param cfg_flag
     */
    public static void admincfgthread(BaseFragment fragment, String userid, int id, int cfg_type, int cfg_flag) {
        Param param = new Param("admincfgthread");
        param.add("userid", userid);
        param.add("id", id);
        param.add("cfg_type", cfg_type);
        param.add("cfg_flag", cfg_flag);
        // Mirrors the BaseActivity admincfgthread, including request code 16389.
        fragment.sendRemoteProto(16389, param.getParams());
    }

    /**
     * 设置后台禁言
     *
     * @param fragment
     * @param adminid
     * @param userid
     * @param typeid   1帖子、2回复
     * @param forbid_flag 1禁言、2解禁
     */
    public static void adminforbid(BaseFragment fragment, String adminid, String userid, int typeid, int forbid_flag) {
        Param param = new Param("adminforbid");
        param.add("adminid", adminid);
        param.add("userid", userid);
        param.add("typeid", typeid);
        param.add("forbid_flag", forbid_flag);
        // Mirrors the BaseActivity adminforbid, with the same renamed keys and request code 16388.
        fragment.sendRemoteProto(16388, param.getParams());
    }

    /**
     * 关注话题
     *
     * @param fragment
     * @param userid
     * @param mtype    根据 mtype(用户搜索获得)区分类型(模块 id 或关注用户 id，关注话题 id，后台对应配置)
     * @param typeid   如:创建话题(后台配置值)
     * @param focus
     */
    public static void bbsTopicFocus(BaseFragment fragment, String userid, int mtype, String typeid, int focus) {
        Param param = new Param("focustalk");
        param.add("userid", userid);
        param.add("mtype", mtype);
        param.add("typeid", typeid);
        param.add("focus", focus);
        fragment.sendRemoteProto(16725, param.getParams());
    }

    /**
     * 自有论坛 - 后台删除
     *
     * @param act
     * @param fourmid  论坛 或 帖子 的 id
     * @param userid   管理员 id
     * @param type     1为论坛 ，2为帖子
     */
    public static void forumAdminDelete(BaseActivity act, String fourmid, String userid, int type) {
        Param param = new Param("admindeletethread");
        param.add("userid", userid);
        param.add("id", fourmid);
        param.add("type", type);
        // Sends under request code 262160, the same value the Context overload hands to
        // HttpHelper.send. admindeletethread sends the same action under 16390.
        act.sendRemoteProto(262160, param.getParams());
    }

    /**
     * 获取最近粉丝列表
     *
     * @param act
     * @param userid 用户 id
     * @param type   2为点赞列表
     * @param page   页数
     */
    public static void getRecentFansData(BaseFragment act, String userid, int type, int page) {
        Param param = new Param("mylist");
        param.add("userid", userid);
        param.add("type", type);
        param.add("page", page);
        act.sendRemoteProto(16705, false, param.getParams(),
                ForumRecentFansBean.class, true);
    }

    /**
     * 搜索话题列表
     *
     * @param act
     * @param title
     * @param page
     */
    public static void getSerachTalk(BaseActivity act, String title, int page) {
        Param param = new Param("searchtalk");
        title = TextTimeUtils.isEmptyOrNull(title) ? title : FormatUtils.passThrough(title);
        param.add("title", title);
        param.add("page", page);
        act.sendRemoteProto(16707, false, param.getParams(),
                ForumTopicBaseBean.class, true);
    }

    /**
     * 论坛侃一侃列表
     *
     * @param fragment
     * @param talkid    帖子 id
     * @param talktitle 帖子标题
     * @param talkorder 默认 0，后台配置值
     * @param page      页数
     */
    public static void bbsTopicDetail(BaseFragment fragment, String talkid, String talktitle, int talkorder, int page) {
        Param param = new Param("talkdetail");
        param.add("ti", talkid);
        // Mirrors the BaseActivity bbsTopicDetail: same short keys and request code 16711.
        param.add("tt", (TextTimeUtils.isEmptyOrNull(talktitle) ? talktitle : FormatUtils.passThrough(talktitle)));
        param.add("to", talkorder);
        param.add("page", page);
        fragment.sendRemoteProto(16711, false, param.getParams(),
                ForumTopicDetailBean.class, true);
    }

    /**
     * 论坛或帖子列表
     *
     * @param fragment
     * @param page     页码
     * @param uid      用户 id
     * @param bbsType  bbstype 0普通，1活动，
     */
    public static void bbsforumlist(BaseFragment fragment, int page, String uid, int bbsType, String join_flag) {
        Param param = new Param("bbsforumlist");
        param.add("page", page);
        param.add("userid", uid);
        param.add("bbs_type", bbsType);
        // Any non-empty join_flag sends the fixed value 1, and the string itself is never sent.
        // Example: "0" still sends join_flag 1, while null or "" leaves the key out.
        if (!TextUtils.isEmpty(join_flag)) {
            param.add("join_flag", 1);
        }
        fragment.sendRemoteProto(16386, false, param.getParams(),
                ForumBBsListBean.class, true);
    }

    /**
     * 回复二级
     *
     * @param fragment
     * @param userid
     * @param reuserid 回复用户 id
     * @param forumid  帖子 id
     * @param replyid  回复 id
     * @param content  回复内容
     */
    public static void bbsFourmSubReply(BaseFragment fragment, String userid, String reuserid, String forumid, String replyid, String content) {
        Param param = new Param("bbsforumrereply", false);
        param.add("userid", userid);
        content = (TextTimeUtils.isEmptyOrNull(content) ? content : FormatUtils.passThrough(content));
        param.add("content", content);
        param.add("forumid", forumid);
        param.add("reuserid", reuserid);

        // This overload sends no replyid1 and uses the short sendRemoteProto form with no result
        // class, unlike the BaseActivity bbsFourmSubReply.
        param.add("replyid", replyid);
        fragment.sendRemoteProto(16664, param.getParams());
    }

    /**
     * 关注/取消关注
     *
     * @param context
     * @param userid
     * @param touserid 对方用户 id
     * @param focus_flag 1寻求，2取消
     * @param handler
     */
    public static void userFocus(Context context, String userid, String touserid, int focus_flag,
                                 Handler handler) {
        Param param = new Param("userfocus");
        param.add("userid", userid);
        param.add("touserid", touserid);
        param.add("focus_flag", focus_flag);
        // Same action and request code 16681 as the other userFocus overloads, but the response
        // goes to the caller's Handler through HttpHelper.send.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(),
                null, true, 16681, handler);
    }


    /**
     * 话题详情 - 返回走起 广场 列表的false 或 true 的列表
     *
     * @param fragment
     * @param userid   用户 id
     * @param id       帖子 id
     * @param list     单个帖子 id
     */
    public static void getForumBBSListFlagMethod(BaseActivity fragment, String userid, String id, String list) {
        Param param = new Param("bbslistflag");
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(id))
            param.add("id", id);//论坛的 id
        JSONArray jsonArray = new JSONArray();
        // An empty or null list leaves ids as an empty array, which is still sent.
        if (!TextTimeUtils.isEmptyOrNull(list)) {
            jsonArray.put(list);
        }
        param.add("ids", jsonArray);
        fragment.sendRemoteProto(16739, false, param.getParams(),
                ForumLoginZanListBean.class, true);
    }

    /**
     * 获取最近粉丝列表
     *
     * @param fragment 父类
     * @param userid   用户 id
     * @param type     2为点赞列表
     * @param page     页数
     * @param keyword
     */
    public static void getRecentFansData(BaseFragment fragment, String userid, int type, int page, String keyword) {
        Param param = new Param("mylist");
        param.add("userid", userid);
        param.add("type", type);
        param.add("page", page);
        // keyword is added as given, without conversion and without an emptiness check, unlike
        // getBbsData.
        param.add("keyword", keyword);
        fragment.sendRemoteProto(16705, false, param.getParams(),
                ForumRecentFansBean.class, true);
    }

    /**
     * 自有论坛 - 活动列表 flag (旺吧 赶集)
     *
     * @param fragment
     * @param userid
     * @param id       论坛或帖子的 id
     * @param type     1业务id为帖子 2为论坛
     * @param list
     */
    public static void getBbsFlag(BaseActivity fragment, String userid, String id, int type, String list) {
        Param param = new Param("bbsflag");
        param.add("userid", userid);
        param.add("id", id);
        param.add("type", type);
        JSONArray array = new JSONArray();
        // list is appended as given, so ids always holds exactly one element. The overload taking
        // two lists can send an empty array instead.
        array.put(list);
        param.add("ids", array);
        fragment.sendRemoteProto(16676, false, param.getParams(),
                ForumBBsFlagBean.class, true);
    }

    /**
     * 论坛或帖子列表
     *
     * @param fragment   父类
     * @param type_id    1为论坛 ，2为帖子 悬赏
     * @param page       页码
     * @param act_tag    活动
     * @param end_type   活动是否结束  1 已结束，0 没结束，2 全部
     * @param order_type 0发布
     * @param isadmin
     * @param bbs_type   bbstype 0普通，1活动，
     * @param keyword
     * @param type_fetch 1多个版块，0一个版块，
     * @param tag_fetch  0 某个标签
     */
    public static void getBbsData(BaseFragment fragment, String type_id, int page, String act_tag, String end_type,
                                  int order_type, String isadmin, int bbs_type, String keyword, int type_fetch, int tag_fetch) {
        Param param = new Param("bbsdata");
        // Mirrors the BaseActivity getBbsData: same keys, same omission rules, same request code
        // 16673.
        if (!TextTimeUtils.isBlankString(type_id)) {
            param.add("type_id", type_id);
        }
        param.add("page", page);
        param.add("act_tag", act_tag);
        param.add("end_type", end_type);
        param.add("order_type", order_type);
        if (!TextTimeUtils.isEmptyOrNull(isadmin)) {
            param.add("isadmin", isadmin);
        }
        param.add("bbs_type", bbs_type);
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("type_fetch", type_fetch);
        param.add("tag_fetch", tag_fetch);
        fragment.sendRemoteProto(16673, false, param.getParams(), ForumCousBean.class, true);
    }

    /**
     * 论坛列表
     *
     * @param fragment 父类
     * @param page     页码
     * @param type_id  1为论坛 2，帖子 -1悬赏
     * @param bbs_type bbstype 0普通，1活动，
     * @param order_type   0默认以topping最大值和默认值之和进行倒序，再replydatetj进行倒序
     *                 1默认以topping最大值和默认值之和进行倒序，再refresh_time进行倒序
     * @param isadmin  是否为后台
     */
    public static void bbsforumlist(BaseActivity fragment, int page,
                                    int type_id, int order_type, int isadmin, int bbs_type) {
        Param param = new Param("bbsforumlist");
        param.add("page", page);
        param.add("type_id", type_id);
        param.add("bbs_type", bbs_type);
        param.add("order_type", order_type);
        param.add("isadmin", isadmin);
        // Mirrors the BaseFragment bbsforumlist with the same six values: same keys, request code
        // 16386 and ForumBBsListBean result.
        fragment.sendRemoteProto(16386, false, param.getParams(),
                ForumBBsListBean.class, true);
    }

    /**
     * 悬赏 - 论坛的点赞接口 - 2
     *
     * @param fragment
     * @param userid
     * @param id
     * @param forumIDs
     */
    public static void getForumBBSListFlagMethod(BaseActivity fragment, String userid, String id,
                                                 List<ForumBBsListBean> forumIDs) {
        Param param = new Param("bbslistflag");
        param.add("userid", userid);
        // Mirrors the BaseFragment getForumBBSListFlagMethod: same keys, same omission of an empty
        // id, same request code 16739.
        if (!TextTimeUtils.isEmptyOrNull(id))
            param.add("id", id);//论坛的 id
        JSONArray jsonArray = new JSONArray();
        if (forumIDs != null && forumIDs.size() > 0) {
            for (int i = 0; i < forumIDs.size(); i++)
                jsonArray.put(forumIDs.get(i).id);
        }
        param.add("ids", jsonArray);
        fragment.sendRemoteProto(16739, false, param.getParams(),
                ForumLoginZanListBean.class, true);
    }

    /**
     * 论坛或帖子列表
     *
     * @param fragment   父类
     * @param page       页码
     * @param type_id    1为论坛 ，2为帖子 悬赏
     * @param bbs_type   bbstype 0普通，1活动，
     * @param order_type 0默认以topping最大值和默认值之和进行倒叙，再replydatetj进行倒叙
     *                   1默认以topping最大值和默认值之和进行倒叙，再refresh_time进行倒叙
     * @param isadmin    是否为后台
     */
    public static void bbsforumlist(BaseFragment fragment, int page, int type_id, int order_type, int isadmin, int bbs_type) {
        Param param = new Param("bbsforumlist");
        param.add("page", page);
        param.add("type_id", type_id);
        param.add("bbs_type", bbs_type);
        param.add("order_type", order_type);
        param.add("isadmin", isadmin);
        fragment.sendRemoteProto(16386, false, param.getParams(), ForumBBsListBean.class, true);
    }
}
