/*
 * Holds one page of activities as total plus a rows list. Each row is a RowsBean with much the
 * same fields as ActivityInfoData.ResultBean, plus isEnable and imgUrl and without isHot and
 * description. No code here assigns any field, so all stay at Java defaults unless set from
 * outside.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:活动列表
 */
public class ActivityListBean extends HttpModel{

    /**
     * Stays 0 until set; nothing here ties it to the size of rows.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null when rows was never set.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private int isEnable;
        private String callbackUrl;
        private String endTime;
        private String imgUrl;
        private int quantity;
        private String createBy;
        /**
         * A String here, so comparing it with the int activityId of ActivityInfoData.ResultBean
         * needs a conversion.
         */
        private String activityId;
        private int remainCnt;
        private String updateTime;
        private String createTime;
        private int acitivityType;
        private String name;
        private String updateBy;
        private String logo;
        private int status;
        private String startTime;
        private int activityTemplate;

        public int getIsEnable() {
            return isEnable;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getActivityId() {
            return activityId;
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

        public int getActivityTemplate() {
            return activityTemplate;
        }
    }
}
