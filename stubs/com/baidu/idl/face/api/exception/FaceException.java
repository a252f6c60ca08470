// Stands in for the Baidu face SDK's com.baidu.idl.face.api.exception.FaceException: an error code and message.
package com.baidu.idl.face.api.exception;

/** Unchecked, so a Parser may throw it. */
public class FaceException extends RuntimeException {
    private final int errorCode;

    public FaceException(int errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
