package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

/** A page of phones: msg.Head holds one row per phone. */
public class ShopListSuccessResponseDto {
    private MsgEntity msg;

    public MsgEntity getMsg() {
        return msg;
    }

    public static class MsgEntity {
        private List<HeadEntity> Head;

        public List<HeadEntity> getHead() {
            return Head;
        }

        public static class HeadEntity {
            /** Sent on to the product screen as the "data_key" string. */
            private String pid;
            private String name;
            private String smallimg;
            private String showimg;
            private String minprice;
            /** The down payment of the instalment plan; 0 when there is none. */
            private int firststageprice;

            public String getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public String getSmallimg() {
                return smallimg;
            }

            public String getShowimg() {
                return showimg;
            }

            public String getMinprice() {
                return minprice;
            }

            public int getFirststageprice() {
                return firststageprice;
            }
        }
    }
}
