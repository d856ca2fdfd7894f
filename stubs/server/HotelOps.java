/*
 * Part of the server stand-in (see StubServer). Hotel operations (HT) that a data spec can't say (records and the
 * other operations: data/ht.json):
 *   hotelroomdetail  a room of "hotel_rooms" with its hotel ("shops"), its facilities and one price row a night from
 *                    sdate to edate ("times": pdate, price, onhand ...)
 *   hoteladdorder    books number rooms for the caller: the room's price (its discount price where it has one) x
 *                    nights (at least one) x number, less a held coupon of "hotel_user_coupons" (or the shop's coupon
 *                    the room page applied); stored unpaid (order_status 1) in "hotel_orders" and answered as the
 *                    order with the caller's balance
 *   hotelorderpay    pays the caller's unpaid booking: Alipay/WeChat get the pay details (the order stays unpaid),
 *                    any other way fails unpaid (Ops.payAnswer, as outorderpay)
 *   hotelorderstatus the pay-state check after a payment: a booking stays unpaid here, so it fails so
 *   hotelsearch      its spec (ht.json) with the filters the call leaves open dropped (sec_fetch always: the list's
 *                    first call sends 1 there to have the filter sections, not an area), then only the hotels of one
 *                    of the asked classes (hotel_class, a list; empty = any)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class HotelOps {

    private HotelOps() {
    }

    public static void register(Ops ops) {
        ops.register("hotelroomdetail", HotelOps::roomDetail);
        ops.register("hoteladdorder", HotelOps::addOrder);
        ops.register("hotelorderpay", (c, spec) -> Ops.payAnswer(c, "hotel_orders", "id", "订房费用"));
        ops.register("hotelorderstatus", (c, spec) -> Ops.payState(c, "hotel_orders", "id"));
        ops.register("hotelsearch", HotelOps::search);
    }

    static Reply search(Call c, JsonObject spec) {
        JsonObject a = c.args.deepCopy();
        a.remove("sec_fetch"); // the list's first call sends 1 there to have the filter sections: no area
        JsonElement classes = a.remove("hotel_class");
        if (classes != null && classes.isJsonPrimitive()) {
            classes = JsonParser.parseString(classes.getAsString());
        }
        Reply r = Engine.run(new Call(c.operate, a, c.channel, c.store, c.server), spec);
        if (classes != null && classes.isJsonArray() && classes.getAsJsonArray().size() > 0 && r.msg.isJsonObject()) {
            JsonArray kept = new JsonArray();
            for (JsonElement h : r.msg.getAsJsonObject().getAsJsonArray("list")) {
                for (JsonElement id : classes.getAsJsonArray()) {
                    if (Store.sameText(Store.text(id), Store.text(h.getAsJsonObject().get("class_id")))) {
                        kept.add(h);
                        break;
                    }
                }
            }
            r.msg.getAsJsonObject().add("list", kept);
        }
        return r;
    }

    static Reply roomDetail(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject room = c.store.byId("hotel_rooms", c.arg("roomid"));
            if (room == null || !Store.sameText(Store.text(room.get("shop_id")), c.arg("shopid", ""))) {
                return Reply.fail("房型不存在");
            }
            JsonObject out = room.deepCopy();
            out.add("shops", c.store.byId("hotels", Store.text(room.get("shop_id"))).deepCopy());
            JsonArray pics = new JsonArray();
            pics.add(room.get("picture"));
            out.add("all_picture", pics);
            JsonArray times = new JsonArray();
            for (String day : nights(c.arg("sdate"), c.arg("edate"))) {
                JsonObject t = new JsonObject();
                t.addProperty("pdate", day);
                t.add("price", room.get("price"));
                t.add("price_weekend", room.get("price"));
                // "-1": the night is sold at its plain price (the room page prices a night by it)
                t.addProperty("discount", Engine.number(room.get("discount_price")) > 0 ? Store.text(room.get("discount")) : "-1");
                t.add("discount_price", room.get("discount_price"));
                t.add("discount_price_weekend", room.get("discount_price"));
                t.add("onhand", room.get("onhand"));
                t.add("sale_cnt", room.get("sale_cnt"));
                times.add(t);
            }
            out.add("times", times);
            out.add("facility", room.has("facility") ? room.get("facility").deepCopy() : new JsonArray());
            return Reply.ok(out);
        }
    }

    static Reply addOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonObject room = c.store.byId("hotel_rooms", c.arg("roomid"));
            if (room == null || !Store.sameText(Store.text(room.get("shop_id")), c.arg("shopid", ""))) {
                return Reply.fail("房型不存在");
            }
            int number = Math.max(1, c.argInt("number", 1));
            if (number > Engine.number(room.get("onhand"))) {
                return Reply.fail("房间不足");
            }
            if (c.arg("mobile") == null || c.arg("consignee") == null) {
                return Reply.fail("请填写入住人信息");
            }
            int nights = Math.max(1, nights(c.arg("sdate"), c.arg("edate")).length);
            boolean hourly = Engine.number(room.get("ptype")) != 0;
            double price = Engine.number(room.get("discount_price")) > 0 ? Engine.number(room.get("discount_price"))
                    : Engine.number(room.get("price"));
            double total = price * number * (hourly ? 1 : nights);
            double coupon = 0;
            JsonObject held = c.arg("coupon_id") == null ? null : c.store.first("hotel_user_coupons",
                    Engine.match(c, couponMatch(), null));
            if (held == null && c.arg("coupon_id") != null) { // a coupon the shop offers on the room page, used as it is taken
                held = c.store.first("hotel_coupons", Engine.match(c, shopCouponMatch(), null));
            }
            if (held != null && total >= Engine.number(held.get("fullmoney"))) {
                coupon = Engine.number(held.get("money"));
            }
            JsonObject hotel = c.store.byId("hotels", Store.text(room.get("shop_id")));
            JsonObject order = new JsonObject();
            order.addProperty("orderno", "H" + Engine.digits(12));
            order.addProperty("userid", c.userId());
            order.add("shop_id", room.get("shop_id"));
            order.add("shop_name", hotel.get("title"));
            order.addProperty("redmoney", 0);
            order.addProperty("total_fee", total);
            order.addProperty("coupon_fee", coupon);
            order.addProperty("actual_fee", Math.max(0, total - coupon));
            order.addProperty("balance", 0);
            order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.addProperty("checkin_date", c.arg("sdate", ""));
            order.addProperty("takeoff_date", c.arg("edate", ""));
            order.addProperty("shour", c.arg("shour", ""));
            order.addProperty("ehour", c.arg("ehour", ""));
            order.add("order_picture", room.get("picture"));
            order.addProperty("order_status", 1);
            order.addProperty("accept_flag", 0);
            order.addProperty("shipid", 0);
            order.addProperty("downtime", 900);
            order.addProperty("contact", c.arg("consignee"));
            order.addProperty("mobile", c.arg("mobile"));
            JsonArray goods = new JsonArray();
            JsonObject g = new JsonObject();
            g.add("goods_name", room.get("name"));
            g.addProperty("goods_number", number);
            g.addProperty("room_ptype", hourly ? 1 : 0);
            goods.add(g);
            order.add("order_goods", goods);
            c.store.insert("hotel_orders", order);
            g.add("order_id", order.get("id"));
            JsonObject out = order.deepCopy();
            out.add("orderid", order.get("id"));
            out.add("balance", user.get("money"));
            out.addProperty("redmax", 0);
            out.addProperty("redpercent", 0);
            return Reply.ok(out);
        }
    }

    private static com.google.gson.JsonElement couponMatch() {
        JsonObject m = new JsonObject();
        m.addProperty("userid", "$uid");
        m.addProperty("coupon_id", "$arg.coupon_id");
        m.addProperty("used", "0");
        return m;
    }

    private static com.google.gson.JsonElement shopCouponMatch() {
        JsonObject m = new JsonObject();
        m.addProperty("id", "$arg.coupon_id");
        m.addProperty("shopid", "$arg.shopid");
        return m;
    }

    /** The dates of the nights from sdate (yyyy-MM-dd) to the day before edate. */
    static String[] nights(String sdate, String edate) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        java.util.List<String> out = new java.util.ArrayList<String>();
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(f.parse(sdate));
            Date end = f.parse(edate);
            while (day.getTime().before(end) && out.size() < 60) {
                out.add(f.format(day.getTime()));
                day.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            // no dates: no nights
        }
        if (out.isEmpty() && sdate != null) {
            out.add(sdate);
        }
        return out.toArray(new String[0]);
    }
}
