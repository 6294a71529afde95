/*
 * Body of the subscription add request: postAsRootOrg converts it to JSON by field, so these
 * public field names are exactly the keys the server receives, and renaming one changes the
 * request.
 */
package kd.ai.ids.core.query.server;

public class SubAddQuery {

    public String appId;
    public String customerId;
    public String tenantId;
    public String dataCenter;
    public String dataCenterId;
    public String subChannel;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setDataCenter(String dataCenter) {
        this.dataCenter = dataCenter;
    }

    public void setDataCenterId(String dataCenterId) {
        this.dataCenterId = dataCenterId;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
