// Stands in for the Baidu face SDK's network result callback, which face.net's NetworkManager answers.
package com.baidu.idl.face.api.callback;

import com.baidu.idl.face.api.exception.FaceException;

public interface ResultCallback<T> {
    void onResult(T result);

    void onError(FaceException error);
}
