// Stands in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator: pages slide in from the right and out to the right.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Built in code: this stand-in ships no anim resources. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final long DURATION_MS = 300;

    @Override
    public Animation createAnimation(Context context, boolean entering, boolean pop) {
        // start: the new page comes in from the right, the old one drifts left; pop reverses it
        float from = pop ? (entering ? -0.3f : 0f) : (entering ? 1f : 0f);
        float to = pop ? (entering ? 0f : 1f) : (entering ? 0f : -0.3f);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION_MS);
        return animation;
    }
}
