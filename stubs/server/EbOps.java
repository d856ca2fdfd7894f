/*
 * Part of the server stand-in (see StubServer). The mall (e-commerce) operations that a data spec can't say
 * (data/helper/EbussinessHelper, CartRequestHelper): the cart. Cart lines are the records of collection "cart"
 * (userid, goods_id, attrid, goods_number, shopid); the goods are the records of "goods", the shops those of
 * "eb_shops" (stubs/server/data/eb.json). Group deals (团购) are the records of "eb_groupons", state 1 = on now,
 * 2 = starting soon.
 * Checkout: ecommerceshopsend prices the products sent ("prod": [{i goods id, c cart line, n number}]) per shop, with
 * the shop's shipping_fee unless the goods reach its free_fee, and the address (address_id, else the caller's
 * default) of "eb_addresses"; ecommerceaddorders / ecommerceaddorder_singles store one unpaid order (order_status 1)
 * per shop in "eorders" (the cart lines leave the cart); ecommerceorderpay, like outorderpay, answers the pay details
 * of the orders for Alipay/WeChat and leaves them unpaid (any other way fails). eshopcollectup keeps the caller's
 * follows and likes of a shop in "eb_shop_collects" (type 1 follow, 3 unfollow, 2 like, 4 unlike); ealert sets
 * (otype 0) or clears (otype 1) the caller's reminder of a spell group or flash sale ("eb_alerts", a copy of the
 * product), which the flash-sale and spell-group lists (ecommerceindex, ecommercetplexpand, epanicindex) show
 * as isalert 1 for the caller; ecomm_superpay / ecom_grouponpay store an unpaid order of the plan or deal
 * ("eb_vip_orders") and answer its pay details (Alipay/WeChat only; it stays unpaid).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EbOps {

    private EbOps() {
    }

    public static void register(Ops ops) {
        ops.register("ecommerceaddcart", EbOps::addCart);
        ops.register("ecmmercegetcart", (c, spec) -> cart(c, "cart", "goods", "eb_shops"));
        ops.register("ecom_grouponprods", EbOps::groupons);
        ops.register("ecommerceshopsend", (c, spec) -> shopSend(c, "goods", "eb_shops", "shopid", "price", "eb_coupon_claims"));
        ops.register("ecommercegetprodcoupon", (c, spec) -> shopCoupons(c, "eb_coupons", "eb_coupon_claims", false));
        ops.register("ecommercecouponcenter", (c, spec) -> shopCoupons(c, "eb_coupons", "eb_coupon_claims", true));
        ops.register("ecommercegetshopcoupon", (c, spec) -> claimCoupon(c, "eb_coupons", "eb_coupon_claims"));
        ops.register("ecommerceaddorders", EbOps::addOrders);
        ops.register("ecommerceaddorder_singles", EbOps::addOrderSingle);
        ops.register("ecommerceorderpay", (c, spec) -> payOrders(c, "eorders", "商城订单"));
        ops.register("updatecarallnum", EbOps::cartNumbers);
        ops.register("ecommercecartdel", EbOps::cartDelete);
        ops.register("ealert", EbOps::alert);
        ops.register("ecommerceindex", EbOps::alertsShown);
        ops.register("ecommercetplexpand", EbOps::alertsShown);
        ops.register("epanicindex", EbOps::alertsShown);
        ops.register("ecommerceindexmore", EbOps::indexMore);
        ops.register("ecommercegoonupdate", EbOps::updateOrder);
        ops.register("ecommercedelprodhistory", EbOps::deleteHistory);
        ops.register("ecom_wxcode", EbOps::wxCode);
        ops.register("dd_wxcode", EbOps::wxCode);
        ops.register("ecomm_superpay", (c, spec) -> vipPay(c, "ecom_supers", c.arg("pid"), "商城会员"));
        ops.register("ecom_grouponpay", (c, spec) -> vipPay(c, "eb_groupons", c.arg("groupon_id"), "团购"));
        ops.register("eshopcollectup", EbOps::collect);
        ops.register("dd_shopcollectup", EbOps::collect);
        ops.register("instore_indexmore", InStoreOps::indexMore);
        ops.register("instore_orderstatus", (c, spec) -> payStatus(c, "dd_orders"));
        ops.register("ecommerceorderstatus", (c, spec) -> payStatus(c, "eorders"));
        ops.register("ecommercegoonorder", (c, spec) -> orderAgain(c, true));
        ops.register("ecommercebackone", (c, spec) -> orderAgain(c, false));
    }

    /** Adds goodsnumber of a product (with its attribute attrid) to the caller's cart; the same line grows. */
    static Reply addCart(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            JsonObject goods = s.byId("goods", c.arg("goodsid"));
            if (goods == null) {
                return Reply.fail("商品不存在或已下架");
            }
            int number = c.argInt("goodsnumber", 1);
            if (number < 1) {
                return Reply.fail("购买数量不正确");
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", uid);
            match.put("goods_id", Store.text(goods.get("id")));
            List<JsonObject> lines = s.find("cart", match);
            String attr = c.arg("attrid", "");
            for (JsonObject line : lines) {
                if (attr.equals(Store.text(line.get("attrid")))) {
                    line.addProperty("goods_number", line.get("goods_number").getAsInt() + number);
                    return Reply.ok("加入购物车成功");
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("userid", uid);
            line.addProperty("goods_id", Store.text(goods.get("id")));
            line.addProperty("attrid", attr);
            line.addProperty("goods_number", number);
            line.addProperty("shopid", Store.text(goods.get("shopid")));
            s.insert("cart", line);
            return Reply.ok("加入购物车成功");
        }
    }

    /** The caller's cart (at shop shopid, if given), one entry per shop (EbShopCartBean) with its lines. */
    static Reply cart(Call c, String cartCollection, String goodsCollection, String shopCollection) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", uid);
            match.put("shopid", c.arg("shopid"));
            return Reply.ok(cartByShop(s, s.find(cartCollection, match), goodsCollection, shopCollection));
        }
    }

    /**
     * Cart lines (goods_id, goods_number, attrid, shopid) as the app's cart (EbShopCartBean): one entry per shop, with
     * the shop's shipping times where its record has them, and its lines (EbShopCartDetailBean, with the product's
     * purchase limits where its record has them).
     */
    static JsonArray cartByShop(Store s, List<JsonObject> lines, String goodsCollection, String shopCollection) {
        Map<String, JsonObject> shops = new LinkedHashMap<String, JsonObject>();
        for (JsonObject line : lines) {
            JsonObject goods = s.byId(goodsCollection, Store.text(line.get("goods_id")));
            if (goods == null) {
                continue;
            }
            String shopId = Store.text(line.get("shopid"));
            JsonObject shop = shops.get(shopId);
            if (shop == null) {
                JsonObject rec = s.byId(shopCollection, shopId);
                shop = new JsonObject();
                shop.addProperty("shopid", shopId);
                shop.addProperty("shopname", rec != null ? Store.text(rec.get("title")) : Store.text(goods.get("shopname")));
                shop.addProperty("shopimg", rec != null ? Store.text(rec.get("logos")) : "");
                shop.addProperty("isclose", 0);
                shop.addProperty("shipping_fee", Store.text(goods.get("shipping_fee")));
                for (String k : new String[]{"shipping_stime", "shipping_etime", "shipping_reserve"}) {
                    if (rec != null && rec.has(k)) {
                        shop.addProperty(k, Store.text(rec.get(k)));
                    }
                }
                shop.add("goods", new JsonArray());
                shops.put(shopId, shop);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.text(line.get("id")));
            item.addProperty("goods_id", Store.text(goods.get("id")));
            item.addProperty("goods_name", Store.text(goods.get("name")));
            item.addProperty("goods_number", line.get("goods_number").getAsInt());
            item.addProperty("goods_status", 1);
            item.addProperty("picture", Store.text(goods.get("picture")));
            item.addProperty("attrid", Store.text(line.get("attrid")));
            item.addProperty("onhand", goods.get("onhand").getAsInt());
            item.addProperty("buy_type", goods.get("buy_type").getAsInt());
            for (String k : new String[]{"day_limit_all", "buy_limitall", "day_limit_one", "buy_limitone"}) {
                if (goods.has(k)) {
                    item.add(k, goods.get(k));
                }
            }
            item.addProperty("goods_price", String.format("%.2f", goods.get("price").getAsDouble()));
            item.addProperty("real_price", goods.get("price").getAsDouble());
            shop.getAsJsonArray("goods").add(item);
        }
        JsonArray out = new JsonArray();
        for (JsonObject shop : shops.values()) {
            out.add(shop);
        }
        return out;
    }

    /**
     * Group deals (EbGroupOnBean): pstatus 1 asks for the page of deals on now (list1), 2 for those starting soon
     * (list2), 0 for the first page of both; the answer's pstatus says which lists hold deals (1, 2, both 3, none 0).
     */
    static Reply groupons(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            int asked = c.argInt("pstatus", 0);
            int page = Math.max(0, c.argInt("page", 0));
            JsonObject out = new JsonObject();
            int pstatus = 0;
            for (int state = 1; state <= 2; state++) {
                JsonArray list = new JsonArray();
                if (asked == 0 || asked == state) {
                    Map<String, String> match = new LinkedHashMap<String, String>();
                    match.put("state", String.valueOf(state));
                    List<JsonObject> hit = s.find("eb_groupons", match);
                    int size = s.settingInt("page_size", 20);
                    for (int i = page * size; i < hit.size() && i < (page + 1) * size; i++) {
                        list.add(hit.get(i).deepCopy());
                    }
                }
                if (list.size() > 0) {
                    pstatus |= state;
                }
                out.add("list" + state, list);
            }
            out.addProperty("pstatus", pstatus);
            return Reply.ok(out);
        }
    }

    /**
     * The products of "prod" priced per shop (EbAddressShippingBean): the shop's shipping fee, the caller's coupons of
     * the shop (usable when the goods reach their fullmoney) and the delivery address. Products are the records of
     * goods (their shop in shopField, price in priceField), the caller's claimed coupons those of claims.
     */
    static Reply shopSend(Call c, String goodsColl, String shopColl, String shopField, String priceField, String claims) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            Map<String, Double> amounts = new LinkedHashMap<String, Double>();
            for (com.google.gson.JsonElement e : parseArray(c.arg("prod", "[]"))) {
                JsonObject p = e.getAsJsonObject();
                JsonObject line = "goods".equals(goodsColl) ? s.byId("cart", Store.text(p.get("c"))) : null;
                JsonObject goods = s.byId(goodsColl, line != null ? Store.text(line.get("goods_id")) : Store.text(p.get("i")));
                if (goods == null) {
                    return Reply.fail("商品不存在或已下架");
                }
                int n = p.has("n") ? p.get("n").getAsInt() : line != null ? line.get("goods_number").getAsInt() : 1;
                String shopId = Store.text(goods.get(shopField));
                amounts.put(shopId, amounts.getOrDefault(shopId, 0.0) + goods.get(priceField).getAsDouble() * n);
            }
            JsonArray fees = new JsonArray();
            JsonArray shipping = new JsonArray();
            JsonArray coupons = new JsonArray();
            double total = 0;
            for (Map.Entry<String, Double> e : amounts.entrySet()) {
                double fee = shippingFee(s.byId(shopColl, e.getKey()), e.getValue());
                total += fee;
                JsonObject f = new JsonObject();
                f.addProperty("shopid", e.getKey());
                f.addProperty("shipping_fee", TakeawayOps.fmt(fee));
                JsonObject role = new JsonObject();
                role.addProperty("typename", fee > 0 ? "满额包邮" : "包邮");
                role.addProperty("shipping_name", "快递配送");
                role.addProperty("shipping_type", 1);
                JsonArray roles = new JsonArray();
                roles.add(role);
                f.add("shipping_role", roles);
                fees.add(f);
                JsonObject way = new JsonObject();
                way.addProperty("shipping_name", "快递配送");
                way.addProperty("express_id", "1");
                way.addProperty("shipping_way", 1);
                way.addProperty("shipping_time", 0);
                way.addProperty("isclose", 0);
                way.add("pickup", new JsonArray());
                JsonObject shop = new JsonObject();
                shop.addProperty("shopid", e.getKey());
                JsonArray ways = new JsonArray();
                ways.add(way);
                shop.add("shipping", ways);
                shipping.add(shop);
                JsonObject coupon = coupons(s, claims, uid, e.getKey(), e.getValue());
                if (coupon != null) {
                    coupons.add(coupon);
                }
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", uid);
            match.put("id", c.argInt("address_id", 0) > 0 ? c.arg("address_id") : null);
            List<JsonObject> addresses = s.find("eb_addresses", match);
            addresses.sort((a, b) -> Store.text(b.get("default_flag")).compareTo(Store.text(a.get("default_flag"))));
            JsonObject out = new JsonObject();
            if (!addresses.isEmpty()) {
                out.add("addressdata", addresses.get(0).deepCopy());
            }
            out.add("coupon", coupons);
            out.addProperty("shipping_fee", TakeawayOps.fmt(total));
            out.add("shipping_fee_list", fees);
            out.add("shippinglist", shipping);
            return Reply.ok(out);
        }
    }

    /** The caller's claimed coupons of a shop (EbCouponDetailBean): valid when amount reaches fullmoney; null if none. */
    static JsonObject coupons(Store s, String claims, String uid, String shopId, double amount) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        JsonObject best = null;
        for (JsonObject claim : s.find(claims, Map.of("userid", uid, "shopid", shopId, "used", "0"))) {
            JsonObject cp = claim.deepCopy();
            cp.addProperty("id", Store.text(claim.get("coupon_id")));
            double full = Engine.number(claim.get("fullmoney"));
            cp.addProperty("price", Math.max(0, full - amount));
            cp.addProperty("actual_money", Store.text(claim.get("money")));
            if (amount >= full) {
                valid.add(cp);
                best = best == null || Engine.number(cp.get("money")) > Engine.number(best.get("money")) ? cp : best;
            } else {
                cp.addProperty("invalid", 1);
                invalid.add(cp);
            }
        }
        if (valid.size() == 0 && invalid.size() == 0) {
            return null;
        }
        JsonObject list = new JsonObject();
        JsonArray bestList = new JsonArray();
        if (best != null) {
            bestList.add(best);
        }
        list.add("valid_best", bestList);
        list.add("valid", valid);
        list.add("invalid", invalid);
        JsonObject out = new JsonObject();
        out.addProperty("shopid", shopId);
        if (best != null) {
            out.add("coupon_best", best);
        }
        out.add("coupon_list", list);
        return out;
    }

    /** A shop's coupons (EbProdCouponBean) with how many of each the caller has claimed (usenum) and may still (usable). */
    static Reply shopCoupons(Call c, String coupons, String claims, boolean center) {
        Store s = c.store;
        synchronized (s) {
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("shopid", c.arg("shopid"));
            JsonArray out = new JsonArray();
            for (JsonObject cp : s.find(coupons, match)) {
                JsonObject o = cp.deepCopy();
                int claimed = c.userId() == null ? 0
                        : s.find(claims, Map.of("userid", c.userId(), "coupon_id", Store.text(cp.get("id")))).size();
                o.addProperty("usenum", claimed);
                o.addProperty("usable", claimed < cp.get("limitnum").getAsInt() ? 1 : 0);
                out.add(o);
            }
            if (!center) {
                return Reply.ok(out);
            }
            JsonObject page = new JsonObject();
            page.addProperty("end_page", 0);
            page.addProperty("end_limit", 0);
            page.add("couponlist", out);
            page.addProperty("share_title", "领券中心");
            return Reply.ok(page);
        }
    }

    /** Claims coupon id of shop shopid for the caller, up to its limitnum a user and totalnum in all. */
    static Reply claimCoupon(Call c, String coupons, String claims) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            JsonObject cp = s.byId(coupons, c.arg("id"));
            if (cp == null || c.arg("shopid") != null && !c.arg("shopid").equals(Store.text(cp.get("shopid")))) {
                return Reply.fail("优惠券不存在");
            }
            int mine = s.find(claims, Map.of("userid", uid, "coupon_id", Store.text(cp.get("id")))).size();
            if (mine >= cp.get("limitnum").getAsInt()) {
                return Reply.fail("您已领取过该优惠券");
            }
            if (Engine.number(cp.get("getnum")) >= Engine.number(cp.get("totalnum"))) {
                return Reply.fail("优惠券已领完");
            }
            cp.addProperty("getnum", String.valueOf((int) Engine.number(cp.get("getnum")) + 1));
            JsonObject claim = cp.deepCopy();
            claim.remove("id");
            claim.addProperty("coupon_id", Store.text(cp.get("id")));
            claim.addProperty("userid", uid);
            claim.addProperty("used", "0");
            claim.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            s.insert(claims, claim);
            return Reply.ok("领取成功");
        }
    }

    static double shippingFee(JsonObject shop, double amount) {
        if (shop == null || !shop.has("shipping_fee") || shop.has("free_fee") && amount >= shop.get("free_fee").getAsDouble()) {
            return 0;
        }
        return shop.get("shipping_fee").getAsDouble();
    }

    /** One unpaid order a shop of "cart" ([{sid, cid: [cart line ids], mk}]); the lines leave the cart. */
    static Reply addOrders(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonObject address = address(c);
            if (address == null) {
                return Reply.fail("请选择收货地址");
            }
            JsonArray orders = new JsonArray();
            for (com.google.gson.JsonElement e : parseArray(c.arg("cart", "[]"))) {
                JsonObject shop = e.getAsJsonObject();
                List<JsonObject> lines = new ArrayList<JsonObject>();
                for (com.google.gson.JsonElement id : shop.getAsJsonArray("cid")) {
                    JsonObject line = s.byId("cart", Store.text(id));
                    if (line != null && c.userId().equals(Store.text(line.get("userid")))) {
                        lines.add(line);
                    }
                }
                if (lines.isEmpty()) {
                    return Reply.fail("购物车中没有这些商品");
                }
                JsonObject order = order(c, user, address, lines, shop.has("mk") ? Store.text(shop.get("mk")) : "");
                if (order == null) {
                    return Reply.fail("商品不存在或已下架");
                }
                for (JsonObject line : lines) {
                    s.delete("cart", Map.of("id", Store.text(line.get("id"))));
                }
                orders.add(order);
            }
            return orders.size() == 0 ? Reply.fail("请选择商品") : Reply.ok(payBean(user, orders, 0));
        }
    }

    /** An unpaid order of pro_num of one product (pro_id) bought at once. */
    static Reply addOrderSingle(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonObject address = address(c);
            if (address == null) {
                return Reply.fail("请选择收货地址");
            }
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", c.arg("pro_id", ""));
            line.addProperty("goods_number", Math.max(1, c.argInt("pro_num", 1)));
            line.addProperty("attrid", c.arg("attr_id", ""));
            JsonObject order = order(c, user, address, List.of(line), c.arg("marks", ""));
            if (order == null) {
                return Reply.fail("商品不存在或已下架");
            }
            JsonArray orders = new JsonArray();
            orders.add(order);
            return Reply.ok(payBean(user, orders, c.argInt("order_type", 0)));
        }
    }

    /** The caller's address address_id, else one made of the call's consignee, mobile and address. */
    private static JsonObject address(Call c) {
        JsonObject a = c.store.byId("eb_addresses", c.arg("address_id"));
        if (a != null && c.userId().equals(Store.text(a.get("userid")))) {
            return a;
        }
        if (c.arg("consignee") == null || c.arg("mobile") == null) {
            return null;
        }
        a = new JsonObject();
        a.addProperty("contact", c.arg("consignee"));
        a.addProperty("mobile", c.arg("mobile"));
        a.addProperty("address", c.arg("address", ""));
        return a;
    }

    /** Stores an unpaid order of cart lines (goods_id, goods_number) of one shop; null if a product is gone. */
    private static JsonObject order(Call c, JsonObject user, JsonObject address, List<JsonObject> lines, String marks) {
        Store s = c.store;
        JsonArray goods = new JsonArray();
        double amount = 0;
        int count = 0;
        JsonObject first = null;
        for (JsonObject line : lines) {
            JsonObject g = s.byId("goods", Store.text(line.get("goods_id")));
            if (g == null) {
                return null;
            }
            first = first == null ? g : first;
            int n = line.get("goods_number").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", Store.text(g.get("id")));
            item.addProperty("goods_name", Store.text(g.get("name")));
            item.addProperty("goods_price", TakeawayOps.fmt(g.get("price").getAsDouble()));
            item.addProperty("goods_number", n);
            item.addProperty("goods_pic", Store.text(g.get("picture")));
            item.addProperty("shopid", Store.text(g.get("shopid")));
            item.addProperty("is_cmt", 0);
            item.add("ptag", new JsonArray());
            goods.add(item);
            amount += g.get("price").getAsDouble() * n;
            count += n;
        }
        String shopId = Store.text(first.get("shopid"));
        JsonObject shop = s.byId("eb_shops", shopId);
        double fee = shippingFee(shop, amount);
        JsonObject o = new JsonObject();
        o.addProperty("orderno", "E" + System.currentTimeMillis());
        o.addProperty("userid", c.userId());
        o.addProperty("shopid", shopId);
        o.addProperty("shop_name", shop != null ? Store.text(shop.get("title")) : Store.text(first.get("shopname")));
        o.addProperty("logos", shop != null ? Store.text(shop.get("logos")) : "");
        o.addProperty("add_time", System.currentTimeMillis() / 1000);
        o.addProperty("order_status", 1);
        o.addProperty("status", 1);
        o.addProperty("order_type", 0);
        o.addProperty("order_source", 0);
        o.addProperty("shipping_way", 1);
        o.addProperty("pay_way", "");
        o.addProperty("goods_amount", amount);
        o.addProperty("shipping_fee", fee);
        o.addProperty("total_fee", amount + fee);
        o.addProperty("actual_fee", amount + fee);
        o.addProperty("goods_count", count);
        o.addProperty("goods_name", Store.text(first.get("name")));
        o.addProperty("goods_picture", Store.text(first.get("picture")));
        o.addProperty("consignee", Store.text(address.get("contact")));
        o.addProperty("mobile", Store.text(address.get("mobile")));
        o.addProperty("address", (Store.text(address.get("address")) + " " + Store.text(address.get("detailaddr"))).trim());
        o.addProperty("marks", marks);
        o.addProperty("is_cmt", 0);
        o.addProperty("delayed_day", 0);
        o.addProperty("refund_status", 0);
        o.addProperty("send_status", 0);
        o.add("goods", goods);
        s.insert("eorders", o);
        o.addProperty("order_id", Store.text(o.get("id")));
        for (com.google.gson.JsonElement g : goods) {
            g.getAsJsonObject().addProperty("order_id", Store.text(o.get("id")));
        }
        return o;
    }

    /** The pay page's bean (EbOrderPayBean) of stored orders: to be paid (pay_flag 1), with the caller's balance. */
    static JsonObject payBean(JsonObject user, JsonArray orders, int orderType) {
        JsonArray status = new JsonArray();
        double total = 0;
        for (com.google.gson.JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            JsonObject st = new JsonObject();
            st.addProperty("order_id", Store.text(o.get("id")));
            st.addProperty("order_source", o.get("order_source").getAsInt());
            st.addProperty("fee", o.get("actual_fee").getAsDouble());
            status.add(st);
            total += o.get("actual_fee").getAsDouble();
        }
        JsonObject msg = new JsonObject();
        msg.add("order", status);
        msg.addProperty("actual_fee", total);
        msg.addProperty("pay_flag", 1);
        msg.addProperty("order_type", orderType);
        msg.addProperty("noteid", "");
        msg.addProperty("balance", money(user));
        msg.addProperty("redmoney", 0);
        msg.addProperty("redmax", 0);
        return msg;
    }

    static double money(JsonObject user) {
        return user.has("money") && user.get("money").isJsonPrimitive() ? user.get("money").getAsDouble() : 0;
    }

    /**
     * The pay details (EbPayParameterBean) of the caller's unpaid orders in "order" ([{order_id}]) of a collection,
     * for Alipay or WeChat; the orders stay unpaid (nothing here completes a payment). Any other way fails.
     */
    static Reply payOrders(Call c, String collection, String subject) {
        Store s = c.store;
        synchronized (s) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            double total = 0;
            String first = null;
            for (com.google.gson.JsonElement e : parseArray(c.arg("order", "[]"))) {
                String id = Store.text(e.getAsJsonObject().get("order_id"));
                JsonObject o = s.byId(collection, id);
                if (o == null || !c.userId().equals(Store.text(o.get("userid")))) {
                    return Reply.fail("订单不存在");
                }
                if (o.get("order_status").getAsInt() != 1) {
                    return Reply.fail("订单已支付或已取消");
                }
                total += o.get("actual_fee").getAsDouble();
                first = first == null ? id : first;
            }
            if (first == null) {
                return Reply.fail("订单不存在");
            }
            String way = c.arg("pay_way", "");
            if (!"alipay".equals(way) && !"weixin".equals(way)) {
                return Reply.fail("支付未完成，订单未支付");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("order_id", first);
            msg.addProperty("order_no", first);
            msg.addProperty("merge_flag", 0);
            msg.addProperty("actual_fee", total);
            msg.addProperty("order_source", 0);
            msg.addProperty("pay_type", "alipay".equals(way) ? 1 : 2);
            Ops.payFields(msg, first, subject, total);
            return Reply.ok(msg);
        }
    }

    /** Follows (type 1) or unfollows (3), likes (2) or unlikes (4) shop company_id for the caller. */
    static Reply collect(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            int type = c.argInt("type", 0);
            if (type < 1 || type > 4) {
                return Reply.fail("不支持的操作");
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", uid);
            match.put("shopid", c.arg("company_id", ""));
            match.put("kind", type % 2 == 1 ? "collect" : "like");
            s.delete("eb_shop_collects", match);
            if (type <= 2) {
                JsonObject rec = new JsonObject();
                match.forEach(rec::addProperty);
                s.insert("eb_shop_collects", rec);
            }
            match.remove("userid");
            return Reply.ok(String.valueOf(s.find("eb_shop_collects", match).size()));
        }
    }

    /** Sets the numbers of the caller's cart lines ("carts": {line id: number}). */
    static Reply cartNumbers(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            JsonObject carts = com.google.gson.JsonParser.parseString(c.arg("carts", "{}")).getAsJsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> e : carts.entrySet()) {
                JsonObject line = s.byId("cart", e.getKey());
                if (line != null && uid.equals(Store.text(line.get("userid"))) && e.getValue().getAsInt() > 0) {
                    line.addProperty("goods_number", e.getValue().getAsInt());
                }
            }
            return Reply.ok("操作成功");
        }
    }

    static JsonArray parseArray(String text) {
        com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Removes the caller's cart lines named in "id" (a JSON array of line ids). */
    static Reply cartDelete(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            int n = 0;
            for (com.google.gson.JsonElement id : parseArray(c.arg("id", "[]"))) {
                n += s.delete("cart", Map.of("id", Store.text(id), "userid", uid));
            }
            return n == 0 ? Reply.fail("购物车中没有这些商品") : Reply.ok("删除成功");
        }
    }

    /** The pay result of the caller's order order_id (EbOrderStatus): nothing is paid here, so an unpaid order says so. */
    static Reply payStatus(Call c, String collection) {
        return Ops.withOrder(c, collection, "id", o -> {
            if (o.get("order_status").getAsInt() == 1) {
                return Reply.fail("订单未支付");
            }
            JsonObject st = new JsonObject();
            st.addProperty("order_id", Store.text(o.get("id")));
            st.addProperty("order_source", o.has("order_source") ? o.get("order_source").getAsInt() : 0);
            st.addProperty("fee", o.get("actual_fee").getAsDouble());
            return Reply.ok(st);
        });
    }

    /**
     * The caller's order order_id as the checkout's bean (EbAgainBuyBean): its goods at their current price and stock;
     * to continue paying (unpaid only) or to buy again.
     */
    static Reply orderAgain(Call c, boolean unpaid) {
        Store s = c.store;
        return Ops.withOrder(c, "eorders", "id", o -> {
            if (unpaid && o.get("order_status").getAsInt() != 1) {
                return Reply.fail("订单已支付或已取消");
            }
            JsonArray goods = new JsonArray();
            for (com.google.gson.JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = s.byId("goods", Store.text(line.get("goods_id")));
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(line.get("goods_id")));
                item.addProperty("goods_id", Store.text(line.get("goods_id")));
                item.addProperty("goods_name", Store.text(line.get("goods_name")));
                item.addProperty("goods_number", line.get("goods_number").getAsInt());
                item.addProperty("buy_num", line.get("goods_number").getAsInt());
                item.addProperty("goods_price", g != null ? g.get("price").getAsDouble() : 0);
                item.addProperty("goods_status", g != null ? 1 : 0);
                item.addProperty("invalid", g != null ? 0 : 1);
                item.addProperty("onhand", g != null ? g.get("onhand").getAsInt() : 0);
                item.addProperty("picture", Store.text(line.get("goods_pic")));
                item.addProperty("attrid", "");
                goods.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("order_id", Store.text(o.get("id")));
            out.addProperty("order_source", o.get("order_source").getAsInt());
            out.addProperty("order_type", o.get("order_type").getAsInt());
            out.addProperty("shopid", Store.text(o.get("shopid")));
            out.addProperty("shopname", Store.text(o.get("shop_name")));
            out.addProperty("shopimg", Store.text(o.get("logos")));
            out.addProperty("shipping_fee", o.has("shipping_fee") ? o.get("shipping_fee").getAsDouble() : 0);
            out.addProperty("marks", o.has("marks") ? Store.text(o.get("marks")) : "");
            out.addProperty("invoice_title", "");
            out.addProperty("expect_date", "");
            out.addProperty("expect_time", "");
            out.add("goods", goods);
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", c.userId());
            JsonObject address = s.first("eb_addresses", match);
            if (address != null) {
                out.add("address", address.deepCopy());
            }
            return Reply.ok(out);
        });
    }

    /** Sets (otype 0) or clears (otype 1) the caller's reminder of product pid of a spell group or flash sale. */
    static Reply alert(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", uid);
            match.put("pid", c.arg("pid", ""));
            match.put("aid", c.arg("eid", ""));
            if (c.argInt("otype", 0) == 1) {
                return s.delete("eb_alerts", match) > 0 ? Reply.ok("取消提醒成功") : Reply.fail("没有设置提醒");
            }
            JsonObject prod = s.first("eb_spellgroups", Map.of("pid", c.arg("pid", ""), "aid", c.arg("eid", "")));
            prod = prod != null ? prod : s.first("eb_panics", Map.of("pid", c.arg("pid", ""), "aid", c.arg("eid", "")));
            if (prod == null) {
                return Reply.fail("活动不存在");
            }
            s.delete("eb_alerts", match);
            JsonObject rec = prod.deepCopy();
            rec.remove("id");
            rec.addProperty("userid", uid);
            rec.addProperty("type", c.arg("type", ""));
            rec.addProperty("isalert", 1);
            s.insert("eb_alerts", rec);
            return Reply.ok("提醒设置成功");
        }
    }

    /** Answers the list's spec, each product of its prodlist (or expansion.prodlist) with isalert 1 where the
     * caller has a reminder of it (pid and aid) in "eb_alerts", else 0. */
    static Reply alertsShown(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        JsonObject msg = r.msg.isJsonObject() ? r.msg.getAsJsonObject() : new JsonObject();
        JsonObject holder = msg.has("expansion") && msg.get("expansion").isJsonObject() ? msg.getAsJsonObject("expansion") : msg;
        if (!holder.has("prodlist") || !holder.get("prodlist").isJsonArray()) {
            return r;
        }
        String uid = c.userId();
        synchronized (c.store) {
            for (com.google.gson.JsonElement e : holder.getAsJsonArray("prodlist")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("isalert")) {
                    boolean set = uid != null && c.store.first("eb_alerts", Map.of("userid", uid,
                            "pid", Store.text(p.get("pid")), "aid", Store.text(p.get("aid")))) != null;
                    p.addProperty("isalert", set ? 1 : 0);
                }
            }
        }
        return r;
    }

    /** Removes the products "id" (a JSON array) from the caller's browsing history; answers what is left. */
    static Reply deleteHistory(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            java.util.Set<String> ids = new java.util.HashSet<String>();
            for (com.google.gson.JsonElement id : parseArray(c.arg("id", "[]"))) {
                ids.add(Store.text(id));
            }
            JsonArray left = new JsonArray();
            for (JsonObject day : s.find("prod_history", Map.of("userid", uid))) {
                JsonArray keep = new JsonArray();
                for (com.google.gson.JsonElement p : day.getAsJsonArray("list")) {
                    if (!ids.contains(Store.text(p.getAsJsonObject().get("id")))) {
                        keep.add(p);
                    }
                }
                day.add("list", keep);
            }
            s.delete("prod_history", Map.of("userid", uid, "list", "[]"));
            for (JsonObject day : s.find("prod_history", Map.of("userid", uid))) {
                left.add(day.deepCopy());
            }
            return Reply.ok(left);
        }
    }

    /** A product's mini-program code (prod_id) as a base64 picture ({"img"}). */
    static Reply wxCode(Call c, JsonObject spec) {
        String id = c.arg("prod_id");
        if (id == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("img", java.util.Base64.getEncoder().encodeToString(Images.png("wxcode-" + id, 240, 240)));
        return Reply.ok(out);
    }

    /**
     * An unpaid order of plan or deal id (its first_price the first time, else price) for the caller, answered with its
     * pay details (VipPayParameterBean) for Alipay or WeChat; it stays unpaid. Any other way fails.
     */
    static Reply vipPay(Call c, String collection, String id, String subject) {
        Store s = c.store;
        synchronized (s) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject plan = s.byId(collection, id);
            if (plan == null) {
                return Reply.fail("该项目不存在");
            }
            String way = c.arg("pay_way", "");
            if (!"alipay".equals(way) && !"weixin".equals(way)) {
                return Reply.fail("支付未完成，订单未支付");
            }
            boolean first = s.find("eb_vip_orders", Map.of("userid", c.userId(), "kind", collection)).isEmpty();
            double fee = Engine.number(plan.get(first && plan.has("first_price") ? "first_price" : "price"));
            JsonObject o = new JsonObject();
            o.addProperty("userid", c.userId());
            o.addProperty("kind", collection);
            o.addProperty("plan_id", id);
            o.addProperty("order_no", "V" + Engine.digits(12));
            o.addProperty("order_name", Store.text(plan.get("name")));
            o.addProperty("order_fee", TakeawayOps.fmt(fee));
            o.addProperty("order_status", "1");
            s.insert("eb_vip_orders", o);
            JsonObject msg = new JsonObject();
            msg.addProperty("order_id", Store.text(o.get("id")));
            msg.add("order_no", o.get("order_no"));
            msg.add("order_name", o.get("order_name"));
            msg.addProperty("order_status", "1");
            msg.add("order_fee", o.get("order_fee"));
            Ops.payFields(msg, Store.text(o.get("order_no")), subject, fee);
            return Reply.ok(msg);
        }
    }

    /** Changes the caller's unpaid order order_id (remarks, consignee, mobile, address) before paying it (EbOrderPayBean). */
    static Reply updateOrder(Call c, JsonObject spec) {
        return Ops.withOrder(c, "eorders", "id", o -> {
            if (c.user() == null) {
                return Reply.fail("订单不存在");
            }
            if (o.get("order_status").getAsInt() != 1) {
                return Reply.fail("订单已支付或已取消");
            }
            for (String[] f : new String[][]{{"marks", "marks"}, {"consignee", "consignee"}, {"mobile", "mobile"}, {"address", "address"}}) {
                if (c.arg(f[0]) != null) {
                    o.addProperty(f[1], c.arg(f[0]));
                }
            }
            JsonArray orders = new JsonArray();
            orders.add(o);
            return Reply.ok(payBean(c.user(), orders, o.get("order_type").getAsInt()));
        });
    }

    /** More shops (dtype 1) or goods (else) of a home floor (EbussinessIndexMoreBean): of category catid1 and shop shopid (0 = any). */
    static Reply indexMore(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            boolean shops = c.argInt("dtype", 2) == 1;
            Map<String, String> match = new LinkedHashMap<String, String>();
            if (!shops) {
                match.put("type_id", c.argInt("catid1", 0) > 0 ? c.arg("catid1") : null);
                match.put("shopid", c.argInt("shopid", 0) > 0 ? c.arg("shopid") : null);
            }
            List<JsonObject> hit = new ArrayList<JsonObject>(s.find(shops ? "eb_shops" : "goods", match));
            hit.sort((a, b) -> Double.compare(Engine.number(b.get("sale_count")), Engine.number(a.get("sale_count"))));
            int page = Math.max(0, c.argInt("page", 0));
            JsonArray list = new JsonArray();
            for (int i = page * 10; i < Math.min(hit.size(), page * 10 + 10); i++) {
                list.add(hit.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("shops", shops ? list : new JsonArray());
            out.add("prods", shops ? new JsonArray() : list);
            out.addProperty("notdata", list.size() == 0 ? 1 : 0);
            out.addProperty("lessenum", 0);
            return Reply.ok(out);
        }
    }
}
