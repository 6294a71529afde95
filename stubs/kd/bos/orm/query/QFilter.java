package kd.bos.orm.query;

import java.util.LinkedHashMap;

/**
 * Stand-in for the host platform's query filter: equality conditions ("="), field to value, joined by and.
 */
public class QFilter extends LinkedHashMap<String, String> {

    public QFilter(String field, String cp, Object value) {
        and(field, cp, value);
    }

    public QFilter and(String field, String cp, Object value) {
        put(field, String.valueOf(value));
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }
}
