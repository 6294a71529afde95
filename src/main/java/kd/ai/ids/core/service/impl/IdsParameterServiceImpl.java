/*
 * Loads the settings resource once into memory and maps it to a fresh IdsParameter on every call.
 */
package kd.ai.ids.core.service.impl;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Properties;

import kd.ai.ids.core.entity.model.IdsParameter;
import kd.ai.ids.core.service.IIdsParameterService;

/**
 * IDS参数：取自 ids.properties，每项可由同名系统属性覆盖，每次调用时读取
 */
public class IdsParameterServiceImpl implements IIdsParameterService {

    private final Properties settings = new Properties();

    public IdsParameterServiceImpl() throws IOException {
        // A missing resource gives a null stream that load rejects; the exception aborts
        // construction, and Services reports it as IllegalStateException.
        settings.load(getClass().getResourceAsStream("/ids.properties"));
    }

    @Override
    public IdsParameter getIdsParameter(long orgId) {
        JSONObject parameterJo = new JSONObject();
        // Only keys present in the file are read, so a system property with no matching key in the
        // file is ignored; keys are matched to IdsParameter fields by name.
        settings.stringPropertyNames()
            .forEach(key -> parameterJo.put(key, System.getProperty(key, settings.getProperty(key))));
        return parameterJo.toJavaObject(IdsParameter.class);
    }
}
