/*
 * Part of the server stand-in (see StubServer). The catalog order submit that a data spec can't say
 * (data/helper/FindRequestHelper.addOrder, "AddOrder"): one product of "catalog_prods" (goodsid) times counts,
 * at its discount_price (else price), stored unpaid (order_status 1) in "cm_orders" for the caller, with the
 * consignee/address it names (home delivery) or shipping_way 1 (to the store); answers the stored order.
 * Also: orderdelete (the caller's finished / closed orders of "order_list"), ordercancel_revoke (withdraws a cancel
 * request, once), and the errand / selected orders' status changes (as TakeawayOps.orderStatus).
 * orderfulloutlist / orderaggregate with a uni_appid (the campus channel): the caller's (userid, uni_userid or
 * phone) takeaway orders of "out_orders" on that campus as list rows, by list tab; without one, the spec in or.json.
 * cancelorder of the caller's paid takeaway order (ordertype 1, order_status 2, 3 or 5): the refund request (see
 * requestRefund); any other, the spec in re.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class OrOps {

    private OrOps() {
    }

    public static void register(Ops ops) {
        ops.register("AddOrder", (c, spec) -> addOrder(c));
        ops.register("orderdelete", OrOps::deleteOrders);
        ops.register("ordercancel_revoke", OrOps::revokeCancel);
        ops.register("cancelorder", OrOps::requestRefund);
        ops.register("runorderstatus", (c, spec) -> TakeawayOps.orderStatus(c, "run_orders", "userid"));
        ops.register("glorderstatus", (c, spec) -> TakeawayOps.orderStatus(c, "gl_orders", "userid"));
        ops.register("gpinorderstatus", (c, spec) -> TakeawayOps.orderStatus(c, "gl_orders", "userid"));
        ops.register("orderfulloutlist", (c, spec) -> c.arg("uni_appid") == null ? Engine.run(c, spec) : uniOrders(c, false));
        ops.register("orderaggregate", (c, spec) -> c.arg("uni_appid") == null ? Engine.run(c, spec) : uniOrders(c, true));
    }

    /** The list tab (1 to pay, 2 to send, 3 to receive, 4 finished, 5 cancelled) of a takeaway order_status. */
    static int listStatus(int orderStatus) {
        return orderStatus == 1 ? 1 : orderStatus == 5 ? 3 : orderStatus == 6 ? 4 : orderStatus == 8 ? 5 : 2;
    }

    /** The caller's orders on the campus uni_appid: one page of 10 of the tab orderstatus (0 all), or the counts
     * of the tabs {order1..order5}. */
    static Reply uniOrders(Call c, boolean counts) {
        JsonObject user = c.user();
        if (user == null && c.arg("uni_userid") != null) {
            user = c.store.byId("users", c.arg("uni_userid"));
        }
        if (user == null && c.arg("phone") != null) {
            user = c.store.first("users", CouponOps.m("mobile", c.arg("phone")));
        }
        if (user == null) {
            return Reply.fail("请先登录");
        }
        int tab = c.argInt("orderstatus", 0);
        int[] n = new int[6];
        java.util.List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
        synchronized (c.store) {
            for (JsonObject o : c.store.find("out_orders", CouponOps.m("user_id", Store.text(user.get("id")), "uni_appid", c.arg("uni_appid")))) {
                int list = listStatus((int) TakeawayOps.num(o.get("order_status")));
                n[list]++;
                if (tab != 0 && tab != list) {
                    continue;
                }
                JsonObject r = new JsonObject();
                for (String f : new String[]{"orderid", "add_time", "order_status", "total_fee", "actual_fee", "prod_count", "shop_name", "pay_way", "is_cmt", "uni_appid"}) {
                    r.add(f, o.get(f));
                }
                r.add("id", o.get("id"));
                r.add("orderno", o.get("order_no"));
                r.addProperty("ordertype", 1);
                r.addProperty("list_status", list);
                r.add("shop_id", o.get("shopid"));
                r.add("goods_names", o.get("goods_name"));
                r.add("goods_count", o.get("prod_count"));
                rows.add(r);
            }
        }
        JsonObject msg = new JsonObject();
        if (counts) {
            for (int i = 1; i <= 5; i++) {
                msg.addProperty("order" + i, n[i]);
            }
            return Reply.ok(msg);
        }
        rows.sort((a, b) -> Store.text(b.get("add_time")).compareTo(Store.text(a.get("add_time"))));
        JsonArray page = new JsonArray();
        int from = Math.max(0, c.argInt("page", 0)) * TakeawayOps.PAGE_SIZE;
        for (int i = from; i < rows.size() && i < from + TakeawayOps.PAGE_SIZE; i++) {
            page.add(rows.get(i));
        }
        return Reply.ok(page);
    }

    /** orderdelete: removes the caller's finished or cancelled orders (list tab 4 / 5) named in the orderid array. */
    static Reply deleteOrders(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        java.util.List<String> ids = TakeawayOps.ints(c.args.get("orderid"));
        int n = 0;
        synchronized (c.store) {
            for (java.util.Iterator<com.google.gson.JsonElement> it = c.store.collection("order_list").iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (ids.contains(Store.text(o.get("id"))) && Store.sameText(Store.text(o.get("userid")), c.userId())) {
                    int status = (int) TakeawayOps.num(o.get("list_status"));
                    if (status != 4 && status != 5) {
                        return Reply.fail("进行中的订单不能删除");
                    }
                    it.remove();
                    n++;
                }
            }
        }
        return n == 0 ? Reply.fail("订单不存在") : Reply.ok("删除成功");
    }

    /** ordercancel_revoke: withdraws the caller's cancel request (order_status 7 in "order_list", or of a takeaway
     * order of "out_orders"): the order goes back to its state before (prev_status), once per order (revoke_no). */
    static Reply revokeCancel(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject o = c.store.first("order_list", CouponOps.m("id", c.arg("orderid"), "userid", c.userId()));
            if (o == null && c.argInt("ordertype", 0) == 1) {
                o = c.store.first("out_orders", CouponOps.m("id", c.arg("orderid"), "user_id", c.userId()));
            }
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if ((int) TakeawayOps.num(o.get("revoke_no")) >= 1) {
                return Reply.fail("每个订单仅可撤回1次");
            }
            if ((int) TakeawayOps.num(o.get("order_status")) != 7) { // 7: cancel applied for
                return Reply.fail("该订单没有取消申请");
            }
            o.addProperty("order_status", (int) TakeawayOps.num(o.get("prev_status")));
            o.addProperty("revoke_no", 1);
        }
        return Reply.ok("撤回成功");
    }

    /** A paid takeaway order is not cancelled at once: the request is stored for the shop to review (order_status 7,
     * with prev_status for ordercancel_revoke, the reason, refund_super 1 when the super VIP is refunded too, and its
     * cancel_time, which outorderdetail's process shows as the request: ctype 11, 取消订单审核中 on the detail screen).
     * Others: the spec (re.json). */
    static Reply requestRefund(Call c, JsonObject spec) throws Exception {
        if (c.argInt("ordertype", 0) == 1 && c.user() != null) {
            synchronized (c.store) {
                JsonObject o = c.store.first("out_orders", CouponOps.m("id", c.arg("orderid"), "user_id", c.userId()));
                int status = o == null ? 0 : (int) TakeawayOps.num(o.get("order_status"));
                if (status == 2 || status == 3 || status == 5) {
                    String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                    o.addProperty("prev_status", status);
                    o.addProperty("order_status", 7);
                    o.addProperty("reason", c.arg("reason", ""));
                    o.addProperty("refund_super", c.argInt("super_refund", 0));
                    o.addProperty("cancel_time", now);
                    JsonObject msg = new JsonObject();
                    msg.addProperty("order_desc", "取消申请已提交，等待商家审核");
                    msg.addProperty("order_status", 7);
                    return Reply.ok(msg);
                }
            }
        }
        return Engine.run(c, spec);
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
            line.addProperty("jfcount", "0");
            line.addProperty("pre_price", TakeawayOps.fmt(price));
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
