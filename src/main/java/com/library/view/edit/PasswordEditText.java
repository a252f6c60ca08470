/*
 * Puts an eye icon in the end drawable slot and switches between hidden and shown password input
 * when a finger is lifted over it. setVisible sets the input type, changes the icon's alpha and
 * puts the cursor at the end of the text.
 */
package com.library.view.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A password field: the text is hidden, and a tap on the eye icon at its end shows or hides it.
 */
public class PasswordEditText extends AppCompatEditText {
    private final Drawable eyeIcon;
    private boolean visible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eyeIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        eyeIcon.setBounds(0, 0, eyeIcon.getIntrinsicWidth(), eyeIcon.getIntrinsicHeight());
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], eyeIcon, d[3]);
        // Starts hidden, which also sets the first input type and the icon's alpha.
        setVisible(false);
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
        setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Alpha 255 is fully opaque while the text is shown; 110 makes the icon fainter while it
        // is hidden.
        eyeIcon.setAlpha(visible ? 255 : 110);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - eyeIcon.getBounds().width()) {
            setVisible(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
