/*
 * Part of the server stand-in (see StubServer). The luck hub's daily check-in (data/helper/LuckHelper):
 * "dayuserclock" clocks the user in once a day (collection "luck_clocks": userid, day yyyy-MM-dd) and pays the
 * day's gift in wish coins (its spec's "gifts" list in lk.json: day n of the streak gets entry min(n, size) - 1) onto the
 * user's "wish"; "getwishindex" (its reply template in stubs/server/data/lk.json) gets the user's streak of
 * consecutive days ("clock_time") and whether today is clocked ("today_is_clock"), which a template can't count.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

public final class LuckOps {

    private LuckOps() {
    }

    public static void register(Ops ops) {
        ops.register("getwishindex", LuckOps::wishIndex);
        ops.register("dayuserclock", LuckOps::clockIn);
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
