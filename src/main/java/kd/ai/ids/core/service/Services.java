/*
 * Creates one instance per service interface on first use and caches it for all later calls.
 */
package kd.ai.ids.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务：每个接口 IXxxService 一个实例，首次使用时由 impl.XxxServiceImpl 创建
 */
public final class Services {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    public static <T> T get(Class<T> clazz) {
        return clazz.cast(INSTANCES.computeIfAbsent(clazz, c -> {
            try {
                return Class.forName(Services.class.getPackageName() + ".impl." + c.getSimpleName().substring(1) + "Impl")
                    .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A missing class or a constructor that throws ends up here; nothing is cached, so
                // the next get tries again.
                throw new IllegalStateException(e);
            }
        }));
    }
}
