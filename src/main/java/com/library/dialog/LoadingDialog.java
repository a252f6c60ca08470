/*
 * Modal progress dialog with an optional message, shown by PhotoSelectorDialog while an image is
 * compressed. setMessage must be called before show, since onCreate reads the message once. Its
 * window wraps its content. It cannot be cancelled by the back key or by touching outside, so the
 * caller must dismiss it.
 */
package com.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.binding.ProgressTextBinding;
import dialogs.BaseDialog;

import com.library.R;

public class LoadingDialog extends BaseDialog<ProgressTextBinding> {
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_http);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_http;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Wrap-content width and height keep the window the size of its spinner and text instead
        // of the theme's default size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // With an empty message, the text view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(message)) {
            binding.dialogHttpTv.setText(message);
            binding.dialogHttpTv.setVisibility(View.VISIBLE);
        }

        // Only an explicit dismiss closes the dialog, which PhotoSelectorDialog does on both
        // success and failure.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // Any listener passed in is dropped and replaced by one that returns false, so no key
        // event is ever consumed by a caller's listener.
        super.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }
}
