/*
 * Part of the server stand-in (see StubServer). The supply-chain operations (data/helper/EbussinessHelper
 * supply_*): only the platform's fans may browse a supplier. A fan request is a record of collection
 * "supply_fans" (userid, status 0 = waiting for the platform, 1 = accepted); suppliers are the records of
 * "supply_shops", their goods those of "supply_goods" (stubs/server/data/sc.json). Cart lines are the records of
 * "supply_cart" (userid, shopid, goods_id, goods_number); an order (collection "supply_orders") is made of the
 * chosen cart lines, which leave the cart; it stays unpaid (order_status 1) until it is cancelled (5).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SupplyChainOps {

    /** Answer of a supplier's page to a user who is not a fan yet (the app offers to apply). */
    static final String NOT_FAN = "591";
    /** Answer while the fan request waits for the platform. */
    static final String WAITING = "592";

    private SupplyChainOps() {
    }

    public static void register(Ops ops) {
        ops.register("supply_shopindex", SupplyChainOps::shopIndex);
        ops.register("supply_fansreq", SupplyChainOps::fansRequest);
        ops.register("supply_getcart", (c, spec) -> EbOps.cart(c, "supply_cart", "supply_goods", "supply_shops"));
        ops.register("supply_operatecart", SupplyChainOps::operateCart);
        ops.register("supply_addorder", SupplyChainOps::addOrder);
        ops.register("supply_orderpay", SupplyChainOps::payOrder);
        ops.register("supply_ordercancel", SupplyChainOps::cancelOrder);
        ops.register("supply_addcart", SupplyChainOps::addCart);
        ops.register("supply_orderstatus", SupplyChainOps::payStatus);
    }

    /** Changes the caller's cart lines "lineid" (a JSON array of ids): operate_type 1 adds goods_num, 2 takes it off, 3 deletes. */
    static Reply operateCart(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            int type = c.argInt("operate_type", 0);
            int num = c.argInt("goods_num", 1);
            for (JsonObject line : lines(s, uid, c.arg("lineid", "[]"))) {
                int n = line.get("goods_number").getAsInt();
                if (type == 1) {
                    line.addProperty("goods_number", n + num);
                } else if (type == 2) {
                    line.addProperty("goods_number", Math.max(1, n - num));
                } else if (type == 3) {
                    remove(s, line);
                } else {
                    return Reply.fail("不支持的操作");
                }
            }
            return Reply.ok("操作成功");
        }
    }

    /** An unpaid order of the caller's cart lines "cart" (SupplyOrderPayBean); the lines leave the cart. */
    static Reply addOrder(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            if (c.arg("address", "").isEmpty() || c.arg("expect_start", "").isEmpty()) {
                return Reply.fail("请填写收货地址和配送时间");
            }
            List<JsonObject> lines = lines(s, uid, c.arg("cart", "[]"));
            if (lines.isEmpty()) {
                return Reply.fail("请选择商品");
            }
            JsonArray goods = new JsonArray();
            double total = 0;
            int count = 0;
            for (JsonObject line : lines) {
                JsonObject g = s.byId("supply_goods", Store.text(line.get("goods_id")));
                int n = line.get("goods_number").getAsInt();
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", Store.text(g.get("id")));
                item.addProperty("goods_name", Store.text(g.get("name")));
                item.addProperty("goods_number", n);
                item.addProperty("goods_price", String.format("%.2f", g.get("price").getAsDouble()));
                item.addProperty("picture", Store.text(g.get("picture")));
                item.addProperty("goods_pic", Store.text(g.get("picture")));
                goods.add(item);
                total += g.get("price").getAsDouble() * n;
                count += n;
                remove(s, line);
            }
            JsonObject order = new JsonObject();
            order.addProperty("userid", uid);
            order.addProperty("shopid", c.arg("shopid"));
            order.addProperty("orderno", "SC" + System.currentTimeMillis());
            order.addProperty("order_status", "1");
            order.addProperty("total_fee", String.format("%.2f", total));
            order.addProperty("actual_fee", String.format("%.2f", total));
            order.addProperty("goods_count", String.valueOf(count));
            order.addProperty("consignee", c.arg("consignee", ""));
            order.addProperty("mobile", c.arg("mobile", ""));
            order.addProperty("address", c.arg("address", ""));
            order.addProperty("expect_start", c.arg("expect_start", ""));
            order.addProperty("add_time", System.currentTimeMillis() / 1000);
            order.add("good_list", goods);
            order.add("goods", goods);
            order.addProperty("shop_name", Store.text(s.byId("supply_shops", c.arg("shopid", "")) == null ? null
                    : s.byId("supply_shops", c.arg("shopid")).get("title")));
            s.insert("supply_orders", order);
            order.addProperty("order_id", Store.text(order.get("id")));
            JsonObject out = new JsonObject();
            out.addProperty("orderid", Store.text(order.get("id")));
            out.addProperty("orderno", Store.text(order.get("orderno")));
            out.addProperty("order_status", "1");
            out.addProperty("merge_flag", 0);
            out.addProperty("fee", total);
            out.addProperty("pay_method", "");
            return Reply.ok(out);
        }
    }

    /** Paying never completes here: the caller's unpaid order stays unpaid. */
    static Reply payOrder(Call c, JsonObject spec) {
        return Ops.withOrder(c, "supply_orders", "id", order -> Reply.fail("1".equals(Store.text(order.get("order_status")))
                ? "支付未完成，订单未支付" : "订单已支付或已取消"));
    }

    /** Cancels the caller's unpaid order (order_status 5). */
    static Reply cancelOrder(Call c, JsonObject spec) {
        return Ops.withOrder(c, "supply_orders", "id", order -> {
            if (!"1".equals(Store.text(order.get("order_status")))) {
                return Reply.fail("订单当前状态不能取消");
            }
            order.addProperty("order_status", "5");
            return Reply.ok("订单已取消");
        });
    }

    private static void remove(Store s, JsonObject line) {
        Map<String, String> match = new LinkedHashMap<String, String>();
        match.put("id", Store.text(line.get("id")));
        s.delete("supply_cart", match);
    }

    /** The caller's cart lines named by a JSON array of ids. */
    private static List<JsonObject> lines(Store s, String uid, String ids) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (com.google.gson.JsonElement id : com.google.gson.JsonParser.parseString(ids).getAsJsonArray()) {
            JsonObject line = s.byId("supply_cart", Store.text(id));
            if (line != null && uid.equals(Store.text(line.get("userid")))) {
                out.add(line);
            }
        }
        return out;
    }

    /** A supplier's home (EbussinessIndexBean): its shop and goods, for accepted fans only. */
    static Reply shopIndex(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            JsonObject fan = fan(s, uid);
            if (fan == null) {
                return Reply.fail(NOT_FAN, "该用户还未加入该商家,请申请加入");
            }
            if (fan.get("status").getAsInt() != 1) {
                return Reply.fail(WAITING, "申请正在审核中,请耐心等待");
            }
            JsonObject shop = s.byId("supply_shops", c.arg("shopid"));
            if (shop == null) {
                return Reply.fail("供应商不存在");
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("shopid", Store.text(shop.get("id")));
            JsonArray goods = new JsonArray();
            for (JsonObject g : s.find("supply_goods", match)) {
                goods.add(g.deepCopy());
            }
            JsonObject prodData = new JsonObject();
            prodData.add("like", goods);
            JsonObject out = new JsonObject();
            out.addProperty("title", Store.text(shop.get("title")));
            out.add("shop", shop.deepCopy());
            out.add("types", new JsonArray());
            out.add("floor_data", new JsonArray());
            out.add("prod_data", prodData);
            out.addProperty("cart_num", 0);
            return Reply.ok(out);
        }
    }

    /** Applies to become a fan: a new request waits for the platform; a waiting one answers so. */
    static Reply fansRequest(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            JsonObject fan = fan(s, uid);
            if (fan != null) {
                return fan.get("status").getAsInt() == 1 ? Reply.fail("您已是平台粉丝")
                        : Reply.fail(WAITING, "申请正在审核中,请耐心等待");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("userid", uid);
            rec.addProperty("status", 0);
            rec.addProperty("created", System.currentTimeMillis() / 1000);
            s.insert("supply_fans", rec);
            return Reply.ok("申请成功");
        }
    }

    private static JsonObject fan(Store s, String uid) {
        Map<String, String> match = new LinkedHashMap<String, String>();
        match.put("userid", uid);
        return s.first("supply_fans", match);
    }

    /** Adds goodsnumber of supplier goods goodsid to the caller's cart at that supplier (fans only); the same line grows. */
    static Reply addCart(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            JsonObject fan = fan(s, uid);
            if (fan == null || fan.get("status").getAsInt() != 1) {
                return Reply.fail(NOT_FAN, "该用户还未加入该商家,请申请加入");
            }
            JsonObject goods = s.byId("supply_goods", c.arg("goodsid"));
            int number = c.argInt("goodsnumber", 1);
            if (goods == null || number < 1) {
                return Reply.fail("商品不存在或已下架");
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", uid);
            match.put("goods_id", Store.text(goods.get("id")));
            JsonObject line = s.first("supply_cart", match);
            if (line != null) {
                line.addProperty("goods_number", line.get("goods_number").getAsInt() + number);
                return Reply.ok("加入购物车成功");
            }
            line = new JsonObject();
            line.addProperty("userid", uid);
            line.addProperty("shopid", Store.text(goods.get("shopid")));
            line.addProperty("goods_id", Store.text(goods.get("id")));
            line.addProperty("attrid", c.arg("attrid", ""));
            line.addProperty("goods_number", number);
            s.insert("supply_cart", line);
            return Reply.ok("加入购物车成功");
        }
    }

    /** The pay result of the caller's order orderid: nothing is paid here, so an unpaid order says so. */
    static Reply payStatus(Call c, JsonObject spec) {
        return Ops.withOrder(c, "supply_orders", "id", order -> "1".equals(Store.text(order.get("order_status")))
                ? Reply.fail("订单未支付") : Reply.ok(order.deepCopy()));
    }
}
