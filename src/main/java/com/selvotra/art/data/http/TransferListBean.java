/*
 * Holds total and a public rows list of transfers, each with item name, image, time, the phones of
 * both parties and one real name.
 */
package com.selvotra.art.data.http;

import java.util.List;

public class TransferListBean extends HttpModel{


    public int total;
    public List<RowsBean> rows;

    public static class RowsBean {
        public String itemsName;
        public String bphone;
        public String imgUrl;
        public String aphone;
        public String transferTime;
        public String brealName;
        public String tranferNo;
    }
}
