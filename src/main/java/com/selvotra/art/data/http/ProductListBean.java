/*
 * Holds a page of search results as total plus rows of RowsBean. Each row is an item with pricing,
 * stock and audit fields read through getters, and isRoyalties is the one public field without a
 * getter. No code here assigns a field, so all stay at Java defaults until set from outside.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:藏品搜索页
 */
public class ProductListBean extends HttpModel{

    /**
     * Stays 0 unless set; the class never counts rows.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        // Returns the held list reference, which is null if never set, so iterate only after a
        // null check.
        return rows;
    }


    public static class RowsBean {

        private String updateTime;
        /**
         * The item id is a String here, while ProductData keeps it as an int, so matching the two
         * needs a conversion.
         */
        private String nftItemsId;
        private String description;
        private String author;
        private int quantity;
        private int sellQuantity;
        private String imgUrl;
        private String ossUrl;
        private int sort;
        private int isSync;
        private int itemOwner;
        private String createTime;
        private double cutPrice;
        private int type;
        private String createBy;
        private String name;
        private int deleted;
        /**
         * Also a String, unlike the int nftCategoryId in ProductData.
         */
        private String nftCategoryId;
        private String txHash;
        private String updateBy;
        private int isHot;
        private int onsell;
        /**
         * price is a double, so sums such as 0.1 + 0.2 come out as 0.30000000000000004; round them
         * before showing.
         */
        private double price;
        public int isRoyalties;

        public int getSurplusNum() {
            return surplusNum;
        }

        /**
         * Declared after its getter; field order has no effect on how Java treats it.
         */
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

        public String getNftCategoryId() {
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
    }
}
