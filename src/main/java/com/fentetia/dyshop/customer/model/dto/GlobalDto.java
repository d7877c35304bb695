/*
 * Plain response holder with a return value string and a single string message, each with a getter
 * and setter.
 */
package com.fentetia.dyshop.customer.model.dto;

public class GlobalDto {
    private String retvalue;
    private String msg;

    public void setRetvalue(String retvalue) {
        this.retvalue = retvalue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRetvalue() {
        return retvalue;
    }

    public String getMsg() {
        return msg;
    }
}
