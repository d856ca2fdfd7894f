/*
 * Builds and sends the server requests for the red packet (lucky money) screens: the index, the
 * packet list, one packet's detail, claiming a packet, the list of people who claimed one, the
 * user's own history and the user's packet count. Each method fills a Param with an operation name
 * and its ids or page number. Most then pass the map to BaseActivity.sendRemoteProto with a
 * distinct number and the bean class the reply is parsed into. Claiming instead goes through
 * HttpHelper.send and answers on the caller's Handler. The class keeps no state, so the calls have
 * no required order.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.red.GetRedPacketPepoleBean;
import com.talsara.wodeshaoyang.data.red.MyRedpacketListItem;
import com.talsara.wodeshaoyang.data.red.RedPacketMainBean;
import com.talsara.wodeshaoyang.data.red.RedPacketMyGetBean;
import com.talsara.wodeshaoyang.data.red.RedReadEntity;
import com.talsara.wodeshaoyang.data.red.RedpacketDetailBean;

import app.util2.NetworkUtils;
import app.util2.TextTimeUtils;

public class RedPacketHelper {

    public static void getLuckyMoneyIndex(BaseActivity context, int pgId, String userId, String company_id) {
        Param param = new Param("luckymoneyindex");
        param.add("appid", pgId);

        // TextUtils.isEmpty is true for both null and "", so a caller with no user omits the
        // userid key entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(userId)) {
            param.add("userid", userId);
        }
        // company_id is likewise left out when it is null or empty.
        if(!TextTimeUtils.isEmptyOrNull(company_id)){
            param.add("company_id", company_id);
        }

        context.sendRemoteProto(5121, false, param.getParams(), RedPacketMainBean.class, true);
    }

    /**
     * 获取红包列表
     */
    public static void getLuckyMoneyList(BaseActivity context, int pgId, int page, String userId, String company_id){
        Param param = new Param("luckymoneylist");
        param.add("appid", pgId);
        param.add("page", page);
        if (!TextUtils.isEmpty(userId)) {
            param.add("userid", userId);
        }
        if(!TextTimeUtils.isEmptyOrNull(company_id)){
            param.add("company_id", company_id);
        }
        context.sendRemoteProto(5122, false, param.getParams(), RedReadEntity.class, true);
    }
    /**
     * 获取红包的信息
     */
    public static void getLuckyMomenyDetail(BaseActivity context,String messageId,String userId){
        Param param = new Param("luckymoneydetail");
        param.add("id",messageId);
        // Unlike the index and list calls, userid is always added here, even when it is empty.
        param.add("userid",userId);
        context.sendRemoteProto(5123, false, param.getParams(), RedpacketDetailBean.class, true);
    }
    /**
     * 领取红包
     */
    public static void getLuckMoneyGet(Context context,String messageId,String userId, Handler mHandler){
        Param param = new Param("luckymoneyget");
        param.add("id",messageId);
        param.add("userid",userId);

        NetworkUtils.isNetworkAvailable(context);
        // Goes through HttpHelper.send with a plain Context and the caller's Handler instead of
        // sendRemoteProto, so it can run without a BaseActivity; the outcome comes back on that
        // Handler.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 5127, mHandler);
    }
    /**
     * 获取领取者的列表
     */
    public static void getLuckyMomenyDetailList(BaseActivity context,String messageid,int page){
        Param param = new Param("luckymoneygetlist");
        param.add("id",messageid);
        // Pages through the claimers of the packet given by messageid; no user id is sent.
        param.add("page",page);
        context.sendRemoteProto(5124, false, param.getParams(), GetRedPacketPepoleBean.class, true);
    }
    /**
     * 获取红包明细
     */
    public static void getLuckyMoneyMyList(BaseActivity context,String userid,int page){
        Param param = new Param("luckymoneymylist");
        param.add("userid",userid);
        param.add("page",page);
        context.sendRemoteProto(5126, false, param.getParams(), MyRedpacketListItem.class, true);
    }
    /**
     * 获取红包个数
     */
    public static void getLuckyMoneyMyCount(BaseActivity context,String userid){
        Param param = new Param("luckymoneymycount");
        param.add("userid",userid);
        context.sendRemoteProto(5125, false, param.getParams(), RedPacketMyGetBean.class, true);
    }
}
