/*
 * Sends the two alliance card earnings requests through a BaseActivity. Each method builds a Param
 * for its action name, adds the user fields and passes them to sendRemoteProto with a fixed
 * request code; nothing is returned, so results must come back through the activity.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.alliancecard.AllianceApplyCenterBean;

/**
 * 联盟卡收益提现
 */
public class AllianceCardHelper {
    private static final String ALLIANCE_APPLY_CENTER = "allianceapplycenter";//获取账户信息
    private static final String ALLIANCE_APPLY_WITHDRAWAL = "allianceapplywithdrawal";//提现申请

    /**
     * 获取账户信息
     * @param activity
     * @param userid
     */
    public static void allianceapplycenter(BaseActivity activity, String userid) {
        Param param = new Param(ALLIANCE_APPLY_CENTER);
        param.add("userid", userid);
        // Names AllianceApplyCenterBean as the reply class for code 614401.
        activity.sendRemoteProto(614401, false, param.getParams(), AllianceApplyCenterBean.class, true);
    }

    /**提现申请
     * @param activity
     * @param userid
     * @param pay_way 付款方式
     * @param money 提现金额
     * @param mobile 手机
     * @param verify_code 验证码
     *
     */
    public static void allianceapplywithdrawal(BaseActivity activity, String userid, int pay_way, String money, String mobile, String verify_code) {
        Param param = new Param(ALLIANCE_APPLY_WITHDRAWAL);
        param.add("userid", userid);
        param.add("pay_way", pay_way);
        param.add("money", money);
        param.add("mobile", mobile);
        param.add("verify_code", verify_code);
        // Passes null where the account query passes a bean class, so no reply type is named for
        // code 598024.
        activity.sendRemoteProto(598024, false, param.getParams(), null, true);
    }

}
