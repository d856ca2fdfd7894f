/*
 * Part of the server stand-in (see StubServer). The merchant-news operation that a data spec can't say
 * (data/helper/FindRequestHelper.getShopNewsDynamicList): news of one shop (shopid), of the shops the caller
 * follows (userid: collection "shop_follows" {userid, shopid}), or of every shop; newest first, ten a page from 0.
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
}
