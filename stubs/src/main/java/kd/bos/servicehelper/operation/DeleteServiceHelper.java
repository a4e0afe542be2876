package kd.bos.servicehelper.operation;

import java.util.Arrays;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/** Stand-in for the platform's delete service: removes an entity's records that match the filters. */
public class DeleteServiceHelper {
    public static void delete(String entityName, QFilter[] filters) {
        BusinessDataServiceHelper.records(entityName)
                .removeAll(Arrays.asList(BusinessDataServiceHelper.load(entityName, "id", filters)));
    }
}
