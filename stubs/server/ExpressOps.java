/*
 * Part of the server stand-in (see StubServer). Parcel operations (EX) that a data spec can't say (records and the
 * other operations: data/ex.json); its orders are paid (unpaid) by Ops.payAnswer:
 *   pickupaddorder one pick-up order a parcel of "pick" ({site_id, weights_id, ocnt, remarks_pickup ...}), each
 *                  priced by its weight tier of the pick-up configuration, stored unpaid (order_status 1)
 *   sendexpressaddorder  a send order from the sender's address (address_id) to the receiver (charge_id) with a
 *                  carrier of "ex_send_companies": the configured fee less a held coupon, stored unpaid
 *   pickorderstatus / sendexpressorderstatus  the caller confirms receipt of a pick-up (orderstatus 9) or send
 *                  (6) order once it is under way; any other state (e.g. "paid" after a payment) is refused unpaid
 *   pickuporderstatus / sendexpressorderprocess (and the errands' rorecordstatus)  the state log of an order,
 *                  one row per state it has passed, computed from its order_status and times
 *   expressaddresssave  adds (save_flag 0) or changes (address_id) one of the caller's pick-up addresses
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ExpressOps {

    private ExpressOps() {
    }

    public static void register(Ops ops) {
        ops.register("pickupaddorder", ExpressOps::pickupAddOrder);
        ops.register("sendexpressaddorder", ExpressOps::sendAddOrder);
        ops.register("sendexpressorderpay", (c, spec) -> Ops.payAnswer(c, "ex_send_orders", "orderid", "代寄快递费用"));
        ops.register("sendexpress_payorder", (c, spec) -> Ops.payAnswer(c, "ex_send_orders", "orderid", "代寄快递差价"));
        ops.register("sendexpress_paystatus", (c, spec) -> Ops.payState(c, "ex_send_orders", "orderid"));
        ops.register("speed_payorder", (c, spec) -> Ops.payAnswer(c, "ex_speed_orders", "orderid", "极速快递费用"));
        ops.register("speed_paystatus", (c, spec) -> Ops.payState(c, "ex_speed_orders", "orderid"));
        ops.register("speed_extrapay", (c, spec) -> Ops.payAnswer(c, "ex_speed_orders", "orderid", "极速快递补差价"));
        ops.register("speed_extrapaystatus", (c, spec) -> Ops.payState(c, "ex_speed_orders", "orderid"));
        ops.register("pickorderstatus", (c, spec) -> confirm(c, "ex_pickup_orders", "order_id", 9));
        ops.register("sendexpressorderstatus", (c, spec) -> confirm(c, "ex_send_orders", "id", 6));
        ops.register("pickuporderstatus", (c, spec) -> stateLog(c, "ex_pickup_orders", "order_id"));
        ops.register("sendexpressorderprocess", (c, spec) -> stateLog(c, "ex_send_orders", "id"));
        ops.register("expressaddresssave", ExpressOps::saveAddress);
    }

    /** The order of collection coll whose idField is the call's orderid and that the caller made, or null. */
    static JsonObject ownOrder(Call c, String coll, String idField) {
        String id = c.arg("orderid", c.arg("order_id"));
        for (JsonElement e : c.store.collection(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (id != null && (Store.sameText(Store.text(o.get(idField)), id) || Store.sameText(Store.text(o.get("id")), id))
                    && Store.sameText(Store.text(o.get("userid")), c.userId() == null ? "\u0000" : c.userId())) {
                return o;
            }
        }
        return null;
    }

    static Reply pickupAddOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonArray pick = array(c.args.get("pick"));
            if (pick.size() == 0) {
                return Reply.fail("请添加快递信息");
            }
            JsonObject address = c.store.first("ex_addresses", Engine.match(c, obj("userid", "$uid", "id", "$arg.address_id"), null));
            if (address == null) {
                return Reply.fail("请选择收货地址");
            }
            JsonArray tiers = c.store.byId("express_cfg", "1").getAsJsonArray("pickweights");
            JsonArray list = new JsonArray();
            double sum = 0;
            String no = "P" + Engine.digits(12);
            for (JsonElement e : pick) {
                JsonObject p = e.getAsJsonObject();
                JsonObject site = c.store.byId("express_sites", Store.text(p.get("site_id")));
                if (site == null) {
                    return Reply.fail("请选择快递点");
                }
                int w = (int) Engine.number(p.get("weights_id"));
                JsonObject tier = tiers.get(Math.max(0, Math.min(tiers.size() - 1, w))).getAsJsonObject();
                int n = Math.max(1, (int) Engine.number(p.get("ocnt")));
                double fee = Engine.number(tier.get("price")) * n;
                JsonObject o = new JsonObject();
                o.addProperty("order_no", no);
                o.addProperty("userid", c.userId());
                o.addProperty("order_status", 1);
                o.addProperty("total_fee", fee);
                o.addProperty("actual_fee", fee);
                o.addProperty("ocnt", n);
                o.addProperty("add_time", System.currentTimeMillis() / 1000);
                o.add("contact", c.args.get("contact"));
                o.add("mobile", c.args.get("mobile"));
                o.add("address", address.get("detailaddr"));
                o.add("address_id", address.get("id"));
                o.add("site_id", site.get("id"));
                o.add("site_area", site.get("sname"));
                o.add("weight", tier.get("name"));
                o.add("fprove", p.get("remarks_pickup"));
                o.add("remarks", p.get("remarks"));
                o.addProperty("thing_name", "快递包裹");
                o.addProperty("is_cmt", 0);
                c.store.insert("ex_pickup_orders", o);
                o.add("order_id", o.get("id"));
                JsonObject item = new JsonObject();
                item.add("orderid", o.get("id"));
                item.add("order_id", o.get("id"));
                item.addProperty("fee", fee);
                list.add(item);
                sum += fee;
            }
            JsonObject out = new JsonObject();
            out.addProperty("order_fee", sum);
            out.addProperty("fee", sum);
            out.addProperty("order_status", 1);
            out.add("order_id", list.get(0).getAsJsonObject().get("order_id"));
            out.addProperty("order_no", no);
            out.add("order_list", list);
            return Reply.ok(out);
        }
    }

    static Reply sendAddOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            if (c.arg("charge_contact") == null || c.arg("charge_mobile") == null || c.arg("charge_address") == null) {
                return Reply.fail("请填写收件信息");
            }
            if (c.arg("contact") == null || c.arg("mobile") == null || c.arg("address") == null) {
                return Reply.fail("请填写寄件信息");
            }
            JsonObject company = c.store.byId("ex_send_companies", c.arg("express_id"));
            if (company == null) {
                return Reply.fail("请选择快递公司");
            }
            double fee = Engine.number(c.store.byId("ex_send_cfg", "1").get("fee"));
            double coupon = 0;
            if (c.arg("coupon_id") != null) {
                JsonObject held = c.store.first("ex_user_coupons", Engine.match(c, obj("userid", "$uid", "id", "$arg.coupon_id", "status", "0"), null));
                if (held != null && fee >= Engine.number(held.get("required_money"))) {
                    coupon = Math.min(fee, Engine.number(held.get("money")));
                    held.addProperty("status", 1);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_no", "E" + Engine.digits(12));
            o.addProperty("userid", c.userId());
            o.addProperty("order_status", 1);
            o.addProperty("thing_name", c.arg("thing", "文件"));
            o.addProperty("doortime", c.arg("pickup_sdate", ""));
            o.addProperty("faddress", c.arg("address"));
            o.addProperty("fcontact", c.arg("contact"));
            o.addProperty("fmobile", c.arg("mobile"));
            o.addProperty("taddress", c.arg("charge_address"));
            o.addProperty("tcontact", c.arg("charge_contact"));
            o.addProperty("tmobile", c.arg("charge_mobile"));
            o.addProperty("total_fee", fee);
            o.addProperty("coupon_fee", coupon);
            o.addProperty("actual_fee", TakeawayOps.fmt(fee - coupon));
            o.addProperty("remark", c.arg("remark", ""));
            o.add("express_name", company.get("cname"));
            o.addProperty("express_no", "");
            o.addProperty("countdown", 900);
            o.addProperty("add_time", System.currentTimeMillis() / 1000);
            o.addProperty("from_type", "1");
            c.store.insert("ex_send_orders", o);
            o.add("orderid", o.get("id"));
            JsonObject item = new JsonObject();
            item.add("orderid", o.get("id"));
            item.add("order_id", o.get("id"));
            item.addProperty("fee", fee - coupon);
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject out = new JsonObject();
            out.addProperty("order_fee", fee - coupon);
            out.addProperty("fee", fee - coupon);
            out.addProperty("order_status", 1);
            out.addProperty("countdown", 900);
            out.add("order_id", o.get("id"));
            out.add("order_no", o.get("order_no"));
            out.add("order_list", list);
            return Reply.ok(out);
        }
    }

    static Reply confirm(Call c, String coll, String idField, int done) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject o = ownOrder(c, coll, idField);
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            int status = (int) Engine.number(o.get("order_status"));
            if (c.argInt("orderstatus", 0) != done || status <= 1) {
                return Reply.fail("订单未支付");
            }
            if (status == 8 || status == done) {
                return Reply.fail("订单已取消或已完成");
            }
            o.addProperty("order_status", done);
            o.addProperty("finish_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            JsonObject out = new JsonObject();
            out.addProperty("add_jifen", 0);
            out.addProperty("add_empiric", 0);
            out.addProperty("coupon_count", 0);
            out.addProperty("coupon_money", "0");
            out.addProperty("add_money", 0);
            out.add("finish_time", o.get("finish_time"));
            return Reply.ok(out);
        }
    }

    static final String[] STATES = {"", "下单成功，待支付", "已支付，等待接单", "骑手已接单", "配送中", "已送达"};

    static Reply stateLog(Call c, String coll, String idField) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject o = ownOrder(c, coll, idField);
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            int status = (int) Engine.number(o.get("order_status"));
            JsonArray rows = new JsonArray();
            // sid (the runner to call) and type (the map of the runner's way) belong to the steps a runner has taken on
            String sender = o.has("sender_id") ? Store.text(o.get("sender_id")) : "";
            int last = Math.min(status, STATES.length - 1);
            for (int i = 1; i <= last; i++) {
                boolean runner = i >= 3 && !sender.isEmpty() && !sender.equals("0");
                JsonObject r = new JsonObject();
                r.addProperty("sid", runner ? sender : "");
                r.addProperty("type", runner && i == last && status < 6 ? String.valueOf(i) : "");
                r.addProperty("name", STATES[i]);
                r.addProperty("tips", "");
                r.addProperty("time", Store.text(o.get("add_time")));
                r.addProperty("tel", "");
                rows.add(r);
            }
            if (status == 8 || status == 9 || status == 6) {
                JsonObject r = new JsonObject();
                r.addProperty("sid", "");
                r.addProperty("type", "");
                r.addProperty("name", status == 8 ? "订单已取消" : "订单已完成");
                r.addProperty("tips", "");
                r.addProperty("time", Store.text(o.has("finish_time") ? o.get("finish_time") : o.get("add_time")));
                r.addProperty("tel", "");
                rows.add(r);
            }
            JsonObject at = new JsonObject();
            at.addProperty("lat", Engine.number(o.has("latitude") ? o.get("latitude") : o.get("flatitude")));
            at.addProperty("lng", Engine.number(o.has("longitude") ? o.get("longitude") : o.get("flongitude")));
            JsonObject out = new JsonObject();
            out.addProperty("groupid", 0);
            out.addProperty("is_take", status >= 3 && status < 8 ? 1 : 0);
            out.addProperty("is_view", 0);
            out.add("latlng", at);
            out.add("ulatlng", at.deepCopy());
            out.add("flatlng", at.deepCopy());
            out.add("status", rows);
            return Reply.ok(out);
        }
    }

    static Reply saveAddress(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            if (c.arg("mobile") == null || c.arg("contact") == null || c.arg("detailaddr", c.arg("address")) == null) {
                return Reply.fail("请填写完整的地址信息");
            }
            JsonObject r;
            if (c.argInt("save_flag", 0) == 0) {
                r = new JsonObject();
                r.addProperty("userid", c.userId());
                c.store.insert("ex_addresses", r);
                r.add("address_id", r.get("id"));
            } else {
                r = c.store.first("ex_addresses", Engine.match(c, obj("userid", "$uid", "id", "$arg.address_id"), null));
                if (r == null) {
                    return Reply.fail("地址不存在");
                }
            }
            for (String k : new String[]{"contact", "mobile", "address", "detailaddr", "latitude", "longitude", "address_type", "default_flag"}) {
                if (c.arg(k) != null) {
                    r.addProperty(k, c.arg(k));
                }
            }
            if (c.argInt("default_flag", 0) == 1) {
                for (JsonObject other : c.store.find("ex_addresses", Engine.match(c, obj("userid", "$uid"), null))) {
                    if (other != r) {
                        other.addProperty("default_flag", 0);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("address_id", r.get("id"));
            return Reply.ok(out);
        }
    }

    static JsonArray array(JsonElement e) {
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        if (e != null && e.isJsonPrimitive()) {
            try {
                JsonElement p = com.google.gson.JsonParser.parseString(e.getAsString());
                if (p.isJsonArray()) {
                    return p.getAsJsonArray();
                }
            } catch (RuntimeException ignored) {
                // not a JSON array: none
            }
        }
        return new JsonArray();
    }

    /** A match spec {k1: v1, k2: v2 ...} for Engine.match. */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
