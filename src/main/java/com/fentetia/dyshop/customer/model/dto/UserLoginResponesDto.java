package com.fentetia.dyshop.customer.model.dto;

/**
 * Reply of the login calls: the session token and, in msg, the user. The app also saves it as
 * JSON to restore the session at the next start.
 */
public class UserLoginResponesDto {
    private String retvalue;
    private String token;
    private UserInfo msg;

    public String getToken() {
        return token;
    }

    public UserInfo getMsg() {
        return msg;
    }

    public static class UserInfo {
        private String mobile;
        private String username;
        /** 1 is male, anything else female. */
        private int gender;
        private String email;
        private String address;
        private String avatar;
        /** The text that the user's QR code carries. */
        private String identification;
        private int paycredits;

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIdentification() {
            return identification;
        }

        public int getPaycredits() {
            return paycredits;
        }
    }
}
