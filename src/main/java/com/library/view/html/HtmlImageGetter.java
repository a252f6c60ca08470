/*
 * Hands Html an empty LevelListDrawable for each image at once and fills it when Glide finishes
 * loading. The image is scaled to the text view's inner width, keeping its aspect ratio, and set
 * as level 1. The text is then set again so the view measures the new bounds.
 */
package com.library.view.html;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HtmlTextView's HTML, scaled to the view's width, and shows the text again
 * once each one has arrived.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final HtmlTextView textView;

    public HtmlImageGetter(HtmlTextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // At least 1, so the height division below never divides by zero.
                int intrinsicWidth = Math.max(1, resource.getIntrinsicWidth());
                // If the view has no usable width yet (0 or less after padding), the image keeps
                // its own width.
                if (width <= 0) {
                    width = intrinsicWidth;
                }
                // For example, a 1000x500 image in a 300 px wide area becomes 300x150.
                int height = resource.getIntrinsicHeight() * width / intrinsicWidth;
                resource.setBounds(0, 0, width, height);
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }
}
