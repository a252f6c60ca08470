// Stands in for the Baidu face SDK's com.baidu.idl.facelive.api.entity.FaceLiveConfig: image-quality limits and the liveness kind.
package com.baidu.idl.facelive.api.entity;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stores liveness settings without acting on them: the quality and head-pose setters only keep
 * their value and nothing here reads it back, while each liveness kind's LivenessValueModel lives
 * in an EnumMap, made on first getLivenessValueModel call or replaced by setFaceLivenessType,
 * which skips the map if either argument is null.
 */
public class FaceLiveConfig {
    private final Map<FaceLivenessType, LivenessValueModel> models = new EnumMap<>(FaceLivenessType.class);
    private boolean showResultView = true;
    private float blurness;
    private float brightness;
    private float brightnessMax;
    private float occlusionLeftEye;
    private float occlusionRightEye;
    private float occlusionNose;
    private float occlusionMouth;
    private float occlusionLeftContour;
    private float occlusionRightContour;
    private float occlusionChin;
    private int headPitch;
    private int headYaw;
    private int headRoll;
    private FaceLivenessType livenessType;

    public void setShowResultView(boolean showResultView) {
        this.showResultView = showResultView;
    }

    public void setBlurnessValue(float value) {
        blurness = value;
    }

    public void setBrightnessValue(float value) {
        brightness = value;
    }

    public void setBrightnessMaxValue(float value) {
        brightnessMax = value;
    }

    public void setOcclusionLeftEyeValue(float value) {
        occlusionLeftEye = value;
    }

    public void setOcclusionRightEyeValue(float value) {
        occlusionRightEye = value;
    }

    public void setOcclusionNoseValue(float value) {
        occlusionNose = value;
    }

    public void setOcclusionMouthValue(float value) {
        occlusionMouth = value;
    }

    public void setOcclusionLeftContourValue(float value) {
        occlusionLeftContour = value;
    }

    public void setOcclusionRightContourValue(float value) {
        occlusionRightContour = value;
    }

    public void setOcclusionChinValue(float value) {
        occlusionChin = value;
    }

    public void setHeadPitchValue(int value) {
        headPitch = value;
    }

    public void setHeadYawValue(int value) {
        headYaw = value;
    }

    public void setHeadRollValue(int value) {
        headRoll = value;
    }

    /** The settings of one liveness kind, made on first ask. */
    public LivenessValueModel getLivenessValueModel(FaceLivenessType type) {
        LivenessValueModel model = models.get(type);
        if (model == null) {
            model = new LivenessValueModel();
            models.put(type, model);
        }
        return model;
    }

    /** The kind the check runs, with its settings. */
    public void setFaceLivenessType(FaceLivenessType type, LivenessValueModel model) {
        livenessType = type;
        if (type != null && model != null) models.put(type, model);
    }
}
