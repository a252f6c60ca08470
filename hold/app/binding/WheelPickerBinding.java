/*
 * Declares the binding for a date and time wheel picker layout. The constructor receives six wheel
 * views and three text views but keeps only the title and subtitle text views as public fields.
 * Storing a click listener and attaching it to views is left to setOnClick in the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WheelPickerBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setOnClick and read on each binding pass; when it is null, the
     * text views get no listener.
     */
    protected android.view.View.OnClickListener clickListener;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    protected WheelPickerBinding(Object binding_component, View root, int local_field_count,
                                   jsc.kit.wheel.base.WheelItemView Day,
                                   jsc.kit.wheel.base.WheelItemView Hour,
                                   jsc.kit.wheel.base.WheelItemView Minute,
                                   jsc.kit.wheel.base.WheelItemView Month,
                                   android.widget.TextView SubtitleText,
                                   android.widget.TextView TitleText,
                                   android.widget.TextView TvTitle,
                                   jsc.kit.wheel.base.WheelItemView Year) {
        super(binding_component, root, local_field_count);
        this.titleText = TitleText;
        this.subtitleText = SubtitleText;
    }
    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
