/*
 * Part of the server stand-in (see StubServer). The account operations that a data spec can't say
 * (data/helper/UserRemoteRequestHelper): log in, register, SMS codes, passwords, phone, third-party bindings,
 * deleting the account. Users are the records of collection "users"; fields whose name starts with "_" are
 * the server's own (never sent). Passwords are kept as the app sends them (md5 hex of the password).
 *
 * SMS codes: requestmsgcode / requestvoicecode keep the code (setting "sms_code", default 123456; "random"
 * for a random one) in collection "sms_codes"; a code is right when it is the last one sent to that number
 * or the fixed setting.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class AccountOps {

    private AccountOps() {
    }

    static void register(Ops ops) {
        ops.register("memberlogin", AccountOps::login);
        ops.register("memberregister", AccountOps::registerUser);
        ops.register("requestmsgcode", AccountOps::sendCode);
        ops.register("requestvoicecode", AccountOps::sendCode);
        ops.register("validatemsgcode", AccountOps::validateCode);
        ops.register("resetpassword", AccountOps::resetPassword);
        ops.register("changepassword", AccountOps::changePassword);
        ops.register("resetmobile", AccountOps::resetMobile);
        ops.register("membermobile", AccountOps::bindMobile);
        ops.register("memberbind", AccountOps::bind);
        ops.register("memberunbind", AccountOps::unbind);
        ops.register("membercancellation", AccountOps::cancel);
    }

    // ------------------------------------------------------------------------------------------ log in

    static Reply login(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String username = c.arg("username");
            String ouid = c.arg("ouid");
            if (c.arg("oneclicktoken") != null) {
                // one-key login: the carrier answers the phone number; here the setting names the account
                JsonObject u = s.byId("users", s.setting("oneclick_user", null));
                if (u == null && s.collection("users").size() > 0) {
                    u = s.collection("users").get(0).getAsJsonObject();
                }
                return u == null ? Reply.fail("一键登录失败，请使用验证码登录") : Reply.ok(loginView(u));
            }
            if (ouid != null) {
                String outype = c.arg("outype", "");
                JsonObject bound = userByBinding(s, outype, ouid);
                if (bound != null) {
                    return Reply.ok(loginView(bound));
                }
                if (username == null) {
                    return Reply.fail("530", "请先绑定手机号");
                }
                if (!codeOk(c, username, c.arg("verify_code"))) {
                    return Reply.fail("验证码错误");
                }
                JsonObject u = userByMobile(s, username);
                if (u == null) {
                    u = newUser(c, username, "");
                    if (c.arg("onickname") != null) {
                        u.addProperty("nickname", c.arg("onickname"));
                    }
                    if (c.arg("oheadimg") != null) {
                        u.addProperty("headimage", c.arg("oheadimg"));
                    }
                }
                addBinding(u, outype, ouid, c.arg("ounionid", ""));
                return Reply.ok(loginView(u));
            }
            if (username == null) {
                return Reply.fail("请输入手机号");
            }
            String pass = c.arg("userpass");
            String code = c.arg("verify_code");
            if (pass != null) {
                JsonObject u = userByMobile(s, username);
                if (u == null) {
                    return Reply.fail("该账号不存在，请先注册");
                }
                if (!pass.equalsIgnoreCase(Store.text(u.get("userpass")))) {
                    return Reply.fail("账号或密码错误");
                }
                return Reply.ok(loginView(u));
            }
            if (code != null) {
                if (!codeOk(c, username, code)) {
                    return Reply.fail("验证码错误");
                }
                JsonObject u = userByMobile(s, username);
                if (u == null) {
                    u = newUser(c, username, "");
                }
                return Reply.ok(loginView(u));
            }
            return Reply.fail("请输入密码或验证码");
        }
    }

    static Reply registerUser(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String mobile = c.arg("username");
            if (!isMobile(mobile)) {
                return Reply.fail("请输入正确的手机号");
            }
            if (!codeOk(c, mobile, c.arg("validate_code"))) {
                return Reply.fail("验证码错误");
            }
            if (userByMobile(s, mobile) != null) {
                return Reply.fail("该手机号已注册，请直接登录");
            }
            JsonObject u = newUser(c, mobile, c.arg("userpass", ""));
            return Reply.ok(loginView(u));
        }
    }

    // ------------------------------------------------------------------------------------------ codes

    static Reply sendCode(Call c, JsonObject spec) {
        String mobile = c.arg("mobile");
        if (!isMobile(mobile)) {
            return Reply.fail("请输入正确的手机号");
        }
        String fixed = c.store.setting("sms_code", "123456");
        String code = "random".equals(fixed) ? Engine.digits(6) : fixed;
        synchronized (c.store) {
            JsonObject r = new JsonObject();
            r.addProperty("mobile", mobile);
            r.addProperty("code", code);
            r.addProperty("code_type", c.arg("code_type", ""));
            r.addProperty("time", System.currentTimeMillis() / 1000);
            c.store.insert("sms_codes", r);
        }
        return Reply.ok("验证码已发送");
    }

    static Reply validateCode(Call c, JsonObject spec) {
        return codeOk(c, c.arg("mobile"), c.arg("validate_code")) ? Reply.ok("验证成功") : Reply.fail("验证码错误");
    }

    static boolean codeOk(Call c, String mobile, String code) {
        if (code == null || mobile == null) {
            return false;
        }
        if (code.equals(c.store.setting("sms_code", "123456"))) {
            return true;
        }
        List<JsonObject> sent = c.store.find("sms_codes", Collections.singletonMap("mobile", mobile));
        return !sent.isEmpty() && code.equals(Store.text(sent.get(sent.size() - 1).get("code")));
    }

    // ------------------------------------------------------------------------------------------ passwords, phone

    static Reply resetPassword(Call c, JsonObject spec) {
        synchronized (c.store) {
            String mobile = c.arg("mobile");
            if (!codeOk(c, mobile, c.arg("code"))) {
                return Reply.fail("验证码错误");
            }
            JsonObject u = userByMobile(c.store, mobile);
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            u.addProperty("userpass", c.arg("new_pass", ""));
            return Reply.ok("密码重置成功");
        }
    }

    static Reply changePassword(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String old = Store.text(u.get("userpass"));
            if (!old.isEmpty() && !old.equalsIgnoreCase(c.arg("old_pass", ""))) {
                return Reply.fail("原密码错误");
            }
            u.addProperty("userpass", c.arg("new_pass", ""));
            return Reply.ok("密码修改成功");
        }
    }

    /** step 1: check the password; step 2 (or none): change the phone number after its SMS code. */
    static Reply resetMobile(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String pass = c.arg("userpass");
            String stored = Store.text(u.get("userpass"));
            if (pass != null && !stored.isEmpty() && !stored.equalsIgnoreCase(pass)) {
                return Reply.fail("密码错误");
            }
            if (c.argInt("step", 2) == 1) {
                return Reply.ok("验证通过");
            }
            String mobile = c.arg("mobile");
            if (!isMobile(mobile)) {
                return Reply.fail("请输入正确的手机号");
            }
            if (!codeOk(c, mobile, c.arg("msgcode"))) {
                return Reply.fail("验证码错误");
            }
            JsonObject other = userByMobile(c.store, mobile);
            if (other != null && other != u) {
                return Reply.fail("该手机号已被其他账号使用");
            }
            u.addProperty("mobile", mobile);
            u.addProperty("username", mobile);
            return Reply.ok("手机号修改成功");
        }
    }

    static Reply bindMobile(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String mobile = c.arg("mobile");
            if (!codeOk(c, mobile, c.arg("verify_code"))) {
                return Reply.fail("验证码错误");
            }
            JsonObject other = userByMobile(c.store, mobile);
            if (other != null && other != u) {
                return Reply.fail("该手机号已被其他账号使用");
            }
            u.addProperty("mobile", mobile);
            return Reply.ok("手机号绑定成功");
        }
    }

    // ------------------------------------------------------------------------------------------ bindings

    static Reply bind(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String outype = c.arg("outype", "");
            String ouid = c.arg("ouid");
            if (ouid == null) {
                return Reply.fail("缺少第三方账号");
            }
            JsonObject other = userByBinding(c.store, outype, ouid);
            if (other != null && other != u) {
                return Reply.fail("该账号已绑定其他用户");
            }
            addBinding(u, outype, ouid, c.arg("ounionid", ""));
            return Reply.ok("绑定成功");
        }
    }

    static Reply unbind(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String outype = c.arg("outype", "");
            boolean removed = false;
            for (Iterator<JsonElement> it = bindings(u).iterator(); it.hasNext(); ) {
                if (outype.equals(Store.text(it.next().getAsJsonObject().get("outype")))) {
                    it.remove();
                    removed = true;
                }
            }
            return removed ? Reply.ok("解绑成功") : Reply.fail("未绑定该账号");
        }
    }

    static Reply cancel(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            c.store.delete("users", Collections.singletonMap("id", Store.text(u.get("id"))));
            return Reply.ok("账号已注销");
        }
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** The LoginBean the app keeps: the user's record (its "_" fields are dropped on the way out). */
    static JsonObject loginView(JsonObject u) {
        JsonObject v = u.deepCopy();
        if (!v.has("userid")) {
            v.add("userid", u.get("id"));
        }
        return v;
    }

    static JsonObject userByMobile(Store s, String mobile) {
        if (mobile == null) {
            return null;
        }
        for (JsonElement e : s.collection("users")) {
            JsonObject u = e.getAsJsonObject();
            if (mobile.equals(Store.text(u.get("mobile"))) || mobile.equals(Store.text(u.get("username")))) {
                return u;
            }
        }
        return null;
    }

    static JsonObject userByBinding(Store s, String outype, String ouid) {
        for (JsonElement e : s.collection("users")) {
            JsonObject u = e.getAsJsonObject();
            for (JsonElement b : bindings(u)) {
                JsonObject bo = b.getAsJsonObject();
                if (ouid.equals(Store.text(bo.get("ouid"))) && outype.equals(Store.text(bo.get("outype")))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static JsonArray bindings(JsonObject u) {
        JsonElement b = u.get("_binds");
        if (b == null || !b.isJsonArray()) {
            JsonArray a = new JsonArray();
            u.add("_binds", a);
            return a;
        }
        return b.getAsJsonArray();
    }

    private static void addBinding(JsonObject u, String outype, String ouid, String unionid) {
        JsonArray a = bindings(u);
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            if (outype.equals(Store.text(it.next().getAsJsonObject().get("outype")))) {
                it.remove();
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("outype", outype);
        b.addProperty("ouid", ouid);
        b.addProperty("ounionid", unionid);
        a.add(b);
    }

    /** A new user from the setting "new_user" (defaults), with this phone number and password. */
    static JsonObject newUser(Call c, String mobile, String userpass) {
        JsonElement defaults = c.store.settingJson("new_user");
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(Math.max(c.store.nextId("users"), 1001)));
        u.add("userid", u.get("id"));
        u.addProperty("username", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("userpass", userpass);
        if (defaults != null && defaults.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> e : defaults.getAsJsonObject().entrySet()) {
                if (!u.has(e.getKey())) {
                    u.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        if (!u.has("nickname")) {
            u.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        }
        if (c.arg("invite_code") != null) {
            u.addProperty("_invite_code", c.arg("invite_code"));
        }
        return c.store.insert("users", u);
    }

    static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }
}
