package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

/** A page of search results. */
public class SerachResultResponseDto {
    private List<GoodsInfo> msg;

    public List<GoodsInfo> getMsg() {
        return msg;
    }

    public static class GoodsInfo {
        private String pid;
        private String name;
        private String smallimg;
        private String minprice;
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

        public String getMinprice() {
            return minprice;
        }

        public int getFirststageprice() {
            return firststageprice;
        }
    }
}
