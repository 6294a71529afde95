/*
 * Tenant as returned by the tenant lookup, mapped from the reply's data JSON by field name.
 */
package kd.ai.ids.core.response.server;

public class TenantDTO {

    public String tenantId;
    public String customerId;
    public String dataCenter;
    public String dataCenterId;

    public String getTenantId() {
        return tenantId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDataCenter() {
        return dataCenter;
    }

    public String getDataCenterId() {
        return dataCenterId;
    }
}
