/*
 * Both helper calls post their query bean, keyed by field name, to IDS helper endpoints on behalf
 * of the root org, and return the server's BaseResult unchanged, or a fail result when the request
 * itself fails.
 */
package kd.ai.ids.core.service.impl;

import kd.ai.ids.core.query.clientproxy.helper.AppInfoQuery;
import kd.ai.ids.core.query.clientproxy.helper.NewSchemeidQuery;
import kd.ai.ids.core.response.BaseResult;
import kd.ai.ids.core.service.IHelperService;
import kd.ai.ids.core.service.IIdsServerService;

public class HelperServiceImpl implements IHelperService {

    @Override
    public BaseResult getAppInfo(AppInfoQuery query) {
        return IIdsServerService.postAsRootOrg("/ids/ids/helper/appInfo", query);
    }

    @Override
    public BaseResult newSchemeid(NewSchemeidQuery query) {
        return IIdsServerService.postAsRootOrg("/ids/ids/helper/newSchemeid", query);
    }
}
