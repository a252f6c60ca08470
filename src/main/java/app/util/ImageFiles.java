/*
 * Provides paths and bitmap saving. savePath picks the app's external files folder or internal
 * storage, and createImageFile builds a timestamped path under it. saveBitmap writes JPEG to a
 * given file, saveImage inserts a PNG into the MediaStore images collection, and viewToBitmap
 * renders a view for saving.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.library.app.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files for pictures and downloads: the app's own folder, new image files, and saving to the
 * system album.
 */
public class ImageFiles {

    /**
     * The app's folder for downloads and taken pictures.
     */
    public static String savePath() {
        Context context = BaseApplication.Companion.getInstance();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files folder is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A new, empty JPEG file in the app's pictures folder, named by the time.
     */
    public static File createImageFile() {
        File dir = new File(savePath(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Only the path is built here. Nothing exists on disk until something writes to it, such
        // as saveBitmap. Two calls in the same millisecond return the same name.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality is 90 of 100. The stream is closed even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    /**
     * Saves the picture to the system album; returns its address there, or null when it failed.
     */
    public static Uri saveImage(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return uri;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * What the view shows, drawn into a new bitmap of its size.
     */
    public static Bitmap viewToBitmap(View view) {
        // Before layout the width or height is 0, and createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
