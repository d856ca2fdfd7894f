/*
 * Part of the server stand-in (see StubServer). The catalog order submit that a data spec can't say
 * (data/helper/FindRequestHelper.addOrder, "AddOrder"): one product of "catalog_prods" (goodsid) times counts,
 * at its discount_price (else price), stored unpaid (order_status 1) in "cm_orders" for the caller, with the
 * consignee/address it names (home delivery) or shipping_way 1 (to the store); answers the stored order.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class OrOps {

    private OrOps() {
    }

    public static void register(Ops ops) {
        ops.register("AddOrder", (c, spec) -> addOrder(c));
    }

    static Reply addOrder(Call c) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        int count = c.argInt("counts", 0);
        JsonObject order = new JsonObject();
        synchronized (c.store) {
            JsonObject prod = c.store.byId("catalog_prods", c.arg("goodsid"));
            if (prod == null || count <= 0) {
                return Reply.fail("商品已下架");
            }
            boolean toStore = c.argInt("shipping_way", 0) == 1;
            if (!toStore && c.arg("address", "").isEmpty()) {
                return Reply.fail("请选择收货地址");
            }
            double price = TakeawayOps.num(prod.get("discount_price"));
            if (price <= 0) {
                price = TakeawayOps.num(prod.get("price"));
            }
            String total = TakeawayOps.fmt(Math.round(price * count * 100) / 100.0);
            JsonObject line = new JsonObject();
            line.add("goods_id", prod.get("id"));
            line.add("goods_name", prod.get("name"));
            line.add("picture1", prod.get("small_image"));
            line.addProperty("goods_price", TakeawayOps.fmt(price));
            line.addProperty("goods_number", String.valueOf(count));
            line.addProperty("subtotal", total);
            line.addProperty("is_cmt", 0);
            line.add("goods_attr", new JsonArray());
            JsonArray sub = new JsonArray();
            sub.add(line);
            order = c.store.insert("cm_orders", order);
            String id = Store.text(order.get("id"));
            order.addProperty("orderid", id);
            order.addProperty("userid", c.userId());
            order.addProperty("order_no", "CM" + id + (System.currentTimeMillis() / 1000));
            order.add("order_name", prod.get("name"));
            order.add("shop_name", prod.get("shopname"));
            order.addProperty("order_status", 1); // 1 = unpaid
            order.addProperty("pay_way", c.arg("pay_way", ""));
            order.addProperty("total_fee", total);
            order.addProperty("actual_fee", total);
            order.addProperty("shipping_fee", "0");
            order.addProperty("goodscount", String.valueOf(count));
            order.addProperty("ordertotal", String.valueOf(count));
            order.addProperty("consignee", c.arg("consignee", ""));
            order.addProperty("mobile", c.arg("mobile", ""));
            order.addProperty("address", c.arg("address", ""));
            order.addProperty("zipcode", c.arg("zipcode", ""));
            order.addProperty("shipping_way", toStore ? 1 : 0);
            order.addProperty("planned_date", c.arg("planned_date", ""));
            order.addProperty("planned_time", c.arg("planned_time", ""));
            order.addProperty("remarks", c.arg("remarks", ""));
            order.addProperty("invoice_title", c.arg("invoice_title", ""));
            order.addProperty("coupon_id", c.arg("coupon_id", ""));
            order.addProperty("panic_buy", c.argInt("panic_buy", 0));
            order.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.addProperty("finish_time", "");
            order.addProperty("countdown", 900);
            order.addProperty("balance", 0);
            order.add("sub", sub);
            order = order.deepCopy();
        }
        return Reply.ok(order);
    }
}
