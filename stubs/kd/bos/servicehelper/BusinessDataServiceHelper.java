/*
 * Returns the first saved entity record matching all filter values, or null.
 */
package kd.bos.servicehelper;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Stand-in for the host platform's data service, over the records that SaveServiceHelper keeps.
 */
public class BusinessDataServiceHelper {

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }

    public static DynamicObject loadSingle(String entityName, QFilter[] filters) {
        return SaveServiceHelper.STORE.stream().filter(o -> o.getEntityName().equals(entityName) && Arrays.stream(filters)
            .allMatch(f -> f.entrySet().stream().allMatch(c -> c.getValue().equals(o.getString(c.getKey())))))
            .findFirst().orElse(null);
    }
}
