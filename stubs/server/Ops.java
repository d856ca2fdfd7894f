/*
 * Part of the server stand-in (see StubServer). Dispatches a call on its operate:
 *   1. a custom handler registered under "uni:operate" (calls on the uni channel) or "operate";
 *   2. else the data-driven spec in data.json "ops" under the same names (run by Engine);
 *   3. else an error reply ("未知接口" + the name) with info "503", which the screens show.
 * A handler gets the call and its spec from data.json (null when there is none), so it can read its
 * settings and templates from there.
 *
 * Adding operations for an area: put the records into a data file ("collections") and, where the reply is a
 * list, a record, a count or a save, a spec into "ops" (see Engine). For logic that a spec can't say, write a
 * class with "public static void register(Ops ops)" that calls ops.register(operate, handler) and name it in
 * the data file's "modules" list. Area data can live in its own file stubs/server/data/<area>.json.
 * Texts in the answers may say "${server}" for this server's base URL (placeholder images: ${server}img/x.png).
 *
 * The pay answer that every area's orders share (nothing here completes a payment):
 *   payAnswer   pays the caller's unpaid order of a collection (orderid): its payDetails
 *   payDetails  Alipay/WeChat (pay_way) get the pay details of the order's actual fee (else its order_fee), the
 *               order staying unpaid; any other way (balance included) fails with the order unpaid, as outorderpay
 *   payFields   the Alipay order text and WeChat pay parameters of an order number, subject and fee
 *   weixin      the WeChat pay parameters of an order number as the beans that nest them under "weixin" read them
 *   payState    the pay-state check after a payment: the order is not paid here, so it fails so
 *   withOrder   what a step answers of the caller's order of a collection (ExpressOps.ownOrder), else "订单不存在"
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class Ops {

    public interface Handler {
        Reply handle(Call c, JsonObject spec) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Store store;

    Ops(Store store) {
        this.store = store;
        StartOps.register(this);
        AccountOps.register(this);
        WalletOps.register(this);
        for (String m : store.modules()) {
            try {
                Method r = Class.forName(m).getMethod("register", Ops.class);
                r.invoke(null, this);
            } catch (Exception e) {
                throw new IllegalStateException("module " + m + " can't register: " + e, e);
            }
        }
    }

    public void register(String operate, Handler h) {
        handlers.put(operate, h);
    }

    public Store store() {
        return store;
    }

    Reply dispatch(Call c) {
        Reply r = route(c);
        return c.server == null ? r : new Reply(r.flag, r.info, expand(r.msg, c.server));
    }

    /** Record texts may name this server as "${server}" (e.g. "${server}img/banner1.png"). */
    static JsonElement expand(JsonElement e, String server) {
        if (e == null) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("${server}")) {
            return new com.google.gson.JsonPrimitive(e.getAsString().replace("${server}", server));
        }
        if (e.isJsonArray()) {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(expand(x, server));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), expand(en.getValue(), server));
            }
            return out;
        }
        return e;
    }

    static Reply payAnswer(Call c, String coll, String idField, String subject) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject order;
        synchronized (c.store) {
            order = ExpressOps.ownOrder(c, coll, idField);
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            int status = (int) Engine.number(order.get("order_status"));
            if (status == 8 || status == 9 || status == 3 || status == 4) {
                return Reply.fail("订单已取消或已完成");
            }
            order = order.deepCopy();
        }
        return payDetails(c, order, subject);
    }

    static Reply payDetails(Call c, JsonObject order, String subject) {
        String way = c.arg("pay_way", "");
        if (!"alipay".equals(way) && !"weixin".equals(way)) {
            return Reply.fail("支付未完成，订单未支付");
        }
        String no = Store.text(order.has("order_no") ? order.get("order_no") : order.get("orderno"));
        double fee = Engine.number(order.has("actual_fee") ? order.get("actual_fee") : order.get("order_fee"));
        JsonObject msg = new JsonObject();
        msg.add("order_id", order.get("id"));
        msg.add("orderid", order.get("id"));
        msg.addProperty("order_no", no);
        msg.addProperty("order_status", 1);
        msg.addProperty("merge_flag", 0);
        msg.addProperty("order_money", fee);
        msg.addProperty("order_fee", TakeawayOps.fmt(fee));
        msg.addProperty("actual_fee", fee);
        msg.addProperty("order_name", subject);
        msg.addProperty("pay_type", way);
        msg.addProperty("pay_way", way);
        msg.add("add_time", order.get("add_time"));
        msg.addProperty("al_type", 0);
        msg.addProperty("al_account", "pay@example.com");
        msg.addProperty("al_partner_id", "2088000000000000");
        payFields(msg, no, subject, fee);
        return Reply.ok(msg);
    }

    static void payFields(JsonObject msg, String no, String subject, double fee) {
        msg.addProperty("al_orderinfo", "partner=\"2088000000000000\"&out_trade_no=\"" + no
                + "\"&subject=\"" + subject + "\"&total_fee=\"" + TakeawayOps.fmt(fee) + "\"");
        for (Map.Entry<String, JsonElement> e : weixin(no).entrySet()) {
            msg.add("wx_" + e.getKey(), e.getValue());
        }
    }

    static JsonObject weixin(String no) {
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx0000000000000000");
        wx.addProperty("partnerid", "1000000000");
        wx.addProperty("prepayid", "wx" + no);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return wx;
    }

    static Reply payState(Call c, String coll, String idField) {
        return withOrder(c, coll, idField, o -> Reply.fail("订单未支付"));
    }

    static Reply withOrder(Call c, String coll, String idField, java.util.function.Function<JsonObject, Reply> step) {
        synchronized (c.store) {
            JsonObject order = ExpressOps.ownOrder(c, coll, idField);
            return order == null ? Reply.fail("订单不存在") : step.apply(order);
        }
    }

    private Reply route(Call c) {
        if (c.operate == null || c.operate.isEmpty()) {
            return Reply.fail("缺少接口名(operate)");
        }
        String uniKey = "uni:" + c.operate;
        boolean uni = "uni".equals(c.channel);
        try {
            Handler h = uni && handlers.containsKey(uniKey) ? handlers.get(uniKey) : handlers.get(c.operate);
            JsonObject spec = uni && store.hasOp(uniKey) ? store.opSpec(uniKey) : store.opSpec(c.operate);
            if (h != null) {
                return h.handle(c, spec);
            }
            if (spec != null) {
                return Engine.run(c, spec);
            }
            return Reply.fail("未知接口: " + c.operate);
        } catch (Exception e) {
            return Reply.fail("服务器处理出错: " + c.operate + " (" + e + ")");
        }
    }
}
