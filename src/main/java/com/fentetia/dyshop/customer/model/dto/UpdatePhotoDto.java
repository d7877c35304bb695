/*
 * Models a photo update response with a top-level return value and picture name. It also holds a
 * nested MsgEntity that carries its own message and return value strings. All members are plain
 * getters and setters.
 */
package com.fentetia.dyshop.customer.model.dto;

public class UpdatePhotoDto {

    private MsgEntity msg;
    private String picname;
    private String retvalue;

    public void setMsg(MsgEntity msg) {
        this.msg = msg;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setRetvalue(String retvalue) {
        this.retvalue = retvalue;
    }

    public MsgEntity getMsg() {
        return msg;
    }

    public String getPicname() {
        return picname;
    }

    public String getRetvalue() {
        return retvalue;
    }

    /**
     * The nested retvalue is separate from the outer one, and each is read through the getter on
     * its own level.
     */
    public static class MsgEntity {
        private String msg;
        private String retvalue;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRetvalue(String retvalue) {
            this.retvalue = retvalue;
        }

        public String getMsg() {
            return msg;
        }

        public String getRetvalue() {
            return retvalue;
        }
    }
}
