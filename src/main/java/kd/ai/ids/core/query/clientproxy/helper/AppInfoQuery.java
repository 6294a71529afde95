/*
 * Request body for the app-info helper call, turned into JSON by field name.
 */
package kd.ai.ids.core.query.clientproxy.helper;

public class AppInfoQuery {

    public String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
