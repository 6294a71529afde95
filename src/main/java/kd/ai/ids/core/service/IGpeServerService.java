/*
 * Posts JSON to a path on the GPE server, using the base URL configured for the context's org.
 */
package kd.ai.ids.core.service;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.query.gpe.GpeRequestContext;
import kd.bos.openapi.common.result.CustomApiResult;

public interface IGpeServerService {

    CustomApiResult getCustomApiResult(GpeRequestContext ctx, String path, JSONObject params) throws Exception;
}
