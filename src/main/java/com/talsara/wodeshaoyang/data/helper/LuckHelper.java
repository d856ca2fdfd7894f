/*
 * Builds and sends the requests for the wish, lottery and sign-in activities: home data, details,
 * joining, record and more-lists, payment info, activity products, share info and lottery counts.
 * Each method wraps one method-name constant in a Param, adds the user, activity and page fields
 * it needs, and passes the map to a fragment's or activity's sendRemoteProto. The map goes with a
 * numeric request code and, for most calls, the bean class for the reply. No state is kept, so the
 * calls are independent of one another.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.luck.LMCShareInfoBean;
import com.talsara.wodeshaoyang.data.luck.LuckCouponBean;
import com.talsara.wodeshaoyang.data.luck.LuckIndexBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryDetailBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryItemBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryJoinBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryJoinReordBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryNumBean;
import com.talsara.wodeshaoyang.data.luck.LuckPayInfoBean;
import com.talsara.wodeshaoyang.data.luck.LuckWishDetailBean;
import com.talsara.wodeshaoyang.data.luck.LuckWishItemBean;
import com.talsara.wodeshaoyang.data.luck.LuckWishRecentReordBean;
import com.talsara.wodeshaoyang.data.luck.SignActItemBean;
import com.talsara.wodeshaoyang.data.luck.SignActTimeItemBean;

public class LuckHelper {
    private static final String LUCK_INDEX = "getwishindex";              //愿望页面数据
    private static final String LUCK_CLOCK = "dayuserclock";              //一键锁定
    private static final String LUCK_WISH_DETAIL = "getwishdesc";         //愿望详情
    private static final String LUCK_JOIN_WISH = "joinwishact";           //加入愿望（投币）
    private static final String LUCK_LOTTERY_DETAIL = "getlotterydesc";   //抽奖详情
    private static final String LUCK_JOIN_LOTTERY = "joinlotteryact";     //加入抽奖
    /**
     * Method names for a lottery's record lists: every participant's entries, and the current
     * user's own entries.
     */
    private static final String LUCK_JOIN_AllRECORD = "getlotteryallreocrd";
    private static final String LUCK_JOIN_MYRECORD = "mylotteryreocrd";
    private static final String LUCK_WISH_RECENT = "recentwish";
    private static final String LUCK_WISH_MYRECORD = "myrecordwish";
    private static final String LUCK_WISH_MORE = "getmorewish";
    private static final String LUCK_LOTTERY_MORE = "getmorelottery";
    private static final String LUCK_PAY_INFO = "actafterpayinfo";
    private static final String LUCK_ACT_SHOP = "lotteryeproddata_d";
    private static final String LUCK_WISH_COIN = "mywishcoin";
    private static final String LUCK_LMC_SHARE = "cardsallianceshare";
    private static final String LUCK_LOTTERY_NUM = "lottery_num";
    private static final String LUCK_LOTTERY_MYRECORD = "myrecordlottery";


    /**
     * Method names for the three sign methods below; sign requests use the key actid, while wish
     * and lottery requests use act_id.
     */
    private static final String ACT_SIGN_MORE = "sign_more";
    private static final String ACT_SIGN_MINE = "sign_mine";
    private static final String ACT_SIGN_MINE_LIST = "sign_mine_list";


    /**
     * Paged list of recent wishes; only page is sent, so the request is not tied to a user.
     */
    public static void getRecentwish(BaseFragment fragment, int page) {
        Param params = new Param(LUCK_WISH_RECENT);
        params.add("page", page);
        fragment.sendRemoteProto(73744, false, params.getParams(), LuckWishRecentReordBean.class, true);
    }

    /**
     * Same page-and-userid shape as the other my-record requests; only the method name, request
     * code and bean class differ.
     */
    public static void getMyWishRecord(BaseFragment fragment, String id, int page) {
        Param params = new Param(LUCK_WISH_MYRECORD);
        params.add("page", page);
        params.add("userid", id);
        fragment.sendRemoteProto(73745, false, params.getParams(), LuckWishItemBean.class, true);
    }

    public static void getMoreWishData(BaseFragment fragment, int page) {
        Param params = new Param(LUCK_WISH_MORE);
        params.add("page", page);
        fragment.sendRemoteProto(73736, false, params.getParams(), LuckWishItemBean.class, true);
    }

    /**
     * Paged wish-coin history for one user, parsed into LuckCouponBean; the last argument is false
     * here, while the other paged record lists pass true.
     */
    public static void getMyWishCouponRecord(BaseFragment fragment, String id, int page) {
        Param params = new Param(LUCK_WISH_COIN);
        params.add("page", page);
        params.add("userid", id);
        fragment.sendRemoteProto(73747, false, params.getParams(), LuckCouponBean.class, false);
    }

    public static void getMyLotteryRecord(BaseFragment fragment, String id, int page) {
        Param params = new Param(LUCK_LOTTERY_MYRECORD);
        params.add("page", page);
        params.add("userid", id);
        fragment.sendRemoteProto(73746, false, params.getParams(), LuckLotteryItemBean.class, true);
    }

    /**
     * Unlike getMoreWishData, the more-lottery list also sends the user id.
     */
    public static void getMoreLotteryData(BaseFragment fragment, String id, int page) {
        Param params = new Param(LUCK_LOTTERY_MORE);
        params.add("page", page);
        params.add("userid", id);
        fragment.sendRemoteProto(73737, false, params.getParams(), LuckLotteryItemBean.class, true);
    }

    /**
     * Lists one user's sign records for one activity; no page is sent, and this call takes an
     * activity while the other sign calls take a fragment.
     */
    public static void getMySignListRecord(BaseActivity activity, String id, String actId) {
        Param params = new Param(ACT_SIGN_MINE_LIST);
        params.add("actid", actId);
        params.add("userid", id);
        activity.sendRemoteProto(73753, false, params.getParams(), SignActTimeItemBean.class, true);

    }

    public static void getMySignRecord(BaseFragment fragment, String id, int page) {
        Param params = new Param(ACT_SIGN_MINE);
        params.add("page", page);
        params.add("userid", id);
        fragment.sendRemoteProto(73752, false, params.getParams(), SignActItemBean.class, true);
    }

    public static void getMoreSignData(BaseFragment fragment, int page) {
        Param params = new Param(ACT_SIGN_MORE);
        params.add("page", page);
        fragment.sendRemoteProto(73751, false, params.getParams(), SignActItemBean.class, true);
    }


    /**
     * Loads the wish home data for one user into LuckIndexBean.
     */
    public static void getLuckIndexInfo(BaseFragment fragment, String id) {
        Param params = new Param(LUCK_INDEX);
        params.add("userid", id);
        fragment.sendRemoteProto(73728, false, params.getParams(), LuckIndexBean.class, false);
    }

    /**
     * Uses the short sendRemoteProto form with only a code and the params, so no reply bean class
     * is given; the parameter named viewHolder is a BaseFragment.
     */
    public static void lockDay(BaseFragment viewHolder, String id) {
        Param params = new Param(LUCK_CLOCK);
        params.add("userid", id);
        viewHolder.sendRemoteProto(73731, params.getParams());
    }

    /**
     * Takes actId first and the user id second; they are sent as act_id and userid.
     */
    public static void getLuckWishDetailInfo(BaseActivity activity, String actId, String id) {
        Param params = new Param(LUCK_WISH_DETAIL);
        params.add("userid", id);
        params.add("act_id", actId);
        activity.sendRemoteProto(73729, false, params.getParams(), LuckWishDetailBean.class, false);

    }

    public static void getLuckLotteryDetailInfo(BaseActivity viewHolder, String actId, String id) {
        Param params = new Param(LUCK_LOTTERY_DETAIL);
        params.add("userid", id);
        params.add("act_id", actId);
        viewHolder.sendRemoteProto(73732, false, params.getParams(), LuckLotteryDetailBean.class, false);

    }

    /**
     * coinNum is a string and is sent unchanged as coin_num; no reply bean class is given.
     */
    public static void joinWishAct(BaseActivity activity, String userid, String actId, String coinNum) {
        Param params = new Param(LUCK_JOIN_WISH);
        params.add("userid", userid);
        params.add("act_id", actId);
        params.add("coin_num", coinNum);
        activity.sendRemoteProto(73730, false, params.getParams());
    }

    /**
     * Takes actId before userid, unlike joinWishAct, which takes userid first; swapping them at a
     * call site sends each value under the other key.
     */
    public static void joinLotteryAct(BaseActivity activity, String actId, String userid) {
        Param params = new Param(LUCK_JOIN_LOTTERY);
        params.add("userid", userid);
        params.add("act_id", actId);
        activity.sendRemoteProto(73733, false, params.getParams(), LuckLotteryJoinBean.class, false);
    }

    /**
     * Paged list of every entry for one lottery; no user id is sent, unlike
     * getLotteryMyJoinRecord.
     */
    public static void getLotteryAllRecord(BaseActivity activity, String actId, int page) {
        Param params = new Param(LUCK_JOIN_AllRECORD);
        params.add("act_id", actId);
        params.add("page", page);
        activity.sendRemoteProto(73734, false, params.getParams(), LuckLotteryJoinReordBean.class, true);
    }

    /**
     * The order is userid, page, actId, and the reply shares LuckLotteryJoinReordBean with the
     * all-records list.
     */
    public static void getLotteryMyJoinRecord(BaseActivity activity, String userid, int page, String actId) {
        Param params = new Param(LUCK_JOIN_MYRECORD);
        params.add("userid", userid);
        params.add("page", page);
        params.add("act_id", actId);
        activity.sendRemoteProto(73735, false, params.getParams(), LuckLotteryJoinReordBean.class, true);
    }

    public static void getLuckPayInfo(BaseActivity activity, String userID) {
        Param params = new Param(LUCK_PAY_INFO);
        params.add("userid", userID);
        activity.sendRemoteProto(73750, false, params.getParams(), LuckPayInfoBean.class, true);
    }

    /**
     * orderType and order are sent as ints under ordertype and order; companyId and actId go out
     * as company_id and act_id.
     */
    public static void getActProdData(BaseActivity activity, int page, int orderType, int order,
                                      String actId, String companyId) {
        Param params = new Param(LUCK_ACT_SHOP);
        params.add("page", page);
        params.add("ordertype", orderType);
        params.add("order", order);
        params.add("company_id", companyId);
        params.add("act_id", actId);
        activity.sendRemoteProto(73748, false, params.getParams(), EbProdListBean.class, true);
    }


    /**
     * The one request here keyed by username rather than userid.
     */
    public static void getLMCShareInfo(BaseActivity activity, String username) {
        Param param = new Param(LUCK_LMC_SHARE);
        param.add("username", username);
        activity.sendRemoteProto(73749, false, param.getParams(), LMCShareInfoBean.class, false);
    }

    /**
     * Sends actId under actid, not act_id, the same key the sign requests use rather than the
     * other lottery calls.
     */
    public static void getLotteryActNum(BaseActivity activity, String actId, String userid) {
        Param param = new Param(LUCK_LOTTERY_NUM);
        param.add("userid", userid);
        param.add("actid", actId);
        activity.sendRemoteProto(73760, false, param.getParams(), LuckLotteryNumBean.class, false);
    }

}
