/*
 * Registers the catalogue routes. Product lists, search results, variant details, description
 * pages and news are all built from the seed data. Any .png or .jpg path is answered with a
 * generated solid-colour square whose colour comes from the path's hash.
 */
package shopserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/** The catalogue: phones by brand, search, a phone's variants and pages, the banner news, pictures. */
class Catalog {
    static void register(ShopServer s) {
        s.route("/api/DYShoplist", r -> {
            ShopServer.checkSign(r, "SIGN_KEY_PLACEHOLDER");
            List<Object> heads = new ArrayList<>();
            for (Seed.Product p : s.seed.products) {
                if (p.brandid.equals(r.get("brandid")) && p.type.equals(r.get("type"))) heads.add(head(p));
            }
            return ShopServer.ok(headList(page(heads, r)));
        });
        s.route("/api/DYUserSearch", r -> {
            if ("gethots".equals(r.get("action"))) {
                List<Object> words = new ArrayList<>();
                for (String word : s.seed.hotwords) words.add(map("name", word));
                return ShopServer.ok(words);
            }
            String key = r.get("key") == null ? "" : r.get("key").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Seed.Product p : s.seed.products) {
                if (p.parentname.toLowerCase(Locale.ROOT).contains(key) || brandName(s, p).toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(head(p));
                }
            }
            return ShopServer.ok(page(found, r));
        });
        s.route("/api/DYShopattrid", r -> {
            ShopServer.checkSign(r, "SIGN_KEY_PLACEHOLDER");
            Seed.Product p = product(s, r.get("pid"));
            ShopServer.require(p != null, "无此商品");
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("parentid", p.parentid);
            goods.put("parentname", p.parentname);
            goods.put("smallimg", p.smallimg);
            goods.put("images", p.images);
            goods.put("colors", p.colors);
            goods.put("memories", p.memories);
            goods.put("stages", p.stages);
            List<Object> variants = new ArrayList<>();
            for (Seed.Variant v : p.variants) {
                Map<String, Object> variant = new LinkedHashMap<>();
                variant.put("pid", v.pid);
                variant.put("colorid", v.colorid);
                variant.put("memoryid", v.memoryid);
                variant.put("name", variantName(p, v));
                variant.put("price", v.price);
                variants.add(variant);
            }
            goods.put("variants", variants);
            return ShopServer.ok(goods);
        });
        s.route("/api/DYUserProduct", r -> {
            Seed.Product p = product(s, r.get("pid"));
            ShopServer.require(p != null, "无此商品");
            int type = Integer.parseInt(r.get("type"));
            return page(p.parentname, p.intro.get(type - 1));
        });
        s.route("/api/DYShopNews", r -> {
            ShopServer.checkSign(r, "SIGN_KEY_PLACEHOLDER");
            List<Object> news = new ArrayList<>();
            for (Map<String, String> item : s.seed.news) {
                Map<String, String> head = new LinkedHashMap<>(item);
                head.remove("body");
                news.add(head);
            }
            int from = Math.max(0, Integer.parseInt(r.get("startindex")) - 1);
            return ShopServer.ok(headList(news.subList(Math.min(from, news.size()), Math.min(Integer.parseInt(r.get("endindex")), news.size()))));
        });
        s.route("/api/DYShopNews/", r -> {
            String id = r.path.substring("/api/DYShopNews/".length());
            for (Map<String, String> item : s.seed.news) {
                if (id.equals(item.get("ID")) || id.equals(item.get("URL"))) return page(item.get("Title"), item.get("body"));
            }
            throw new ShopServer.Refusal("无此资讯");
        });
        s.route("/html/", r -> {
            String name = r.path.substring("/html/".length()).replace(".html", "");
            ShopServer.require(s.seed.pages.containsKey(name), "无此页面");
            return page(name, s.seed.pages.get(name));
        });
        s.route("/", r -> {
            ShopServer.require(r.path.endsWith(".png") || r.path.endsWith(".jpg"), "无此接口");
            return picture(r.path);
        });
    }

    static Seed.Product product(ShopServer s, String pid) {
        for (Seed.Product p : s.seed.products) {
            if (p.parentid.equals(pid)) return p;
            for (Seed.Variant v : p.variants) if (v.pid.equals(pid)) return p;
        }
        return null;
    }

    static Seed.Variant variant(Seed.Product p, String pid) {
        for (Seed.Variant v : p.variants) if (v.pid.equals(pid)) return v;
        return null;
    }

    static String variantName(Seed.Product p, Seed.Variant v) {
        return p.parentname + " " + option(p.colors, "colorId", v.colorid, "colorText") + " " + option(p.memories, "momeryId", v.memoryid, "monertText");
    }

    static String option(List<Map<String, Object>> options, String idKey, int id, String textKey) {
        for (Map<String, Object> o : options) if (((Number) o.get(idKey)).intValue() == id) return (String) o.get(textKey);
        return "";
    }

    private static String brandName(ShopServer s, Seed.Product p) {
        for (Seed.Brand b : s.seed.brands) if (b.brandid.equals(p.brandid)) return b.name;
        return "";
    }

    /** A phone as a row of the lists: its first variant, its lowest price. */
    static Map<String, Object> head(Seed.Product p) {
        double min = Double.MAX_VALUE;
        for (Seed.Variant v : p.variants) min = Math.min(min, Double.parseDouble(v.price));
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("pid", p.variants.get(0).pid);
        head.put("name", p.parentname);
        head.put("smallimg", p.smallimg);
        head.put("showimg", p.showimg);
        head.put("minprice", String.format(Locale.ROOT, "%.0f", min));
        head.put("firststageprice", p.firststageprice);
        return head;
    }

    /** The rows from startindex up to endindex. */
    static List<Object> page(List<Object> rows, ShopServer.Request r) {
        int from = Math.min(Integer.parseInt(r.get("startindex")), rows.size());
        int to = Math.min(Math.max(from, Integer.parseInt(r.get("endindex"))), rows.size());
        return new ArrayList<>(rows.subList(from, to));
    }

    static Map<String, Object> headList(List<Object> rows) {
        return map("Head", rows);
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    static ShopServer.Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1>" + body + "</body></html>";
        return new ShopServer.Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A picture for any image path: a plain square in a colour of its own. */
    static ShopServer.Reply picture(String path) throws Exception {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new ShopServer.Reply("image/png", out.toByteArray());
    }
}
