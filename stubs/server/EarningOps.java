/*
 * Part of the server stand-in (see StubServer). Earning operations (ER) that a data spec can't say: withdrawing
 * commission. The withdrawable amount is "money" of the caller's record in collection "batteries" (MyBatteryBean);
 * a withdrawal needs the SMS code sent to the user's phone, a whole amount that is a multiple of "cash_base" and
 * not above "money". It is kept in collection "withdrawals" as pending (nothing is paid out here), listed as an
 * expense bill in "battery_bills" (type 2, HistoryBillListBean) and the amount leaves "money".
 *
 * batterywithdrawal: BatteryRequestHelper.withdrawal (way 1 Alipay, 2 bank, 3 balance; amount, code);
 * allianceapplywithdrawal: AllianceCardHelper (pay_way, money, verify_code); both answer under tag 598024.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Collections;

public final class EarningOps {

    private EarningOps() {
    }

    public static void register(Ops ops) {
        ops.register("batterywithdrawal", (c, spec) -> withdraw(c, c.argInt("way", 0), c.arg("amount"), c.arg("code")));
        ops.register("allianceapplywithdrawal",
                (c, spec) -> withdraw(c, c.argInt("pay_way", 0), c.arg("money"), c.arg("verify_code")));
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
