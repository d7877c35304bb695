/*
 * Registers the store-search, coupon and order routes. Placing an order uses up an SMS code and
 * may lock a coupon to the order. Cancelling frees that coupon again, and confirming an IMEI
 * completes the order and grants points.
 */
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stores (the nearby search), the user's coupons and orders. */
class Orders {
    private static final double EARTH_RADIUS = 6378137;

    static void register(ShopServer s) {
        // Only location, radius and page_size are read here. The ak, geotable_id and page_index
        // parameters are ignored, so every call returns the first page of the seed's shops.
        // Baidu's geosearch, by contrast, checks the key, searches the given table and pages by
        // page_index.
        s.route("/geosearch/v3/nearby", r -> {
            String[] at = r.get("location").split(",");
            double lng = Double.parseDouble(at[0]);
            double lat = Double.parseDouble(at[1]);
            double radius = Double.parseDouble(r.get("radius"));
            List<Map<String, Object>> contents = new ArrayList<>();
            for (Seed.Shop shop : s.seed.shops) {
                double distance = distance(lat, lng, shop.latitude, shop.longitude);
                if (distance > radius) continue;
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("title", shop.title);
                content.put("address", shop.address);
                content.put("distance", (int) Math.round(distance));
                List<Double> location = new ArrayList<>();
                location.add(shop.longitude);
                location.add(shop.latitude);
                content.put("location", location);
                content.put("shopCode", shop.shopCode);
                content.put("showPicture", shop.showPicture);
                contents.add(content);
            }
            contents.sort((a, b) -> (Integer) a.get("distance") - (Integer) b.get("distance"));
            int size = Integer.parseInt(r.get("page_size"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", 0);
            reply.put("total", contents.size());
            reply.put("contents", contents.subList(0, Math.min(size, contents.size())));
            return reply;
        });
        s.route("/api/DYUserCoupons", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            List<Object> coupons = new ArrayList<>();
            for (Seed.Coupon c : user.coupons) {
                if ("0".equals(r.get("usestate")) || c.usestate.equals(r.get("usestate"))) coupons.add(c);
            }
            return ShopServer.ok(Catalog.headList(Catalog.page(coupons, r)));
        });
        s.route("/api/DYUserorders", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            List<Object> orders = new ArrayList<>();
            for (int i = s.seed.orders.size() - 1; i >= 0; i--) {
                Seed.Order o = s.seed.orders.get(i);
                String state = r.get("appointmentstate");
                if (o.mobile.equals(user.mobile) && ("0".equals(state) || String.valueOf(o.orderstate).equals(state))) orders.add(o);
            }
            return ShopServer.ok(Catalog.page(orders, r));
        });
        s.route("/api/UpdateOrder", r -> {
            Seed.User user = s.session(r);
            Seed.Order order = order(s, user, r.get("oid"));
            ShopServer.require("5".equals(r.get("ostate")) && order.orderstate >= 1 && order.orderstate <= 3, "该订单不能取消");
            order.orderstate = 5;
            for (Seed.Coupon c : user.coupons) {
                if (String.valueOf(order.oid).equals(c.useoid)) {
                    c.usestate = "1";
                    c.useoid = "";
                }
            }
            return ShopServer.ok("取消成功");
        });
        s.route("/api/DYUserIMEI", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            Seed.Order order = order(s, user, r.get("orderid"));
            ShopServer.require(order.orderstate == 3, "该订单不在体验中");
            ShopServer.require(r.get("imei") != null && r.get("imei").matches("\\d{15}"), "IMEI码错误");
            order.imei = r.get("imei");
            order.orderstate = 4;
            Mine.credit(user, 50, "成交奖励");
            return ShopServer.ok("验证成功");
        });
        s.route("/api/DYUserShopDetail", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            Seed.Shop shop = shop(s, Integer.parseInt(r.get("shopid")));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("shopname", shop.title);
            detail.put("shopaddress", shop.address);
            detail.put("latitude", shop.latitude);
            detail.put("longitude", shop.longitude);
            return ShopServer.ok(detail);
        });
        s.route("/api/DYShopStarLevel", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            List<Integer> ids = new ArrayList<>();
            List<Object> shops = new ArrayList<>();
            for (Seed.Order o : s.seed.orders) {
                if (!o.mobile.equals(user.mobile) || ids.contains(o.orderreceivshopId)) continue;
                ids.add(o.orderreceivshopId);
                Seed.Shop shop = shop(s, o.orderreceivshopId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("shopname", shop.title);
                row.put("shopaddress", shop.address);
                row.put("picture", shop.showPicture);
                row.put("latitude", String.valueOf(shop.latitude));
                row.put("longitude", String.valueOf(shop.longitude));
                shops.add(row);
            }
            return ShopServer.ok(Catalog.page(shops, r));
        });
        s.route("/api/DYUsersOrder", r -> {
            Seed.User user = s.session(r);
            ShopServer.checkSign(r, user.mobile);
            s.useCode(r.get("phone"), r.get("code"));
            Seed.Product product = Catalog.product(s, r.get("pid"));
            Seed.Variant variant = product == null ? null : Catalog.variant(product, r.get("pid"));
            ShopServer.require(variant != null, "无此商品");
            Seed.Shop shop = null;
            for (Seed.Shop candidate : s.seed.shops) if (candidate.shopCode.equals(r.get("shopid"))) shop = candidate;
            ShopServer.require(shop != null, "请选择体验店");
            int count = Integer.parseInt(r.get("buycount"));
            double price = Double.parseDouble(variant.price);
            Seed.Coupon coupon = null;
            if (!"0".equals(r.get("couponid"))) {
                for (Seed.Coupon c : user.coupons) if (c.ucouponid.equals(r.get("couponid"))) coupon = c;
                ShopServer.require(coupon != null && "1".equals(coupon.usestate), "优惠券不可用");
                ShopServer.require(price * count >= Double.parseDouble(coupon.minorderamount), "未达到优惠券的使用金额");
            }
            Seed.Order order = new Seed.Order();
            order.oid = s.seed.orders.size() + 1;
            order.mobile = user.mobile;
            order.psn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + (10000 + order.oid);
            order.pid = variant.pid;
            order.name = Catalog.variantName(product, variant);
            order.showimg = product.smallimg;
            order.shopprice = price;
            order.buycount = count;
            order.couponmoney = coupon == null ? 0 : Double.parseDouble(coupon.money);
            order.stage = r.get("stage");
            order.stageInfo = Catalog.option(product.stages, "statgesId", Integer.parseInt(order.stage), "stagesText");
            order.receiveshopname = shop.title;
            order.orderreceivshopId = shop.id;
            order.orderstate = 1;
            order.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            order.contact = r.get("name");
            order.phone = r.get("phone");
            s.seed.orders.add(order);
            if (coupon != null) {
                coupon.usestate = "2";
                coupon.useoid = String.valueOf(order.oid);
            }
            return ShopServer.ok(String.valueOf(order.oid));
        });
    }

    static Seed.Order order(ShopServer s, Seed.User user, String oid) {
        for (Seed.Order o : s.seed.orders) {
            if (String.valueOf(o.oid).equals(oid) && o.mobile.equals(user.mobile)) return o;
        }
        throw new ShopServer.Refusal("无此订单");
    }

    static Seed.Shop shop(ShopServer s, int id) {
        for (Seed.Shop shop : s.seed.shops) if (shop.id == id) return shop;
        throw new ShopServer.Refusal("无此体验店");
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
