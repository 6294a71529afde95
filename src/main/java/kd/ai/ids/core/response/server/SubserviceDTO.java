/*
 * Subscription record from the server, holding its subservice id.
 */
package kd.ai.ids.core.response.server;

public class SubserviceDTO {

    public String subServiceId;

    public String getSubServiceId() {
        return subServiceId;
    }
}
