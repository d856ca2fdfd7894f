/*
 * Part of the server stand-in (see StubServer). The coupon-centre operations that a data spec can't say
 * (data/helper/CouponRequestHelper): the centre lists the claimable coupons of collection "coupons" with the
 * caller's claim state, and a claim (couponrequest) gives the caller one coupon while any are left, once per user.
 * Claimed coupons are the records of "user_coupons" (userid, coupon_id, plus the coupon's fields).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

public final class CouponOps {

    private CouponOps() {
    }

    public static void register(Ops ops) {
        ops.register("couponcenter", CouponOps::center);
        ops.register("couponrequest", CouponOps::claim);
    }

    /** {clist, slist, plist}: every coupon still offered, status 1 where the caller holds it already. */
    static Reply center(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.collection("coupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                coupon.addProperty("status", uid != null && held(s, uid, Store.text(coupon.get("id"))) ? 1 : 0);
                list.add(coupon);
            }
            JsonObject msg = new JsonObject();
            msg.add("clist", list);
            msg.add("slist", new JsonArray());
            msg.add("plist", new JsonArray());
            msg.addProperty("share_title", s.setting("coupon_share_title", "领券中心"));
            return Reply.ok(msg);
        }
    }

    /** Gives the caller the coupon named by couponid: one per user, while num is above 0. */
    static Reply claim(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            String id = c.arg("couponid", "");
            JsonObject coupon = s.byId("coupons", id);
            if (coupon == null) {
                return Reply.fail("优惠券不存在");
            }
            if (held(s, uid, id)) {
                return Reply.fail("您已经领取过该优惠券");
            }
            int left = coupon.has("num") ? coupon.get("num").getAsInt() : 0;
            if (left <= 0) {
                return Reply.fail("优惠券已被领完");
            }
            coupon.addProperty("num", left - 1);
            JsonObject mine = coupon.deepCopy();
            mine.addProperty("id", "");
            mine.addProperty("coupon_id", id);
            mine.addProperty("userid", uid);
            mine.addProperty("status", 0);
            mine.addProperty("get_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            s.insert("user_coupons", mine);
            return Reply.ok("领取成功");
        }
    }

    private static boolean held(Store s, String uid, String couponId) {
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("userid", uid);
        m.put("coupon_id", couponId);
        return !s.find("user_coupons", m).isEmpty();
    }
}
