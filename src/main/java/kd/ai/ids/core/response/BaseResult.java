/*
 * Response envelope of the IDS server, filled by fastjson from the reply JSON; the factories build
 * local results, and fail reuses success before clearing the flag.
 */
package kd.ai.ids.core.response;

import com.alibaba.fastjson.JSONObject;

/**
 * IDS服务响应结果
 */
public class BaseResult {

    public boolean success;
    public String code;
    public String message;
    /**
     * The parsed value stays a fastjson JSONObject or JSONArray, so callers cast it according to
     * the endpoint, and it is null in a fail result.
     */
    public Object data;

    public static BaseResult success(String code, String message) {
        BaseResult result = new BaseResult();
        result.success = true;
        result.code = code;
        result.message = message;
        return result;
    }

    public static BaseResult fail(String code, String message) {
        BaseResult result = success(code, message);
        result.success = false;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String toJSONString() {
        return JSONObject.toJSONString(this);
    }
}
