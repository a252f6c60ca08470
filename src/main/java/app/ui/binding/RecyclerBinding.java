/*
 * Abstract binding that exposes one RCRecyclerView as the public final recyclerView field, set
 * once in the constructor.
 */
package app.ui.binding;

import android.view.View;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Because the field is final, it refers to the same view for the whole life of this binding.
     */
    public final com.library.view.roundcorners.RCRecyclerView recyclerView;

    protected RecyclerBinding(Object _bindingComponent, View _root,
                              int _localFieldCount,
                              com.library.view.roundcorners.RCRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
