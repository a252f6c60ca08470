// Stands in for the Baidu face SDK's network result callback (named callback.ResultCallback in the app).
package com.baidu.idl.face.api.callback;

import com.baidu.idl.face.api.exception.FaceException;

public interface ResultCallback<T> {
    void onResult(T result);

    void onError(FaceException error);
}
