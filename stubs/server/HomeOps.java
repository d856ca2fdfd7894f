/*
 * Part of the server stand-in (see StubServer). Operations of the home area (HM-3..HM-8) that a data spec can't
 * say (records: data/home.json and the areas' own data files):
 *   appindexsearch   the app-wide search of the search screens' "recommend" page, one kind per call ("fortype"):
 *                    1 takeaway shops ("out_shops", as AppRecommendedShopEntity: shopid, shopname, logoImage,
 *                    phone), 6 yellow pages (collection "yellow_shops"), 11 phone book ("phone_shops"), 7 news
 *                    ("news"), by keyword in their names and texts, 10 a page; other kinds have no records here
 *                    and answer an empty list. Answer {keyword, datatype, img_url, list} (AllSearch*Bean).
 *   url2mapping      the page a scanned link names, as a mapping (PublicMappingEntity {type, id}): this server's
 *                    yellow-page links (".../yellow...?...id=N") open the shop (nt 3), news links (".../news...")
 *                    the article (nt 4), each only when that record exists; any other link answers "501"
 *                    (not an app link: the app opens it as a web page)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeOps {

    static final int PAGE_SIZE = 10;

    private HomeOps() {
    }

    public static void register(Ops ops) {
        ops.register("appindexsearch", HomeOps::search);
        ops.register("url2mapping", HomeOps::urlMapping);
    }

    static Reply urlMapping(Call c, JsonObject spec) {
        String url = c.arg("url", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&]id=([0-9A-Za-z_-]+)").matcher(url);
        String id = m.find() ? m.group(1) : null;
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        String type = null;
        synchronized (c.store) {
            if (id != null && path.contains("yellow") && c.store.byId("yellow_shops", id) != null) {
                type = "3";
            } else if (id != null && path.contains("news") && c.store.byId("news", id) != null) {
                type = "4";
            }
        }
        if (type == null) {
            return Reply.fail("501", "非本站二维码");
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("id", id);
        out.add("parent_id", new JsonArray());
        return Reply.ok(out);
    }

    /** A takeaway shop record in the shape of the search's shop row (AppRecommendedShopEntity). */
    static JsonObject asRecommendedShop(JsonObject shop) {
        JsonObject out = shop.deepCopy();
        out.add("shopid", shop.get("id"));
        out.add("shopname", shop.get("name"));
        out.add("logoImage", shop.get("picture"));
        out.add("phone", shop.get("telephone"));
        return out;
    }

    static Reply search(Call c, JsonObject spec) {
        String keyword = c.arg("keyword", "").trim();
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索关键词");
        }
        int fortype = c.argInt("fortype", 0);
        String collection;
        String[] fields;
        if (fortype == 1) {
            collection = "out_shops";
            fields = new String[]{"name", "keyword", "address"};
        } else if (fortype == 6) {
            collection = "yellow_shops";
            fields = new String[]{"shop_name", "description", "address"};
        } else if (fortype == 11) {
            collection = "phone_shops";
            fields = new String[]{"shop_name", "description", "address"};
        } else if (fortype == 7) {
            collection = "news";
            fields = new String[]{"title", "source"};
        } else {
            collection = null;
            fields = new String[0];
        }
        int page = Math.max(1, c.argInt("page", 1));
        JsonArray list = new JsonArray();
        int hits = 0;
        if (collection != null) {
            synchronized (c.store) {
                for (JsonElement e : c.store.collection(collection)) {
                    JsonObject r = e.getAsJsonObject();
                    for (String f : fields) {
                        if (Store.text(r.get(f)).contains(keyword)) {
                            hits++;
                            if (hits > (page - 1) * PAGE_SIZE && hits <= page * PAGE_SIZE) {
                                list.add(fortype == 1 ? asRecommendedShop(r) : r.deepCopy());
                            }
                            break;
                        }
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("keyword", keyword);
        out.addProperty("datatype", String.valueOf(fortype));
        out.addProperty("img_url", "");
        out.addProperty("fill_num", c.arg("fill_num", ""));
        out.addProperty("fill_page", c.arg("fill_page", ""));
        out.add("list", list);
        return Reply.ok(out);
    }
}
