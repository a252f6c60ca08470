/*
 * Runs silent liveness checking on camera frames. Each NV21 or Bitmap frame goes through the face
 * SDK detector, is graded by buildDetectResult against the FaceConfig thresholds, and is then
 * handed to handleDetectResult. Frames of passing quality are cropped into two image maps until
 * getCacheImageNum frames are stored; the next passing frame then gets one liveness score, which
 * is compared with passThreshold. Every status goes through reportStatus, which lets StatsReporter
 * accept or drop it, and then through notifyResult, which calls the detect callback with tip text;
 * only OK carries the image maps. The five-argument setup call, the rotation and config must all
 * be set before frames arrive, and a() starts a fresh attempt on the same object.
 */
package com.baidu.liantian.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.ISecurityCallback;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;
import stats.StatsLog;
import stats.StatsReporter;
import faceimage.FaceImageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds one detection attempt at a time. Its state fields are changed by the frame
 * tasks, which run inline on the thread that delivers the frame.
 */
public final class FaceDetectSession implements com.baidu.idl.face.platform.a_2 {

    // 正在执行的检测任务数
    private static volatile int pendingTasks = 0;

    private final FaceState faceState; // 人脸状态管理
    private final StatsReporter statsReporter; // 统计上报管理
    private final FaceImageHelper imageHelper; // 人脸图片管理

    private Context context;

    public FaceConfig config; // 人脸设置参数实体

    public com.baidu.idl.face.platform.c_2 livenessListener; // 监听器

    /**
     * Set by an OK status that reaches the callback and by either timeout path. While it is true,
     * the entry points start no tasks and handleDetectResult only releases the frame. Only a()
     * clears it.
     */
    private volatile boolean finished; // 一个 session 是否完成

    ISecurityCallback securityCallback; // 防作弊回调

    Rect previewRect; // 预览区域
    private Rect detectRect; // 监测区域
    private com.baidu.idl.face.platform.b_2 detectCallback;

    /**
     * Set by a(boolean) and copied into statsReporter.enabled on every reportStatus call, so a
     * change takes effect from the next status.
     */
    private volatile boolean cacheEnabled = true;

    /**
     * Counts only frames whose crop succeeded, and doubles as the index in the image map keys;
     * frames are cached until it reaches getCacheImageNum.
     */
    private int cachedImageCount = 0; // 预处理(采集)人脸数量

    private float passThreshold; // 活体通过的阈值
    /**
     * Written once, by the single liveness call; every face frame after that reports against this
     * stored value.
     */
    private float liveScore; // 活体分数

    /**
     * Zero means the no-face timer is not running; otherwise it holds the time of the first
     * no-face frame in the current streak.
     */
    private long firstNoFaceTime = 0L;

    private boolean started = false; // 是否已经在工作
    /**
     * Set when the score is computed and again when OK reaches the callback. After that, face
     * frames skip caching and only repeat the verdict.
     */
    private volatile boolean livenessDone = false; // 活体检测是否完成

    /**
     * Memoises one tip string per status; only resource ids above zero are cached, so a status
     * without a tip is looked up again each time.
     */
    private Map<FaceStatusNewEnum, String> tipsCache = new HashMap<>();

    /**
     * Both maps fill while frames are cached, reach the callback only together with OK, and are
     * emptied by a().
     */
    private HashMap<String, ImageInfo> bestCropImages = new HashMap<>();
    private HashMap<String, ImageInfo> bestSrcImages = new HashMap<>();

    /**
     * Set by a(int); only the NV21 path uses it, to work out the image direction.
     */
    int cameraRotation;

    /**
     * 上报检测状态，被接受时通知回调
     * 
     * @param type  检测状态类型
     */
    private boolean reportStatus(FaceStatusNewEnum type) {
        boolean success = false;

        if (type != null) {
            // The flag is refreshed before every report, so the reporter always sees the latest
            // a(boolean) value.
            statsReporter.enabled = cacheEnabled;

            // Only a status that report accepts is logged and passed to notifyResult; a null type
            // returns false without touching the reporter.
            success = statsReporter.report(type);
            if (success) {
                // 记录状态
                StatsLog.addStatus(type.name());

                // 通知当前状态
                notifyResult(type);
            }
        }

        return success;
    }

