/*
 * Builds and sends account, payment, notification, version, report and feedback requests. Each
 * static method creates a Param named after a remote method and adds the fields that call needs.
 * It then hands Param.getParams() to sendRemoteProto on the given activity or fragment, with a
 * numeric tag and, for calls that expect a typed reply, a result bean class. No state is kept
 * between calls. Four of the methods call showProgressDialog on the activity before sending and
 * leave it open.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.NotificationBean;
import com.talsara.wodeshaoyang.data.NotificationGameBean;
import com.talsara.wodeshaoyang.data.NotificationLifeBean;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;
import com.talsara.wodeshaoyang.data.user.PayCodeBean;
import com.talsara.wodeshaoyang.data.user.PayPassBean;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONArray;

import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

public class SystemRemoteRequestHelper {
    /**
     * @param msg_code 验证码
     * @param set_flag 0：使用验证码设置 其他：使用原密码设置
     */
    public static void payPassSet(BaseActivity ma, String userid, int set_flag, String pay_pass_number, String msg_code, String pre_pass) {
        // The new pay password is sent in every case, and set_flag decides which proof goes with
        // it. Exactly one of msg_code and pre_pass is added, and the other argument is ignored:
        // set_flag 0 sends msg_code, while 1 or any other value sends pre_pass.
        Param param = new Param("pay_pass_set");
        param.add("userid", userid);
        param.add("set_flag", set_flag);
        param.add("pay_pass", pay_pass_number);
        if (set_flag == 0) {
            param.add("msg_code", msg_code);
        } else {
            param.add("pre_pass", pre_pass);
        }
        ma.sendRemoteProto(1376258, false, param
                .getParams());
    }

    /**
     * @Description: 检查版本更新
     */
    public static void checkVersion(BaseActivity ma, String version) {
        Param param = new Param("checkversion");
        param.add("version", version);
        ma.sendRemoteProto(39169, false, param
                .getParams(), AppVersionEntity.class, false);
    }

    /**
     * @Description: 检查版本更新
     */
    public static void checkVersion(BaseFragment ma, String version) {
        // The fragment overload sends the same method name, version field and tag as the activity
        // overload; only the object whose sendRemoteProto runs the request differs.
        Param param = new Param("checkversion");
        param.add("version", version);
        ma.sendRemoteProto(39169, false, param
                .getParams(), AppVersionEntity.class, false);
    }

    /**
     * @Description: 上报消息有效性的接口
     */
    public static void getNotifiLifeList(BaseActivity ma, List<String> msgids) {
        Param param = new Param("notifylife");
        JSONArray jsonArray = new JSONArray();
        // A null or empty list still yields an empty JSON array, so msgids is present in the
        // request in every case.
        if (msgids != null && msgids.size() > 0) {
            for (int i = 0; i < msgids.size(); i++) {
                jsonArray.put(msgids.get(i));
            }
        }
        param.add("msgids", jsonArray);
        ma.sendRemoteProto(2050, false, param
                .getParams(), NotificationLifeBean.class, true);
    }

    /**
     * @Description: 上报消息有效性的接口
     */
    public static void getNotifiGameList(BaseActivity ma, List<String> msgids) {
        // Same shape as getNotifiLifeList, but it calls notifygame with its own tag and result
        // bean and passes false instead of true as the last argument.
        Param param = new Param("notifygame");
        JSONArray jsonArray = new JSONArray();
        if (msgids != null && msgids.size() > 0) {
            for (int i = 0; i < msgids.size(); i++) {
                jsonArray.put(msgids.get(i));
            }
        }
        param.add("msgids", jsonArray);
        ma.sendRemoteProto(2051, false, param
                .getParams(), NotificationGameBean.class, false);
    }

    /**
     * @param userid 用户ID
     * @Description: 消息列表
     */
    public static void getNotification(BaseActivity ma, String userid, String app_type) {
        // This overload shows the progress dialog and does not close it here. The fragment
        // overload below shows no dialog and sends no app_type.
        ma.showProgressDialog();
        Param param = new Param("notifylist");
        param.add("app_type", app_type);
        param.add("userid", userid);
        ma.sendRemoteProto(2049, false, param.getParams(), NotificationBean.class, true);
    }

    /**
     * @param userid 用户ID
     * @Description: 消息列表
     */
    public static void getNotification(BaseFragment ma, String userid) {
        Param param = new Param("notifylist");
        param.add("userid", userid);
        ma.sendRemoteProto(2049, false, param.getParams(), NotificationBean.class, true);
    }

    /**
     * @param userid 用户ID
     * @Description: 获取支付码
     */
    public static void getPayCode(BaseActivity ma, String userid,int type,List<Integer> other_id) {
        Param param = new Param("pay_code");
        param.add("userid", userid);
        param.add("pay_type", type);
        // pay_type is treated as a bit set, and other_id is attached only when the bit of value 8
        // is on. For example, type 9 (8+1) sends other_id and type 4 does not. With that bit on, a
        // null or empty other_id still sends an empty array.
        if ((type&8)==8){
            JSONArray jsonArray = new JSONArray();
            if (other_id != null && other_id.size() > 0) {
                for (int i = 0; i < other_id.size(); i++) {
                    jsonArray.put(other_id.get(i));
                }
            }
            param.add("other_id", jsonArray);
        }
        ma.sendRemoteProto(1376261, false, param.getParams(), PayCodeBean.class, false);
    }

    /**
     * @param userid 用户ID
     * @Description: 获取支付动态密码
     */
    public static void getPayPass(BaseActivity ma, String userid) {
        Param param = new Param("pay_pass");
        param.add("userid", userid);
        ma.sendRemoteProto(1376257, false, param.getParams(), PayPassBean.class, false);
    }

    /**
     * @param userid  用户ID
     * @Description: 通用卡券支付
     */
    public static void cardGeneralPay(BaseActivity ma, String userid, int num, String cg, String pay_pass) {
        Param param = new Param("cardsgeneralpay");
        param.add("userid", userid);
        param.add("use_way", num);
        param.add("pay_pass", cg);
        param.add("pay_code", pay_pass);
        ma.sendRemoteProto(1376262, false, param.getParams());
    }

    /**
     * @param max_nopass 免密支付最大金额
     * @Description: 免密支付最大金额设置
     */
    public static void payNopassMoney(BaseActivity ma, String userid, int max_nopass, String userpass) {
        Param param = new Param("pay_nopass_money");
        param.add("userid", userid);
        // The amount is sent under nopass_money, with the current pay password alongside it.
        param.add("nopass_money", max_nopass);
        param.add("pay_pass", userpass);
        ma.sendRemoteProto(1376260, false, param.getParams());
    }

    /**
     * @Description: 校验支付密码
     */
    public static void payPassCheck(BaseActivity ma, String userid, String pay_pass) {
        Param param = new Param("pay_pass_check");
        param.add("userid", userid);
        param.add("pay_pass", pay_pass);
        ma.sendRemoteProto(1376259, false, param.getParams());
    }

    /**
     * @param report_id 被举报的 Id
     * @param bad_type 类型
     * @param mobile 手机号
     * @param report_type 举报的类型
     * @param more_info 举报内容
     * @Description: 举報
     */
    public static void submitReport(BaseActivity ma, int report_type, String more_info, String mobile, int bad_type, String report_id) {
        ma.showProgressDialog();
        Param param = new Param("badreport");
        param.add("report_type", report_type);
        // Null or empty report text is sent unchanged. Non-empty text first goes through
        // FormatUtils.passThrough.
        if (TextTimeUtils.isEmptyOrNull(more_info)){
            param.add("more_info", more_info);
        }else {
            param.add("more_info", FormatUtils.passThrough(more_info));
        }
        param.add("mobile", mobile);
        param.add("bad_type", bad_type);
        param.add("report_id", report_id);
        ma.sendRemoteProto(39171, false, param.getParams());
    }

    /**
     * @param from_chat 起始用户
     * @param to_chat 目标用户
     * @param mobile 手机号
     * @param report_type 举报的类型
     * @param more_info 举报内容
     * @Description: 举報
     */
    public static void submitReport(BaseActivity ma, int report_type, String more_info, String mobile, int bad_type, String from_chat, String to_chat) {
        ma.showProgressDialog();
        // Same badreport request and tag as the other submitReport. It names the reported
        // conversation by from_chat and to_chat instead of report_id.
        Param param = new Param("badreport");
        param.add("report_type", report_type);
        if (TextTimeUtils.isEmptyOrNull(more_info)){
            param.add("more_info", more_info);
        }else {
            param.add("more_info", FormatUtils.passThrough(more_info));
        }
        param.add("mobile", mobile);
        param.add("bad_type", bad_type);
        param.add("from_chat", from_chat);
        param.add("to_chat", to_chat);
        ma.sendRemoteProto(39171, false, param.getParams());
    }

    /**
     * @param msg 反馈内容
     * @param memberId 用户ID
     * @Description: 意见反馈
     */
    public static void submitFeedBack(BaseActivity ma, String msg,String memberId) {
        ma.showProgressDialog();
        Param param = new Param("feedback");
        param.add("message", msg);
        // created is the device's local time at the moment of sending, formatted by creatTime.
        param.add("created", creatTime());
        param.add("member_id", memberId);
        ma.sendRemoteProto(39170, false, param.getParams());
    }

    private static String creatTime() {
        // The pattern gives year-month-day, a space-colon-space separator, then hour, minute and
        // second joined by hyphens. A new SimpleDateFormat is built on each call, so no formatter
        // instance is shared.
        long now = System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd : HH-mm-ss").format(new Date(now));
    }
}
