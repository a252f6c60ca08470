/*
 * Gives dialog fragments a data-binding view. onCreateView inflates getLayoutId() into binding
 * without attaching it, then onViewCreated runs the bar hook before initData, so both of them can
 * use binding and the created view. show(manager) uses the class's simple name as the fragment
 * tag.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment whose view is its layout's binding; subclasses fill it in initData.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    protected B binding;

    protected B getMBinding() {
        return binding;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Bar set-up of the dialog's window; some dialogs name it initBar.
     */
    protected void initImmersionBar() {
    }

    /**
     * This is what onViewCreated calls, so a subclass may override either initBar or
     * initImmersionBar.
     */
    protected void initBar() {
        initImmersionBar();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because a fragment returns its view for the framework to add to
        // the container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBar();
        initData();
    }

    public void onClick(View v) {
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
