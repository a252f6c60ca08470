/*
 * Dialog for choosing a photo source on behalf of a fragment. It shows itself when constructed,
 * and a button click first requests write-storage permission, then starts CameraActivity (request
 * code 10001) or the system image picker (10002) from the fragment. The static helpers process the
 * returned Intent: compressImagePath handles the camera's path extra, and compressSelected handles
 * a picker URI. Each helper shows a LoadingDialog and posts the work to a Handler. The work
 * decodes the image, scales it to a third in each dimension, saves it and passes the file to the
 * callback. On any exception the callback is skipped, the loading dialog is dismissed and a toast
 * is shown.
 */
package com.library.dialog;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.TextPairBinding;
import dialogs.BaseDialog;
import permission.PermissionRequest;
import app.util.ImageFiles;
import app.util.ToastUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.library.R;
import com.library.camera.CameraActivity;
import com.library.permission.PermissionCallback;

import java.io.File;
import java.io.FileInputStream;

public class PhotoSelectorDialog extends BaseDialog<TextPairBinding> {

    /**
     * Supplies the context and receives startActivityForResult, so results arrive in that
     * fragment's onActivityResult.
     */
    private final Fragment fragment;

    public PhotoSelectorDialog(Fragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        // The dialog shows itself here, so callers only construct it.
        show();
    }

    /**
     * Returns the MediaStore DATA column of the first matching row, or null when the query gives
     * no cursor or no rows.
     */
    private static String queryDataPath(Context context, Uri uri, String selection) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static Uri getUri(Intent data) {
        return data.getData();
    }

    public static void compressSelected(Context context, Intent data, CompressCallback callback) {
        // From Android 10 (Q) the picked URI is decoded through the content resolver. Older
        // versions resolve a file path and read that file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            compressMediaStoreUri(context, data, callback);
        } else {
            compressDocumentUri(context, data, callback);
        }
    }

    public static String getImagePath(Intent data) {
        return data.getStringExtra("IMAGE_PATH");
    }

    public static void compressImagePath(Context mContext, Intent intent, CompressCallback callback) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setMessage("正在压缩");
        loadingDialog.show();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the extra is missing, new File(null) throws a NullPointerException, which
                    // the catch below turns into the failure toast.
                    File photo = new File(getImagePath(intent));
                    FileInputStream fis = new FileInputStream(photo.getPath());
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();

                    // Shrink to a third of the original width and height
                    Bitmap tmpBitmap = ImageUtils.scale(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);

                    // Overwrites the camera's own file, so the callback gets the same path back.
                    // For example, a 4000x3000 photo becomes 1333x1000 by integer division.
                    ImageFiles.saveBitmap(tmpBitmap, photo);
                    callback.onCompressed(photo);
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    ToastUtils.getInstance().show("图片压缩失败");
                }
            }
        });
    }

    private static void compressDocumentUri(Context mContext, Intent intent, CompressCallback callback) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setMessage("正在压缩");
        loadingDialog.show();
        // The path is resolved before posting. A null result makes the FileInputStream constructor
        // throw, which ends in the failure toast.
        String path = resolveImagePath(mContext, intent);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    FileInputStream fis = new FileInputStream(path);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    // Unlike the camera path, the picked original is left alone and the scaled
                    // copy goes to a new file.
                    File photoFile = ImageFiles.createImageFile();

                    // Shrink to a third of the original width and height
                    Bitmap tmpBitmap = ImageUtils.scale(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                    ImageFiles.saveBitmap(tmpBitmap, photoFile);

                    callback.onCompressed(photoFile);
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    ToastUtils.getInstance().show("图片压缩失败");
                }
            }
        });

    }

    /**
     * Turns a picker URI into a file path. Document URIs from the media or downloads providers are
     * mapped to a MediaStore or downloads row and queried. Other content URIs are queried
     * directly, and file URIs give their path. Any other case returns null.
     */
    private static String resolveImagePath(Context mContext, Intent intent) {
        String imagePath = null;
        Uri data = intent.getData();
        if (DocumentsContract.isDocumentUri(mContext, data)) {
            Uri uri = null;
            String selection = null;
            String docId = DocumentsContract.getDocumentId(data);
            if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                // A media document id has a type prefix. For example, "image:42" gives the
                // selection "_id=42" against the external images table.
                String id = docId.split(":")[1];
                selection = MediaStore.Images.Media._ID + "=" + id;
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())
                    && TextUtils.isDigitsOnly(docId)) {
                // Only a numeric downloads docId names a row; any other form leaves uri null.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
            }
            // With uri still null, for example an unknown document authority, imagePath stays
            // null.
            if (uri != null) imagePath = queryDataPath(mContext, uri, selection);
        } else if ("content".equalsIgnoreCase(data.getScheme())) {
            imagePath = queryDataPath(mContext, data, null);
        } else if ("file".equalsIgnoreCase(data.getScheme())) {
            imagePath = data.getPath();
        }
        return imagePath;
    }

    private static void compressMediaStoreUri(Context mContext, Intent intent, CompressCallback callback) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setMessage("正在压缩");
        loadingDialog.show();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decodes straight from the picked URI without needing a file path.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), getUri(intent));
                    File photo = ImageFiles.createImageFile();

                    // Shrink to a third of the original width and height
                    bitmap = ImageUtils.scale(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);

                    // Saves to a new file from ImageFiles, so the picked original is left
                    // untouched.
                    ImageFiles.saveBitmap(bitmap, photo);
                    callback.onCompressed(photo);
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    ToastUtils.getInstance().show("图片压缩失败");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_photo_selector;
    }

    public void onClick(final View view) {
        // onClose dismisses without launching anything. onFinish launches the chosen source, then
        // dismisses.
        new PermissionRequest(fragment.getContext()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionCallback() {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onFinish() {
                if (view.getId() == R.id.shooting_bt) {
                    Intent intent = new Intent(getContext(), CameraActivity.class);
                    // The fragment gets this code back with the IMAGE_PATH extra, which
                    // compressImagePath reads.
                    fragment.startActivityForResult(intent, 10001);
                } else if (view.getId() == R.id.photo_bt) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // The picker's result carries the chosen image as its data URI, which getUri
                    // and compressSelected read.
                    fragment.startActivityForResult(intent, 10002);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the layout's button clicks to onClick, which runs the permission request.
        binding.setOnClickListener(view -> onClick(view));
    }

    /**
     * Called with the saved, scaled file after a successful compression, and not called on
     * failure.
     */
    public interface CompressCallback {
        void onCompressed(File photo);
    }
}
