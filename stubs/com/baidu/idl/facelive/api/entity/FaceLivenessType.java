// Stands in for the Baidu face SDK's com.baidu.idl.facelive.api.entity.FaceLivenessType: the kinds of liveness check.
package com.baidu.idl.facelive.api.entity;

public enum FaceLivenessType {
    COLORLIVENESS, ACTIONLIVENESS, SILENTLIVENESS
}
