/*
 * Sends the yellow-page requests: the index feed, keyword search, shop detail, error reports,
 * favourites, comments, call counts and getWxCode. Each method names its operation with one of the
 * constants below, fills a Param and sends it through BaseActivity or BaseFragment with a fixed
 * request code. A bean class is given only where the reply is parsed. setCallCount instead goes
 * through HttpHelper.send with a Context and a Handler, so it needs no screen.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageDetailBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageMainBean;

import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

public class PhoneInfoRequestHelper {

    /**
     * Each name is paired with one request code from 6145 to 6160; the two getPhoneIndexThread
     * overloads share 6145.
     */
    private static final String PHONE_INDEX = "phoneindex";
    private static final String PHONE_LIST = "phonelist";
    private static final String PHONE_DETAIL = "phonedetail";
    private static final String PHONE_CORRECT = "phonecorrect";
    private static final String PHONE_COMMENT_LIST = "phonecommentlist";
    private static final String PHONE_SUBMIT_COMMENTS = "phonesubmitcomments";
    private static final String PHONE_COLLECTION = "phonecollection";
    private static final String PHONE_DELETE_COLLECTION = "phonedeletecollection";
    private static final String PHONE_SUBMIT_CALL_COUNT = "phonesubmitcallcount";
    private static final String PHONE_WXCODE = "phonewxcode";


    /**
     * Coordinates, page and typeFetch go in as strings while subId and adFetch stay int; for
     * example, latitude 31.5 is sent as "31.5".
     */
    public static void getPhoneIndexThread(BaseActivity baseActivity, int subId, String ytype, double latitude, double longitude, int page, int typeFetch, int adFetch) {
        Param param = new Param(PHONE_INDEX);
        param.add("sub_id", subId);
        param.add("ytype", ytype);
        param.add("latitude", String.valueOf(latitude));
        param.add("longitude", String.valueOf(longitude));
        param.add("page", String.valueOf(page));
        param.add("type_fetch", String.valueOf(typeFetch));
        param.add("ad_fetch", adFetch);
        baseActivity.sendRemoteProto(6145, false, param.getParams(), YellowPageMainBean.class, true);
    }

    /**
     * BaseFragment overload with the same fields and code.
     */
    public static void getPhoneIndexThread(BaseFragment baseFragment, int subId, String ytype, double latitude, double longitude, int page, int typeFetch, int adFetch) {
        Param param = new Param(PHONE_INDEX);
        param.add("sub_id", subId);
        param.add("ytype", ytype);
        param.add("latitude", String.valueOf(latitude));
        param.add("longitude", String.valueOf(longitude));
        param.add("page", String.valueOf(page));
        param.add("type_fetch", String.valueOf(typeFetch));
        param.add("ad_fetch", adFetch);
        baseFragment.sendRemoteProto(6145, false, param.getParams(), YellowPageMainBean.class, true);
    }

    /**
     * Here page becomes a string through page+"", but latitude and longitude stay double, unlike
     * getPhoneIndexThread; the reply is parsed as YellowPageBean540.
     */
    public static void searchPhoneInfoList(BaseActivity baseActivity, int subId, String keyWord, int page, double Latitude, double Longitude) {
        Param param=new Param(PHONE_LIST);
        param.add("sub_id",subId);
        param.add("page", page+"");
        param.add("latitude", Latitude);
        param.add("longitude", Longitude);
        param.add("keyword", keyWord);
        baseActivity.sendRemoteProto(6146,false,param.getParams(), YellowPageBean540.class,true);
    }

    public static void getPhoneDetail(BaseActivity baseActivity, String shopid) {
        Param param=new Param(PHONE_DETAIL);
        param.add("shopid", shopid);
        // The last flag is false here, while the other parsed requests in this file pass true.
        baseActivity.sendRemoteProto(6147,false, param.getParams(), YellowPageDetailBean.class, false);
    }

    /**
     * phonename, address and phone are int flags sent under name_error, address_error and
     * phone_error.
     */
    public static void getPhoneCorrect(BaseActivity baseActivity, int subId, String comid, int phonename, int address, int phone, String content,String contact) {
        Param param=new Param(PHONE_CORRECT);
        param.add("sub_id",subId);
        param.add("comid", comid);
        param.add("name_error", phonename);
        param.add("address_error", address);
        param.add("phone_error", phone);
        // content and contact are dropped when null or empty; only content goes through
        // FormatUtils.passThrough first.
        if(!TextTimeUtils.isEmptyOrNull(content)){
            param.add("content", FormatUtils.passThrough(content));
        }
        if(!TextTimeUtils.isEmptyOrNull(contact)){
            param.add("contact", contact);
        }
        baseActivity.sendRemoteProto(6152,false,param.getParams());
    }

    /**
     * The favourite add and delete requests send the same fields, with shopid under subjectid, and
     * differ only in operation and code, 6149 versus 6150.
     */
    public static void collectAdd(BaseActivity baseActivity, int subId, String shopid) {
        Param param=new Param(PHONE_COLLECTION);
        param.add("sub_id",subId);
        param.add("subjectid", shopid);
        baseActivity.sendRemoteProto(6149,false,param.getParams());
    }

    public static void collectDelete(BaseActivity baseActivity, int subId, String shopid) {
        Param param=new Param(PHONE_DELETE_COLLECTION);
        param.add("sub_id",subId);
        param.add("subjectid", shopid);
        baseActivity.sendRemoteProto(6150,false,param.getParams());
    }

    /**
     * page is taken as a string here and sent as given.
     */
    public static void getPhoneCommentList(BaseActivity baseActivity, String shopid, String page) {
        Param param=new Param(PHONE_COMMENT_LIST);
        param.add("subjectid",shopid);
        param.add("page", page);
        baseActivity.sendRemoteProto(6153,false,param.getParams(), CommentEntity.class,true);
    }

    public static void submitToPhoneDiscuss(BaseActivity baseActivity, int subId, String member_id, String topicid, String message) {
        // The progress dialog opens before the request is built; this method does not close it.
        baseActivity.showProgressDialog(baseActivity.getString(R.string.progress_yellowpage_detail_comment_sumbit));
        Param param=new Param(PHONE_SUBMIT_COMMENTS);
        param.add("member_id",member_id);
        param.add("subject_id",topicid);
        param.add("sub_id",subId);
        // passThrough runs only on a non-empty message; a null or empty message is still added
        // under message unchanged.
        if(!TextTimeUtils.isEmptyOrNull(message)){
            message = FormatUtils.passThrough(message);
        }
        param.add("message",message);
        baseActivity.sendRemoteProto(6151,false,param.getParams());
    }

    public static void setCallCount(Context context, int subId, String userid, String shopid, Handler handler) {
        Param param = new Param(PHONE_SUBMIT_CALL_COUNT);
        // userid is optional and is dropped when null or empty.
        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            param.add("userid", userid);
        }
        param.add("sub_id", subId);
        param.add("shopid", shopid);
        // Goes through HttpHelper.send with the caller's Context and Handler instead of a screen's
        // send method, so no BaseActivity is needed; code 6148 and the fixed arguments are passed
        // as shown.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 6148, handler);
    }

    /**
     * Sends subjectid and subjecttype under code 6160, without a reply bean.
     */
    public static void getWxCode(BaseActivity baseActivity, String subjectid, int subjecttype) {
        Param param = new Param(PHONE_WXCODE);
        param.add("subjectid", subjectid);
        param.add("subjecttype", subjecttype);
        baseActivity.sendRemoteProto(6160, false, param.getParams());
    }

}
