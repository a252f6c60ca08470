/*
 * Read-only holder for a member's profile and account data: login and display names, identity,
 * contact, avatar and banner, verification state, audit fields and login history. There are no
 * setters or constructors, so each field keeps its default (null, or 0 for ints) unless something
 * fills it reflectively, as JSON mappers do. Times are kept as raw strings and never parsed here.
 */
package com.selvotra.art.data.http;

public class UserBean {
    private String loginType;
    private String loginName;
    private String realName;
    private String nickName;
    private String identityCard;
    private String address;
    private String brief;
    private String lastLoginTime;
    private String mobilePhone;
    /**
     * Raw integer verification state; it reads 0 when the response omits it.
     */
    private int userVerify;
    private String bizPassword;
    private String createBy;
    /**
     * Plain int count with no range check; a missing value reads as 0.
     */
    private int artCellQuantity;
    private String bannerUrl;
    private String avatar;
    private int memberId;
    private String loginPassword;
    private String lastLoginIp;
    private String createTime;
    private String updateBy;
    private String updateTime;
    /**
     * Raw integer flag kept as received; 0 when absent.
     */
    private int deleted;

    public String getAddress() {
        return address;
    }

    public int getArtCellQuantity() {
        return artCellQuantity;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBizPassword() {
        return bizPassword;
    }

    public String getBrief() {
        return brief;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the raw deleted flag with no conversion to boolean.
     */
    public int getDeleted() {
        return deleted;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserVerify() {
        return userVerify;
    }
}
