/*
 * Carries the app id and the IDS and GPE base URLs, filled from properties whose keys must equal
 * these field names.
 */
package kd.ai.ids.core.entity.model;

/**
 * IDS参数：三方应用及IDS、GPE服务地址
 */
public class IdsParameter {

    public String thirdAppId;
    public String idsServerUrl;
    public String gpeServerUrl;

    public String getThirdAppId() {
        return thirdAppId;
    }
}
