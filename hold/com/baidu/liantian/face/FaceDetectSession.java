package com.baidu.liantian.face;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.ISecurityCallback;
import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.baidu.idl.face.platform.utils.FileUtils;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceColorLiveInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

import stats.StatsLog;
import stats.StatsReporter;
import imaging.FaceImageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class FaceDetectSession implements com.baidu.idl.face.platform.a_2 {
    private static final String TAG = "i";
    /**
     * Receives the raw detector output of every NV21 frame, before any checking; it is never given
     * frames that come in as Bitmaps.
     */
    private ISecurityCallback securityCallback;
    private Timer auraTimer; // 频闪定时器
    private AuraTimerTask auraTask; // 频闪定时器任务
    private boolean frameFilter; // 是否开启帧抽取
    private ExecutorService frameExecutor; // 帧抽取线程池
    private Future frameFuture; // 帧抽取任务
    private long lastFrameTime; // 上一次帧抽取的时间
    /**
     * Set when the tracked face changes or the aura phase fails with frame saving on; the next
     * save job then deletes the saved image folder and clears the flag.
     */
    boolean clearImages;
    /**
     * Used for tip strings in getTipsText and for the files directory that extracted frames are
     * written to.
     */
    Context context;
    // 检测配置参数。
    public FaceConfig config;
    // 人脸状态类，检查每一帧的人脸检测结果。
    private FaceState faceState;
    // 活体动作类，调用该类实现活体动作过程中的判断过程。
    ActionTracker actionTracker;
    // 动作超时提示后是否正在等待提示动画结束。
    boolean animWaiting;
    // 提示语缓存。
    private Map<FaceStatusNewEnum, String> tipsCache;
    // 缓存检测图片。
    private HashMap<String, ImageInfo> bestCropImages;
    // 缓存底图。
    private HashMap<String, ImageInfo> bestSrcImages;
    // 活体分数。
    private float liveScore;
    // 图片获取帮助类。
    private FaceImageHelper imageHelper;
    // 首次未检测到人脸时间。
    private long firstNoFaceTime;
    // 工作状态：交给状态采集类的开关。
    private volatile boolean cacheEnabled;
    // 工作状态：检测引擎状态。
    private volatile int detectState;
    // 工作状态：主线程线程Handler。
    private Handler mainHandler;
    // 工作状态：是否已经完成活体动作序列。
    private boolean actionCompleted;
    // 工作状态：是否已经收到了帧数据。
    private boolean frameReceived;
    // 工作状态：检测是否已经得到结果，不论是否通过。
    private volatile boolean finished;
    // 工作状态：活体分数通过阈值。
    private float passThreshold;
    // 工作状态：摄像头旋转角度。
    int cameraRotation;
    // 工作状态：缓存的图片数量。
    private int cachedImageCount;
    // 工作状态：上一帧活体人脸Id，用于监听换人。
    private long lastFaceId;
    // 工作状态：频闪各颜色通道的图片及关键点
    private Map<Integer, com.baidu.idl.face.platform.model.a_2> auraImages;
    // 工作状态: 频闪定时器计数
    volatile long auraTicks;
    // 工作状态: 当前活体检测到的颜色时间段（一共有3个时间段）
    private int colorPhase;
    // 工作状态: 第一个亮屏颜色通道
    private int firstColorChannel;
    // 工作状态: 第二个亮屏颜色通道
    private int secondColorChannel;
    // 工作状态: 第三个亮屏颜色通道
    private int thirdColorChannel;
    // 工作状态: 最近一次切换到的颜色通道
    private int lastColorIndex;
    // 工作状态: 第一个颜色通道的图片获取状态，详见FaceDetectSession.ImageFetchResult
    private ImageFetchResult aura1State;
    // 工作状态: 第二个颜色通道的图片获取状态，详见FaceDetectSession.ImageFetchResult
    private ImageFetchResult aura2State;
    // 工作状态: 第三个颜色通道的图片获取状态，详见FaceDetectSession.ImageFetchResult
    private ImageFetchResult aura3State;
    // 工作状态: 颜色通道组合列表，默认包括所有可能的通道组合(BGR BRG RBG RGB GBR GRB)
    private List<String> colorOrders;
    // 工作状态: 频闪出错后是否已经通知过颜色切换
    private boolean colorOrderReported;
    // 工作状态: 检测上一次的FaceStatusNewEnum状态
    private FaceStatusNewEnum lastFaceStatus;
    /**
     * 整个交互流程的状态数据采集类。
     */
    private StatsReporter statsReporter = null;

    // ----------------------------------------------------
    // 拍照区域以及缓存
    Rect previewRect;
    /**
     * Detection area handed to FaceState.checkFrame with every frame; set only by the setup
     * method.
     */
    private Rect detectRect;
    /**
     * Receives every prompt, the per-image quality tips during collection, and the final result
     * together with both image caches.
     */
    private com.baidu.idl.face.platform.b_2 detectCallback;

    // 活体检测监听
    public com.baidu.idl.face.platform.c_2 livenessListener;

    /**
     * Only fields are set here; colour orders, rectangles and the callback come from the setup
     * method, and config from the public field, before frames may be fed.
     */
    public FaceDetectSession(Context context) {
        tipsCache = new HashMap<>();
        bestCropImages = new HashMap<>();
        bestSrcImages = new HashMap<>();
        firstNoFaceTime = 0;
        cacheEnabled = true;
        // The session starts by caching face images, so action prompts begin only once
        // getCacheImageNum good images are stored.
        detectState = DetectState.COLLECT_IMAGES;
        // -1 marks "no face seen yet", so the first tracked face resets the action tracker but
        // does not throw away images already collected.
        lastFaceId = -1;
        // Keyed by the zero-based colour index (channel minus 1); a TreeMap keeps the three
        // entries ordered by that index.
        auraImages = new TreeMap<>();
        // ----------------------------------------------------
        aura1State = ImageFetchResult.Other;
        aura2State = ImageFetchResult.Other;
        aura3State = ImageFetchResult.Other;
        // ----------------------------------------------------
        frameExecutor = null;
        lastFrameTime = 0;
        // 采集参数信息。
        StatsLog.init();
        // Records a fixed label, the OS API level, a version string, the device model and
        // manufacturer, and the construction time in milliseconds, each under its own key.
        StatsLog.put("ca", "Baidu-IDL-FaceSDK5.0");
        StatsLog.put("system", Build.VERSION.SDK_INT);
        StatsLog.put("version", "5.0");
        StatsLog.put("device", Build.MODEL + " " + Build.MANUFACTURER);
        StatsLog.put("stm", System.currentTimeMillis());
        // ----------------------------------------------------
        this.context = context;
        faceState = new FaceState();
        actionTracker = new ActionTracker();
        imageHelper = new FaceImageHelper();
        statsReporter = new StatsReporter(context);
        // ----------------------------------------------------
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Converts the detector output with imageHelper, lets FaceState turn it into one status code
     * for the detection rect and config, and packs faces, code and the current time into the
     * result that handleDetectResult consumes.
     */
    private com.baidu.idl.face.platform.model.b_2 buildDetectResult(FaceInfo[] faceInfos) {
        FaceExtInfo[] infos = imageHelper.toExtInfos(faceInfos);
        FaceStatusNewEnum code = faceState.checkFrame(detectRect, infos, config);
        com.baidu.idl.face.platform.model.b_2 result = new com.baidu.idl.face.platform.model.b_2();
        result.a(infos);
        result.a(code);
        result.a(System.currentTimeMillis());
        return result;
    }

    /**
     * The first frame after construction or stop is not detected; it only raises the preview
     * prompt. Later frames run FrameTask directly on the caller's thread, so pendingTasks goes 0
     * to 1 and back to 0 around each frame, and a frame that comes in while one is being
     * processed, or after the session finished, is dropped.
     */
    @Override
    public final void a(byte[] data) {
        if (!frameReceived) {
            frameReceived = true;
            notifyResult(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
        }
        else if (!finished && pendingTasks <= 0) {
            pendingTasks++;
            new FrameTask(data).run();
        }
    }

    /**
     * Same gate as the NV21 entry point, but the frame goes to BitmapTask, which skips frame
     * saving and the security callback.
     */
    @Override
    public final void a(Bitmap bitmap) {
        if (!frameReceived) {
            frameReceived = true;
            notifyResult(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
        }
        else if (!finished && pendingTasks <= 0) {
            pendingTasks++;
            new BitmapTask(bitmap).run();
        }
    }

    /**
     * Drives the state machine for one frame. It owns the native image passed in and calls
     * image.destory() on the paths that finish with the frame, either inline before an early
     * return or at the end of the method.
     */
    private void handleDetectResult(com.baidu.idl.face.platform.model.b_2 result, BDFaceImageInstance image) {
        // Once a result has been reported, further frames are only released.
        if (finished) {
            image.destory();
            return;
        }
        // No face at all resets FaceState and sends no prompt; this path neither starts nor clears
        // the no-face clock.
        if (result == null || result.a() == null || result.a().length == 0) {
            image.destory();
            if (this.faceState != null) {
                this.faceState.resetState();
            }
            return;
        }
        // This local shadows the field of the same name; the field is always accessed as
        // this.detectState below.
        FaceStatusNewEnum detectState = result.b();
        FaceExtInfo[] faceExtInfos = result.a();
        // Only the first face of the frame drives the session.
        FaceExtInfo faceInfo = faceExtInfos[0];
        if (detectState != FaceStatusNewEnum.OK) {
            // A timeout flagged by FaceState ends the session whatever the current status is.
            if (this.faceState.timedOut) {
                image.destory();
                finished = true;
                reportStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                return;
            }
            switch (detectState) {
                case FaceNotFound:
                    // Starts the no-face clock on the first miss; it is cleared again only after a
                    // frame with a usable face gets past the checks above.
                    if (firstNoFaceTime == 0) {
                        firstNoFaceTime = System.currentTimeMillis();
                    }
                    // For example, with getTimeDetectModule() at 15000 and the first miss at 1000
                    // ms, a miss at 17000 ms gives 16000 > 15000 and ends the session with a
                    // timeout.
                    if (System.currentTimeMillis() - firstNoFaceTime > config.getTimeDetectModule()) {
                        image.destory();
                        finished = true;
                        reportStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                        return;
                    }
                    // After the actions are done, a short loss of the face is ignored without a
                    // prompt; once the gap reaches TIME_DETECT_NO_FACE_CONTINUOUS, actionCompleted
                    // is dropped and the miss is handled like any other failure.
                    if (actionCompleted && firstNoFaceTime != 0
                            && System.currentTimeMillis() - firstNoFaceTime < FaceEnvironment.TIME_DETECT_NO_FACE_CONTINUOUS) {
                        image.destory();
                        return;
                    }
                    // No break here: the case falls through into default on purpose.
                    actionCompleted = false;
                    // 继续执行默认处理
                default:
                    // Any failed frame shows its status, resets FaceState and the action's elapsed
                    // time, and clears the listener with the same two-index call used for colour
                    // switches, here with -1 for both.
                    image.destory();
                    notifyResult(detectState);
                    faceState.resetState();
                    actionTracker.elapsed = 0;
                    this.livenessListener.a(-1, -1);
                    // A flash in progress is abandoned: the timer and captured images are dropped
                    // and the next good frame schedules the flash afresh.
                    if (this.detectState == DetectState.AURA_RUNNING) {
                        resetAura();
                        this.detectState = DetectState.AURA_START;
                    }
                    break;
            }
            return;
        }
        if (faceInfo == null) {
            return;
        }
        // The listener gets every frame that passed the frame-level checks, whatever the state.
        livenessListener.a(faceInfo);
        if (this.detectState == DetectState.COLLECT_IMAGES) {
            // Example with getCacheImageNum() = 3: good frames store images 0, 1 and 2; the fourth
            // good frame finds the count at 3, moves to ACTION_START and in the same call goes on
            // to the action handling below.
            if (this.cachedImageCount < config.getCacheImageNum()) {
                // step stays 1 only if both the per-face quality check and the crop succeed, and
                // only then is the frame counted.
                int step = 1;
                LivenessTypeEnum currentAction = actionTracker.currentLiveness;
                // Copied before the count changes so the map keys use the index this image is
                // stored under.
                int imageCount = cachedImageCount;
                FaceStatusNewEnum code = faceState.checkFace(faceInfo, config);
                if (code != FaceStatusNewEnum.OK) {
                    step--;
                    String tips = getTipsText(code);
                    // Quality tips are sent straight to the callback with no image maps and an
                    // action count of 0, bypassing notifyResult.
                    this.detectCallback.a(code, tips, null, null, 0);
                }
                if (step == 1) {
                    float score = faceState.score;
                    // The helper takes the current config before it builds the colour and source
                    // images.
                    imageHelper.config = config;
                    // The crop is aligned on the face landmarks; height is passed before width.
                    BDFaceImageInstance crop = FaceSDKManager.getInstance().a(
                        image,
                        faceInfo.getmLandmarks(),
                        config.getCropHeight(),
                        config.getCropWidth()
                    );
                    if (crop != null) {
                        ArrayList<ImageInfo> imageInfoList = imageHelper.buildColorImages(faceInfo, crop);
                        if (imageInfoList != null && imageInfoList.size() > 0) {
                            // The key joins index, quality score and time so each cached image
                            // gets its own entry; only the first image of the returned list is
                            // kept.
                            bestCropImages.put(
                                "bestCropColorImage_" + imageCount + "_" + score + "_" + System.currentTimeMillis(),
                                imageInfoList.get(0)
                            );
                        }
                        // The crop is released once its colour images are built; the source images
                        // below are built from the full frame, which is released later.
                        crop.destory();
                        imageInfoList = imageHelper.buildSourceImages(faceInfo, image);
                        if (imageInfoList != null && imageInfoList.size() > 0) {
                            bestSrcImages.put(
                                "bestSrcColorImage_" + imageCount + "_" + score + "_" + System.currentTimeMillis(),
                                imageInfoList.get(0)
                            );
                        }
                    }
                    else {
                        // A failed crop leaves the frame uncounted, so the same index is tried
                        // again on the next frame.
                        step--;
                    }
                }
                if (step == 1) {
                    ++cachedImageCount;
                }
            } else {
                this.detectState = DetectState.ACTION_START;
            }
        }
        // Face-change detection runs only once collection is over; during collection the face id
        // is not watched.
        if (this.detectState == DetectState.ACTION_START
                || this.detectState == DetectState.ACTION_RUNNING
                || this.detectState == DetectState.AURA_RUNNING) {
            // 监听是否换了下一个人脸
            if (faceInfo.getFaceId() != lastFaceId) {
                // 重置人脸跟踪数据
                actionTracker.reset();
                // The same SDK call the stop method makes, issued whenever a different face id
                // appears.
                FaceSDKManager.getInstance().a();
                // On a real change of person, a running flash is abandoned and the session goes
                // back to collecting images with empty caches; on the very first face only the
                // tracker is reset.
                if (lastFaceId != -1) {
                    if (this.detectState == DetectState.AURA_RUNNING) {
                        resetAura();
                        livenessListener.a(-1, -1);
                    }

                    this.detectState = DetectState.COLLECT_IMAGES;
                    this.cachedImageCount = 0;
                    if (bestCropImages != null) {
                        bestCropImages.clear();
                    }
                    if (bestSrcImages != null) {
                        bestSrcImages.clear();
                    }
                }
                // With frame saving on, images saved for the previous face are deleted by the next
                // save job and its spacing clock restarts.
                if (this.frameFilter) {
                    this.clearImages = true;
                    this.lastFrameTime = 0;
                }
                livenessListener.a();
                // 记录人脸id，用于监听换人
                lastFaceId = faceInfo.getFaceId();
            }
            // The tracker sees frames only in the action states, not during the flash.
            if (this.detectState == DetectState.ACTION_START
                    || this.detectState == DetectState.ACTION_RUNNING) {
                // 接下来执行随机动作活体检测
                actionTracker.onDetect(faceInfo, image);
            }
        }

        // 检测到人脸，重置未检测到人脸的计时。
        firstNoFaceTime = 0;
        // Stored on each frame that reaches this point, under a key of its own.
        StatsLog.recordValue("btm", System.currentTimeMillis());
        switch (this.detectState) {
            case DetectState.ACTION_START:
                // 更新动作提示
                if (this.notifyResult(actionTracker.currentStatus())) {
                    this.detectState = DetectState.ACTION_RUNNING;
                }
                break;
            case DetectState.ACTION_RUNNING:
                // isReady moves to ACTION_DONE, which is handled on the next frame.
                if (actionTracker.isReady()) {
                    this.detectState = DetectState.ACTION_DONE;
                } else {
                    // 动作执行提醒
                    FaceStatusNewEnum tips = actionTracker.currentStatus();
                    notifyResult(tips);

                    // animWaiting lets the timeout prompt fire once; it is cleared by the delayed
                    // runnable, for example 3000 ms later when the active animation time is 2000
                    // ms.
                    if (actionTracker.isActionTimeout(config) && !animWaiting) {
                        if (livenessListener != null) {
                            livenessListener.a(actionTracker.currentLiveness);
                        }
                        // 动作超时提醒
                        reportStatus(FaceStatusNewEnum.FaceLivenessActionCodeTimeout);
                        // A stop dropped the handler, so a reused session takes a new one.
                        if (mainHandler == null) {
                            // The stop method drops the handler, so one is made again here when
                            // needed.
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                        if (mainHandler != null) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 清空旧的累计时长
                                    actionTracker.elapsed = 0;
                                    TimeManager.getInstance().setActiveAnimTime(0);
                                    // Runs on the main thread once the prompt animation should be
                                    // over, so the tracker restarts timing the action from zero.
                                    livenessListener.b();
                                    animWaiting = false;
                                }
                            }, TimeManager.getInstance().getActiveAnimTime() + 1000);
                        }
                        // Set after posting; until the runnable runs, further timeouts of this
                        // action raise no prompt.
                        animWaiting = true;
                    }
                    // A hard timeout from the tracker ends the whole session rather than just
                    // prompting.
                    if (actionTracker.timedOut) {
                        image.destory();
                        finished = true;
                        reportStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                        return;
                    }
                }
                break;
            case DetectState.ACTION_DONE:
                // Progress waits until the completion prompt is shown; if there is no next action
                // and isAllDone is false, the state stays ACTION_DONE and is retried next frame.
                if (this.notifyResult(FaceStatusNewEnum.FaceLivenessActionComplete)) {
                    if (!this.actionCompleted) {
                        // Enables the short no-face tolerance in the FaceNotFound case for the
                        // rest of the session.
                        this.actionCompleted = true;
                    }

                    if (this.actionTracker.hasNextAction()) {
                        // Advancing the tracker before setting ACTION_START makes the next frame
                        // prompt the new action.
                        this.actionTracker.nextAction();
                        this.detectState = DetectState.ACTION_START;
                    }
                    else {
                        if (this.actionTracker.isAllDone()) {
                            // 当前所有动作活体检测完毕
                            this.detectState = DetectState.AURA_START;
                        }
                    }
                }
                break;
            case DetectState.COLLECT_IMAGES:
                break;
            case DetectState.AURA_START:
                // The first tick comes 1000 ms after scheduling, then one every
                // getTimeAuraDistance() ms; for example with 500 ms, ticks 1 to 6 fall at 1000,
                // 1500 to 3500 ms.
                this.reportStatus(FaceStatusNewEnum.AuraStart);
                // resetAura drops both objects because a cancelled java.util.Timer or TimerTask
                // cannot be scheduled again; a fresh pair is made for each flash.
                if (this.auraTimer == null) {
                    this.auraTimer = new Timer();
                }
                if (this.auraTask == null) {
                    this.auraTask = new AuraTimerTask();
                }
                this.auraTimer.schedule(this.auraTask, 1000, config.getTimeAuraDistance());
                // From here auraTicks rises on the timer thread while frames read it.
                this.detectState = DetectState.AURA_RUNNING;
                break;
            case DetectState.AURA_RUNNING:
                // Ticks drive the flash: tick 1 shows the first colour, tick 2 captures it, tick 3
                // shows the second once the first capture succeeded, tick 4 captures it, tick 5
                // shows the third, tick 6 captures it.
                if (this.auraTicks == 1) {
                    this.reportStatus(FaceStatusNewEnum.AuraColorChange);
                    // colorPhase makes the colour switch reach the listener once, although many
                    // frames see the same tick; the listener gets the new and the previous
                    // zero-based colour index.
                    if (this.colorPhase == 0) {
                        livenessListener.a(this.firstColorChannel - 1, -1);
                        this.lastColorIndex = this.firstColorChannel;
                    }
                    this.colorPhase = 1;
                }
                // A capture that failed on quality is retried on every later frame until it
                // succeeds or its deadline tick makes it a timeout.
                if (this.auraTicks == 2 || this.aura1State == ImageFetchResult.GetImageError) {
                    this.aura1State = this.fetchAuraImage(image, faceInfo, this.firstColorChannel - 1, this.auraTicks);
                }
                if (this.auraTicks == 3 && this.aura1State == ImageFetchResult.GetImageSuccess) {
                    this.reportStatus(FaceStatusNewEnum.AuraColorChange);
                    if (this.colorPhase == 1) {
                        livenessListener.a(this.secondColorChannel - 1, this.firstColorChannel - 1);
                        this.lastColorIndex = this.secondColorChannel;
                    }
                    this.colorPhase = 2;
                }
                if (this.auraTicks == 4 || this.aura2State == ImageFetchResult.GetImageError) {
                    this.aura2State = this.fetchAuraImage(image, faceInfo, this.secondColorChannel - 1, this.auraTicks);
                }
                if (this.auraTicks == 5 && this.aura2State == ImageFetchResult.GetImageSuccess) {
                    this.reportStatus(FaceStatusNewEnum.AuraColorChange);
                    if (this.colorPhase == 2) {
                        livenessListener.a(this.thirdColorChannel - 1, this.secondColorChannel - 1);
                        this.lastColorIndex = this.thirdColorChannel;
                    }
                    // The phase returns to 0 after the third colour, so a later tick 1 after a
                    // reset can start the sequence again.
                    this.colorPhase = 0;
                }
                if (this.auraTicks == 6 || this.aura3State == ImageFetchResult.GetImageError) {
                    this.aura3State = this.fetchAuraImage(image, faceInfo, this.thirdColorChannel - 1, this.auraTicks);
                }
                // All three captures must succeed; the scoring itself runs on the next frame in
                // AURA_COLLECTED.
                if (this.aura1State == ImageFetchResult.GetImageSuccess
                        && this.aura2State == ImageFetchResult.GetImageSuccess
                        && this.aura3State == ImageFetchResult.GetImageSuccess) {
                    this.detectState = DetectState.AURA_COLLECTED;
                }
                else if (this.aura1State == ImageFetchResult.GetImageTimeout
                        || this.aura2State == ImageFetchResult.GetImageTimeout
                        || this.aura3State == ImageFetchResult.GetImageTimeout) {
                    this.detectState = DetectState.AURA_ERROR;
                }
                break;
            case DetectState.AURA_ERROR:
                // Frames saved during the failed flash are deleted and the save clock restarts.
                if (this.frameFilter) {
                    this.clearImages = true;
                    this.lastFrameTime = 0;
                }

                // The listener gets 3 and the last shown index once per failure; 3 is outside the
                // zero-based colour indices 0 to 2.
                if (!this.colorOrderReported) {
                    livenessListener.a(3, this.lastColorIndex - 1);
                    this.colorOrderReported = true;
                }
                // The prompt is the quality status recorded by the last failed capture, and it
                // repeats on every frame while the face stays poor.
                this.reportStatus(this.lastFaceStatus);
                // 取消频闪定时器
                this.resetAura();
                // The flash restarts with a new random colour order only when the face passes the
                // quality check; otherwise the state stays AURA_ERROR.
                if (FaceState.checkQuality(faceInfo, config) == FaceStatusNewEnum.OK) {
                    this.pickColorOrder();
                    this.detectState = DetectState.AURA_START;
                    this.colorOrderReported = false;
                }
                break;
            case DetectState.AURA_COLLECTED:
                // If any of the three images is missing, the frame ends here without a status and
                // the next frame tries again.
                if (this.auraImages == null) {
                    return;
                }
                if (this.auraImages.get(this.firstColorChannel - 1) == null
                        || this.auraImages.get(this.secondColorChannel - 1) == null
                        || this.auraImages.get(this.thirdColorChannel - 1) == null) {
                    return;
                }
                // 计算离线活体分数
                Bitmap BMP1 = this.auraImages.get(this.firstColorChannel - 1).a();
                Bitmap BMP2 = this.auraImages.get(this.secondColorChannel - 1).a();
                Bitmap BMP3 = this.auraImages.get(this.thirdColorChannel - 1).a();
                BDFaceImageInstance instance1 = new BDFaceImageInstance(BMP1);
                BDFaceImageInstance instance2 = new BDFaceImageInstance(BMP2);
                BDFaceImageInstance instance3 = new BDFaceImageInstance(BMP3);
                float score1 = FaceSDKManager.getInstance().a(
                    instance1,
                    this.auraImages.get(this.firstColorChannel - 1).b()
                );
                float score2 = FaceSDKManager.getInstance().a(
                    instance2,
                    this.auraImages.get(this.secondColorChannel - 1).b()
                );
                float score3 = FaceSDKManager.getInstance().a(
                    instance3,
                    this.auraImages.get(this.thirdColorChannel - 1).b()
                );
                // The pass score is the plain mean: scores 0.9, 0.8 and 0.7 give 0.8, which passes
                // a threshold of 0.8 because the test is >=.
                this.liveScore = (score1 + score2 + score3) / 3;
                if (this.liveScore >= this.passThreshold) {
                    // 判断活体通过颜色组合
                    if (!config.isOpenLivenessColor()) {
                        instance1.destory();
                        instance2.destory();
                        instance3.destory();

                        image.destory();
                        reportStatus(FaceStatusNewEnum.OK);
                        return;
                    }

                    // 分析活体中颜色变换过程
                    BDFaceColorLiveInfo color1Info = null;
                    BDFaceColorLiveInfo color2Info = null;
                    BDFaceColorLiveInfo color3Info = null;
                    // One branch for each of the six colour orders; each compares all three pairs
                    // of captured images, passing the colour each image was lit with, and keeps
                    // the three results in color1Info to color3Info.
                    if (firstColorChannel == ColorChannel.BLUE
                            && secondColorChannel == ColorChannel.GREEN
                            && thirdColorChannel == ColorChannel.RED) {
                        // 蓝绿
                        color1Info = FaceSDKManager.getInstance().getAuraColor(
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );

                        // 绿红
                        color2Info = FaceSDKManager.getInstance().getAuraColor(
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN,
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED
                        );

                        // 蓝红
                        color3Info = FaceSDKManager.getInstance().getAuraColor(
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED
                        );
                        Log.e(TAG, "0 color1 = " + color1Info.colorLiveType
                                + ", color2 = " + color2Info.colorLiveType
                                + ", color3 = " + color3Info.colorLiveType);

                    } else if (firstColorChannel == ColorChannel.BLUE
                            && secondColorChannel == ColorChannel.RED
                            && thirdColorChannel == ColorChannel.GREEN) {
                        // 蓝绿
                        color1Info = FaceSDKManager.getInstance().getAuraColor(
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );

                        // 蓝红
                        color2Info = FaceSDKManager.getInstance().getAuraColor(
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED
                        );

                        // 红绿
                        color3Info = FaceSDKManager.getInstance().getAuraColor(
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED,
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );
                        Log.e(TAG, "1 color1 = " + color1Info.colorLiveType
                                + ", color2 = " + color2Info.colorLiveType
                                + ", color3 = " + color3Info.colorLiveType);

                    } else if (firstColorChannel == ColorChannel.GREEN
                            && secondColorChannel == ColorChannel.BLUE
                            && thirdColorChannel == ColorChannel.RED) {
                        // 红绿
                        color1Info = FaceSDKManager.getInstance().getAuraColor(
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED,
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );

                        // 蓝绿
                        color2Info = FaceSDKManager.getInstance().getAuraColor(
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );

                        // 蓝红
                        color3Info = FaceSDKManager.getInstance().getAuraColor(
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED
                        );
                        Log.e(TAG, "2 color1 = " + color1Info.colorLiveType
                                + ", color2 = " + color2Info.colorLiveType
                                + ", color3 = " + color3Info.colorLiveType);

                    } else if (firstColorChannel == ColorChannel.GREEN
                            && secondColorChannel == ColorChannel.RED
                            && thirdColorChannel == ColorChannel.BLUE) {
                        // 红绿
                        color1Info = FaceSDKManager.getInstance().getAuraColor(
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED,
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );

                        // 蓝红
                        color2Info = FaceSDKManager.getInstance().getAuraColor(
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED
                        );

                        // 蓝绿
                        color3Info = FaceSDKManager.getInstance().getAuraColor(
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );
                        Log.e(TAG, "3 color1 = " + color1Info.colorLiveType
                                + ", color2 = " + color2Info.colorLiveType
                                + ", color3 = " + color3Info.colorLiveType);

                    } else if (firstColorChannel == ColorChannel.RED
                            && secondColorChannel == ColorChannel.BLUE
                            && thirdColorChannel == ColorChannel.GREEN) {
                        // 蓝红
                        color1Info = FaceSDKManager.getInstance().getAuraColor(
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED
                        );

                        // 蓝绿
                        color2Info = FaceSDKManager.getInstance().getAuraColor(
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );

                        // 红绿
                        color3Info = FaceSDKManager.getInstance().getAuraColor(
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED,
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );
                        Log.e(TAG, "4 color1 = " + color1Info.colorLiveType
                                + ", color2 = " + color2Info.colorLiveType
                                + ", color3 = " + color3Info.colorLiveType);

                    } else if (firstColorChannel == ColorChannel.RED
                            && secondColorChannel == ColorChannel.GREEN
                            && thirdColorChannel == ColorChannel.BLUE) {
                        // 蓝红
                        color1Info = FaceSDKManager.getInstance().getAuraColor(
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED
                        );

                        // 红绿
                        color2Info = FaceSDKManager.getInstance().getAuraColor(
                                instance1,
                                this.auraImages.get(this.firstColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED,
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );

                        // 蓝绿
                        color3Info = FaceSDKManager.getInstance().getAuraColor(
                                instance3,
                                this.auraImages.get(this.thirdColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
                                instance2,
                                this.auraImages.get(this.secondColorChannel - 1).b(),
                                BDFaceSDKCommon.BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN
                        );
                        Log.e(TAG, "5 color1 = " + color1Info.colorLiveType
                                + ", color2 = " + color2Info.colorLiveType
                                + ", color3 = " + color3Info.colorLiveType);

                    }
                    // Each slot is matched against a fixed channel: color1Info with the first,
                    // color2Info with the second and color3Info with the third.
                    if (color1Info != null && color2Info != null && color3Info != null) {
                        int rightMatchCount = 0;
                        // A result counts as right when the ordinal of its returned colour type
                        // equals the zero-based index of that slot's channel.
                        if (color1Info.colorLiveType.ordinal() == (this.firstColorChannel - 1)) {
                            ++rightMatchCount;
                        }
                        if (color2Info.colorLiveType.ordinal() == (this.secondColorChannel - 1)) {
                            ++rightMatchCount;
                        }
                        if (color3Info.colorLiveType.ordinal() == (this.thirdColorChannel - 1)) {
                            ++rightMatchCount;
                        }

                        int successMatchCount = 0;
                        // A result counts as confident only when its score is strictly above
                        // getLivenessColorValue().
                        if (color1Info.score > config.getLivenessColorValue()) {
                            ++successMatchCount;
                        }

                        if (color2Info.score > config.getLivenessColorValue()) {
                            ++successMatchCount;
                        }

                        if (color3Info.score > config.getLivenessColorValue()) {
                            ++successMatchCount;
                        }

                        // The state starts at OK and is only downgraded below. With three
                        // confident pairs, at least two must match their expected colour. With
                        // exactly two, both of those two must match. Fewer than two confirm
                        // nothing and fail.
                        FaceStatusNewEnum state = FaceStatusNewEnum.OK;
                        // For example with value 0.5 and scores 0.9, 0.9 and 0.3, two are
                        // confident, so the pair 1 and 2 must both be right; scores 0.9, 0.8 and
                        // 0.7 with only one right type give AuraColorError.
                        if (successMatchCount >= 2) {
                            if (successMatchCount > 2) {
                                if (rightMatchCount < 2) {
                                    state = FaceStatusNewEnum.AuraColorError;
                                }
                            }
                            else {
                                // The three branches cover which pair is the confident one; the
                                // pair must also have the right types, otherwise AuraColorError.
                                if (color1Info.score > config.getLivenessColorValue()
                                        && color2Info.score > config.getLivenessColorValue()
                                        && color1Info.colorLiveType.ordinal() == (this.firstColorChannel - 1)
                                        && color2Info.colorLiveType.ordinal() == (this.secondColorChannel - 1)) {
                                    // 正确
                                }
                                else if (color1Info.score > config.getLivenessColorValue()
                                        && color3Info.score > config.getLivenessColorValue()
                                        && color1Info.colorLiveType.ordinal() == (this.firstColorChannel - 1)
                                        && color3Info.colorLiveType.ordinal() == (this.thirdColorChannel - 1)) {
                                    // 正确
                                }
                                else if (color3Info.score > config.getLivenessColorValue()
                                        && color2Info.score > config.getLivenessColorValue()
                                        && color3Info.colorLiveType.ordinal() == (this.thirdColorChannel - 1)
                                        && color2Info.colorLiveType.ordinal() == (this.secondColorChannel - 1))
                                {
                                    // 正确
                                }
                                else {
                                    state = FaceStatusNewEnum.AuraColorError;
                                }
                            }
                        }
                        else {
                            state = FaceStatusNewEnum.AuraColorError;
                        }
                        // Either outcome is final: reportStatus marks the session finished and
                        // sends both image caches.
                        reportStatus(state);
                        instance1.destory();
                        instance2.destory();
                        instance3.destory();
                        break;
                    }
                }
                else {
                    instance1.destory();
                    instance2.destory();
                    instance3.destory();

                    image.destory();
                    // A mean below passThreshold ends the session with a score error.
                    reportStatus(FaceStatusNewEnum.AuraLivenessScoreError);
                }
                // The scoring case leaves here and never reaches the release at the end of the
                // method.
                return;
            default:
                break;
        }
        // Frames whose case ended with break are released here.
        image.destory();
    }

    /**
     * Copies the current cacheEnabled switch into the reporter, then reports the status only if
     * the reporter accepts it; returns true only in that case and false for null, which is how
     * callers gate state changes on a prompt actually being shown.
     */
    private boolean notifyResult(FaceStatusNewEnum status) {
        boolean matched = false;
        if (status != null) {
            this.statsReporter.uploadEnabled = this.cacheEnabled;
            if (this.statsReporter.shouldTrigger(status)) {
                StatsLog.logEvent(status.name());
                reportStatus(status);
                matched = true;
            }
        }
        return matched;
    }

    /**
     * Sends a status with its tip text, both image caches and an action count to the detect
     * callback. OK and the two aura errors also mark the session finished, record end statistics
     * and pass liveScore to the listener; timeout paths set finished themselves before calling.
     */
    private void reportStatus(FaceStatusNewEnum state) {
        String msg;
        // A timeout stores the end time here because it falls into the default branch, which
        // records nothing.
        if (state == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            StatsLog.recordValue("etm", System.currentTimeMillis());
        }
        switch (state) {
            case OK:
            case AuraColorError:
            case AuraLivenessScoreError:
                msg = "processUICompletion";
                Log.e(TAG, msg);
                finished = true;
                StatsLog.recordValue("etm", System.currentTimeMillis());
                StatsLog.recordValue("finish", 1);
                // liveScore keeps its default of 0 unless the flash was scored, so it holds the
                // three-image mean for results reached through AURA_COLLECTED.
                if (this.livenessListener != null) {
                    livenessListener.a(liveScore);
                }
                if (this.detectCallback != null) {
                    // Final results report actionIndex + 1.
                    this.detectCallback.a(
                        state,
                        this.getTipsText(state),
                        this.bestCropImages,
                        this.bestSrcImages,
                        this.actionTracker.actionIndex + 1
                    );
                }
                break;
            case FaceLivenessActionComplete:
                if (this.detectCallback != null) {
                    this.detectCallback.a(
                        state,
                        this.getTipsText(state),
                        this.bestCropImages,
                        this.bestSrcImages,
                        this.actionTracker.actionIndex + 1
                    );
                }
                break;
            default:
                if (this.detectCallback != null) {
                    this.detectCallback.a(
                        state,
                        this.getTipsText(state),
                        this.bestCropImages,
                        this.bestSrcImages,
                        this.actionTracker.actionIndex + 1 - 1
                    );
                }
                break;
        }
    }

    /**
     * Channel constants; subtracting 1 gives the zero-based index used as the auraImages key and
     * in listener calls, so BLUE, GREEN and RED map to 0, 1 and 2.
     */
    private static final class ColorChannel {
        public static final int BLUE = 1;
        public static final int GREEN = 2;
        public static final int RED = 3;
        public static final int RESERVED_4 = 4;
        public static final int RESERVED_5 = 5;
        public static final int RESERVED_6 = 6;
    }

    /**
     * Runs on the Timer's thread and only counts; what each tick means is decided in the frame
     * path, which reads the volatile count.
     */
    public final class AuraTimerTask extends TimerTask {
        @Override
        public final void run() {
            ++auraTicks;
        }
    }

    /**
     * Picks a random colour order from colorOrders, filling it with all six orders of B, G and R
     * when it is null or empty. For example "GRB" sets GREEN, RED, BLUE, that is zero-based
     * indices 1, 2 and 0. Each entry needs at least three characters or charAt throws; a letter
     * other than B, G or R leaves that channel at its previous value.
     */
    private void pickColorOrder() {
        if (colorOrders == null || colorOrders.size() == 0) {
            colorOrders = new ArrayList<>();
            colorOrders.clear();
            colorOrders.add("BGR");
            colorOrders.add("BRG");
            colorOrders.add("GBR");
            colorOrders.add("GRB");
            colorOrders.add("RBG");
            colorOrders.add("RGB");
        }
        // A new Random per call; any entry, including one picked before, may come up again.
        String items = colorOrders.get(new Random().nextInt(colorOrders.size()));
        char r1 = items.charAt(0);
        char r2 = items.charAt(1);
        char r3 = items.charAt(2);
        if (r1 == 'B') {
            firstColorChannel = ColorChannel.BLUE;
        } else if (r1 == 'G') {
            firstColorChannel = ColorChannel.GREEN;
        } else if (r1 == 'R') {
            firstColorChannel = ColorChannel.RED;
        }

        if (r2 == 'B') {
            secondColorChannel = ColorChannel.BLUE;
        } else if (r2 == 'G') {
            secondColorChannel = ColorChannel.GREEN;
        } else if (r2 == 'R') {
            secondColorChannel = ColorChannel.RED;
        }

        if (r3 == 'B') {
            thirdColorChannel = ColorChannel.BLUE;
        } else if (r3 == 'G') {
            thirdColorChannel = ColorChannel.GREEN;
        } else if (r3 == 'R') {
            thirdColorChannel = ColorChannel.RED;
        }
    }

    /**
     * Stops the timer and forgets the task, tick count, captured images and capture states; the
     * caller chooses the next state, and lastColorIndex and colorOrderReported are left as they
     * are.
     */
    private void resetAura() {
        if (this.auraTimer != null) {
            this.auraTimer.cancel();
            this.auraTimer = null;
        }
        if (this.auraTask != null) {
            this.auraTask.cancel();
            this.auraTask = null;
        }
        this.auraTicks = 0;
        if (this.auraImages != null) {
            this.auraImages.clear();
        }
        this.aura1State = null;
        this.aura2State = null;
        this.aura3State = null;
        this.colorPhase = 0;
    }

    /**
     * Captures the frame for one colour index when the face passes the quality check, keeping the
     * first capture per index. On a failed check it records the status for AURA_ERROR and returns
     * timeout once the tick reaches that colour's deadline (3, 5 or 7), otherwise error so the
     * next frame retries. Example for the first colour: a failure at tick 2 gives error, a failure
     * at tick 3 gives timeout.
     */
    private ImageFetchResult fetchAuraImage(BDFaceImageInstance image, FaceExtInfo faceInfo, int colorIndex, long tick) {
        FaceStatusNewEnum state = FaceState.checkQuality(faceInfo, config);
        if (state == FaceStatusNewEnum.OK) {
            // An index already captured is reported as success without replacing its image.
            if (this.auraImages.containsKey(colorIndex)) {
                return ImageFetchResult.GetImageSuccess;
            }
            com.baidu.idl.face.platform.model.a_2 auraImage = new com.baidu.idl.face.platform.model.a_2();
            // Landmarks are stored with the bitmap because the aura scoring calls need both.
            auraImage.a(faceInfo.getmLandmarks());
            auraImage.a(BitmapUtils.getInstaceBmp(image.getImage()));
            this.auraImages.put(colorIndex, auraImage);
            return ImageFetchResult.GetImageSuccess;
        }
        else {
            this.lastFaceStatus = state;
            // The three channels differ, so only the deadline of the requested index can match.
            if (colorIndex == (this.firstColorChannel - 1) && tick >= 3
                    || colorIndex == (this.secondColorChannel - 1) && tick >= 5
                    || colorIndex == (this.thirdColorChannel - 1) && tick >= 7) {
                return ImageFetchResult.GetImageTimeout;
            }
        }
        return ImageFetchResult.GetImageError;
    }

    /**
     * Looks a status up in the tip cache, else through the resource id from FaceEnvironment; a
     * non-positive id gives an empty string, which is not cached, so it is looked up again each
     * time.
     */
    private String getTipsText(FaceStatusNewEnum code) {
        String text;
        if (this.tipsCache.containsKey(code)) {
            text = this.tipsCache.get(code);
        }
        else {
            int tipId = FaceEnvironment.getTipsId(code);
            if (tipId > 0) {
                Resources resources = this.context.getResources();
                text = resources.getString(tipId);
                this.tipsCache.put(code, text);
            }
            else {
                text = "";
            }
        }
        return text;
    }

    /**
     * Static, so one counter gates frames for every session in the process; it is raised when a
     * frame is admitted and lowered at the end of the frame's task.
     */
    private static volatile int pendingTasks = 0;

    /**
     * Integer states whose numbers do not follow the flow: a session goes 4, then 1, 2, 3 per
     * action, then 5, 7 and 6, with 8 and back to 5 after a failed flash.
     */
    static final class DetectState {
        public static final int ACTION_START = 1;     ///< 提示当前活体动作
        public static final int ACTION_RUNNING = 2;   ///< 等待活体动作完成
        public static final int ACTION_DONE = 3;      ///< 当前动作完成
        public static final int COLLECT_IMAGES = 4;   ///< 人脸图片收集
        public static final int AURA_START = 5;       ///< 动作完成，开始频闪
        public static final int AURA_COLLECTED = 6;   ///< 频闪图片收集完成，计算活体分数
        public static final int AURA_RUNNING = 7;     ///< 频闪中
        public static final int AURA_ERROR = 8;       ///< 频闪图片获取超时，等待重新开始
        private static final int[] values = {ACTION_START, ACTION_RUNNING, ACTION_DONE, COLLECT_IMAGES,
                AURA_START, AURA_COLLECTED, AURA_RUNNING, AURA_ERROR};
        public static int[] all()
        {
            // Returns a copy, so callers cannot change the shared array.
            return values.clone();
        }
    }

    /**
     * Outcome of one aura capture: error means retry on the next frame, timeout ends the flash
     * attempt, Other means not tried yet.
     */
    private enum ImageFetchResult {
        GetImageSuccess,
        GetImageError,
        GetImageTimeout,
        Other
    }

    /**
     * Handles one NV21 preview frame: during the flash it may hand a copy-to-disk job to the
     * executor, then it detects faces and runs the state machine on the caller's thread.
     */
    private final class FrameTask implements Runnable {
        private byte[] data;

        public FrameTask(byte[] data) {
            this.data = data;
        }

        @Override
        public final void run() {
            // Saving runs only during the flash, with at most one job pending and jobs spaced by
            // getFrameDistance(); config is checked here but dereferenced unchecked further down.
            if (frameFilter && detectState == DetectState.AURA_RUNNING) {
                if ((frameFuture == null || frameFuture.isDone()) && config != null) {
                    // 记录第一次抽取的时间
                    if (lastFrameTime == 0) {
                        // A zero time means the spacing clock starts at this frame.
                        lastFrameTime = System.currentTimeMillis();
                    }
                    // With a distance of 300 ms, clock start at 1000 ms and a frame at 1350 ms,
                    // diff is 350, so a job is submitted and the clock is zeroed to start again on
                    // the next frame.
                    long diff = System.currentTimeMillis() - lastFrameTime;
                    if (diff >= config.getFrameDistance()) {
                        lastFrameTime = 0;
                        // A stop shut the executor down, so a reused session starts a new one.
                        if (frameExecutor.isShutdown()) {
                            frameExecutor = Executors.newSingleThreadExecutor();
                        }
                        frameFuture = frameExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Runs on the executor thread, so deleting old images and
                                    // writing the new one never hold up detection.
                                    if (clearImages) {
                                        FileUtils.deleteDir(new File(context.getFilesDir() + "/image"));
                                        clearImages = false;
                                    }
                                    Rect detectionRect = new Rect(0, 0, previewRect.height(), previewRect.width());
                                    // The YuvImage takes previewRect.height() as its width and
                                    // previewRect.width() as its height, the same way round as
                                    // detectionRect above.
                                    YuvImage image = new YuvImage(data, ImageFormat.NV21, previewRect.height(), previewRect.width(), null);
                                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                                    // The frame is JPEG-compressed at quality 90, then decoded
                                    // back into a Bitmap so it can be rotated.
                                    image.compressToJpeg(detectionRect, 90, os);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.size());
                                    os.close();
                                    // 按摄像头方向旋转
                                    int rotation = config.isOpenBackCamera() ? 180 - cameraRotation : 360 - cameraRotation;
                                    Bitmap newBitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
                                    File file = context.getFilesDir();
                                    String filePath = null;
                                    if (file == null) {
                                        return;
                                    }
                                    else {
                                        filePath = file.toString() + "/image";
                                        File floder = new File(filePath);
                                        if (!floder.exists()) {
                                            floder.mkdir();
                                        }
                                        // Each file is named from TimeManager.getDateDetail()
                                        // inside the files-dir image folder.
                                        filePath += "/" + TimeManager.getDateDetail() + ".jpg";
                                    }
                                    if (filePath == null)
                                        return;
                                    File imageFoot = new File(filePath);
                                    BitmapUtils.saveBitmap(imageFoot, newBitmap);
                                    newBitmap.recycle();
                                } catch (Exception e) {
                                    System.err.print(e.getMessage());
                                }
                            }
                        });
                    }
                }
            }
            // The same rotation rule as the saving job, applied by the SDK image together with the
            // mirror setting.
            int rotation = config.isOpenBackCamera() ? 180 - cameraRotation : 360 - cameraRotation;
            BDFaceImageInstance image = new BDFaceImageInstance(
                    data,
                     previewRect.width(),
                     previewRect.height(),
                    BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_YUV_NV21,
                    rotation,
                    config.getIsMirror()
            );
            FaceInfo[] faceInfos = FaceSDKManager.getInstance().a(image);
            // The raw detector output is handed out before FaceState checks it.
            if (securityCallback != null) {
                securityCallback.getFaceInfoForSecurity(faceInfos);
            }
            com.baidu.idl.face.platform.model.b_2 result = buildDetectResult(faceInfos);
            handleDetectResult(result, image);
            // Lowered only after the state machine has finished, so the next frame is admitted
            // afterwards.
            --pendingTasks;
        }
    }

    /**
     * Bitmap frames are detected with no rotation or mirroring and with no frame saving or
     * security callback.
     */
    private final class BitmapTask implements Runnable {
        private Bitmap bitmap;

        public BitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // A recycled bitmap is skipped, but the counter is still lowered so later frames are
            // not blocked.
            if (!bitmap.isRecycled()) {
                BDFaceImageInstance image = new BDFaceImageInstance(bitmap);
                FaceInfo[] faceInfos = FaceSDKManager.getInstance().a(image);
                com.baidu.idl.face.platform.model.b_2 result = buildDetectResult(faceInfos);
                handleDetectResult(result, image);
            }
            --pendingTasks;
        }
    }

    /**
     * Stops the session and clears cached state. Removing the handler's callbacks also drops any
     * pending timeout-prompt reset, so animWaiting is cleared here; a reused session takes a new
     * handler at its next timeout prompt.
     */
    @Override
    public final void a() {
        // The same SDK call that is made when a new face id appears.
        FaceSDKManager.getInstance().a();
        if (actionTracker != null) {
            actionTracker.reset();
        }
        if (bestCropImages != null) {
            bestCropImages.clear();
        }
        if (bestSrcImages != null) {
            bestSrcImages.clear();
        }

        if (statsReporter != null) {
            statsReporter.stop();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        animWaiting = false;
        // With frameReceived cleared, the next frame again raises only the preview prompt.
        frameReceived = false;
        // Clearing finished lets frames be processed again after a final result.
        finished = false;
        // A reused session collects again from the start, with no old no-face time.
        detectState = DetectState.COLLECT_IMAGES;
        cachedImageCount = 0;
        firstNoFaceTime = 0;
        // Cancels the flash timer so no ticks are counted while stopped.
        resetAura();

        // Only with saving on: a running save job is interrupted and the executor shut down; a
        // reused session gets a new executor in FrameTask.
        if (this.frameFilter) {
            if (this.frameFuture != null && !this.frameFuture.isCancelled()) {
                this.frameFuture.cancel(true);
            }
            if (this.frameExecutor != null) {
                this.frameExecutor.shutdown();
            }
        }
    }

    @Override
    public final void a(
            List<LivenessTypeEnum> livenessTypeList,
            List<String> colorIndexList,
            Rect previewRect,
            Rect detectionRect,
            com.baidu.idl.face.platform.b_2 detectCallback) {
        // The caller's list is used as given; pickColorOrder falls back to all six orders when it
        // is null or empty.
        this.colorOrders = colorIndexList;
        // Liveness types are handed to the tracker, which walks them through hasNextAction and
        // nextAction.
        this.actionTracker.setLivenessTypes(livenessTypeList);
        // Its width and height size the NV21 frames for detection and, swapped, for saved JPEGs.
        this.previewRect = previewRect;
        this.detectRect = detectionRect;
        this.detectCallback = detectCallback;
        // Chooses the colour order for the first flash; each failed flash picks again.
        this.pickColorOrder();
    }

    @Override
    public final void a(float passThreshold) {
        // Compared with the mean of the three aura scores; a mean equal to it passes.
        this.passThreshold = passThreshold;
    }

    @Override
    public final void a(int cameraRotation) {
        // Read by both rotation formulas in FrameTask, so it should be set before NV21 frames
        // arrive.
        this.cameraRotation = cameraRotation;
    }

    @Override
    public final void a(boolean enabled) {
        // Not used directly; notifyResult copies it into the stats reporter before each decision.
        this.cacheEnabled = enabled;
    }

    @Override
    public final void a(ISecurityCallback callback) {
        securityCallback = callback;
    }

    @Override
    public final void b(boolean frameFilter) {
        // Turning saving on creates one single-thread executor if none exists; turning it off
        // leaves any existing executor in place.
        this.frameFilter = frameFilter;
        if (frameFilter && frameExecutor == null) {
            frameExecutor = Executors.newSingleThreadExecutor();
        }
    }
}
