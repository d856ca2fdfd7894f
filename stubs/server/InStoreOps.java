/*
 * Part of the server stand-in (see StubServer). The in-store (到店) operation that a data spec can't say
 * (data/helper/PeldaLinHelper.submitSingleAddOrder, "dd_addorder_singles"): buys pro_num of one voucher or
 * package of collection "dd_prods" (pro_id), stores the order unpaid in "dd_orders" and answers the pay
 * parameters (EbOrderPayBean: order[{order_id, order_source, fee}], actual_fee, pay_flag 1 = to be paid).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public final class InStoreOps {

    private InStoreOps() {
    }

    public static void register(Ops ops) {
        ops.register("dd_addorder_singles", InStoreOps::addOrderSingles);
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
            String orderId = "DD" + s.nextId("dd_orders");
            JsonObject order = new JsonObject();
            order.addProperty("id", orderId);
            order.addProperty("order_id", orderId);
            order.addProperty("userid", c.userId());
            order.addProperty("shopid", Store.text(prod.get("shop_id")));
            order.addProperty("pro_id", Store.text(prod.get("id")));
            order.addProperty("name", Store.text(prod.get("name")));
            order.addProperty("pro_num", num);
            order.addProperty("fee", fee);
            order.addProperty("order_status", 0);
            order.addProperty("pay_status", 0);
            order.addProperty("mobile", c.arg("mobile", ""));
            s.insert("dd_orders", order);

            JsonObject status = new JsonObject();
            status.addProperty("order_id", orderId);
            status.addProperty("order_source", 2);
            status.addProperty("fee", fee);
            JsonArray orders = new JsonArray();
            orders.add(status);
            JsonObject msg = new JsonObject();
            msg.add("order", orders);
            msg.addProperty("actual_fee", fee);
            msg.addProperty("pay_flag", 1);
            msg.addProperty("order_type", 2);
            msg.addProperty("noteid", "");
            msg.addProperty("balance", user.has("balance") && user.get("balance").isJsonPrimitive() ? user.get("balance").getAsDouble() : 0);
            msg.addProperty("redmoney", 0);
            msg.addProperty("redmax", 0);
            return Reply.ok(msg);
        }
    }
}
