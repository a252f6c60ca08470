/*
 * Full-screen picture capture screen that returns the saved photo's path to whoever started it.
 * initData sets up the camera view with auto flash, HDR off, picture mode, tap-to-focus and
 * pinch-to-zoom, and registers pictureListener. onResume and onPause open and close the camera,
 * and onDestroy destroys it. A captured picture's bytes are written to a new file from ImageFiles,
 * and its absolute path is returned as the "IMAGE_PATH" extra with RESULT_OK. A camera error shows
 * a toast and finishes with no result set.
 */
package com.library.camera;

import android.content.Intent;
import android.view.View;

import app.binding.CameraActivityBinding;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import app.util.ImageFiles;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.library.R;
import com.library.base.BaseActivity;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends BaseActivity<CameraActivityBinding> {

    /**
     * FLASH_MODES and FLASH_ICONS are parallel arrays indexed by flashIndex. They must keep the
     * same length and order, or the icon shown won't match the flash mode applied.
     */
    private static final Flash[] FLASH_MODES = new Flash[]{Flash.AUTO, Flash.ON, Flash.OFF};
    private static final int[] FLASH_ICONS = new int[]{R.drawable.ic_flash_auto, R.drawable.ic_flash_on, R.drawable.ic_flash_off};

    /**
     * Handles the two outcomes of the camera view: an error closes the screen, and a taken picture
     * is saved and handed back.
     */
    private final CameraListener pictureListener = new CameraListener() {
        @Override
        public void onCameraError(CameraException exception) {
            showToastMsg("相机异常");
            finish();
        }

        @Override
        public void onPictureTaken(PictureResult result) {
            // The file comes from ImageFiles.createImageFile, so each capture gets its own file.
            // The stream is closed before the result is built, so the bytes are written before the
            // caller reads the path.
            File photoFile = ImageFiles.createImageFile();
            OutputStream os = null;
            try {
                os = new FileOutputStream(photoFile);
                os.write(result.getData());
                os.close();

                Intent intent = new Intent();
                // The "IMAGE_PATH" key must match PhotoSelectorDialog.getImagePath, which reads
                // the path back from this extra.
                intent.putExtra("IMAGE_PATH", photoFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            } catch (IOException e) {
                // The screen stays open, so another picture can be taken.
                showToastMsg("图片保存失败");
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e1) {
                    }
                }
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    };
    /**
     * Starts at 0, which is Flash.AUTO, the same mode initData sets on the camera view.
     */
    private int flashIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initData() {
        // Hides the system bars so the preview fills the screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        mBinding.setOnClick(view -> onClick(view));
        // Ties the camera view to this activity's lifecycle. The isOpened checks in onResume and
        // onPause keep open and close from being called twice.
        mBinding.cameraView.setLifecycleOwner(this);
        mBinding.cameraView.setFlash(Flash.AUTO);
        mBinding.cameraView.setHdr(Hdr.OFF);
        mBinding.cameraView.setMode(Mode.PICTURE);
        mBinding.cameraView.setAutoFocusMarker(new DefaultAutoFocusMarker());
        mBinding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        mBinding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);

        // Receive camera errors and captured pictures
        mBinding.cameraView.addCameraListener(pictureListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.take_picture) {
            // A capture or video already in progress makes the shutter click a no-op, so double
            // taps don't start overlapping captures.
            if (mBinding.cameraView.isTakingPicture()) {
                return;
            }
            if (mBinding.cameraView.isTakingVideo()) {
                return;
            }
            // Forces picture mode right before capturing, so takePicture always runs in the mode
            // it needs.
            mBinding.cameraView.setMode(Mode.PICTURE);
            mBinding.cameraView.takePicture();
        } else if (id == R.id.clear_black_iv) {
            finish();
        } else if (id == R.id.switch_flash_iv) {
            // Cycles through the three modes with wraparound, for example 0 (AUTO) to 1 (ON), 1 to
            // 2 (OFF), then 2 back to 0.
            flashIndex = (flashIndex + 1) % FLASH_MODES.length;
            mBinding.switchFlashIv.setImageResource(FLASH_ICONS[flashIndex]);
            mBinding.cameraView.set(FLASH_MODES[flashIndex]);
        } else if (id == R.id.switch_camera_iv) {
            if (mBinding.cameraView.isTakingPicture()) {
                return;
            }
            if (mBinding.cameraView.isTakingVideo()) {
                return;
            }
            // Switching front and back cameras is blocked during a capture, for the same reason as
            // the shutter guard.
            mBinding.cameraView.toggleFacing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera view's resources once the activity is torn down.
        mBinding.cameraView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBinding.cameraView.isOpened()) {
            mBinding.cameraView.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mBinding.cameraView.isOpened()) {
            mBinding.cameraView.open();
        }
    }
}
