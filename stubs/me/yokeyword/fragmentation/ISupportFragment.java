// Stands in for Fragmentation's me.yokeyword.fragmentation.ISupportFragment: a fragment the stack can start, show and ask about back.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    /** Launch modes of start(fragment, launchMode). */
    int STANDARD = 0;
    /** Nothing is started when a fragment of the same class is already on top. */
    int SINGLETOP = 1;
    /** An existing fragment of the same class is brought back by popping everything above it. */
    int SINGLETASK = 2;

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** True when the back press is consumed. */
    boolean onBackPressedSupport();
}
