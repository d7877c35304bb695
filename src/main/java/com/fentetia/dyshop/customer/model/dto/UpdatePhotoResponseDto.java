/*
 * Models a photo update response with a top-level return value and picture name. It also holds a
 * nested MsgEntity that carries its own message and return value strings. Every member is a plain
 * getter or setter.
 */
package com.fentetia.dyshop.customer.model.dto;

public class UpdatePhotoResponseDto {

    private MsgEntity msg;
    private String picname;
    private String retvalue;

    public String getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(String retvalue) {
        this.retvalue = retvalue;
    }

    public MsgEntity getMsg() {
        return msg;
    }

    public void setMsg(MsgEntity msg) {
        this.msg = msg;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    /**
     * Its retvalue and msg are separate from the outer fields, so callers must choose which level
     * they read.
     */
    public static class MsgEntity {

        private String msg;
        private String retvalue;

        public String getRetvalue() {
            return retvalue;
        }

        public void setRetvalue(String retvalue) {
            this.retvalue = retvalue;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
