/*
 * Looks up the platform's third_app entity by its number field to turn an app id into a record id.
 */
package kd.ai.ids.core.service.impl;

import kd.ai.ids.core.service.IOpenAPIService;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class OpenAPIServiceImpl implements IOpenAPIService {

    /** 三方应用记录的ID，不存在时为0 */
    @Override
    public long findThirdApp(String appId) {
        DynamicObject thirdAppDo =
            BusinessDataServiceHelper.loadSingle("third_app", new QFilter("number", "=", appId).toArray());
        return thirdAppDo == null ? 0L : thirdAppDo.getLong("id");
    }
}
