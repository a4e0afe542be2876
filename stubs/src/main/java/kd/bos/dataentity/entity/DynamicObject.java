/*
 * Keeps field values in a map by name; getBigDecimal reads a missing field as zero.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the platform's data record: the field values of one record of an entity. */
public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public Object get(String field) {
        return values.get(field);
    }

    public BigDecimal getBigDecimal(String field) {
        Object value = values.get(field);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }

    public void set(String field, Object value) {
        values.put(field, value);
    }
}
