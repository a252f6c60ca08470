/*
 * Response model whose result lists entries, each holding a name, numeric type, contract id and
 * image URL.
 */
package com.selvotra.art.data.http.activitys;

import com.selvotra.art.data.http.HttpModel;

import java.util.List;

public class Activity2ComposeRuleListBean extends HttpModel {

    public List<ResultBean> result;

    public static class ResultBean {

        public String name;
        public int type;
        public String contractId;

        public String imgOssUrl;
    }
}
