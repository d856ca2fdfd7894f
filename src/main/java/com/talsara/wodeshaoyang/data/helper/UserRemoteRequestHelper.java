/*
 * Builds and sends the account requests: registration, verification codes, the memberlogin
 * variants, password and phone changes, third-party binding, UNI login, message counts, nicknames
 * and cancellation. Each method creates a Param named after a remote method and adds key/value
 * fields. It then passes param.getParams() and an integer request code to one of three senders:
 * the screen's sendRemoteProto (or its Uni/UNI form), sendRemoteProtoByNoCache, or HttpHelper.send
 * with a Handler. The class keeps no state of its own; the only shared input is the invite code
 * that every memberlogin call reads from BaseApplication.globalState. Several methods show a
 * progress dialog before sending, and nothing here dismisses it.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ThridLoginData;
import com.talsara.wodeshaoyang.data.user.UserNickname;

import java.util.List;

import app.util.AppHelper;

public class UserRemoteRequestHelper {

    private static final String METHOD_CHANGEBINDPHONE = "changebindphone";
    private static final String METHOD_HXINFO = "hxnname";
    private static final String METHOD_MEMBERINFO = "membernname";
    private static final String METHOD_CREATEHXUSER = "createhxuser";
    private static final String METHOD_MEMBERLOGOUT = "memberlogout";
    private static final String UPDATE_USER_NICKNAME = "updateusernickname";
    private static final String USER_RANDOM_NICKNAME = "randomnickname";

    public static void getHxNameInfo(BaseFragment fragment, List<String> list) {
    }

    /**
     * 创建环信用户
     */
    public static void createhxuser(Context context, String userid, Handler handler) {
        // This overload shows no progress dialog and needs no BaseActivity, because the request
        // goes through HttpHelper.send with a plain Context and the caller's Handler.
        final Param param = new Param(METHOD_CREATEHXUSER);
        param.add("userid", userid);
        // The empty address string and the flags are passed as they are; only the loginUni Handler
        // overloads give an explicit endpoint instead of the empty string. Request code 1289 is
        // also used by both logOut overloads.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, true, 1289, handler);
    }

    /**
     * 登出
     */
    public static void logOut(BaseActivity activity, String userid) {
        final Param param = new Param(METHOD_MEMBERLOGOUT);
        param.add("userid", userid);
        // outcheck is fixed at 0 here; the Handler overload below lets the caller choose the
        // value.
        param.add("outcheck", 0);
        // Goes through sendRemoteProtoByNoCache with no reply type rather than sendRemoteProto,
        // and no progress dialog is shown first.
        activity.sendRemoteProtoByNoCache(1289, param.getParams());
    }

    /**
     * 登出
     */
    public static void logOut(Context context, String userid, int outCheck, Handler handler) {
        final Param param = new Param(METHOD_MEMBERLOGOUT);
        param.add("userid", userid);
        // outCheck is sent as given, so a caller wanting the same fields as the activity overload
        // must pass 0.
        param.add("outcheck", outCheck);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, true, 1289, handler);
    }

    /**
     * 注册，param 手机，密码，验证码
     */
    public static void register(BaseActivity activity, String username, String userpass, String validateCode, String invite_code) {
        // The dialog is shown before the request is built, using a string resource; nothing in
        // this method dismisses it.
        activity.showProgressDialog(activity.getString(R.string.progress_user_register_ing));
        final Param param = new Param("memberregister");
        param.add("username", username);
        // Only the AppHelper.md5 value of the password goes into the params, never the raw text;
        // every password field this class sends is hashed by the same helper.
        param.add("userpass", AppHelper.md5(userpass));
        param.add("validate_code", validateCode);
        param.add("invite_code", invite_code);
        // LoginBean is named as the reply type, the same type every memberlogin call uses, so
        // registration and login replies share one class.
        activity.sendRemoteProto(1284, false, param.getParams(), LoginBean.class, false);
    }

    /**
     * 获取验证码，param 手机
     */
    public static void getValidateCode(BaseActivity activity, String usernumber, int code_type) {
        activity.showProgressDialog(activity.getString(R.string.progress_user_get_validate));

        final Param param = new Param("requestmsgcode");
        param.add("mobile", usernumber);
        // code_type is turned into a String here, so 2 is sent as "2", while most other int fields
        // are added directly; the other requestmsgcode and requestvoicecode methods convert it the
        // same way.
        param.add("code_type", code_type + "");
        // No reply type is given, unlike register and the login calls.
        activity.sendRemoteProto(1283, false, param.getParams());
    }

    /**
     * 获取验证码，param 手机
     */
    public static void getValidateCodeByVoice(BaseActivity activity, String usernumber, int code_type) {
        activity.showProgressDialog(activity.getString(R.string.progress_user_get_validate));

        // Same fields as getValidateCode, but calls requestvoicecode and uses request code 1287
        // instead of 1283.
        final Param param = new Param("requestvoicecode");
        param.add("mobile", usernumber);
        param.add("code_type", code_type + "");
        activity.sendRemoteProto(1287, false, param.getParams());
    }

    /**
     * 获取验证码，param 手机
     */
    public static void getValidateCode(Context context, String usernumber, int code_type, Handler handler) {
        // Only a Context is given, so no dialog is shown; the Handler goes to HttpHelper.send with
        // request code 1283, the same code the screen overloads use.
        final Param param = new Param("requestmsgcode");
        param.add("mobile", usernumber);
        param.add("code_type", code_type + "");
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 1283, handler);
    }

    /**
     * 验证验证码 param 手机 验证码
     */
    public static void vaildateCode(BaseActivity activity, String usernumber, String validateCode) {
        activity.showProgressDialog(activity.getString(R.string.progress_user_check_validate));

        final Param param = new Param("validatemsgcode");
        param.add("mobile", usernumber);
        param.add("validate_code", validateCode);
        activity.sendRemoteProto(1285, false, param.getParams());
    }

    /**
     * 验证验证码 param 手机 验证码
     */
    public static void vaildateCode(BaseActivity activity, String usernumber, String validateCode, Handler handler) {
        // Unlike the other Handler overloads this one still needs a BaseActivity, since it shows a
        // progress dialog first; the activity is then also the Context handed to HttpHelper.send.
        activity.showProgressDialog(activity.getString(R.string.progress_user_check_validate));

        final Param param = new Param("validatemsgcode");
        param.add("mobile", usernumber);
        param.add("validate_code", validateCode);
        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 1285, handler);
    }

    /**
     * 重设密码 param 手机 验证码 密码
     */
    public static void resetPassword(BaseActivity activity, String usernumber, String password, String code) {
        activity.showProgressDialog(activity.getString(R.string.progress_user_reset_password));

        final Param param = new Param("resetpassword");
        param.add("mobile", usernumber);
        // The new password is hashed before being sent under new_pass.
        param.add("new_pass", AppHelper.md5(password));
        // The verification code goes under the key code here, while vaildateCode uses
        // validate_code and resetPhoneNumber uses msgcode.
        param.add("code", code);
        activity.sendRemoteProto(1286, false, param.getParams());
    }

    /**
     * 修改用户密码 param usernumber oldpass newpass
     */
    public static void changPassword(BaseActivity activity, String uid, String oldpass, String newpass) {
        final Param param = new Param("changepassword");
        param.add("userid", uid);
        // Old and new passwords are each hashed separately with AppHelper.md5.
        param.add("old_pass", AppHelper.md5(oldpass));
        param.add("new_pass", AppHelper.md5(newpass));
        // No progress dialog is shown before this request, unlike resetPassword.
        activity.sendRemoteProto(1282, false, param.getParams());
    }

    /**
     * 重设手机号码 param usernumber code
     */
    public static void resetPhoneNumber(BaseActivity activity, String uid, String usernumber, String code, String password) {
        activity.showProgressDialog(activity.getString(R.string.progress_user_reset_phonenumber));

        // resetmobile is sent here without a step field; changeBindPhone and confirmPassword call
        // the same remote method with step 2 and step 1.
        final Param param = new Param("resetmobile");
        param.add("userid", uid);
        param.add("mobile", usernumber);
        param.add("msgcode", code);
        param.add("userpass", AppHelper.md5(password));
        activity.sendRemoteProto(1288, false, param.getParams());
    }

    /**
     * 获取验证码，param 手机
     */
    public static void getValidateCode(BaseFragment fragment, String usernumber, int code_type) {
        fragment.showProgressDialog(fragment.getString(R.string.progress_user_get_validate));

        final Param param = new Param("requestmsgcode");
        param.add("mobile", usernumber);
        param.add("code_type", code_type + "");
        // The fragment sender takes null as its fourth argument, so no reply type is named.
        fragment.sendRemoteProto(1283, false, param.getParams(), null);
    }

    /**
     * 用户登录 param 手机 密码
     */
    public static void login(BaseFragment fragment, String usernumber, String password) {
        final Param param = new Param("memberlogin");
        param.add("username", usernumber);
        param.add("userpass", AppHelper.md5(password));
        // The invite code is read from BaseApplication.globalState at send time, so a value set
        // after the screen opened is still picked up.
        param.add("invite_code", BaseApplication.globalState.getInviteCode());
        // Every memberlogin method uses request code 1281 and LoginBean as reply type; they differ
        // only in which credential fields they send.
        fragment.sendRemoteProto(1281, false, param.getParams(), LoginBean.class, false);
    }

    /**
     * 用户登录 param 手机 密码
     */
    public static void login(BaseActivity activity, String usernumber, String password, boolean showProgress) {
        // The dialog is optional here and is shown without a message, unlike register and the code
        // requests.
        if (showProgress) {
            activity.showProgressDialog();
        }
        final Param param = new Param("memberlogin");
        param.add("username", usernumber);
        param.add("userpass", AppHelper.md5(password));
        param.add("invite_code", BaseApplication.globalState.getInviteCode());
        if (activity == null) {
            return;
        }
        activity.sendRemoteProto(1281, false, param.getParams(), LoginBean.class, false);
    }

    public static void login(BaseActivity activity, String oneClickToken) {
        final Param param = new Param("memberlogin");
        // Token login sends oneclicktoken in place of username and userpass.
        param.add("oneclicktoken", oneClickToken);
        param.add("invite_code", BaseApplication.globalState.getInviteCode());
        activity.sendRemoteProto(1281, false, param.getParams(), LoginBean.class, false);
    }

    /**
     * 绑定第三方注册
     */
    public static void loginWithThrid(BaseFragment fragment, ThridLoginData thridVo, String mobile, String verificationCode) {

        final Param param = new Param("memberlogin");
        // With a null thridVo none of the six third-party fields is added, and the request carries
        // only username, verify_code and invite_code, the same fields as loginWithVerCode.
        if (thridVo != null) {
            param.add("ouid", thridVo.getOuid());
            param.add("outype", thridVo.getOutype());
            param.add("ounionid", thridVo.getOunionid());
            param.add("onickname", thridVo.getOnickname());
            param.add("osex", thridVo.getOsex());
            param.add("oheadimg", thridVo.getOheadimg());
        }
        param.add("username", mobile);
        param.add("verify_code", verificationCode);
        param.add("invite_code", BaseApplication.globalState.getInviteCode());

        fragment.sendRemoteProto(1281, false, param.getParams(), LoginBean.class, false);
    }

    /**
     * 绑定第三方注册
     */
    public static void loginWithThrid(BaseActivity activity, ThridLoginData thridVo, String mobile, String verificationCode) {

        // Same fields as the fragment overload; only the sender differs.
        final Param param = new Param("memberlogin");
        if (thridVo != null) {
            param.add("ouid", thridVo.getOuid());
            param.add("outype", thridVo.getOutype());
            param.add("ounionid", thridVo.getOunionid());
            param.add("onickname", thridVo.getOnickname());
            param.add("osex", thridVo.getOsex());
            param.add("oheadimg", thridVo.getOheadimg());
        }
        param.add("username", mobile);
        param.add("verify_code", verificationCode);
        param.add("invite_code", BaseApplication.globalState.getInviteCode());

        activity.sendRemoteProto(1281, false, param.getParams(), LoginBean.class, false);
    }

    /**
     * 绑定第三方注册
     */
    public static void loginWithThridForAct(BaseActivity activity, ThridLoginData thridVo, String mobile, String verificationCode) {

        // Same body as loginWithThrid(BaseActivity, ...).
        final Param param = new Param("memberlogin");
        if (thridVo != null) {
            param.add("ouid", thridVo.getOuid());
            param.add("outype", thridVo.getOutype());
            param.add("ounionid", thridVo.getOunionid());
            param.add("onickname", thridVo.getOnickname());
            param.add("osex", thridVo.getOsex());
            param.add("oheadimg", thridVo.getOheadimg());
        }
        param.add("username", mobile);
        param.add("verify_code", verificationCode);
        param.add("invite_code", BaseApplication.globalState.getInviteCode());

        activity.sendRemoteProto(1281, false, param.getParams(), LoginBean.class, false);
    }

    /**
     * 未注册,直接验证码登录
     */
    public static void loginWithVerCode(BaseFragment fragment, String mobile, String verificationCode) {
        final Param param = new Param("memberlogin");
        param.add("username", mobile);
        param.add("verify_code", verificationCode);
        param.add("invite_code", BaseApplication.globalState.getInviteCode());
        fragment.sendRemoteProto(1281, false, param.getParams(), LoginBean.class, false);
    }

    /**
     * 重设手机号码 param usernumber code
     */
    public static void changeBindPhone(BaseActivity activity, String uid, String password, String newphone, String code) {
        // step 2 of resetmobile carries the new phone, its message code and the hashed password
        // together; confirmPassword sends step 1.
        final Param param = new Param("resetmobile");
        param.add("userid", uid);
        param.add("msgcode", code);
        param.add("mobile", newphone);
        param.add("userpass", AppHelper.md5(password));
        param.add("step", 2);
        activity.sendRemoteProto(1288, false, param.getParams());
    }

    /**
     * 确认密码
     */
    public static void confirmPassword(BaseActivity activity, String uid, String newphone) {
        // Step 1 of resetmobile sends only userid, userpass and step, with no mobile or message
        // code.
        final Param param = new Param("resetmobile");
        param.add("userid", uid);
        param.add("userpass", AppHelper.md5(newphone));
        param.add("step", 1);
        activity.sendRemoteProto(1288, false, param.getParams());
    }

    public static void loginUni(BaseFragment fragment, String usernumber) {
        final Param param = new Param("ecommerce_userconversion");
        // unigo is 1 in all eight loginUni overloads; they differ only in the sender used and
        // whether uni_appid is added.
        param.add("unigo", 1);
        param.add("phone", usernumber);
        // Replies are typed as UniLoginInfoBean under request code 1299; the fragment sender is
        // spelled sendRemoteProtoUNI, the activity and popup ones sendRemoteProtoUni.
        fragment.sendRemoteProtoUNI(1299, false, param.getParams(), UniLoginInfoBean.class, false);
    }

    /**
     * UNI登录 param 手机
     */
    public static void loginUni(Context context, String usernumber, Handler handler) {
        final Param param = new Param("ecommerce_userconversion");
        param.add("unigo", 1);
        param.add("phone", usernumber);
        // Of the HttpHelper.send calls in this class, only the two loginUni Handler overloads pass
        // an explicit endpoint address instead of the empty string.
        HttpHelper.send(null, context, "https://uni.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 1299, handler);
    }

    public static void loginUni(BasePopupWindow popupWindow, String usernumber) {
        final Param param = new Param("ecommerce_userconversion");
        param.add("unigo", 1);
        param.add("phone", usernumber);
        popupWindow.sendRemoteProtoUni(1299, false, param.getParams(), UniLoginInfoBean.class, false);
    }

    public static void loginUni(BaseActivity activity, String usernumber) {
        final Param param = new Param("ecommerce_userconversion");
        param.add("unigo", 1);
        param.add("phone", usernumber);
        activity.sendRemoteProtoUni(1299, false, param.getParams(), UniLoginInfoBean.class, false);
    }

    public static void loginUni(BaseFragment fragment, String usernumber, String uni_appid) {
        final Param param = new Param("ecommerce_userconversion");
        param.add("unigo", 1);
        param.add("phone", usernumber);
        // uni_appid is added after phone; the two-argument overloads leave it out entirely.
        param.add("uni_appid", uni_appid);
        fragment.sendRemoteProtoUNI(1299, false, param.getParams(), UniLoginInfoBean.class, false);
    }

    /**
     * UNI登录 param 手机
     */
    public static void loginUni(Context context, String usernumber, String uni_appid, Handler handler) {
        final Param param = new Param("ecommerce_userconversion");
        param.add("unigo", 1);
        param.add("phone", usernumber);
        param.add("uni_appid", uni_appid);
        HttpHelper.send(null, context, "https://uni.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 1299, handler);
    }

    public static void loginUni(BasePopupWindow popupWindow, String usernumber, String uni_appid) {
        final Param param = new Param("ecommerce_userconversion");
        param.add("unigo", 1);
        param.add("phone", usernumber);
        param.add("uni_appid", uni_appid);
        popupWindow.sendRemoteProtoUni(1299, false, param.getParams(), UniLoginInfoBean.class, false);
    }

    public static void loginUni(BaseActivity activity, String usernumber, String uni_appid) {
        final Param param = new Param("ecommerce_userconversion");
        param.add("unigo", 1);
        param.add("phone", usernumber);
        param.add("uni_appid", uni_appid);
        activity.sendRemoteProtoUni(1299, false, param.getParams(), UniLoginInfoBean.class, false);
    }

    public static void bingThridAccount(BaseActivity activity, String userid, String ouid, String outype, String ounionid) {
        // memberbind sends all three third-party ids given by the caller, while memberunbind below
        // sends only outype. Request code 1297 is also used by updateUserNickname.
        final Param param = new Param("memberbind");
        param.add("userid", userid);

        param.add("ouid", ouid);
        param.add("outype", outype);
        param.add("ounionid", ounionid);
        activity.sendRemoteProto(1297, false, param.getParams());
    }

    public static void unBingThridAccount(BaseActivity activity, String userid, String outype) {
        final Param param = new Param("memberunbind");
        param.add("userid", userid);

        param.add("outype", outype);
        activity.sendRemoteProto(1298, false, param.getParams());
    }

    /**
     * 绑定手机号
     *
     * @param activity
     * @param userid
     * @param phoneNumber
     * @param mobilecode
     */
    public static void bindPhoneNumber(BaseActivity activity, String userid, String phoneNumber, String mobilecode) {
        // The progress message comes from the string resource progress_house_publish_submit.
        activity.showProgressDialog(activity.getString(R.string.progress_house_publish_submit));
        final Param param = new Param("membermobile");
        param.add("userid", userid);
        param.add("mobile", phoneNumber);
        param.add("verify_code", mobilecode);
        activity.sendRemoteProto(1296, false, param.getParams());
    }

    /**
     * 绑定手机号
     *
     * @param activity
     * @param userid
     * @param phoneNumber
     * @param mobilecode
     */
    public static void bindPhoneNumber(BaseActivity activity, String userid, String phoneNumber, String mobilecode, Handler handler) {
        activity.showProgressDialog(activity.getString(R.string.progress_house_publish_submit));
        final Param param = new Param("membermobile");
        param.add("userid", userid);
        param.add("mobile", phoneNumber);
        param.add("verify_code", mobilecode);
        // Handler variant still shows a dialog through the activity, which is also passed as the
        // Context.
        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 1296, handler);
    }

    /**
     * 添加信息
     *
     * @param hxuname
     * @param groupType
     * @param handler
     */
    public static void addMsgCount(String hxuname, int groupType, Handler handler) {
        final Param param = new Param("addmsg");
        param.add("hxuname", hxuname);
        param.add("group_flag", groupType);

        // BaseApplication.getInstance() is used as the Context, so this call needs no screen and
        // shows no dialog; groupType is sent as an int under group_flag.
        HttpHelper.send(null, BaseApplication.getInstance(), "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 5380, handler);
    }

    /**
     * 清除消息
     *
     * @param loginfetch
     * @param handler
     */
    public static void clearMsgCount(int loginfetch, Handler handler) {
        final Param param = new Param("emptymsg");
        param.add("login_fetch", loginfetch);
        // login_fetch is sent as given; like addMsgCount and getOffMsgCount, this uses the
        // application Context and reports through the caller's Handler.
        HttpHelper.send(null, BaseApplication.getInstance(), "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 86081, handler);
    }

    /**
     * 获取未读的消息数量
     *
     * @param hxuname
     * @param handler
     */
    public static void getOffMsgCount(String hxuname, Handler handler) {
        final Param param = new Param("offmsg");
        param.add("hxuname", hxuname);
        // Only hxuname is sent; the request code differs from addMsgCount's 5380.
        HttpHelper.send(null, BaseApplication.getInstance(), "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 5379, handler);
    }

    /**
     * 获取昵称
     *
     * @param activity
     * @param userid
     * @param update_type
     * @param fetch_flag
     * @param page
     */
    public static void getNickname(BaseActivity activity, String userid, int update_type, int fetch_flag, int page) {
        final Param param = new Param(USER_RANDOM_NICKNAME);
        param.add("userid", userid);
        // update_type is sent under the key type.
        param.add("type", update_type);
        param.add("fetch_flag", fetch_flag);
        param.add("page", page);
        // The last argument is true here, while every other five-argument sendRemoteProto call in
        // this class passes false; request code 1296 is also used by bindPhoneNumber.
        activity.sendRemoteProto(1296, false, param.getParams(), UserNickname.class, true);
    }

    /**
     * 更新用户个人信息
     *
     * @param activity
     * @param userid
     * @param headimage
     * @param nickname
     * @param sex
     * @param check_flag
     */
    public static void updateUserNickname(BaseActivity activity, String userid, String headimage, String nickname, int sex, int check_flag) {
        final Param param = new Param(UPDATE_USER_NICKNAME);
        param.add("userid", userid);
        param.add("headimage", headimage);
        param.add("nickname", nickname);
        param.add("sex", sex);
        param.add("check_flag", check_flag);
        // Sent through sendRemoteProtoByNoCache like logOut(BaseActivity, ...), with no reply
        // type; sex and check_flag go out as ints.
        activity.sendRemoteProtoByNoCache(1297, param.getParams());
    }

    /**
     * 注销
     *
     * @param activity
     * @param userid
     */
    public static void membercancellation(BaseActivity activity, String userid) {
        final Param param = new Param("membercancellation");
        param.add("userid", userid);
        // Request code 1298 is also used by unBingThridAccount; no dialog is shown first.
        activity.sendRemoteProto(1298, false, param.getParams());
    }
}
