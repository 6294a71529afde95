/*
 * Builds results; fail leaves status false and data null through field defaults.
 */
package kd.bos.openapi.common.result;

/**
 * Stand-in for the host platform's open API result, a fastjson bean.
 */
public class CustomApiResult<T> {

    public boolean status;
    public String errorCode;
    public String message;
    public T data;

    public static <T> CustomApiResult<T> success(T data) {
        CustomApiResult<T> result = new CustomApiResult<>();
        result.status = true;
        result.data = data;
        return result;
    }

    public static <T> CustomApiResult<T> fail(String errorCode, String message) {
        CustomApiResult<T> result = new CustomApiResult<>();
        result.errorCode = errorCode;
        result.message = message;
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
