/*
 * Two-button confirmation dialog built in fluent style. The setters only store the title, message,
 * button texts and listeners, and onCreate copies them into the layout, so they must be called
 * before the dialog is first shown. An empty message or button text hides that view. A click on
 * either button goes to its listener together with this dialog, and the dialog does not dismiss
 * itself.
 */
package com.library.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.binding.DialogButtonsBinding;
import dialogs.BaseDialog;

import com.library.R;

public class ConfirmDialog extends BaseDialog<DialogButtonsBinding> implements View.OnClickListener {

    /**
     * Set only through setNegativeButton and setPositiveButton. A button that was given text needs
     * a listener, because onClick calls it without a null check.
     */
    private ButtonClickListener negativeListener;
    private ButtonClickListener positiveListener;
    private String title;
    private String content;
    private String negativeText;
    private String positiveText;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_base;
    }

    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, ButtonClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, ButtonClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ConfirmDialog setDialogTitle(String text) {
        title = text;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_negative_bt) {
            // Passes the dialog so the listener can dismiss it or read its state.
            negativeListener.onClick(this, view);
        } else if (view.getId() == R.id.dialog_positive_bt) {
            positiveListener.onClick(this, view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes clicks from the layout's buttons to onClick above.
        binding.setOnClickListener(this);
        binding.titleTv.setText(title);
        if (TextUtils.isEmpty(content)) {
            binding.dialogMsgTv.setVisibility(View.GONE);
        } else {
            binding.dialogMsgTv.setText(content);
        }

        if (TextUtils.isEmpty(negativeText)) {
            binding.dialogLeftButton.setVisibility(View.GONE);
        } else {
            binding.dialogLeftButton.setText(negativeText);
        }

        if (TextUtils.isEmpty(positiveText)) {
            binding.dialogRightButton.setVisibility(View.GONE);
        } else {
            binding.dialogRightButton.setText(positiveText);
        }
        // The divider between the buttons shows only when both have text. With one or no button it
        // is INVISIBLE rather than GONE, so it still keeps its layout space.
        if (!TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
            binding.view.setVisibility(View.VISIBLE);
        } else {
            binding.view.setVisibility(View.INVISIBLE);
        }

    }

    public interface ButtonClickListener {
        void onClick(ConfirmDialog dialog, View view);
    }
}
