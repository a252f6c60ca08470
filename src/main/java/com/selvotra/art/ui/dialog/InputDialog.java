/*
 * Dialog fragment showing one text field with a title, hint, tip and optional character counter,
 * and handing the entered text to an EditCallback on confirm. Callers set title, initial text, max
 * length and listener before initData runs, because initData reads them once to fill the layout. A
 * positive maxLength adds a length filter and a live count label. Confirming with an empty field
 * toasts the hint and keeps the dialog open; other clicks hide the keyboard and dismiss.
 */
package com.selvotra.art.ui.dialog;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import base.BaseDialogFragment;
import app.ui.binding.EditFrameBinding;
import app.util.ToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.selvotra.art.R;

public class InputDialog extends BaseDialogFragment<EditFrameBinding> {
    private String title;//标题
    private String tip;//提示
    private EditCallback editListener;
    private String initialText;
    /**
     * Zero or less turns off both the length filter and the counter label.
     */
    private int maxLength;
    private String hint;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(false).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
            // Default hint built from the title; a non-empty hint set just after replaces it.
            binding.input.setHint(String.format("请输入%s", title));
        }
        binding.input.setText(initialText);
        if (!TextUtils.isEmpty(hint)) {
            binding.input.setHint(hint);
        }
        // A non-empty tip overwrites the title text, since it is applied last.
        if (!TextUtils.isEmpty(tip)) {
            binding.titleText.setText(tip);
        }

        if (maxLength > 0) {
            // Runs before any edit so the label already counts the initial text, e.g. "abc" with
            // maxLength 20 shows "3/20".
            updateCount();
            binding.label.setVisibility(View.VISIBLE);
            binding.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            binding.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Refreshes the counter after every change, including deletions.
                    updateCount();
                }
            });
        } else {
            binding.label.setVisibility(View.INVISIBLE);
        }


        binding.setOnClick(this::onClick);
        // Deferred with post so the keyboard is requested only after the field is attached and
        // able to take focus.
        binding.input.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(binding.input);
            }
        });
    }

    private void updateCount() {
        binding.label.setText(String.format("%1$s/%2$s", binding.input.getText().length(), maxLength));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //监听回调
    public interface EditCallback {
        void onConfirm(String text);
    }

    public void setOnEditListener(EditCallback listener) {
        this.editListener = listener;
    }

    public void setInitialText(String initialText) {
        this.initialText = initialText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_callback) {
            // An empty field reuses the current hint as the toast text and returns early, so the
            // dialog stays open.
            if (TextUtils.isEmpty(binding.input.getText())) {
                ToastUtils.getInstance().show(binding.input.getHint().toString().trim());
                return;
            }
            // editListener must be set before confirm is clicked, since it is called without a
            // null check.
            editListener.onConfirm(binding.input.getText().toString());
        }
        // Any clicked view other than the confirm button falls through to here, so it acts as
        // cancel.
        KeyboardUtils.hideSoftInput(v);
        dismiss();
    }
}
