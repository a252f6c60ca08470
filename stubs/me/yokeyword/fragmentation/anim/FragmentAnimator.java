// Stands in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator: the enter/exit animations of page moves.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/** Anim resources for enter, exit, popEnter and popExit; 0 means none. */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /** The animation of a fragment entering or leaving, on a start or (pop) a pop; null for none. */
    public Animation createAnimation(Context context, boolean entering, boolean pop) {
        int id = pop ? (entering ? popEnter : popExit) : (entering ? enter : exit);
        return id == 0 ? null : AnimationUtils.loadAnimation(context, id);
    }
}
