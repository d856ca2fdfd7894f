/*
 * Builds one Param per task-hall request, keyed by a fixed operation string, and hands it to send,
 * which routes it through the asking activity or fragment with the matching TAG_ constant and
 * reply bean class. The two account-binding calls also have Context and Handler overloads that
 * skip the screen and post through HttpHelper instead. Private builders shared by each pair of
 * overloads keep both paths sending the same keys. No state is kept between calls, so requests may
 * be made in any order.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.battery.HistoryBillListBean;
import com.talsara.wodeshaoyang.data.battery.JoinTaskBean;
import com.talsara.wodeshaoyang.data.battery.JoinTaskListBean;
import com.talsara.wodeshaoyang.data.battery.MyBatteryBean;
import com.talsara.wodeshaoyang.data.battery.MyTaskListBean;
import com.talsara.wodeshaoyang.data.battery.TaskHallBean;
import com.talsara.wodeshaoyang.data.battery.TaskListBean;

/**
 * The requests of the task hall ("battery"): the hall's tasks, joining and sharing them, my tasks,
 * the bills, my earnings, the payee accounts and withdrawing. Each reply comes back to the screen's
 * dispatchNetResponse with the response tag the screens handle (598017 ...).
 */
public class BatteryRequestHelper {

    /**
     * Each constant is both the tag passed with the request and the value a screen sees with its
     * reply, so changing one changes what every screen handling it must match.
     */
    public static final int TAG_TASK_HALL = 598017;
    public static final int TAG_MY_BATTERY = 598018;
    public static final int TAG_HISTORY_BILL = 598019;
    public static final int TAG_MY_JOIN_TASK = 598020;
    public static final int TAG_BIND_ACCOUNT = 598021;
    public static final int TAG_JOIN_TASK = 598022;
    public static final int TAG_MY_TASK = 598023;
    public static final int TAG_WITHDRAWAL = 598024;
    public static final int TAG_TASK_DETAIL = 598032;
    public static final int TAG_OFFSITE_NUMBER = 598033;
    public static final int TAG_JOIN_SHARE = 598034;
    public static final int TAG_DAY_TASK = 598035;
    /**
     * Shared by joinTaskOk, updateTask and tastUpdate, so a screen that sends more than one of
     * these gets replies under the same tag and must track itself which request it made.
     */
    public static final int TAG_UPDATE_TASK = 598036;

