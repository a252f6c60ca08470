// Stands in for Fragmentation's me.yokeyword.fragmentation.Fragmentation: the global settings, set once with its builder.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    /** Stack view modes; this stand-in draws no stack view, whichever is chosen. */
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static volatile Fragmentation INSTANCE;

    private final boolean debug;
    private final int mode;
    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        mode = builder.mode;
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (INSTANCE == null) {
            synchronized (Fragmentation.class) {
                if (INSTANCE == null) INSTANCE = new Fragmentation(new FragmentationBuilder());
            }
        }
        return INSTANCE;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    public ExceptionHandler getHandler() {
        return handler;
    }

    /** A transaction went ahead after the state was saved: the handler hears of it; without one, debug throws. */
    void report(RuntimeException e) {
        if (handler != null) {
            handler.onException(e);
        } else if (debug) {
            throw e;
        }
    }

    public static class FragmentationBuilder {
        boolean debug;
        int mode = NONE;
        ExceptionHandler handler;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                INSTANCE = new Fragmentation(this);
                return INSTANCE;
            }
        }
    }
}
