/*
 * Registers the account routes on the shared server: an SMS code gates sign-up, phone-bound
 * third-party login and password reset, and each login reply carries a fresh token from the
 * server.
 */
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
            newUser(s, mobile, r.get("password"));
            return ShopServer.ok("注册成功");
        });
        s.route("/api/User", r -> {
            String mobile = r.get("mobile");
            ShopServer.checkSign(r, mobile);
            Seed.User user = s.user(mobile);
            ShopServer.require(user != null && user.password.equals(r.get("password")), "用户名或密码错误");
            return login(s, user);
        });
        s.route("/api/DYShopOAuth2", r -> oAuthLogin(s, r));
        s.route("/sns/userinfo", r -> wechatUserInfo(s, r));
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

    /**
     * Third-party login: a bound account logs straight in; an unbound one without a phone is
     * answered "-1" (bind a phone first); with a phone and the code sent to it, the account is bound
     * to that phone's user, who is created when new.
     */
    static Object oAuthLogin(ShopServer s, ShopServer.Request r) {
        ShopServer.checkSign(r, "13800138000");
        String uid = r.get("uid");
        ShopServer.require(uid != null && !uid.isEmpty(), "授权信息错误");
        String mobile = s.seed.oauth.get(uid);
        if (mobile == null) {
            mobile = r.get("mobile");
            ShopServer.require(mobile != null && !mobile.isEmpty(), "-1");
            s.useCode(mobile, r.get("code"));
            if (s.user(mobile) == null) {
                Seed.User user = newUser(s, mobile, "");
                user.username = r.get("nickname");
                user.gender = "男".equals(r.get("sex")) ? 1 : "女".equals(r.get("sex")) ? 2 : 0;
            }
            s.seed.oauth.put(uid, mobile);
        }
        return login(s, s.user(mobile));
    }

    /** WeChat's sns/userinfo for one of its accounts, in WeChat's own shape. */
    static Object wechatUserInfo(ShopServer s, ShopServer.Request r) {
        for (Map<String, Object> account : s.seed.wechat) {
            // Any non-null access_token is accepted here, unlike WeChat, which rejects an invalid
            // or expired token.
            if (account.get("openid").equals(r.get("openid")) && r.get("access_token") != null) return account;
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errcode", 40003);
        error.put("errmsg", "invalid openid");
        return error;
    }

    static Seed.User newUser(ShopServer s, String mobile, String password) {
        Seed.User user = new Seed.User();
        user.uid = s.seed.users.size() + 1;
        user.mobile = mobile;
        user.password = password;
        user.username = mobile;
        user.identification = "DY" + (100000 + user.uid) + mobile;
        s.seed.users.add(user);
        s.welcome(user);
        return user;
    }

    /** The login reply: a new token and the user. */
    static Map<String, Object> login(ShopServer s, Seed.User user) {
        Map<String, Object> reply = ShopServer.ok(user.info());
        reply.put("token", s.newToken(user));
        return reply;
    }
}
