/*
 * Holds dictionary entries in a public data list whose DataBean items also serve as tab models for
 * SlidingTabLayout.
 */
package com.selvotra.art.data.http;

import com.selvotra.art.util.view.SlidingTabLayout;

import java.util.List;

public class DictTypeBean extends HttpModel{


    public List<DataBean> data;

    public static class DataBean implements SlidingTabLayout.TabLayoutModel{

        public int dictCode;
        public String createTime;
        public int dictSort;
        public String dictLabel;
        public String dictValue;
        public String createBy;
        public String isDefault;
        public String dictType;
        public String status;
        public String listClass;

        public DataBean(String dictLabel)
        {
            this.dictLabel = dictLabel;
        }

        /**
         * The tab title is dictLabel, so both a row built with the constructor and an entry filled
         * from outside show their label.
         */
        @Override
        public String getTabTitle() {
            return dictLabel;
        }
    }
}
