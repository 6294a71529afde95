/*
 * Scheme calls on the IDS server: list a subservice's online schemes and initialize a subservice.
 */
package kd.ai.ids.core.service;

import com.alibaba.fastjson.JSONArray;

import kd.ai.ids.core.response.BaseResult;

public interface ISfStandardService {

    JSONArray getOnlineSchemeList(String subServiceId);

    BaseResult subServiceInit(String subServiceId, String tenantId, String fdatasource);
}
