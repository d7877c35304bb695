/*
 * Carries the product-detail reply: a parent product with its image paths, the option lists for
 * colour, memory and instalment, and the concrete variants. A variant is found by matching its
 * colorid and memoryid against the ids of the checked colour and memory entries, so those ids must
 * agree with the ones in colors and memories.
 */
package com.fentetia.dyshop.customer.model.dto;

import com.fentetia.dyshop.customer.model.domain.MomeryInfo;
import com.fentetia.dyshop.customer.model.domain.ShopColorInfo;
import com.fentetia.dyshop.customer.model.domain.StagesInfo;

import java.util.List;

/**
 * A phone with all its variants: the pictures, the colour, memory and instalment options, and one
 * variant (its own pid and price) for each colour and memory.
 */
public class ShopDeialResponseDto {
    private MsgEntity msg;

    public MsgEntity getMsg() {
        return msg;
    }

    public static class MsgEntity {
        private String parentid;
        private String parentname;
        private String smallimg;
        private List<String> images;
        private List<ShopColorInfo> colors;
        private List<MomeryInfo> memories;
        private List<StagesInfo> stages;
        /**
         * One entry for each colour and memory pair; the presenter falls back to the first one.
         */
        private List<Variant> variants;

        public String getParentid() {
            return parentid;
        }

        public String getParentname() {
            return parentname;
        }

        public String getSmallimg() {
            return smallimg;
        }

        public List<String> getImages() {
            return images;
        }

        public List<ShopColorInfo> getColors() {
            return colors;
        }

        public List<MomeryInfo> getMemories() {
            return memories;
        }

        public List<StagesInfo> getStages() {
            return stages;
        }

        public List<Variant> getVariants() {
            return variants;
        }
    }

    public static class Variant {
        private String pid;
        /**
         * Matches a ShopColorInfo colour id; together with memoryid it identifies this variant.
         */
        private int colorid;
        private int memoryid;
        private String name;
        /**
         * Kept as text and shown as received, after a currency sign.
         */
        private String price;

        public String getPid() {
            return pid;
        }

        public int getColorid() {
            return colorid;
        }

        public int getMemoryid() {
            return memoryid;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
