/*
 * Keeps a record's fields in a map; absent fields read as null or 0.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;

/**
 * Stand-in for the host platform's record of one entity: its fields by name.
 */
public class DynamicObject extends HashMap<String, Object> {

    private final String entityName;

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void set(String name, Object value) {
        put(name, value);
    }

    public String getString(String name) {
        return containsKey(name) ? String.valueOf(get(name)) : null;
    }

    public long getLong(String name) {
        return containsKey(name) ? Long.parseLong(getString(name)) : 0L;
    }
}
