/*
 * Holds a page of saved entries: total, a rows list, and in each row a nested TaNftItemsBean with
 * the full item record. Callers reach the data only through getters, going from getRows to
 * getTaNftItems to the item getters. No code here writes any field, so each stays at its Java
 * default until set from outside.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:收藏列表
 */
public class CollectListBean extends HttpModel{

    /**
     * Not computed from rows; it stays 0 unless set.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list reference, which is null if never set, so iterate only after a null
     * check.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * Row-level ids are ints, while the nested item keeps nftItemsId as a String, so convert
         * one side before comparing them.
         */
        private int memberId;
        private int nftCollectId;
        /**
         * Null when a row carries no nested item; calling methods on the result of getTaNftItems
         * without a check then throws NullPointerException.
         */
        private TaNftItemsBean taNftItems;
        private String updateBy;
        private String createTime;
        /**
         * Kept as a raw int; nothing here gives its values a meaning.
         */
        private int deleted;
        private String createBy;
        private int nftItemsId;

        public int getMemberId() {
            return memberId;
        }

        public int getNftCollectId() {
            return nftCollectId;
        }

        public TaNftItemsBean getTaNftItems() {
            return taNftItems;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getCreateBy() {
            return createBy;
        }

        public int getNftItemsId() {
            return nftItemsId;
        }

        /**
         * The item record nested in a row. It matches HomeListBean.RowsBean except that it adds
         * txHash, lacks isRoyalties and the sell times, and types nftCategoryId as int.
         */
        public static class TaNftItemsBean {

            private String updateTime;
            private String nftItemsId;
            private String description;
            private String author;
            /**
             * quantity and sellQuantity are independent ints; nothing in this class keeps
             * sellQuantity at or below quantity.
             */
            private int quantity;
            private int sellQuantity;
            private String imgUrl;
            private String ossUrl;
            private int sort;
            private int isSync;
            private int itemOwner;
            private String createTime;
            /**
             * cutPrice and price are doubles, so arithmetic on them is subject to binary rounding:
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double cutPrice;
            private int type;
            private String createBy;
            private String name;
            private int deleted;
            private int nftCategoryId;
            private String txHash;
            private String updateBy;
            private int isHot;
            private int onsell;
            private double price;
            private int surplusNum;

            public String getUpdateTime() {
                return updateTime;
            }

            public String getNftItemsId() {
                return nftItemsId;
            }

            public String getDescription() {
                return description;
            }

            public String getAuthor() {
                return author;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getSellQuantity() {
                return sellQuantity;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public int getSort() {
                return sort;
            }

            public int getIsSync() {
                return isSync;
            }

            public int getItemOwner() {
                return itemOwner;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getCutPrice() {
                return cutPrice;
            }

            public int getType() {
                return type;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getName() {
                return name;
            }

            public int getDeleted() {
                return deleted;
            }

            public int getNftCategoryId() {
                return nftCategoryId;
            }

            public String getTxHash() {
                return txHash;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public int getIsHot() {
                return isHot;
            }

            public int getOnsell() {
                return onsell;
            }

            public double getPrice() {
                return price;
            }

            public int getSurplusNum() {
                return surplusNum;
            }
        }
    }
}