    /**
     * Device and SDK info is recorded in the stats log at construction. config must be assigned
     * before frames arrive.
     */
    public FaceDetectSession(Context context) {
        StatsLog.init();
        StatsLog.putInfo("ca", "Baidu-IDL-FaceSDK5.0");
        StatsLog.putInfo("system", Build.VERSION.SDK_INT);
        StatsLog.putInfo("version", "5.0");
        StatsLog.putInfo("device", Build.MODEL + " " + Build.MANUFACTURER);
        StatsLog.putInfo("stm", System.currentTimeMillis());

        this.context = context;

        // faceState, statsReporter and imageHelper are created once here and kept for the life of
        // the session; a() resets their contents, not the objects.
        faceState = new FaceState();

        // 统计信息类
        statsReporter = new StatsReporter(context);

        // 图片处理类
        imageHelper = new FaceImageHelper();
    }

    /**
     * livenessListener is a public field assigned from outside; while it is null the score is
     * dropped.
     */
    private void notifyScore(float faceScore) {
        if (livenessListener != null) {
            livenessListener.a(faceScore);
        }
    }

    /**
     * OK marks the session finished and liveness done, and passes the collected image maps. Every
     * other status passes null maps. Nothing is sent without a callback, and then OK does not set
     * finished.
     */
    private void notifyResult(FaceStatusNewEnum type) {
        // A timeout records its end time here whether or not a callback is set.
        if (type == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            StatsLog.putEvent("etm", System.currentTimeMillis());
        }

        if (detectCallback != null) {
            if (type == FaceStatusNewEnum.OK) {
                finished = true; // 检测通过，不再进行检测
                livenessDone = true; // 活体检测完成
                StatsLog.putEvent("etm", System.currentTimeMillis());
                StatsLog.putEvent("finish", 1);
                String msg = getTipsText(type);

                detectCallback.a(type, msg, bestCropImages, bestSrcImages, -1);
                return;
            }

            detectCallback.a(type, getTipsText(type), null, null, -1);
        }
    }