    /** Sends through the activity or the fragment that asks, so the reply comes back to it. */
    private static void send(Object host, int tag, Param param, Class<? extends BaseBean> cls) {
        // The host is typed Object so activities and fragments can both call in; a host that is
        // neither, null included (instanceof on null is false), matches no branch and nothing is
        // sent, with no error raised.
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).sendRemoteProto(tag, false, param.getParams(), cls, true);
        } else if (host instanceof BaseFragment) {
            ((BaseFragment) host).sendRemoteProto(tag, false, param.getParams(), cls, true);
        }
    }

    /** The hall's tasks of a category and type, a page at a time (lastId: the last one shown). */
    public static void getTaskHall(Object host, String userId, int category, int type, int page, Object lastId) {
        // lastId is added as whatever object the caller passes, with no conversion or check here.
        Param param = new Param("batterytaskhall");
        param.add("userid", userId);
        param.add("category", category);
        param.add("type", type);
        param.add("page", page);
        param.add("lastid", lastId);
        send(host, TAG_TASK_HALL, param, TaskHallBean.class);
    }

    /**
     * Fetches one task; the reply is parsed into TaskListBean and comes back under
     * TAG_TASK_DETAIL.
     */
    public static void getTastDetail(Object host, String userId, Object taskId, Object taskType) {
        Param param = new Param("batterytaskdetail");
        param.add("userid", userId);
        param.add("taskid", taskId);
        param.add("type", taskType);
        send(host, TAG_TASK_DETAIL, param, TaskListBean.class);
    }

    /**
     * Joins a task; the reply is parsed into JoinTaskBean under TAG_JOIN_TASK, apart from
     * joinTaskOk, which replies under TAG_UPDATE_TASK.
     */
    public static void joinTask(Object host, String userId, Object taskId, Object taskType) {
        Param param = new Param("batteryjointask");
        param.add("userid", userId);
        param.add("taskid", taskId);
        param.add("type", taskType);
        send(host, TAG_JOIN_TASK, param, JoinTaskBean.class);
    }

    /** A shared task is done (the share went out). */
    public static void joinTaskOk(Object host, String userId, Object taskId, Object taskType) {
        // Sends the same three fields as joinTask but under a different operation key, and passes
        // null as the reply class.
        Param param = new Param("batteryjointaskok");
        param.add("userid", userId);
        param.add("taskid", taskId);
        param.add("type", taskType);
        send(host, TAG_UPDATE_TASK, param, null);
    }

    /**
     * Sends only userid and taskid, with null as the reply class, under TAG_OFFSITE_NUMBER.
     */
    public static void joinTaskOffsiteNumber(Object host, String userId, Object taskId) {
        Param param = new Param("batteryoffsitenumber");
        param.add("userid", userId);
        param.add("taskid", taskId);
        send(host, TAG_OFFSITE_NUMBER, param, null);
    }

    public static void joinTaskShare(Object host, String userId, Object taskId) {
        Param param = new Param("batteryjoinshare");
        param.add("userid", userId);
        param.add("taskid", taskId);
        send(host, TAG_JOIN_SHARE, param, null);
    }

    /** Sets the state of a task the user joined. */
    public static void updateTask(Object host, String userId, Object taskId, int state) {
        // No check is made on state here; whatever int the caller gives is sent as is.
        Param param = new Param("batteryupdatetask");
        param.add("userid", userId);
        param.add("taskid", taskId);
        param.add("state", state);
        send(host, TAG_UPDATE_TASK, param, null);
    }

    /** Ends a task of my own (its page's 结束任务). */
    public static void tastUpdate(Object host, String userId, Object taskId) {
        // Unlike updateTask it sends no state, yet its reply arrives under the same
        // TAG_UPDATE_TASK.
        Param param = new Param("batterytaskupdate");
        param.add("userid", userId);
        param.add("taskid", taskId);
        send(host, TAG_UPDATE_TASK, param, null);
    }

    /** The daily task. */
    public static void dayTask(Object host, String userId, Object taskId) {
        Param param = new Param("batterydaytask");
        param.add("userid", userId);
        param.add("taskid", taskId);
        send(host, TAG_DAY_TASK, param, null);
    }

    /**
     * Needs only the user id; the reply is parsed into MyBatteryBean under TAG_MY_BATTERY.
     */
    public static void getMyBattery(Object host, String userId) {
        Param param = new Param("batterymy");
        param.add("userid", userId);
        send(host, TAG_MY_BATTERY, param, MyBatteryBean.class);
    }

    /**
     * type and page are sent unchecked; HistoryBillListBean receives the reply.
     */
    public static void getHistoryBill(Object host, String userId, int type, int page) {
        Param param = new Param("batterybill");
        param.add("userid", userId);
        param.add("type", type);
        param.add("page", page);
        send(host, TAG_HISTORY_BILL, param, HistoryBillListBean.class);
    }

    /** The tasks the user published. */
    public static void getMyTask(Object host, String userId, int type, int page) {
        // Same fields as getMyJoinTask; only the operation key, tag and bean class differ, so a
        // screen showing both lists tells the replies apart by tag.
        Param param = new Param("batterymytask");
        param.add("userid", userId);
        param.add("type", type);
        param.add("page", page);
        send(host, TAG_MY_TASK, param, MyTaskListBean.class);
    }

    /** The tasks the user joined. */
    public static void getMyJoinTask(Object host, String userId, int type, int page) {
        Param param = new Param("batterymyjoin");
        param.add("userid", userId);
        param.add("type", type);
        param.add("page", page);
        send(host, TAG_MY_JOIN_TASK, param, JoinTaskListBean.class);
    }

    /** Withdraws the amount to Alipay (1), the bank card (2) or the balance (3). */
    public static void withdrawal(Object host, String userId, int way, Object amount, String mobile, String code) {
        // way is sent as given with no check against 1, 2 or 3, and amount is an Object, so the
        // caller decides its form; mobile and code go with every withdrawal.
        Param param = new Param("batterywithdrawal");
        param.add("userid", userId);
        param.add("way", way);
        param.add("amount", amount);
        param.add("mobile", mobile);
        param.add("code", code);
        send(host, TAG_WITHDRAWAL, param, null);
    }

    /**
     * Shared by both bindAplipay overloads so the screen path and the Handler path send the same
     * keys; the account goes out under "alipay" and the name under "alipayname".
     */
    private static Param bindAlipayParam(String userId, int step, String mobile, String account, String name,
                                         String code, Object bindType) {
        Param param = new Param("batterybindalipay");
        param.add("userid", userId);
        param.add("step", step);
        param.add("mobile", mobile);
        param.add("alipay", account);
        param.add("alipayname", name);
        param.add("code", code);
        param.add("bindtype", bindType);
        return param;
    }

    /** Sets the Alipay account that takes the withdrawals (step 1 saves, 2 sends the code). */
    public static void bindAplipay(Object host, String userId, int step, String mobile, String account, String name,
                                   String code, Object bindType) {
        // Screen path: the reply returns to the host under TAG_BIND_ACCOUNT, with null as the
        // reply class.
        send(host, TAG_BIND_ACCOUNT, bindAlipayParam(userId, step, mobile, account, name, code, bindType), null);
    }

    /**
     * Handler path for callers holding only a Context: posts the same fields through HttpHelper in
     * SOAP mode, with an empty string and nulls for its other arguments, passing TAG_BIND_ACCOUNT
     * and the given Handler along.
     */
    public static void bindAplipay(Context context, String userId, int step, String mobile, String account, String name,
                                   String code, Object bindType, Handler handler) {
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
                bindAlipayParam(userId, step, mobile, account, name, code, bindType).getParams(), null, true,
                TAG_BIND_ACCOUNT, handler);
    }

    private static Param bindBankParam(String userId, int step, String mobile, String bankCode, String cardNumber,
                                       String holder, String code, Object bindType) {
        // Bank counterpart of bindAlipayParam, used by both bindBank overloads; bankCode,
        // cardNumber and holder go out as "bankcode", "cardnumber" and "holder".
        Param param = new Param("batterybindbank");
        param.add("userid", userId);
        param.add("step", step);
        param.add("mobile", mobile);
        param.add("bankcode", bankCode);
        param.add("cardnumber", cardNumber);
        param.add("holder", holder);
        param.add("code", code);
        param.add("bindtype", bindType);
        return param;
    }

    /** Sets the bank card that takes the withdrawals (step 1 saves, 2 sends the code). */
    public static void bindBank(Object host, String userId, int step, String mobile, String bankCode, String cardNumber,
                                String holder, String code, Object bindType) {
        // Screen path: the reply returns to the host under the same TAG_BIND_ACCOUNT as the Alipay
        // binding, so a screen doing both must track which one it sent.
        send(host, TAG_BIND_ACCOUNT, bindBankParam(userId, step, mobile, bankCode, cardNumber, holder, code, bindType), null);
    }

    public static void bindBank(Context context, String userId, int step, String mobile, String bankCode, String cardNumber,
                                String holder, String code, Object bindType, Handler handler) {
        // Handler path: same fields as the screen path, posted through HttpHelper in SOAP mode
        // with TAG_BIND_ACCOUNT and the given Handler.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
                bindBankParam(userId, step, mobile, bankCode, cardNumber, holder, code, bindType).getParams(), null, true,
                TAG_BIND_ACCOUNT, handler);
    }
}
