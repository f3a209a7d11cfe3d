// Stand-in for io.agora.rtm.ErrorInfo of the Agora RTM 1.x SDK (not served here). Written from the project's callers.
// The error codes are this stand-in's own; the callers only log them.
package io.agora.rtm;

public class ErrorInfo {
    static final int INVALID_ARGUMENT = 1;
    static final int ALREADY_LOGGED_IN = 2;
    static final int NOT_LOGGED_IN = 3;
    static final int PEER_OFFLINE = 4;
    static final int INVALID_STATE = 5;

    private final int errorCode;
    private final String errorDescription;

    ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", errorDescription='" + errorDescription + "'}";
    }
}
