package kd.bos.dataentity.resource;

/** Stand-in for the platform's resource manager: gives the text itself, formatted with any args; no translation. */
public class ResManager {
    public static String loadKDString(String text, String resourceId, String module, Object... args) {
        return args.length == 0 ? text : String.format(text, args);
    }
}
