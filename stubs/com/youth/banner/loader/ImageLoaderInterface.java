// Stand-in for Banner 1.x's com.youth.banner.loader.ImageLoaderInterface (served Banner 2.x lacks it).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
