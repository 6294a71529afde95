/*
 * Subscription lookups post tenantId and appId on behalf of the given org, while adding posts the
 * whole query on behalf of the root org.
 */
package kd.ai.ids.core.service.impl;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.query.server.SubAddQuery;
import kd.ai.ids.core.response.BaseResult;
import kd.ai.ids.core.service.IDataappService;
import kd.ai.ids.core.service.IIdsServerService;
import kd.ai.ids.core.service.Services;

public class DataappServiceImpl implements IDataappService {

    @Override
    public JSONObject getSubService(long orgId, String tenantId, String appId) {
        // The data field is read straight off the result; a failed post gives a fail result with
        // null data, so this returns null instead of throwing.
        return (JSONObject) Services.get(IIdsServerService.class).getBaseResultByPost(orgId, "/ids/dataapp/sub/get",
            new JSONObject().fluentPut("tenantId", tenantId).fluentPut("appId", appId)).data;
    }

    @Override
    public String getSubServiceId(long orgId, String tenantId, String appId) {
        JSONObject subServiceJo = getSubService(orgId, tenantId, appId);
        // A missing subscription or a failed lookup therefore gives a null id, not an exception.
        return subServiceJo == null ? null : subServiceJo.getString("subServiceId");
    }

    @Override
    public BaseResult subAdd(SubAddQuery query) {
        return IIdsServerService.postAsRootOrg("/ids/dataapp/sub/add", query);
    }
}
