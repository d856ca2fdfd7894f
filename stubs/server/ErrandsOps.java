/*
 * Part of the server stand-in (see StubServer). Errand operations (RE) that a data spec can't say (records and the
 * other operations: data/re.json). Errand orders are the records of "run_orders" (order_type 1 help-send, 2
 * help-buy), priced as the errand screens show it (fee below).
 *   runhelpbuy       the help-buy configuration ("run_buy_cfg") with the caller's recent address and, for an
 *                    order_id of the caller's, that order to order again ("orders")
 *   runhelptosend    the help-send configuration (its spec in data/re.json); both answer as couponnum how many
 *                    errand coupons the caller holds (CouponOps.usableList of type_id 4)
 *   runbuyaddorder / runhelpsendorder  place a help-buy / help-send errand for the caller, stored unpaid
 *                    (order_status 1) and answered as the order (RunErrandsAddOrderBean); a coupon_id of the
 *                    caller's unused coupons comes off the fee (actual_fee) and is used
 *   runorderpay      pays the caller's unpaid errand: unpaid, as outorderpay (Ops.payAnswer)
 *   runorderdetailrecently  the caller's errand with its fee parts
 *   runordermakemoney  what an extra fee can be paid with: the caller's balance and the tip steps
 *   runaddpay        adds a fee to the caller's errand from the balance: nothing is paid here, so it fails unpaid
 *   assistaddorder   books the hourly assistant at one of the caller's addresses ("eb_addresses", the address list
 *                    it is picked from): an unpaid errand of order_type 3, cost_money an hour x service_timelength
 *                    minutes, answered as the order (RunErrandsAddOrderBean)
 *   rorecordstatus   the errand's state log (ExpressOps.stateLog)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ErrandsOps {

    private ErrandsOps() {
    }

    public static void register(Ops ops) {
        ops.register("runhelpbuy", ErrandsOps::buyConfig);
        ops.register("runhelptosend", ErrandsOps::sendConfig);
        ops.register("runbuyaddorder", (c, spec) -> addOrder(c, 2));
        ops.register("runhelpsendorder", (c, spec) -> addOrder(c, 1));
        ops.register("runorderpay", (c, spec) -> Ops.payAnswer(c, "run_orders", "orderid", "跑腿费用"));
        ops.register("runorderdetailrecently", ErrandsOps::detail);
        ops.register("runordermakemoney", ErrandsOps::makeMoney);
        ops.register("runaddpay", ErrandsOps::addPay);
        ops.register("assistaddorder", ErrandsOps::assistOrder);
        ops.register("rorecordstatus", (c, spec) -> ExpressOps.stateLog(c, "run_orders", "orderid"));
    }

    static Reply buyConfig(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject out = c.store.byId("run_buy_cfg", "1").deepCopy();
            String uid = c.userId();
            JsonObject recent = uid == null ? null : c.store.first("run_addresses", Engine.match(c, ExpressOps.obj("userid", "$uid"), null));
            if (recent != null) {
                out.add("recentaddress", recent.deepCopy());
            }
            out.addProperty("couponnum", uid == null ? 0 : CouponOps.usableList(c, null, "4").size());
            if (c.arg("order_id") != null) {
                JsonObject o = ExpressOps.ownOrder(c, "run_orders", "orderid");
                if (o == null) {
                    return Reply.fail("订单不存在");
                }
                JsonObject again = new JsonObject();
                for (String k : new String[]{"type", "goods_price", "tip", "distance", "special", "faddress", "flatitude",
                        "flongitude", "fdaddress", "taddress", "tlatitude", "tlongitude", "tcontact", "tmobile", "goods_name"}) {
                    if (o.has(k)) {
                        again.add(k, o.get(k));
                    }
                }
                out.add("orders", again);
            }
            return Reply.ok(out);
        }
    }

    static Reply sendConfig(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (Reply.OK.equals(r.info) && r.msg.isJsonObject() && c.userId() != null) {
            synchronized (c.store) {
                r.msg.getAsJsonObject().addProperty("couponnum", CouponOps.usableList(c, null, "4").size());
            }
        }
        return r;
    }

    /** The fee as the errand screens show it: the base (first / runbfee) times the multiplier l of the time band of
     * "fsetup" that holds now, the started km beyond bscope at bfee (help-buy) or the exceedsend rate (help-send), the
     * weight beyond wsetup at weightperfee, the single-runner fee (persfee) and the tip. */
    static double fee(JsonObject cfg, boolean buy, double km, double weight, boolean special, double tip) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        double base = Engine.number(cfg.get(buy ? "first" : "runbfee"));
        double f = base;
        for (JsonElement e : cfg.getAsJsonArray("fsetup")) {
            JsonObject b = e.getAsJsonObject();
            if (now.compareTo(Store.text(b.get("f"))) >= 0 && now.compareTo(Store.text(b.get("t"))) < 0) {
                f = Engine.number(b.get("l")) > 0 ? base * Engine.number(b.get("l")) : base;
                break;
            }
        }
        double per = buy ? Engine.number(cfg.get("bfee")) : Engine.number(cfg.getAsJsonObject("exceedsend").get("runperfee1"));
        f += Math.max(0, Math.ceil(km - Engine.number(cfg.get("bscope")))) * per;
        if (weight > Engine.number(cfg.get("wsetup"))) {
            f += (weight - Engine.number(cfg.get("wsetup"))) * Engine.number(cfg.get("weightperfee"));
        }
        if (special) {
            f += Engine.number(cfg.get("persfee"));
        }
        return Math.round((f + tip) * 100) / 100.0;
    }

    /** A runner-VIP's errand (RunErrandsVipFragment): its area's fee (vf of the runtags entry tags_id), the weight beyond
     * vip_weight at vip_wfee, for each of ordercnt. */
    static double vipFee(JsonObject cfg, Call c) {
        double f = 0;
        for (JsonElement e : cfg.getAsJsonArray("runtags")) {
            if (Store.text(e.getAsJsonObject().get("i")).equals(c.arg("tags_id", ""))) {
                f = Engine.number(e.getAsJsonObject().get("vf"));
            }
        }
        f += Math.max(0, c.argDouble("weight", 0) - Engine.number(cfg.get("vip_weight"))) * Engine.number(cfg.get("vip_wfee"));
        return Math.round(f * Math.max(1, c.argInt("ordercnt", 1)) * 100) / 100.0;
    }

    static Reply addOrder(Call c, int type) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            boolean vip = c.argInt("vipguest", 0) == 1; // a runner-VIP's errand: to an area of runtags (tags_id), no receiver phone
            if (c.arg("taddress") == null || (c.arg("tmobile") == null && !vip)) {
                return Reply.fail("请选择收货地址");
            }
            if (type == 2 && c.arg("goods_name") == null) {
                return Reply.fail("请填写要买的商品");
            }
            if (type == 1 && c.arg("faddress") == null) {
                return Reply.fail("请选择发货地址");
            }
            JsonObject cfg = c.store.byId(type == 2 ? "run_buy_cfg" : "run_send_cfg", "1");
            double km = c.argDouble("distance", 0);
            if (km > 500) {
                km = km / 1000; // a distance given in metres
            }
            double tip = c.argDouble(type == 2 ? "tip" : "tipmoney", 0);
            double total = vip ? vipFee(cfg, c) : fee(cfg, type == 2, km, type == 2 ? 0 : c.argDouble("weight", 0), c.argInt("special", 0) == 1, tip);
            JsonObject coupon = c.arg("coupon_id") == null ? null
                    : c.store.first("user_coupons", CouponOps.m("id", c.arg("coupon_id"), "userid", c.userId(), "status", "0"));
            if (c.arg("coupon_id") != null && (coupon == null || total < Engine.number(coupon.get("required_money")))) {
                return Reply.fail("优惠券不可用");
            }
            double off = coupon == null ? 0 : Math.min(total, Engine.number(coupon.get("money")));
            JsonObject o = new JsonObject();
            o.addProperty("order_no", "R" + Engine.digits(12));
            o.addProperty("userid", c.userId());
            o.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.addProperty("total_fee", total);
            o.addProperty("actual_fee", Math.round((total - off) * 100) / 100.0);
            o.addProperty("order_total", Math.round((total - off) * 100) / 100.0);
            o.addProperty("tipfee", tip);
            if (coupon != null) {
                coupon.addProperty("status", 1);
                coupon.addProperty("used_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                o.addProperty("coupon_id", c.arg("coupon_id"));
                o.addProperty("coupon_fee", off);
            }
            o.addProperty("order_status", 1);
            o.addProperty("from_type", 1);
            o.addProperty("order_type", type);
            o.addProperty("countdown", 900);
            o.addProperty("goods_count", 1);
            o.addProperty("distance", km);
            for (String k : new String[]{"faddress", "fcontact", "fmobile", "flatitude", "flongitude", "fdaddress", "taddress",
                    "tcontact", "tmobile", "tlatitude", "tlongitude", "remarks", "goods_name", "goods_price", "weight", "special", "vaddress", "tags_id", "ordercnt"}) {
                if (c.arg(k) != null) {
                    o.addProperty(k, c.arg(k));
                }
            }
            if (type == 2 && c.arg("faddress") == null) {
                o.addProperty("faddress", "就近购买");
            }
            o.addProperty("order_name", type == 2 ? c.arg("goods_name") : "帮我送");
            o.addProperty("remarks", c.arg("remarks", c.arg("goods_name", "")));
            return insertOrder(c, o);
        }
    }

    /** Stores a new errand, not taken by a runner yet, and answers it (RunErrandsAddOrderBean). */
    private static Reply insertOrder(Call c, JsonObject o) {
        o.addProperty("torder_status", 0);
        o.addProperty("sender_id", "");
        o.addProperty("sender_status", 0);
        o.addProperty("is_cmt", 0);
        o.addProperty("runvip", 0);
        c.store.insert("run_orders", o);
        o.add("orderid", o.get("id"));
        return Reply.ok(o.deepCopy());
    }

    static Reply detail(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject o = ExpressOps.ownOrder(c, "run_orders", "orderid");
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            JsonObject out = o.deepCopy();
            double total = Engine.number(o.get("total_fee"));
            double tip = Engine.number(o.get("tipfee"));
            out.addProperty("total_fee", total == 0 ? Engine.number(o.get("actual_fee")) : total);
            out.addProperty("bfee", Math.max(0, (total == 0 ? Engine.number(o.get("actual_fee")) : total) - tip));
            out.addProperty("tipfee", tip);
            out.addProperty("dfee", 0);
            out.addProperty("wfee", 0);
            out.addProperty("coupon_fee", Engine.number(o.get("coupon_fee")));
            out.addProperty("firstfee", 0);
            out.addProperty("run_weight", Engine.number(o.get("weight")));
            out.addProperty("reward_flag", "0"); // no reward is paid here
            out.add("order_picture", new JsonArray());
            out.add("coupons", new JsonArray());
            return Reply.ok(out);
        }
    }

    static Reply makeMoney(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            JsonObject o = ExpressOps.ownOrder(c, "run_orders", "orderid");
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("redmoney", 0);
            out.addProperty("balance", Engine.number(u.get("money")));
            out.addProperty("run_balance", 0);
            out.addProperty("city_balance", 0);
            out.add("other_balance", new JsonArray());
            JsonArray tips = new JsonArray();
            for (JsonElement t : c.store.byId("run_send_cfg", "1").getAsJsonArray("tipmoney")) {
                tips.add(Engine.number(t));
            }
            out.add("tipmoney", tips);
            out.addProperty("money_flag", "0");
            out.addProperty("weight", (int) Engine.number(o.get("weight")));
            out.addProperty("original_weight", (int) Engine.number(o.get("weight")));
            return Reply.ok(out);
        }
    }

    static Reply addPay(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject o = ExpressOps.ownOrder(c, "run_orders", "orderid");
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (c.argDouble("tip", 0) <= 0) {
                return Reply.fail("请选择加价金额");
            }
        }
        return Reply.fail("支付未完成，加价未支付");
    }

    static Reply assistOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject address = c.store.first("eb_addresses", Engine.match(c, ExpressOps.obj("userid", "$uid", "address_id", "$arg.address_id"), null));
            if (address == null) {
                return Reply.fail("请选择服务地址");
            }
            if (c.arg("service_date") == null) {
                return Reply.fail("请选择服务时间");
            }
            int minutes = Math.max(60, c.argInt("service_timelength", 60));
            double fee = Math.round(Engine.number(c.store.byId("run_assist_cfg", "1").get("cost_money")) * minutes / 60.0 * 100) / 100.0;
            JsonObject o = new JsonObject();
            o.addProperty("order_no", "A" + Engine.digits(12));
            o.addProperty("userid", c.userId());
            o.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.addProperty("total_fee", fee);
            o.addProperty("actual_fee", fee);
            o.addProperty("order_total", fee);
            o.addProperty("order_status", 1);
            o.addProperty("from_type", 1);
            o.addProperty("order_type", 3);
            o.addProperty("countdown", 900);
            o.addProperty("goods_count", 1);
            o.addProperty("taddress", Store.text(address.get("address")) + Store.text(address.get("detailaddr")));
            o.add("tcontact", address.get("contact"));
            o.add("tmobile", address.get("mobile"));
            o.addProperty("order_name", c.arg("remark", "跑腿助理"));
            o.addProperty("remarks", c.arg("remark", ""));
            o.addProperty("service_date", c.arg("service_date"));
            o.addProperty("service_timelength", minutes);
            return insertOrder(c, o);
        }
    }
}
