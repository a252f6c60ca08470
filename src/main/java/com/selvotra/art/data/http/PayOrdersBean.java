/*
 * Wraps a created order in a public DataBean. It has the same order fields as
 * OrderDetailsBean.ResultBean except updateTime, the nested item and contractId, and it types
 * nftOrderId as a String.
 */
package com.selvotra.art.data.http;

public class PayOrdersBean extends HttpModel{


    public DataBean result;

    public static class DataBean {

        public int payType;
        public int nftItemsId;
        public String nftOrderId;
        public String updateBy;
        public int memberId;
        public int expired;
        public String createTime;
        public int quantity;
        public String nftOrderNo;
        public String createBy;
        public int status;
        public int deleted;
        public double payMoney;
    }
}
