/*
 * Builds and sends the app's shared remote requests: URL mapping, captcha address, shop photos,
 * likes, comments, privacy-number calls, payment accounts, chat groups, video counters and share
 * records. Each sending method creates a Param from a request name, adds key/value pairs, and
 * hands getParams() to one of two paths. One path is the sendRemoteProto family on a BaseActivity
 * or BaseFragment host. The other is HttpHelper.send in SOAP mode with a Context and a Handler,
 * under a fixed numeric code. The class keeps no state, and most methods with Uni in their name
 * add unigo=1 and call the Uni sender variants.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.SupportItem;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.find.PayAccountBean;

import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

/**
 * Only constants and static methods live here, so a call can be made from any screen without
 * creating an instance.
 */
public class CommonRequestHelper {
    /**
     * Request names passed to the Param constructor; the video counter name is shared by the plain
     * and Uni counter methods.
     */
    private static final String URL_2_MAPPING = "url2mapping";
    private static final String IMGCODE = "imgcode";//获取显示验证码的网址
    private static final String SHOPPIC = "shoppic";//实体店照片展示
    private static final String VIDEO_CNT_REQUEST = "videocnt";//视频播放次数及点赞分享次数展示

    //根据url获取数据
    public static void getUrl2Mapping(BaseActivity baseActivity, String url) {
        // The url is added without any null or empty check and is the only key besides the request
        // name; the request goes out under code 18.
        Param param = new Param(URL_2_MAPPING);
        param.add("url", url);
        baseActivity.sendRemoteProto(18, false, param.getParams(), PublicMappingEntity.class, true);
    }

