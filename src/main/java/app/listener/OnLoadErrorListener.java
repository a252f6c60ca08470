/*
 * One-method callback that StatusHelper's error view invokes when it is clicked.
 */
package app.listener;

/**
 * Called when the user taps the error view to load again.
 */
public interface OnLoadErrorListener {
    void onLoadError();
}
