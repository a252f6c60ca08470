// Stands in for Fragmentation's me.yokeyword.fragmentation.ExtraTransaction: a start with its own custom animations.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final SupportActivity activity;
    private final SupportFragment fragment;
    private int[] anims;

    ExtraTransaction(SupportActivity activity, SupportFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Anim resources, as FragmentTransaction.setCustomAnimations takes them. */
    public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        anims = new int[]{enter, exit, popEnter, popExit};
        return this;
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        if (fragment != null) {
            fragment.start(toFragment, launchMode, anims);
        } else {
            activity.start(toFragment, launchMode, anims);
        }
    }
}
