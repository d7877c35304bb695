/*
 * Models a coupon list response as a return value string plus a MsgEntity whose Head list holds
 * one DiscountInfo per coupon. Every DiscountInfo field is a String with a plain getter and
 * setter, with one exception. getMoney truncates the stored amount to at most two decimal places
 * on each read, while setMoney stores whatever text it is given. Callers reach a coupon through
 * getMsg().getHead() and then index the list.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 获取优惠券列表
 */
public class DiscountResponseDto {

    private String retvalue;

    /**
     * Null until setMsg is called, so getMsg().getHead() needs a null check on both steps.
     */
    private MsgEntity msg;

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

    /**
     * Wrapper whose only content is the Head list of coupons.
     */
    public static class MsgEntity {

        /**
         * Field and accessors keep the capital H in Head; the list stays null until setHead is
         * called.
         */
        private List<DiscountInfo> Head;

        public List<DiscountInfo> getHead() {
            return Head;
        }

        public void setHead(List<DiscountInfo> Head) {
            this.Head = Head;
        }

        /**
         * Implements Serializable so a single coupon can pass through Java serialization; all its
         * fields are Strings.
         */
        public static class DiscountInfo implements Serializable{
            private String Row;
            private String ucouponid;
            private String ucouponsn;
            private String uid;
            private String ctypeid;
            private String usestate;
            private String useoid;
            private String usetime;
            private String useip;
            /**
             * Stored exactly as set; only getMoney shortens it, so this field keeps every digit it
             * was given.
             */
            private String money;
            private String activatetime;
            private String activateip;
            private String createuid;
            private String createoid;
            private String createtime;
            private String createip;
            private String useendtime;
            private String usestarttime;
            /**
             * Returned unchanged, unlike money, so it is not cut to two decimals.
             */
            private String minorderamount;

            public String getRow() {
                return Row;
            }

            public void setRow(String Row) {
                this.Row = Row;
            }

            public String getUcouponid() {
                return ucouponid;
            }

            public void setUcouponid(String ucouponid) {
                this.ucouponid = ucouponid;
            }

            public String getUcouponsn() {
                return ucouponsn;
            }

            public void setUcouponsn(String ucouponsn) {
                this.ucouponsn = ucouponsn;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getCtypeid() {
                return ctypeid;
            }

            public void setCtypeid(String ctypeid) {
                this.ctypeid = ctypeid;
            }

            public String getUsestate() {
                return usestate;
            }

            public void setUsestate(String usestate) {
                this.usestate = usestate;
            }

            public String getUseoid() {
                return useoid;
            }

            public void setUseoid(String useoid) {
                this.useoid = useoid;
            }

            public String getUsetime() {
                return usetime;
            }

            public void setUsetime(String usetime) {
                this.usetime = usetime;
            }

            public String getUseip() {
                return useip;
            }

            public void setUseip(String useip) {
                this.useip = useip;
            }

            // Cuts the amount to two decimal places; falls back to the raw value
            public String getMoney() {
                  // Truncates rather than rounds: "1.999" reads as "1.99".
                  String moneyy;
                try {
                    // indexOf gives -1 when there is no dot, which makes begin 2; with a dot at
                    // position p, begin is p+3, the index just past the second decimal.
                    int begin=money.indexOf(".")+3;
                    // begin is below 3 only when there is no dot, so "12" comes back as is;
                    // "12.3456" has p=2 and begin=5 and yields "12.34"; ".567" has begin=3 and
                    // yields ".56".
                    moneyy= begin<3 ? money : money.substring(0,begin);
                }catch (Exception e){
                    moneyy=money;
                }
                return moneyy;
            }

            /**
             * Stores the full string; truncation happens on every getMoney call, not here.
             */
            public void setMoney(String money) {
                this.money = money;
            }

            public String getActivatetime() {
                return activatetime;
            }

            public void setActivatetime(String activatetime) {
                this.activatetime = activatetime;
            }

            public String getActivateip() {
                return activateip;
            }

            public void setActivateip(String activateip) {
                this.activateip = activateip;
            }

            public String getCreateuid() {
                return createuid;
            }

            public void setCreateuid(String createuid) {
                this.createuid = createuid;
            }

            public String getCreateoid() {
                return createoid;
            }

            public void setCreateoid(String createoid) {
                this.createoid = createoid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getCreateip() {
                return createip;
            }

            public void setCreateip(String createip) {
                this.createip = createip;
            }

            public String getUseendtime() {
                return useendtime;
            }

            public void setUseendtime(String useendtime) {
                this.useendtime = useendtime;
            }

            public String getUsestarttime() {
                return usestarttime;
            }

            public void setUsestarttime(String usestarttime) {
                this.usestarttime = usestarttime;
            }

            public String getMinorderamount() {
                return minorderamount;
            }

            public void setMinorderamount(String minorderamount) {
                this.minorderamount = minorderamount;
            }
        }
    }
}
