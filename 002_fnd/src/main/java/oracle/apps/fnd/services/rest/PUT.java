/*
 * Method-only annotation kept at run time. The verb is carried by its @HttpMethod(PUT)
 * meta-annotation, which code can read by reflection from any method marked with it.
 */
package oracle.apps.fnd.services.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks methods that handle the HTTP PUT method.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@HttpMethod(HttpMethod.Type.PUT)
public @interface PUT
{
    public static final String RCS_ID = "$Header: PUT.java 120.0.12020000.1 2013/12/13 18:38:08 appldev noship $";
}
