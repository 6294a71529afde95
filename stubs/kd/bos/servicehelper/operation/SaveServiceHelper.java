package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform's save service: records are kept in memory, a new one gets an id.
 */
public class SaveServiceHelper {

    public static final List<DynamicObject> STORE = new ArrayList<>();
    private static long lastId;

    public static void save(DynamicObject[] objects) {
        for (DynamicObject obj : objects) {
            if (!obj.containsKey("id")) {
                obj.set("id", ++lastId);
                STORE.add(obj);
            }
        }
    }
}
