/*
 * Runs a camera scan screen. Camera frames go to a CompositeScanHandler, which reports back
 * through ResultHandler messages; alternatively, a gallery image can be picked and decoded with
 * BarcodeDecoder. The first scan result closes the camera, stops the scan bar, vibrates and plays
 * a sound, then animates a marker at the found point and finishes with the text in the
 * "qr_scan_result" extra. onResume re-initializes the scan handler, clears the handled flag and
 * reopens the camera, while onPause stops the bar and closes the camera, so a returning screen can
 * scan again.
 */
package com.library.zxing;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.library.R;
import com.library.app.BaseApplication;
import com.library.base.BaseActivity;
import com.library.dialog.PhotoSelectorDialog;
import com.library.permission.PermissionCallback;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;

import databinding.ActivityScannerBinding;

import permission.PermissionRequest;

import scan.handler.CompositeScanHandler;

import model.ScanResult;

import java.io.IOException;

public class ScanCodeActivity extends BaseActivity<ActivityScannerBinding> {
    /**
     * Assigned in initData; onResume, the frame processor and onDestroy all use it.
     */
    private CompositeScanHandler scanHandler;
    private final ResultHandler resultHandler = new ResultHandler();

    private void playScanSound(){
        // A new single-stream pool is built on each call, and the sound plays only once loading
        // reports status 0.
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(1);
        AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
        attributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        AudioAttributes audioAttributes = attributesBuilder.build();
        builder.setAudioAttributes(audioAttributes);
        SoundPool soundPool = builder.build();
        final int soundId = soundPool.load(BaseApplication.Companion.getInstance(), R.raw.scan, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                if (status ==0){
                    soundPool.play(soundId,1,1,1,0,1);
                }
            }
        });

    }

    /**
     * Shared by the camera path and the gallery path, so every success gives the same feedback.
     */
    private void onScanSuccess() {
        closeCamera();
        mBinding.scanBar.stopScan();
        VibrateUtils.vibrate(10);
        playScanSound();
    }

    public void closeCamera(){
        if (mBinding.scanView.isOpened()) mBinding.scanView.close();
    }

    /**
     * 处理扫码结果
     *
     * @param bitmap 扫码的图片
     */
    protected void decodeBitmap(Bitmap bitmap) {
        // Tries the global binarizer first and, only when nothing is found, the hybrid one over the
        // same luminance source; a toast is shown when both fail.
        BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
        Result result = BarcodeDecoder
                .getInstance()
                .decodeOrNull(
                        new BinaryBitmap(
                                new GlobalHistogramBinarizer(source)));
        if (result == null) {
            result = BarcodeDecoder.getInstance()
                    .decodeOrNull(
                            new BinaryBitmap(
                                    new HybridBinarizer(source)));
        }
        if (result != null) {
            onScanSuccess();
            finishWithResult(result.getText());
        } else {
            showToastMsg("未扫描到 二维码/条码");
        }
    }

    @Override
    protected void initData() {
        mBinding.setOnClick(this::onClick);
        scanHandler = CompositeScanHandler.create(resultHandler);
        mBinding.scanView.setFlash(Flash.OFF);
        mBinding.scanView.setHdr(Hdr.OFF);
        mBinding.scanView.setMode(Mode.PICTURE);
        mBinding.scanView.setAutoFocusMarker(new DefaultAutoFocusMarker());
        mBinding.scanView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        mBinding.scanView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        mBinding.scanView.setLifecycleOwner(this);
        // Each frame passes its raw bytes and size, together with the view size and the normalized
        // visible rectangle from ScanCodeView, so the handler can relate frame coordinates to the
        // on-screen area. Frames without a size are skipped.
        mBinding.scanView.addFrameProcessor(new FrameProcessor() {
            @Override
            public void process(Frame frame) {
                if (frame == null || frame.getSize() == null) return;
                scanHandler.decodeFrame((byte[]) frame.getData(), frame.getSize().getWidth(), frame.getSize().getHeight(),
                        mBinding.scanView.getViewWidth(), mBinding.scanView.getViewHeight(),
                        mBinding.scanView.getRectF());
            }
        });
    }

    protected void finishWithResult(String result) {
        Intent intent = new Intent();
        // Callers read the decoded text from the "qr_scan_result" extra alongside RESULT_OK.
        intent.putExtra("qr_scan_result", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_flash ||
                view.getId() == R.id.tv_flash) {
            // Toggles between TORCH and OFF, updating the label, color and icon to match the new
            // state.
            if (mBinding.scanView.getFlash() != Flash.TORCH) {
                mBinding.tvFlash.setText("轻触关闭");
                mBinding.tvFlash.setTextColor(ColorUtils.string2Int("#0EC1FD"));
                mBinding.ivFlash.setImageResource(R.drawable.ic_light_open);
                mBinding.scanView.setFlash(Flash.TORCH);
            } else {
                mBinding.tvFlash.setText("轻触照亮");
                mBinding.tvFlash.setTextColor(ColorUtils.getColor(R.color.white));
                mBinding.ivFlash.setImageResource(R.drawable.ic_light_close);
                mBinding.scanView.setFlash(Flash.OFF);
            }
        } else if (view.getId() == R.id.bt_close) {
            finish();
        } else if (view.getId() == R.id.bt_picture) {
            // The gallery picker opens only after the storage permission request finishes, and its
            // result returns to onActivityResult with request code 10002.
            new PermissionRequest(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new PermissionCallback() {
                        @Override
                        public void onFinish() {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickIntent, 10002);
                        }

                        @Override
                        public void onClose() {
                        }
                    });
        }
    }

    /**
     * Offsets the marker by 25 dp on each axis from the point and scales it from 0 to 1 over 300
     * ms; the activity finishes with the result only when that animation ends.
     */
    private void animateResultPoint(PointF point, final String result) {
        mBinding.ivResultPoint.setVisibility(View.VISIBLE);
        mBinding.ivResultPoint.setTranslationX(point.x - SizeUtils.dp2px(25));
        mBinding.ivResultPoint.setTranslationY(point.y - SizeUtils.dp2px(25));
        mBinding.ivResultPoint.setScaleX(0);
        mBinding.ivResultPoint.setScaleY(0);
        mBinding.ivResultPoint.animate().scaleX(1).scaleY(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishWithResult(result);
            }
        }).start();
    }

    /**
     * With bright false the torch controls are shown and the tip hidden; with bright true the
     * tip replaces them unless the torch is already on.
     */
    public void updateTorchView(boolean bright){
        if (!bright) {
            mBinding.ivFlash.setVisibility(View.VISIBLE);
            mBinding.tvFlash.setVisibility(View.VISIBLE);
            mBinding.lightTip.setVisibility(View.GONE);
        } else {
            if (mBinding.scanView.getFlash() != Flash.TORCH) {
                mBinding.ivFlash.setVisibility(View.INVISIBLE);
                mBinding.tvFlash.setVisibility(View.INVISIBLE);
                mBinding.lightTip.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.scanBar.stopScan();
        closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        mBinding.scanBar.startScan();
        scanHandler.initHandlers();
        mBinding.ivResultPoint.setVisibility(View.GONE);
        // Clearing the flag after initHandlers lets the next result message be handled after the
        // user returns to the screen.
        resultHandler.reset();
        if (!mBinding.scanView.isOpened()) mBinding.scanView.open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateUtils.cancel();
        scanHandler.shutdown();
    }


    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity. Message 0 carries a ScanResult, and message 1 carries a value whose string form is
     * parsed as the torch brightness flag.
     */
    private class ResultHandler extends Handler {
        boolean handling = false;

        public void reset() {
            handling = false;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once a result is being handled, every later message is dropped, torch updates
            // included, until onResume calls reset.
            if (handling) return;
            switch (msg.what) {
                case 0:
                    handling = true;
                    onScanSuccess();
                    if (msg.obj instanceof ScanResult) {
                        ScanResult res = (ScanResult) msg.obj;
                        animateResultPoint(res.getPoint(), res.getResult());
                    }

                    break;
                case 1:
                    updateTorchView(Boolean.valueOf(msg.obj.toString()));
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Decodes the picked image through decodeBitmap; an IOException while loading the
            // bitmap is only printed.
            if (requestCode == 10002) {
                Bitmap bitmap = null;
                Uri uri = PhotoSelectorDialog.getUri(data);
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    decodeBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
