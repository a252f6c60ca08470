/*
 * Holds one item's detail as a public DataBean under data, while CollectItemDetailBean carries a
 * similar record under result. The fields are public, have no getters, and stay at Java defaults
 * until set.
 */
package com.selvotra.art.data.http;

/**
 * description:藏品详情页
 */
public class ProductData extends HttpModel {


    public DataBean data;

    public static class DataBean {
        /**
         * Declared as Object, so its runtime type depends on whatever sets it; cast it only after
         * an instanceof check.
         */
        public Object searchValue;
        public int isLightUp;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public int nftItemsId;
        public int nftCategoryId;
        public String txHash;
        public String name;
        public String description;
        public String imgUrl;
        public String ossUrl;
        public int type;
        public String author;
        public int quantity;
        public int surplusNum;
        public int sellQuantity;
        public int sort;
        public double cutPrice;
        public int deleted;
        public int onsell;
        public int isHot;
        public int itemOwner;
        public double price;
        public String startSellTime;
        public String endSellTime;
        public int isFollow;
        public int isSync;
        public int isRoyalties;

        public int isCollect;
    }



}
