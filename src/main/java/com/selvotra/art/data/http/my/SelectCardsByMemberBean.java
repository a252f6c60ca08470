/*
 * Response model whose result lists a member's cards, each with id, name, number, type, image URL,
 * integer enable flag, quantity and remark.
 */
package com.selvotra.art.data.http.my;

import com.selvotra.art.data.http.HttpModel;

import java.util.List;

public class SelectCardsByMemberBean extends HttpModel {

    public List<ResultBean> result;

    public static class ResultBean {

        public int cardId;
        public String cardName;
        public String cardNo;
        public String cardType;
        public String imgUrl;
        public int isEnable;
        public int quantity;
        public String remark;
    }
}
