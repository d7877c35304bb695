/*
 * Unlike ShareSDK, which calls back asynchronously after a network round trip, showUser and share
 * here call the listener at once on the caller's thread, and SSOSetting ignores its flag.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform; see ShareSDK. showUser signs in the stand-in's account with a
 * new token and reports its profile; share reports success.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.token != null;
    }

    public void removeAccount() {
        db = new PlatformDb();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        String id = System.getProperty("sharesdk.account", "demo");
        db.token = UUID.randomUUID().toString();
        HashMap<String, Object> res = new HashMap<>();
        if ("QQ".equals(name)) {
            db.userId = "qq-" + id;
            db.userName = "QQ用户" + id;
            db.userIcon = "http://q.qlogo.cn/" + id + ".png";
            res.put("nickname", db.userName);
            res.put("gender", "男");
            res.put("province", "广东");
            res.put("city", "深圳");
        } else {
            db.userId = "wx-" + id;
            db.userName = "wx-" + id;
            res.put("openid", db.userId);
        }
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
    }

    /** What a share sends: a web page with a title, text, image and link. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
