package kd.tmc.fbp.common.util;

/** Stand-in for the shared library's emptiness check: null and an empty string are empty; a number only when null. */
public class EmptyUtil {
    public static boolean isEmpty(Object value) {
        return value == null || "".equals(value);
    }

    public static boolean isNoEmpty(Object value) {
        return !isEmpty(value);
    }
}
