/*
 * Builds and sends requests for a secret-sharing feature: each static method creates a Param for
 * one action name, adds its fields, and hands the parameters to the calling BaseActivity to send.
 * Posting a secret and posting a reply both run a non-empty message through FormatUtils first, and
 * posting packs the image list into a JSONArray. Most calls go through sendRemoteProto with a
 * numeric id and a response class. Replies and reads go through sendRemoteProtoByNoCache instead.
 * The class keeps no state between calls.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.pelranex.GardenLookSecretBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenPostEntity;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretDetailsBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.util2.FormatUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 秘密花园
 */

public class GardenHelper {

    /**
     * The private action names are each passed to the Param constructor by exactly one method
     * below.
     */
    private static final String GARDEN_ADD = "secretadd";            //发表秘密
    private static final String GARDEN_MYSECRET = "mysecret";        //我发表的秘密
    private static final String GARDEN_SECRET_DETAIL = "secretdetail";//秘密详情
    private static final String GARDEN_SECRET_LIST = "secretlist";   //看小秘密
    private static final String GARDEN_SECRET_REPLY = "secretreply"; //评论回复秘密
    private static final String GARDEN_SECRET_TYPE = "secrettype";   //区域列表
    private static final String GARDEN_SECRET_READ = "secretread";   //挥剑斩草
    public static final String GARDEN_SECRET_STATUS = "secretstatus";//秘密状态

    /**
     * 发表秘密
     * <p>
     * userid   用户id
     * typeid   秘密分类
     * msg      内容
     * is_nm    是否匿名
     * type     消息类型
     * video    视频url
     * pics     图片列表
     */
    public static void secretAdd(BaseActivity activity,
                                 String userId, String typeId, String msg,
                                 List<String> pics, String video, int isNm, int type) {
        Param param = new Param(GARDEN_ADD);
        param.add("userid", userId);
        param.add("typeid", typeId);

        // Only a non-empty message is passed through FormatUtils; a null or empty msg is added to
        // the parameters unchanged.
        if (!TextTimeUtils.isEmptyOrNull(msg)) {
            msg = FormatUtils.passThrough(msg);
        }
        param.add("msg", msg);
        param.add("is_nm", isNm);
        param.add("type", type);
        param.add("video", video);
        // With a null or empty list, no "pics" key is sent at all.
        if (pics != null && !pics.isEmpty()) {
            // index advances only after a successful put, so a failed entry leaves no gap: three
            // URLs land at positions 0, 1 and 2.
            int index = 0;
            JSONArray feedPhotos = new JSONArray();
            for (String s : pics) {
                try {
                    feedPhotos.put(index, s);
                    index++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            // The array is attached only if at least one URL was stored.
            if (feedPhotos.length() > 0) {
                param.add("pics", feedPhotos);
            }
        }
        // The response is expected as GardenPostEntity; the false and true flags are forwarded as
        // given.
        activity.sendRemoteProto(70145, false, param.getParams(), GardenPostEntity.class, true);
    }

    /**
     * 我发表的秘密
     */
    public static void mySecret(BaseActivity activity, int page) {
        Param param = new Param(GARDEN_MYSECRET);
        // Only the page number is sent here, with no user id, unlike the list and post requests.
        param.add("page", page);
        activity.sendRemoteProto(70146, false, param.getParams(), GardenSecretBean.class, true);
    }

    /**
     * 秘密列表
     */
    public static void secretList(BaseActivity activity, String userId) {
        Param param = new Param(GARDEN_SECRET_LIST);
        param.add("userid", userId);
        // The response is expected as GardenLookSecretBean.
        activity.sendRemoteProto(70148, false, param.getParams(), GardenLookSecretBean.class, true);

    }

    /**
     * 秘密详情
     */
    public static void secretDetail(BaseActivity activity, String id, int page) {
        Param param = new Param(GARDEN_SECRET_DETAIL);
        param.add("id", id);
        param.add("page", page);
        // The secret id and page are sent together, and the response is expected as
        // GardenSecretDetailsBean.
        activity.sendRemoteProto(70149, false, param.getParams(), GardenSecretDetailsBean.class, true);
    }

    /**
     * 评论回复秘密
     *
     * @param userId 用户id
     * @param sid    秘密的id
     * @param msg    评论内容
     * @param is_nm  是否匿名
     */
    public static void secretReply(BaseActivity activity, String userId, String sid, String msg, int is_nm) {
        Param param = new Param(GARDEN_SECRET_REPLY);
        param.add("userid", userId);
        // The secret's id goes under the key "secretid" here, while secretRead sends its id under
        // "sid".
        param.add("secretid", sid);
        if (!TextTimeUtils.isEmptyOrNull(msg)) {
            msg = FormatUtils.passThrough(msg);
        }
        param.add("msg", msg);
        param.add("is_nm", is_nm);
        // Unlike the list and detail requests, this goes through the no-cache call with no
        // response class.
        activity.sendRemoteProtoByNoCache(70150, param.getParams());
    }

    /**
     * 用户操作挥剑斩草
     *
     * @param sid 秘密的id
     */
    public static void secretRead(BaseActivity activity, String userId, String sid) {
        Param param = new Param(GARDEN_SECRET_READ);
        param.add("userid", userId);
        param.add("sid", sid);
        // Like the reply, this is sent through the no-cache call with only the numeric id and
        // parameters.
        activity.sendRemoteProtoByNoCache(70151, param.getParams());
    }

    /***
     * 区域列表
     */
    public static void secretType(BaseActivity activity) {
        // No fields beyond the action name are added.
        Param param = new Param(GARDEN_SECRET_TYPE);
        activity.sendRemoteProto(70147, false, param.getParams(), GardenTypeBean.class, true);
    }
}
