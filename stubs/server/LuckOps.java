/*
 * Part of the server stand-in (see StubServer). The luck hub's daily check-in (data/helper/LuckHelper):
 * "dayuserclock" clocks the user in once a day (collection "luck_clocks": userid, day yyyy-MM-dd) and pays the
 * day's gift in wish coins (its spec's "gifts" list in lk.json: day n of the streak gets entry min(n, size) - 1) onto the
 * user's "wish"; "getwishindex" (its reply template in stubs/server/data/lk.json) gets the user's streak of
 * consecutive days ("clock_time") and whether today is clocked ("today_is_clock"), which a template can't count.
 * "sign_mine" lists the sign acts ("sign_acts") that the user joined ("sign_joins") with the user's stored sign-ins
 * ("sign_records") counted, "sign_mine_list" (lk.json) an act's sign-ins, newest first.
 *
 * Wish draws (collection "wish_acts", entries in "wish_joins"): "getwishdesc" adds the caller's coins, lucky numbers
 * and what may still go in; "joinwishact" spends coin_num of the user's "wish" coins, one lucky number a coin, and
 * ends the draw when it is full (the winner holds number (sum of the numbers) mod fill_ticket).
 * Lotteries ("lottery_acts" with their "prize" list and "times" draws a user, draws in "lottery_joins"): the draw
 * gives the prizes in turn while they last (the n-th draw of the act gets prize n mod the prizes left), else the
 * act's no-prize entry (prize_type 0).
 * "myrecordwish" / "myrecordlottery" list the acts the user took part in.
 * Red packets ("red_packets"; actual_money / actual_count = what is given out of total_money / total_count):
 * "luckymoneyget" gives the caller an equal share of what is left (info 505 when already grabbed), kept in "red_grabs" with the packet's title and logo.
 * One-yuan draws ("oneyuan_terms"): the cart ("oneyuan_carts") adds, changes and removes counts of a term, never
 * above what the term has left; "oneyuanorder" keeps the cart's rows as an unpaid order ("oneyuan_orders") and
 * answers unpaid (nothing here pays, balance included), leaving the cart as it was.
 * Free products ("free_prods"): "freeprodindex" marks each for the caller (found by user_mobile): status 1 when
 * claimed, 2 when none is left, else 0; "freeaddorder" claims one (one a user, while stock lasts) as an order in
 * "free_orders" that needs the product's "required" shares; "freeorderst" answers its status (2 done once shared
 * enough, 3 ended, else 1).
 * Ladder group-buys ("ladder_prods"): "ladderaddorder" keeps a deposit order (deposit_price x count, at most
 * max_buy a user, goods_price the price of the ladder tier that the buyer's joining reaches, as the product page
 * reckons the balance) unpaid in "ladder_orders" and answers its pay details (Ops.payDetails), for Alipay/WeChat only;
 * "ladderordertailpay" and "ladderorderstatus" leave the order unpaid and answer so.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LuckOps {

    private LuckOps() {
    }

    public static void register(Ops ops) {
        ops.register("getwishindex", LuckOps::wishIndex);
        ops.register("dayuserclock", LuckOps::clockIn);
        ops.register("getwishdesc", LuckOps::wishDetail);
        ops.register("joinwishact", LuckOps::joinWish);
        ops.register("getlotterydesc", LuckOps::lotteryDetail);
        ops.register("lottery_num", LuckOps::lotteryNum);
        ops.register("joinlotteryact", LuckOps::joinLottery);
        ops.register("sign_mine", LuckOps::mySignActs);
        ops.register("myrecordwish", (c, spec) -> joined(c, "wish_acts", "wish_joins"));
        ops.register("myrecordlottery", (c, spec) -> joined(c, "lottery_acts", "lottery_joins"));
        ops.register("luckymoneyget", LuckOps::grabPacket);
        ops.register("luckymoneydetail", LuckOps::packetDetail);
        ops.register("oneyuanaddcart", LuckOps::addCart);
        ops.register("oneyuancartlist", LuckOps::cartList);
        ops.register("oneyuanupdatecarts", LuckOps::updateCarts);
        ops.register("oneyuandelcart", LuckOps::deleteCarts);
        ops.register("oneyuanorder", LuckOps::oneYuanOrder);
        ops.register("oneyuanmybuydetail", LuckOps::myBuyNumbers);
        ops.register("freeprodindex", LuckOps::freeIndex);
        ops.register("freeaddorder", LuckOps::freeOrder);
        ops.register("freeorderst", LuckOps::freeOrderState);
        ops.register("ladderaddorder", LuckOps::ladderOrder);
        ops.register("ladderordertailpay", LuckOps::ladderUnpaid);
        ops.register("ladderorderstatus", LuckOps::ladderUnpaid);
    }

    /** A parameter that the app sends as a JSON array (it may come as text). */
    static JsonArray array(Call c, String name) {
        JsonElement e = c.args.get(name);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = com.google.gson.JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                e = null;
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static Reply packetDetail(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (Reply.OK.equals(r.info) && r.msg.isJsonObject()) {
            JsonObject msg = r.msg.getAsJsonObject();
            JsonElement mine = msg.remove("mine");
            JsonObject user = c.user();
            if (mine != null && mine.isJsonObject()) {
                msg.add("my_money", mine.getAsJsonObject().get("money"));
                msg.add("get_time", mine.getAsJsonObject().get("get_time"));
            }
            if (user != null) {
                msg.add("userid", user.get("id"));
                msg.add("nickname", user.get("nickname"));
                msg.add("headimage", user.get("headimage"));
            }
        }
        return r;
    }

    private static JsonObject ownCart(Call c, String cartId) {
        JsonObject cart = c.store.byId("oneyuan_carts", cartId);
        return cart != null && Store.sameText(Store.text(cart.get("userid")), c.userId()) ? cart : null;
    }

    static Reply addCart(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject term = c.store.first("oneyuan_terms", m("id", c.arg("prod_id"), "term_id", c.arg("term_id")));
            if (term == null || !"0".equals(Store.text(term.get("status")))) { // 0 进行中, as the draw's page reads it
                return Reply.fail("本期已结束");
            }
            int left = num(term, "total_count") - num(term, "actual_count");
            JsonObject cart = c.store.first("oneyuan_carts", m("userid", c.userId(), "term_id", c.arg("term_id")));
            int count = (cart == null ? 0 : num(cart, "buy_count")) + Math.max(1, c.argInt("buy_count", 1));
            if (count > left) {
                return Reply.fail("本期最多还可购买" + left + "人次");
            }
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("userid", c.userId());
                cart.add("prod_id", term.get("id"));
                cart.add("term_id", term.get("term_id"));
                cart = c.store.insert("oneyuan_carts", cart);
            }
            cart.addProperty("buy_count", count);
            return Reply.ok("已加入清单");
        }
    }

    static Reply cartList(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonArray out = new JsonArray();
            for (JsonObject cart : c.store.find("oneyuan_carts", m("userid", c.userId()))) {
                JsonObject term = c.store.first("oneyuan_terms", m("term_id", Store.text(cart.get("term_id"))));
                if (term == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("cartid", cart.get("id"));
                row.add("buy_count", cart.get("buy_count"));
                row.add("prod_id", term.get("id"));
                row.add("term_id", term.get("term_id"));
                row.add("term_no", term.get("term_no"));
                row.add("prod_name", term.get("name"));
                row.add("prod_picture", term.get("image"));
                row.add("total_count", term.get("total_count"));
                row.add("planned_count", cart.get("buy_count")); // as asked: the cart notes a count cut to what is left
                row.addProperty("left_count", num(term, "total_count") - num(term, "actual_count"));
                row.addProperty("max_count", num(term, "total_count") - num(term, "actual_count"));
                out.add(row);
            }
            return Reply.ok(out);
        }
    }

    static Reply updateCarts(Call c, JsonObject spec) {
        synchronized (c.store) {
            for (JsonElement e : array(c, "carts")) {
                JsonObject cart = ownCart(c, Store.text(e.getAsJsonObject().get("cart_id")));
                if (cart != null) {
                    cart.addProperty("buy_count", Math.max(1, num(e.getAsJsonObject(), "buy_count")));
                }
            }
            return Reply.ok("操作成功");
        }
    }

    static Reply deleteCarts(Call c, JsonObject spec) {
        synchronized (c.store) {
            int n = 0;
            for (JsonElement e : array(c, "cartids")) {
                if (ownCart(c, Store.text(e)) != null) {
                    n += c.store.delete("oneyuan_carts", m("id", Store.text(e)));
                }
            }
            return n == 0 ? Reply.fail("清单里没有这件商品") : Reply.ok("删除成功");
        }
    }

    static Reply oneYuanOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonArray rows = new JsonArray();
            int total = 0;
            for (JsonElement e : array(c, "cartids")) {
                JsonObject cart = ownCart(c, Store.text(e));
                if (cart != null) {
                    JsonObject row = cart.deepCopy();
                    row.add("cartid", row.remove("id"));
                    rows.add(row);
                    total += num(cart, "buy_count");
                }
            }
            if (rows.size() == 0) {
                return Reply.fail("请选择要购买的商品");
            }
            JsonObject order = new JsonObject();
            order.addProperty("userid", c.userId());
            order.add("carts", rows);
            order.addProperty("money", total);
            order.addProperty("pay_way", c.arg("pay_way", ""));
            order.addProperty("pay_status", 0);
            order.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("oneyuan_orders", order);
            return Reply.fail("支付未完成，订单未支付");
        }
    }

    static Reply myBuyNumbers(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonArray out = new JsonArray();
            for (JsonObject b : c.store.find("oneyuan_buys", m("userid", c.userId() == null ? "\u0000" : c.userId(),
                    "term_id", c.arg("term_id")))) {
                for (int i = 1; i <= num(b, "buy_count"); i++) {
                    JsonObject no = new JsonObject();
                    no.addProperty("buy_no", 10000000 + num(b, "id") * 1000 + i);
                    out.add(no);
                }
            }
            return Reply.ok(out);
        }
    }

    static Reply freeOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            JsonObject prod = c.store.byId("free_prods", c.arg("productid"));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (prod == null || num(prod, "onhand") <= 0) {
                return Reply.fail("商品已领完");
            }
            if (c.store.first("free_orders", m("userid", c.userId(), "product_id", c.arg("productid"))) != null) {
                return Reply.fail("您已领取过该商品");
            }
            if (c.argInt("sendtype", 1) == 2 && (c.arg("address") == null || c.arg("mobile") == null)) {
                return Reply.fail("请填写收货地址");
            }
            JsonObject o = new JsonObject();
            o.addProperty("userid", c.userId());
            o.add("product_id", prod.get("id"));
            o.add("product_name", prod.get("name"));
            o.add("product_pic", prod.get("picture"));
            o.add("price", prod.get("price"));
            o.addProperty("sendtype", c.argInt("sendtype", 1));
            o.addProperty("address", c.arg("address", ""));
            o.addProperty("mobile", c.arg("mobile", Store.text(user.get("mobile"))));
            o.addProperty("contact", c.arg("contact", Store.text(user.get("nickname"))));
            o.addProperty("actual_cnt", 0);
            o.add("total_cnt", prod.get("required"));
            o.addProperty("status", 1);
            o.addProperty("pstatus", 0);
            o.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
            o.add("share_title", prod.get("share_title"));
            o.add("share_txt", prod.get("share_txt"));
            o.add("share_url", prod.get("share_url"));
            o = c.store.insert("free_orders", o);
            o.add("orderid", o.get("id"));
            prod.addProperty("onhand", num(prod, "onhand") - 1);
            JsonObject out = o.deepCopy();
            out.addProperty("status", "1");
            return Reply.ok(out);
        }
    }

    static Reply freeIndex(Call c, JsonObject spec) {
        synchronized (c.store) {
            Reply r = Engine.run(c, spec);
            if (!Reply.OK.equals(r.info) || !r.msg.isJsonObject()) {
                return r;
            }
            JsonObject user = c.arg("user_mobile") == null ? c.user() : c.store.first("users", m("mobile", c.arg("user_mobile")));
            String uid = user == null ? "\u0000" : Store.text(user.get("id"));
            for (JsonElement e : r.msg.getAsJsonObject().getAsJsonArray("prod")) {
                JsonObject p = e.getAsJsonObject();
                boolean mine = c.store.first("free_orders", m("userid", uid, "product_id", Store.text(p.get("id")))) != null;
                p.addProperty("status", mine ? 1 : num(p, "onhand") <= 0 ? 2 : 0);
            }
            return r;
        }
    }

    static Reply freeOrderState(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject o = c.store.byId("free_orders", c.arg("orderid"));
            if (o == null || !Store.sameText(Store.text(o.get("userid")), c.userId())) {
                return Reply.fail("订单不存在");
            }
            int status = num(o, "actual_cnt") >= num(o, "total_cnt") ? 2
                    : Engine.number(o.get("end_time")) < System.currentTimeMillis() / 1000 ? 3 : 1;
            o.addProperty("status", status);
            JsonObject out = new JsonObject();
            out.addProperty("status", status);
            return Reply.ok(out);
        }
    }

    static Reply ladderOrder(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            JsonObject prod = c.store.byId("ladder_prods", c.arg("id"));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (prod == null) {
                return Reply.fail("商品已下架");
            }
            int count = c.argInt("count", 1);
            int had = 0;
            for (JsonObject o : c.store.find("ladder_orders", m("userid", c.userId(), "prod_id", c.arg("id")))) {
                had += num(o, "goods_count");
            }
            if (count <= 0 || had + count > num(prod, "max_buy")) {
                return Reply.fail("每人最多购买" + num(prod, "max_buy") + "件");
            }
            double fee = Engine.number(prod.get("deposit_price")) * count;
            JsonObject o = new JsonObject();
            o.addProperty("userid", c.userId());
            o.add("prod_id", prod.get("id"));
            o.add("goods_name", prod.get("name"));
            o.add("order_picture", prod.get("image"));
            o.add("shopid", prod.get("shopid"));
            o.add("shopname", prod.get("shopname"));
            o.addProperty("goods_count", count);
            o.add("deposit_price", prod.get("deposit_price"));
            int people = num(prod, "deposit_count") + 1;
            JsonElement price = null;
            for (JsonElement t : prod.getAsJsonArray("ladder")) {
                if (price == null || num(t.getAsJsonObject(), "num") <= people) {
                    price = t.getAsJsonObject().get("price");
                }
            }
            o.add("goods_price", price);
            o.addProperty("actual_fee", Math.round(fee * 100) / 100.0);
            o.addProperty("total_fee", Math.round(fee * 100) / 100.0);
            o.addProperty("order_no", "LD" + System.currentTimeMillis());
            o.addProperty("pay_way", c.arg("pay_way", ""));
            o.addProperty("order_status", 1);
            o.addProperty("ladder_status", 0);
            o.addProperty("mobile", c.arg("mobile", Store.text(user.get("mobile"))));
            o.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            o.add("endtime", prod.get("endtime"));
            o.add("end_ts", prod.get("end_ts"));
            o = c.store.insert("ladder_orders", o);
            o.add("orderid", o.get("id"));
            Reply r = Ops.payDetails(c, o, "阶梯团购定金");
            if (r.msg.isJsonObject()) {
                r.msg.getAsJsonObject().add("shop_name", prod.get("shopname"));
                r.msg.getAsJsonObject().addProperty("order_url", "${server}notify/ladderorder");
            }
            return r;
        }
    }

    /** The tail payment and the status update after a payment: the order stays as it is, unpaid. */
    static Reply ladderUnpaid(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject o = c.store.byId("ladder_orders", c.arg("orderid"));
            if (o == null || !Store.sameText(Store.text(o.get("userid")), c.userId())) {
                return Reply.fail("订单不存在");
            }
            return Reply.fail("支付未完成，订单未支付");
        }
    }

    private static Map<String, String> m(String... kv) {
        return Store.match(kv);
    }

    private static int num(JsonObject r, String field) {
        return (int) Engine.number(r.get(field));
    }

    static Reply wishDetail(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject act = c.store.byId("wish_acts", c.arg("act_id"));
            if (act == null) {
                return Reply.fail("活动不存在");
            }
            JsonObject out = act.deepCopy();
            JsonObject user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray users = new JsonArray();
            for (JsonObject j : c.store.find("wish_joins", m("act_id", c.arg("act_id")))) {
                if (user != null && c.userId().equals(Store.text(j.get("userid")))) {
                    mine.addAll(j.getAsJsonArray("nos"));
                }
                JsonObject u = new JsonObject();
                u.add("nickname", j.get("nickname"));
                u.add("photo", j.get("photo"));
                u.addProperty("wish_coin", Store.text(j.get("coins")));
                u.addProperty("lucky_no", Store.text(j.getAsJsonArray("nos").get(0)));
                u.add("create_time", j.get("time"));
                users.add(u);
            }
            int remain = num(act, "fill_ticket") - num(act, "current_ticket");
            out.addProperty("prize_name", Store.text(act.get("name")));
            out.addProperty("wish_coin", user == null ? 0 : num(user, "wish"));
            out.addProperty("remain_coin", remain);
            out.addProperty("buy_time", remain + mine.size());
            out.add("my_lucky_no", mine);
            out.add("act_user", users);
            out.addProperty("now_time", System.currentTimeMillis() / 1000);
            return Reply.ok(out);
        }
    }

    static Reply joinWish(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            JsonObject act = c.store.byId("wish_acts", c.arg("act_id"));
            int coins = c.argInt("coin_num", 0);
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (act == null || num(act, "status") != 1) {
                return Reply.fail("活动已结束");
            }
            int have = num(user, "wish");
            int current = num(act, "current_ticket");
            int fill = num(act, "fill_ticket");
            if (coins <= 0 || coins > have) {
                return Reply.fail("许愿币不足");
            }
            if (current + coins > fill) {
                return Reply.fail("本期最多还可投" + (fill - current) + "个许愿币");
            }
            JsonArray nos = new JsonArray();
            for (int i = 1; i <= coins; i++) {
                nos.add(String.valueOf(10000000 + current + i));
            }
            JsonObject j = new JsonObject();
            j.addProperty("userid", c.userId());
            j.add("act_id", act.get("id"));
            j.addProperty("coins", coins);
            j.add("nos", nos);
            j.add("nickname", user.get("nickname"));
            j.add("photo", user.get("headimage"));
            j.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("wish_joins", j);
            user.addProperty("wish", have - coins);
            act.addProperty("current_ticket", current + coins);
            if (current + coins == fill) {
                long sum = 0;
                for (int n = 1; n <= fill; n++) {
                    sum += 10000000 + n;
                }
                String lucky = String.valueOf(10000001 + sum % fill);
                for (JsonObject w : c.store.find("wish_joins", m("act_id", Store.text(act.get("id"))))) {
                    for (JsonElement no : w.getAsJsonArray("nos")) {
                        if (lucky.equals(no.getAsString())) {
                            JsonObject u = new JsonObject();
                            u.add("nickname", w.get("nickname"));
                            u.add("photo", w.get("photo"));
                            u.addProperty("lucky_no", lucky);
                            act.add("lucky_user", u);
                            w.addProperty("is_win", 1);
                        }
                    }
                }
                act.addProperty("status", 2);
            }
            return Reply.ok("许愿成功");
        }
    }

    /** The acts (of acts) the caller joined (in joins), newest join first, with is_win. */
    static Reply joined(Call c, String acts, String joins) {
        synchronized (c.store) {
            List<String> seen = new ArrayList<String>();
            JsonArray out = new JsonArray();
            List<JsonObject> mine = c.store.find(joins, m("userid", c.userId() == null ? "\u0000" : c.userId()));
            for (int i = mine.size() - 1; i >= 0; i--) {
                String id = Store.text(mine.get(i).get("act_id"));
                JsonObject act = c.store.byId(acts, id);
                if (act != null && !seen.contains(id)) {
                    seen.add(id);
                    JsonObject a = act.deepCopy();
                    a.addProperty("is_win", num(mine.get(i), "is_win"));
                    out.add(a);
                }
            }
            return Reply.ok(out);
        }
    }

    private static int draws(Call c, String act) {
        return c.store.find("lottery_joins", m("act_id", act, "userid", c.userId() == null ? "\u0000" : c.userId())).size();
    }

    static Reply lotteryNum(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject act = c.store.byId("lottery_acts", c.arg("actid", c.arg("act_id")));
            if (act == null) {
                return Reply.fail("活动不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("all_act_time", num(act, "times"));
            out.addProperty("act_time", Math.max(0, num(act, "times") - draws(c, Store.text(act.get("id")))));
            return Reply.ok(out);
        }
    }

    static Reply lotteryDetail(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject act = c.store.byId("lottery_acts", c.arg("act_id"));
            if (act == null) {
                return Reply.fail("活动不存在");
            }
            JsonObject out = act.deepCopy();
            List<JsonObject> all = c.store.find("lottery_joins", m("act_id", c.arg("act_id")));
            JsonArray record = new JsonArray();
            JsonArray heads = new JsonArray();
            for (JsonObject j : all) {
                record.add(j.deepCopy());
                heads.add(j.get("photo"));
            }
            out.add("record", record);
            out.add("head_pic", heads);
            out.addProperty("join_num", all.size());
            out.addProperty("all_act_time", num(act, "times"));
            out.addProperty("act_time", Math.max(0, num(act, "times") - draws(c, c.arg("act_id"))));
            return Reply.ok(out);
        }
    }

    static Reply joinLottery(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            JsonObject act = c.store.byId("lottery_acts", c.arg("act_id"));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (act == null || num(act, "status") != 1) {
                return Reply.fail("活动已下架");
            }
            if (draws(c, c.arg("act_id")) >= num(act, "times")) {
                return Reply.fail("您没有抽奖次数");
            }
            List<JsonObject> left = new ArrayList<JsonObject>();
            String none = "0";
            for (JsonElement p : act.getAsJsonArray("prize")) {
                if (num(p.getAsJsonObject(), "now_prize_num") > 0) {
                    left.add(p.getAsJsonObject());
                } else if (num(p.getAsJsonObject(), "prize_type") == 0) {
                    none = Store.text(p.getAsJsonObject().get("id"));
                }
            }
            int n = c.store.find("lottery_joins", m("act_id", c.arg("act_id"))).size();
            JsonObject j = new JsonObject();
            j.addProperty("userid", c.userId());
            j.add("act_id", act.get("id"));
            j.add("username", user.get("nickname"));
            j.add("photo", user.get("headimage"));
            j.addProperty("create_time", System.currentTimeMillis() / 1000);
            if (left.isEmpty()) {
                j.addProperty("prize_id", none);
                j.addProperty("prize_name", "谢谢参与");
                j.addProperty("prize_type", 0);
                j.addProperty("prize_level", "");
                j.addProperty("win_prize_num", 0);
            } else {
                JsonObject p = left.get(n % left.size());
                p.addProperty("now_prize_num", num(p, "now_prize_num") - 1);
                p.addProperty("win_prize_num", num(p, "win_prize_num") + 1);
                j.add("prize_id", p.get("id"));
                j.add("prize_name", p.get("prize_name"));
                j.add("prize_type", p.get("prize_type"));
                j.add("prize_level", p.get("prize_level"));
                j.addProperty("win_prize_num", 1);
                j.addProperty("is_win", 1);
            }
            c.store.insert("lottery_joins", j);
            return Reply.ok(j.deepCopy());
        }
    }

    static Reply grabPacket(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            JsonObject p = c.store.byId("red_packets", c.arg("id"));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (p == null || !"ready".equals(Store.text(p.get("state")))) {
                return Reply.fail("红包还没开抢");
            }
            if (c.store.first("red_grabs", m("userid", c.userId(), "packet_id", c.arg("id"))) != null) {
                JsonObject again = new JsonObject();
                again.addProperty("money", "0");
                return new Reply("0", "505", again);
            }
            int count = num(p, "total_count") - num(p, "actual_count");
            double given = Engine.number(p.get("actual_money"));
            double left = Engine.number(p.get("total_money")) - given;
            if (count <= 0 || left <= 0) {
                return Reply.fail("红包已抢完");
            }
            double money = count == 1 ? left : Math.floor(left / count * 100) / 100.0;
            p.addProperty("actual_count", num(p, "actual_count") + 1);
            p.addProperty("actual_money", Math.round((given + money) * 100) / 100.0);
            JsonObject g = new JsonObject();
            g.addProperty("userid", c.userId());
            g.add("packet_id", p.get("id"));
            g.add("cfg_id", p.get("id"));
            g.add("title", p.get("title"));
            g.add("logo", p.get("logo"));
            g.add("nickname", user.get("nickname"));
            g.add("headimage", user.get("headimage"));
            g.addProperty("level", num(user, "level")); // the grabber's level badge (its colour lc, hex without #)
            g.addProperty("lc", ForumOps.lc(user));
            g.addProperty("mtitle", user.has("mtitle") ? Store.text(user.get("mtitle")) : "");
            g.addProperty("medal_pic", user.has("medal_pic") ? Store.text(user.get("medal_pic")) : "");
            g.addProperty("money", String.format(java.util.Locale.ROOT, "%.2f", money));
            g.addProperty("get_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            g.addProperty("is_largest", 0);
            g.addProperty("is_earliest", c.store.find("red_grabs", m("packet_id", c.arg("id"))).isEmpty() ? 1 : 0);
            c.store.insert("red_grabs", g);
            JsonObject out = new JsonObject();
            out.add("money", g.get("money"));
            return Reply.ok(out);
        }
    }

    /** The sign acts the caller joined, newest join first: the act's id and text, with the caller's sign-ins counted
     * ("num"; "more" 1 once there is one to list). */
    static Reply mySignActs(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            List<JsonObject> joins = c.store.find("sign_joins", m("userid", c.userId()));
            JsonArray out = new JsonArray();
            for (int i = joins.size() - 1; i >= 0; i--) {
                JsonObject act = c.store.byId("sign_acts", Store.text(joins.get(i).get("act_id")));
                if (act == null) {
                    continue;
                }
                int n = c.store.find("sign_records", m("userid", c.userId(), "actid", Store.text(act.get("id")))).size();
                JsonObject row = new JsonObject();
                for (String f : new String[] {"id", "cover_img", "time", "url", "name"}) {
                    row.add(f, act.get(f));
                }
                row.addProperty("num", String.valueOf(n));
                row.add("join_time", joins.get(i).get("join_time"));
                row.addProperty("more", n > 0 ? 1 : 0);
                out.add(row);
            }
            return Reply.ok(out);
        }
    }

    private static Set<String> clockedDays(Store s, String uid) {
        Set<String> days = new HashSet<String>();
        for (JsonElement e : s.collection("luck_clocks")) {
            JsonObject r = e.getAsJsonObject();
            if (uid != null && uid.equals(Store.text(r.get("userid")))) {
                days.add(Store.text(r.get("day")));
            }
        }
        return days;
    }

    /** Consecutive clocked days up to today (or up to yesterday while today is not clocked yet). */
    private static int streak(Set<String> days) {
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    static Reply wishIndex(Call c, JsonObject spec) {
        synchronized (c.store) {
            Reply r = Engine.run(c, spec);
            if (!Reply.OK.equals(r.info) || !r.msg.isJsonObject()) {
                return r;
            }
            Set<String> days = clockedDays(c.store, c.userId());
            JsonObject msg = r.msg.getAsJsonObject();
            msg.addProperty("clock_time", streak(days));
            msg.addProperty("today_is_clock", days.contains(LocalDate.now().toString()) ? 1 : 0);
            return r;
        }
    }

    static Reply clockIn(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject user = c.user();
            if (user == null) {
                return Reply.fail("请先登录");
            }
            Set<String> days = clockedDays(c.store, c.userId());
            String today = LocalDate.now().toString();
            if (days.contains(today)) {
                return Reply.fail("今天已经打过卡了");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("userid", c.userId());
            rec.addProperty("day", today);
            rec.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("luck_clocks", rec);
            days.add(today);
            int n = streak(days);
            JsonElement gifts = spec == null ? null : spec.get("gifts");
            int coins = 0;
            if (gifts != null && gifts.isJsonArray() && gifts.getAsJsonArray().size() > 0) {
                JsonArray g = gifts.getAsJsonArray();
                coins = g.get(Math.min(n, g.size()) - 1).getAsInt();
            }
            int wish = user.has("wish") ? user.get("wish").getAsInt() : 0;
            user.addProperty("wish", wish + coins);
            return Reply.ok("打卡成功，获得" + coins + "许愿币");
        }
    }
}
