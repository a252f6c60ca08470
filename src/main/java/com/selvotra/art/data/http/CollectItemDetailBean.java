/*
 * Wraps a single item's detail as a public DataBean in result, next to the common code and msg.
 * Every field is public and has no getter, so callers read and may write them directly; unset
 * numbers stay 0 and unset strings stay null.
 */
package com.selvotra.art.data.http;

/**
 * description:藏品详情bean
 */
public class CollectItemDetailBean extends HttpModel{


    public DataBean result;

    public static class DataBean {

        public int funcType;
        public int isHot;
        public String updateTime;
        public int nftItemsId;
        public String nftItemsNo;
        public String description;
        public String author;
        public int isFollow;
        public int quantity;
        public int sellQuantity;
        public String imgUrl;
        public String ossUrl;
        public int sort;
        public int isSync;
        public int itemOwner;
        public String createTime;
        /**
         * Both cutPrice and price are doubles, so sums or comparisons of them carry binary
         * floating-point rounding.
         */
        public double cutPrice;
        public int type;
        public String createBy;
        public String name;
        public int deleted;
        public int nftCategoryId;
        public String txHash;
        public String updateBy;
        public int status;

        public int surplusNum;
        public double price;
        public int isLightUp;

        public int onsell;
        public int isRoyalties;

        public int isCollect;

    }
}
