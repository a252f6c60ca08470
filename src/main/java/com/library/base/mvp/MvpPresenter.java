/*
 * Holds the view and the context that the owning screen sets, and cancels its own tagged network
 * requests when asked.
 */
package com.library.base.mvp;

import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * Presenter base: keeps the view and context it works for.
 */
public abstract class MvpPresenter<V> {
    protected V mView;
    protected Context context;

    public V getMView() {
        return mView;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        // The cast is unchecked: a view of the wrong type fails only where mView is later used as
        // a V.
        mView = (V) view;
    }

    public void detachView() {
        mView = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Cancels the requests this presenter sent with tag(this).
     */
    public void onCloseNetwork() {
        OkGo.getInstance().cancelTag(this);
    }

    public boolean isShowLoading() {
        return true;
    }
}
