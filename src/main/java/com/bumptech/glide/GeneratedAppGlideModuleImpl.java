/*
 * Passes Glide's module hooks to one MyAppGlideModule instance: options, component registration
 * and the manifest-parsing switch all come from it, and no module classes are excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.library.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers the app's Glide module with Glide, which looks this class up by name (Glide's
 * annotation processor would write it; the build runs none).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * Glide creates this class by reflection with a Context argument, so the constructor keeps
     * that signature even though it stores nothing.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is skipped.
        return Collections.emptySet();
    }
}
