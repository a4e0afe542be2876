package kd.bos.openapi.common.result;

/** Stand-in for the platform's Open API result: the status, error code and message sent back as JSON. */
public class CustomApiResult<T> {
    private boolean status;
    private String errorCode;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
