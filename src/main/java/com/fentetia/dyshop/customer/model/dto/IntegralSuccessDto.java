/*
 * Models a response that pairs a return value string with a list of MsgEntity records. Each record
 * carries int identifiers and amounts, a time and a description as strings, and rankcredit typed
 * as Object. Every member is a plain getter or setter with no conversion or checks.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

public class IntegralSuccessDto {

    private String retvalue;
    /**
     * Null until setMsg is called, so a missing list and an empty list stay distinct to callers.
     */
    private List<MsgEntity> msg;

    public String getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(String retvalue) {
        this.retvalue = retvalue;
    }

    public List<MsgEntity> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgEntity> msg) {
        this.msg = msg;
    }

    public static class MsgEntity {
        /**
         * Primitive int fields read as 0 when never set, so an unset value looks the same as a
         * real zero.
         */
        private int clogid;
        private int uid;
        private int paycredit;
        /**
         * Typed as Object, so it holds whatever value is set, null included, and callers must cast
         * it themselves.
         */
        private Object rankcredit;
        private int creditcode;
        /**
         * Time kept as text exactly as set; nothing here parses or checks its format.
         */
        private String credittime;
        private String creditdes;
        private int relateid;
        private int operators;

        public int getClogid() {
            return clogid;
        }

        public void setClogid(int clogid) {
            this.clogid = clogid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getPaycredit() {
            return paycredit;
        }

        public void setPaycredit(int paycredit) {
            this.paycredit = paycredit;
        }

        public Object getRankcredit() {
            return rankcredit;
        }

        public void setRankcredit(Object rankcredit) {
            this.rankcredit = rankcredit;
        }

        public int getCreditcode() {
            return creditcode;
        }

        public void setCreditcode(int creditcode) {
            this.creditcode = creditcode;
        }

        public String getCredittime() {
            return credittime;
        }

        public void setCredittime(String credittime) {
            this.credittime = credittime;
        }

        public String getCreditdes() {
            return creditdes;
        }

        public void setCreditdes(String creditdes) {
            this.creditdes = creditdes;
        }

        public int getRelateid() {
            return relateid;
        }

        public void setRelateid(int relateid) {
            this.relateid = relateid;
        }

        public int getOperators() {
            return operators;
        }

        public void setOperators(int operators) {
            this.operators = operators;
        }
    }
}
