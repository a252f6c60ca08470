/*
 * Returns uploaded files as a public list of DataBean, each with a file URL, a file name and a
 * thumbnail URL.
 */
package com.selvotra.art.data.http;

import java.util.List;

/**
 * description:上传文件实体
 */
public class UploadFileBean extends HttpModel{

    public List<DataBean> data;

    public static class DataBean {

        public String fileUrl;
        public String fileName;
        public String thumbnailUrl;
    }
}
