/*
 * Builds request parameters for the news feature and sends them: news data, lists, details,
 * comments, likes, channels and the collected-news list. Every method creates a Param named by a
 * method-name string, adds key/value pairs, and passes param.getParams() to one of three senders:
 * BaseActivity.sendRemoteProto, BaseFragment.sendRemoteProto, or HttpHelper.send with a
 * caller-supplied Handler. Each request carries a numeric tag. Overloads of one call share the
 * same tag, so the tag identifies the kind of request but not which overload sent it. The methods
 * are static and independent, and the class holds no mutable state.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.NewsBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.news.NewsCommentDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsMainBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;

import org.json.JSONArray;

import app.util2.DeviceUtils;
import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

public class NewsRequestHelper {
    /**
     * Shared by getNewsDataThread and searchNews, which are told apart only by their tags, 4112
     * and 4114.
     */
    private static final String NEWS_DATA="newsdata";//资讯数据
    /**
     * Used by both getNewsDetail overloads, which both send tag 4118.
     */
    private static final String NEWS_USER_DETAIL_NEW="newsdetailnew";//资讯详情

    /**
     * Used by both getNewsListData overloads and by getNewsListVideoData, all under tag 4116.
     */
    private static final String NEWS_USER_LIST_DATA="newslistdata";//资讯列表

    private static final String NEWS_USER_COMMENT_LIST="newscommentlist";//评论列表
    private static final String NEWS_USER_SUBMIT_COMMENT="submitnewscomments";//提交评论

    private static final String NEWS_USER_COMMENT_DETAIL="commentdetail";//评论详情

    private static final String NEWS_USER_LIKE_PRAISE="likeandpraise";//点赞---需要参数

    private static final String NEWS_USER_LIKE_LIST="likelist";//点赞详情---需要参数

    private static final String NEWS_USER_CHANNEL_VIEW="userchannelview";//取用户的栏目信息
    private static final String NEWS_USER_CHANNEL_SET="userchannelset";//设置用户的栏目
    private static final String NEWS_COLLECT_LIST="newscollectlist";//收藏的资讯列表


    //我的收藏-----收藏的资讯-----------------------------------------
    public static void getNewsCollectList(BaseFragment fragment, String userId, //用户的id
                                          int page//页数
                                          ) {
        // page and userid are added as given, and the request goes through the fragment's
        // sendRemoteProto with tag 4130 and NewsListBean as the result class.
        Param param = new Param(NEWS_COLLECT_LIST);
        param.add("page", page);
        param.add("userid", userId);
        fragment.sendRemoteProto(4130, false,
                param.getParams(), NewsListBean.class, true);
    }





    //资讯-----栏目的-----------------------------------------
    public static void getUserChannelView(Context context,
                                          Handler handler
    ) {
        // Carries only the method name and no user id; HttpHelper.send gets the caller's Handler,
        // tag 4115 and a null result class.
        Param param = new Param(NEWS_USER_CHANNEL_VIEW);
        HttpHelper.send(null,context, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false,4115,handler);
    }

    //资讯-----设置用户的栏目
    public static void setNewsUserChannel(Context context, String userId, //用户的id
                                      JSONArray channels,JSONArray unChannels,
                                          Handler handler
    ) {
        // channels and unchannels are both sent as JSONArrays, and no null check is done on them
        // here before Param.add.
        Param param = new Param(NEWS_USER_CHANNEL_SET);
        param.add("userid", userId);
        param.add("channels",channels);
        param.add("unchannels",unChannels);
        HttpHelper.send(null,context, "", HttpConfig.RequestMode.SOAP, false,
               param.getParams(),null, false,4117,handler);
    }


    //--------资讯的获取---------------------------------------
    public static void getNewsDataThread(BaseActivity activity, int mType,
                                        int page,
                                         int  type_fetch
           ) {
        // mType and page are turned into strings by concatenation, so mType 3 is sent as "3",
        // while type_fetch is added as an int.
        Param param = new Param(NEWS_DATA);
        param.add("mtype",""+mType);
        param.add("page",""+page);
        param.add("type_fetch",type_fetch);
        activity.sendRemoteProto(4112, false,
                param.getParams(), NewsMainBean.class, true);
    }

    //搜索资讯-----------非空的关键字先经过转换---------------------------------
    public static void searchNews(BaseActivity activity, String keyWord,
                                  int page) {
        // Uses the same newsdata method as getNewsDataThread but sends keyword and page instead of
        // mtype and type_fetch, under tag 4114.
        Param param = new Param(NEWS_DATA);
        // A null or empty keyword is sent unchanged; only a non-empty keyword goes through
        // FormatUtils.passThrough first.
        param.add("keyword", !TextUtils.isEmpty(keyWord)?FormatUtils.passThrough(keyWord):keyWord);
        param.add("page",page);
        activity.sendRemoteProto(4114, false, param.getParams(), NewsMainBean.class, true);
    }


    //资讯详情---------------------------------------------------
    public static void getNewsDetail(BaseFragment fragment, String id, int type, int is_amdin) {
        // type and is_admin are always sent here, unlike the activity overload below, which leaves
        // either one out when it equals -2.
        Param param = new Param(NEWS_USER_DETAIL_NEW);
        param.add("id", id);
        param.add("type", type);
        param.add("is_admin", is_amdin);
        fragment.sendRemoteProto(4118, false, param.getParams(), NewsDetailBean.class, true);
    }

    //资讯详情----------type和is_admin为-2时不传---------------------------
    public static void getNewsDetail(BaseActivity activity, String id, int type, int is_amdin, int isRec) {
        Param param = new Param(NEWS_USER_DETAIL_NEW);
        param.add("id", id);
        param.add("is_rec", isRec);
        // -2 marks an argument to leave out: with type -2 and is_amdin 1, the request carries only
        // id, is_rec and is_admin.
        if (type!=-2){
            param.add("type", type);
        }
        if (is_amdin!=-2){
            param.add("is_admin", is_amdin);
        }
        activity.sendRemoteProto(4118, false, param.getParams(), NewsDetailBean.class, true);
    }

    //资讯详情-------------------------------------
    public static void getNewsDetailsById(BaseActivity activity, String newsId) {
        // The progress dialog is shown before the request is sent, and nothing in this method
        // dismisses it.
        activity.showProgressDialog(activity.getString(R.string.progress_new_list_loading));
        // Uses the literal method name newsdetail instead of a class constant, sends the id under
        // news_id, and uses tag 4113 with NewsBean as the result class.
        Param param = new Param("newsdetail");
        param.add("news_id", newsId);
        activity.sendRemoteProto(4113, false, param.getParams(), NewsBean.class, false);
    }

    //资讯列表-------------------------------------
    public static void getNewsListData(BaseFragment fragment,
                                       String mType,
                                       int type,
                                       String pretime,
                                       int updown,
                                       String id,
                                       String keyWord,
                                       int page,
                                       int typeFetch,
                                       int count,
                                       JSONArray idList,
                                       String eid,
                                       String epretime){
        // mtype, type, updown, page and type_fetch are always sent; the other fields are added
        // only when they carry a value.
        Param param = new Param(NEWS_USER_LIST_DATA);
        param.add("mtype", mType);
        param.add("type", type);
        param.add("updown", updown);
        // A null idList leaves top out altogether, while an empty array is still sent.
        if (idList!=null){
            param.add("top", idList);
        }
       // Each string filter (id, eid, pretime, epretime, keyWord) is skipped when
       // TextTimeUtils.isEmptyOrNull is true for it, so a caller can pass null for any of them.
       if (!TextTimeUtils.isEmptyOrNull(id)){
           param.add("id", id);
       }
        if (!TextTimeUtils.isEmptyOrNull(eid)){
            param.add("eid", eid);
        }
        if (!TextTimeUtils.isEmptyOrNull(pretime)){
            param.add("pretime", pretime);
        }
        if (!TextTimeUtils.isEmptyOrNull(epretime)){
            param.add("epretime", epretime);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyWord)){
            param.add("keyword", keyWord);
        }
        param.add("page", page);
        // count is added only when it is positive: 20 is sent, while 0 or -5 leaves the key out.
        if (count>0){
            param.add("count", count);
        }
        param.add("type_fetch", typeFetch);
        // Every list variant shares tag 4116 and passes NewsNewMainBean as the result class.
        fragment.sendRemoteProto(4116, false, param.getParams(), NewsNewMainBean.class, true);
    }

    //资讯列表-------视频
    public static void getNewsListVideoData(BaseFragment fragment) {
        // Sends only rec_video_flag, with no mtype, type, page or type_fetch.
        Param param = new Param(NEWS_USER_LIST_DATA);
        param.add("rec_video_flag", 1);//获取视频的时候要带这个参数

        fragment.sendRemoteProto(4116, false, param.getParams(), NewsNewMainBean.class, true);
    }


    //资讯列表----搜索--------------------------------------
    public static void getNewsListData(BaseActivity activity, String keyWord,
                                      int page) {
        // In this search variant only keyword (when not empty) and page are sent. Unlike
        // searchNews, the keyword does not go through FormatUtils.
        Param param = new Param(NEWS_USER_LIST_DATA);

        if (!TextTimeUtils.isEmptyOrNull(keyWord)){
            param.add("keyword", keyWord);
        }
        param.add("page", page);
        activity.sendRemoteProto(4116, false, param.getParams(), NewsNewMainBean.class, true);
    }

    //---资讯的评论列表 -------------
    public static void getNewsCommentList(Context context,
                                          String id,
                                          int ordertype,
                                          int  type,
                                          String last_id,
                                          Handler handler
    ) {

        // id, ordertype, last_id and type are always sent, last_id even when it is null.
        Param param = new Param(NEWS_USER_COMMENT_LIST);
        param.add("id", id);
        param.add("ordertype", ordertype);
        param.add("last_id", last_id);
        param.add("type", type);

            // Goes through HttpHelper.send with the caller's Handler, tag 4121 and
            // NewsCommentListBean as the result class.
            HttpHelper.send(null,context, "", HttpConfig.RequestMode.SOAP, false,
                    param.getParams(), NewsCommentListBean.class, true,4121,handler);

    }

    //---资讯的评论列表 -------------
    public static void getNewsCommentList(BaseActivity activity,
                                          String id,
                                          int ordertype,
                                          int  type,
                                          String last_id
    ) {
        // Sends the same four fields as the Handler overload, through the activity and under the
        // same tag 4121.
        Param param = new Param(NEWS_USER_COMMENT_LIST);
        param.add("id", id);
        param.add("ordertype", ordertype);
        param.add("last_id", last_id);
        param.add("type", type);
        activity.sendRemoteProto(4121, false,
                param.getParams(), NewsCommentListBean.class, true);
    }

    //---资讯的评论列表 -------------
    public static void getNewsCommentList(BaseFragment fragment,
                                          String id,
                                          int ordertype,
                                          int  type,
                                          String last_id

    ) {
        // Fragment variant with the same fields, tag and result class.
        Param param = new Param(NEWS_USER_COMMENT_LIST);
        param.add("id", id);
        param.add("ordertype", ordertype);
        param.add("last_id", last_id);
        param.add("type", type);

            fragment.sendRemoteProto(4121, false,
                    param.getParams(), NewsCommentListBean.class, true);

    }

    //---资讯的评论列表 -------------ordertype为1时带上max_id和cur_time
    public static void getNewsCommentList(BaseFragment fragment,
                                          String id,
                                          int ordertype,
                                          int  type,
                                          String last_id,
                                          String maxId,
                                          String curTime
    ) {


        Param param = new Param(NEWS_USER_COMMENT_LIST);
        param.add("id", id);
        param.add("ordertype", ordertype);
        param.add("last_id", last_id);
        param.add("type", type);
        // max_id and cur_time are added only when ordertype is 1. For ordertype 0 or 2 they are
        // dropped even when maxId and curTime hold values.
        if (ordertype==1){
            param.add("max_id",maxId);
            param.add("cur_time",curTime);
        }
            fragment.sendRemoteProto(4121, false,
                    param.getParams(), NewsCommentListBean.class, true);

    }

    //---资讯提交评论---------------------------------------
    public static void submitNewsComments(Context context,
                                          String subject_id,//被评论的id
                                          String member_id,//评论的用户id
                                          String message,//评论内容
                                          String tid,
                                          String pid,
                                          String firstUid,
                                          int is_admin,
                                          int isShowMenu,
                                          String nickName,
Handler handler

    ) {
        // ip_address is fixed in this method rather than taken from the caller, and device_name
        // comes from DeviceUtils.getModel().
        Param param = new Param(NEWS_USER_SUBMIT_COMMENT);
        param.add("subject_id", subject_id);
        param.add("member_id", member_id);
        param.add("ip_address", "");
        param.add("message", message);
        param.add("tid", tid);
        // The type key is filled from isShowMenu, since the method has no separate type argument.
        param.add("type", isShowMenu);
        param.add("pid", pid);
        // firstUid is sent under the key uid.
        param.add("uid", firstUid);
        param.add("device_name", DeviceUtils.getModel());
        param.add("is_admin",is_admin);
        param.add("nickname", nickName);

                    // HttpHelper.send gets NewsCommentDetailBean as the result class, tag 4129 and
                    // the caller's Handler.
                    HttpHelper.send(null,context, "", HttpConfig.RequestMode.SOAP, false,
                            param.getParams(),NewsCommentDetailBean.class, false,4129,handler);

    }

    //---资讯提交评论---------------------------------------
    public static void submitNewsComments(BaseFragment fragment,
                                          String subject_id,//被评论的id
                                          String member_id,//评论的用户id
                                          String message,//评论内容
                                          String tid,
                                          String pid,
                                          String firstUid,
                                          int is_admin,
                                          int isShowMenu,
                                          String nickName
                                          ) {
        // Builds the same fields as the Handler overload.
        Param param = new Param(NEWS_USER_SUBMIT_COMMENT);
        param.add("subject_id", subject_id);
        param.add("member_id", member_id);
        param.add("ip_address", "");
        param.add("message", message);
        param.add("tid", tid);
        param.add("type", isShowMenu);
        param.add("pid", pid);
        param.add("uid", firstUid);
        param.add("device_name", DeviceUtils.getModel());
        param.add("is_admin",is_admin);
        param.add("nickname", nickName);

            // The two-argument fragment sendRemoteProto passes no result class.
            fragment.sendRemoteProto(4129, param.getParams());

    }

    //---资讯提交评论---------------------------------------
    public static void submitNewsComments(BaseActivity activity,
                                          String subject_id,//被评论的id
                                          String member_id,//评论的用户id
                                          String message,//评论内容
                                          String tid,
                                          String pid,
                                          String firstUid,
                                          int is_admin,
                                          int isShowMenu,
                                          String nickName


    ) {
        // Builds the same fields, but adds type before tid.
        Param param = new Param(NEWS_USER_SUBMIT_COMMENT);
        param.add("subject_id", subject_id);
        param.add("member_id", member_id);
        param.add("ip_address", "");
        param.add("message", message);
        param.add("type", isShowMenu);
        param.add("tid", tid);
        param.add("pid", pid);
        param.add("uid", firstUid);
        param.add("device_name", DeviceUtils.getModel());
        param.add("is_admin",is_admin);
        param.add("nickname", nickName);

        // Sends through the three-argument activity sendRemoteProto, which takes no result class.
        activity.sendRemoteProto(4129, false, param.getParams());

    }
    //--------点赞/取消点赞-------
    // userid 用户id
    // id 点赞的内容id
    public static void setNewsLikePraise(
                                         BaseActivity activity,
                                        String userId,
                                         String id,
                                         int  type,
                                         int stype,
                                         int isAdmin,
                                         String touid
    ) {
        // id, userid, type, stype and is_admin are always sent.
        Param param = new Param(NEWS_USER_LIKE_PRAISE);
        param.add("id", id);
        param.add("userid", userId);
        param.add("type", type);
        param.add("stype", stype);
        param.add("is_admin",isAdmin);
        // touid is added only when TextTimeUtils.isEmptyOrNull is false for it.
        if (!TextTimeUtils.isEmptyOrNull(touid)){
            param.add("touid", touid);
        }


        // The two-argument call passes no result class, as the fragment variant below also does.
        // All three like overloads use tag 4119.
        activity.sendRemoteProto(4119, param.getParams());

    }
    //--------点赞/取消点赞-------
    public static void setNewsLikePraise(
            BaseFragment fragment,
            String userId,
            String id,
            int  type,
            int stype,
            int isAdmin,
            String touid
            ) {
        // Fragment variant with the same fields and the same optional touid.
        Param param = new Param(NEWS_USER_LIKE_PRAISE);
        param.add("id", id);
        param.add("userid", userId);
        param.add("type", type);
        param.add("stype", stype);
        param.add("is_admin",isAdmin);
        if (!TextTimeUtils.isEmptyOrNull(touid)){
            param.add("touid", touid);
        }


        fragment.sendRemoteProto(4119, param.getParams());

    }


    //--------点赞/取消点赞-------
    public static void setNewsLikePraise(Context context,
                                         String userId,
                                         String id,
                                         int  type,
                                         int stype,
                                         int isAdmin,
                                         String touid,
                                         Handler handler
    ) {
        // Builds the same fields as the activity and fragment overloads.
        Param param = new Param(NEWS_USER_LIKE_PRAISE);
        param.add("id", id);
        param.add("userid", userId);
        param.add("type", type);
        param.add("stype", stype);
        param.add("is_admin",isAdmin);
        if (!TextTimeUtils.isEmptyOrNull(touid)){
            param.add("touid", touid);
        }
        // Unlike the other two like overloads, this one goes through HttpHelper.send with the
        // caller's Handler and a null result class.
        HttpHelper.send(null,context, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(),null, true,4119,handler);
    }
    //-------------点赞列表-------
    public static void getNewsLikeList(
                                       BaseActivity activity,
                                     String id,
                                     int  type,
                                       int stype,
                                     int page,
                                       String curTime
    ) {
        // page and cur_time are sent as given, with no empty check.
        Param param = new Param(NEWS_USER_LIKE_LIST);
        param.add("id", id);
        param.add("type", type);
        param.add("stype", stype);
        param.add("page", page);
        param.add("cur_time",curTime);


        // The request uses tag 4120 and names ForumRecentFansBean as its result class.
        activity.sendRemoteProto(4120, false,
                param.getParams(), ForumRecentFansBean.class, true);
    }


    //-------------评论的详情列表-------
    public static void getNewsCommentDetail(Context context,
                                            String id,
                                            int  page,
                                            String max_id,
                                            String cur_time,
                                            Handler handler
    ) {
        // max_id and cur_time are always sent here, unlike the comment list, where they depend on
        // ordertype.
        Param param = new Param(NEWS_USER_COMMENT_DETAIL);
        param.add("id", id);
        param.add("page", page);
        param.add("max_id", max_id);
        param.add("cur_time", cur_time);
        // The caller's Handler is passed with tag 4128 and NewsCommentDetailBean as the result
        // class.
        HttpHelper.send(null,context, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(),NewsCommentDetailBean.class, true,4128,handler);

    }

    //-------------评论的详情列表-------
    public static void getNewsCommentDetail(BaseActivity activity,
                                            String id,
                                            int page,
                                            String max_id,
                                            String cur_time
                                            ) {
        // Activity variant that sends the same four fields, with the same tag and result class.
        Param param = new Param(NEWS_USER_COMMENT_DETAIL);
        param.add("id", id);
        param.add("page", page);
        param.add("max_id", max_id);
        param.add("cur_time", cur_time);
        activity.sendRemoteProto(4128, false, param.getParams(), NewsCommentDetailBean.class, true);
    }

}
