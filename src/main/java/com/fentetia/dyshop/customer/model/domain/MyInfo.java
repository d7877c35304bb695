package com.fentetia.dyshop.customer.model.domain;

/**
 * The profile as the user edits it. Sex is given as shown (男 or 女) and kept as the server's
 * gender code: 1 for 男, 2 for 女.
 */
public class MyInfo {
    private String username;
    private String sex;
    private String telnumber;
    private String email;
    private String address;

    public MyInfo(String username, String sex, String telnumber, String email, String address) {
        this.username = username;
        this.sex = "男".equals(sex) ? "1" : "2";
        this.telnumber = telnumber;
        this.email = email;
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getTelnumber() {
        return telnumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
