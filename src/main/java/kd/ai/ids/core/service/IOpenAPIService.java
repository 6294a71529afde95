/*
 * Resolves an app id to the id of its third-party app record.
 */
package kd.ai.ids.core.service;

public interface IOpenAPIService {

    long findThirdApp(String appId);
}
