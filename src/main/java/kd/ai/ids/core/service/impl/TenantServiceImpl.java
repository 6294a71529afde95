/*
 * The lookup posts on behalf of the caller's org and maps the reply's data to TenantDTO; creation
 * and agreement grants post on behalf of the root org and take their ids from the request context.
 */
package kd.ai.ids.core.service.impl;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.response.BaseResult;
import kd.ai.ids.core.response.server.TenantDTO;
import kd.ai.ids.core.service.IIdsServerService;
import kd.ai.ids.core.service.ITenantService;
import kd.ai.ids.core.service.Services;
import kd.bos.context.RequestContext;

public class TenantServiceImpl implements ITenantService {

    @Override
    public TenantDTO getTenantDTO(long orgId, String customerId, String accountId) {
        // Data is null when the post fails, and then the cast and the conversion have no tenant to
        // map.
        Object dataJo = Services.get(IIdsServerService.class).getBaseResultByPost(orgId, "/ids/ids/tenant/get",
            new JSONObject().fluentPut("customerId", customerId).fluentPut("accountId", accountId)).data;
        return JSONObject.toJavaObject((JSONObject) dataJo, TenantDTO.class);
    }

    @Override
    public BaseResult createTenant(RequestContext rc, String productVersion) {
        // The context's tenant id is sent as customerId and its account id as accountId, the same
        // pair getTenantDTO looks a tenant up by.
        return IIdsServerService.postAsRootOrg("/ids/ids/tenant/add", new JSONObject().fluentPut("customerId",
            rc.getTenantId()).fluentPut("accountId", rc.getAccountId()).fluentPut("productVersion", productVersion));
    }

    @Override
    public BaseResult agreementGrantAdd(RequestContext rc, String tenantId) {
        // Grants the agreement on the given tenant to the context's current user.
        return IIdsServerService.postAsRootOrg("/ids/ids/agreement/grant/add",
            new JSONObject().fluentPut("tenantId", tenantId).fluentPut("userId", rc.getCurrUserId()));
    }
}
