/*
 * Holds a page of categories as total and a rows list of RowsBean. A RowsBean can also be built in
 * code from a name alone, marked with type -1, which makes it the only row here whose fields this
 * code itself sets.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:类别列表数据类
 */
public class CategoryListBean extends HttpModel{

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * Sets only name and type: new RowsBean(n) gives name n, type -1, deleted and order 0, and
         * null for the other strings. Because this constructor is declared, the class has no
         * no-argument constructor.
         */
        public RowsBean(String name)
        {
            this.name = name;
            type = -1;
        }

        private String createBy;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        private String createTime;

        private int type;


        private String updateBy;
        private String name;

        public String getIcon() {
            return icon;
        }

        public int getOrder() {
            return order;
        }

        public String getNftCategoryId() {
            return nftCategoryId;
        }
    private int deleted;

        private String icon;

        private int order;

        private String nftCategoryId;

        public int getType() {
            return type;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getName() {
            return name;
        }
    }
}
