/*
 * Part of the server stand-in (see StubServer). The supply-chain operations (data/helper/EbussinessHelper
 * supply_*): only the platform's fans may browse a supplier. A fan request is a record of collection
 * "supply_fans" (userid, status 0 = waiting for the platform, 1 = accepted); suppliers are the records of
 * "supply_shops", their goods those of "supply_goods" (stubs/server/data/sc.json).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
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
}
