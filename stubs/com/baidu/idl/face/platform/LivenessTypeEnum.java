// Stands in for the Baidu face SDK's com.baidu.idl.face.platform.LivenessTypeEnum: the actions of action liveness.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeft, HeadRight, HeadLeftOrRight, HeadUp, HeadDown
}