    /**
     * 获取显示验证码的网址
     *
     * @param context
     * @param handler
     */
    public static void getImgCode(Context context, Handler handler) {
        // No keys are added beyond the request name; the Handler is passed straight to
        // HttpHelper.send together with an empty address string and code 1376272.
        Param param = new Param(IMGCODE);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, true, 1376272, handler);
    }


    /**
     * 查看实体店照片
     *
     * @param context
     * @param shopId
     * @param shopType
     * @param picType
     * @param imgCode
     * @param handler
     */
    public static void getShopPic(Context context, String shopId, int shopType, int picType, String imgCode, Handler handler) {
        Param param = new Param(SHOPPIC);
        param.add("shop_id", shopId);
        param.add("shop_type", shopType);
        param.add("pic_type", picType);
        // img_code is left out when imgCode is null or empty, so a first request carries only the
        // three shop keys; a second request that has a code adds it as a fourth key.
        if (!TextTimeUtils.isEmptyOrNull(imgCode)) {
            param.add("img_code", imgCode);
        }
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, true, 1376265, handler);
    }

    /**
     * 喜欢
     */
    public static void collection(BaseActivity baseActivity, String subjectid, int type, String userid) {
        // The progress dialog is shown before the request is built, and nothing in this method
        // dismisses it.
        baseActivity.showProgressDialog();
        Param param = new Param("collection");
        param.add("subjectid", subjectid);
        param.add("type", type);
        param.add("userId", userid);
        // All five like methods use code 1795 whatever the overload or Uni form, so a receiver
        // cannot tell them apart by code alone.
        baseActivity.sendRemoteProto(1795, false, param.getParams());

    }

    /**
     * Same keys as collection plus unigo=1, sent through sendRemoteProtoUni, and it also shows the
     * progress dialog first.
     */
    public static void uniCollection(BaseActivity baseActivity, String subjectid, int type, String userid) {
        baseActivity.showProgressDialog();
        Param param = new Param("collection");
        param.add("unigo", 1);
        param.add("subjectid", subjectid);
        param.add("type", type);
        param.add("userId", userid);
        baseActivity.sendRemoteProtoUni(1795, false, param.getParams());
    }

    /**
     * Overload for a numeric subject id; the keys, dialog and code match the String form.
     */
    public static void collection(BaseActivity baseActivity, int subjectid, int type, String userid) {
        baseActivity.showProgressDialog();
        Param param = new Param("collection");
        param.add("subjectid", subjectid);
        param.add("type", type);
        param.add("userId", userid);
        baseActivity.sendRemoteProto(1795, false, param.getParams());

    }

    /**
     * Fragment form: no progress dialog is shown, and the no-cache sender takes only the code and
     * the parameters.
     */
    public static void collection(BaseFragment fragment, int subjectid, int type, String userid) {
        Param param = new Param("collection");
        param.add("subjectid", subjectid);
        param.add("type", type);
        param.add("userId", userid);
        fragment.sendRemoteProtoByNoCache(1795, param.getParams());

    }

    /**
     * Uni form of the fragment overload: adds unigo=1 and calls sendRemoteProtoByNoCacheUNI with
     * the same code.
     */
    public static void collectionUni(BaseFragment fragment, int subjectid, int type, String userid) {
        Param param = new Param("collection");
        param.add("unigo", 1);
        param.add("subjectid", subjectid);
        param.add("type", type);
        param.add("userId", userid);
        fragment.sendRemoteProtoByNoCacheUNI(1795, param.getParams());

    }

    /**
     * 获取动态评论列表
     *
     * @param baseActivity
     */
    public static void getCommentList(BaseActivity baseActivity, String subjectid, int type, int page) {
        Param param = new Param("commentlist");
        param.add("subjectid", subjectid);
        param.add("type", type);
        // page is sent as given with no bounds check, so the caller decides where paging starts.
        param.add("page", page);
        baseActivity.sendRemoteProto(8, false, param.getParams(), CommentEntity.class, true);
    }

    /**
     * 提交动态评论内容
     *
     * @param baseActivity
     */
    public static void submitComment(BaseActivity baseActivity, String member_id, String subject_id, int type, String message, String ipAddress) {
        Param param = new Param("submitcomments");
        param.add("member_id", member_id);
        param.add("subject_id", subject_id);
        param.add("type", type);
        // Only a non-empty message goes through FormatUtils.passThrough; a null or empty message
        // is added under message as it is.
        if (!TextTimeUtils.isEmptyOrNull(message)) {
            message = FormatUtils.passThrough(message);
        }
        param.add("message", message);
        param.add("ip_address", "");
        baseActivity.sendRemoteProtoByNoCache(7, param.getParams());
    }

    /**
     * 隐私号
     *
     * @param baseActivity
     * @param userid
     * @param sender_id
     * @param shoptype     商铺类型
     */
    public static void privacyCall(BaseActivity baseActivity, String userid, String sender_id, int shoptype) {
        // This form names the other party by senderid, while privacyCallShop sends shopid instead;
        // every privacy-call method uses code 19 and PrivacyCallBean.
        Param param = new Param("pricall");
        param.add("userid", userid);
        param.add("senderid", sender_id);
        param.add("shoptype", shoptype);
        baseActivity.sendRemoteProto(19, false, param.getParams(), PrivacyCallBean.class, true);
    }

    /**
     * Fragment overload with the same three keys as the activity form.
     */
    public static void privacyCall(BaseFragment fragment, String userid, String sender_id, int shoptype) {
        Param param = new Param("pricall");
        param.add("userid", userid);
        param.add("senderid", sender_id);
        param.add("shoptype", shoptype);
        fragment.sendRemoteProto(19, false, param.getParams(), PrivacyCallBean.class, true);
    }

    /**
     * 隐私号
     *
     * @param baseActivity
     * @param userid
     * @param shopid
     * @param shoptype     商铺类型
     */
    public static void privacyCallShop(BaseActivity baseActivity, String userid, int shopid, int shoptype) {
        // shopid is an int here, while senderid in privacyCall is a String; both forms also carry
        // shoptype.
        Param param = new Param("pricall");
        param.add("userid", userid);
        param.add("shopid", shopid);
        param.add("shoptype", shoptype);
        baseActivity.sendRemoteProto(19, false, param.getParams(), PrivacyCallBean.class, true);
    }

    public static void privacyCallShop(BaseFragment fragment, String userid, int shopid, int shoptype) {
        Param param = new Param("pricall");
        param.add("userid", userid);
        param.add("shopid", shopid);
        param.add("shoptype", shoptype);
        fragment.sendRemoteProto(19, false, param.getParams(), PrivacyCallBean.class, true);
    }

    /**
     * Sends only userid and senderid, with no shoptype key, through sendRemoteProtoUNI.
     */
    public static void privacyCallUni(BaseFragment baseFragment, String userid, String sender_id) {
        Param param = new Param("pricall");
        param.add("userid", userid);
        param.add("senderid", sender_id);
        baseFragment.sendRemoteProtoUNI(19, false, param.getParams(), PrivacyCallBean.class, true);
    }

    /**
     * 获取等你商户支付帐号
     *
     * @param baseActivity
     */
    public static void getPayAccount(BaseActivity baseActivity, String orderId, String type) {
        Param param = new Param("getpayaccount");
        param.add("companyid", orderId);
        param.add("type", type);
        baseActivity.sendRemoteProto(4132, false, param.getParams(), PayAccountBean.class, true);
    }

    /**
     * hxuname is optional and is dropped when null or empty; the last argument to sendRemoteProto
     * is false here, where most requests in this class pass true.
     */
    public static void chatCreateGroup(BaseActivity baseActivity, String member_id, int orderid, int ordertype, String hxuname) {
        Param param = new Param("chat_creategroup");
        param.add("userid", member_id);
        param.add("orderid", orderid);
        param.add("ordertype", ordertype);
        if (!TextTimeUtils.isEmptyOrNull(hxuname)) {
            param.add("hxuname", hxuname);
        }
        baseActivity.sendRemoteProto(1376264, false, param.getParams(), CreateChatGroupItem.class, false);
    }

    /**
     * Fragment form with the same keys and the same false final argument.
     */
    public static void chatCreateGroup(BaseFragment baseFragment, String member_id, int orderid, int ordertype, String hxuname) {
        Param param = new Param("chat_creategroup");
        param.add("userid", member_id);
        param.add("orderid", orderid);
        param.add("ordertype", ordertype);
        if (!TextTimeUtils.isEmptyOrNull(hxuname)) {
            param.add("hxuname", hxuname);
        }
        baseFragment.sendRemoteProto(1376264, false, param.getParams(), CreateChatGroupItem.class, false);
    }

    /**
     * 判断平台是否开放聊天功能
     *
     * @param baseActivity
     */
    public static void checkChatSupport(BaseActivity baseActivity) {
        // The request carries only its name; no user or order keys are added.
        Param param = new Param("chat_support");
        baseActivity.sendRemoteProto(1376263, false, param.getParams(), SupportItem.class, true);
    }

    /**
     * Calls the four-argument sendRemoteProto, leaving out the final boolean that the activity
     * form passes as true.
     */
    public static void checkChatSupport(BaseFragment fragment) {
        Param param = new Param("chat_support");
        fragment.sendRemoteProto(1376263, false, param.getParams(), SupportItem.class);
    }

    public static void hxJoin(BaseActivity baseActivity, String userId, String userName) {
    }

    public static void hxJoin(Context context, String userId, String userName, Handler handler) {
    }

    public static void hxJoin(BaseFragment baseFragment, String userId, String userName) {
    }

    /**
     * 视频播放次数及点赞分享次数
     *
     * @param context
     * @param vtype
     * @param vid
     * @param vname
     * @param handler
     */
    public static void commonVideoCnt(Context context, int vtype, String vid, String vname, Handler handler) {
        // vid and vname are added unchecked, even when null; unlike the captcha and shop photo
        // calls, false is passed as the eighth argument to HttpHelper.send.
        Param param = new Param(VIDEO_CNT_REQUEST);
        param.add("vtype", vtype);
        param.add("vid", vid);
        param.add("vname", vname);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4153, handler);
    }

    public static void commonVideoCntUni(Context context, int vtype, String vid, String vname, Handler handler) {
        // Same counter with unigo=1 added before the video keys; code 4153 stays the same.
        Param param = new Param(VIDEO_CNT_REQUEST);
        param.add("unigo", 1);
        param.add("vtype", vtype);
        param.add("vid", vid);
        param.add("vname", vname);
        // An explicit endpoint address is passed where the plain form passes an empty string.
        HttpHelper.send(null, context, "https://is.service.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4153, handler);
    }

    /**
     * 点击分享记录
     *
     * @param activity
     * @param user_id
     * @param share_type 分享类型
     * @param target_id  分享目标id
     */
    public static void share(BaseActivity activity, String user_id, int share_type, String target_id, Handler handler) {
        // The BaseActivity serves only as the Context for HttpHelper.send, not as a sender, and
        // the Handler is passed along with code 32769.
        Param param = new Param("share");
        param.add("userid", user_id);
        param.add("share_type", share_type);
        param.add("target_id", target_id);
        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 32769, handler);
    }

}
