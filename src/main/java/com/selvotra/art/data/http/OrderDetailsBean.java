/*
 * Wraps one order in a public ResultBean, which in turn nests the ordered item as TaNftItemsBean.
 * Every field is public with no getters, so callers reach item data as result.taNftItems.field and
 * must check both levels for null.
 */
package com.selvotra.art.data.http;

public class OrderDetailsBean extends HttpModel{


    public ResultBean result;


    public static class ResultBean {

        public int payType;
        public int nftItemsId;
        /**
         * The order id is an int here but a String in OrderListBean and PayOrdersBean.
         */
        public int nftOrderId;
        public TaNftItemsBean taNftItems;
        public String updateTime;
        public String updateBy;
        public int memberId;
        public int expired;
        public String createTime;
        public int quantity;
        public String nftOrderNo;
        public String createBy;
        public int status;
        public int deleted;
        /**
         * payMoney is a double, so a total such as 0.1 + 0.2 shows as 0.30000000000000004 unless
         * rounded.
         */
        public double payMoney;

        /**
         * 合同ID
         */
        public String contractId;


        public static class TaNftItemsBean {

            public String updateTime;
            public int nftItemsId;
            public String description;
            public String imgUrl;
            public double price;
            public int quantity;
            public int sellQuantity;
            public String author;
            public String ossUrl;
            public int sort;
            public int isSync;
            public String createTime;
            public int type;
            public String createBy;
            public String name;
            public int deleted;
            public int nftCategoryId;
            public int itemOwner;
            public double cutPrice;
            public String txHash;
            public String updateBy;
            public int surplusNum;
            public int isHot;
            public int isRoyalties;
            public int onsell;
        }
    }
}
