/*
 * Part of the server stand-in (see StubServer). The merchant-news operation that a data spec can't say
 * (data/helper/FindRequestHelper.getShopNewsDynamicList): news of one shop (shopid), of the shops the caller
 * follows (userid: collection "shop_follows" {userid, shopid}), or of every shop; newest first, ten a page from 0.
 * The "selected" mall's orders (data/helper/OptimizationRequestHelper): globladdorder buys counts of product pid of
 * "global_prods", gpinaddorder of spell group perid of "global_groups", glcarconvorder the caller's cart lines carid of
 * "global_cart" (which leave the cart); each is stored unpaid (order_status 1) in "gl_orders" and answered as the order
 * (OrderBean); OrOps changes their status (glorderstatus / gpinorderstatus). globlgetfreight sums the freight of
 * "express" ({express id: count}) by the records of "gl_express" (first_fee for the first piece, add_fee for each
 * more), answered as {"msg": "{\"freight\": x}"}. shopdata lists the merchants of "fd_shops" of category type and area
 * lbsid (0 = every one), only the recommended ones when recommend is 1, best rated first, ten a page from 0, with the
 * categories of "fd_shop_types" (MerchantInTypeDataBean).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FindOps {

    private FindOps() {
    }

    public static void register(Ops ops) {
        ops.register("shopnewslist", FindOps::shopNews);
        ops.register("globladdorder", (c, spec) -> globalOrder(c, "global_prods", c.arg("pid")));
        ops.register("gpinaddorder", (c, spec) -> globalOrder(c, "global_groups", c.arg("perid")));
        ops.register("glcarconvorder", (c, spec) -> globalOrder(c, "global_cart", null));
        ops.register("globlgetfreight", FindOps::freight);
        ops.register("shopdata", FindOps::shopData);
    }

    /** The merchants of a category and area (0 = any), best rated first (MerchantInTypeMerchantActivity). */
    static Reply shopData(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String type = c.arg("type", "0");
            String lbs = c.arg("lbsid", "0");
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonElement e : s.collection("fd_shops")) {
                JsonObject r = e.getAsJsonObject();
                if (("0".equals(type) || type.equals(Store.text(r.get("shopcat_id"))))
                        && ("0".equals(lbs) || lbs.equals(Store.text(r.get("lbsid"))))
                        && (!"1".equals(c.arg("recommend")) || "1".equals(Store.text(r.get("recommended"))))) {
                    hit.add(r);
                }
            }
            hit.sort((a, b) -> Double.compare(Engine.number(b.get("total_score")), Engine.number(a.get("total_score"))));
            int page = Math.max(0, c.argInt("page", 0));
            JsonArray list = new JsonArray();
            for (int i = page * 10; i < Math.min(hit.size(), page * 10 + 10); i++) {
                JsonObject row = hit.get(i).deepCopy();
                row.addProperty("shopid", Store.text(row.get("id")));
                row.addProperty("shopname", Store.text(row.get("title")));
                row.addProperty("logoImage", Store.text(row.get("logos")));
                list.add(row);
            }
            JsonObject msg = new JsonObject();
            msg.add("type", s.collection("fd_shop_types").deepCopy());
            msg.add("lbs", new JsonArray());
            msg.add("shoplist", list);
            return Reply.ok(msg);
        }
    }

    static Reply shopNews(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String shopId = c.arg("shopid", "");
            String userId = c.arg("userid", "");
            Set<String> followed = null;
            if (!userId.isEmpty()) {
                followed = new HashSet<String>();
                for (JsonObject f : s.find("shop_follows", Map.of("userid", userId))) {
                    followed.add(Store.text(f.get("shopid")));
                }
            }
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonElement e : s.collection("shop_news")) {
                JsonObject n = e.getAsJsonObject();
                String shop = Store.text(n.get("shopid"));
                if ((shopId.isEmpty() || shopId.equals(shop)) && (followed == null || followed.contains(shop))) {
                    hit.add(n);
                }
            }
            hit.sort((a, b) -> Store.text(b.get("date")).compareTo(Store.text(a.get("date"))));
            int page = Math.max(0, c.argInt("page", 0));
            JsonArray out = new JsonArray();
            for (int i = page * 10; i < Math.min(hit.size(), page * 10 + 10); i++) {
                out.add(hit.get(i).deepCopy());
            }
            return Reply.ok(out);
        }
    }

    /** Stores an unpaid order of the caller's products (one product of source id, or the cart lines carid). */
    static Reply globalOrder(Call c, String source, String id) {
        Store s = c.store;
        synchronized (s) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            if (c.arg("consignee") == null || c.arg("mobile") == null || c.arg("address") == null) {
                return Reply.fail("请选择收货地址");
            }
            List<JsonObject[]> lines = new ArrayList<JsonObject[]>();
            if (id != null) {
                JsonObject p = "global_groups".equals(source) ? s.first(source, Map.of("perid", id)) : s.byId(source, id); // a group is ordered by its perid
                JsonObject line = new JsonObject();
                line.addProperty("goodsnumber", Math.max(1, c.argInt("counts", 1)));
                lines.add(new JsonObject[]{p, line});
            } else {
                for (JsonElement e : EbOps.parseArray(c.arg("carid", "[]"))) {
                    JsonObject line = s.byId("global_cart", Store.text(e));
                    if (line != null && c.userId().equals(Store.text(line.get("userid")))) {
                        lines.add(new JsonObject[]{s.byId("global_prods", Store.text(line.get("goodsid"))), line});
                    }
                }
            }
            JsonArray sub = new JsonArray();
            double total = 0;
            int count = 0;
            for (JsonObject[] l : lines) {
                if (l[0] == null) {
                    return Reply.fail("商品已下架");
                }
                int n = l[1].get("goodsnumber").getAsInt();
                double price = Engine.number(l[0].get("discount_price"));
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", Store.text(l[0].get("pid")));
                item.add("goods_name", l[0].get("name"));
                item.add("picture1", l[0].get("image"));
                item.addProperty("goods_price", TakeawayOps.fmt(price));
                item.addProperty("goods_number", String.valueOf(n));
                item.addProperty("subtotal", TakeawayOps.fmt(price * n));
                item.addProperty("is_cmt", 0);
                item.addProperty("jfcount", "0");
                item.addProperty("pre_price", TakeawayOps.fmt(price));
                item.add("goods_attr", new JsonArray());
                sub.add(item);
                total += price * n;
                count += n;
            }
            if (sub.size() == 0) {
                return Reply.fail("请选择商品");
            }
            for (JsonObject[] l : lines) {
                if (id == null) {
                    s.delete("global_cart", Map.of("id", Store.text(l[1].get("id"))));
                }
            }
            JsonObject o = s.insert("gl_orders", new JsonObject());
            String oid = Store.text(o.get("id"));
            o.addProperty("orderid", oid);
            o.addProperty("userid", c.userId());
            o.addProperty("user_id", c.userId());
            o.addProperty("order_no", "GL" + oid + (System.currentTimeMillis() / 1000));
            o.add("order_name", sub.get(0).getAsJsonObject().get("goods_name"));
            o.addProperty("shop_name", "优选");
            o.addProperty("order_status", 1);
            o.addProperty("group_buy", "global_groups".equals(source) ? 1 : 0);
            o.addProperty("pay_way", c.arg("pay_way", ""));
            o.addProperty("total_fee", TakeawayOps.fmt(total));
            o.addProperty("actual_fee", TakeawayOps.fmt(total));
            o.addProperty("shipping_fee", "0");
            o.addProperty("goodscount", String.valueOf(count));
            o.addProperty("consignee", c.arg("consignee"));
            o.addProperty("mobile", c.arg("mobile"));
            o.addProperty("address", c.arg("address"));
            o.addProperty("remarks", c.arg("remarks", ""));
            o.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            o.addProperty("countdown", 900);
            o.add("sub", sub);
            return Reply.ok(o.deepCopy());
        }
    }

    static Reply freight(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            double fee = 0;
            JsonElement express = com.google.gson.JsonParser.parseString(c.arg("express", "{}"));
            for (Map.Entry<String, JsonElement> e : express.getAsJsonObject().entrySet()) {
                JsonObject rule = s.byId("gl_express", e.getKey());
                int n = e.getValue().getAsInt();
                if (rule != null && n > 0) {
                    fee += Engine.number(rule.get("first_fee")) + (n - 1) * Engine.number(rule.get("add_fee"));
                }
            }
            JsonObject inner = new JsonObject();
            inner.addProperty("freight", fee);
            JsonObject out = new JsonObject();
            out.addProperty("msg", inner.toString());
            return Reply.ok(out);
        }
    }
}
