package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Accounts: SMS codes, registration, login and password reset. */
class Accounts {
    static void register(ShopServer s) {
        s.route("/api/SendSMS", r -> {
            String phone = r.get("phone");
            ShopServer.checkSign(r, phone);
            ShopServer.require(phone != null && phone.matches("1\\d{10}"), "手机号码格式错误");
            s.issueCode(phone);
            return ShopServer.ok("发送成功");
        });
        s.route("/api/UserAdd", r -> {
            String mobile = r.get("mobile");
            ShopServer.checkSign(r, mobile);
            ShopServer.require(s.user(mobile) == null, "该手机号已注册");
            s.useCode(mobile, r.get("code"));
            Seed.User user = new Seed.User();
            user.uid = s.seed.users.size() + 1;
            user.mobile = mobile;
            user.password = r.get("password");
            user.username = mobile;
            user.identification = "DY" + (100000 + user.uid) + mobile;
            s.seed.users.add(user);
            return ShopServer.ok("注册成功");
        });
        s.route("/api/User", r -> {
            String mobile = r.get("mobile");
            ShopServer.checkSign(r, mobile);
            Seed.User user = s.user(mobile);
            ShopServer.require(user != null && user.password.equals(r.get("password")), "用户名或密码错误");
            return login(s, user);
        });
        s.route("/api/Userresetting", r -> {
            String phone = r.get("phone");
            ShopServer.checkSign(r, phone);
            Seed.User user = s.user(phone);
            ShopServer.require(user != null, "该手机号未注册");
            s.useCode(phone, r.get("random"));
            user.password = r.get("password");
            return ShopServer.ok("重置成功");
        });
    }

    /** The login reply: a new token and the user. */
    static Map<String, Object> login(ShopServer s, Seed.User user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("retvalue", "0");
        reply.put("token", s.newToken(user));
        reply.put("msg", user.info());
        return reply;
    }
}
