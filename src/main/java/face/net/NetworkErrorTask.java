/*
 * Runnable that reports error code -1001 with a fixed message, going through
 * NetworkManager.notifyError, which posts again to the main thread.
 */
package face.net;

class NetworkErrorTask implements Runnable {
    final RequestCallback requestCallback;

    NetworkErrorTask(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void run() {
        requestCallback.manager.notifyError(requestCallback.callback, -1001, "网络异常");
    }
}
