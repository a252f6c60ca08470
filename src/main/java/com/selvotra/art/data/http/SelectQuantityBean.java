/*
 * Returns three counts, for fans, collect and follow, as ints in ResultBean.
 */
package com.selvotra.art.data.http;

public class SelectQuantityBean extends HttpModel{


    public ResultBean result;

    public static class ResultBean {

        public int fansCnt;
        public int collectCnt;
        public int followCnt;
    }
}
