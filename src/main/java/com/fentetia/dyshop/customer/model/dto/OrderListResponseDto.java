/*
 * Reply for one page of orders: msg is the list, and each MsgEntity is one order with its product,
 * price, coupon, receiving store, state and creation time.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.io.Serializable;
import java.util.List;

/** A page of the user's orders. */
public class OrderListResponseDto {
    private List<MsgEntity> msg;

    public List<MsgEntity> getMsg() {
        return msg;
    }

    /**
     * Serializable so an order can be put into an Intent extra or Bundle whole.
     */
    public static class MsgEntity implements Serializable {
        private int oid;
        private String psn;
        private String pid;
        private String name;
        private String showimg;
        private double shopprice;
        private int buycount;
        private double couponmoney;
        private String stageInfo;
        private String receiveshopname;
        /**
         * Id of the receiving store whose name is receiveshopname.
         */
        private int orderreceivshopId;
        /** 1 waiting for the store, 2 to visit, 3 trying it out, 4 done, 5 cancelled. */
        private int orderstate;
        private String createtime;

        public int getOid() {
            return oid;
        }

        public String getPsn() {
            return psn;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getShowimg() {
            return showimg;
        }

        public double getShopprice() {
            return shopprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public double getCouponmoney() {
            return couponmoney;
        }

        public String getStageInfo() {
            return stageInfo;
        }

        public String getReceiveshopname() {
            return receiveshopname;
        }

        public int getOrderreceivshopId() {
            return orderreceivshopId;
        }

        public int getOrderstate() {
            return orderstate;
        }

        /**
         * The only setter, so state is the one field that can change after parsing, such as to 5
         * when an order is cancelled.
         */
        public void setOrderstate(int orderstate) {
            this.orderstate = orderstate;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
