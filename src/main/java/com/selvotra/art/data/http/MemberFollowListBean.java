/*
 * Holds total and a public rows list of followed members; each row has avatar, nickname, phone and
 * two ids.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:用户关注列表
 */
public class MemberFollowListBean extends HttpModel{

    public int total;
    public List<RowsBean> rows;

    public static class RowsBean {
        public String avatar;
        public String nickName;
        public int memberFollowId;
        public int memberId;
        public String mobilePhone;
    }
}
