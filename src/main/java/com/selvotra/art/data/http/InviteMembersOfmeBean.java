/*
 * Carries invited members in two public lists, result and rows, of the same RowsBean type, plus a
 * total.
 */
package com.selvotra.art.data.http;

import java.util.List;

public class InviteMembersOfmeBean extends HttpModel{


    public int total;
    public List<RowsBean> result;
    public List<RowsBean> rows;

    public static class RowsBean {
        public String createTime;
        public String num;
        public String mobilePhone;
        public String avatar;

        public String realName;
    }
}
