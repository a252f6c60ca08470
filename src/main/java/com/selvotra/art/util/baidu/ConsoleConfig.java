/*
 * Holds face-verification settings as fixed values: online image and liveness quality levels, the
 * pass score for comparison, the liveness mode with its actions and scores, and quality limits for
 * blur, lighting, occlusion of each face region and head pose. There are no setters, so every
 * instance reports these same defaults; only the actions list can change after construction,
 * through its getter.
 */
package com.selvotra.art.util.baidu;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 人脸实名认证的控制台配置：在线方案、质量与活体阈值
 */
public class ConsoleConfig {
    // 方案id
    private String planId = "";
    // 在线图片质量、活体控制：NONE / LOW / NORMAL / HIGH
    private String onlineImageQuality = "NORMAL";
    private String onlineLivenessQuality = "NORMAL";
    // 比对分数达到此值才算通过
    private double riskScore = 80;
    // 0 炫彩活体，1 动作活体，2 静默活体
    private int faceLiveType = 1;
    /**
     * Copied into an ArrayList because the Arrays.asList list is fixed-size; these actions pair
     * with faceLiveType 1, action liveness.
     */
    private List<LivenessTypeEnum> actions = new ArrayList<>(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth));
    private float liveScore = 0.8f;
    private int faceActionNum = 1;
    // 质量控制
    private float blur = 0.5f;
    private float illumination = 40;
    private float maxIllumination = 220;
    /**
     * Every face region shares the same occlusion limit of 0.8.
     */
    private float leftEyeOcclu = 0.8f;
    private float rightEyeOcclu = 0.8f;
    private float noseOcclu = 0.8f;
    private float mouthOcclu = 0.8f;
    private float leftCheekOcclu = 0.8f;
    private float rightCheekOcclu = 0.8f;
    private float chinOcclu = 0.8f;
    private int pitch = 20;
    private int yaw = 18;
    private int roll = 20;

    public String getPlanId() {
        return planId;
    }

    public String getOnlineImageQuality() {
        return onlineImageQuality;
    }

    public String getOnlineLivenessQuality() {
        return onlineLivenessQuality;
    }

    public double getRiskScore() {
        return riskScore;
    }

    public int getFaceLiveType() {
        return faceLiveType;
    }

    /**
     * Returns the stored list, not a copy, so a caller's edits change this config for all later
     * readers.
     */
    public List<LivenessTypeEnum> getActions() {
        return actions;
    }

    public float getLiveScore() {
        return liveScore;
    }

    public int getFaceActionNum() {
        return faceActionNum;
    }

    public float getBlur() {
        return blur;
    }

    public float getIllumination() {
        return illumination;
    }

    public float getMaxIllumination() {
        return maxIllumination;
    }

    public float getLeftEyeOcclu() {
        return leftEyeOcclu;
    }

    public float getRightEyeOcclu() {
        return rightEyeOcclu;
    }

    public float getNoseOcclu() {
        return noseOcclu;
    }

    public float getMouthOcclu() {
        return mouthOcclu;
    }

    public float getLeftCheekOcclu() {
        return leftCheekOcclu;
    }

    public float getRightCheekOcclu() {
        return rightCheekOcclu;
    }

    public float getChinOcclu() {
        return chinOcclu;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}
