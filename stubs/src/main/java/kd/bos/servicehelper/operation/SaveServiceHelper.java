package kd.bos.servicehelper.operation;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/** Stand-in for the platform's save service: stores the records that the store doesn't hold yet. */
public class SaveServiceHelper {
    public static void save(DynamicObject[] records) {
        for (DynamicObject record : records) {
            List<DynamicObject> stored = BusinessDataServiceHelper.records(record.getEntityName());
            if (!stored.contains(record)) {
                stored.add(record);
            }
        }
    }
}
