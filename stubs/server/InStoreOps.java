/*
 * Part of the server stand-in (see StubServer). The in-store (到店) operation that a data spec can't say
 * (data/helper/PeldaLinHelper.submitSingleAddOrder, "dd_addorder_singles"): buys pro_num of one voucher or
 * package of collection "dd_prods" (pro_id), stores the order unpaid in "dd_orders" and answers the pay
 * parameters (EbOrderPayBean: order[{order_id, order_source, fee}], actual_fee, pay_flag 1 = to be paid, the caller's
 * balance from the user record's money). dd_indexmore lists shops (dtype 1) or products (dtype 2) of "dd_shops" /
 * "dd_prods" whose texts hold the keyword, in the categories catid1/catid2 (0 = any), within distance metres (0 = any),
 * sorted by otype (1 best rated, 2 nearest, 3 best selling). dd_shopsend prices the products sent like
 * ecommerceshopsend (EbOps), with the caller's claimed coupons of "dd_coupon_claims"; dd_orderpay answers the pay
 * details and leaves the order unpaid. A call with desk_id books a table of the shop (shopid) instead
 * (PeldaLinHelper.submitAddOrderReserve): the desk of the shop's "reserve" settings, free on expect_date, for
 * pro_num people at expect_time; the booking is stored in "dd_orders" (order_type 0x40000, unpaid at the settings'
 * money, else waiting for the shop) and answered like a voucher order, or "611" with the order id when the same
 * booking waits to be paid. dd_reserve_set answers the shop's settings and the ids of its desks free on reserve_date
 * (PeldaLinReserveBean).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class InStoreOps {

    private InStoreOps() {
    }

    public static void register(Ops ops) {
        ops.register("dd_addorder_singles", (c, spec) -> c.arg("desk_id") != null ? reserve(c) : addOrderSingles(c, spec));
        ops.register("dd_reserve_set", InStoreOps::reserveSet);
        ops.register("dd_indexmore", InStoreOps::indexMore);
        ops.register("dd_shopsend", (c, spec) -> EbOps.shopSend(c, "dd_prods", "dd_shops", "shop_id", "aprice", "dd_coupon_claims"));
        ops.register("dd_orderpay", (c, spec) -> EbOps.payOrders(c, "dd_orders", "到店订单"));
        ops.register("dd_orderstatus", (c, spec) -> EbOps.payStatus(c, "dd_orders"));
        ops.register("dd_getprodcoupon", (c, spec) -> EbOps.shopCoupons(c, "dd_coupons", "dd_coupon_claims", false));
        ops.register("dd_couponcenter", (c, spec) -> EbOps.shopCoupons(c, "dd_coupons", "dd_coupon_claims", true));
        ops.register("dd_getshopcoupon", (c, spec) -> EbOps.claimCoupon(c, "dd_coupons", "dd_coupon_claims"));
    }

    static Reply addOrderSingles(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonObject prod = s.byId("dd_prods", c.arg("pro_id", ""));
            if (prod == null) {
                return Reply.fail("商品不存在");
            }
            int num = c.argInt("pro_num", 1);
            if (num < 1) {
                return Reply.fail("请选择数量");
            }
            if (num > prod.get("onhand").getAsInt()) {
                return Reply.fail("库存不足");
            }
            BigDecimal fee = new BigDecimal(Store.text(prod.get("aprice"))).multiply(BigDecimal.valueOf(num));
            String orderId = String.valueOf(s.nextId("dd_orders"));
            JsonObject order = new JsonObject();
            order.addProperty("id", orderId);
            order.addProperty("order_id", orderId);
            order.addProperty("orderno", "D" + System.currentTimeMillis());
            order.addProperty("shop_name", Store.text(prod.get("shop_name")));
            order.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("order_type", 2);
            order.addProperty("order_source", 2);
            order.addProperty("goods_count", num);
            order.addProperty("goods_amount", fee);
            order.addProperty("real_amount", fee);
            order.addProperty("total_fee", fee);
            order.addProperty("actual_fee", fee);
            JsonObject line = new JsonObject();
            line.addProperty("order_id", orderId);
            line.addProperty("goods_id", Store.text(prod.get("id")));
            line.addProperty("goods_name", Store.text(prod.get("name")));
            line.addProperty("goods_price", Store.text(prod.get("aprice")));
            line.addProperty("goods_number", num);
            line.addProperty("goods_pic", Store.text(prod.get("picture")));
            line.add("consume_end", prod.get("consume_end"));
            line.addProperty("is_cmt", 0);
            JsonArray goods = new JsonArray();
            goods.add(line);
            order.add("goods", goods);
            order.addProperty("userid", c.userId());
            order.addProperty("shopid", Store.text(prod.get("shop_id")));
            order.addProperty("pro_id", Store.text(prod.get("id")));
            order.addProperty("name", Store.text(prod.get("name")));
            order.addProperty("pro_num", num);
            order.addProperty("fee", fee);
            order.addProperty("order_status", 1);
            order.addProperty("pay_status", 0);
            order.addProperty("consignee", c.arg("consignee", ""));
            order.addProperty("mobile", c.arg("mobile", ""));
            s.insert("dd_orders", order);
            return Reply.ok(payBean(user, orderId, fee, 1, 2));
        }
    }

    /** The pay parameters of a stored order (EbOrderPayBean); pay_flag 1 = to be paid, with the caller's balance. */
    private static JsonObject payBean(JsonObject user, String orderId, BigDecimal fee, int payFlag, int orderType) {
        JsonObject status = new JsonObject();
        status.addProperty("order_id", orderId);
        status.addProperty("order_source", 2);
        status.addProperty("fee", fee);
        JsonArray orders = new JsonArray();
        orders.add(status);
        JsonObject msg = new JsonObject();
        msg.add("order", orders);
        msg.addProperty("actual_fee", fee);
        msg.addProperty("pay_flag", payFlag);
        msg.addProperty("order_type", orderType);
        msg.addProperty("noteid", "");
        msg.addProperty("balance", EbOps.money(user));
        msg.addProperty("redmoney", 0);
        msg.addProperty("redmax", 0);
        return msg;
    }

    /** The shop's reserve settings and the ids of its desks that no open booking holds on reserve_date. */
    static Reply reserveSet(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject shop = s.byId("dd_shops", c.arg("shopid", ""));
            if (shop == null || !shop.has("reserve")) {
                return Reply.fail("商家不存在");
            }
            JsonObject cfg = shop.getAsJsonObject("reserve");
            JsonArray free = new JsonArray();
            for (JsonElement d : cfg.getAsJsonArray("desks")) {
                int desk = d.getAsJsonObject().get("id").getAsInt();
                if (booking(s, Store.text(shop.get("shop_id")), desk, c.arg("reserve_date", "")) == null) {
                    free.add(desk);
                }
            }
            JsonObject msg = new JsonObject();
            msg.add("cfg", cfg.deepCopy());
            msg.add("reserves", free);
            return Reply.ok(msg);
        }
    }

    /** The open (not cancelled) booking of the desk on the date, or null. */
    private static JsonObject booking(Store s, String shopId, int desk, String date) {
        for (JsonElement e : s.collection("dd_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("desk_id") && o.get("desk_id").getAsInt() == desk && shopId.equals(Store.text(o.get("shopid")))
                    && date.equals(Store.text(o.get("reserve_date"))) && o.get("order_status").getAsInt() != 8) {
                return o;
            }
        }
        return null;
    }

    /** Books a desk of the shop for pro_num people at expect_date expect_time (submitAddOrderReserve). */
    static Reply reserve(Call c) {
        Store s = c.store;
        synchronized (s) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonObject shop = s.byId("dd_shops", c.arg("shopid", ""));
            if (shop == null || !shop.has("reserve")) {
                return Reply.fail("商家不存在");
            }
            JsonObject cfg = shop.getAsJsonObject("reserve");
            int deskId = c.argInt("desk_id", 0);
            int persons = c.argInt("pro_num", 0);
            JsonObject desk = null;
            for (JsonElement d : cfg.getAsJsonArray("desks")) {
                if (d.getAsJsonObject().get("id").getAsInt() == deskId) {
                    desk = d.getAsJsonObject();
                }
            }
            if (desk == null) {
                return Reply.fail("桌台不存在");
            }
            if (persons < desk.get("min_person").getAsInt() || persons > desk.get("max_person").getAsInt()) {
                return Reply.fail("人数不适合该桌台");
            }
            String date = c.arg("expect_date", "");
            String time = c.arg("expect_time", "");
            long when;
            try {
                when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time).getTime() / 1000;
            } catch (java.text.ParseException e) {
                return Reply.fail("请选择预定时间");
            }
            String shopId = Store.text(shop.get("shop_id"));
            JsonObject held = booking(s, shopId, deskId, date);
            if (held != null) {
                return held.get("userid").getAsString().equals(c.userId()) && held.get("order_status").getAsInt() == 1
                        ? Reply.fail("611", Store.text(held.get("id"))) : Reply.fail("该桌台当天已被预定");
            }
            BigDecimal fee = new BigDecimal(Store.text(cfg.get("money")));
            boolean pay = fee.signum() > 0;
            String orderId = String.valueOf(s.nextId("dd_orders"));
            JsonObject order = new JsonObject();
            order.addProperty("id", orderId);
            order.addProperty("order_id", orderId);
            order.addProperty("orderno", "R" + System.currentTimeMillis());
            order.addProperty("userid", c.userId());
            order.addProperty("shopid", shopId);
            order.addProperty("shop_name", Store.text(shop.get("shop_name")));
            order.addProperty("order_name", Store.text(desk.get("name")) + "，" + persons + "人");
            order.addProperty("order_picture", Store.text(shop.get("logos")));
            order.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("order_type", 0x40000);
            order.addProperty("order_source", 2);
            order.addProperty("desk_id", deskId);
            order.addProperty("pro_num", persons);
            order.addProperty("reserve_date", date);
            order.addProperty("expect_date", String.valueOf(when));
            order.addProperty("expect_time", time);
            order.addProperty("keep_time", cfg.get("keep_time").getAsInt());
            order.addProperty("cancel_minute", cfg.get("cancel_time").getAsInt());
            order.addProperty("consignee", c.arg("consignee", ""));
            order.addProperty("mobile", c.arg("mobile", ""));
            order.addProperty("marks", c.arg("marks", ""));
            order.addProperty("isclose", Store.text(shop.get("isclose")));
            order.addProperty("saddress", Store.text(shop.get("address")));
            order.addProperty("slatitude", Store.text(shop.get("latitude")));
            order.addProperty("slongitude", Store.text(shop.get("longitude")));
            order.addProperty("verify_code", "8800" + orderId);
            order.addProperty("total_fee", fee);
            order.addProperty("actual_fee", fee);
            order.addProperty("fee", fee);
            order.addProperty("accept_time", 0);
            order.addProperty("order_status", pay ? 1 : 2);
            order.addProperty("pay_status", 0);
            s.insert("dd_orders", order);
            return Reply.ok(payBean(user, orderId, fee, pay ? 1 : 0, 0x40000));
        }
    }

    /** Shops (dtype 1) or products (dtype 2) matching the call's keyword, categories and distance (PeldaLinIndexMoreBean). */
    static Reply indexMore(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            boolean prods = "2".equals(c.arg("dtype", "1"));
            String keyword = c.arg("keyword", "").toLowerCase();
            int distance = c.argInt("distance", 0);
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonElement e : s.collection(prods ? "dd_prods" : "dd_shops")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject shop = prods ? s.byId("dd_shops", Store.text(r.get("shop_id"))) : r;
                String text = (prods ? Store.text(r.get("name")) + Store.text(r.get("intro")) : "")
                        + Store.text(shop.get("shop_name")) + shop.get("types") + Store.text(shop.get("description"));
                if (text.toLowerCase().contains(keyword)
                        && any(c.arg("shopid"), shop.get("shop_id"))
                        && any(c.arg("catid1"), shop.get("catid1")) && any(c.arg("catid2"), shop.get("catid2"))
                        && (distance <= 0 || Engine.number(shop.get("distance")) <= distance)) {
                    hit.add(r);
                }
            }
            String otype = c.arg("otype", "1");
            Comparator<JsonObject> order = "2".equals(otype) ? Comparator.comparingDouble(r -> Engine.number(r.get("distance")))
                    : Comparator.comparingDouble(r -> -Engine.number(r.get("3".equals(otype) ? "sale_count" : "avg_score")));
            hit.sort(order);
            int page = Math.max(0, c.argInt("page", 0));
            JsonArray list = new JsonArray();
            for (int i = page * 10; i < Math.min(hit.size(), page * 10 + 10); i++) {
                list.add(hit.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            out.addProperty("lessenum", 0);
            out.add("prods", prods ? list : new JsonArray());
            out.add("shops", prods ? new JsonArray() : list);
            return Reply.ok(out);
        }
    }

    /** Whether a filter parameter lets the field through: none or 0 (all) lets every value through. */
    private static boolean any(String arg, JsonElement field) {
        return arg == null || "0".equals(arg) || arg.equals(Store.text(field));
    }
}
