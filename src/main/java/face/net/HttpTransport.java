/*
 * Sends one HTTPS POST per task on a newly started thread and reports the result through a
 * ResponseListener. HttpRequest gathers the URL, headers, timeouts and a RequestBody. parseUrl
 * must run before the task starts, because a failure there is stored and run() reports it without
 * connecting. run() writes the body and readResponse collects the reply as text. Success and
 * failure both reach the listener on the worker thread.
 */
package face.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpTransport {

    public static class HttpTask implements Runnable {
        private HttpRequest request;
        private Thread thread;
        private ResponseListener listener;

        public HttpTask(HttpRequest request) {
            this.request = request;
        }

        private void applyHeaders(HttpsURLConnection connection, Map<String, String> headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        /**
         * Stores the listener before the thread starts so run() can reach it; returns this for
         * chaining.
         */
        public HttpTask start(ResponseListener listener) {
            this.listener = listener;
            thread = new Thread(this);
            thread.start();
            return this;
        }

        /**
         * Reads the reply in 512-char chunks with the platform default charset and passes the
         * whole text to onResponse. An IOException, including an error status raised by
         * getInputStream, goes to onError.
         */
        public void readResponse(HttpsURLConnection httpsURLConnection) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                StringBuffer responseContent = new StringBuffer();
                char[] bs = new char[512];
                while (true) {
                    int len = reader.read(bs);
                    if (len == -1) {
                        break;
                    } else {
                        responseContent.append(new String(bs, 0, len));
                    }
                }
                listener.onResponse(responseContent.toString());
                reader.close();
            } catch (IOException e) {
                listener.onError(e);
            }
        }

        @Override
        public void run() {
            // Set by parseUrl when the URL string cannot be parsed.
            Exception error = request.getError();
            if (error != null) {
                listener.onError(error);
                return;
            }
            HttpsURLConnection httpsURLConnection = null;
            try {
                URL url = request.getUrl();
                byte[] bodyBytes = request.getBodyBytes();
                // The cast needs an https URL; any other scheme fails here and reaches onError
                // through the catch below.
                httpsURLConnection = (HttpsURLConnection) url.openConnection();
                applyHeaders(httpsURLConnection, request.getHeaders());
                httpsURLConnection.setRequestMethod("POST");
                httpsURLConnection.setConnectTimeout(request.getConnectTimeout());
                httpsURLConnection.setReadTimeout(request.getReadTimeout());
                httpsURLConnection.setDoOutput(true);
                OutputStream outputStream = httpsURLConnection.getOutputStream();
                outputStream.write(bodyBytes);
                // readResponse reports its own IOExceptions, so the catch below sees the other
                // failures: connecting, writing the body, or exceptions thrown by the listener.
                readResponse(httpsURLConnection);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                listener.onError(throwable);
            } finally {
                // Runs whenever a connection was opened, whichever path ended the request.
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
            }
        }
    }


    public HttpTask createTask(HttpRequest request) {
        return new HttpTask(request);
    }


    public static class HttpRequest {

        private String urlString;

        private URL url;

        private RequestBody body;

        private Map<String, String> headers;

        private int connectTimeout;

        private int readTimeout;

        private Exception error;

        public HttpRequest(String urlString, RequestBody body) {
            this.urlString = urlString;
            this.body = body;
            this.headers = new HashMap<>();
            this.error = null;
            // Timeouts are copied from NetworkManager's shared config when the request is built,
            // 10,000 ms each by default.
            this.connectTimeout = NetworkManager.getConfig().getConnectTimeout();
            this.readTimeout = NetworkManager.getConfig().getReadTimeout();
        }

        /**
         * Call before the task runs. Otherwise url stays null and run() fails at openConnection,
         * which is reported as an error.
         */
        public void parseUrl() {
            try {
                this.url = new URL(urlString);
            } catch (Exception e) {
                error = e;
            }
        }

        public byte[] getBodyBytes() {
            return body.toBytes();
        }

        public Exception getError() {
            return error;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public URL getUrl() {
            return url;
        }

        public void addHeader(String key, String value) {
            this.headers.put(key, value);
        }
    }

    public interface ResponseListener {
        void onResponse(String response);
        void onError(Throwable throwable);
    }

    public static class RequestBody {
        private StringBuffer content;

        static {
            // Runs once, when RequestBody is first initialized.
            new NetInitializer();
        }

        public RequestBody() {
            this.content = new StringBuffer();
        }

        /**
         * Encodes the text as UTF-8; an empty array comes back only if that encoding is
         * unsupported.
         */
        public byte[] toBytes() {
            byte[] bytes = new byte[0];
            try {
                bytes = String.valueOf(this.content).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return bytes;
        }

        public void append(String string) {
            this.content.append(string);
        }
    }
}