    /**
     * 根据检测状态类型，获取其相应的描述
     *
     * @param type 检测状态类型
     * @return 对应状态类型的描述
     */
    private String getTipsText(FaceStatusNewEnum type) {
        // Returns an empty string when the status has no positive tip id or when the lookup
        // throws; a missing id is not cached.
        String tips = "";
        try {
            if (tipsCache.containsKey(type)) {
                tips = tipsCache.get(type);
            } else {
                int code = FaceEnvironment.getTipsId(type);
                if (code > 0) {
                    tips = context.getResources().getString(code);
                    tipsCache.put(type, tips);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return tips;
    }

    /**
     * 重置 session
     */
    @Override
    public final void a() {
        // Returns the session to its just-built state: the next frame is again the skipped first
        // frame, and the counters, maps and timers are emptied. pendingTasks, liveScore,
        // passThreshold and tipsCache keep their values.
        cachedImageCount = 0;

        if (statsReporter != null) {
            statsReporter.reset();
        }

        if (bestCropImages != null) {
            bestCropImages.clear();
        }
        if (bestSrcImages != null) {
            bestSrcImages.clear();
        }

        started = false;
        finished = false;
        livenessDone = false;
        firstNoFaceTime = 0L;
    }

    /**
     * NV21数据进行预处理
     *
     * @param nv21
     *            NV21数据
     */
    @Override
    public final void a(byte[] nv21) {
        // The first frame after construction or reset is not analysed. It only reports the
        // beyond-frame status.
        if (!started) { // 预处理的第一帧回调
            started = true;

            // 加入统计信息
            reportStatus(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
            return;
        }

        // Frames are dropped once the session is finished or while a task is pending. pendingTasks
        // is static, so it is shared by every session in the process. Tasks run on the caller's
        // thread.
        if (!finished && pendingTasks <= 0) {
            // The counter is raised before the task runs, and the task lowers it at the end of
            // run, so it is back to its old value when this call returns.
            pendingTasks++;

            FrameTask task = new FrameTask(nv21);
            task.run();
        }
    }

    /**
     * Wraps one NV21 frame. Its run detects faces, grades the result and hands both on, with the
     * pendingTasks slot already taken by the caller.
     */
    private final class FrameTask implements Runnable {
        private byte[] data; // 图片数据

        @Override
        public final void run() {
            // For example, a rotation of 90 gives 90 on the back camera and 270 on the front
            // camera.
            int direction;
            if (config.isOpenBackCamera()) {
                // 后置摄像头
                direction = 180 - cameraRotation;
            } else {
                // 前置摄像头
                direction = 360 - cameraRotation;
            }

            // previewRect supplies the frame width and height, so it must match the size of the
            // camera frames; handleDetectResult later calls destory on this instance.
            BDFaceImageInstance livenessImage = new BDFaceImageInstance(data,
                    previewRect.width(), previewRect.height(),
                    BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_YUV_NV21, direction, config.getIsMirror());

            // The detected face array goes to the security callback as returned, before any
            // grading.
            FaceInfo[] faces = FaceSDKManager.getInstance().a(livenessImage);

            // 防作弊回调
            if (securityCallback != null) {
                securityCallback.getFaceInfoForSecurity(faces);
            }

            handleDetectResult(buildDetectResult(faces), livenessImage);

            // Releasing the counter last keeps later frames out until grading and reporting for
            // this frame are done.
            pendingTasks--;
        }

        public FrameTask(byte[] nv21) {
            data = nv21;
        }
    }

    /**
     * 相机预处理后的Bitmap进行预处理
     *
     * @param bitmap 相机预处理后的Bitmap
     */
    @Override
    public final void a(Bitmap bitmap) {
        if (!started) { // 预处理的第一帧回调
            started = true;

            // 加入统计信息
            reportStatus(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
            return;
        }

        // Same gating as the NV21 path: the first frame only reports, and later frames run only
        // while the session is unfinished and no task is pending.
        if (!finished && pendingTasks <= 0) {
            pendingTasks++;

            BitmapTask task = new BitmapTask(bitmap);
            task.run();
        }
    }

    /**
     * Bitmap version of FrameTask. The bitmap is used as given, with no rotation or mirroring
     * applied.
     */
    private final class BitmapTask implements Runnable {
        private Bitmap bitmap; // 图像数据的Bitmap

        @Override
        public final void run() {
            BDFaceImageInstance livenessImage = new BDFaceImageInstance(bitmap);

            FaceInfo[] faces = FaceSDKManager.getInstance().a(livenessImage);

            // 防作弊回调
            if (securityCallback != null) {
                securityCallback.getFaceInfoForSecurity(faces);
            }

            handleDetectResult(buildDetectResult(faces), livenessImage);

            pendingTasks--;
        }

        public BitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * 构建人脸检测对象
     */
    final com.baidu.idl.face.platform.model.b_2 buildDetectResult(FaceInfo[] faces) {
        // The status is the first failing check, in a fixed order: no face, beyond frame, seven
        // occlusion regions, size, pitch, yaw, roll, blur, illumination, then the two eyes. Only
        // the first face is graded, and OK means every check passed. Every path stores the status,
        // the face array and the current time.
        com.baidu.idl.face.platform.model.b_2 result;

        // 人脸检测值对象信息
        result = new com.baidu.idl.face.platform.model.b_2();

        // 获取角度、遮挡、光照、模糊等各项质量信息
        FaceExtInfo[] faceInfo = imageHelper.getFaceExtInfos(faces);

        FaceState faceState = this.faceState;
        // The checks below measure against detectRect, not the preview rectangle, even though the
        // local is named previewRect.
        Rect previewRect = detectRect;
        FaceConfig config = this.config;


        FaceStatusNewEnum faceStatus = FaceStatusNewEnum.OK;

        // 判断当前帧是否含有人脸
        if (faceInfo == null || faceInfo.length <= 0 || faceInfo[0] == null || config == null) {
            faceStatus = FaceStatusNewEnum.DetectRemindCodeNoFaceDetected;
            // Only no-face, beyond-frame, too-far and too-close statuses are fed to
            // faceState.onStatus.
            faceState.onStatus(faceStatus, config);

            result.a(faceStatus);
            result.a(faceInfo);
            result.a(System.currentTimeMillis());
            return result;
        }

        // More than 10 landmarks outside the detect area counts as leaving the frame.
        if (faceInfo[0].getLandmarksOutOfDetectCount(previewRect) > 10) {
            faceStatus = FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame;
            faceState.onStatus(faceStatus, config);

            result.a(faceStatus);
            result.a(faceInfo);
            result.a(System.currentTimeMillis());
            return result;
        }

        // qualityScore adds one term for each check passed before the first failure, and the size
        // and illumination checks add nothing. On an OK frame it is the sum of seven occlusion
        // terms, three angle terms, blur and two eye terms, so it is at most 13. For example,
        // pitch 9 contributes (45 - 9) / 45 = 0.8.
        faceState.qualityScore = 0.0F;

        // 依次检查各项质量，遇到第一项不合格即停止
        checks:
        {
            // 判断人脸是否被遮挡--left eye
            if (faceInfo[0].getOcclusion().leftEye > config.getOcclusionLeftEyeValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeOcclusionLeftEye;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getOcclusion().leftEye);

            // 判断人脸是否被遮挡--right eye
            if (faceInfo[0].getOcclusion().rightEye > config.getOcclusionRightEyeValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeOcclusionRightEye;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getOcclusion().rightEye);

            // 判断人脸是否被遮挡-nose
            if (faceInfo[0].getOcclusion().nose > config.getOcclusionNoseValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeOcclusionNose;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getOcclusion().nose);

            // 判断人脸是否被遮挡--mouth
            if (faceInfo[0].getOcclusion().mouth > config.getOcclusionMouthValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeOcclusionMouth;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getOcclusion().mouth);

            // 判断人脸是否被遮挡--left contour
            if (faceInfo[0].getOcclusion().leftCheek > config.getOcclusionLeftContourValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeOcclusionLeftContour;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getOcclusion().leftCheek);

            // 判断人脸是否被遮挡--right contour
            if (faceInfo[0].getOcclusion().rightCheek > config.getOcclusionRightContourValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeOcclusionRightContour;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getOcclusion().rightCheek);

            // 判断人脸是否被遮挡--chin
            if (faceInfo[0].getOcclusion().chin > config.getOcclusionChinValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeOcclusionChinContour;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getOcclusion().chin);

            // 判断人脸大小--人脸frame过小
            if (faceInfo[0].getFaceWidth() < (previewRect.width() * config.getFaceFarRatio())) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeTooFar;
                faceState.onStatus(faceStatus, config);
                break checks;
            }

            // 判断人脸大小--人脸frame过大
            else if (faceInfo[0].getFaceWidth() > (previewRect.width() * config.getFaceClosedRatio())) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeTooClose;
                faceState.onStatus(faceStatus, config);
                break checks;
            }

            // 判断人脸是否偏离屏幕--pitch上下
            else if (faceInfo[0].getPitch() < (-config.getHeadPitchValue() - 2)) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodePitchOutofDownRange;
                break checks;
            } else if (faceInfo[0].getPitch() > (config.getHeadPitchValue() - 2)) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodePitchOutofUpRange;
                break checks;
            }
            faceState.qualityScore += ((45 - Math.abs(faceInfo[0].getPitch())) / 45);

            // 判断人脸是否偏离屏幕--yaw左右
            if (faceInfo[0].getYaw() > config.getHeadYawValue()) {
                if (config.getIsMirror() == 1) {
                    faceStatus = FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange;
                } else {
                    faceStatus = FaceStatusNewEnum.DetectRemindCodeYawOutofRightRange;
                }
                break checks;
            } else if (faceInfo[0].getYaw() < -config.getHeadYawValue()) {
                if (config.getIsMirror() == 1) {
                    faceStatus = FaceStatusNewEnum.DetectRemindCodeYawOutofRightRange;
                } else {
                    faceStatus = FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange;
                }
                break checks;
            }
            faceState.qualityScore += ((45 - Math.abs(faceInfo[0].getYaw())) / 45);

            // 判断人脸是否偏离屏幕--roll
            if (faceInfo[0].getRoll() > config.getHeadRollValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeYawOutofRightRange;
                break checks;
            } else if (faceInfo[0].getRoll() < -config.getHeadRollValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange;
                break checks;
            }
            faceState.qualityScore += ((45 - Math.abs(faceInfo[0].getRoll())) / 45);

            // 判断人脸模糊程度--人脸图像模糊
            if (faceInfo[0].getBluriness() > config.getBlurnessValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeImageBlured;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getBluriness());

            // 判断人脸光照是否合理--人脸图像光照不足
            if (faceInfo[0].getIllum() < config.getBrightnessValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodePoorIllumination;
                break checks;
            }

            // 判断人脸光照是否合理--人脸图像光照过强
            else if (faceInfo[0].getIllum() > config.getBrightnessMaxValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeMuchIllumination;
                break checks;

                // 左眼闭合
            } else if (faceInfo[0].getLeftEyeClose() > config.getEyeClosedValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeLeftEyeClosed;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getLeftEyeClose());

            // 右眼闭合
            if (faceInfo[0].getRightEyeClose() > config.getEyeClosedValue()) {
                faceStatus = FaceStatusNewEnum.DetectRemindCodeRightEyeClosed;
                break checks;
            }
            faceState.qualityScore += (1 - faceInfo[0].getRightEyeClose());
        }

        result.a(faceStatus);
        result.a(faceInfo);
        result.a(System.currentTimeMillis());

        return result;
    }

    /**
     * 人脸状态判断处理
     * 
     * @param result     人脸检测值对象信息
     * @param nv21Image  images
     */
    final void handleDetectResult(com.baidu.idl.face.platform.model.b_2 result, BDFaceImageInstance nv21Image) {
        // Works out what one graded frame leads to and releases its image on the way out. A frame
        // with face info caches images, scores liveness, repeats the verdict, times out or reports
        // its quality status. A frame without face info runs the no-face timer.
        final FaceExtInfo faceInfo; // 当前人脸信息

        // Once finished, frames are released and ignored.
        if (finished) {
            nv21Image.destory();
            return;
        }

        // The array read back here is the FaceExtInfo array stored by buildDetectResult; only its
        // first entry is used.
        if (result != null && result.a() != null && result.a().length > 0) {
            faceInfo = result.a()[0];
            StatsLog.putEvent("ftm", System.currentTimeMillis());
        } else {
            faceInfo = null;

            FaceState faceState = this.faceState;
            if (faceState != null) {
                // 状态机帧数检测
                faceState.onNoFace();
            }
        }

        if (faceInfo != null) {
            FaceState faceState = this.faceState; // 获取状态机类

            if (faceState == null) { // 判断faceState是否为空
                nv21Image.destory();
                return; // 不继续进行后面检测
            }

            // livenessDone表示活体检测结束。true表示检测结束，false表示未检测结束。
            if (livenessDone) {
                // Once the single liveness call has run, each further face frame re-reports the
                // stored verdict. An accepted OK then sets finished through notifyResult and stops
                // all further frames.
                notifyScore(liveScore);
                reportStatus(liveScore >= passThreshold ? FaceStatusNewEnum.OK : FaceStatusNewEnum.FaceLivenessSilentNoPass);
                nv21Image.destory();
                return;
            }

            if (result == null) {
                return;
            }

            // 判断当前帧的状态
            FaceStatusNewEnum tip = result.b();
            FaceImageHelper imageHelper;
            if (tip == FaceStatusNewEnum.OK) { // 人脸质量合格
                StatsLog.putEvent("btm", System.currentTimeMillis());

                // 判断是否做预处理
                // cachedImageCount表示已经保存的个数
                // getCacheImageNum--config设置参数的预处理人脸数量
                if (cachedImageCount < config.getCacheImageNum()) {
                    // A frame counts only when a crop was produced. When the crop fails, the next
                    // passing frame retries the same index.
                    boolean cachedImage = true;

                    int key = cachedImageCount;

                    // 当前帧的质量分
                    float livePro = faceState.qualityScore;

                    imageHelper = this.imageHelper;
                    // The helper receives the current config before it builds any images from this
                    // frame.
                    imageHelper.config = config;

                    // 按人脸关键点和配置的裁剪尺寸裁剪人脸图片
                    BDFaceImageInstance cropImage = FaceSDKManager.getInstance().a(nv21Image, faceInfo.getmLandmarks(),
                            config.getCropHeight(), config.getCropWidth());

                    if (cropImage != null) {
                        // 特征抓拍图，抠出人脸后
                        ArrayList<ImageInfo> bestImages = imageHelper.getCropImages(faceInfo, cropImage);
                        if (bestImages != null && bestImages.size() > 0) {
                            StringBuilder key1 = new StringBuilder();
                            // A key is built from the cache index, the quality score and the time,
                            // for example bestCropSilenceImage_0_11.5_ followed by milliseconds.
                            // Each cached frame therefore gets its own entry.
                            key1.append("bestCropSilenceImage").append("_").append(key).append("_");
                            key1.append(livePro).append("_").append(System.currentTimeMillis());
                            bestCropImages.put(key1.toString(), bestImages.get(0));
                        }
                        // The crop is released here. nv21Image is still needed for the full image
                        // and is released after the branch.
                        cropImage.destory();

                        // 全景图，没有抠出人脸
                        bestImages = imageHelper.getSrcImages(faceInfo, nv21Image);
                        if (bestImages != null && bestImages.size() > 0) {
                            StringBuilder key1 = new StringBuilder();
                            key1.append("bestSrcSilenceImage").append("_").append(key).append("_");
                            key1.append(livePro).append("_").append(System.currentTimeMillis());
                            bestSrcImages.put(key1.toString(), bestImages.get(0));
                        }
                    } else {
                        cachedImage = false;
                    }

                    if (cachedImage) {
                        cachedImageCount++;
                    }
                } else {
                    // With the cache full, this frame's landmarks give the one liveness score. For
                    // example, with getCacheImageNum at 3, the first three passing frames are
                    // cached and the fourth is scored. livenessDone is set first, so later frames
                    // take the repeat branch.
                    livenessDone = true;
                    liveScore = FaceSDKManager.getInstance().a(nv21Image, faceInfo.getmLandmarks());
                    notifyScore(liveScore);
                    // A score equal to passThreshold counts as a pass.
                    if (liveScore >= passThreshold) {
                        reportStatus(FaceStatusNewEnum.OK);
                    } else {
                        reportStatus(FaceStatusNewEnum.FaceLivenessSilentNoPass);
                    }
                }

                nv21Image.destory();
                return;
            } else if (faceState.timedOut) {
                finished = true;
                nv21Image.destory();

                notifyResult(FaceStatusNewEnum.DetectRemindCodeTimeout);
                return;
            }

            // Otherwise the quality status goes out, subject to the reporter accepting it.
            reportStatus(tip);
            nv21Image.destory();
            return;
        }

        if (faceState == null) {
            nv21Image.destory();
            return;
        }

        // Only no-face and beyond-frame results run the no-face timer. The first such frame starts
        // it, any other status resets it, and the session times out once the elapsed milliseconds
        // exceed getTimeDetectModule.
        if (result != null && (result.b() == FaceStatusNewEnum.DetectRemindCodeNoFaceDetected
                || result.b() == FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame)) {
            faceState.onNoFace();

            // For example, with getTimeDetectModule at 10000, a streak that started at 0 ms times
            // out on the first no-face frame after 10000 ms.
            if (firstNoFaceTime != 0) {
                long curTime = System.currentTimeMillis();
                if (curTime - firstNoFaceTime > config.getTimeDetectModule()) {
                    finished = true;
                    nv21Image.destory();

                    notifyResult(FaceStatusNewEnum.DetectRemindCodeTimeout);
                    return;
                }
            } else {
                firstNoFaceTime = System.currentTimeMillis();
            }
        } else {
            firstNoFaceTime = 0L;
        }

        // faceState can also end the session on a frame whose own timer has not yet run out.
        if (faceState.timedOut) {
            nv21Image.destory();

            finished = true;
            notifyResult(FaceStatusNewEnum.DetectRemindCodeTimeout);
            return;
        }

        // Any frame without face info that reaches this point reports no face detected, whatever
        // status the result holds.
        reportStatus(FaceStatusNewEnum.DetectRemindCodeNoFaceDetected);
        nv21Image.destory();
    }

    // 以下为接口设置的参数设置方法
    @Override
    public final void b(boolean enabled) {}

    @Override
    public final void a(boolean enabled) {
        // Takes effect on the next reportStatus, which copies it into the reporter.
        cacheEnabled = enabled;
    }

    @Override
    public final void a(ISecurityCallback callback) {
        securityCallback = callback;
    }

    @Override
    public final void a(float threshold) {
        // Compared with liveScore both when the score is first computed and on every repeat.
        passThreshold = threshold;
    }

    @Override
    public final void a(List<LivenessTypeEnum> stepList, List<String> listCode, Rect previewRect,
            Rect detectRect, com.baidu.idl.face.platform.b_2 callback) {
        // previewRect sizes NV21 frames, detectRect bounds the landmark and face-size checks, and
        // the callback receives every status that reportStatus lets through.
        this.previewRect = previewRect;
        this.detectRect = detectRect;
        this.detectCallback = callback;
    }

    @Override
    public final void a(int rotation) {
        // The NV21 task subtracts this from 180 for the back camera and from 360 for the front
        // camera.
        cameraRotation = rotation;
    }
}
