/*
 * Returns a member's UserBean through getResult, which is null until set.
 */
package com.selvotra.art.data.http;

public class MemberInfoModel extends HttpModel{

    private UserBean result;

    public UserBean getResult() {
        return result;
    }
}
