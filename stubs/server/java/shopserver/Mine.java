/*
 * Registers the profile, avatar, points-log, version, promotion and special-list routes. Uploaded
 * avatars are kept in the server's in-memory map. The credit method adds points to a user and puts
 * the newest log entry first.
 */
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The user's own things: profile and avatar, points; and the app's version, promotions, lists. */
class Mine {
    static void register(ShopServer s) {
        s.route("/api/UpdateUserpic", r -> {
            Seed.User user = s.session(r);
            if ("upload".equals(r.get("action"))) {
                ShopServer.require(r.file != null && r.file.length > 0, "没有收到图片");
                String name = "u" + user.uid + "_" + System.currentTimeMillis() + ".png";
                s.avatars.put(name, r.file);
                user.avatar = name;
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("retvalue", "0");
                reply.put("msg", ShopServer.ok("上传成功"));
                reply.put("picname", name);
                return reply;
            }
            ShopServer.require(r.get("username") != null && !r.get("username").trim().isEmpty(), "用户名不能为空");
            user.username = r.get("username");
            user.gender = Integer.parseInt(r.get("sex"));
            user.email = r.get("email");
            user.address = r.get("address");
            return ShopServer.ok("修改成功");
        });
        s.route("/Image/userpic/", r -> {
            byte[] avatar = s.avatars.get(r.path.substring("/Image/userpic/".length()));
            return avatar != null ? new ShopServer.Reply("image/png", avatar) : Catalog.picture(r.path);
        });
        s.route("/api/DYUserCreditlogs", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            return ShopServer.ok(Catalog.page(new ArrayList<Object>(user.credits), r));
        });
        s.route("/api/DYShopVersion", r -> {
            ShopServer.checkSign(r, "YOUR_SIGN_KEY");
            Map<String, Object> reply = ShopServer.ok("");
            reply.put("data", s.seed.version);
            return reply;
        });
        s.route("/download/shop.apk", r -> new ShopServer.Reply("application/vnd.android.package-archive",
                ("shop " + s.seed.version.get("versionName")).getBytes("UTF-8")));
        s.route("/api/DYPromotionList", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            List<Map<String, String>> promotions = s.seed.promotions.get(r.get("ptype"));
            return ShopServer.ok(promotions == null ? new ArrayList<>() : promotions);
        });
        s.route("/api/DYShopSpec", r -> {
            ShopServer.checkSign(r, "13900000000");
            List<Object> heads = new ArrayList<>();
            List<String> ids = s.seed.spec.get(r.get("type"));
            if (ids != null) for (String id : ids) heads.add(Catalog.head(Catalog.product(s, id)));
            int from = Math.min(heads.size(), Integer.parseInt(r.get("startindex")) - 1);
            int to = Math.min(heads.size(), Integer.parseInt(r.get("endindex")));
            ShopServer.require(from < to, "无此数据");
            return ShopServer.ok(Catalog.headList(new ArrayList<>(heads.subList(from, to))));
        });
    }

    /** Adds points to the user with a line in the points log. */
    static void credit(Seed.User user, int points, String what) {
        user.paycredits += points;
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("clogid", user.credits.size() + 1);
        log.put("uid", user.uid);
        log.put("paycredit", points);
        log.put("creditdes", what);
        log.put("credittime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        user.credits.add(0, log);
    }
}
