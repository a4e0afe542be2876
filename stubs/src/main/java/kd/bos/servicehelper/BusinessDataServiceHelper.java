package kd.bos.servicehelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the platform's data service: an in-memory store of records by entity, seeded from
 * data.json with the master data and the credit limits. A load hands out the stored records
 * themselves, so a change to a loaded record is kept; save adds new ones.
 */
public class BusinessDataServiceHelper {
    private static final Map<String, List<DynamicObject>> STORE = new HashMap<>();
    private static long nextId = 1;

    static {
        try (InputStream in = BusinessDataServiceHelper.class.getResourceAsStream("/data.json")) {
            Map<String, List<Map<String, Object>>> seed = new ObjectMapper()
                    .enable(DeserializationFeature.USE_LONG_FOR_INTS).readValue(in, new TypeReference<>() { });
            seed.forEach((entity, rows) -> rows.forEach(row -> {
                DynamicObject record = new DynamicObject(entity);
                row.forEach(record::set);
                records(entity).add(record);
            }));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static DynamicObject newDynamicObject(String entityName) {
        DynamicObject record = new DynamicObject(entityName);
        record.set("id", nextId++);
        return record;
    }

    /** Every field is loaded, whatever selectProperties names. */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return records(entityName).stream()
                .filter(record -> Arrays.stream(filters)
                        .allMatch(filter -> Objects.equals(record.get(filter.getProperty()), filter.getValue())))
                .toArray(DynamicObject[]::new);
    }

    /** The stored records of one entity, which save and delete change; not a platform member. */
    public static List<DynamicObject> records(String entityName) {
        return STORE.computeIfAbsent(entityName, name -> new ArrayList<>());
    }
}
