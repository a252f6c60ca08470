/*
 * Exposes a public ResultBean of base-info fields next to the common code and msg; every field is
 * public and read directly.
 */
package com.selvotra.art.data.http;

/**
 * description:藏家权益基础信息
 */
public class CjBaseInfoBean extends HttpModel{


    
    public ResultBean result;

    public static class ResultBean {
        public String createTime;
        public String endTime;
        
        /**
         * Starts at -1 instead of Java's default 0, and keeps that value until something assigns
         * it.
         */
        public int baseInfoId=-1;
        public String status;
        public String haibaoPic;
        public String ruleInfo;
        public String updateTime;
        public String createBy;
        public String startTime;
        public String updateBy;
        public String sendStatus;
        public int cardId;
        public String headPic;
        public String name;

        public int inviteNumLimit;
    }
}
