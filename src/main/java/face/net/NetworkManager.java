/*
 * Process-wide entry point that posts a JSON request through HttpTransport and delivers results
 * and errors on the main thread. getInstance creates the single instance lazily, with
 * double-checked locking on a volatile field. Its Handler is bound to the main looper, and
 * RequestCallback, NetworkErrorTask and notifyError all post to it.
 */
package face.net;

import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.api.exception.FaceException;

import com.baidu.idl.face.api.callback.ResultCallback;
import com.baidu.idl.face.api.request.ClientRequest;

public class NetworkManager {
    Handler handler;
    private static volatile NetworkManager instance;

    /**
     * Static and shared by all requests; each HttpRequest copies its 10,000 ms connect and read
     * timeouts when it is built.
     */
    private static TimeoutConfig config = new TimeoutConfig();

    private NetworkManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public static TimeoutConfig getConfig() {
        return config;
    }

    /**
     * The exception is built on the calling thread, but onError runs on the main thread.
     */
    final void notifyError(ResultCallback callback, int code, String msg) {
        final FaceException exception = new FaceException(code, msg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(exception);
            }
        });
    }

    public static class TimeoutConfig {
        private int connectTimeout = 1000 * 10;

        private int readTimeout = 1000 * 10;

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public int getReadTimeout() {
            return readTimeout;
        }
    }


    public <T> void postJson(String url, ClientRequest clientRequest, ResultCallback<String> callback) {
        HttpTransport transport = new HttpTransport();
        HttpTransport.RequestBody body = new HttpTransport.RequestBody();
        body.append(JsonSerializer.toJson(clientRequest.getBody()));
        HttpTransport.HttpRequest request = new HttpTransport.HttpRequest(url, body);
        request.addHeader("Content-Type", "application/json;charset=utf-8");
        // Parsing before the task starts lets a malformed URL reach the callback as an error
        // instead of a connection attempt.
        request.parseUrl();
        transport.createTask(request)
                .start(new RequestCallback(this, callback));
    }
}
