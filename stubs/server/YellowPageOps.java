/*
 * Part of the server stand-in (see StubServer). Operations of the yellow pages and the phone book (YP-1, YP-2)
 * that a data spec can't say (records and the other operations: data/yellowpage.json):
 *   yellowlist   search of collection "yellow_shops": the records whose shop_name, description, address or
 *                telephone contain the keyword, most clicked first, one page of 10 (page 0 first); every row
 *                carries the number of all hits as "scount" (the search screens show the first row's); no hits
 *                answer an empty msg
 *   phonelist    the same over collection "phone_shops", limited to the call's sub_id
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class YellowPageOps {

    static final int PAGE_SIZE = 10;

    private YellowPageOps() {
    }

    public static void register(Ops ops) {
        ops.register("yellowlist", (c, spec) -> search(c, "yellow_shops", null));
        ops.register("phonelist", (c, spec) -> search(c, "phone_shops", c.arg("sub_id")));
    }

    static Reply search(Call c, String collection, String subId) {
        String keyword = c.arg("keyword", "").trim();
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索关键词");
        }
        List<JsonObject> hit = new ArrayList<JsonObject>();
        synchronized (c.store) {
            for (JsonElement e : c.store.collection(collection)) {
                JsonObject r = e.getAsJsonObject();
                if (subId != null && !Store.sameText(Store.text(r.get("sub_id")), subId)) {
                    continue;
                }
                for (String f : new String[]{"shop_name", "description", "address", "telephone", "telephone1"}) {
                    if (Store.text(r.get(f)).contains(keyword)) {
                        hit.add(r.deepCopy());
                        break;
                    }
                }
            }
        }
        Collections.sort(hit, Comparator.comparingDouble((JsonObject r) -> -num(r.get("click_count"))));
        int page = Math.max(0, c.argInt("page", 0));
        JsonArray out = new JsonArray();
        for (int i = page * PAGE_SIZE; i < hit.size() && i < (page + 1) * PAGE_SIZE; i++) {
            hit.get(i).addProperty("scount", hit.size());
            out.add(hit.get(i));
        }
        // no hits: an empty msg, which YellowPageBean540's parser reads as an empty list (a JSON [] it can't read)
        return out.size() == 0 ? Reply.ok("") : Reply.ok(out);
    }

    private static double num(JsonElement e) {
        try {
            return Double.parseDouble(Store.text(e));
        } catch (NumberFormatException x) {
            return 0;
        }
    }
}
