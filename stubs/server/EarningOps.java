/*
 * Part of the server stand-in (see StubServer). Earning operations (ER) that a data spec can't say: withdrawing
 * commission. The withdrawable amount is "money" of the caller's record in collection "batteries" (MyBatteryBean);
 * a withdrawal needs the SMS code sent to the user's phone, a whole amount that is a multiple of "cash_base" and
 * not above "money". It is kept in collection "withdrawals" as pending (nothing is paid out here), listed as an
 * expense bill in "battery_bills" (type 2, HistoryBillListBean) and the amount leaves "money".
 *
 * batterywithdrawal: BatteryRequestHelper.withdrawal (way 1 Alipay, 2 bank, 3 balance; amount, code);
 * allianceapplywithdrawal: AllianceCardHelper (pay_way, money, verify_code); both answer under tag 598024.
 *
 * batterytaskhall: the open tasks of "battery_tasks" of the asked category and type (0 = all), hottest first, with
 * whether the caller joined each ("task_joins"), my finished ones and the hall's report (TaskHallBean);
 * batterymyjoin: the tasks the caller joined (JoinTaskListBean), of the asked type: 0 all, 1 running (status 1), 2 ended.
 * batterymytask (its spec, er.json): the caller's published tasks (MyTaskListBean) of the tab's type: 1 running and
 * 0 under review (that status), 2 ended (status 3 all joined, 4 expired, 5 ended), 3 stopped (status 2, refused);
 * batterytaskupdate (its spec): 结束任务 on my task's page ends it (status 3, as the page then shows it).
 * getpddgoods / gettbsupersearch: goods whose name holds the keyword (any case), of the category (0 = all), sorted
 * as asked: Pinduoduo's sort_type 1/2 commission, 3/4 price after coupon, 5/6 sales (odd ascending, even
 * descending); Taobao's sort tk_rate_/price_/total_sales_ + asc/des.
 * getrebateorders: its spec (er.json), an order_status or order_type of 0 asking for all.
 * gettodaydistributorder: the caller's distribution orders ("distribut_orders") of today.
 * distributorderpay: the distributor fee order, kept unpaid in "distribut_pay_orders", answered by its pay details
 * (Ops.payDetails: Alipay/WeChat only).
 * ypay_*: the caller's payee account ("ypay_merchants", one a user): its info with the choice lists, the pictures
 * sent for the bank card, ID card and others kept on it (nothing reads them here: the number stays to be typed),
 * the bank card changed, and its payout records ("ypay_records") between from_date and to_date.
 * ypay_area: the areas ("ypay_areas") under city_id, or under province_id when no city is sent, as the area picker
 * reads them ({i: id, n: name}).
 */
