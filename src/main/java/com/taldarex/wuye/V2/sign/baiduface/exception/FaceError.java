/*
 * An exception carrying a numeric code and a message. In APIService, -1 marks a network failure,
 * 110 a token that is already expired, 11000 unparsable JSON, and any other code is one the server
 * returned.
 */
package com.taldarex.wuye.V2.sign.baiduface.exception;

/**
 * 人脸服务的错误：错误码和说明
 */
public class FaceError extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public FaceError(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public FaceError(int errorCode, String errorMessage, Throwable cause) {
        // The message also goes to Exception, so getMessage returns the same text as
        // getErrorMessage.
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "FaceError{" + errorCode + ", " + errorMessage + "}";
    }
}
