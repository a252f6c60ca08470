/*
 * Wraps one member record in a public ResultBean whose fields are all public and have no getters.
 * They cover identity, login, profile and artCellQuantity data.
 */
package com.selvotra.art.data.http;

public class MemberByMobilePhoneBean extends HttpModel{


    public ResultBean result;

    public static class ResultBean {
        public String createTime;
        public String identityCard;
        public int deleted;


        public String lastLoginTime;
        public int memberId;
        public String createBy;
        public String mobilePhone;
        public String lastLoginIp;

        public String updateBy;
        public String realName;

        public String loginPassword;
        public String address;
        /**
         * userVerify is a raw int; nothing here gives its values a meaning.
         */
        public int userVerify;

        public String loginName;
        public String avatar;
        public String updateTime;
        public int artCellQuantity;
        public String brief;
        public String nickName;
        public String loginType;
    }
}
