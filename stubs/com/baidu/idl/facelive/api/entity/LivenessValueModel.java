// Stands in for the Baidu face SDK's com.baidu.idl.facelive.api.entity.LivenessValueModel: the settings of one liveness kind.
package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class LivenessValueModel {
    /** The actions asked for, in order. */
    public final List<LivenessTypeEnum> actionList = new ArrayList<>();
    /** How many of the actions are picked at random. */
    public int actionRandomNumber;
    /** The least liveness score that passes. */
    public float livenessScore;
}
