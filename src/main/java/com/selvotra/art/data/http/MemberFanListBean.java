/*
 * Holds a page of member rows as total plus rows, each row with avatar, nickname, phone, ids and
 * artCellQuantity, read through getters only. The rows have the same fields as
 * MemberFollowListBean plus artCellQuantity, and the fields are private rather than public.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:会员关注列表
 */
public class MemberFanListBean extends HttpModel{

    private int total;
    /**
     * getRows returns this list reference, or null if it was never set.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private int artCellQuantity;
        private String avatar;
        private String nickName;
        private int memberFollowId;
        private int memberId;
        private String mobilePhone;

        public int getArtCellQuantity() {
            return artCellQuantity;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public int getMemberFollowId() {
            return memberFollowId;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }
    }
}
