/*
 * The shared client is created once and reused by every post.
 */
package kd.ai.ids.core.utils;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * 以JSON提交的HTTP请求，响应解析为给定类型
 */
public class HttpUtils {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    public static <T> T post(String url, Object params, Class<T> type) throws Exception {
        // Params go through fastjson, so a bean's field names become the JSON keys.
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(JSONObject.toJSONString(params))).build();
        // The response status is never checked: whatever body comes back is parsed as the target
        // type, and a body that is not JSON throws.
        return JSONObject.parseObject(CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body(), type);
    }
}
