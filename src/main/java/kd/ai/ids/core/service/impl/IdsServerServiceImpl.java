/*
 * Posts to the org's configured IDS base URL and turns any failure into a fail BaseResult instead
 * of an exception.
 */
package kd.ai.ids.core.service.impl;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.response.BaseResult;
import kd.ai.ids.core.service.IIdsParameterService;
import kd.ai.ids.core.service.IIdsServerService;
import kd.ai.ids.core.service.Services;
import kd.ai.ids.core.utils.HttpUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class IdsServerServiceImpl implements IIdsServerService {

    private final Log log = LogFactory.getLog(IdsServerServiceImpl.class);

    @Override
    public BaseResult getBaseResultByPost(long orgId, String path, JSONObject params) {
        String url = Services.get(IIdsParameterService.class).getIdsParameter(orgId).idsServerUrl + path;
        try {
            // The HTTP status is not looked at; a connection error or a body that cannot be parsed
            // falls into the catch.
            return HttpUtils.post(url, params, BaseResult.class);
        } catch (Exception e) {
            // The url fills the one placeholder and the trailing exception is logged with its
            // stack trace.
            log.error("url:{} error:" + e.getMessage(), url, e);
            // Code "fail" with null data, which callers that read data see as null.
            return BaseResult.fail("fail", e.getMessage());
        }
    }
}
