/*
 * Part of the server stand-in (see StubServer). Wallet and payment-code operations that a data spec can't
 * say (US-5, US-6). The user's balance is "money", points "score", wish coins "wish"; the pay password
 * "_pay_pass" and the password-free limit "_nopass_money" stay on the server.
 *
 * Nothing is ever paid here: a recharge order is made and stays unpaid (order_status 0), and paying with
 * the payment code is recorded in collection "payments" as unpaid and answered as not completed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletOps {

    private WalletOps() {
    }

    static void register(Ops ops) {
        ops.register("exchange", WalletOps::exchange);
        ops.register("pay_pass", WalletOps::payPassInfo);
        ops.register("pay_pass_set", WalletOps::payPassSet);
        ops.register("pay_pass_check", WalletOps::payPassCheck);
        ops.register("pay_nopass_money", WalletOps::noPassMoney);
        ops.register("pay_code", WalletOps::payCode);
        ops.register("cardsgeneralpay", WalletOps::payWithCode);
        ops.register("rechargevippay", WalletOps::recharge);
    }

    /** change_type 0: points to balance (amount = money gained), 1: balance to points (amount = money spent),
     * 2: points to wish coins (amount = coins gained), 3: wish coins to points (amount = coins spent). */
    static Reply exchange(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            int amount = c.argInt("amount", 0);
            if (amount <= 0) {
                return Reply.fail("请输入兑换数量");
            }
            int rate = s.settingInt("exchange_rate", 100);
            int coinRate = s.settingInt("coin_change_rate", 10);
            double money = Engine.number(u.get("money"));
            long points = (long) Engine.number(u.get("score"));
            double wish = Engine.number(u.get("wish"));
            int type = c.argInt("change_type", 0);
            long pointsDelta;
            double moneyDelta = 0;
            double wishDelta = 0;
            if (type == 0) {
                pointsDelta = -(long) amount * rate;
                moneyDelta = amount;
            } else if (type == 1) {
                pointsDelta = (long) amount * rate;
                moneyDelta = -amount;
            } else if (type == 2) {
                pointsDelta = -(long) amount * coinRate;
                wishDelta = amount;
            } else if (type == 3) {
                pointsDelta = (long) amount * coinRate;
                wishDelta = -amount;
            } else {
                return Reply.fail("不支持的兑换方式");
            }
            if (points + pointsDelta < 0) {
                return Reply.fail("积分不足");
            }
            if (money + moneyDelta < 0) {
                return Reply.fail("余额不足");
            }
            if (wish + wishDelta < 0) {
                return Reply.fail("许愿币不足");
            }
            points += pointsDelta;
            money = Math.round((money + moneyDelta) * 100) / 100.0;
            wish += wishDelta;
            u.addProperty("score", String.valueOf(points));
            u.addProperty("money", money);
            u.addProperty("wish", wish);
            JsonObject rec = new JsonObject();
            rec.add("userid", u.get("id"));
            rec.addProperty("type", type);
            rec.addProperty("poi_amount", Math.abs(pointsDelta));
            rec.addProperty("bal_amount", Math.abs(moneyDelta != 0 ? moneyDelta : wishDelta));
            rec.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            s.insert("exchanges", rec);
            JsonObject out = new JsonObject();
            out.addProperty("points", points);
            out.addProperty("balance", money);
            out.addProperty("wish", wish);
            return Reply.ok(out);
        }
    }

    static Reply payPassInfo(Call c, JsonObject spec) {
        JsonObject u = c.user();
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JsonObject out = new JsonObject();
        out.addProperty("pay_pass_flag", Store.text(u.get("_pay_pass")).isEmpty() ? 0 : 1);
        out.addProperty("pay_nopass", (int) Engine.number(u.get("_nopass_money")));
        out.add("mobile", u.get("mobile"));
        JsonElement list = c.store.settingJson("nopass_money_list");
        out.add("pay_nopass_list", list != null && list.isJsonArray() ? list.deepCopy() : new JsonArray());
        return Reply.ok(out);
    }

    /** set_flag 0: set (or reset) with the SMS code sent to the user's phone; else change, pre_pass first. */
    static Reply payPassSet(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String pass = c.arg("pay_pass");
            if (pass == null) {
                return Reply.fail("请输入支付密码");
            }
            if (c.argInt("set_flag", 0) == 0) {
                if (!AccountOps.codeOk(c, Store.text(u.get("mobile")), c.arg("msg_code"))) {
                    return Reply.fail("验证码错误");
                }
            } else if (!Store.text(u.get("_pay_pass")).equals(c.arg("pre_pass", ""))) {
                return Reply.fail("550", "原支付密码错误");
            }
            u.addProperty("_pay_pass", pass);
            return Reply.ok("支付密码设置成功");
        }
    }

    static Reply payPassCheck(Call c, JsonObject spec) {
        JsonObject u = c.user();
        if (u == null) {
            return Reply.fail("请先登录");
        }
        String stored = Store.text(u.get("_pay_pass"));
        if (stored.isEmpty()) {
            return Reply.fail("请先设置支付密码");
        }
        return stored.equals(c.arg("pay_pass", "")) ? Reply.ok("验证成功") : Reply.fail("550", "支付密码错误");
    }

    static Reply noPassMoney(Call c, JsonObject spec) {
        synchronized (c.store) {
            Reply check = payPassCheck(c, spec);
            if (!Reply.OK.equals(check.info)) {
                return check;
            }
            c.user().addProperty("_nopass_money", c.argInt("nopass_money", 0));
            return Reply.ok("设置成功");
        }
    }

    /** A new payment code for the caller (PayCodeBean), kept in collection "pay_codes". */
    static Reply payCode(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String code = Engine.digits(18);
            JsonObject rec = new JsonObject();
            rec.add("userid", u.get("id"));
            rec.addProperty("pay_code", code);
            rec.addProperty("pay_type", c.argInt("pay_type", 1));
            rec.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("pay_codes", rec);
            JsonObject out = new JsonObject();
            out.addProperty("pay_code", code);
            out.addProperty("pay_time", c.store.settingInt("pay_code_seconds", 60));
            out.addProperty("balance", Engine.number(u.get("money")));
            out.addProperty("city_balance", Engine.number(u.get("city_money")));
            out.addProperty("pay_type", c.argInt("pay_type", 1));
            out.add("other_balance", new JsonArray());
            out.add("mobile", u.get("mobile"));
            out.addProperty("socket_addr", PaySocket.address(c));
            out.addProperty("socket_id", code);
            return Reply.ok(out);
        }
    }

    /** Paying with the payment code: the pay password is checked, the attempt recorded unpaid. */
    static Reply payWithCode(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String stored = Store.text(u.get("_pay_pass"));
            if (!stored.isEmpty() && !stored.equals(c.arg("pay_pass", ""))) {
                return Reply.fail("550", "支付密码错误，请重试");
            }
            JsonObject rec = new JsonObject();
            rec.add("userid", u.get("id"));
            rec.addProperty("pay_code", c.arg("pay_code", ""));
            rec.addProperty("use_way", c.argInt("use_way", 0));
            rec.addProperty("state", "unpaid");
            rec.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("payments", rec);
            return Reply.fail("支付未完成：测试服务器不收款，订单仍为未支付");
        }
    }

    /** A recharge order (RechargeVipPayBean) for package "id" of collection "recharge_packages", unpaid. */
    static Reply recharge(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            JsonObject pkg = c.store.byId("recharge_packages", c.arg("id"));
            String fee = pkg != null ? Store.text(pkg.get("recharge")) : c.arg("recharge");
            if (fee == null || Engine.number(new com.google.gson.JsonPrimitive(fee)) <= 0) {
                return Reply.fail("请选择充值金额");
            }
            JsonObject order = new JsonObject();
            order.add("userid", u.get("id"));
            order.addProperty("order_no", "CZ" + Engine.digits(16));
            order.addProperty("order_status", 0);
            order.addProperty("order_fee", fee);
            order.addProperty("gift_fee", pkg != null ? Store.text(pkg.get("gifts")) : "0");
            order.addProperty("pay_way", c.arg("pay_way", ""));
            order.addProperty("order_name", "余额充值" + fee + "元");
            order.addProperty("total_fee", Engine.number(new com.google.gson.JsonPrimitive(fee)));
            order.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("recharge_orders", order);
            JsonObject out = order.deepCopy();
            out.add("order_id", order.get("id"));
            out.addProperty("al_orderinfo", "");
            out.addProperty("al_type", 0);
            for (String k : new String[]{"wx_apikey", "wx_appid", "wx_noncestr", "wx_package", "wx_partnerid",
                    "wx_prepayid", "wx_sign", "wx_timestamp"}) {
                out.addProperty(k, "");
            }
            return Reply.ok(out);
        }
    }
}
