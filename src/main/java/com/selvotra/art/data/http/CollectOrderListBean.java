/*
 * Carries a public rows list of order lines; unlike most list beans here it has no total field.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:藏品订单列表
 */
public class CollectOrderListBean extends HttpModel{

    public List<RowsBean> rows;

    public static class RowsBean {
        public String imgUrl;
        public String name;
        public int quantity;
        public String nftItemsId;
        public double price;
        public String author;
        public String contractId;
        public int isRoyalties;
    }
}
