/*
 * Wraps a content view with a helper that holds a loading, an empty and an error layout. It keeps
 * the text and image views found inside those layouts and forwards the show calls to the helper.
 * The constructor hides the content view, and only showContent makes it visible again. The
 * overloads that take text, an icon or a string id only change the cached views and do not switch
 * which state is shown.
 */
package com.selvotra.art.util.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.selvotra.art.R;

import app.listener.OnLoadErrorListener;

import h4.LoadHelper;

public class LoadView {

    private  LoadHelper helper;

    private View contentView;
    private ImageView loadEmptyIv;
    private TextView loadEmptyTv;
    private ImageView loadErrorIv;
    private TextView loadErrorTv;
    private TextView httpTv;


    public LoadView(View view) {
        this.contentView = view;
        helper = new LoadHelper(contentView);
        helper.setLoadingLayout(R.layout.loading_view);
        helper.setEmptyLayout(R.layout.empty_view);
        helper.setErrorLayout(R.layout.error_view);

        // The text and image fields are looked up from the three layouts set just above (the empty
        // ones again when setLoadEmptyView swaps the empty layout).
        httpTv = (TextView)helper.getLoadingView().findViewById(R.id.loading_tv);
        loadEmptyTv = ((TextView) helper.getEmptyView().findViewById(R.id.empty_Tv));
        loadEmptyIv = ((ImageView)helper.getEmptyView().findViewById(R.id.loaded_empty_iv));
        loadErrorTv = ((TextView)helper.getErrorView().findViewById(R.id.error_Tv));
        loadErrorIv = ((ImageView)helper.getErrorView().findViewById(R.id.loaded_error_iv));
        // Stays hidden until showContent is called; the other show methods leave it invisible.
        contentView.setVisibility(View.INVISIBLE);
    }

    public View getEmptyView(){
        return helper.getEmptyView();
    }

    public View getErrorView(){
        return helper.getErrorView();
    }

    public View getLoadView(){
        return helper.getLoadingView();
    }

    /**
     * 空视图，有一些业务，如搜索，类似于空视图，有的只是txt提醒，而有的业务，需要按钮如添加等操作，可以使用改方法传入solt，进行加载当然
     * 如果需要点击等相关方法，可以通过solt.findViewById(id)等方法获取控件及view，再进行操作
     */
    public void setLoadEmptyView(@LayoutRes int layouId){
        helper.setEmptyLayout(layouId);
        // Looked up again because the old references belong to the replaced layout. The new layout
        // needs views with the ids empty_Tv and loaded_empty_iv; otherwise findViewById returns
        // null and the empty text and icon setters fail.
        loadEmptyTv = ((TextView) helper.getEmptyView().findViewById(R.id.empty_Tv));
        loadEmptyIv = ((ImageView)helper.getEmptyView().findViewById(R.id.loaded_empty_iv));
    }

    public void setBackgroundColor(@ColorInt int color){
        // Colors only the three state views; the content view keeps its own background.
        helper.getLoadingView().setBackgroundColor(color);
        helper.getEmptyView().setBackgroundColor(color);
        helper.getErrorView().setBackgroundColor(color);
    }

    public void setLoadErrorListener(OnLoadErrorListener l) {
        helper.setListener(l);
    }

    public void showContent(){
        // Undoes the INVISIBLE set in the constructor before the helper switches to the content
        // state.
        contentView.setVisibility(View.VISIBLE);
        helper.showContent();
    }
    public void showEmpty(){
        helper.showEmpty();
    }
    public void showError(){
        helper.showError();
    }
    public void showLoading(){
        helper.showLoading();
        // The loading text view is set to GONE on each call, after the helper has switched state.
        httpTv.setVisibility(View.GONE);
    }

    /**
     * 空视图，有一些业务，如搜索，类似于空视图，有的只是txt提醒，而有的业务，需要按钮如添加等操作，可以使用改方法传入solt，进行加载当然
     * @param text value值
     * @param iconId 图片
     */
    public void showEmpty(String text,@DrawableRes int iconId){
        // Changes only the empty view's text and icon; showEmpty() is still needed to display the
        // empty state.
        loadEmptyTv.setText(text);
        loadEmptyIv.setImageResource(iconId);
    }

    /**
     * 传入错误描述
     */
    public void showError(String desc){
        loadErrorTv.setText(desc);
    }

    /**
     * 传入错误描述id
     */
    public void showError(@StringRes int descId){
        loadErrorTv.setText(descId);
    }

    public void onDestroy() {
    }

    public void showEmpty(String valueStr) {
        loadEmptyTv.setText(valueStr);
    }

    public void showEmpty(@StringRes int valueStr) {
        loadEmptyTv.setText(valueStr);
    }
}
