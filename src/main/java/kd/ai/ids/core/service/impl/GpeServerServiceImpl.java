/*
 * Appends the path to the org's configured GPE base URL, posts params as JSON and parses the reply
 * into CustomApiResult.
 */
package kd.ai.ids.core.service.impl;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.query.gpe.GpeRequestContext;
import kd.ai.ids.core.service.IGpeServerService;
import kd.ai.ids.core.service.IIdsParameterService;
import kd.ai.ids.core.service.Services;
import kd.ai.ids.core.utils.HttpUtils;
import kd.bos.openapi.common.result.CustomApiResult;

public class GpeServerServiceImpl implements IGpeServerService {

    @Override
    public CustomApiResult getCustomApiResult(GpeRequestContext ctx, String path, JSONObject params) throws Exception {
        String url = Services.get(IIdsParameterService.class).getIdsParameter(ctx.getOrgId()).gpeServerUrl + path;
        // No catch here, unlike the IDS side: connection and parse failures reach the caller as
        // exceptions.
        return HttpUtils.post(url, params, CustomApiResult.class);
    }
}
