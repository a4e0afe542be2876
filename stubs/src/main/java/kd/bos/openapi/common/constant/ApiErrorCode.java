package kd.bos.openapi.common.constant;

/** Stand-in for the platform's Open API error codes. */
public enum ApiErrorCode {
    OK("0"), HTTP_BAD_REQUEST("400"), PLUGIN_ERROR("500");

    private final String statusCode;

    ApiErrorCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
