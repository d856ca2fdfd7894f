/*
 * Part of the server stand-in (see StubServer). The mall (e-commerce) operations that a data spec can't say
 * (data/helper/EbussinessHelper, CartRequestHelper): the cart. Cart lines are the records of collection "cart"
 * (userid, goods_id, attrid, goods_number, shopid); the goods are the records of "goods", the shops those of
 * "eb_shops" (stubs/server/data/eb.json). Group deals (团购) are the records of "eb_groupons", state 1 = on now,
 * 2 = starting soon.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EbOps {

    private EbOps() {
    }

    public static void register(Ops ops) {
        ops.register("ecommerceaddcart", EbOps::addCart);
        ops.register("ecmmercegetcart", EbOps::cart);
        ops.register("ecom_grouponprods", EbOps::groupons);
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

    /** The caller's cart, one entry per shop (EbShopCartBean) with its lines (EbShopCartDetailBean). */
    static Reply cart(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            Map<String, String> match = new LinkedHashMap<String, String>();
            match.put("userid", uid);
            match.put("shopid", c.arg("shopid"));
            return Reply.ok(cartByShop(s, s.find("cart", match), "goods", "eb_shops"));
        }
    }

    /**
     * Cart lines (goods_id, goods_number, attrid, shopid) as the app's cart (EbShopCartBean): one entry per shop, with
     * the shop's shipping times where its record has them, and its lines (EbShopCartDetailBean).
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
            item.addProperty("goods_price", String.format("%.2f", goods.get("price").getAsDouble()));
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
}
