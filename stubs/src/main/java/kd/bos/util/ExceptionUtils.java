package kd.bos.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Stand-in for the platform's exception helper. */
public class ExceptionUtils {
    public static String getExceptionStackTraceMessage(Exception e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
