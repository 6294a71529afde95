/*
 * Both scheme calls post to the IDS server on behalf of the root org, whoever the caller is.
 */
package kd.ai.ids.core.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.response.BaseResult;
import kd.ai.ids.core.service.IIdsServerService;
import kd.ai.ids.core.service.ISfStandardService;

public class SfStandardServiceImpl implements ISfStandardService {

    @Override
    public JSONArray getOnlineSchemeList(String subServiceId) {
        // A failed post leaves data null, so the list comes back null rather than empty.
        return (JSONArray) IIdsServerService.postAsRootOrg("/ids/sf/std/scheme/online/list",
            new JSONObject().fluentPut("subServiceId", subServiceId)).data;
    }

    @Override
    public BaseResult subServiceInit(String subServiceId, String tenantId, String fdatasource) {
        // Returns the server's result unchanged, with fdatasource passed through as given.
        return IIdsServerService.postAsRootOrg("/ids/sf/std/subservice/init", new JSONObject()
            .fluentPut("subServiceId", subServiceId).fluentPut("tenantId", tenantId).fluentPut("fdatasource", fdatasource));
    }
}
