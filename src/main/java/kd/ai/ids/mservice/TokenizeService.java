/*
 * Splits text into words and returns the reply as a JSON string.
 */
package kd.ai.ids.mservice;

/**
 * 标准分词接口
 */
public interface TokenizeService {

    String tokenize(String requestId, String text);
}
