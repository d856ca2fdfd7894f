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
 *   guessyoulike     the list under a home's product-list tab ("tab_type"): 1 the takeaway shops, found, kept and
 *                    ordered by the filters sent as the takeaway list does (TakeawayOps.shopList), 6 the in-store
 *                    shops in the order chosen ("ordertype" as dd_indexmore's otype), any other the goods of that
 *                    tab (the spec in data.json); {list}
 *   subappindex      a home channel's record (the spec in data.json: "sub_homes" by tpl_id)
 *   a home's answer (appindex, subappindex) carries "likelist" {list}: what guessyoulike answers for the first
 *   tab of its product list (template index_type 2), and the lists of its modules (MODULES) that the record does not
 *   hold: the first records of their collections (forum posts that are published)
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
        ops.register("searchlist", HomeOps::searchList);
        ops.register("guessyoulike", HomeOps::guessYouLike);
        ops.register("subappindex", (c, spec) -> withLikeList(c, Engine.run(c, spec)));
    }

    static Reply guessYouLike(Call c, JsonObject spec) {
        JsonObject out = new JsonObject();
        if (c.argInt("tab_type", 0) == 1) {
            out.add("list", TakeawayOps.shopList(c).msg.getAsJsonObject().get("shoplist"));
        } else if (c.argInt("tab_type", 0) == 6) {
            JsonObject args = new JsonObject();
            args.addProperty("otype", c.arg("ordertype", "1"));
            args.addProperty("page", c.argInt("page", 0));
            out.add("list", InStoreOps.indexMore(new Call("dd_indexmore", args, c.channel, c.store, c.server), null)
                    .msg.getAsJsonObject().get("shops"));
        } else {
            return Engine.run(c, spec);
        }
        return Reply.ok(out);
    }

    /** A home module's index_type, the key of its list in the home answer (HomeResultBean.parser) and its records. */
    static final String[][] MODULES = {{"10", "bbslist", "bbs_threads"}, {"8", "usedlist", "used_goods"},
            {"9", "houselist", "houses"}, {"18", "newjoblist", "recruit_jobs"}};

    /** A home's answer with its likelist (guessyoulike's first page for the first tab of its product list) and modules' lists. */
    static Reply withLikeList(Call c, Reply home) {
        if (!home.msg.isJsonObject()) {
            return home;
        }
        JsonObject out = home.msg.getAsJsonObject().deepCopy();
        JsonObject args = new JsonObject();
        for (JsonElement e : out.has("index_template") ? out.getAsJsonArray("index_template") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            JsonArray tabs = t.has("tab_list") ? t.getAsJsonArray("tab_list") : new JsonArray();
            if (Engine.number(t.get("index_type")) == 2) {
                args.add("tab_type", tabs.size() > 0 ? tabs.get(0).getAsJsonObject().get("tab_type") : t.get("data_type"));
            }
            for (String[] m : MODULES) {
                if (Store.sameText(m[0], Store.text(t.get("index_type"))) && !out.has(m[1])) {
                    JsonArray list = new JsonArray();
                    synchronized (c.store) {
                        for (JsonElement r : c.store.collection(m[2])) {
                            if (list.size() < 2 && !"0".equals(Store.text(r.getAsJsonObject().get("_published")))) {
                                list.add(r.deepCopy());
                            }
                        }
                    }
                    out.add(m[1], list);
                }
            }
        }
        if (args.has("tab_type")) {
            Call first = new Call("guessyoulike", args, c.channel, c.store, c.server);
            out.add("likelist", guessYouLike(first, c.store.opSpec("guessyoulike")).msg);
        }
        return Reply.ok(out);
    }

    /**
     * searchlist (SearchRequestHelper): type 1 the takeaway shops whose name, keyword or address hold keyword (as
     * AppRecommendedShopEntity), type 2 the catalog goods of "catalog_prods" (of shopid, when sent) whose name or
     * shop name hold it, no type both ({prod, shop}); one page of 10 (page 0 first).
     */
    static Reply searchList(Call c, JsonObject spec) {
        String keyword = c.arg("keyword", "").trim().toLowerCase();
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索关键词");
        }
        int from = Math.max(0, c.argInt("page", 0)) * PAGE_SIZE;
        JsonArray shops = new JsonArray();
        JsonArray prods = new JsonArray();
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_shops")) {
                JsonObject r = e.getAsJsonObject();
                if ((Store.text(r.get("name")) + " " + Store.text(r.get("keyword")) + " " + Store.text(r.get("address"))).toLowerCase().contains(keyword)) {
                    shops.add(asRecommendedShop(r));
                }
            }
            for (JsonElement e : c.store.collection("catalog_prods")) {
                JsonObject r = e.getAsJsonObject();
                if ((Store.text(r.get("name")) + " " + Store.text(r.get("shopname"))).toLowerCase().contains(keyword)
                        && (c.arg("shopid") == null || Store.sameText(c.arg("shopid"), Store.text(r.get("shopid"))))) {
                    prods.add(r.deepCopy());
                }
            }
        }
        String type = c.arg("type", "");
        if ("1".equals(type) || "2".equals(type)) {
            JsonArray all = "1".equals(type) ? shops : prods;
            JsonArray page = new JsonArray();
            for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
                page.add(all.get(i));
            }
            return Reply.ok(page);
        }
        JsonObject out = new JsonObject();
        JsonArray p = new JsonArray();
        JsonArray s = new JsonArray();
        for (int i = from; i < prods.size() && i < from + PAGE_SIZE; i++) {
            p.add(prods.get(i));
        }
        for (int i = from; i < shops.size() && i < from + PAGE_SIZE; i++) {
            s.add(shops.get(i));
        }
        out.add("prod", p);
        out.add("shop", s);
        return Reply.ok(out);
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
