/*
 * Abstract base for bindings whose layout exposes one TextView, which is stored as a public final
 * field after ViewDataBinding's constructor runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding extends ViewDataBinding {

  public final TextView textView;

  protected TextItemBaseBinding(Object bindingComponent,
      View root, int localFieldCount
        , TextView textView
        ) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }

}
