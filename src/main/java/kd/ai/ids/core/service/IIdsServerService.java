/*
 * Posts JSON to the IDS server; the static helper sends any bean on behalf of the root org.
 */
package kd.ai.ids.core.service;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.response.BaseResult;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;

public interface IIdsServerService {

    BaseResult getBaseResultByPost(long orgId, String path, JSONObject params);

    /** 以根组织提交 */
    static BaseResult postAsRootOrg(String path, Object params) {
        // The root org picks the parameters, so the caller's org never affects the URL; the cast
        // requires params to serialize to a JSON object, not an array or a scalar.
        return Services.get(IIdsServerService.class).getBaseResultByPost(OrgUnitServiceHelper.getRootOrgId(), path,
            (JSONObject) JSONObject.toJSON(params));
    }
}
