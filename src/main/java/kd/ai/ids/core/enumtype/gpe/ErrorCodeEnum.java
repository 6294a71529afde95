/*
 * Error codes for the prediction engine, each a string id with a Chinese message; SUCCESS is "0"
 * and every other code is a failure.
 */
package kd.ai.ids.core.enumtype.gpe;

/**
 * 通用预测引擎错误码
 */
public enum ErrorCodeEnum {

    SUCCESS("0", "成功"),
    FAIL("1", "失败"),
    NO_SAVE_THIRD_APP_PERMISSION("1001", "没有保存三方应用配置的权限"),
    PREDICT_API_EXCEPTION("1002", "预测接口异常"),
    TOKENIZE_API_EXCEPTION("1003", "分词接口异常"),
    REQUEST_ID_NOT_FOUND("1004", "请求ID不存在");

    private final String id;
    private final String name;

    ErrorCodeEnum(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
