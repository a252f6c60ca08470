// Stands in for OkGo 3's com.lzy.okgo.request.base.BodyRequest: a request that sends its params or JSON as a body.
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Params go as a url-encoded form, or as multipart/form-data when one is a file; upJson sends JSON instead. */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    public BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** The method name for OkHttp: POST or PUT. */
    protected abstract String method();

    @Override
    protected okhttp3.Request generateRequest() {
        // OkGo's BodyRequest puts the plain params in the url only after isSpliceUrl(true), and
        // otherwise leaves them out once JSON is set; here they always go with the JSON.
        if (json != null) {
            // the body carries the JSON, so plain params ride in the query string
            return requestBuilder(urlWithParams(params.urlParamsMap))
                    .method(method(), RequestBody.create(JSON, json)).build();
        }
        return requestBuilder(HttpUrl.get(url)).method(method(), paramsBody()).build();
    }

    private RequestBody paramsBody() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
