/*
 * Paints its text with a left-to-right LinearGradient once setColor has been called, drawing as a
 * normal text view before that. The shader spans x 0 to the current width and is rebuilt on every
 * size change so the end colour stays at the right edge.
 */
package com.selvotra.art.util.gradient;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is painted with a left-to-right gradient between two colours.
 */
public class GradientTextView extends AppCompatTextView {
    private int startColor;
    private int endColor;
    private boolean hasGradient;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        hasGradient = true;
        updateShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w);
    }

    private void updateShader(int width) {
        if (hasGradient) {
            // The start colour also becomes the text colour, which is what shows while no shader
            // is set.
            setTextColor(startColor);
            // Width is 0 before the first layout, so setColor then clears the shader and
            // onSizeChanged builds it later.
            getPaint().setShader(width > 0 ? new LinearGradient(0, 0, width, 0, startColor, endColor,
                    Shader.TileMode.CLAMP) : null);
        }
    }
}
