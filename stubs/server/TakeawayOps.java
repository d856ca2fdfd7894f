/*
 * Part of the server stand-in (see StubServer). Takeaway operations (TA) that a data spec can't say (records and
 * the other operations: data/takeaway.json):
 *   outshoplist   shop search: the records of "out_shops" whose name or keyword contain the call's keyword, best
 *                 score first, one page of 10 (page 0 first), as the home's answer {"shoplist": [...]}
 *   outshopprolist  a shop's menu: the shop ("s"), its categories of "out_prod_types" each with its products of
 *                 "out_prods" ("t": [{i, n, p: [...]}]) and every product's cart/stock row ("c": i, n, c = price,
 *                 b = box fee, k1 = stock) that the app checks its stored cart against
 *   (on the uni channel the menu is asked as outshopindex; it and outaddorder take the shop from "uni_out_shops", and
 *                 the order keeps the shop's uni_appid)
 *   outaddorder   places an order for the caller: each of "prods" ({id, count}) is looked up in the shop's
 *                 "out_prods"; goods = price x count plus box fees; below the shop's least_money it fails; the
 *                 shop's shipping fee is added unless send_type is 1 (pickup); the order is stored unpaid
 *                 (order_status 1) in "out_orders" and answered as the order (its id is also orderid)
 *   outorderpay   pays the caller's unpaid order: Alipay/WeChat get the pay details of the order's actual fee (the
 *                 order stays unpaid: nothing here completes a payment); any other way fails with the order unpaid
 *   outaddaddress / outchangeaddress / outdeleteaddress   the caller's delivery addresses ("out_addresses", whose
 *                 address_id is the record id): add one, change the caller's own one named by address_id, delete
 *                 the caller's own ones named in the address_id array; a default address clears the others' flag;
 *                 an added one answers {"address_id": id}
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class TakeawayOps {

    static final int PAGE_SIZE = 10;

    private TakeawayOps() {
    }

    public static void register(Ops ops) {
        ops.register("outshoplist", (c, spec) -> searchShops(c));
        ops.register("outshopprolist", (c, spec) -> shopMenu(c, "out_shops"));
        ops.register("outaddorder", (c, spec) -> addOrder(c, "out_shops"));
        ops.register("uni:outshopindex", (c, spec) -> shopMenu(c, "uni_out_shops")); // the uni shop page asks its menu by this name
        ops.register("uni:outaddorder", (c, spec) -> addOrder(c, "uni_out_shops"));
        ops.register("outorderpay", (c, spec) -> payOrder(c));
        ops.register("outaddaddress", (c, spec) -> saveAddress(c, null));
        ops.register("outchangeaddress", (c, spec) -> saveAddress(c, c.arg("address_id")));
        ops.register("outdeleteaddress", TakeawayOps::deleteAddresses);
    }

    static Reply searchShops(Call c) {
        String keyword = c.arg("keyword", "").trim();
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索关键词");
        }
        List<JsonObject> hit = new ArrayList<JsonObject>();
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_shops")) {
                JsonObject r = e.getAsJsonObject();
                if (Store.text(r.get("name")).contains(keyword) || Store.text(r.get("keyword")).contains(keyword)) {
                    hit.add(r.deepCopy());
                }
            }
        }
        Collections.sort(hit, Comparator.comparingDouble((JsonObject r) -> -num(r.get("score"))));
        int page = Math.max(0, c.argInt("page", 0));
        JsonArray shops = new JsonArray();
        for (int i = page * PAGE_SIZE; i < hit.size() && i < (page + 1) * PAGE_SIZE; i++) {
            shops.add(hit.get(i));
        }
        JsonObject msg = new JsonObject();
        msg.add("shoplist", shops);
        return Reply.ok(msg);
    }

    static double num(JsonElement e) {
        try {
            return Double.parseDouble(Store.text(e));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static Reply shopMenu(Call c, String shops) {
        String shopId = c.arg("shopid");
        JsonObject msg = new JsonObject();
        JsonArray types = new JsonArray();
        JsonArray cart = new JsonArray();
        synchronized (c.store) {
            JsonObject shop = c.store.byId(shops, shopId);
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            msg.add("s", shop.deepCopy());
            for (JsonElement te : c.store.collection("out_prod_types")) {
                JsonObject t = te.getAsJsonObject();
                if (!Store.sameText(Store.text(t.get("shopid")), shopId)) {
                    continue;
                }
                JsonArray prods = new JsonArray();
                for (JsonElement pe : c.store.collection("out_prods")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (Store.sameText(Store.text(p.get("shopid")), shopId)
                            && Store.sameText(Store.text(p.get("t")), Store.text(t.get("id")))) {
                        prods.add(p.deepCopy());
                        JsonObject item = new JsonObject();
                        item.add("i", p.get("i"));
                        item.add("n", p.get("n"));
                        item.addProperty("c", num(p.get("c")));
                        item.addProperty("b", num(p.get("b")));
                        item.add("o", p.get("o"));
                        item.add("k1", p.get("k1"));
                        cart.add(item);
                    }
                }
                JsonObject type = new JsonObject();
                type.add("i", t.get("id"));
                type.add("n", t.get("n"));
                type.add("p", prods);
                types.add(type);
            }
        }
        msg.add("t", types);
        msg.add("c", cart);
        return Reply.ok(msg);
    }

    static Reply addOrder(Call c, String shops) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonElement prods = c.args.get("prods");
        if (prods != null && prods.isJsonPrimitive()) {
            prods = com.google.gson.JsonParser.parseString(prods.getAsString());
        }
        if (prods == null || !prods.isJsonArray() || prods.getAsJsonArray().size() == 0) {
            return Reply.fail("请选择商品");
        }
        String shopId = c.arg("shopid");
        JsonObject order = new JsonObject();
        synchronized (c.store) {
            JsonObject shop = c.store.byId(shops, shopId);
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            double goods = 0;
            double box = 0;
            int count = 0;
            JsonArray sub = new JsonArray();
            for (JsonElement e : prods.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject prod = null;
                for (JsonElement pe : c.store.collection("out_prods")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (Store.sameText(Store.text(p.get("i")), Store.text(line.get("id")))
                            && Store.sameText(Store.text(p.get("shopid")), shopId)) {
                        prod = p;
                    }
                }
                int n = (int) num(line.get("count"));
                if (prod == null || n <= 0) {
                    return Reply.fail("商品已下架");
                }
                goods += num(prod.get("c")) * n;
                box += num(prod.get("b")) * n;
                count += n;
                JsonObject s = new JsonObject();
                s.addProperty("goods_id", (int) num(prod.get("i")));
                s.add("goods_name", prod.get("n"));
                s.add("goods_pic", prod.get("p"));
                s.addProperty("goods_number", String.valueOf(n));
                s.addProperty("goods_price", Store.text(prod.get("c")));
                s.addProperty("mealfee", num(prod.get("b")));
                sub.add(s);
            }
            if (goods < num(shop.get("least_money"))) {
                return Reply.fail("未达到起送价¥" + Store.text(shop.get("least_money")));
            }
            double shipping = c.argInt("send_type", 0) == 1 ? 0 : num(shop.get("shipping_fee"));
            double total = Math.round((goods + box + shipping) * 100) / 100.0;
            order = c.store.insert("out_orders", order);
            String id = Store.text(order.get("id"));
            order.addProperty("orderid", id);
            order.addProperty("order_no", "TO" + id + (System.currentTimeMillis() / 1000));
            order.addProperty("user_id", c.userId());
            order.addProperty("shopid", shopId);
            order.addProperty("company_id", shopId);
            order.add("shop_name", shop.get("name"));
            if (shop.has("uni_appid")) {
                order.add("uni_appid", shop.get("uni_appid"));
            }
            order.add("shop_address", shop.get("address"));
            order.add("comtel", shop.get("telephone"));
            order.addProperty("consignee", c.arg("consignee", ""));
            order.addProperty("mobile", c.arg("mobile", ""));
            order.addProperty("address", c.arg("address", ""));
            order.addProperty("remarks", c.arg("remarks", ""));
            order.addProperty("planned_time", c.arg("planned_time", ""));
            order.addProperty("invoice_title", c.arg("invoice_title", ""));
            order.addProperty("pay_way", c.arg("pay_way", "online"));
            order.addProperty("send_type", c.argInt("send_type", 0));
            order.addProperty("order_type", c.argInt("send_type", 0) == 1 ? 2 : 1);
            order.addProperty("shipping_fee", fmt(shipping));
            order.addProperty("total_fee", fmt(total));
            order.addProperty("actual_fee", fmt(total));
            order.addProperty("ordertotal", total);
            order.addProperty("prod_count", count);
            order.addProperty("goodscount", String.valueOf(count));
            order.addProperty("goods_name", Store.text(sub.get(0).getAsJsonObject().get("goods_name")));
            order.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.addProperty("order_status", 1); // 1 = unpaid (TakeawayOrderStatusType steps)
            order.addProperty("discount_falg", 0);
            order.add("sub", sub);
            order = order.deepCopy();
        }
        return Reply.ok(order);
    }

    static Reply payOrder(Call c) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject order;
        synchronized (c.store) {
            order = c.store.byId("out_orders", c.arg("orderid"));
            if (order == null || !Store.sameText(Store.text(order.get("user_id")), c.userId())) {
                return Reply.fail("订单不存在");
            }
            if ((int) num(order.get("order_status")) != 1) {
                return Reply.fail("订单已支付或已取消");
            }
            order = order.deepCopy();
        }
        String way = c.arg("pay_way", "");
        if (!"alipay".equals(way) && !"weixin".equals(way)) {
            return Reply.fail("支付未完成，订单未支付");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("pay_way", way);
        msg.add("order_no", order.get("order_no"));
        msg.addProperty("total_fee", num(order.get("total_fee")));
        msg.addProperty("actual_fee", num(order.get("actual_fee")));
        msg.addProperty("order_money", num(order.get("actual_fee")));
        msg.addProperty("shipping_fee", num(order.get("shipping_fee")));
        msg.add("add_time", order.get("add_time"));
        msg.addProperty("order_status", 1);
        msg.addProperty("order_url", "${server}notify/outorder");
        msg.addProperty("al_account", "pay@example.com");
        msg.addProperty("al_partner_id", "2088000000000000");
        msg.addProperty("al_orderinfo", "partner=\"2088000000000000\"&out_trade_no=\"" + Store.text(order.get("order_no"))
                + "\"&subject=\"外卖订单\"&total_fee=\"" + fmt(num(order.get("actual_fee"))) + "\"");
        msg.addProperty("wx_appid", "wx0000000000000000");
        msg.addProperty("wx_partnerid", "1000000000");
        msg.addProperty("wx_prepayid", "wx" + Store.text(order.get("order_no")));
        msg.addProperty("wx_package", "Sign=WXPay");
        msg.addProperty("wx_noncestr", Long.toHexString(System.nanoTime()));
        msg.addProperty("wx_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return Reply.ok(msg);
    }

    static String fmt(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    static final String[] ADDRESS_FIELDS = {"contact", "mobile", "address", "detailaddr", "latitude", "longitude",
            "sex", "address_type", "default_flag", "changemobile"};

    static Reply saveAddress(Call c, String addressId) {
        String uid = c.userId();
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        if (c.arg("mobile") == null || c.arg("latitude") == null || c.arg("longitude") == null) {
            return Reply.fail("请填写完整的地址信息");
        }
        JsonObject r;
        synchronized (c.store) {
            if (addressId == null) {
                r = new JsonObject();
                r.addProperty("userid", uid);
                r = c.store.insert("out_addresses", r);
                r.add("address_id", r.get("id"));
            } else {
                r = c.store.byId("out_addresses", addressId);
                if (r == null || !Store.sameText(Store.text(r.get("userid")), uid)) {
                    return Reply.fail("地址不存在");
                }
            }
            for (String f : ADDRESS_FIELDS) {
                if (c.arg(f) != null) {
                    r.add(f, c.args.get(f));
                }
            }
            if ("1".equals(c.arg("default_flag"))) {
                for (JsonElement e : c.store.collection("out_addresses")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o != r && Store.sameText(Store.text(o.get("userid")), uid)) {
                        o.addProperty("default_flag", 0);
                    }
                }
            }
        }
        if (addressId == null) {
            JsonObject msg = new JsonObject();
            msg.add("address_id", r.get("id"));
            return Reply.ok(msg);
        }
        return Reply.ok("修改成功");
    }

    static Reply deleteAddresses(Call c, JsonObject spec) {
        String uid = c.userId();
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonElement ids = c.args.get("address_id");
        List<String> wanted = new ArrayList<String>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                wanted.add(Store.text(e));
            }
        } else if (ids != null) {
            for (String s : Store.text(ids).replaceAll("[\\[\\]\"]", "").split(",")) {
                wanted.add(s.trim());
            }
        }
        int n = 0;
        synchronized (c.store) {
            for (java.util.Iterator<JsonElement> it = c.store.collection("out_addresses").iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (wanted.contains(Store.text(o.get("id"))) && Store.sameText(Store.text(o.get("userid")), uid)) {
                    it.remove();
                    n++;
                }
            }
        }
        return n == 0 ? Reply.fail("地址不存在") : Reply.ok("删除成功");
    }
}
