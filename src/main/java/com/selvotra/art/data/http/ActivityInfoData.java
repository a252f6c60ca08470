/*
 * Holds one activity's details as a response body: the common code and msg come from HttpModel,
 * and the payload sits in a nested ResultBean reached through getResult. No code here assigns any
 * field, so each value stays at its Java default (null for strings, 0 for ints) unless something
 * outside sets it, for example by reflection.
 */
package com.selvotra.art.data.http;

/**
 * description:活动信息
 */
public class ActivityInfoData extends HttpModel{

    /**
     * Null until set from outside, so callers of getResult must handle null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String callbackUrl;
        /**
         * A numeric id here, while ActivityListBean.RowsBean keeps activityId as a String.
         */
        private int activityId;
        private String endTime;
        private int quantity;
        private String createBy;
        /**
         * Unlike its siblings this field is public and has no getter, so it is read directly.
         */
        public String description;
        private int remainCnt;
        private String updateTime;
        private String createTime;
        private int acitivityType;
        private String name;
        private String updateBy;
        private String logo;
        private int status;
        private String startTime;
        private int isHot;
        private int activityTemplate;

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCreateBy() {
            return createBy;
        }

        public int getRemainCnt() {
            return remainCnt;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAcitivityType() {
            return acitivityType;
        }

        public String getName() {
            return name;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getLogo() {
            return logo;
        }

        public int getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getActivityTemplate() {
            return activityTemplate;
        }
    }
}
