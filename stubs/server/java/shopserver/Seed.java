package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's data, read from seed.json and then changed by the requests. */
public class Seed {
    List<User> users = new ArrayList<>();
    /** WeChat's own accounts, for its user-info call. */
    List<Map<String, Object>> wechat = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    /** The colour, memory (with its extra price) and instalment options of every phone. */
    Map<String, List<Map<String, Object>>> options = new LinkedHashMap<>();
    List<Product> products = new ArrayList<>();
    List<String> hotwords = new ArrayList<>();
    List<Map<String, String>> news = new ArrayList<>();
    /** Pages by name: the service terms, the experience package, the promotions. */
    Map<String, String> pages = new LinkedHashMap<>();
    List<Shop> shops = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    /** The app's newest version, as DYShopVersion reports it. */
    Map<String, Object> version = new LinkedHashMap<>();
    /** Each operator's promotions (ptype 1 to 3). */
    Map<String, List<Map<String, String>>> promotions = new LinkedHashMap<>();
    /** The phones of each news-flash list (type 1 to 3). */
    Map<String, List<String>> spec = new LinkedHashMap<>();
    /** The coupons every new user is given. */
    List<Coupon> coupons = new ArrayList<>();
    /** Third-party account id (QQ or WeChat) to the mobile of the user it is bound to. */
    Map<String, String> oauth = new LinkedHashMap<>();

    static class Brand {
        String brandid;
        String name;
    }

    /**
     * A phone: the seed gives its name, brand and base price; its pictures, options, variants (one
     * per colour and memory, pid = parentid + colour id + memory id) and pages follow from them.
     */
    static class Product {
        String parentid;
        String brandid;
        String parentname;
        int price;
        int firststageprice;
        String type = "in";
        String smallimg;
        String showimg;
        List<String> images;
        List<Map<String, Object>> colors;
        List<Map<String, Object>> memories;
        List<Map<String, Object>> stages;
        List<Variant> variants;
        /** The description pages, by type 1 to 3. */
        List<String> intro;
    }

    /** Fills in what follows from each phone's seed entry. */
    void expand() {
        for (Product p : products) {
            p.smallimg = "goods/" + p.parentid + ".png";
            p.showimg = "goods/" + p.parentid + "_show.png";
            p.images = new ArrayList<>();
            for (int i = 1; i <= 3; i++) p.images.add("goods/" + p.parentid + "_" + i + ".png");
            p.colors = options.get("colors");
            p.memories = options.get("memories");
            p.stages = options.get("stages");
            p.variants = new ArrayList<>();
            for (Map<String, Object> c : p.colors) {
                for (Map<String, Object> m : p.memories) {
                    Variant v = new Variant();
                    v.colorid = ((Number) c.get("colorId")).intValue();
                    v.memoryid = ((Number) m.get("momeryId")).intValue();
                    v.pid = p.parentid + v.colorid + v.memoryid;
                    v.price = (p.price + ((Number) m.get("extra")).intValue()) + ".00";
                    p.variants.add(v);
                }
            }
            p.intro = new ArrayList<>();
            p.intro.add("<p>" + p.parentname + "：全新正品，全国联保，到店体验后购买。</p>");
            p.intro.add("<table><tr><td>机型</td><td>" + p.parentname + "</td></tr><tr><td>内存</td><td>32G / 128G</td></tr></table>");
            p.intro.add("<p>七天无理由退换，一年质保。</p>");
        }
    }

    static class Variant {
        String pid;
        int colorid;
        int memoryid;
        String price;
    }

    public static class Shop {
        int id;
        public String shopCode;
        public String title;
        String address;
        double latitude;
        double longitude;
        String showPicture;
    }

    public static class Coupon {
        public String ucouponid;
        String uid;
        public String usestate;
        String money;
        String minorderamount;
        String usetime;
        String useendtime;
        String useoid = "";
    }

    public static class Order {
        public int oid;
        /** The user's mobile. */
        public String mobile;
        String psn;
        public String pid;
        String name;
        String showimg;
        public double shopprice;
        int buycount;
        public double couponmoney;
        String stage;
        String stageInfo;
        public String receiveshopname;
        int orderreceivshopId;
        public int orderstate;
        String createtime;
        public String contact;
        public String phone;
        public String imei = "";
    }

    public static class User {
        public int uid;
        public String mobile;
        /** As the app sends it (encrypted by the app); compared as it is. */
        public String password;
        public String username;
        public int gender;
        public String email = "";
        public String address = "";
        public String avatar = "";
        String identification;
        public int paycredits;
        public transient List<Coupon> coupons = new ArrayList<>();
        public transient List<Map<String, Object>> credits = new ArrayList<>();

        /** The user as the login reply shows it, without the password. */
        Map<String, Object> info() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("mobile", mobile);
            info.put("username", username);
            info.put("gender", gender);
            info.put("email", email);
            info.put("address", address);
            info.put("avatar", avatar);
            info.put("identification", identification);
            info.put("paycredits", paycredits);
            return info;
        }
    }
}
