// Stands in for Fragmentation's me.yokeyword.fragmentation.SupportFragment: an androidx Fragment with a stack, lazy init and visibility callbacks.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Visible means resumed, not hidden, and inside a visible parent. The first time a fragment
 * becomes visible it gets onLazyInitView, then onSupportVisible.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected SupportActivity _mActivity;

    private boolean resumed;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) _mActivity = (SupportActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    /** Page moves without their own animations use the activity's animator. */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim != 0 || _mActivity == null) return super.onCreateAnimation(transit, enter, nextAnim);
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return _mActivity.getFragmentAnimator().createAnimation(requireContext(), enter, false);
        }
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return _mActivity.getFragmentAnimator().createAnimation(requireContext(), enter, true);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = resumed && !isHidden()
                && (parent == null || !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible());
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (getHost() == null) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).updateSupportVisible();
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(null, this);
    }

    /** Loads a child fragment into a container of this fragment's view. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** Loads child fragments into one container; only the one at showPosition is shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows one child fragment and hides the other (every other one when hideFragment is null). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == null) return;
        TransactionDelegate.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        start(toFragment, launchMode, null);
    }

    /** A child's start goes to its parent, so pages go into the stack of the outermost container. */
    void start(ISupportFragment toFragment, int launchMode, int[] anims) {
        // A child sends its start up to its parent here, so the page lands in the outermost stack,
        // unlike Fragmentation, where start stays in the FragmentManager of the fragment it is
        // called on.
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            ((SupportFragment) parent).start(toFragment, launchMode, anims);
        } else {
            TransactionDelegate.start(getParentFragmentManager(), getId(), toFragment, launchMode, anims);
        }
    }

    /** Pops this fragment's stack; a child with nothing to pop pops its parent. */
    public void pop() {
        Fragment parent = getParentFragment();
        if (getParentFragmentManager().getBackStackEntryCount() == 0 && parent instanceof SupportFragment) {
            ((SupportFragment) parent).pop();
        } else {
            TransactionDelegate.pop(getParentFragmentManager());
        }
    }

    /** The top fragment of the stack this fragment is in, or null once it has left it. */
    public ISupportFragment getTopFragment() {
        if (!isAdded()) return null;
        return TransactionDelegate.getTopFragment(getParentFragmentManager());
    }
}
