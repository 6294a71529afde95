/*
 * Request body for issuing a new scheme id; the public fields become the JSON keys tenantId and
 * appId.
 */
package kd.ai.ids.core.query.clientproxy.helper;

public class NewSchemeidQuery {

    public String tenantId;
    public String appId;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
