package oracle.apps.fnd.services.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is a link to the HttpMethod annotation with type GET
 * 
 * @see oracle.apps.fnd.services.rest.HttpMethod
 */
@Documented
@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
@HttpMethod(HttpMethod.Type.GET)
public @interface GET
{
    // Interface fields are implicitly public static final, so this matches the modifiers written
    // out in DELETE.
    String RCS_ID = "$Header: GET.java 120.0.12020000.1 2013/04/06 16:34:20 asmith noship $";
}
