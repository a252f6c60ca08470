/*
 * Adapts HttpTransport's listener to a ResultCallback by reposting both outcomes from the worker
 * thread to the main-thread handler. The Throwable is dropped in favour of NetworkErrorTask's
 * fixed code.
 */
package face.net;

import com.baidu.idl.face.api.callback.ResultCallback;

class RequestCallback implements HttpTransport.ResponseListener {
    final NetworkManager manager;
    final ResultCallback callback;

    RequestCallback(NetworkManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(String content) {
        manager.handler.post(new ResultTask(this, content));
    }

    @Override
    public void onError(Throwable throwable) {
        manager.handler.post(new NetworkErrorTask(this));
    }
}
