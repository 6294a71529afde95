/*
 * Subscription calls against the IDS server: find a tenant's subscription to an app, read its id,
 * or add one.
 */
package kd.ai.ids.core.service;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.query.server.SubAddQuery;
import kd.ai.ids.core.response.BaseResult;

public interface IDataappService {

    JSONObject getSubService(long orgId, String tenantId, String appId);

    String getSubServiceId(long orgId, String tenantId, String appId);

    BaseResult subAdd(SubAddQuery query);
}