package server;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EarningOps {

    private EarningOps() {
    }

    public static void register(Ops ops) {
        ops.register("batterywithdrawal", (c, spec) -> withdraw(c, c.argInt("way", 0), c.arg("amount"), c.arg("code")));
        ops.register("allianceapplywithdrawal",
                (c, spec) -> withdraw(c, c.argInt("pay_way", 0), c.arg("money"), c.arg("verify_code")));
        ops.register("batterytaskhall", EarningOps::taskHall);
        ops.register("batterymyjoin", EarningOps::myJoined);
        ops.register("getpddgoods", (c, spec) -> goods(c, spec, "pdd_goods", "goods_name", "cat_id", "goods", "sort_type"));
        ops.register("gettbsupersearch", (c, spec) -> goods(c, spec, "tb_goods", "title", "cat", "result_list", "sort"));
        ops.register("gettodaydistributorder", EarningOps::todayOrders);
        ops.register("distributorderpay", EarningOps::distributorPay);
        ops.register("ypay_info", EarningOps::ypayInfo);
        ops.register("ypay_bankcard", (c, spec) -> ypayPicture(c, "bankcard", "card_pic"));
        ops.register("ypay_idcardfront", (c, spec) -> ypayPicture(c, "idcard", "idcard_front"));
        ops.register("ypay_otherpic", (c, spec) -> ypayPicture(c, c.arg("img_type", "other"), "pic_" + c.arg("img_type", "other")));
        ops.register("ypay_bankupdate", EarningOps::ypayBank);
        ops.register("ypay_records", EarningOps::ypayRecords);
        ops.register("ypay_area", EarningOps::ypayArea);
        ops.register("getrebateorders", (c, spec) -> Engine.run(zeroIsAll(c, "order_status", "order_type"), spec));
    }

    /** The call with these parameters left out where they are 0 (a tab of all). */
    static Call zeroIsAll(Call c, String... names) {
        JsonObject a = c.args.deepCopy();
        for (String n : names) {
            if ("0".equals(c.arg(n))) {
                a.remove(n);
            }
        }
        return new Call(c.operate, a, c.channel, c.store, c.server);
    }

    private static Map<String, String> m(String... kv) {
        return Store.match(kv);
    }

    private static String uid(Call c) {
        return c.userId() == null ? "\u0000" : c.userId();
    }

    static Reply taskHall(Call c, JsonObject spec) {
        synchronized (c.store) {
            int category = c.argInt("category", 0);
            int type = c.argInt("type", 0);
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonObject t : c.store.find("battery_tasks", m("status", "1"))) {
                if (category <= 0 || category == (int) Engine.number(t.get("category"))) {
                    hit.add(t);
                }
            }
            // type is the hall's sort: 2/5 commission up/down, 3/6 joins up/down, else recommended (hot) first
            final int dir = type == 2 || type == 3 ? 1 : -1;
            final Map<JsonObject, Double> rank = new HashMap<JsonObject, Double>();
            for (JsonObject t : hit) {
                rank.put(t, type == 2 || type == 5 ? Engine.number(t.get("bounty")) : type == 3 || type == 6
                        ? c.store.find("task_joins", m("taskid", Store.text(t.get("id")))).size() : Engine.number(t.get("hot")));
            }
            hit.sort((a, b) -> dir * Double.compare(rank.get(a), rank.get(b)));
            JsonArray list = new JsonArray();
            for (JsonObject t : hit) {
                JsonObject row = t.deepCopy();
                row.addProperty("isjoin", c.store.first("task_joins", m("userid", uid(c), "taskid", Store.text(t.get("id")))) == null ? 0 : 1);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            JsonObject account = c.store.first("batteries", m("userid", uid(c)));
            out.addProperty("status", 1);
            out.addProperty("partner_cnt", c.store.collection("batteries").size());
            out.addProperty("is_battery", account == null ? 0 : 1);
            out.addProperty("p_min_book", 1);
            out.add("type_num", new JsonArray());
            JsonArray report = new JsonArray();
            for (JsonObject b : c.store.find("battery_bills", m("type", "1"))) {
                JsonObject r = new JsonObject();
                r.add("n", b.get("name"));
                r.add("m", b.get("money"));
                report.add(r);
            }
            out.add("reportlist", report);
            out.addProperty("battery_pic", "${server}img/battery_600_200.png?w=600&h=200");
            out.add("completed_list", joined(c, "1"));
            if (list.size() > 0) {
                out.add("recommend", list.get(0));
            }
            out.addProperty("battery_wxshare", 0);
            out.add("list", list);
            return Reply.ok(out);
        }
    }

    /** The tasks the caller joined (of that join status, null = any) as TaskEndListBean / JoinTaskListBean rows
     * (intro: the task's share text; creation_time: when the join was done, else made). */
    private static JsonArray joined(Call c, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject j : c.store.find("task_joins", m("userid", uid(c), "status", status))) {
            JsonObject t = c.store.byId("battery_tasks", Store.text(j.get("taskid")));
            if (t != null) {
                JsonObject row = t.deepCopy();
                row.add("join_status", j.get("status"));
                row.add("intro", t.get("share_desc"));
                row.add("creation_time", j.has("done_time") ? j.get("done_time") : j.get("time"));
                out.add(row);
            }
        }
        return out;
    }

    static Reply myJoined(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonArray all = new JsonArray();
            int type = c.argInt("type", 0);
            for (JsonElement t : joined(c, null)) {
                if (type == 0 || (type == 1) == (Engine.number(t.getAsJsonObject().get("status")) == 1)) {
                    all.add(t);
                }
            }
            int page = Math.max(0, c.argInt("page", 0));
            JsonArray out = new JsonArray();
            for (int i = page * 10; i < Math.min(all.size(), page * 10 + 10); i++) {
                out.add(all.get(i));
            }
            return Reply.ok(out);
        }
    }

    /** One page (page 1 first, 20 a page) of the goods of the keyword and category, in the asked order. */
    static Reply goods(Call c, JsonObject spec, String coll, String nameField, String catArg, String key, String sortArg) {
        synchronized (c.store) {
            String cat = c.arg(catArg, "0");
            List<JsonObject> hit = c.store.find(coll, m(nameField + "~", c.arg("keyword"), catArg, "0".equals(cat) ? null : cat));
            String sort = c.arg(sortArg, "0");
            String field = null;
            boolean asc = false;
            if ("pdd_goods".equals(coll)) {
                int s = c.argInt(sortArg, 0);
                field = s == 1 || s == 2 ? "promotion_rate" : s == 3 || s == 4 ? "price" : s == 5 || s == 6 ? "sold_quantity" : null;
                asc = s % 2 == 1;
            } else if (!"0".equals(sort)) {
                field = sort.startsWith("tk_rate") ? "commission_rate" : sort.startsWith("price") ? "zk_final_price"
                        : sort.startsWith("total_sales") ? "volume" : null;
                asc = sort.endsWith("_asc");
            }
            if (field != null) {
                final String f = field;
                final int dir = asc ? 1 : -1;
                hit = new ArrayList<JsonObject>(hit);
                hit.sort((a, b) -> dir * Double.compare(value(a, f), value(b, f)));
            }
            int page = Math.max(1, c.argInt("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(hit.size(), page * 20); i++) {
                list.add(hit.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            if (spec != null && "0".equals(cat)) {
                Reply frame = Engine.run(c, spec);
                if (frame.msg.isJsonObject()) {
                    out = frame.msg.getAsJsonObject();
                }
            }
            out.add(key, list);
            return Reply.ok(out);
        }
    }

    private static double value(JsonObject g, String field) {
        if ("price".equals(field)) {
            return Engine.number(g.get("goods_price")) - Engine.number(g.get("coupon_discount"));
        }
        return Engine.number(g.get(field));
    }

    static Reply todayOrders(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            String today = java.time.LocalDate.now().toString();
            JsonArray out = new JsonArray();
            for (JsonObject o : c.store.find("distribut_orders", m("leader", uid(c)))) {
                if (Store.text(o.get("create_time")).startsWith(today)) {
                    out.add(o.deepCopy());
                }
            }
            return Reply.ok(out);
        }
    }

    static Reply distributorPay(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject account = c.store.first("batteries", m("userid", uid(c)));
            double fee = account == null ? c.argDouble("money", 0) : Engine.number(account.get("apply_money"));
            JsonObject o = new JsonObject();
            o.addProperty("userid", c.userId());
            o.addProperty("order_no", "DP" + System.currentTimeMillis());
            o.addProperty("order_fee", String.format(java.util.Locale.ROOT, "%.2f", fee));
            o.addProperty("pay_way", c.arg("pay_way", ""));
            o.addProperty("from_type", c.arg("from_type", ""));
            o.addProperty("order_status", 1);
            return Ops.payDetails(c, c.store.insert("distribut_pay_orders", o), "分销商入驻费");
        }
    }

    private static JsonObject merchant(Call c) {
        JsonObject r = c.store.first("ypay_merchants", m("userid", uid(c)));
        if (r == null) {
            JsonObject u = c.user();
            r = new JsonObject();
            r.addProperty("userid", c.userId());
            r.add("name", u.get("realname"));
            r.add("mobile", u.get("mobile"));
            r.addProperty("status", 0);
            r.addProperty("statusStr", "未提交");
            r.addProperty("card_type", "1");
            r.addProperty("card_no", "");
            r.addProperty("card_bank", "");
            r = c.store.insert("ypay_merchants", r);
            r.addProperty("merchantNo", "YP" + (100000 + (int) Engine.number(r.get("id"))));
        }
        return r;
    }

    private static JsonArray items(String... idName) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < idName.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("id", idName[i]);
            o.addProperty("name", idName[i + 1]);
            a.add(o);
        }
        return a;
    }

    static Reply ypayInfo(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject out = merchant(c).deepCopy();
            JsonObject bank = c.store.first("ypay_banks", m("bankCode", Store.text(out.get("card_bank"))));
            out.addProperty("card_bank_name", bank == null ? "" : Store.text(bank.get("code_name")));
            out.add("provinces", Engine.list(c, com.google.gson.JsonParser.parseString(
                    "{\"collection\":\"ypay_areas\",\"match\":{\"parent\":\"0\"}}").getAsJsonObject(), new HashMap<String, JsonElement>(), false));
            out.add("idcard_types", items("1", "身份证", "2", "护照"));
            out.add("card_types", items("1", "储蓄卡", "2", "对公账户"));
            return Reply.ok(out);
        }
    }

    static Reply ypayPicture(Call c, String type, String field) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            if (c.arg("pic") == null) {
                return Reply.fail("请上传图片");
            }
            JsonObject r = merchant(c);
            r.addProperty(field, c.arg("pic"));
            JsonObject out = new JsonObject();
            out.addProperty("pic", c.arg("pic"));
            out.addProperty("type", type);
            out.addProperty("name", "bankcard".equals(type) ? Store.text(r.get("card_bank")) : Store.text(r.get("name")));
            out.addProperty("code", "");
            out.addProperty("no", "bankcard".equals(type) ? Store.text(r.get("card_no")) : Store.text(r.get("idcard_no")));
            out.addProperty("edit_flag", 1);
            out.addProperty("idcard_type", c.arg("idcard_type", "1"));
            return Reply.ok(out);
        }
    }

    static Reply ypayBank(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            String no = c.arg("card_no", "").replace(" ", "");
            if (!no.matches("\\d{12,19}")) {
                return Reply.fail("请输入正确的银行卡号");
            }
            if (c.arg("card_bank") == null) {
                return Reply.fail("请选择开户银行");
            }
            JsonObject r = merchant(c);
            r.addProperty("card_type", c.arg("card_type", "1"));
            r.addProperty("card_no", no);
            r.addProperty("card_bank", c.arg("card_bank"));
            return Reply.ok("银行卡已更新");
        }
    }

    static Reply ypayArea(Call c, JsonObject spec) {
        synchronized (c.store) {
            String parent = c.arg("city_id", "").isEmpty() ? c.arg("province_id", "") : c.arg("city_id", "");
            JsonArray out = new JsonArray();
            for (JsonObject a : c.store.find("ypay_areas", m("parent", parent))) {
                JsonObject o = new JsonObject();
                o.add("i", a.get("id"));
                o.add("n", a.get("name"));
                out.add(o);
            }
            return Reply.ok(out);
        }
    }

    static Reply ypayRecords(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            String from = c.arg("from_date", "0000");
            String to = c.arg("to_date", "9999") + " 99";
            JsonArray list = new JsonArray();
            double total = 0;
            for (JsonObject r : c.store.find("ypay_records", m("userid", uid(c)))) {
                String time = Store.text(r.get("time"));
                if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                    list.add(r.deepCopy());
                    total += Engine.number(r.get("money"));
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("total_cnt", list.size());
            out.addProperty("total_money", Math.round(total * 100) / 100.0);
            out.add("records", list);
            return Reply.ok(out);
        }
    }

    static Reply withdraw(Call c, int way, String amountText, String code) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            JsonObject account = c.store.first("batteries", Collections.singletonMap("userid", Store.text(u.get("id"))));
            if (account == null) {
                return Reply.fail("暂无收益账户");
            }
            if (!AccountOps.codeOk(c, Store.text(u.get("mobile")), code)) {
                return Reply.fail("验证码错误");
            }
            int amount;
            try {
                amount = Integer.parseInt(amountText == null ? "" : amountText.trim());
            } catch (NumberFormatException e) {
                return Reply.fail("请输入正确的提现金额");
            }
            double money = Engine.number(account.get("money"));
            int base = (int) Engine.number(account.get("cash_base"));
            if (amount <= 0 || amount > money) {
                return Reply.fail("提现金额不能大于余额");
            }
            if (base > 0 && amount % base != 0) {
                return Reply.fail("提现金额需为" + base + "的整数倍");
            }
            account.addProperty("money", Math.round((money - amount) * 100) / 100.0);
            JsonObject rec = new JsonObject();
            rec.add("userid", u.get("id"));
            rec.addProperty("way", way);
            rec.addProperty("amount", amount);
            rec.addProperty("state", "pending");
            rec.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("withdrawals", rec);
            JsonObject bill = new JsonObject();
            bill.add("userid", u.get("id"));
            bill.addProperty("type", 2);
            bill.addProperty("name", "提现");
            bill.addProperty("money", amount);
            bill.addProperty("creation_time", System.currentTimeMillis() / 1000);
            bill.addProperty("type_from", 11);
            bill.addProperty("pay_way", way);
            bill.addProperty("status", 0);
            bill.addProperty("remark", "");
            c.store.insert("battery_bills", bill);
            return Reply.ok("提现申请已提交，请等待审核");
        }
    }
}
