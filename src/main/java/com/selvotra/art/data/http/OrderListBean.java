/*
 * Holds a page of orders as total plus a public rows list, each row nesting its item as
 * TaNftItemsBean. Fields are public and read directly; unset ints stay 0 and unset strings stay
 * null.
 */
package com.selvotra.art.data.http;

import java.util.List;

public class OrderListBean extends HttpModel{


    public int total;
    public List<RowsBean> rows;

    public static class RowsBean {
        /**
         * Both remaining-time values are Strings, so countdown math must parse them first; a null
         * or non-numeric value makes Integer.parseInt throw.
         */
        public String remainSecs;//支付时间
        public String remainMins;//支付时间

        public String createTime;
        public int expired;

        public int quantity;
        public String nftOrderNo;
        public int status;

        public double payMoney;
        public int nftItemsId;
        public String createBy;
        public int payType;
        public int isRoyalties;

        public String updateBy;
        public int deleted;
        public int memberId;
        /**
         * 订单ID
         */
        public String nftOrderId;

        public TaNftItemsBean taNftItems;

        /**
         * An item record without txHash and isRoyalties, both of which the item nested in
         * OrderDetailsBean has.
         */
        public static class TaNftItemsBean {
            public String createTime;
            public String imgUrl;

            public int quantity;
            public int sort;
            public int isSync;
            public String createBy;

            public int nftItemsId;
            public int onsell;
            public int isHot;

            public double cutPrice;
            public String description;
            public int itemOwner;

            public int sellQuantity;
            public int type;
            public String updateBy;

            public String name;
            public int nftCategoryId;
            public String ossUrl;

            public double price;
            public String author;
            public int deleted;

            public int surplusNum;
            public String updateTime;


        }
    }
}
