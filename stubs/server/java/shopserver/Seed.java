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
    /** Third-party account id (QQ or WeChat) to the mobile of the user it is bound to. */
    Map<String, String> oauth = new LinkedHashMap<>();

    public static class User {
        int uid;
        public String mobile;
        /** As the app sends it (encrypted by the app); compared as it is. */
        public String password;
        public String username;
        public int gender;
        public String email = "";
        public String address = "";
        public String avatar = "";
        String identification;
        int paycredits;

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
