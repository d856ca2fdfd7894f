/*
 * Part of the server stand-in (see StubServer). Home-service operations (GH) that a data spec can't say (records and
 * the other operations: data/gh.json):
 *   tohomecart        the caller's cart ("gh_cart") grouped by shop: [{id = company_id, title, logos, from_time,
 *                     to_time, typeid, prodlist: [{id = cart id, goods_id, goods_num, name, picture, price ...}]}]
 *   tohomecartupdate  one more (symobl 1) or one fewer (2) of a cart line of the caller; none left removes it
 *   tohomedelcartline removes the caller's cart lines named in cartid (one id or a JSON array), or all (clear 1)
 *   tohomeaddorder    books the caller's services: ontype 1 from cart lines ("carts": [{cid, goods_id, ptime,
 *                     remarks}]), 2 one product (goods_id, goods_number, ptime); one order a product in "gh_orders",
 *                     unpaid (order_status 1), the price less a held coupon of "gh_user_coupons"; the cart lines go
 *   tohomeorderpay    pays the caller's unpaid orders (orderid: a JSON array): unpaid, as outorderpay
 *   tohomeorderstatus / tohomesuperorderstatus  the pay-state check: not paid here
 *   tohomesuperpay    a VIP plan order ("gh_super_orders", the plan's price) for the caller, answered unpaid
 *   tohomeorderreceipt  the caller confirms a service the technician has finished (order_status 5 -> 6, to be rated,
 *                     as the order page shows them)
 *   tohomeordercoupon the caller's held coupons of the shop split by whether order_money reaches their threshold
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GoHomeOps {

    private GoHomeOps() {
    }

    public static void register(Ops ops) {
        ops.register("tohomecart", GoHomeOps::cart);
        ops.register("tohomecartupdate", GoHomeOps::cartUpdate);
        ops.register("tohomedelcartline", GoHomeOps::cartDelete);
        ops.register("tohomeaddorder", GoHomeOps::addOrder);
        ops.register("tohomeorderpay", (c, spec) -> Ops.payAnswer(first(c), "gh_orders", "id", "上门服务费用"));
        ops.register("tohomeorderstatus", (c, spec) -> Ops.payState(first(c), "gh_orders", "id"));
        ops.register("tohomesuperpay", GoHomeOps::superPay);
        ops.register("tohomesuperorderstatus", (c, spec) -> Ops.payState(c, "gh_super_orders", "id"));
        ops.register("tohomeorderreceipt", GoHomeOps::receipt);
        ops.register("tohomeordercoupon", GoHomeOps::orderCoupons);
    }

    /** The call with orderid narrowed to the first id of a JSON array of ids. */
    static Call first(Call c) {
        JsonArray ids = ExpressOps.array(c.args.get("orderid"));
        if (ids.size() == 0) {
            return c;
        }
        JsonObject args = c.args.deepCopy();
        args.add("orderid", ids.get(0));
        return new Call(c.operate, args, c.channel, c.store, c.server);
    }

    static Reply cart(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonArray groups = new JsonArray();
            java.util.Map<String, JsonObject> byShop = new java.util.LinkedHashMap<String, JsonObject>();
            for (JsonObject line : c.store.find("gh_cart", Engine.match(c, ExpressOps.obj("userid", "$uid"), null))) {
                JsonObject prod = c.store.byId("gh_prods", Store.text(line.get("goods_id")));
                if (prod == null) {
                    continue;
                }
                String shop = Store.text(prod.get("company_id"));
                JsonObject g = byShop.get(shop);
                if (g == null) {
                    JsonObject company = prod.getAsJsonObject("company");
                    g = new JsonObject();
                    g.addProperty("id", (int) Engine.number(prod.get("company_id")));
                    g.add("title", company.get("title"));
                    g.add("logos", company.get("logos"));
                    g.add("from_time", company.get("from_time"));
                    g.add("to_time", company.get("to_time"));
                    g.add("isclose", company.get("isclose"));
                    g.add("typeid", prod.get("typeid"));
                    g.add("prodlist", new JsonArray());
                    byShop.put(shop, g);
                    groups.add(g);
                }
                JsonObject p = new JsonObject();
                for (String k : new String[]{"goods_id", "name", "picture", "price", "dprice", "discount", "old_price", "remark",
                        "typeid", "product_classid", "company_id", "attr_flag"}) {
                    p.add(k, prod.get(k));
                }
                p.add("id", line.get("id"));
                p.addProperty("goods_num", (int) Engine.number(line.get("goods_num")));
                p.addProperty("attrid", (int) Engine.number(line.get("attr_id")));
                p.addProperty("goods_number", (int) Engine.number(line.get("goods_num"))); // the count the cart row shows
                p.addProperty("project_name", "");
                p.addProperty("norm_name", "");
                p.addProperty("sunit", "次");
                g.getAsJsonArray("prodlist").add(p);
            }
            return Reply.ok(groups);
        }
    }

    static JsonObject ownLine(Call c, String id) {
        return c.store.first("gh_cart", Engine.match(c, ExpressOps.obj("userid", "$uid", "id", id == null ? "\u0000none" : id), null));
    }

    static Reply cartUpdate(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject line = ownLine(c, c.arg("cartid"));
            if (line == null) {
                return Reply.fail("购物车中没有该商品");
            }
            int n = (int) Engine.number(line.get("goods_num")) + (c.argInt("symobl", 1) == 2 ? -1 : 1) * Math.max(1, c.argInt("goods_num", 1));
            if (n <= 0) {
                c.store.collection("gh_cart").remove(line);
            } else {
                line.addProperty("goods_num", n);
            }
            JsonObject out = new JsonObject();
            out.addProperty("goods_num", Math.max(0, n));
            return Reply.ok(out);
        }
    }

    static Reply cartDelete(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            int n = 0;
            if (c.argInt("clear", 0) == 1) {
                n = c.store.delete("gh_cart", Engine.match(c, ExpressOps.obj("userid", "$uid"), null));
            } else {
                JsonArray ids = ExpressOps.array(c.args.get("cartid"));
                if (ids.size() == 0 && c.arg("cartid") != null) {
                    ids.add(c.arg("cartid"));
                }
                for (JsonElement id : ids) {
                    JsonObject line = ownLine(c, Store.text(id));
                    if (line != null && c.store.collection("gh_cart").remove(line)) {
                        n++;
                    }
                }
            }
            return n == 0 ? Reply.fail("购物车中没有该商品") : Reply.ok("删除成功");
        }
    }

    static Reply addOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (c.arg("consignee") == null || c.arg("mobile") == null) {
                return Reply.fail("请填写联系人和联系电话");
            }
            JsonArray items = new JsonArray();
            if (c.argInt("ontype", 2) == 1) {
                for (JsonElement e : ExpressOps.array(c.args.get("carts"))) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject line = ownLine(c, Store.text(item.get("cid")));
                    if (line == null) {
                        return Reply.fail("购物车中没有该商品");
                    }
                    item.add("goods_number", line.get("goods_num"));
                    item.add("attrid", line.get("attr_id"));
                    items.add(item);
                }
            } else {
                JsonObject item = new JsonObject();
                item.add("goods_id", c.args.get("goods_id"));
                item.addProperty("goods_number", Math.max(1, c.argInt("goods_number", 1)));
                item.add("attrid", c.args.get("attrid"));
                item.add("ptime", c.args.get("ptime"));
                item.add("remarks", c.args.get("remarks"));
                items.add(item);
            }
            if (items.size() == 0) {
                return Reply.fail("请选择服务项目");
            }
            JsonObject held = c.arg("coupon_id") == null ? null : c.store.first("gh_user_coupons",
                    Engine.match(c, ExpressOps.obj("userid", "$uid", "coupon_id", "$arg.coupon_id", "status", "0"), null));
            JsonArray orders = new JsonArray();
            double total = 0;
            double actual = 0;
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject prod = c.store.byId("gh_prods", Store.text(item.get("goods_id")));
                if (prod == null) {
                    return Reply.fail("商品不存在或者已下架");
                }
                if (Store.text(item.get("ptime")).trim().isEmpty()) {
                    return Reply.fail("请选择服务时间");
                }
                int n = Math.max(1, (int) Engine.number(item.get("goods_number")));
                double fee = Engine.number(prod.get("dprice") != null ? prod.get("dprice") : prod.get("price")) * n;
                double coupon = 0;
                if (held != null && Store.sameText(Store.text(held.get("company_id")), Store.text(prod.get("company_id")))
                        && fee >= Engine.number(held.get("required_money"))) {
                    coupon = Math.min(fee, Engine.number(held.get("money")));
                    held.addProperty("status", 1);
                    held = null;
                }
                JsonObject o = new JsonObject();
                o.addProperty("userid", c.userId());
                o.add("name", prod.get("name"));
                o.addProperty("order_status", 1);
                o.addProperty("orderno", "G" + Engine.digits(12));
                o.addProperty("total_fee", fee);
                o.addProperty("coupon_fee", coupon);
                o.addProperty("actual_fee", fee - coupon);
                o.add("goods_id", prod.get("id"));
                o.addProperty("goods_number", n);
                o.addProperty("goods_attrid", (int) Engine.number(item.get("attrid")));
                o.add("order_picture", prod.get("picture"));
                o.addProperty("marks", Store.text(item.has("remarks") ? item.get("remarks") : c.args.get("remarks")));
                o.addProperty("is_cmt", 0);
                o.addProperty("add_time", date);
                o.addProperty("address", c.arg("address", ""));
                o.addProperty("consignee", c.arg("consignee"));
                o.addProperty("mobile", c.arg("mobile"));
                o.addProperty("reserve_time", Store.text(item.get("ptime")));
                o.addProperty("project_name", "");
                o.addProperty("redmoney", 0);
                o.addProperty("balance", 0);
                o.add("company_id", prod.get("company_id"));
                o.add("company_name", prod.getAsJsonObject("company").get("title"));
                c.store.insert("gh_orders", o);
                if (item.has("cid")) {
                    c.store.collection("gh_cart").remove(ownLine(c, Store.text(item.get("cid"))));
                }
                JsonObject info = new JsonObject();
                info.addProperty("orderid", Store.text(o.get("id")));
                info.add("orderno", o.get("orderno"));
                orders.add(info);
                total += fee;
                actual += fee - coupon;
            }
            JsonObject out = new JsonObject();
            out.addProperty("order_status", 1);
            out.addProperty("total_fee", total);
            out.addProperty("actual_fee", actual);
            out.add("balance", user.get("money"));
            out.addProperty("redmax", 0);
            out.addProperty("redpercent", 0);
            out.addProperty("redmoney", 0);
            out.addProperty("city_balance", 0);
            out.add("other_balance", new JsonArray());
            out.add("order", orders);
            return Reply.ok(out);
        }
    }

    static Reply superPay(Call c, JsonObject spec) {
        JsonObject order;
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject plan = c.store.byId("gh_supers", "1");
            order = new JsonObject();
            order.addProperty("userid", c.userId());
            order.addProperty("order_no", "V" + Engine.digits(12));
            order.add("actual_fee", plan.get("price"));
            order.addProperty("order_status", 1);
            order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.store.insert("gh_super_orders", order);
        }
        JsonObject args = c.args.deepCopy();
        args.add("orderid", order.get("id"));
        return Ops.payAnswer(new Call(c.operate, args, c.channel, c.store, c.server), "gh_super_orders", "id", "上门服务会员");
    }

    static Reply receipt(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject o = ExpressOps.ownOrder(c, "gh_orders", "id");
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if ((int) Engine.number(o.get("order_status")) != 5) {
                return Reply.fail("订单当前状态不能确认完成");
            }
            o.addProperty("order_status", 6);
            o.addProperty("finish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return Reply.ok("已确认完成");
        }
    }

    static Reply orderCoupons(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            double money = c.argDouble("order_money", 0);
            JsonArray usable = new JsonArray();
            JsonArray unavailable = new JsonArray();
            for (JsonObject h : c.store.find("gh_user_coupons", Engine.match(c, ExpressOps.obj("userid", "$uid", "status", "0",
                    "company_id", "$arg.company_id"), null))) {
                JsonObject coupon = h.deepCopy();
                coupon.add("id", h.get("coupon_id"));
                boolean ok = money >= Engine.number(h.get("required_money"));
                coupon.addProperty("usable_flag", ok ? 1 : 0);
                (ok ? usable : unavailable).add(coupon);
            }
            JsonObject out = new JsonObject();
            out.add("usable", usable);
            out.add("unavailable", unavailable);
            return Reply.ok(out);
        }
    }
}
