package oracle.apps.fnd.services.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is a link to the HttpMethod annotation with type DELETE
 * 
 * @see oracle.apps.fnd.services.rest.HttpMethod
 */
@Documented
@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
@HttpMethod(HttpMethod.Type.DELETE)
public @interface DELETE {
    // Marker annotation with no elements; it is read at runtime through the HttpMethod DELETE
    // annotation it carries.
    static final public String RCS_ID = "$Header: DELETE.java 120.0.12020000.1 2013/12/13 18:38:22 bdev noship $";
}
