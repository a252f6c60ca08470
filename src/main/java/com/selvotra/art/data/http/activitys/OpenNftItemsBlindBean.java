/*
 * Response model whose result reuses the activity list's row type.
 */
package com.selvotra.art.data.http.activitys;

import com.selvotra.art.data.http.ActivityListBean;
import com.selvotra.art.data.http.HttpModel;

public class OpenNftItemsBlindBean extends HttpModel {
    public ActivityListBean.RowsBean result;
}
