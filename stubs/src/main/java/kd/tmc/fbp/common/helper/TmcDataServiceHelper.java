package kd.tmc.fbp.common.helper;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/** Stand-in for the shared library's data helper: asks the platform's store whether records exist. */
public class TmcDataServiceHelper {
    public static boolean exists(Object id, String entityName) {
        return exists(entityName, new QFilter[]{new QFilter("id", "=", id)});
    }

    public static boolean exists(String entityName, QFilter[] filters) {
        return BusinessDataServiceHelper.load(entityName, "id", filters).length > 0;
    }
}
