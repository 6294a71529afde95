/*
 * Prediction engine API: start a prediction under a request id, then poll its status and fetch its
 * result, each reply a JSON string.
 */
package kd.ai.ids.mservice;

/**
 * 通用预测引擎API接口
 */
public interface GpeService {

    String predict(String requestId, Integer requestType, String bizAppId, String bizParams);

    String getRequestStatus(String requestId, String bizAppId);

    String getPredictResult(String requestId, String bizAppId);
}
