package kd.bos.openapi.common.custom.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the platform's Open API annotation ApiPostMapping, kept at run time for the host. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiPostMapping {
    String value();

    String desc() default "";
}
