/*
 * Holds a page of rotating images as total plus rows. Each row has an image URL, a jump URL, a
 * display flag, a type and audit fields, all read through getters and all at Java defaults until
 * set from outside.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:广告图列表
 */
public class RotationListBean extends HttpModel{

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String updateTime;
        private String imageUrl;
        /**
         * A raw int; nothing here gives its values a meaning or filters rows by it.
         */
        private int isDisplay;
        private String id;
        private String name;
        private String createBy;
        /**
         * Kept as a plain String; nothing here checks that it is a well-formed URL.
         */
        private String jumpUrl;
        private int type;
        private String updateBy;
        private String createTime;

        public String getUpdateTime() {
            return updateTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getType() {
            return type;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
