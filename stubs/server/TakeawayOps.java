/*
 * Part of the server stand-in (see StubServer). Takeaway operations (TA) that a data spec can't say (records and
 * the other operations: data/takeaway.json):
 *   outshoplist   shop search: the records of "out_shops" whose name or keyword contain the call's keyword, best
 *                 score first, one page of 10 (page 0 first), as the home's answer {"shoplist": [...]}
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
