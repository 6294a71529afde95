/*
 * Tenant calls on the IDS server: look a tenant up by customer and account, create one, and add an
 * agreement grant.
 */
package kd.ai.ids.core.service;

import kd.ai.ids.core.response.BaseResult;
import kd.ai.ids.core.response.server.TenantDTO;
import kd.bos.context.RequestContext;

public interface ITenantService {

    TenantDTO getTenantDTO(long orgId, String customerId, String accountId);

    BaseResult createTenant(RequestContext rc, String productVersion);

    BaseResult agreementGrantAdd(RequestContext rc, String tenantId);
}
