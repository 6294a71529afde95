/*
 * Client-side IDS operations, each keyed by app id and returning the server reply as a string.
 */
package kd.ai.ids.mservice;

/**
 * IDS-客户端Op
 */
public interface IdsService {

    String getAppInfo(String appId);

    String newSchemeid(String appId);

    String getSchemeInfo(String appId, String fschemeids);

    String appSubscribe(String appId, String fdatasource);
}
