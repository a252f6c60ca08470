/*
 * Runnable that hands the raw response text to the caller's ResultCallback; RequestCallback posts
 * it to the main-thread handler.
 */
package face.net;

class ResultTask implements Runnable {
    final RequestCallback requestCallback;
    final String content;


    ResultTask(RequestCallback requestCallback,String content) {
        this.requestCallback = requestCallback;
        this.content = content;
    }

    @Override
    public void run() {
        requestCallback.callback.onResult(content);
    }
}
